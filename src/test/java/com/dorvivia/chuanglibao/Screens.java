package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Server;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dorvivia.chuanglibao.weight.WheelView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * What the real-name and bank-card tests do on screen besides taps and typing: take a picture with
 * the camera the app started, turn the wheels of a picker popup, answer a dialog, and hand back a
 * screen's result.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Runs the camera stand-in for the activity the host started for a result and delivers its
     * answer back, as the framework would. The picture goes to {@code output} when given (the
     * system camera's target), else to the path the app put in the intent.
     */
    static void takePicture(Activity host, String output) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        if (started == null) {
            throw new AssertionError("no camera was started from " + host.getClass().getSimpleName());
        }
        Intent camera = started.intent;
        if (output != null) {
            camera = new Intent(host, CameraActivity.class).putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, output);
        }
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(host).receiveResult(started.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        AppTest.settle();
    }

    /** Opens the screen the host started for a result, lets the test act on it, and returns its result. */
    static <T extends Activity> void answer(Activity host, T screen) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppTest.settle();
    }

    /** The popup shown last, turned to the given items (wheel id name, item index), then confirmed. */
    static void pick(Activity activity, Object... wheelAndItem) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no picker is showing");
        }
        View content = popup.getContentView();
        for (int i = 0; i < wheelAndItem.length; i += 2) {
            WheelView wheel = content.findViewById(id(activity, (String) wheelAndItem[i]));
            wheel.setCurrentItem((Integer) wheelAndItem[i + 1]);
        }
        content.findViewById(id(activity, "btn_myinfo_sure")).performClick();
        AppTest.settle();
    }

    /** The place of the bank of this name in the server's bank list, as the bank wheel shows it. */
    static int bank(String name) {
        return indexOf(Server.data("banks").getAsJsonArray(), "bankname", name);
    }

    /** The wheel items of a province and one of its cities in the address picker's data. */
    static Object[] place(Activity activity, String province, String city) throws Exception {
        try (InputStream in = activity.getAssets().open("address.json")) {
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

    /** The dialog showing a view with this text; fails when none does. */
    static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && contains(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view with this id name in the dialog. */
    static void tap(Dialog dialog, Activity activity, String idName) {
        dialog.findViewById(id(activity, idName)).performClick();
        AppTest.settle();
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
