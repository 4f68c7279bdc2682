/*
 * Builds a two-level merchant tree with one paid order each, then opens the hidden home's profit
 * and bill entries as the top merchant. The profit screen must show today's share, hide the
 * withdraw button, blank the right title, and list the one member, whose name is masked in the
 * detail list. The bill entry must show zero money and no rows, even though both merchants have
 * paid orders.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.YongjinActivity;
import com.dorvivia.chuanglibao.config.AppConfig;

/**
 * The hidden (review) mode, which the version check (1022) turns on before each test's app starts:
 * its home opens 分润明细 (YongjinActivity) without a withdraw button, and its bills show no money.
 */
public class HiddenLedgerTest extends AppTest {

    @BeforeClass
    public static void hiddenVersion() {
        System.setProperty("backend.hidden", "true");
    }

    @Test
    public void hiddenHomeShowsProfitsButNoWithdrawalAndNoBillMoney() throws Exception {
        Merchant top = merchant(null, "隐藏者", 3);
        // member is made with top as its parent, so member's order counts toward top's profits.
        Merchant member = merchant(top, "成员甲", 1);
        order(member, "Z0", "1000", true);
        order(top, "Z0", "100", true);

        MainActivity main = startAs(top);
        assertTrue(AppConfig.ISHIDE);
        click(main, "yongjin_layout");
        Activity yongjin = next(main);
        assertEquals(YongjinActivity.class, yongjin.getClass());
        // The profit figure loads after the screen starts, so the test waits for 0.40 before
        // animate and the screenshot.
        waitFor(() -> "0.40".equals(text(yongjin, "today_money")));
        animate();
        screenshot(yongjin, "hidden-yongjin");
        assertEquals("分润明细", text(yongjin, "bar_title"));
        assertEquals("", text(yongjin, "bar_right_title"));
        assertEquals(View.GONE, view(yongjin, "btn_tixian").getVisibility());
        assertEquals("分润余额", text(yongjin, "yue_txt"));
        assertEquals("全部用户1户", text(yongjin, "all_custom"));
        tapRow(list(yongjin, "listview"), 0);
        // The member 成员甲 comes back as 成*甲, with its middle character replaced by a star.
        assertEquals("成*甲",
                rowText(list(page(next(yongjin), "CheckState", 0), "listView"), 0, "name"));

        // Clicked on main, which stays usable after the profit screen opened.
        click(main, "part1_layout");
        Activity bills = next(main);
        assertEquals("￥0.00", text(bills, "bill_money"));
        assertEquals(0, rowCount(list(bills, "listView")));
    }
}
