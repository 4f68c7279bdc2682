/*
 * Tests resetting a forgotten password with an SMS code and changing it from the mine tab, each
 * time proving the result by logging in with the old and the new password. logsIn opens the login
 * screen, submits, and reports whether the screen finished before a wrong-password toast appeared.
 * passwords fills the two new-password fields of the reset screen. The refusal tests check that
 * the backend merchant's password stays "123456".
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.*;
import com.dorvivia.chuanglibao.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Resetting a forgotten password (1000, 1001, 1013) and changing it from the mine tab (1013). */
public class PasswordTest extends AppTest {

    /** True when a login with the password goes through. */
    private static boolean logsIn(String phone, String password) {
        Activity login = logIn(loginScreen(), phone, password);
        // A successful login finishes the screen, while a wrong password only shows a toast, so
        // whichever comes first decides the answer.
        waitFor(() -> login.isFinishing() || "密码错误".equals(toast()));
        return login.isFinishing();
    }

    private static void passwords(Activity screen, String first, String second) {
        type(screen, "write_psw", first);
        type(screen, "write_psw_two", second);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Merchant m = merchant(false);
        Activity login = loginScreen();
        click(login, "is_forget");
        Activity forget = next(login);
        assertEquals(ForgetPswActivity.class, forget.getClass());
        type(forget, "write_phone_no", m.phone);
        // requestCode asks the reset screen for a code for this phone and returns it, so the typed
        // code is the one that was sent.
        type(forget, "write_code", requestCode(forget, m.phone));
        passwords(forget, "new888", "new888");
        screenshot(forget, "forget");
        click(forget, "submit");
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        assertFalse(logsIn(m.phone, "123456"));
        assertTrue(logsIn(m.phone, "new888"));
    }

    @Test
    public void resetRefusesAnUnknownPhoneAndAWrongCode() {
        Merchant m = merchant(false);
        // The reset screen is opened directly, without a login.
        Activity forget = open(ForgetPswActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class));
        type(forget, "write_phone_no", newPhone());
        click(forget, "send");
        // An unregistered phone is refused as soon as a code is requested.
        waitFor(() -> "该手机号未注册".equals(toast()));

        type(forget, "write_phone_no", m.phone);
        String code = requestCode(forget, m.phone);
        passwords(forget, "new888", "new889");
        click(forget, "submit");
        // The mismatch toast is read right after the click with no wait, while the wrong-code
        // toast below has to be awaited.
        assertEquals("两次密码不一致", toast());
        passwords(forget, "new888", "new888");
        type(forget, "write_code", wrongCode(code));
        click(forget, "submit");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        assertEquals("123456", m.password);
    }

    @Test
    public void passwordChangedFromTheMineTabWorksAtTheNextLogin() throws Exception {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        tab(main, "tab_4");
        tap(view(page(main, MineFragment.class), "change_pwd"));
        Activity change = next(main);
        assertEquals(ChangePwdActivity.class, change.getClass());
        type(change, "write_old_pwd", "123456");
        type(change, "write_new_pwd", "654321");
        type(change, "write_confirm_pwd", "654321");
        screenshot(change, "change_pwd");
        click(change, "submit");
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
        assertFalse(logsIn(m.phone, "123456"));
        assertTrue(logsIn(m.phone, "654321"));
    }

    @Test
    public void changeChecksTheFormAndTheOldPassword() {
        Merchant m = merchant(true);
        startAs(m);
        Activity change = open(ChangePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        // Each row holds the old, new and confirm passwords and the expected toast. In order the
        // rows are a short old password, a short new one, a mismatch, and a new password equal to
        // the old.
        String[][] cases = {
                {"12345", "654321", "654321", "旧密码长度小于6"},
                {"123456", "65432", "65432", "新密码长度小于6"},
                {"123456", "654321", "654320", "两次密码不一致"},
                {"123456", "123456", "123456", "旧密码与新密码一致"}};
        for (String[] c : cases) {
            type(change, "write_old_pwd", c[0]);
            type(change, "write_new_pwd", c[1]);
            type(change, "write_confirm_pwd", c[2]);
            click(change, "submit");
            // Each of these toasts is read with no wait after its click.
            assertEquals(c[3], toast());
        }
        type(change, "write_old_pwd", "000000");
        type(change, "write_new_pwd", "654321");
        type(change, "write_confirm_pwd", "654321");
        click(change, "submit");
        // A well-formed change with a wrong old password is refused only after a wait, and the
        // stored password stays 123456.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", m.password);
    }
}
