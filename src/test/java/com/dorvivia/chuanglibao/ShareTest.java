/*
 * Covers the share tab's register page, the dialogs that gate it, and the templates reached from
 * the home. The WeChat share is checked through the latest AlertDialog: its title, and a message
 * that starts with the platform name and carries the register link. Guests get a login prompt; an
 * unverified merchant is stopped at the share page but can still open the moments screen.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PyqActivity;
import com.dorvivia.chuanglibao.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Merchant;
import backend.Server;

/**
 * Sharing the registration page from the Share tab (shared through the ShareSDK stand-in or saved
 * to the gallery) and the share templates of 1108 from the home.
 */
public class ShareTest extends AppTest {

    @Test
    public void shareTabSharesTheRegisterLinkToWechat() {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        click(main, "tab_2");
        click(main, "share_zu");
        Activity web = next(main);
        assertEquals("分享", text(web, "title"));
        // The page shown uses share_url with AgentID 1001, the merchant as RecommendNo, Type 1 and
        // imgId 1.
        assertEquals(Server.baseUrl() + "page/share_url?AgentID=1001&RecommendNo=" + m.merchantNo + "&Type=1&imgId=1",
                web.getIntent().getStringExtra("url"));

        click(web, "share");
        popupClick("share_weixin");
        AlertDialog shared = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("创利宝-注册", shadowOf(shared).getTitle().toString());
        String what = shadowOf(shared).getMessage().toString();
        assertTrue(what, what.startsWith("Wechat\n新一代智能还款工具"));
        // The shared link is resiger_url with the same AgentID, RecommendNo and Type, not the
        // share_url page shown.
        assertTrue(what, what.contains("/page/resiger_url?AgentID=1001&RecommendNo=" + m.merchantNo + "&Type=1"));
    }

    @Test
    public void sharePageNeedsLoginAndRealNameButMomentsOnlyLogin() {
        MainActivity guest = startGuest();
        click(guest, "tab_2");
        click(guest, "friends");
        // A guest tapping friends gets the 提示 dialog, whose text view id is "cotent".
        assertEquals("您还未登录，请先登录", text(dialogs("提示").get(0), "cotent"));

        MainActivity main = startAs(merchant(false));
        click(main, "tab_2");
        click(main, "share_zu");
        // The unverified merchant gets one dialog for the share page, yet friends still opens
        // PyqActivity.
        assertEquals(1, dialogs("尚未实名认证").size());
        click(main, "friends");
        assertEquals(PyqActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void templatesFromTheServerChooseThePictureOfTheSharePage() {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_share");
        ShareActivity templates = next(main);
        LinearLayout row = view(templates, "linear");
        // The server supplies three templates. With none tapped the page uses imgId 4, and tapping
        // the third gives imgId 2.
        assertEquals(3, row.getChildCount());

        click(templates, "bar_right_title");
        assertTrue(next(templates).getIntent().getStringExtra("url").endsWith("&imgId=4"));
        row.getChildAt(2).performClick();
        click(templates, "bar_right_title");
        assertTrue(next(templates).getIntent().getStringExtra("url").endsWith("&imgId=2"));
    }
}
