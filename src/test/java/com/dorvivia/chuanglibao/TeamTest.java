/*
 * Drives the team screens in Robolectric, checking them against merchants each test builds. Two
 * tests reach the screens through openTeam, which logs in, opens the fourth tab and the my-team
 * row. They check the team summary, the member list of a level and the search popup on that list.
 * The third test shows that an unapproved merchant is stopped with a dialog. The search filters
 * are static fields on TeamDetailView, so clearSearch resets them after every test.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.mvp.view.TeamDetailView;

/** My team (1049) and members by level (1054): those registered with this merchant as referrer, and theirs. */
public class TeamTest extends AppTest {

    /** The search filters live as long as the process; each test starts without them. */
    @After
    public void clearSearch() {
        TeamDetailView.search_merchant_by_phone = "";
        TeamDetailView.search_merchant_by_name = "";
        // Both source items the search test picks, 1 and 2, narrow the list, so 0 is the value
        // that leaves the list unnarrowed.
        TeamDetailView.mearchType = 0;
    }

    /** 我的 → 我的团队: counts and paid volume per level, then a level's members, one of whom is called. */
    @Test
    public void myTeamByLevelAndCallingAMember() throws Exception {
        // Builds a tree under top: 杨直属 and 秦代理 sit directly under it, and 朱间接 sits under 杨直属. Only
        // 秦代理 is at level 2.
        Merchant top = merchant(null, "韩队长", 2);
        Merchant direct = merchant(top, "杨直属", 1);
        merchant(direct, "朱间接", 1).checkState = 1;
        merchant(top, "秦代理", 2);
        // Only the order flagged true counts toward the expected 1000.00; the 30 order is left
        // out.
        order(direct, "Z0", "1000", true);
        order(direct, "Z0", "30", false);

        Activity team = openTeam(top);
        screenshot(team, "team");
        // 3 counts everyone under top except top itself: 杨直属, 朱间接 and 秦代理.
        assertEquals("3", text(team, "merchant_sum"));
        assertEquals("1000.00", text(team, "trans_money"));
        ListView levels = list(team, "listView");
        assertEquals("普通会员", rowText(levels, 0, "name"));
        // Row 0 covers level-1 members only, so 秦代理 at level 2 is counted in neither figure.
        assertEquals("直属1户", rowText(levels, 0, "zj"));
        assertEquals("间接1户", rowText(levels, 0, "jj"));

        tapRow(levels, 0);
        Activity detail = next(team);
        screenshot(detail, "team-members");
        assertEquals("普通会员", text(detail, "bar_title"));
        View all = page(detail, "CheckState", 0);
        assertEquals("你当前拥有:2商户", text(all, "count"));
        ListView members = list(all, "listView");
        // Names are shown masked: with three characters the middle one becomes *, and with two the
        // last does, as the search test shows.
        assertEquals("朱*接", rowText(members, 0, "name"));
        // 审核中 comes from the checkState of 1 set on 朱间接 above.
        assertEquals("审核中", rowText(members, 0, "state"));
        assertEquals("杨*属", rowText(members, 1, "name"));

        tapRow(members, 1);
        // Tapping a member opens a confirm dialog, and settle lets the call started by its
        // positive button be recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses the member's full phone, even though the row shows a masked name.
        assertEquals("tel:" + direct.phone, call.getDataString());
    }

    /** The search icon's popup narrows the tab by phone, by name, and to direct or indirect referrals. */
    @Test
    public void searchByPhoneNameAndSource() {
        // All four are level 1, so every member below top lands on row 0: 何甲 and 施丙 directly, and
        // 吕乙 through 何甲.
        Merchant top = merchant(null, "许队长", 1);
        Merchant direct = merchant(top, "何甲", 1);
        Merchant indirect = merchant(direct, "吕乙", 1);
        merchant(top, "施丙", 1);
        Activity team = openTeam(top);
        tapRow(list(team, "listView"), 0);
        Activity detail = next(team);
        ListView members = list(page(detail, "CheckState", 0), "listView");
        assertEquals(3, rowCount(members));

        View pop = search(detail);
        // Only the tail of the phone is typed, so a partial phone is expected to match 吕乙 alone.
        type(pop, "queryorder_search_phone", indirect.phone.substring(3));
        click(pop, "start_search");
        assertEquals("吕*", rowText(members, 0, "name"));
        assertEquals(1, rowCount(members));
        pop = search(detail);
        type(pop, "queryorder_search_name", "施");
        click(pop, "start_search");
        assertEquals("施*", rowText(members, 0, "name"));
        assertEquals(1, rowCount(members));

        for (int source = 1; source <= 2; source++) {
            pop = search(detail);
            click(pop, "queryorder_search_comefrom");
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, source);
            // The field's label shows the picked source before the search runs.
            assertEquals(source == 1 ? "直属" : "间接", text(pop, "queryorder_search_comefrom"));
            click(pop, "start_search");
            // Direct gives 何甲 and 施丙; indirect gives only 吕乙.
            assertEquals(source == 1 ? 2 : 1, rowCount(members));
        }
    }

    /** Team pages need a real name: an unapproved merchant is asked for it instead. */
    @Test
    public void teamNeedsARealName() {
        Merchant m = merchant(null, "未实名", 1);
        m.checkState = 1;
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "my_team_layout");
        // No screen is started; the dialog's "cotent" view carries the refusal instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("未完成实名认证无法使用该功能", text(inDialog("cotent")));
    }

    private static Activity openTeam(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "my_team_layout");
        return next(main);
    }

    /** Taps the title bar's search icon, which must be shown, and returns the popup it opens. */
    private static View search(Activity detail) {
        View icon = view(detail, "bar_right_icon");
        // performClick runs the listener even on a hidden view, so without this check the test
        // would pass while the icon could not be reached.
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        return popupView();
    }
}
