package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.SetUpActivity;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers of the account tests: a guest start, views inside one tab and inside the dialog on top. */
public abstract class AccountTest extends AppTest {

    /** The launcher with no saved merchant: the splash, then MainActivity in guest mode. */
    protected static MainActivity startGuest() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setShare(context, "mchtNo", "");
        Activity splash = open(SetUpActivity.class, new Intent(context, SetUpActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return next(splash);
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

    protected static String pref(String key) {
        return SharedPreferencesUtil.getShare(RuntimeEnvironment.getApplication(), key);
    }
}
