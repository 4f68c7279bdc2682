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

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import backend.Merchant;
import backend.Store;

/**
 * The hidden-mode home (the server's 1022 answers the review version): its message tab, marquee
 * and tutorial video, the score it shows off and the card applications it opens.
 */
public class HiddenHomeTest extends AppTest {

    /** set before the Application starts, whose 1022 request the server answers with it */
    @BeforeClass
    public static void hidden() {
        System.setProperty("backend.hidden", "true");
    }

    @AfterClass
    public static void shown() {
        System.clearProperty("backend.hidden");
    }

    @Before
    public void versionChecked() {
        waitFor(() -> AppConfig.ISHIDE);
    }

    @After
    public void normalAgain() {
        AppConfig.ISHIDE = false;
    }

    @Test
    public void messageTabListsMessagesSoOwnOnesNoLongerCountAsUnread() {
        Merchant m = merchant(true);
        Store.get().addMessage(m, "到账提醒", "收款 100.00 元已到账");
        MainActivity main = startAs(m);
        waitFor(() -> "3".equals(MessagesTest.badge(main).getText().toString()));
        assertEquals("消息", Ui.text(main, "txt_2"));
        assertTrue(Ui.dialogs("提示").isEmpty());

        click(main, "tab_2");
        // the hidden mode shows the list empty (InfoView)
        assertEquals(Ui.string("nodata"), toast());
        MainActivity again = startAs(m);
        waitFor(() -> "2".equals(MessagesTest.badge(again).getText().toString()));
    }

    @Test
    public void homeShowsTheMarqueeAndPlaysTheFirstTutorial() {
        MainActivity main = startAs(merchant(true));
        assertEquals("欢迎使用！完成实名认证即可开通收款。", Ui.text(main, "paomadeng"));
        click(main, "video_layout");
        Activity play = next(main);
        assertEquals(PlayActivity.class, play.getClass());
        assertEquals("http://127.0.0.1:" + System.getProperty("backend.port", "18925") + "/files/video-start.mp4",
                play.getIntent().getStringExtra("url"));
    }

    @Test
    public void showingOffTheScoreShowsTheMerchantsCreditScore() {
        Merchant m = merchant(true);
        m.checkTime = "2024/06/01 10:00:00";
        MainActivity main = startAs(m);
        click(main, "share_layout");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity shaiFen = next(main);
        assertEquals(ShaiFenActivity.class, shaiFen.getClass());
        assertEquals("500", Ui.text(shaiFen, "text_myyudian_value"));
    }

    @Test
    public void cardApplicationOpensTheBanksPageUnderTheBankNameAfterRealName() {
        MainActivity main = startAs(merchant(true));
        click(main, "applyCard_layout");
        ApplyCardActivity apply = next(main);
        click(apply, "pf_xyk_layout");
        Activity web = next(apply);
        assertEquals(Ui.string("xyk_pufa"), Ui.text(web, "title"));
        assertTrue(web.getIntent().getStringExtra("url").contains("id=6"));
        click(apply, "zhes_xyk_layout");
        assertEquals("浙商银行", Ui.text(next(apply), "title"));

        MainActivity unverified = startAs(merchant(false));
        while (shadowOf(unverified).getNextStartedActivity() != null) {
            // the start's own requests (storage permission)
        }
        click(unverified, "applyCard_layout");
        assertNull(shadowOf(unverified).getNextStartedActivity());
        assertEquals(1, Ui.dialogs("尚未实名认证").size());
    }
}
