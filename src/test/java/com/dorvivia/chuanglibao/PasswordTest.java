package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Merchant;
import backend.Store;

import com.dorvivia.chuanglibao.activity.ChangePwdActivity;
import com.dorvivia.chuanglibao.activity.ForgetPswActivity;
import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Resetting a forgotten password (1000, 1001, 1013) and changing it from the mine tab (1013). */
public class PasswordTest extends AccountTest {

    private static Activity loginScreen() {
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Logs in on a new login screen; true when the login went through. */
    private static boolean logsIn(String phone, String password) {
        Activity login = loginScreen();
        type(login, "phone_no", phone);
        type(login, "password", password);
        click(login, "login_submit");
        waitFor(() -> login.isFinishing() || "密码错误".equals(toast()));
        return login.isFinishing();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Merchant m = merchant(false);
        Activity login = loginScreen();
        click(login, "is_forget");
        Activity forget = next(login);
        assertEquals(ForgetPswActivity.class, forget.getClass());
        type(forget, "write_phone_no", m.phone);
        click(forget, "send");
        waitFor(() -> Store.get().lastCode(m.phone) != null);
        type(forget, "write_code", Store.get().lastCode(m.phone));
        type(forget, "write_psw", "new888");
        type(forget, "write_psw_two", "new888");
        picture(forget, "forget");
        click(forget, "submit");
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());

        assertFalse(logsIn(m.phone, "123456"));
        assertTrue(logsIn(m.phone, "new888"));
    }

    @Test
    public void resetRefusesAnUnknownPhoneAWrongCodeAndMismatchedPasswords() {
        Merchant m = merchant(false);
        Activity forget = open(ForgetPswActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class));
        String stranger = newPhone();
        type(forget, "write_phone_no", stranger);
        click(forget, "send");
        waitFor(() -> "该手机号未注册".equals(toast()));

        type(forget, "write_phone_no", m.phone);
        click(forget, "send");
        waitFor(() -> Store.get().lastCode(m.phone) != null);
        type(forget, "write_psw", "new888");
        type(forget, "write_psw_two", "new889");
        click(forget, "submit");
        assertEquals("两次密码不一致", toast());
        type(forget, "write_psw_two", "new888");
        click(forget, "submit");
        assertEquals("请输入验证码", toast());
        String code = Store.get().lastCode(m.phone);
        type(forget, "write_code", code.equals("000000") ? "111111" : "000000");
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
        tap(inTab(main, MineFragment.class, "change_pwd"));
        Activity change = next(main);
        assertEquals(ChangePwdActivity.class, change.getClass());
        type(change, "write_old_pwd", "123456");
        type(change, "write_new_pwd", "654321");
        type(change, "write_confirm_pwd", "654321");
        picture(change, "change_pwd");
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
        click(change, "submit");
        assertEquals("请输入旧密码", toast());
        type(change, "write_old_pwd", "12345");
        click(change, "submit");
        assertEquals("旧密码长度小于6", toast());
        type(change, "write_old_pwd", "123456");
        type(change, "write_new_pwd", "65432");
        click(change, "submit");
        assertEquals("新密码长度小于6", toast());
        type(change, "write_new_pwd", "654321");
        type(change, "write_confirm_pwd", "654320");
        click(change, "submit");
        assertEquals("两次密码不一致", toast());
        type(change, "write_new_pwd", "123456");
        type(change, "write_confirm_pwd", "123456");
        click(change, "submit");
        assertEquals("旧密码与新密码一致", toast());

        type(change, "write_old_pwd", "000000");
        type(change, "write_new_pwd", "654321");
        type(change, "write_confirm_pwd", "654321");
        click(change, "submit");
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", m.password);
    }
}
