/*
 * Checks how the home screen shows messages for a logged-in merchant: the unread badge, a single
 * notice alert, the announcement and must-read lines, and the list and detail screens they open.
 * The first test also adds 99 messages through the store and restarts, to see the badge cap and
 * that the alert is not shown again. The second test pages the must-read list with pulls.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.dorvivia.chuanglibao.activity.InfoDetailActivity;
import com.dorvivia.chuanglibao.activity.InfoListActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;

import org.junit.Test;

import backend.Merchant;
import backend.Store;

/**
 * Messages and notices in the normal mode: the newest notice in MainActivity's alert (1076), the
 * unread badge (1070, up to 100+), the home's announcements (1109) and their list (1110) and detail.
 */
public class MessagesTest extends AppTest {

    @Test
    public void homeShowsNewestNoticeUnreadCountAndAnnouncementsDownToTheDetail() {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        // The badge is filled in asynchronously, so the test waits for its text "2" before
        // checking the alert and the lines.
        waitFor(() -> "2".equals(text(unreadBadge(main))));
        assertEquals(1, dialogs("提示").size());
        assertEquals("本周六凌晨 2:00-4:00 系统升级，期间暂停收款与提现。", text(dialogs("提示").get(0), "cotent"));
        assertEquals(View.VISIBLE, unreadBadge(main).getVisibility());
        assertEquals("公告：系统升级公告", text(main, "notice_txt"));
        assertEquals("必读：新用户必读：如何开始收款", text(main, "required_txt"));

        click(main, "notice_txt");
        InfoListActivity list = next(main);
        assertEquals("公告", text(list, "bar_title"));
        ListView rows = list(list, "listview");
        assertEquals(3, rowCount(rows));
        assertEquals("新增云闪付通道", rowText(rows, 1, "title"));

        tapRow(rows, 1);
        InfoDetailActivity detail = next(list);
        assertEquals("新增云闪付通道", text(detail, "titles"));
        // The detail text keeps its two leading tabs, so the expected message starts with them.
        assertEquals("\t\t即日起开放云闪付收款通道，费率以“我的费率”页为准。", text(detail, "msg"));
        assertEquals("2024-05-12 10:30:00", text(detail, "times"));

        // the same notice id is saved, so starting again shows no second alert; 101 unread show as 100+
        for (int i = 0; i < 99; i++) {
            Store.get().addMessage(m, "到账提醒", "收款 " + i);
        }
        MainActivity again = startAs(m);
        waitFor(() -> "100+".equals(text(unreadBadge(again))));
        assertEquals(1, dialogs("提示").size());
    }

    @Test
    public void mustReadListPagesOnPullsAndStopsAtTheLastPage() {
        MainActivity main = startAs(merchant(true));
        click(main, "required_txt");
        InfoListActivity list = next(main);
        assertEquals("必读", text(list, "bar_title"));
        ListView rows = list(list, "listview");
        assertEquals(2, rowCount(rows));

        // Both must-read entries fit in the first page, so pulling up loads nothing new and shows
        // the isbottom string as a toast. Pulling down reloads the same two rows in the same
        // order.
        pullUp(list, "listview");
        assertEquals(string("isbottom"), toast());
        assertEquals(2, rowCount(rows));
        pullDown(list, "listview");
        assertEquals(2, rowCount(rows));
        assertEquals("资金安全须知", rowText(rows, 1, "title"));
    }
}
