/*
 * Exercises password recovery from the login screen, changing the login password and setting the
 * pay password from the account security screen, and the local input checks on both password
 * screens. Each flow fetches an SMS code with getCode, types the code the TestBackend store issued
 * for that phone, submits, and waits for the success toast. It then compares the hash held by the
 * store or the signed-in user with MD5Util applied to the typed password. ReplacePasswordActivity
 * serves both recovery and change, and the title it shows and whether its phone field can take
 * focus tell which mode it opened in.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.AccountSecurityActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePasswordActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dallaza.chenwei.zhymiaoxing.mine.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 forgot password, J6 change the login password, J7 set / change the pay password, and their input checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    /**
     * JUnit runs this before every test method, so TestBackend.pointApp has been called before
     * each test signs in.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /**
     * Clicks the code button, waits for the send-success toast, then asserts that the store holds
     * a code for the phone; callers read that code with lastCode right after.
     */
    private static void getCode(Activity a, int button, String phone) {
        a.findViewById(button).performClick();
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.get().store.lastCode(phone) != null);
    }

    @Test
    public void forgotPasswordFromLogin() {
        TestBackend.signIn("13900000401", "0");
        // signIn followed by clearing the flag leaves a known user while the app is logged out,
        // the state in which the login screen offers its forgot link.
        AppDataSharedPreferences.setLogin(false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.mTvLoginForgetPassWord).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ReplacePasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(ReplacePasswordActivity.class, next).setup().get();
        // Opened from the login screen, the shared password screen shows the forgot-password
        // title.
        assertEquals("忘记密码", ((TextView) a.findViewById(R.id.mTvReplacePassOldtitle)).getText().toString());
        type(a, R.id.mEtReplacePassOldPhone, "13900000401");
        getCode(a, R.id.mTvReplacePassObtainCode, "13900000401");
        type(a, R.id.mEtReplacePassCode, TestBackend.get().store.lastCode("13900000401"));
        type(a, R.id.mEtReplaceNewPass, "newpass1");
        a.findViewById(R.id.mTvReplacePassSubmit).performClick();
        TestBackend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5Util.getMD5Str("newpass1"),
                TestBackend.get().store.userByPhone("13900000401").get("password").getAsString());
        // On success the screen starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the new password travels over https only
        assertNotNull(TestBackend.posted("https://app.api-host.example/api.php/User/findPassword"));
    }

    @Test
    public void changeLoginPasswordFromAccountScreen() {
        TestBackend.signIn("13900000402", "0");
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        Activity a = SettingsTest.open(account, R.id.mLayoutAccountSecurityLoginPassWord, ReplacePasswordActivity.class);
        // Reached from the account screen, the same activity shows the change-password title
        // instead.
        assertEquals("更换登录密码", ((TextView) a.findViewById(R.id.mTvReplacePassOldtitle)).getText().toString());
        // the cached phone is filled in and locked
        TextView phone = a.findViewById(R.id.mEtReplacePassOldPhone);
        assertEquals("13900000402", phone.getText().toString());
        // The cached phone cannot take focus, so the user cannot edit it in this mode.
        assertFalse(phone.isFocusable());
        getCode(a, R.id.mTvReplacePassObtainCode, "13900000402");
        type(a, R.id.mEtReplacePassCode, TestBackend.get().store.lastCode("13900000402"));
        type(a, R.id.mEtReplaceNewPass, "other22");
        a.findViewById(R.id.mTvReplacePassSubmit).performClick();
        TestBackend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5Util.getMD5Str("other22"),
                TestBackend.get().store.userByPhone("13900000402").get("password").getAsString());
        // logged out locally afterwards
        assertFalse(AppDataSharedPreferences.getLogin());
        // Changing and recovering the password both post to the same findPassword endpoint.
        assertNotNull(TestBackend.posted("https://app.api-host.example/api.php/User/findPassword"));
    }

    @Test
    public void setThenChangePayPassword() {
        JsonObject u = TestBackend.signIn("13900000403", "0");
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        Activity a = SettingsTest.open(account, R.id.mLayoutAccountSecurityPayPassWord, ReplacePayPassWordActivity.class);
        assertEquals("设置支付密码", ((TextView) a.findViewById(R.id.mTvReplacePayOldTitle)).getText().toString());
        getCode(a, R.id.mTvReplacePayObtainCode, "13900000403");
        type(a, R.id.mEtReplacePayCode, TestBackend.get().store.lastCode("13900000403"));
        type(a, R.id.mEtReplaceNewPay, "135790");
        a.findViewById(R.id.mTvReplacePaySubmit).performClick();
        TestBackend.await(() -> "支付密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // u is the object signIn returned, and its payPasswordValue must now hold the MD5Util hash
        // of 135790.
        assertEquals(MD5Util.getMD5Str("135790"), u.get("payPasswordValue").getAsString());
        assertTrue(MainContext.getUser_2().getUser().isPayPassword());
        assertTrue(a.isFinishing());
        // the next visit changes it
        Activity again = Robolectric.buildActivity(ReplacePayPassWordActivity.class).setup().get();
        assertEquals("修改支付密码", ((TextView) again.findViewById(R.id.mTvReplacePayOldTitle)).getText().toString());
    }

    @Test
    public void passwordRules() {
        TestBackend.signIn("13900000404", "0");
        // Built directly with a type extra of 1 and an empty phone extra, so the test types the
        // phone itself.
        Activity a = Robolectric.buildActivity(ReplacePasswordActivity.class,
                new Intent().putExtra("type", 1).putExtra("phone", "")).setup().get();
        // 23900000404 has eleven digits but starts with 2, and the phone check still refuses it.
        type(a, R.id.mEtReplacePassOldPhone, "23900000404");
        a.findViewById(R.id.mTvReplacePassSubmit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtReplacePassOldPhone, "13900000404");
        // 1234567 has seven digits and is refused; the six-digit 123456 typed next gets past this
        // check.
        type(a, R.id.mEtReplacePassCode, "1234567");
        a.findViewById(R.id.mTvReplacePassSubmit).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtReplacePassCode, "123456");
        // abcdef has no digit, so it fails the letter-plus-digit rule.
        type(a, R.id.mEtReplaceNewPass, "abcdef");
        a.findViewById(R.id.mTvReplacePassSubmit).performClick();
        assertEquals("请输入正确的密码格式（字母+数字）", ShadowToast.getTextOfLatestToast());
        // a wrong code shows the server's message and leaves the password
        type(a, R.id.mEtReplaceNewPass, "abc123");
        // Every local check now passes, so the request is sent and the server's wrong-code toast
        // is awaited.
        a.findViewById(R.id.mTvReplacePassSubmit).performClick();
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password keeps the value it had before the submit.
        assertEquals("x", TestBackend.get().store.userByPhone("13900000404").get("password").getAsString());

        Activity pay = Robolectric.buildActivity(ReplacePayPassWordActivity.class).setup().get();
        type(pay, R.id.mEtReplacePayCode, "123456");
        // 12345 is one digit short of the six required, so the pay screen refuses it locally.
        type(pay, R.id.mEtReplaceNewPay, "12345");
        pay.findViewById(R.id.mTvReplacePaySubmit).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
    }
}
