package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.SetUpActivity;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import java.time.Duration;

/**
 * Helpers of the account tests: a guest start, views inside one tab and inside the dialog on top.
 * The device is 720 x 1280 px, the size AppTest.screenshot draws at.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AccountTest extends AppTest {

    /** The launcher with no saved merchant: the splash, then MainActivity in guest mode. */
    protected static MainActivity startGuest() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setShare(context, "mchtNo", "");
        Activity splash = open(SetUpActivity.class, new Intent(context, SetUpActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return next(splash);
    }

    /** Taps a tab and lets the pager's page change run to its end. */
    protected static void tab(Activity main, String idName) {
        click(main, idName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * A picture of the screen (AppTest.screenshot) taken once the views have answered the new
     * size: pull-to-refresh lists fix their header in a posted layout pass.
     */
    protected static void picture(Activity activity, String name) throws Exception {
        screenshot(activity, name);
        settle();
        screenshot(activity, name);
    }

    /** The view named idName inside the tab (fragment) of the given type. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T inTab(FragmentActivity main, Class<? extends Fragment> tab, String idName) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                T v = f.getView().findViewById(id(idName));
                if (v != null) {
                    return v;
                }
            }
        }
        throw new AssertionError("no view " + idName + " in " + tab.getSimpleName());
    }

    protected static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The view named idName in the newest shown dialog that has it. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T inDialog(String idName) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).findViewById(id(idName));
            if (v != null && dialogs.get(i).isShowing()) {
                return (T) v;
            }
        }
        throw new AssertionError("no dialog with " + idName);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static int id(String idName) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(idName, "id", c.getPackageName());
    }

    /** Grants the permissions as the user would in the system prompt. */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Answers the gallery the host started (for itself or a fragment of it) with a new picture of
     * the given colour, as the user picking it would.
     */
    protected static void pickPicture(Activity host, int color) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        if (pick == null || !Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            throw new AssertionError("no gallery was opened");
        }
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "picked" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** True when the pixel is the colour, give or take what JPEG compression changes. */
    protected static boolean near(int expected, int pixel) {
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

    /** The bytes the server replacement serves at the URL (FileUrl + a stored name). */
    protected static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    protected static String pref(String key) {
        return SharedPreferencesUtil.getShare(RuntimeEnvironment.getApplication(), key);
    }
}
