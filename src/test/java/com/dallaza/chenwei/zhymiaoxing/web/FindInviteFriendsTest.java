/*
 * Robolectric tests of InviteFriendsActivity's page and its JavaScript bridge. open signs in a
 * user by phone, builds the activity, and keeps the WebView shadow and the object registered under
 * "android", so the tests call the bridge as the page's button would. Well-formed share parameters
 * open a popup share sheet, where the WeChat option shows a failure toast and closes the sheet.
 * Malformed parameters show a toast and open no popup at all. tearDown logs out in shared
 * preferences after each test.
 */
package com.dallaza.chenwei.zhymiaoxing.web;

import android.widget.PopupWindow;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 邀请好友: the invite page of the user, whose share button opens the share sheet (the share SDK stand-in never shares). */
@RunWith(RobolectricTestRunner.class)
public class FindInviteFriendsTest {
    /**
     * Both fields are set by open at the start of each test.
     */
    private ShadowWebView page;
    private InviteFriendsActivity.JsInteration js;

    @After
    public void tearDown() {
        // Clears the stored login and user so the next test starts logged out.
        AppDataSharedPreferences.setLogin(false);
        AppDataSharedPreferences.setUser("");
    }

    private void open(String phone) {
        // The balance "0" is irrelevant to these tests.
        TestBackend.signIn(phone, "0");
        InviteFriendsActivity act = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        page = shadowOf((android.webkit.WebView) act.findViewById(R.id.mWebView));
        // Fetches the bridge object the activity registered on the WebView under the name
        // "android".
        js = (InviteFriendsActivity.JsInteration) page.getJavascriptInterface("android");
    }

    @Test
    public void invitePageSharesThroughTheShareSheet() throws Exception {
        open("13900001803");
        String url = page.getLastLoadedUrl();
        // The page URL is https and ends with the code path whose id is the user's phone.
        assertTrue(url, url.startsWith("https://") && url.endsWith("/api.php/Details/code?id=13900001803"));
        // The URL is fetched for real, and the page must show the phone as the 邀请码.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("邀请码：13900001803"));

        // the page's share button calls the bridge
        js.shareInvite("{\"url\":\"http://app.invite.example/reg?code=13900001803\",\"title\":\"邀请好友\","
                + "\"detailTitle\":\"注册即得奖励\",\"imgUrl\":\"\"}");
        // The popup is polled for with await rather than read at once.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.mLayoutWeChart).performClick();
        // Choosing WeChat must toast the failure and dismiss the sheet.
        assertEquals("分享失败分享平台不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void badShareParametersAreToldAndOpenNoSheet() {
        open("13900001804");
        // "分享" is not JSON, so the bridge gets unusable parameters.
        js.shareInvite("分享");
        TestBackend.await(() -> "分享参数异常".equals(ShadowToast.getTextOfLatestToast()));
        // No popup window was ever shown, not even a closed one.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
