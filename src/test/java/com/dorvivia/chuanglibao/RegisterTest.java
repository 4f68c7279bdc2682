/*
 * Covers registration with an SMS code, both from the login screen and from the share tab's
 * face-to-face entry. fromLogin reaches the register screen. fill types the phone, the code that
 * requestCode obtained for it, two matching passwords and an optional referrer. Each test then
 * checks the backend Store: the new merchant's recommendNo, whether a record or code exists, and
 * the login that follows.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import backend.Merchant;
import backend.Store;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.RegisterActivity;
import com.dorvivia.chuanglibao.fragment.ShareFragment;

import org.junit.Test;

/** Registering with an SMS code (1000, 1001, 1045): from the login screen and face to face. */
public class RegisterTest extends AppTest {

    private static Activity fromLogin() {
        Activity login = loginScreen();
        click(login, "button_register");
        return next(login);
    }

    /** Types the phone, asks for the code and fills the form with the code the SMS carried. */
    private static void fill(Activity register, String phone, String referrer) {
        type(register, "write_phone_no", phone);
        type(register, "write_code", requestCode(register, phone));
        type(register, "write_psw", "abc123");
        type(register, "write_psw_two", "abc123");
        // A null referrer leaves the field untouched. Face-to-face registration relies on this.
        if (referrer != null) {
            type(register, "write_tjrphone_no", referrer);
        }
    }

    @Test
    public void newUserRegistersWithAReferrerThenLogsIn() throws Exception {
        Merchant referrer = merchant(true);
        String phone = newPhone();
        Activity register = fromLogin();
        assertEquals(RegisterActivity.class, register.getClass());
        assertEquals(View.VISIBLE, view(register, "layout_body2").getVisibility());
        fill(register, phone, referrer.phone);
        waitFor(() -> "验证码已发送".equals(toast()));
        screenshot(register, "register");
        click(register, "submit");
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        // The referrer typed by phone is stored as the referrer's merchantNo.
        assertEquals(referrer.merchantNo, Store.get().byPhone(phone).recommendNo);

        Activity login = logIn(loginScreen(), phone, "abc123");
        waitFor(login::isFinishing);
        // After logging in with the new password, the saved preference mchtNo holds the new
        // merchant's number.
        assertEquals(Store.get().byPhone(phone).merchantNo, pref("mchtNo"));
    }

    @Test
    public void faceToFaceRegistrationMakesTheUserTheReferrer() {
        Merchant me = merchant(true);
        MainActivity main = startAs(me);
        tab(main, "tab_2");
        // No referrer is typed, yet the logged-in merchant becomes the new user's referrer.
        tap(view(page(main, ShareFragment.class), "zc_mdm"));
        Activity register = next(main);
        assertEquals(View.INVISIBLE, view(register, "layout_body2").getVisibility());
        String phone = newPhone();
        fill(register, phone, null);
        click(register, "submit");
        waitFor(register::isFinishing);
        assertEquals(me.merchantNo, Store.get().byPhone(phone).recommendNo);
    }

    @Test
    public void formChecksAndRefusalsOfARegisteredPhoneAndAWrongCode() {
        Merchant old = merchant(false);
        Activity register = fromLogin();
        type(register, "write_phone_no", old.phone);
        click(register, "send");
        // A phone that is already registered is refused when sending, and no code is stored for
        // it.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertNull(Store.get().lastCode(old.phone));

        // The checks fire in this order: phone format, password match, code present, referrer
        // format. Each is fixed before the next submit, so every toast names the next check. The
        // 7-digit numbers fail the format checks.
        type(register, "write_phone_no", "1380000");
        click(register, "submit");
        assertEquals("手机号码格式不正确", toast());
        type(register, "write_phone_no", newPhone());
        type(register, "write_psw", "abc123");
        click(register, "submit");
        assertEquals("两次密码不一致", toast());
        type(register, "write_psw_two", "abc123");
        click(register, "submit");
        assertEquals("请输入验证码", toast());
        type(register, "write_code", "123456");
        type(register, "write_tjrphone_no", "1390000");
        click(register, "submit");
        assertEquals("推荐人手机号码有误", toast());

        String phone = newPhone();
        fill(register, phone, old.phone);
        // A code that differs from the stored one is refused by the server. The screen stays open
        // and no merchant is created.
        type(register, "write_code", wrongCode(Store.get().lastCode(phone)));
        click(register, "submit");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        assertNull(Store.get().byPhone(phone));
    }
}
