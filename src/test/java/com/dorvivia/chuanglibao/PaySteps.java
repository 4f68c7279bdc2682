package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Ledger;

/** Steps the payment screens share: list rows, dialogs, pop-ups, the position and QR codes. */
public abstract class PaySteps extends AppTest {

    /** The location stand-in reports a position and the app may ask for it. */
    protected static void located() {
        System.setProperty("location.latitude", "39.915");
        System.setProperty("location.longitude", "116.404");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void noPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    private static ListView list(Activity activity, String idName) {
        View v = view(activity, idName);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /** Taps data row index of a list, once it is there. */
    protected static void row(Activity activity, String idName, int index) {
        ListView list = list(activity, idName);
        int header = list.getHeaderViewsCount();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > header + index);
        list.performItemClick(null, header + index, 0);
        settle();
    }

    protected static int rows(Activity activity, String idName) {
        ListView list = list(activity, idName);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    private static View inDialog(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName()));
    }

    protected static void dialogClick(String idName) {
        inDialog(idName).performClick();
        settle();
    }

    protected static String dialogText(String idName) {
        return ((TextView) inDialog(idName)).getText().toString();
    }

    /** Taps the view with this id, or else this text, in the pop-up window shown last. */
    protected static void popupClick(String idOrText) {
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        (id != 0 ? root.findViewById(id) : withText(root, idOrText)).performClick();
        settle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text the QR code in this image view stands for. */
    protected static String qr(Activity activity, String idName) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) view(activity, idName)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    protected static String loaded(Activity activity, String webViewId) {
        return shadowOf((WebView) view(activity, webViewId)).getLastLoadedUrl();
    }

    /** The screen the given one starts once an answer from the network arrives. */
    protected static <T extends Activity> T nextWhenStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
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

    /** The merchant's newest order of this kind (collect, level, manager, product), or null. */
    protected static Ledger.Order lastOrder(backend.Merchant m, String kind) {
        List<Ledger.Order> orders = Ledger.get().orders(m.merchantNo, kind);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** Hands a finished screen's result to the one that started it with this request. */
    protected static void deliverResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }
}
