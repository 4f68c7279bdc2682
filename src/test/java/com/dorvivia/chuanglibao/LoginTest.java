/*
 * Logs in through LoginActivity and checks the result in preferences, WholeConfig and the Mine
 * tab. The first test reaches the form from a guest's Mine tab; the others open it with
 * loginScreen and fill it with logIn, which returns the form screen. Form checks are read from
 * toasts, one per attempt on a fresh screen. The remember switch is checked by reopening the
 * screen after a login.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;

import android.app.Activity;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.MineFragment;

import org.junit.Test;

/** Logging in (1003): from the guest's mine tab, the form's checks, the server's refusals, remember-me. */
public class LoginTest extends AppTest {

    @Test
    public void guestLogsInFromTheMineTab() throws Exception {
        Merchant m = merchant(false);
        MainActivity main = startGuest();
        tab(main, "tab_4");
        // right_layout on the guest's MineFragment opens the login screen.
        tap(view(page(main, MineFragment.class), "right_layout"));
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
        screenshot(login, "login");
        logIn(login, m.phone, "123456");
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(m.merchantNo, pref("mchtNo"));
        // A new MainActivity is started after the login, and its Mine tab shows the merchant's
        // phone.
        MainActivity after = next(login);
        tab(after, "tab_4");
        assertEquals(m.phone, text(page(after, MineFragment.class), "phone"));
    }

    @Test
    public void formChecksAndServerRefusals() {
        Merchant m = merchant(false);
        // Dropping the first digit leaves the phone one digit short, which fails the format check.
        logIn(loginScreen(), m.phone.substring(1), "123456");
        assertEquals("手机号码格式不正确", toast());
        logIn(loginScreen(), m.phone, "");
        assertEquals("请输入密码", toast());
        // Five characters are refused as too short, while the six of 123456 are accepted.
        logIn(loginScreen(), m.phone, "12345");
        assertEquals("密码长度不正确", toast());
        logIn(loginScreen(), m.phone, "654321");
        // The wrong password and the unknown phone are refused by the server, so the test waits
        // for those toasts.
        waitFor(() -> "密码错误".equals(toast()));
        Activity login = logIn(loginScreen(), newPhone(), "123456");
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(WholeConfig.mIsLogin);
        // A refused login keeps the screen open and stores no merchant number.
        assertNotEquals(m.merchantNo, pref("mchtNo"));
    }

    @Test
    public void rememberMeFillsTheNextLoginUntilItIsTurnedOff() {
        Merchant m = merchant(false);
        Activity login = loginScreen();
        // This one click turns remembering on before the login.
        click(login, "layout_rember");
        logIn(login, m.phone, "123456");
        waitFor(login::isFinishing);

        Activity again = loginScreen();
        assertEquals(m.phone, text(again, "phone_no"));
        assertEquals("123456", text(again, "password"));
        // The second click turns it off, so the next screen's phone field is empty.
        click(again, "layout_rember");
        click(again, "login_submit");
        waitFor(again::isFinishing);
        assertEquals("", text(loginScreen(), "phone_no"));
    }
}
