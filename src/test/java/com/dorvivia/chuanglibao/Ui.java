package com.dorvivia.chuanglibao;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

/** What a user does to and reads from screens: pulls on a pull-to-refresh list, its rows, texts by id. */
final class Ui {

    private Ui() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static PullToRefreshBase.OnRefreshListener2 listener(PullToRefreshBase<?> view) {
        try {
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            return (PullToRefreshBase.OnRefreshListener2) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static void pullDown(PullToRefreshBase<?> view) {
        listener(view).onPullDownToRefresh(view);
        AppTest.settle();
    }

    @SuppressWarnings("unchecked")
    static void pullUp(PullToRefreshBase<?> view) {
        listener(view).onPullUpToRefresh(view);
        AppTest.settle();
    }

    static int rows(PullToRefreshListView view) {
        android.widget.ListAdapter adapter = view.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getCount() - 2;
    }

    /** the row at position (from 0) as the list lays it out */
    static View row(PullToRefreshListView view, int position) {
        android.widget.ListView list = view.getRefreshableView();
        return list.getAdapter().getView(position + 1, null, list);
    }

    /** every view of the type under root, in layout order */
    static <T extends View> java.util.List<T> all(View root, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** the text of the TextView idName under an activity, a dialog or a view */
    static String text(Object parent, String idName) {
        View root = parent instanceof android.app.Activity ? ((android.app.Activity) parent).getWindow().getDecorView()
                : parent instanceof android.app.Dialog ? ((android.app.Dialog) parent).getWindow().getDecorView() : (View) parent;
        return ((android.widget.TextView) root.findViewById(id(idName))).getText().toString();
    }

    static String string(String name) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** the dialogs with a title view (the app's own notice layouts) showing this title, oldest first */
    static java.util.List<android.app.Dialog> dialogs(String title) {
        java.util.List<android.app.Dialog> list = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View view = d.findViewById(id("title"));
            if (!(d instanceof android.app.AlertDialog) && view instanceof android.widget.TextView
                    && title.equals(((android.widget.TextView) view).getText().toString())) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * AppTest.screenshot, taken twice: a pull-to-refresh view lays its parts out for its old size
     * when the picture's size reaches it, and only the second pass lays them out for the new one.
     */
    static void screenshot(android.app.Activity activity, String name) throws Exception {
        AppTest.screenshot(activity, name);
        for (PullToRefreshBase<?> view : all(activity.getWindow().getDecorView(), PullToRefreshBase.class, new java.util.ArrayList<>())) {
            view.requestLayout();
        }
        AppTest.screenshot(activity, name);
    }

    static int id(String name) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }
}
