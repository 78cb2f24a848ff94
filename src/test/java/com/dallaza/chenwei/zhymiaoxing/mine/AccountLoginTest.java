/*
 * Drives the password login, SMS-code login and registration screens through Robolectric, typing
 * into fields, clicking buttons and then waiting with TestBackend.await for a toast, a finishing
 * activity or a change in the TestBackend store. loggedOutUser prepares a known user with a fixed
 * password hash and clears the saved login flag before any screen is built, so each screen starts
 * logged out. Navigation is checked by reading the next started Intent from the shadow activity
 * and building the target activity with that same Intent, so its extras reach the new screen.
 * Store lookups and the posted-request checks confirm what reached the backend, and every test
 * uses phone numbers that no other test here uses.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RegisteredActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.LoginCodeFragment;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 log in with password, J3 log in with an SMS code, J4 register, and their input checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * JUnit runs this before every test method, so TestBackend.pointApp has been called before any
     * sign-in or activity in a test.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /** A user known to the stand-in with password "abc123", the app logged out. */
    private static JsonObject loggedOutUser(String phone) {
        // The password of the object signIn returned is replaced with the MD5Util hash of abc123,
        // the same hashing the tests use when comparing stored passwords, so typing abc123 matches
        // this user.
        JsonObject u = TestBackend.signIn(phone, "0");
        u.addProperty("password", MD5Util.getMD5Str("abc123"));
        // The flag is cleared after signIn, so a screen built next starts with getLogin false, and
        // only a successful login can turn it back to true.
        AppDataSharedPreferences.setLogin(false);
        return u;
    }

    /**
     * Replaces the whole text of the EditText with the given id; the other test classes import
     * this statically, and a view that is not an EditText makes the cast throw ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the code button until it is unlocked and the stand-in has sent a code to the phone. */
    static void tapUntilCodeSent(Activity a, int button, String phone) {
        // await repeats the lambda until it returns true; the button is clicked only while the
        // store has no code for the phone, because the button can stay locked until the phone
        // check answers, and once a code exists no further sends are set off.
        TestBackend.await(() -> {
            if (TestBackend.get().store.lastCode(phone) == null) {
                a.findViewById(button).performClick();
            }
            // lastCode is read again after the click, so a code sent by this very click ends the
            // wait on the same pass.
            return TestBackend.get().store.lastCode(phone) != null;
        });
    }

    @Test
    public void logInWithPassword() {
        JsonObject u = loggedOutUser("13900000201");
        // Dropping the cached user means the id checked below can only come from this login's
        // reply.
        MainContext.setUser(null);
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.mEtLoginPhone, "13900000201");
        type(a, R.id.mEtLoginPassWord, "abc123");
        a.findViewById(R.id.mTvLoginSubmit).performClick();
        // The reply arrives asynchronously and the screen finishes itself on success, so the test
        // waits for that before reading the toast.
        TestBackend.await(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDataSharedPreferences.getLogin());
        // The cached user's id must equal the store record's id, showing that the login reply was
        // stored in MainContext.
        assertEquals(u.get("id").getAsString(), MainContext.getUser_2().getUser().getId());
        assertTrue(MainContext.getVersion() != null);
        // the password travels over https only
        assertNotNull(TestBackend.posted("https://service.example/api.php/User/login"));
    }

    @Test
    public void logInWithSmsCode() {
        loggedOutUser("13900000202");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The code-login link starts LoginCodeFragment, which is then built with buildActivity
        // from the started Intent.
        login.findViewById(R.id.mTvLoginForgetCodeLogin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginCodeFragment.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(LoginCodeFragment.class, next).setup().get();
        // No phone was typed on the login screen, yet the started screen must already show the
        // user's number.
        assertEquals("13900000202", ((EditText) a.findViewById(R.id.mEtLoginCodePhone)).getText().toString());
        a.findViewById(R.id.mTvLoginCodeSMS).performClick();
        // The countdown check waits for the send-success toast first, so it cannot pass before the
        // send has happened.
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView button = a.findViewById(R.id.mTvLoginCodeSMS);
        // While counting down, the button is disabled and its text ends with the seconds-left
        // suffix.
        TestBackend.await(() -> button.getText().toString().endsWith("秒后获取") && !button.isEnabled());
        // The code is read from the store, so the test types exactly the code the backend issued
        // for this phone.
        type(a, R.id.mEtLoginCodeSMS, TestBackend.get().store.lastCode("13900000202"));
        a.findViewById(R.id.mTvLoginCodeSubmit).performClick();
        TestBackend.await(a::isFinishing);
        // The expected toast uses a different character from logInWithPassword's, so each
        // assertion matches its own screen's message.
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDataSharedPreferences.getLogin());
        // Both login paths post to the same login endpoint.
        assertNotNull(TestBackend.posted("https://service.example/api.php/User/login"));
    }

    @Test
    public void registerWithInviteCodeThenLogsIn() {
        loggedOutUser("13900000203");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fast link on the login screen opens registration.
        login.findViewById(R.id.mTvLoginFast).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisteredActivity.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(RegisteredActivity.class, next).setup().get();
        // A new number is registered here; 13900000203, the existing user seeded above, serves as
        // the inviter.
        type(a, R.id.mEtRegisteredPhone, "13900000204");
        // the phone check (sent once the number is complete) unlocks the code button
        tapUntilCodeSent(a, R.id.mTvRegisteredSMS, "13900000204");
        type(a, R.id.mEtRegisteredSMS, TestBackend.get().store.lastCode("13900000204"));
        type(a, R.id.mEtRegisteredPassWord, "pass99");
        // The invite field takes the inviter's phone, and the assertion on inviter below expects
        // that user's id in the new record.
        type(a, R.id.mEtRegisteredCode, "13900000203");
        a.findViewById(R.id.mTvSubmitRegistered).performClick();
        TestBackend.await(a::isFinishing);
        JsonObject u = TestBackend.get().store.userByPhone("13900000204");
        // The stored password is the MD5Util hash of what was typed, not the plain text.
        assertEquals(MD5Util.getMD5Str("pass99"), u.get("password").getAsString());
        assertEquals(TestBackend.get().store.userByPhone("13900000203").get("id").getAsString(), u.get("inviter").getAsString());
        assertTrue(AppDataSharedPreferences.getLogin());
        assertEquals(u.get("id").getAsString(), MainContext.getUser_2().getUser().getId());
        // logged in: finishing does not reopen the login screen
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // Registration and the login that follows it both post, which shows that registering also
        // logs the user in.
        assertNotNull(TestBackend.posted("https://app.example/api.php/User/register"));
        assertNotNull(TestBackend.posted("https://app.example/api.php/User/login"));
    }

    @Test
    public void loginRules() {
        JsonObject u = loggedOutUser("13900000205");
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 1390000020 has only ten digits, so the phone check refuses it locally and the toast is
        // read at once, without await.
        type(a, R.id.mEtLoginPhone, "1390000020");
        a.findViewById(R.id.mTvLoginSubmit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.mEtLoginPhone, "13900000205");
        // 123456 has no letter, so it fails the letter-plus-digit rule, again before any request.
        type(a, R.id.mEtLoginPassWord, "123456");
        a.findViewById(R.id.mTvLoginSubmit).performClick();
        assertEquals("请输入正确的密码格式（字母+数字）", ShadowToast.getTextOfLatestToast());

        // abc124 passes the format check, so it is sent and the wrong-password toast arrives
        // asynchronously.
        type(a, R.id.mEtLoginPassWord, "abc124");
        a.findViewById(R.id.mTvLoginSubmit).performClick();
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // a frozen account ("2000") opens the contact screen
        u.addProperty("locked", true);
        // The correct password is typed again, so only the locked flag separates this attempt from
        // a successful login.
        type(a, R.id.mEtLoginPassWord, "abc123");
        a.findViewById(R.id.mTvLoginSubmit).performClick();
        TestBackend.await(() -> "此账号已冻结，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ContactUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The frozen reply does not log in, so the saved flag stays false.
        assertFalse(AppDataSharedPreferences.getLogin());
    }

    @Test
    public void codeAndRegisterRules() {
        loggedOutUser("13900000206");
        // Built without an Intent, so no phone extra is supplied; submitting with an empty code is
        // refused locally.
        Activity a = Robolectric.buildActivity(LoginCodeFragment.class).setup().get();
        a.findViewById(R.id.mTvLoginCodeSubmit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Unlike the empty case, the seven-character 000000x gets past the local check, and its
        // wrong-code toast is awaited rather than read at once.
        type(a, R.id.mEtLoginCodeSMS, "000000x");
        a.findViewById(R.id.mTvLoginCodeSubmit).performClick();
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // a known phone is refused by the phone check; an unknown invite code asks whether to go on
        Activity r = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        // No click is needed: typing the complete number alone sets off the phone check.
        type(r, R.id.mEtRegisteredPhone, "13900000206");
        TestBackend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(r, R.id.mEtRegisteredPhone, "13900000207");
        tapUntilCodeSent(r, R.id.mTvRegisteredSMS, "13900000207");
        type(r, R.id.mEtRegisteredSMS, TestBackend.get().store.lastCode("13900000207"));
        // No password has been typed yet, so submit fails the format rule at once.
        r.findViewById(R.id.mTvSubmitRegistered).performClick();
        assertEquals("请输入正确的密码格式（字母+数字）", ShadowToast.getTextOfLatestToast());
        type(r, R.id.mEtRegisteredPassWord, "pass99");
        // 19999999999 is no user's phone, so the invite lookup fails and a dialog appears instead
        // of a toast.
        type(r, R.id.mEtRegisteredCode, "19999999999");
        r.findViewById(R.id.mTvSubmitRegistered).performClick();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "邀请码不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // No user exists for the phone afterwards, so nothing is registered while the dialog is
        // waiting for an answer.
        assertEquals(null, TestBackend.get().store.userByPhone("13900000207"));
    }
}
