package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.dorvivia.chuanglibao.activity.HandbookActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PlayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * Help from the home: the tutorial videos by kind (VideoActivity, 1059), the help videos
 * (UseHelpActivity), the handbook, and the FAQ page from the Mine tab.
 */
public class HelpTest extends AppTest {

    /** the list of the pager's page (a fragment) */
    private static PullToRefreshListView page(Activity activity, int position) {
        PagerAdapter adapter = ((ViewPager) view(activity, "viewpager")).getAdapter();
        android.support.v4.app.Fragment page = adapter instanceof FragmentPagerAdapter
                ? ((FragmentPagerAdapter) adapter).getItem(position) : ((FragmentStatePagerAdapter) adapter).getItem(position);
        return Ui.all(page.getView(), PullToRefreshListView.class, new ArrayList<>()).get(0);
    }

    private static String port() {
        return System.getProperty("backend.port", "18925");
    }

    @Test
    public void tutorialTabsListTheirOwnKindOfVideoAndPlayIt() throws Exception {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_video");
        Activity tutorials = next(main);
        int[] counts = {1, 2, 1, 1};
        for (int kind = 0; kind < 4; kind++) {
            assertEquals("kind " + kind, counts[kind], Ui.rows(page(tutorials, kind)));
        }
        assertEquals("如何绑定银行卡", Ui.text(Ui.row(page(tutorials, 1), 1), "content"));
        assertEquals("快捷支付收款", Ui.text(Ui.row(page(tutorials, 2), 0), "content"));
        Ui.screenshot(tutorials, "help-videos");

        Ui.row(page(tutorials, 3), 0).findViewById(Ui.id("out_layout")).performClick();
        Activity play = next(tutorials);
        assertEquals(PlayActivity.class, play.getClass());
        assertEquals("http://127.0.0.1:" + port() + "/files/video-profit.mp4", play.getIntent().getStringExtra("url"));
    }

    @Test
    public void helpTabsShowTheirOwnPagesAndShareAVideoToMoments() throws Exception {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_usehelp");
        Activity help = next(main);
        ViewPager pager = view(help, "viewpager");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, Ui.rows(page(help, 0)));
        click(help, "kecheng");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("快捷支付收款", Ui.text(Ui.row(page(help, 1), 0), "content"));
        click(help, "zhibo");
        assertEquals(2, pager.getCurrentItem());
        assertEquals("分润与提现", Ui.text(Ui.row(page(help, 2), 0), "content"));
        Ui.screenshot(help, "help-usehelp");

        Ui.row(page(help, 2), 0).findViewById(Ui.id("share_img")).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(Ui.id("share_friendcircle")).performClick();
        AlertDialog shared = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分润与提现-查看分润明细并提现到结算卡。", shadowOf(shared).getTitle().toString());
        assertTrue(shadowOf(shared).getMessage().toString().startsWith("WechatMoments\nhttp://127.0.0.1:" + port()
                + "/files/video-profit.mp4"));
    }

    @Test
    public void handbookAndFaqPagesOpen() {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_handbook");
        HandbookActivity handbook = next(main);
        assertEquals("使用手册", Ui.text(handbook, "bar_title"));

        click(main, "tab_4");
        click(main, "help_layout");
        Activity faq = next(main);
        assertEquals("常见问题", Ui.text(faq, "title"));
        assertEquals("http://127.0.0.1:" + port() + "/page/help", faq.getIntent().getStringExtra("url"));
    }
}
