/*
 * Tests the settings screen and each screen it opens. The static open helper taps a row, checks
 * that the started Intent names the expected class, then builds that activity from the same
 * Intent, so nested screens can be reached one after another. The language test changes a stored
 * preference; languageBefore keeps the old value and tearDown puts it back, so later tests in the
 * same JVM start from the same language. Other tests use Glide's disk cache through reflection,
 * the clipboard, a permission request, and a plain HTTP client against the backend's port.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dallaza.chenwei.zhymiaoxing.AppStartTest;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.debugTool.DebugJobsTest;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MoreLanguageAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PassWordSetting;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePasswordActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettingActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.UserProtoolActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen and what it opens: J13 log out, J14 clear the image cache, J15 language, J16 the password
 * menu, J17 the agreements and their pages, J18 contact us.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp();
    }

    /** The language the preferences held before the language test: put back after it, for the tests after it. */
    private String languageBefore;

    @After
    public void tearDown() {
        // Only the language test sets languageBefore, so after other tests the preference is left
        // as it is.
        if (languageBefore != null) {
            AppDataSharedPreferences.setLanguage(languageBefore);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(Activity from, int row, Class<?> expected) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // A tap that starts nothing leaves next null, so this line fails with a
        // NullPointerException rather than an assertion error.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity((Class<? extends Activity>) expected, next).setup().get();
    }

    @Test
    public void logOut() {
        TestBackend.signIn("13900000301", "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mLayoutMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.mTvMineStockName);
        TestBackend.await(() -> "用户0301".equals(name.getText().toString()));
        // MainActivity may start other screens on its own; those Intents are drained so that open
        // reads the settings Intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what MainActivity started on its own
        }
        Activity a = SettingsTest.open(main, R.id.mIvMineSetting, SettingActivity.class);
        // The token is read before quitting because logout clears it locally, and the server check
        // at the end needs it.
        String token = MainContext.getToken();
        a.findViewById(R.id.mLayoutSettingQuit).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出当前账户吗？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work that follows the confirm run before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout clears the login flag, the token and the cached user, and it closes the settings
        // screen.
        assertFalse(AppDataSharedPreferences.getLogin());
        assertEquals("", MainContext.getToken());
        assertEquals(null, MainContext.getUser_2());
        assertTrue(a.isFinishing());
        // the Mine tab is reset at once
        assertEquals("未登录", name.getText().toString());
        // and the server ends the token
        TestBackend.await(() -> TestBackend.get().store.userByToken(token) == null);
    }

    @Test
    public void clearImageCache() throws Exception {
        TestBackend.signIn("13900000302", "0");
        // Glide and its disk cache are singletons of the JVM: start them afresh for this app, as a new process would
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The wrapper is a static field; nulling it makes the next use build a new cache for this
        // test's directory.
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        File dir = Glide.getPhotoCacheDir(ctx);
        // One 4096-byte file: 4096 / 1024 = 4, shown as 4.00KB.
        Files.write(new File(dir, "cached.0").toPath(), new byte[4096]);
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = a.findViewById(R.id.mTvSettingCleanCount);
        assertEquals("4.00KB", size.getText().toString());
        // After clearing, the size label reads 0.00KB at once, with no wait.
        a.findViewById(R.id.mLayoutCleanSetting).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00KB", size.getText().toString());
    }

    @Test
    @Config(shadows = DebugJobsTest.RestartStopsHere.class)
    public void switchToTraditionalChinese() {
        TestBackend.signIn("13900000303", "0");
        // Saved before the change so that tearDown can restore it.
        languageBefore = AppDataSharedPreferences.getLanguage();
        // Starting from language 1 makes picking traditional a real change, since that choice is
        // saved as 0.
        AppDataSharedPreferences.setLanguage("1");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity a = open(setting, R.id.mLayoutSwitch, MoreLanguageAct.class);
        a.findViewById(R.id.mLayoutTraditional).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // saving restarts the app: MainActivity on a new task, then the process ends (stopped at its kill here)
        // the header's right view container ("完成") holds the click listener
        View done = a.findViewById(R.id.mTvMoreLanguageRight);
        while (!done.hasOnClickListeners()) {
            done = (View) done.getParent();
        }
        // The RestartStopsHere shadow throws IllegalStateException where the process would end.
        // The preference and the restart Intent are both written before that throw, which is why
        // the next lines can check them.
        assertThrows(IllegalStateException.class, done::performClick);
        assertEquals("0", AppDataSharedPreferences.getLanguage());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK clears the old screens from the task, so the app comes back fresh.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the screen now opens in traditional characters
        Activity again = Robolectric.buildActivity(MoreLanguageAct.class).setup().get();
        assertTrue(AppStartTest.texts(again.getWindow().getDecorView()).contains("語言設置"));
    }

    @Test
    public void passwordMenu() {
        TestBackend.signIn("13900000304", "0");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity menu = open(setting, R.id.mLayoutSettingFeedback, PassWordSetting.class);
        Activity login = open(menu, R.id.mLayoutAccountSecurityLoginPassWord, ReplacePasswordActivity.class);
        // The login-password screen shows the signed-in phone number.
        assertTrue(AppStartTest.texts(login.getWindow().getDecorView()).contains("13900000304"));
        // no real name yet: the pay password row asks for it first
        open(menu, R.id.mLayoutAccountSecurityPayPassWord, PersonCertificationActivity.class);
        // The cached user is changed and saved back, so the menu sees an authenticated user on the
        // next tap.
        com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean u = MainContext.getUser_2();
        u.getUser().setAuthentication("ok");
        MainContext.setUser(u);
        // The same row, now with authentication set, leads to the pay-password screen.
        open(menu, R.id.mLayoutAccountSecurityPayPassWord, ReplacePayPassWordActivity.class);
    }

    @Test
    public void agreementsAndTheirPages() throws Exception {
        TestBackend.signIn("13900000305", "0");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity list = open(setting, R.id.mLayoutUserAgreement, UserProtoolActivity.class);
        // Each agreement row's page class is read from its Intent, so the rows may open different
        // activities.
        int[] rows = {R.id.mLayoutPersonProtocol, R.id.mLayoutUserPersonAlert, R.id.mLayoutRiskAlert,
                R.id.mLayoutBuyAndSellRule, R.id.mLayoutMeetRules};
        for (int row : rows) {
            list.findViewById(row).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The URL is whatever the page's WebView last loaded.
            String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
            // the stand-in serves the page under the same path
            String path = URI.create(url).getRawPath();
            HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create("http://127.0.0.1:" + TestBackend.get().port() + path)).build(), HttpResponse.BodyHandlers.ofString());
            // Every page must answer 200 and contain an h3 heading.
            assertEquals(url, 200, r.statusCode());
            assertTrue(r.body(), r.body().contains("<h3>"));
        }
    }

    @Test
    public void contactUsCopiesAndCalls() {
        Activity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The version label reads V1.0.0.
        assertTrue(AppStartTest.texts(a.getWindow().getDecorView()).contains("V1.0.0"));
        // The first copy row puts the shown text on the clipboard and shows a toast.
        a.findViewById(R.id.mLayoutSendQQ).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) a.findViewById(R.id.mTvContactUsQQ)).getText().toString(), cb.getText().toString());
        // The mail row replaces the clipboard with the shown address.
        a.findViewById(R.id.mLayoutSendMail).performClick();
        assertEquals(((TextView) a.findViewById(R.id.mTvContactUsMail)).getText().toString(), cb.getText().toString());
        // the first tap asks for the call permission (a call without it would throw); once granted, the tap calls
        a.findViewById(R.id.mLayoutCallPhone).performClick();
        // Without the permission, the first tap only asks for CALL_PHONE, which shows up as the
        // platform's permission-request Intent.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, the same tap starts ACTION_CALL with a tel: URI built from the shown
        // number.
        a.findViewById(R.id.mLayoutCallPhone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + ((TextView) a.findViewById(R.id.mTvContactUsPhone)).getText(), call.getData().toString());
        // The number must not be empty, or the tel: check above would also pass for a blank label.
        assertNotEquals("", ((TextView) a.findViewById(R.id.mTvContactUsPhone)).getText().toString());
    }
}
