/*
 * Drives the bills screens through the UI under Robolectric: each test seeds a merchant and orders
 * in the in-process backend, walks from the home screen to the bills list with openBills, and
 * reads views by id. The first test checks that today's total counts only paid orders, while
 * unpaid ones are still listed. The second test moves pay times back to check the month tab and a
 * typed custom range. The third test fakes the running task through the task helper to steer where
 * the detail screen goes when it closes.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Collections;

import backend.Ledger;
import backend.Merchant;

import com.dorvivia.chuanglibao.activity.JiaoYiDetailActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;

/** Bills (1012): today's, by week, month or a chosen range, and one transaction's detail. */
public class BillsTest extends AppTest {

    /** Home → 快捷支付 → 账单明细: today's orders, only the paid counted, then one order's detail. */
    @Test
    public void todaysBillsAndAnOrdersDetail() throws Exception {
        Merchant m = merchant(null, "王小明", 1);
        // The returned string is later compared with a row's order number field, so it is this
        // order's number; the last argument marks the order paid or unpaid.
        String paid = order(m, "Z0", "1000", true);
        String paying = order(m, "K0", "50", false);

        Activity bills = openBills(m);
        screenshot(bills, "bills-today");
        ListView list = list(bills, "listView");
        // Both orders are listed, but the total is ￥1000.00, so the unpaid 50 is shown without
        // being summed.
        assertEquals(2, rowCount(list));
        assertEquals("￥1000.00", text(bills, "bill_money"));
        // The order created second is expected in row 0, above the paid one.
        assertEquals(paying, rowText(list, 0, "jyls_out_trade_order"));
        assertEquals("支付中", rowText(list, 0, "jyls_pay_success"));
        assertEquals(paid, rowText(list, 1, "jyls_out_trade_order"));

        // Row 0 is the unpaid 50 order, which is why the detail reads 50.00 and 支付中.
        tapRow(list, 0);
        Activity detail = next(bills);
        screenshot(detail, "bills-detail");
        assertEquals("50.00", text(detail, "jy_money"));
        assertEquals("快捷支付", text(detail, "jy_fs"));
        assertEquals("王小明", text(detail, "jy_name"));
        assertEquals("支付中", text(detail, "jy_zt"));
    }

    /** 更多: the month tab and a range typed into the custom tab's date fields pick orders by day. */
    @Test
    public void moreBillsFollowTheChosenRange() throws Exception {
        // Three paid orders follow: 200 today, 300 moved to ten days ago and 400 moved to forty
        // days ago, each pay time written as the LocalDate text plus a fixed clock time.
        Merchant m = merchant(null, "赵六", 1);
        order(m, "Z0", "200", true);
        String old = order(m, "Z0", "300", true);
        LocalDate day = LocalDate.now().minusDays(10);
        Ledger.get().order(old).payTime = day + " 09:30:00";
        Ledger.get().order(order(m, "Z0", "400", true)).payTime = LocalDate.now().minusDays(40) + " 09:30:00";

        Activity bills = openBills(m);
        // Only today's 200 falls in the default view.
        assertEquals("￥200.00", text(bills, "bill_money"));
        click(bills, "top_part");
        Activity more = next(bills);
        click(more, "tv_month");
        // The month tab spans thirty days back to today, so 200 + 300 = 500 and two rows, and the
        // 400 order at forty days is left out.
        assertEquals(LocalDate.now().minusDays(30) + "—" + LocalDate.now(), text(more, "date_scope"));
        assertEquals("￥500.00", text(more, "profit_money"));
        assertEquals(2, rowCount(list(page(more, "Type", 1), "listView")));

        click(more, "tv_more");
        View custom = page(more, "Type", 2);
        assertEquals(View.VISIBLE, view(custom, "bottom_layout").getVisibility());
        // The range runs from twelve to eight days ago, so it holds only the 300 order; the total
        // and the range label follow the typed dates.
        type(custom, "start_txt", day.minusDays(2).toString());
        type(custom, "end_txt", day.plusDays(2).toString());
        click(custom, "btn");
        animate();
        screenshot(more, "bills-custom");
        assertEquals(1, rowCount(list(custom, "listView")));
        assertEquals(old, rowText(list(custom, "listView"), 0, "jyls_out_trade_order"));
        assertEquals("￥300.00", text(more, "profit_money"));
        assertEquals(day.minusDays(2) + "—" + day.plusDays(2), text(more, "date_scope"));
    }

    /** The detail goes back to MainActivity only when alone in its task; over the bills it just closes. */
    @Test
    public void detailReturnsHomeOnlyWhenAloneInItsTask() {
        Merchant m = merchant(null, "钱七", 1);
        order(m, "Z0", "88", true);
        Activity bills = openBills(m);
        tapRow(list(bills, "listView"), 0);
        Activity detail = next(bills);

        // With MainActivity as the task's base, the detail sits above other screens, so closing it
        // only finishes it and starts nothing.
        task(detail, MainActivity.class);
        click(detail, "image");
        assertTrue(detail.isFinishing());
        detail.onBackPressed();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // A second detail is opened from a copy of the same intent and then reported as the task's
        // only screen, so both the image tap and back must start MainActivity.
        Activity alone = open(JiaoYiDetailActivity.class, new Intent(detail.getIntent()));
        task(alone, JiaoYiDetailActivity.class);
        click(alone, "image");
        assertEquals(MainActivity.class.getName(), startedScreen(alone));
        alone.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedScreen(alone));
    }

    /**
     * Path: home entry_income, then the income screen's bar_right_title; returns the bills screen.
     */
    private static Activity openBills(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "entry_income");
        Activity income = next(main);
        click(income, "bar_right_title");
        return next(income);
    }

    /** The running task as the system reports it: the detail on top of the given root. */
    private static void task(Activity top, Class<?> root) {
        // The task list is replaced with this single entry, so each call overrides the one before.
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.topActivity = new ComponentName(top, top.getClass());
        info.baseActivity = new ComponentName(top, root);
        shadowOf((ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(info));
    }
}
