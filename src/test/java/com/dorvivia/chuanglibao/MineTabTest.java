/*
 * Tests the mine tab for logged-in and guest users: the profile and masked referrer, dialling the
 * referrer or support, uploading an avatar, logout, and the pages reached from the tab and the
 * home. mineTab starts the app as a merchant and switches to the fourth tab. tapMineRow clicks a
 * view inside that activity's MineFragment page, so each row test goes through mineTab first.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import backend.Merchant;
import backend.Store;

import com.dorvivia.chuanglibao.activity.*;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.MainFragment;
import com.dorvivia.chuanglibao.fragment.MineFragment;

import org.junit.Test;

/** The mine tab of the normal version: profile and referrer (1017), avatar (1063), support, pages, logout. */
public class MineTabTest extends AppTest {

    /**
     * Starts the main screen as m and selects tab_4, where MineFragment is shown.
     */
    private static MainActivity mineTab(Merchant m) {
        MainActivity main = startAs(m);
        tab(main, "tab_4");
        return main;
    }

    private static void tapMineRow(MainActivity main, String idName) {
        click(page(main, MineFragment.class), idName);
    }

    @Test
    public void profileShowsTheUserAndDialsTheMaskedReferrer() throws Exception {
        Merchant referrer = merchant(true);
        Merchant m = Store.get().register(newPhone(), "123456", referrer.phone);
        MainActivity main = mineTab(m);
        assertEquals(m.phone, text(page(main, MineFragment.class), "phone"));
        // A freshly registered merchant has not submitted its details yet, so the state reads as
        // not submitted, unlike the approved merchant checked at the end.
        assertEquals("未提交", text(page(main, MineFragment.class), "state"));
        // The referrer shows as a masked name, two tabs, then the phone's first three digits, four
        // stars and the digits from index 7 on.
        String masked = "张*\t\t" + referrer.phone.substring(0, 3) + "****" + referrer.phone.substring(7);
        waitFor(() -> masked.equals(text(page(main, MineFragment.class), "txt_tjr")));
        screenshot(main, "mine");
        tapMineRow(main, "tuijian_layout");
        tap(inDialog("btn_dialog_confirm"));
        // Confirming the dialog starts a dial intent whose data is the referrer's full, unmasked
        // phone.
        assertEquals("tel:" + referrer.phone, shadowOf(main).getNextStartedActivity().getDataString());

        // approved meanwhile: a pull-down shows the name
        assertEquals(View.GONE, view(page(main, MineFragment.class), "name").getVisibility());
        // Setting a name and check state 2 on the backend merchant stands for approval. The tab
        // only shows it after the pull-down on the scroll view reloads the profile.
        m.name = "王五";
        m.checkState = 2;
        pullDown(page(main, MineFragment.class), "scollview");
        waitFor(() -> "王五".equals(text(page(main, MineFragment.class), "name")));
        assertEquals(View.VISIBLE, view(page(main, MineFragment.class), "name").getVisibility());

        // A merchant made without a referrer shows the approved state and the no-referrer text.
        MainActivity alone = mineTab(merchant(true));
        assertEquals("审核通过", text(page(alone, MineFragment.class), "state"));
        assertEquals("未有推荐人", text(page(alone, MineFragment.class), "txt_tjr"));
    }

    @Test
    public void pickedAvatarIsUploadedServedAndShownAtTheNextStart() throws Exception {
        Merchant m = merchant(true);
        MainActivity main = mineTab(m);
        tapMineRow(main, "head_img");
        tap(inDialog("choose"));
        pickPicture(main, Color.CYAN);
        // The upload is asynchronous. headImage on the backend merchant turns non-empty once the
        // file is stored, and the file server must then return the same cyan picture.
        waitFor(() -> !m.headImage.isEmpty());
        assertTrue(served(UrlConfig.FileUrl + m.headImage, Color.CYAN));

        // A fresh start loads the avatar from the server, so the image view turning cyan shows
        // that the stored picture is the one used.
        ImageView head = view(page(mineTab(m), MineFragment.class), "head_img");
        waitFor(() -> shows(head, Color.CYAN));
    }

    @Test
    public void logoutLeavesAGuestWhoIsAskedToLogIn() {
        MainActivity main = mineTab(merchant(true));
        tapMineRow(main, "exit_btn");
        assertEquals(LoginActivity.class, next(main).getClass());
        // Logout clears the stored merchant number and the login flag, so a later start is a guest
        // with no user info.
        assertEquals("", pref("mchtNo"));
        assertFalse(WholeConfig.mIsLogin);

        MainActivity guest = startGuest();
        assertNull(WholeConfig.mUserInfo);
        tab(guest, "tab_4");
        tapMineRow(guest, "change_pwd");
        // A guest who asks to change the password is offered a login dialog, which leads to the
        // login screen.
        tap(inDialog("login"));
        assertEquals(LoginActivity.class, next(guest).getClass());
    }

    @Test
    public void supportIsReachedByQqOrPhoneAndAboutUsOpensItsPage() {
        MainActivity main = mineTab(merchant(true));
        tapMineRow(main, "play_phone_layout");
        // The dialog's first choice opens a QQ chat with the support number from resources. Its
        // second choice places a call to the support phone.
        tap(inDialog("play"));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + string("qq_kefu") + "&version=1",
                shadowOf(main).getNextStartedActivity().getDataString());
        tapMineRow(main, "play_phone_layout");
        tap(inDialog("choose"));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + string("phone_kefu"), call.getDataString());

        tapMineRow(main, "about_us_layout");
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(string("about"), about.getStringExtra("url"));
    }

    @Test
    public void agreementPagesOpenFromTheHome() throws Exception {
        MainActivity main = startAs(merchant(true));
        click(page(main, MainFragment.class), "entry_xieyi");
        Activity xieyi = next(main);
        assertEquals(UserXieyiActivity.class, xieyi.getClass());
        click(xieyi, "service_layout");
        Activity service = next(xieyi);
        assertEquals(ServiceXieyiActivity.class, service.getClass());
        screenshot(service, "service_xieyi");
        click(xieyi, "resiger_layout");
        assertEquals(ResigerXieyiActivity.class, next(xieyi).getClass());
    }
}
