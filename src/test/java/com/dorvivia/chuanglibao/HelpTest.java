/*
 * Checks the help screens reached from the home's entries and the Mine tab: the tutorial pager
 * with its video rows, the help pager whose tab clicks move it, and two web pages. pageList reads
 * the list inside one page of a pager, so each test can count or read rows page by page. Sharing
 * is checked through Robolectric's latest AlertDialog, whose title and message carry what was
 * shared; the message starts with the platform name and a newline.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dorvivia.chuanglibao.activity.HandbookActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Server;

/**
 * Help from the home: the tutorial videos by kind (VideoActivity, 1059), the help videos
 * (UseHelpActivity), the handbook, and the FAQ page from the Mine tab.
 */
public class HelpTest extends AppTest {

    /** the list of the pager's page */
    private static ListView pageList(Activity activity, int position) {
        // Positions count from 0, as the pager's items do.
        return list(pagerPage(activity, position), "listView");
    }

    @Test
    public void tutorialTabsListTheirOwnKindOfVideoAndPlayIt() throws Exception {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_video");
        Activity tutorials = next(main);
        // Expected row counts, indexed by pager position: 5 videos on page 0, 2 on page 1, and 1
        // each on pages 2 and 3.
        int[] counts = {5, 2, 1, 1};
        for (int kind = 0; kind < 4; kind++) {
            // The message names the kind, so a failure tells which page had the wrong count.
            assertEquals("kind " + kind, counts[kind], rowCount(pageList(tutorials, kind)));
        }
        assertEquals("如何绑定银行卡", rowText(pageList(tutorials, 1), 1, "content"));
        assertEquals("快捷支付收款", rowText(pageList(tutorials, 2), 0, "content"));
        screenshot(tutorials, "help-videos");

        // The first row of the last page starts PlayActivity with the video's full URL, which is
        // the server base followed by its files path.
        click(row(pageList(tutorials, 3), 0), "out_layout");
        Activity play = next(tutorials);
        assertEquals(PlayActivity.class, play.getClass());
        assertEquals(Server.baseUrl() + "files/video-profit.mp4", play.getIntent().getStringExtra("url"));
    }

    /** Pulls made offline close the tutorials' header and leave the list as it is. */
    @Test
    public void tutorialPullsOfflineCloseTheHeader() {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_video");
        // Only the first page is checked; it shows its 5 rows both before and after the pulls.
        View page = pagerPage(next(main), 0);
        assertOfflinePullsCloseTheHeader(page, "listView");
        assertEquals(5, rowCount(list(page, "listView")));
    }

    @Test
    public void helpTabsShowTheirOwnPagesAndShareAVideoToMoments() throws Exception {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_usehelp");
        Activity help = next(main);
        ViewPager pager = view(help, "viewpager");
        // The pager starts on page 0, and each tab click (kecheng, then zhibo) sets the current
        // item before that page's rows are read.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, rowCount(pageList(help, 0)));
        click(help, "kecheng");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("快捷支付收款", rowText(pageList(help, 1), 0, "content"));
        click(help, "zhibo");
        assertEquals(2, pager.getCurrentItem());
        assertEquals("分润与提现", rowText(pageList(help, 2), 0, "content"));
        screenshot(help, "help-usehelp");

        // The share icon of the first row on page 2 opens a popup whose share_friendcircle entry
        // shares the video. The dialog title starts with the row's content 分润与提现, and the message
        // starts with WechatMoments and the video URL.
        click(row(pageList(help, 2), 0), "share_img");
        popupClick("share_friendcircle");
        AlertDialog shared = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分润与提现-查看分润明细并提现到结算卡。", shadowOf(shared).getTitle().toString());
        assertTrue(shadowOf(shared).getMessage().toString()
                .startsWith("WechatMoments\n" + Server.baseUrl() + "files/video-profit.mp4"));
    }

    @Test
    public void handbookAndFaqPagesOpenAndTheFaqIsShared() {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_handbook");
        HandbookActivity handbook = next(main);
        assertEquals("使用手册", text(handbook, "bar_title"));

        // main stays usable after the handbook opened, so the Mine tab is clicked on it directly.
        click(main, "tab_4");
        click(main, "help_layout");
        Activity faq = next(main);
        assertEquals("常见问题", text(faq, "title"));
        // The FAQ page's URL is the server base followed by page/help.
        assertEquals(Server.baseUrl() + "page/help", faq.getIntent().getStringExtra("url"));

        // With no link of its own, the page is shared with its title, text and picture.
        click(faq, "share");
        popupClick("share_weixin");
        AlertDialog shared = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("创利宝-常见问题", shadowOf(shared).getTitle().toString());
        assertTrue(shadowOf(shared).getMessage().toString().startsWith("Wechat\n轻松帮您解决日常问题"));
    }
}
