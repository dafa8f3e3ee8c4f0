/*
 * Covers three password flows against the test server. A forgotten login password is reset by SMS
 * code from the sign-in screen and then used to sign in. A merchant sets a trade password and then
 * changes the login password through ResetPasswordActivity, reached from account settings, and
 * changing it signs the merchant out. Both forms are also driven through their refusal toasts,
 * with a wrong code and, for the reset form, an unregistered number. Success cases compare the
 * server's stored password fields with what was typed, and refusal cases check those fields kept
 * their seeded values.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.*;
import com.lt.zhongshangliancai.ui.login.ForgetPasswordActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.main.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The login password reset by SMS from the sign-in screen, the trade password and the login password change. */
public class PasswordsTest extends HomeTestCase {

    /**
     * Field orders that submit fills: phone, code, new password, confirmation for the reset form;
     * code, new password, confirmation for the password form.
     */
    private static final int[] FORGET = {R.id.et_phone, R.id.et_code, R.id.et_password, R.id.et_password_again};
    private static final int[] RESET = {R.id.et_code, R.id.et_reset_npassword, R.id.et_reset_cpassword};

    private String stored(String phone, String key) {
        return merchant(phone).get(key).getAsString();
    }

    /** Fills the fields ids of screen with values, submits with button and returns the toast. */
    private String submit(Activity screen, int[] ids, int button, String... values) throws Exception {
        for (int i = 0; i < ids.length; i++) {
            type(screen, ids[i], values[i]);
        }
        return toastOf(screen, button);
    }

    @Test
    public void aForgottenLoginPasswordIsResetBySmsCodeAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = openStarted(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13800000001");
        // Uses the code the server issued; the countdown view then shows, which the next assertion
        // checks.
        String code = smsCode(forget, R.id.tv_get_code, "13800000001");
        settle();
        assertEquals(View.VISIBLE, forget.findViewById(R.id.tv_time).getVisibility());

        // The reset closes the form and stores the new password on the server.
        assertEquals("修改成功", submit(forget, FORGET, R.id.tv_ok, "13800000001", code, "654321", "654321"));
        assertTrue(forget.isFinishing());
        assertEquals("654321", stored("13800000001", "password"));
        // Signs in through the real sign-in screen with the new password and passes once the app
        // counts as signed in.
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        waitUntil(GlobalFun::isLogin);
    }

    @Test
    public void theForgottenPasswordFormChecksItsFieldsAndTheCode() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Asking for a code with an empty phone is refused before any request.
        assertEquals("手机号不能为空", toastOf(forget, R.id.tv_get_code));
        // Each row is phone, code, password, confirmation, then the expected toast, in the order
        // the screen checks them; for example "12345" has five characters and is refused as too
        // short.
        String[][] cases = {{"", "1", "654321", "654321", "手机号不能为空"}, {"13800000001", "", "654321", "654321", "验证码不能为空"},
                {"13800000001", "1", "", "", "密码不能为空"}, {"13800000001", "1", "12345", "12345", "密码不能少于6位"},
                {"13800000001", "1", "654321", "", "确认不能为空"}, {"13800000001", "1", "654321", "654322", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            assertEquals(c[4], submit(forget, FORGET, R.id.tv_ok, c));
        }
        // With a real code issued, a wrong code is refused, and the right code with the
        // unregistered 13900000000 is refused as well.
        String code = smsCode(forget, R.id.tv_get_code, "13800000001");
        assertEquals("验证码错误", submit(forget, FORGET, R.id.tv_ok, "13800000001", wrong(code), "654321", "654321"));
        assertEquals("该手机号未注册", submit(forget, FORGET, R.id.tv_ok, "13900000000", code, "654321", "654321"));
        assertFalse(forget.isFinishing());
        // The seeded password is untouched after every refusal.
        assertEquals("123456", stored("13800000001", "password"));
    }

    @Test
    public void setsTheTradePasswordThenChangesTheLoginPasswordAndSignsInAgain() throws Exception {
        // Merchant 13800000002 starts with payment-code state 1, which the main screen must load
        // first; it becomes 2 once the trade password is set.
        signIn("13800000002");
        MainActivity main = main();
        waitUntil(() -> GlobalFun.getIsPaymentCode() == 1);
        click(tab(main, MineFragment.class), R.id.iv_set);
        click(openStarted(AccountActivity.class), R.id.fl_change_password);
        ChangePasswordActivity change = openStarted(ChangePasswordActivity.class);

        click(change, R.id.fl_deal);
        ResetPasswordActivity trade = openStarted(ResetPasswordActivity.class);
        assertEquals("设置交易密码", text(trade, R.id.title));
        assertEquals("13800000002", text(trade, R.id.tv_phone));
        String code = smsCode(trade, R.id.tv_get_code, "13800000002");
        assertEquals("设置成功", submit(trade, RESET, R.id.tv_reset_load, code, "1122334", "112233"));
        assertTrue(trade.isFinishing());
        assertEquals("112233", stored("13800000002", "tpassword"));
        assertEquals(2, GlobalFun.getIsPaymentCode());

        // The change-password screen is still open, so the test taps its login entry next.
        click(change, R.id.fl_login);
        ResetPasswordActivity login = openStarted(ResetPasswordActivity.class);
        assertEquals("修改登录密码", text(login, R.id.title));
        code = smsCode(login, R.id.tv_get_code, "13800000002");
        assertEquals("修改成功", submit(login, RESET, R.id.tv_reset_load, code, "abcdef", "abcdef"));
        // A changed login password signs out: sign-in screen started, main finishing, login state
        // cleared.
        started(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(GlobalFun.isLogin());
        assertEquals("abcdef", stored("13800000002", "password"));
    }

    @Test
    public void thePasswordFormChecksItsFieldsAndTheCode() throws Exception {
        signIn("13800000001");
        // Opens the form directly with type 1; the seeded tpassword still being "135790" at the
        // end shows this form did not change it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("type", 1);
        ResetPasswordActivity trade = open(ResetPasswordActivity.class, intent);
        // Each row is code, new password, confirmation, then the expected toast, in the form's
        // check order.
        String[][] cases = {{"", "112233", "112233", "请输入验证码"}, {"1", "", "", "请输入新密码"},
                {"1", "11223", "11223", "密码不能少于6位"}, {"1", "112233", "", "请输入再次确认新密码"},
                {"1", "112233", "112234", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            assertEquals(c[3], submit(trade, RESET, R.id.tv_reset_load, c));
        }
        String code = smsCode(trade, R.id.tv_get_code, "13800000001");
        assertEquals("验证码错误", submit(trade, RESET, R.id.tv_reset_load, wrong(code), "112233", "112233"));
        assertFalse(trade.isFinishing());
        assertEquals("135790", stored("13800000001", "tpassword"));
    }
}
