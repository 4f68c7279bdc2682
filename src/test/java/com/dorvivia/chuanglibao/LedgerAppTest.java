package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Merchant;
import backend.PaymentApi;
import backend.Server;
import backend.Store;

import com.dorvivia.chuanglibao.activity.MainActivity;

/**
 * Shared steps of the bill, profit, withdrawal, team and rate tests. The display has the
 * screenshot's size, so pull-to-refresh lists are pictured as laid out.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class LedgerAppTest extends AppTest {

    /** An approved merchant as real-name submission leaves it: name, ID card, card and branch. */
    protected static Merchant seller(Merchant referrer, String name, int level) {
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

    /** AppTest.startAs with storage allowed, so MainActivity's request for it is not queued as a started activity. */
    protected static MainActivity home(Merchant m) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startAs(m);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start left queued
        }
        return main;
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

    protected static View find(View root, String idName) {
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        if (v == null) throw new AssertionError("no view " + idName);
        return v;
    }

    protected static String text(View root, String idName) {
        return ((TextView) find(root, idName)).getText().toString();
    }

    protected static String text(Activity activity, String idName) {
        return text(activity.getWindow().getDecorView(), idName);
    }

    protected static void type(View root, String idName, String text) {
        ((TextView) find(root, idName)).setText(text);
    }

    protected static void click(View root, String idName) {
        find(root, idName).performClick();
        settle();
    }

    protected static ListView list(View root, String idName) {
        View v = find(root, idName);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    protected static ListView list(Activity activity, String idName) {
        return list(activity.getWindow().getDecorView(), idName);
    }

    /** Without the pull-to-refresh header and footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    protected static int rowCount(ListView list) {
        return rows(list) == null ? 0 : rows(list).getCount();
    }

    /** What a view of the row shows, drawn as the list draws it. */
    protected static String rowText(ListView list, int row, String idName) {
        return text(rows(list).getView(row, null, list), idName);
    }

    /** Taps a row; a pull-to-refresh list counts its header as position 0. */
    protected static void tapRow(AdapterView<?> list, int row) {
        int position = row + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(null, position, position);
        settle();
    }

    /** The root view of a pager page (or the main screen's tab) picked by its class or an argument's value. */
    protected static View page(Activity activity, Class<?> type, String key, int value) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            boolean match = type != null ? type.isInstance(f) : f.getArguments() != null && f.getArguments().getInt(key, -1) == value;
            if (match && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page");
    }

    protected static View page(Activity activity, String key, int value) {
        return page(activity, null, key, value);
    }

    /** Lets pager scrolls and number animations finish before a picture is taken. */
    protected static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
