package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dorvivia.chuanglibao.activity.InfoDetailActivity;
import com.dorvivia.chuanglibao.activity.InfoListActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.weight.BadgeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;

import backend.Merchant;
import backend.Store;

/**
 * Messages and notices in the normal mode: the newest notice in MainActivity's alert (1076), the
 * unread badge (1070), the home's announcements (1109) and their list (1110) and detail.
 */
public class MessagesTest extends AppTest {

    static BadgeView badge(Activity main) {
        return Ui.all(main.getWindow().getDecorView(), BadgeView.class, new ArrayList<>()).get(0);
    }

    @Test
    public void homeShowsNewestNoticeUnreadCountAndAnnouncementsDownToTheDetail() {
        MainActivity main = startAs(merchant(true));
        waitFor(() -> "2".equals(badge(main).getText().toString()));
        assertEquals(1, Ui.dialogs("提示").size());
        assertEquals("本周六凌晨 2:00-4:00 系统升级，期间暂停收款与提现。", Ui.text(Ui.dialogs("提示").get(0), "cotent"));
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        assertEquals("公告：系统升级公告", Ui.text(main, "notice_txt"));
        assertEquals("必读：新用户必读：如何开始收款", Ui.text(main, "required_txt"));

        click(main, "notice_txt");
        InfoListActivity list = next(main);
        assertEquals("公告", Ui.text(list, "bar_title"));
        PullToRefreshListView rows = view(list, "listview");
        assertEquals(3, Ui.rows(rows));
        assertEquals("新增云闪付通道", Ui.text(Ui.row(rows, 1), "title"));

        rows.getRefreshableView().performItemClick(null, 2, 2);
        InfoDetailActivity detail = next(list);
        assertEquals("新增云闪付通道", Ui.text(detail, "titles"));
        assertEquals("\t\t即日起开放云闪付收款通道，费率以“我的费率”页为准。", Ui.text(detail, "msg"));
        assertEquals("2024-05-12 10:30:00", Ui.text(detail, "times"));
    }

    @Test
    public void noticeAlertsOnceAndBadgeCountsUnreadUpTo100Plus() {
        Merchant m = merchant(true);
        startAs(m);
        assertEquals(1, Ui.dialogs("提示").size());
        for (int i = 0; i < 99; i++) {
            Store.get().addMessage(m, "到账提醒", "收款 " + i);
        }
        // the same notice id is saved, so starting again shows no second alert; 101 unread
        MainActivity again = startAs(m);
        waitFor(() -> "100+".equals(badge(again).getText().toString()));
        assertEquals(1, Ui.dialogs("提示").size());
    }

    @Test
    public void mustReadListPagesOnPullsAndStopsAtTheLastPage() {
        MainActivity main = startAs(merchant(true));
        click(main, "required_txt");
        InfoListActivity list = next(main);
        assertEquals("必读", Ui.text(list, "bar_title"));
        PullToRefreshListView rows = view(list, "listview");
        assertEquals(2, Ui.rows(rows));

        Ui.pullUp(rows);
        assertEquals(Ui.string("isbottom"), toast());
        assertEquals(2, Ui.rows(rows));
        Ui.pullDown(rows);
        assertEquals(2, Ui.rows(rows));
        assertEquals("资金安全须知", Ui.text(Ui.row(rows, 1), "title"));
    }
}
