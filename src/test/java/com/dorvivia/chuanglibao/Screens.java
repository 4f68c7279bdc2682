package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dorvivia.chuanglibao.activity.ZhActivity;
import com.dorvivia.chuanglibao.weight.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import backend.Server;

/**
 * What the real-name and bank-card tests do on screen besides taps and typing: take a picture with
 * the camera the app started, turn the wheels of a picker popup, pick a branch, tap a list row or
 * a dialog, and hand a screen's result back.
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
    static void answer(Activity host, Activity screen) {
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

    /** The branch search the form started, with its first page listed. */
    static ZhActivity branches(Activity form) {
        ZhActivity zh = AppTest.open(ZhActivity.class, shadowOf(form).peekNextStartedActivityForResult().intent);
        AppTest.waitFor(() -> list(zh).getAdapter() != null);
        return zh;
    }

    static ListView list(ZhActivity zh) {
        return AppTest.<PullToRefreshListView>view(zh, "listview").getRefreshableView();
    }

    /** Taps a branch of the search's list (0 first) and hands the choice back to the form. */
    static void pickBranch(Activity form, ZhActivity zh, int index) {
        list(zh).performItemClick(null, index + 1, 0);
        if (!zh.isFinishing()) {
            throw new AssertionError("the branch search stays open");
        }
        answer(form, zh);
    }

    static void pickBranch(Activity form, int index) {
        pickBranch(form, branches(form), index);
    }

    /** The rows of a list with pull-to-refresh header and footers, without them. */
    static int count(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Taps the row that shows this text. */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && contains(row, text)) {
                list.performItemClick(row, i, 0);
                AppTest.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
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
