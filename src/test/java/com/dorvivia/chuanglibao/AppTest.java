package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.SetUpActivity;
import com.dorvivia.chuanglibao.activity.ZhActivity;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.weight.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Ledger;
import backend.Merchant;
import backend.PaymentApi;
import backend.Server;
import backend.Store;

/**
 * Base of the app's tests: starts the server replacement on loopback, drives screens through their real
 * lifecycle and waits for the network callbacks that reach the main looper. The display
 * (robolectric.properties) is 720 x 1280 px, the size screenshot draws at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    private static int sPhone = 0;

    /** The server listens before the Application starts, whose version check is the first request. */
    @BeforeClass
    public static void startServer() {
        Server.start();
    }

    @Before
    public void guest() {
        WholeConfig.mIsLogin = false;
        WholeConfig.mUserInfo = null;
        WholeConfig.mHasUserInFo = false;
        WholeConfig.mManagerInfo = null;
    }

    /** The user allows what the app asks for at its start (storage), for pictures (camera) and for calls. */
    @Before
    public void permissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** FileProvider keeps the roots of its paths in a static cache, but each test has its own storage directories. */
    @Before
    public void noFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Later tests start in the normal version, with no position and no newer version on the server. */
    @After
    public void normalVersion() {
        AppConfig.ISHIDE = false;
        System.clearProperty("backend.version");
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
        System.clearProperty("backend.hidden");
    }

    /** A new phone number for each call, so tests sharing the server's store never meet. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++sPhone) % 100000000);
    }

    /** A merchant registered in the server's store with password 123456; approved when asked. */
    protected static Merchant merchant(boolean approved) {
        Merchant m = Store.get().register(newPhone(), "123456", null);
        if (approved) {
            m.checkState = 2;
            m.name = "张三";
            m.idCardNo = "110101199003071234";
        }
        return m;
    }

    /** An approved merchant as real-name submission leaves it: name, ID card, card and branch. */
    protected static Merchant merchant(Merchant referrer, String name, int level) {
        Merchant m = Store.get().register(newPhone(), "123456", referrer == null ? null : referrer.phone);
        m.checkState = 2;
        m.name = name;
        m.idCardNo = "110101199003071234";
        m.levelValue = level;
        m.cardNo = "6222020200001234567";
        m.bankName = "中国工商银行";
        m.reserveNumber = m.phone;
        m.branch = Server.data("branches").getAsJsonArray().get(0).getAsJsonObject();
        return m;
    }

    /** A collection order placed as the app's 0925 call does; paid when asked (the test's own call). */
    @SuppressWarnings("unchecked")
    protected static String order(Merchant m, String type, String money, boolean paid) {
        Map<String, String> form = new HashMap<>();
        form.put("mchtNo", m.merchantNo);
        form.put("type", type);
        form.put("money", money);
        String no = ((Map<String, String>) PaymentApi.order(form)).get("outTradeNo");
        if (paid) PaymentApi.markPaid(no);
        return no;
    }

    /** The merchant's newest order of this kind (collect, level, manager, product), or null. */
    protected static Ledger.Order lastOrder(Merchant m, String kind) {
        List<Ledger.Order> orders = Ledger.get().orders(m.merchantNo, kind);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** The location stand-in reports a position and the app may ask for it. */
    protected static void located() {
        System.setProperty("location.latitude", "39.915");
        System.setProperty("location.longitude", "116.404");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the app as the launcher does with the merchant's number saved: splash, then MainActivity. */
    protected static MainActivity startAs(Merchant m) {
        SharedPreferencesUtil.setShare(RuntimeEnvironment.getApplication(), "mchtNo", m.merchantNo);
        Activity splash = open(SetUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetUpActivity.class));
        waitFor(() -> WholeConfig.mUserInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return next(splash);
    }

    /** The launcher with no saved merchant: the splash, then MainActivity in guest mode. */
    protected static MainActivity startGuest() {
        SharedPreferencesUtil.setShare(RuntimeEnvironment.getApplication(), "mchtNo", "");
        Activity splash = open(SetUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetUpActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return next(splash);
    }

    protected static Activity loginScreen() {
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types the number and password into the login screen and taps its button. */
    protected static Activity logIn(Activity login, String phone, String password) {
        type(login, "phone_no", phone);
        type(login, "password", password);
        click(login, "login_submit");
        return login;
    }

    /** Taps the form's "send" for an SMS code to the phone and returns the code the server sent. */
    protected static String requestCode(Activity form, String phone) {
        click(form, "send");
        waitFor(() -> Store.get().lastCode(phone) != null);
        return Store.get().lastCode(phone);
    }

    protected static String wrongCode(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Runs posted work until the condition holds; network answers arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            pause();
        }
    }

    /** Lets pending requests finish: waits a little while idling the main looper. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pager scrolls and number animations finish before a picture is taken. */
    protected static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity that the last click or call started, opened in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        }
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the given one starts once an answer from the network arrives. */
    protected static <T extends Activity> T nextWhenStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The class name of the screen that the last click or call started. */
    protected static String startedScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Whether the screen started one of the app's screens (a permission request aside). */
    protected static boolean startedAScreen(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return true;
            }
        }
        return false;
    }

    /** Hands the result of a finished screen to the host that started it, as the framework would. */
    protected static void deliverResult(Activity screen, Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /**
     * Runs the camera stand-in for the activity the host started for a result and delivers its answer
     * back. The picture goes to {@code output} when given (the system camera's target), else to the
     * path the app put in the intent.
     */
    protected static void takePicture(Activity host, String output) {
        Intent camera = shadowOf(host).peekNextStartedActivityForResult().intent;
        if (output != null) {
            camera = new Intent(host, CameraActivity.class).putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, output);
        }
        deliverResult(Robolectric.buildActivity(CameraActivity.class, camera).setup().get(), host);
    }

    /** Answers the gallery the host opened (for itself or a tab) with a new picture of one colour. */
    protected static void pickPicture(Activity host, int color) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        if (pick == null || !Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            throw new AssertionError("no gallery was opened");
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "picked" + color + ".png");
        picture(file, color);
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** A picture of one colour, as PNG data. */
    protected static byte[] picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    protected static File picture(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture(color));
        }
        return file;
    }

    /** True when the pixel is the colour, give or take what JPEG compression changes. */
    private static boolean near(int expected, int pixel) {
        return Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel)) <= 24;
    }

    /** True when the image view shows a picture whose centre is the colour. */
    protected static boolean shows(ImageView view, int color) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b != null && near(color, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    /** True when the picture served at the URL (FileUrl + a stored name) is of the colour. */
    protected static boolean served(String url, int color) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] data = in.readAllBytes();
            return near(color, BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(5, 5));
        }
    }

    /** The text the QR code in this image view stands for; the image holds the code alone, so it is read as a pure barcode. */
    protected static String qr(Activity activity, String idName) throws Exception {
        Bitmap b = ((BitmapDrawable) AppTest.<ImageView>view(activity, idName).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    protected static String loaded(Activity activity, String webViewId) {
        return shadowOf(AppTest.<WebView>view(activity, webViewId)).getLastLoadedUrl();
    }

    private static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    protected static String string(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    protected static String pref(String key) {
        return SharedPreferencesUtil.getShare(RuntimeEnvironment.getApplication(), key);
    }

    protected static <T extends View> T view(View root, String idName) {
        T view = root.findViewById(id(idName));
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        return view;
    }

    protected static <T extends View> T view(Activity activity, String idName) {
        return view(activity.getWindow().getDecorView(), idName);
    }

    protected static <T extends View> T view(Dialog dialog, String idName) {
        return view(dialog.getWindow().getDecorView(), idName);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, String idName) {
        return text(view(root, idName));
    }

    protected static String text(Activity activity, String idName) {
        return text(view(activity, idName));
    }

    protected static String text(Dialog dialog, String idName) {
        return text(view(dialog, idName));
    }

    protected static void type(View root, String idName, String text) {
        AppTest.<TextView>view(root, idName).setText(text);
    }

    protected static void type(Activity activity, String idName, String text) {
        type(activity.getWindow().getDecorView(), idName, text);
    }

    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    protected static void click(View root, String idName) {
        tap(view(root, idName));
    }

    protected static void click(Activity activity, String idName) {
        tap(view(activity, idName));
    }

    /** Taps a tab and lets the pager's page change run to its end. */
    protected static void tab(Activity main, String idName) {
        click(main, idName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The root view of a fragment (a pager page or the main screen's tab) picked by its class. */
    protected static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The root view of a pager page picked by an argument's value. */
    protected static View page(Activity activity, String key, int value) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt(key, -1) == value && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page with " + key + " " + value);
    }

    /** The root view of the page at this position of the screen's "viewpager". */
    protected static View pagerPage(Activity activity, int position) {
        PagerAdapter adapter = AppTest.<ViewPager>view(activity, "viewpager").getAdapter();
        Fragment page = adapter instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) adapter).getItem(position)
                : ((FragmentStatePagerAdapter) adapter).getItem(position);
        return page.getView();
    }

    /** The view named idName in the newest shown dialog that has it. */
    protected static <T extends View> T inDialog(String idName) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id(idName)) != null) {
                return dialogs.get(i).findViewById(id(idName));
            }
        }
        throw new AssertionError("no dialog with " + idName);
    }

    /** The dialog showing a view with this text; fails when none does. */
    protected static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The dialogs with a title view (the app's own notice layouts) showing this title, oldest first. */
    protected static List<Dialog> dialogs(String title) {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View view = d.findViewById(id("title"));
            if (!(d instanceof android.app.AlertDialog) && view instanceof TextView && title.equals(text(view))) {
                list.add(d);
            }
        }
        return list;
    }

    /** The view under root that shows this text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The content of the pop-up window shown last. */
    protected static View popupView() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no pop-up is showing");
        }
        return popup.getContentView();
    }

    /** Taps the view with this id, or else this text, in the pop-up window shown last. */
    protected static void popupClick(String idOrText) {
        View root = popupView();
        tap(id(idOrText) != 0 ? view(root, idOrText) : withText(root, idOrText));
    }

    /** Turns the wheels of the picker shown last to the given items (wheel id name, item index), then confirms. */
    protected static void pick(Object... wheelAndItem) {
        View content = popupView();
        for (int i = 0; i < wheelAndItem.length; i += 2) {
            AppTest.<WheelView>view(content, (String) wheelAndItem[i]).setCurrentItem((Integer) wheelAndItem[i + 1]);
        }
        click(content, "btn_myinfo_sure");
    }

    /** The place of the bank of this name in the server's bank list, as the bank wheel shows it. */
    protected static int bank(String name) {
        return indexOf(Server.data("banks").getAsJsonArray(), "bankname", name);
    }

    /** The wheel items of a province and one of its cities in the address picker's data. */
    protected static Object[] place(String province, String city) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("address.json")) {
            JsonArray provinces = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            int p = indexOf(provinces, "name", province);
            int c = indexOf(provinces.get(p).getAsJsonObject().getAsJsonArray("city"), "name", city);
            return new Object[]{"wv_address_province", p, "wv_address_city", c};
        }
    }

    private static int indexOf(JsonArray array, String key, String name) {
        for (int i = 0; i < array.size(); i++) {
            if (name.equals(array.get(i).getAsJsonObject().get(key).getAsString())) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The branch search the form started, with its first page listed. */
    protected static ZhActivity branches(Activity form) {
        ZhActivity zh = open(ZhActivity.class, shadowOf(form).peekNextStartedActivityForResult().intent);
        waitFor(() -> list(zh, "listview").getAdapter() != null);
        return zh;
    }

    /** Taps a branch of the search's list (0 first) and hands the choice back to the form. */
    protected static void pickBranch(Activity form, ZhActivity zh, int index) {
        tapRow(list(zh, "listview"), index);
        if (!zh.isFinishing()) {
            throw new AssertionError("the branch search stays open");
        }
        deliverResult(zh, form);
    }

    protected static void pickBranch(Activity form, int index) {
        pickBranch(form, branches(form), index);
    }

    /** The list named idName, a pull-to-refresh list's own. */
    protected static ListView list(View root, String idName) {
        View v = view(root, idName);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    protected static ListView list(Activity activity, String idName) {
        return list(activity.getWindow().getDecorView(), idName);
    }

    /** The list's adapter without the pull-to-refresh header and footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    protected static int rowCount(ListView list) {
        return rows(list) == null ? 0 : rows(list).getCount();
    }

    /** A row (0 first), drawn as the list draws it. */
    protected static View row(ListView list, int row) {
        return rows(list).getView(row, null, list);
    }

    protected static String rowText(ListView list, int row, String idName) {
        return text(row(list, row), idName);
    }

    /** Taps a row (0 first); a pull-to-refresh list counts its header as position 0. */
    protected static void tapRow(AdapterView<?> list, int row) {
        int position = row + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(null, position, position);
        settle();
    }

    /** Taps a row of the screen's list once it is there. */
    protected static void tapRow(Activity activity, String idName, int row) {
        ListView list = list(activity, idName);
        waitFor(() -> rowCount(list) > row);
        tapRow(list, row);
    }

    /** Taps the row (header and footers included) that shows this text. */
    protected static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && withText(row, text) != null) {
                list.performItemClick(row, i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @SuppressWarnings("rawtypes")
    private static PullToRefreshBase.OnRefreshListener2 refreshListener(PullToRefreshBase<?> view) {
        try {
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            return (PullToRefreshBase.OnRefreshListener2) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void pullDown(Activity activity, String idName) {
        pullDown(activity.getWindow().getDecorView(), idName);
    }

    @SuppressWarnings("unchecked")
    protected static void pullDown(View root, String idName) {
        PullToRefreshBase<?> view = view(root, idName);
        refreshListener(view).onPullDownToRefresh(view);
        settle();
    }

    protected static void pullUp(Activity activity, String idName) {
        pullUp(activity.getWindow().getDecorView(), idName);
    }

    @SuppressWarnings("unchecked")
    protected static void pullUp(View root, String idName) {
        PullToRefreshBase<?> view = view(root, idName);
        refreshListener(view).onPullUpToRefresh(view);
        settle();
    }

    /**
     * Pulls down, then up, with the device off its network, each let go as a finger would (the header
     * shows refreshing first), and checks that each closes the header. The network is back afterwards.
     */
    protected static void assertOfflinePullsCloseTheHeader(View root, String idName) {
        PullToRefreshBase<?> pull = view(root, idName);
        setOnline(false);
        pull.setRefreshing(false);
        pullDown(root, idName);
        assertFalse("pull-down", pull.isRefreshing());
        pull.setRefreshing(false);
        pullUp(root, idName);
        assertFalse("pull-up", pull.isRefreshing());
        setOnline(true);
    }

    /** Takes the device off its network, or puts it back on. */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The unread count MainActivity's badge shows beside mine_unread. */
    protected static TextView unreadBadge(Activity main) {
        return (TextView) ((ViewGroup) view(main, "mine_unread").getParent()).getChildAt(1);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Saves a picture of the activity's window under target/screens and returns its file. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        // Twice: views that size their children in onSizeChanged (pull-to-refresh) need a second pass.
        for (int pass = 0; pass < 2; pass++) {
            forceLayout(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + file.getAbsolutePath());
        return file;
    }
}
