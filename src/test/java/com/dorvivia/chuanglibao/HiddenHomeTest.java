/*
 * Checks the hidden-mode home once the server is set to answer with the hidden version. The
 * property is set once for the class, and the @Before method waits until AppConfig.ISHIDE is true,
 * so each test acts only after the version answer has switched the app over. Each test then starts
 * MainActivity as a merchant made for it and follows one entry of the home: the message tab's
 * unread badge, the marquee and video, showing off the score, and card applications, including the
 * refusal for a merchant without real name.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorvivia.chuanglibao.activity.ApplyCardActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PlayActivity;
import com.dorvivia.chuanglibao.activity.ShaiFenActivity;
import com.dorvivia.chuanglibao.config.AppConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import backend.Merchant;
import backend.Server;
import backend.Store;

/**
 * The hidden-mode home (the server's 1022 answers the review version): its message tab, marquee
 * and tutorial video, the score it shows off and the card applications it opens.
 */
public class HiddenHomeTest extends AppTest {

    /** set before the Application starts, whose 1022 request the server answers with it */
    @BeforeClass
    public static void hiddenVersion() {
        // Set in @BeforeClass, so it already holds when the first test's app starts.
        System.setProperty("backend.hidden", "true");
    }

    @Before
    public void versionChecked() {
        // Tests click ids of the hidden home, so they first wait here until ISHIDE is true.
        waitFor(() -> AppConfig.ISHIDE);
    }

    @Test
    public void messageTabListsMessagesSoOwnOnesNoLongerCountAsUnread() {
        Merchant m = merchant(true);
        // The added message brings the unread badge to 3, and the test waits for that before
        // clicking.
        Store.get().addMessage(m, "到账提醒", "收款 100.00 元已到账");
        MainActivity main = startAs(m);
        waitFor(() -> "3".equals(text(unreadBadge(main))));
        assertEquals("消息", text(main, "txt_2"));
        assertTrue(dialogs("提示").isEmpty());

        // Opening the message tab reads the merchant's messages, which a fresh start then shows as
        // a badge lowered from 3 to 2.
        click(main, "tab_2");
        // the hidden mode shows the list empty (InfoView)
        assertEquals(string("nodata"), toast());
        // A fresh startAs reloads the badge, so its drop to 2 shows that the visit to tab_2 took
        // effect.
        MainActivity again = startAs(m);
        waitFor(() -> "2".equals(text(unreadBadge(again))));
    }

    @Test
    public void homeShowsTheMarqueeAndPlaysTheFirstTutorial() {
        MainActivity main = startAs(merchant(true));
        assertEquals("欢迎使用！完成实名认证即可开通收款。", text(main, "paomadeng"));
        click(main, "video_layout");
        Activity play = next(main);
        assertEquals(PlayActivity.class, play.getClass());
        assertEquals(Server.baseUrl() + "files/video-start.mp4",
                play.getIntent().getStringExtra("url"));
    }

    @Test
    public void showingOffTheScoreShowsTheMerchantsCreditScore() {
        Merchant m = merchant(true);
        m.checkTime = "2024/06/01 10:00:00";
        MainActivity main = startAs(m);
        click(main, "share_layout");
        Activity shaiFen = nextWhenStarted(main);
        assertEquals(ShaiFenActivity.class, shaiFen.getClass());
        assertEquals("500", text(shaiFen, "text_myyudian_value"));
    }

    @Test
    public void cardApplicationOpensTheBanksPageUnderTheBankNameAfterRealName() {
        MainActivity main = startAs(merchant(true));
        click(main, "applyCard_layout");
        ApplyCardActivity apply = next(main);
        click(apply, "pf_xyk_layout");
        Activity web = next(apply);
        assertEquals(string("xyk_pufa"), text(web, "title"));
        // The Pufa card page carries id=6 in its URL, and the Zheshang page is titled with the
        // bank's name.
        assertTrue(web.getIntent().getStringExtra("url").contains("id=6"));
        click(apply, "zhes_xyk_layout");
        assertEquals("浙商银行", text(next(apply), "title"));

        // A merchant without real name starts no activity and gets exactly one 尚未实名认证 dialog.
        MainActivity unverified = startAs(merchant(false));
        click(unverified, "applyCard_layout");
        assertNull(shadowOf(unverified).getNextStartedActivity());
        assertEquals(1, dialogs("尚未实名认证").size());
    }
}
