/*
 * Checks the start as a saved user: user info, the login flag, the tab fragments, the unread badge
 * and the URLs taken from the server. It also checks the update offer. The backend.version system
 * property sets the version the server reports. When that version is newer, the dialog downloads
 * the apk to the SD path and hands it to an ACTION_VIEW intent; otherwise no dialog appears.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import backend.*;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.config.*;
import com.dorvivia.chuanglibao.fragment.*;
import com.dorvivia.chuanglibao.utils.CommonUtils;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (1022 at process start, 1017 on the splash, 1070 for the badge) and the update offer:
 * the server property backend.version stands for a newer version published on the server.
 */
public class StartTest extends AppTest {

    @Test
    public void savedUserStartsWithFourTabsTheUnreadBadgeAndTheServerConfig() {
        Merchant m = merchant(true);
        // One extra message is added, so the badge should read the size of the server's message
        // data plus one.
        Store.get().addMessage(m, "通知", "新消息");
        MainActivity main = startAs(m);
        assertEquals(m.merchantNo, WholeConfig.mUserInfo.getMerchant().getMerchantNo());
        assertTrue(WholeConfig.mIsLogin);
        assertFalse(AppConfig.ISHIDE);
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        // The tab fragments must appear in this order.
        assertEquals(List.of(MainFragment.class, ShareFragment.class, FenRunFragment.class, MineFragment.class), tabs);
        assertEquals(View.VISIBLE, view(main, "tab_3").getVisibility());
        TextView badge = unreadBadge(main);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("" + (Server.data("messages").getAsJsonArray().size() + 1), text(badge));
        // Both the file URL and the "0925" entry are built from the server's base URL, which shows
        // the config was loaded from the server at start.
        assertEquals(Server.baseUrl() + "files/", UrlConfig.FileUrl);
        assertEquals(Server.baseUrl() + "order", WholeConfig.mUrlMap.get("0925"));
        assertTrue(dialogs("更新提示").isEmpty());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // 9.1.0 is newer than the installed version, so the dialog appears at start with its
        // cancel button visible.
        System.setProperty("backend.version", "9.1.0");
        MainActivity main = startAs(merchant(false));
        Dialog dialog = dialogs("更新提示").get(0);
        assertEquals("发现新版本 9.1.0，是否更新？", text(dialog, "cotent"));
        assertEquals(View.VISIBLE, view(dialog, "cancle").getVisibility());
        tap(view(dialog, "login"));
        // The download finishes later. The test waits for the installer intent, then compares the
        // saved file byte for byte with the server's apk.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Store.get().file("app-9.1.0.apk"),
                Files.readAllBytes(Paths.get(CommonUtils.getSDPath(main) + string("app_name") + ".apk")));
    }

    @Test
    public void mineVersionRowOffersAnUpdateOnlyWhenTheServerHasANewerOne() {
        MainActivity main = startAs(merchant(false));
        tab(main, "tab_4");
        View mine = page(main, MineFragment.class);
        // The installed 1.0.0 makes a tap show nothing. Once the server reports 1.0.1, the same
        // tap offers the update, and cancel closes the dialog.
        assertEquals("1.0.0", text(mine, "version_txt"));
        click(mine, "version");
        assertTrue(dialogs("更新提示").isEmpty());

        System.setProperty("backend.version", "1.0.1");
        click(mine, "version");
        waitFor(() -> !dialogs("更新提示").isEmpty());
        Dialog dialog = dialogs("更新提示").get(0);
        tap(view(dialog, "cancle"));
        assertFalse(dialog.isShowing());
    }
}
