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

import com.dorvivia.chuanglibao.activity.*;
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
 * Helpers of the account tests: a guest start, views inside a tab or the dialog on top, a picked
 * picture. The device is 720 x 1280 px, the size AppTest.screenshot draws at.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AccountTest extends AppTest {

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

    /** Taps a tab and lets the pager's page change run to its end. */
    protected static void tab(Activity main, String idName) {
        click(main, idName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The view named idName inside the tab (fragment) of the given type. */
    protected static <T extends View> T inTab(FragmentActivity main, Class<? extends Fragment> tab, String idName) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null && f.getView().findViewById(id(idName)) != null) {
                return f.getView().findViewById(id(idName));
            }
        }
        throw new AssertionError("no view " + idName + " in " + tab.getSimpleName());
    }

    /** The view named idName in the newest shown dialog that has it. */
    protected static <T extends View> T inDialog(String idName) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id(idName)) != null) {
                return dialogs.get(i).findViewById(id(idName));
            }
        }
        throw new AssertionError("no dialog with " + idName);
    }

    protected static void tap(View v) {
        v.performClick();
        settle();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static int id(String idName) {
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

    /** Grants the permissions as the user would in the system prompt. */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers the gallery the host opened (for itself or a tab) with a new picture of one colour. */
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

    /** True when the picture served at the URL (FileUrl + a stored name) is of the colour. */
    protected static boolean served(String url, int color) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] data = in.readAllBytes();
            return near(color, android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(5, 5));
        }
    }
}
