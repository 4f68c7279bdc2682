package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import backend.Merchant;
import backend.Store;

import com.dorvivia.chuanglibao.activity.*;
import com.dorvivia.chuanglibao.config.*;
import com.dorvivia.chuanglibao.fragment.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden version: the server property backend.hidden makes 1022 answer the yingcang version,
 * read at process start. Its mine tab leads to settings, the profile (1017, 1063) and the agent page.
 */
public class HiddenModeTest extends AccountTest {

    @BeforeClass
    public static void hiddenVersion() {
        System.setProperty("backend.hidden", "true");
    }

    @AfterClass
    public static void normalVersion() {
        System.clearProperty("backend.hidden");
        AppConfig.ISHIDE = false;
    }

    /** The app started in hidden mode with the merchant saved, on its mine tab. */
    private static MainActivity mineTab(Merchant m) {
        waitFor(() -> AppConfig.ISHIDE);
        MainActivity main = startAs(m);
        tab(main, "tab_4");
        return main;
    }

    /** Opens the screen behind a row of the mine tab. */
    private static Activity row(MainActivity main, String idName) {
        tap(inTab(main, MineHideFragment.class, idName));
        return next(main);
    }

    /** An approved merchant referred by another (who is also the upper branch). */
    private static Merchant referred(Merchant referrer) {
        Merchant m = Store.get().register(newPhone(), "123456", referrer.phone);
        m.checkState = 2;
        return m;
    }

    @Test
    public void hiddenVersionStartsWithThreeTabs() throws Exception {
        MainActivity main = mineTab(merchant(true));
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        assertEquals(List.of(MainHideFragment.class, InfoFragment.class, MineHideFragment.class), tabs);
        assertEquals(View.GONE, view(main, "tab_3").getVisibility());
        assertEquals("消息", text(view(main, "txt_2")));
        assertEquals(View.GONE, inTab(main, MineHideFragment.class, "rate_layout").getVisibility());
        screenshot(main, "hidden_mine");
    }

    @Test
    public void settingsKeepTheVoiceSwitchAndLogOutToAGuest() throws Exception {
        MainActivity main = mineTab(merchant(true));
        Activity setting = row(main, "setting");
        assertEquals(SettingActivity.class, setting.getClass());
        click(setting, "notice");
        Activity notice = next(setting);
        CheckBox box = view(notice, "checkbox_zhangdan");
        assertTrue(box.isChecked());
        screenshot(notice, "setting_notice");
        box.performClick();
        assertEquals("no", pref("Yuyin_State"));
        assertFalse(WholeConfig.mVoiceOpen);
        Activity again = open(SettingNoticeActivity.class, new Intent(setting, SettingNoticeActivity.class));
        assertFalse(((CheckBox) view(again, "checkbox_jiaoyi")).isChecked());
        view(again, "checkbox_jiaoyi").performClick();
        assertEquals("yes", pref("Yuyin_State"));

        click(setting, "change_pwd");
        assertEquals(ChangePwdActivity.class, next(setting).getClass());
        click(setting, "exit_btn");
        assertEquals(LoginActivity.class, next(setting).getClass());
        assertEquals("", pref("mchtNo"));
        assertFalse(WholeConfig.mIsLogin);

        MainActivity guest = startGuest();
        tab(guest, "tab_4");
        assertEquals("立即登录", text(inTab(guest, MineHideFragment.class, "phone")));
        Activity guestSetting = row(guest, "setting");
        click(guestSetting, "notice");
        tap(inDialog("login"));
        assertEquals(LoginActivity.class, next(guestSetting).getClass());
    }

    @Test
    public void profileShowsTheReferrerAndTheAvatarTheUserPicked() throws Exception {
        Merchant referrer = merchant(true);
        Merchant m = referred(referrer);
        Activity info = row(mineTab(m), "head_img");
        assertEquals(UserInfoActivity.class, info.getClass());
        String masked = referrer.phone.substring(0, 3) + "****" + referrer.phone.substring(7);
        waitFor(() -> masked.equals(text(view(info, "tjr_txt"))));
        assertEquals(referrer.name, text(view(info, "lead_txt")));
        assertEquals(m.addTime.substring(0, 10).replace("/", "-"), text(view(info, "time")));
        assertEquals("已实名", text(view(info, "real_txt")));

        click(info, "head_layout");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(inDialog("choose"));
        pickPicture(info, Color.MAGENTA);
        waitFor(() -> !m.headImage.isEmpty());
        assertTrue(served(UrlConfig.FileUrl + m.headImage, Color.MAGENTA));
        assertTrue(shows(view(info, "head_img"), Color.MAGENTA));
        screenshot(info, "userinfo");
    }

    @Test
    public void agentPageDialsTheUpperBranchOrSupport() throws Exception {
        Merchant referrer = merchant(true);
        Activity agent = row(mineTab(referred(referrer)), "agent_layout");
        assertEquals(AgentActivity.class, agent.getClass());
        assertEquals(referrer.phone, text(view(agent, "call_phone")));
        screenshot(agent, "agent");
        grant(Manifest.permission.CALL_PHONE);
        click(agent, "company");
        tap(inDialog("btn_dialog_confirm"));
        Intent call = shadowOf(agent).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + referrer.phone, call.getDataString());
        click(agent, "service_hotline");
        tap(inDialog("btn_dialog_confirm"));
        assertEquals("tel:" + string("phone_kefu"), shadowOf(agent).getNextStartedActivity().getDataString());

        Activity alone = row(mineTab(merchant(true)), "agent_layout");
        assertEquals("未有上级分公司", text(view(alone, "call_phone")));
        click(alone, "company");
        assertEquals("未有上级分公司", toast());
    }
}
