/*
 * Opens the agreements list, taps the buyer-beware entry, and builds UserPersonAlert from the
 * intent that was started, then checks its WebView. In the default language the page is visible at
 * once, and the loaded URL is fetched directly to check the letter's text. With language 0 the
 * WebView stays hidden until its client's onPageFinished runs, after which the last loaded content
 * carries a font-face rule.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.UserProtoolActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 买者自负承诺函, opened from the agreements list: the letter's page from the backend, in simplified or traditional Chinese. */
@RunWith(RobolectricTestRunner.class)
public class FindBuyerBewareTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @After
    public void tearDown() {
        // The language is a stored preference that outlives each test, so it is reset to -1 to
        // keep language 0 out of the next test.
        AppDataSharedPreferences.setLanguage("-1");
    }

    @Test
    public void agreementsListOpensTheBuyerBewareLetter() throws Exception {
        WebView web = openLetter();
        assertEquals(View.VISIBLE, web.getVisibility());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/api.php/Protocol/userconceitprotocol"));
        // Fetches the same URL the WebView loaded, because Robolectric's WebView renders nothing,
        // to check the text the backend serves.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("买者自负承诺函") && html.contains("本人已了解交易风险，自愿承担交易结果。"));
    }

    @Test
    public void inTraditionalChineseTheLetterShowsOnceItsFontIsSet() {
        AppDataSharedPreferences.setLanguage("0");
        WebView web = openLetter();
        assertEquals(View.GONE, web.getVisibility());
        ShadowWebView page = shadowOf(web);
        // Robolectric never finishes a page load itself, so the client's onPageFinished is called
        // by hand to trigger the visibility change.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // After the callback, the last load is the content with the injected font rule, so the
        // rule appears in that string.
        assertTrue(page.getLastLoadedUrl().contains("@font-face{font-family:MyWebFont"));
    }

    private WebView openLetter() {
        Activity list = Robolectric.buildActivity(UserProtoolActivity.class).setup().get();
        list.findViewById(R.id.mLayoutUserPersonAlert).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UserPersonAlert.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch the started intent, so it is replayed into a new
        // UserPersonAlert built by hand.
        return Robolectric.buildActivity(UserPersonAlert.class, next).setup().get().findViewById(R.id.mWebView);
    }
}
