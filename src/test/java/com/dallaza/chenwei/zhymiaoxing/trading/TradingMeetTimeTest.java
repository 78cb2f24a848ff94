/*
 * Checks MeetTimeActivity, which loads a meeting-form web page built from the intent's id and the
 * session token and registers a JavaScript bridge named android. The test calls the bridge's
 * methods directly, as the page would, reads the activity each one starts, and checks whether the
 * form closes. A second test checks the header's right button.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetDetailAct;
import com.dallaza.chenwei.zhymiaoxing.protocol.MeetRulesActivity;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.MeetTimeActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dm.ui.widget.TitleHeaderBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 填写约见单: the form page with the user's token; the page's calls open the rules and, on submit, the meeting
 * order; the header opens the help page.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingMeetTimeTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void formPageCarriesTheTokenAndItsCallsOpenRulesAndTheOrder() {
        // Signing in first gives MainContext a real token, which the URL must carry.
        TestBackend.signIn("13800016061", "0.00");
        Intent host = new Intent().putExtra("id", "3");                 // as MeetTimeActivity.showClass sends it
        Activity act = Robolectric.buildActivity(MeetTimeActivity.class, host).setup().get();
        WebView web = act.findViewById(R.id.mWebMeet);
        // The whole URL is compared, so the order id, token, fontStyle must be kept.
        assertEquals(Config.serverWeb + "/yuyue/index.html?id=3&token=" + MainContext.getToken() + "&fontStyle=0",
                shadowOf(web).getLastLoadedUrl());

        // The object registered under the name android is the page's bridge; calling it directly
        // needs no JavaScript to run.
        MeetTimeActivity.JsInteration page = (MeetTimeActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");
        page.webYuejian();
        assertEquals(MeetRulesActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The rules open on top of the form, which stays open to come back to.
        assertFalse(act.isFinishing());

        page.webSubmit("{\"id\":\"77\"}");
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MeetDetailAct.class.getName(), next.getComponent().getClassName());
        // The page's JSON is handed on whole as the id extra, not parsed.
        assertEquals("{\"id\":\"77\"}", next.getStringExtra("id"));
        // Submitting closes the form behind the meeting-detail screen.
        assertTrue(act.isFinishing());
    }

    @Test
    public void headerOpensTheHelpPage() {
        // Without a sign-in, the token written into the URL is -1.
        Activity act = Robolectric.buildActivity(MeetTimeActivity.class, new Intent().putExtra("id", "3")).setup().get();
        assertTrue(shadowOf((WebView) act.findViewById(R.id.mWebMeet)).getLastLoadedUrl().endsWith("id=3&token=-1&fontStyle=0"));
        ((TitleHeaderBar) act.findViewById(R.id.lib_common_bar)).getRightViewContainer().performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), next.getComponent().getClassName());
        // Only the extras' text is searched, so the help address may sit under any key.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains(Config.serverWeb + "/yuyue/help.html"));
    }
}
