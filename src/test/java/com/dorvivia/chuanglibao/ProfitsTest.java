/*
 * Tests the profit tab: profit totals with their breakdown by day and by item, the custom range
 * that splits direct and indirect referrals, and the member counts per level with their
 * check-state tabs. Each test builds a referral tree with merchant(referrer, name, level), adds
 * paid orders, starts as the top merchant and opens tab_3. profitDetails then opens the 分润明细
 * screen from FenRunFragment's bar.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;

import java.time.LocalDate;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.fragment.FenRunFragment;

/** Profits (1039, 1049, 1079) and member levels (1054) from the 分润 tab. */
public class ProfitsTest extends AppTest {

    /**
     * A referral's paid order earns the referrer the spread of their rates: the tab shows it,
     * 分润明细 itemises today, 本周 sums it by day and a day opens its items.
     */
    @Test
    public void aReferralsOrderShowsAsProfitDownToItsItems() throws Exception {
        // A level 1 referral under this level 3 merchant leaves 0.0004 of 1000, so 0.40, as the
        // order comment computes.
        Merchant top = merchant(null, "孙大圣", 3);
        order(merchant(top, "李小五", 1), "Z0", "1000", true);   // (0.0038 - 0.0034) x 1000
        order(top, "Z0", "500", true);   // an own collection settles to the card, not the balance

        MainActivity main = startAs(top);
        click(main, "tab_3");
        // The total loads asynchronously. Only the referral's 0.40 counts, because top's own 500
        // collection adds nothing.
        waitFor(() -> "0.40".equals(text(main, "today_money")));
        animate();
        screenshot(main, "profits-tab");
        assertEquals("0.40", text(main, "sum_money"));
        // Only the one referral is counted, not top itself.
        assertEquals("全部用户1户", text(main, "all_custom"));

        Activity detail = profitDetails(main);
        screenshot(detail, "profits-today");
        assertEquals("￥0.40", text(detail, "profit_money"));
        ListView today = list(detail, "listView");
        assertEquals(1, rowCount(today));
        // The referral's name 李小五 is masked to 李*五, and the row shows the 1000.00 order amount
        // that produced the profit.
        assertEquals("李*五为你产生了一笔0.40元分润已到账。", rowText(today, 0, "name"));
        assertEquals("￥1000.00", rowText(today, 0, "js_money"));

        click(detail, "layout_top_sum");
        Activity more = next(detail);
        screenshot(more, "profits-week");
        ListView week = list(page(more, "Type", 0), "listView");
        // The weekly tab lists one row per day; here today's row is first and carries the day's
        // summed profit.
        assertEquals(LocalDate.now() + "\t\t当日累计分润:\t\t0.40元", rowText(week, 0, "title"));
        assertEquals("￥0.40", text(more, "profit_money"));

        tapRow(week, 0);
        ListView items = list(next(more), "listView");
        assertEquals(1, rowCount(items));
        assertEquals("￥0.40", rowText(items, 0, "js_profit"));
    }

    /** 更多: 直推 / 间推 keep the profits of direct or of indirect referrals, 不限 both. */
    @Test
    public void customRangeSeparatesDirectAndIndirectProfits() {
        Merchant boss = merchant(null, "周总", 4);
        // The two orders give 0.20 through 吴代理 and 0.30 from 王二 directly, 0.50 in all.
        order(merchant(merchant(boss, "吴代理", 3), "郑一", 1), "Z0", "1000", true);   // (0.0034 - 0.0032) x 1000, indirect
        order(merchant(boss, "王二", 1), "Z0", "500", true);                          // (0.0038 - 0.0032) x 500, direct

        MainActivity main = startAs(boss);
        click(main, "tab_3");
        Activity detail = profitDetails(main);
        assertEquals("￥0.50", text(detail, "profit_money"));
        click(detail, "layout_top_sum");
        Activity more = next(detail);
        click(more, "tv_more");
        View custom = page(more, "Type", 2);
        AdapterView<?> kinds = view(custom, "gridview");
        // Indexed by kind: 0 is both (0.50, two rows), 1 is direct (0.30) and 2 is indirect
        // (0.20). The loop ends on kind 0, so the last list holds both rows.
        String[] totals = {"￥0.50", "￥0.30", "￥0.20"};
        int[] rows = {2, 1, 1};
        for (int kind : new int[]{1, 2, 0}) {
            tapRow(kinds, kind);
            click(custom, "btn");
            assertEquals(totals[kind], text(more, "profit_money"));
            assertEquals(rows[kind], rowCount(list(custom, "listView")));
        }
        // With both kinds listed, the direct 0.30 row comes first, its name 王二 masked to 王*.
        assertEquals("王*为你产生了一笔0.30元分润已到账。", rowText(list(custom, "listView"), 0, "name"));
    }

    /** A level row opens that level's referrals, by tab: all, approved, reviewing, the rest. */
    @Test
    public void levelRowListsItsMembersByCheckState() throws Exception {
        Merchant top = merchant(null, "冯老板", 2);
        merchant(top, "陈一一", 1);
        // Check state 1 makes this member read 审核中 and places it in the reviewing tab.
        merchant(top, "褚二", 1).checkState = 1;
        merchant(top, "卫三", 2);
        // This pair has another referrer, so neither counts for top. That leaves three referrals:
        // two at level 1 and one at level 2.
        merchant(merchant(null, "蒋外人", 1), "沈不见", 1);

        MainActivity main = startAs(top);
        click(main, "tab_3");
        ListView levels = list(main, "listview");
        // The level list loads asynchronously and ends with six rows.
        waitFor(() -> rowCount(levels) == 6);
        assertEquals("全部用户3户", text(main, "all_custom"));
        assertEquals("普通会员", rowText(levels, 0, "customlevel"));
        assertEquals("2", rowText(levels, 0, "custom_number"));
        assertEquals("1", rowText(levels, 1, "custom_number"));

        tapRow(levels, 0);
        Activity members = next(main);
        screenshot(members, "profits-members");
        assertEquals("普通会员", text(members, "tv_title"));
        ListView all = list(page(members, "CheckState", 0), "listView");
        assertEquals(2, rowCount(all));
        assertEquals("褚*", rowText(all, 0, "name"));
        assertEquals("审核中", rowText(all, 0, "state"));

        TabLayout tabs = view(members, "tab_layout");
        // Tab i shows the page for check state states[i] with counts[i] rows: approved (2) has 1,
        // reviewing (1) has 1 and the rest (3) has none. Tab 0 (all, 2 rows) is checked above, so
        // the loop starts at 1.
        int[] states = {0, 2, 1, 3};
        int[] counts = {2, 1, 1, 0};
        for (int i = 1; i < 4; i++) {
            tabs.getTabAt(i).select();
            settle();
            assertEquals(counts[i], rowCount(list(page(members, "CheckState", states[i]), "listView")));
        }
        // The approved page holds 陈一一, masked to 陈*一.
        assertEquals("陈*一", rowText(list(page(members, "CheckState", 2), "listView"), 0, "name"));
    }

    /** The tab's right title, 分润明细. */
    private static Activity profitDetails(MainActivity main) {
        click(page(main, FenRunFragment.class), "bar_right_title");
        return next(main);
    }
}
