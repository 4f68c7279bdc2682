/*
 * Runs the hidden version's Mine tab and the screens behind its rows. mineTab waits for
 * AppConfig.ISHIDE, starts MainActivity as the given merchant and switches to the fourth tab.
 * openRow clicks a row inside the MineHideFragment page and returns the screen started from main.
 * The tests check the three fragments the hidden version builds, the voice switch kept in
 * preferences and WholeConfig, the profile's referrer and avatar upload, and the agent page's
 * calls with and without the call permission.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.*;
import com.dorvivia.chuanglibao.config.*;
import com.dorvivia.chuanglibao.fragment.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden version: the server property backend.hidden makes 1022 answer the yingcang version,
 * read at process start. Its mine tab leads to settings, the profile (1017, 1063) and the agent page.
 */
public class HiddenModeTest extends AppTest {

    @BeforeClass
    public static void hiddenVersion() {
        System.setProperty("backend.hidden", "true");
    }

    /** The app started in hidden mode with the merchant saved, on its mine tab. */
    private static MainActivity mineTab(Merchant m) {
        // The wait comes before startAs, so the main screen starts only once the hidden version is
        // on.
        waitFor(() -> AppConfig.ISHIDE);
        MainActivity main = startAs(m);
        tab(main, "tab_4");
        return main;
    }

    /** Opens the screen behind a row of the mine tab. */
    private static Activity openRow(MainActivity main, String idName) {
        // The click goes to the fragment's view, but the started screen is read from main, which
        // hosts the fragment.
        click(page(main, MineHideFragment.class), idName);
        return next(main);
    }

    @Test
    public void hiddenVersionStartsWithThreeTabs() throws Exception {
        MainActivity main = mineTab(merchant(true));
        List<Class<?>> tabs = new ArrayList<>();
        // Fragments are collected in the manager's order: the hidden home, the message page and
        // the hidden mine page, while the third tab's button is gone.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        assertEquals(List.of(MainHideFragment.class, InfoFragment.class, MineHideFragment.class), tabs);
        assertEquals(View.GONE, view(main, "tab_3").getVisibility());
        assertEquals("消息", text(main, "txt_2"));
        assertEquals(View.GONE, view(page(main, MineHideFragment.class), "rate_layout").getVisibility());
        screenshot(main, "hidden_mine");
    }

    @Test
    public void settingsKeepTheVoiceSwitchAndLeadToThePassword() throws Exception {
        MainActivity main = mineTab(merchant(true));
        Activity setting = openRow(main, "setting");
        assertEquals(SettingActivity.class, setting.getClass());
        click(setting, "notice");
        Activity notice = next(setting);
        CheckBox box = view(notice, "checkbox_zhangdan");
        // The voice switch starts checked; one click writes no under Yuyin_State and clears
        // WholeConfig.mVoiceOpen.
        assertTrue(box.isChecked());
        screenshot(notice, "setting_notice");
        box.performClick();
        assertEquals("no", pref("Yuyin_State"));
        assertFalse(WholeConfig.mVoiceOpen);
        // A newly opened SettingNoticeActivity reads the stored state, so its checkbox_jiaoyi
        // starts unchecked, and clicking it writes yes back.
        Activity again = open(SettingNoticeActivity.class, new Intent(setting, SettingNoticeActivity.class));
        assertFalse(((CheckBox) view(again, "checkbox_jiaoyi")).isChecked());
        view(again, "checkbox_jiaoyi").performClick();
        assertEquals("yes", pref("Yuyin_State"));

        click(setting, "change_pwd");
        assertEquals(ChangePwdActivity.class, next(setting).getClass());
    }

    @Test
    public void profileShowsTheReferrerAndTheAvatarTheUserPicked() throws Exception {
        Merchant referrer = merchant(true);
        Merchant m = merchant(referrer, "李四", 1);
        Activity info = openRow(mineTab(m), "head_img");
        assertEquals(UserInfoActivity.class, info.getClass());
        // The masked phone keeps the first three digits, four stars, and the digits from index 7
        // on: 13812345678 becomes 138****5678.
        String masked = referrer.phone.substring(0, 3) + "****" + referrer.phone.substring(7);
        waitFor(() -> masked.equals(text(info, "tjr_txt")));
        assertEquals(referrer.name, text(info, "lead_txt"));
        // The first ten characters of addTime, such as 2024/06/01, are shown as 2024-06-01.
        assertEquals(m.addTime.substring(0, 10).replace("/", "-"), text(info, "time"));
        assertEquals("已实名", text(info, "real_txt"));

        click(info, "head_layout");
        tap(inDialog("choose"));
        // After a one-colour picture is picked, the test waits for the upload to set headImage. It
        // then checks that the server serves that colour at FileUrl plus the name, and that
        // head_img shows it.
        pickPicture(info, Color.MAGENTA);
        waitFor(() -> !m.headImage.isEmpty());
        assertTrue(served(UrlConfig.FileUrl + m.headImage, Color.MAGENTA));
        assertTrue(shows(view(info, "head_img"), Color.MAGENTA));
        screenshot(info, "userinfo");
    }

    @Test
    public void agentPageDialsTheUpperBranchOrSupport() throws Exception {
        Merchant referrer = merchant(true);
        Activity agent = openRow(mineTab(merchant(referrer, "李四", 1)), "agent_layout");
        assertEquals(AgentActivity.class, agent.getClass());
        assertEquals(referrer.phone, text(agent, "call_phone"));
        screenshot(agent, "agent");
        click(agent, "company");
        tap(inDialog("btn_dialog_confirm"));
        Intent call = shadowOf(agent).getNextStartedActivity();
        // With the permission in place, confirming the dialog starts ACTION_CALL on the referrer's
        // number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + referrer.phone, call.getDataString());
        // asked for the call permission first, the branch's number is dialled once it is given
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(agent, "company");
        tap(inDialog("btn_dialog_confirm"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is passed in by hand with request code 1 and a granted result,
        // after which the referrer's number is dialled.
        agent.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:" + referrer.phone, shadowOf(agent).getNextStartedActivity().getDataString());
        click(agent, "service_hotline");
        tap(inDialog("btn_dialog_confirm"));
        // The support hotline dials the number in the phone_kefu string resource.
        assertEquals("tel:" + string("phone_kefu"), shadowOf(agent).getNextStartedActivity().getDataString());

        // A merchant with no referrer shows 未有上级分公司 instead of a number, and clicking company only
        // toasts the same text.
        Activity alone = openRow(mineTab(merchant(true)), "agent_layout");
        assertEquals("未有上级分公司", text(alone, "call_phone"));
        click(alone, "company");
        assertEquals("未有上级分公司", toast());
    }
}
