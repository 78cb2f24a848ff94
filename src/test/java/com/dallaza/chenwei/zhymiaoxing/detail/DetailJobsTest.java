/*
 * Exercises the detail screens, whose content is web pages, under Robolectric, where the WebView
 * shadow only records the URLs it is given. The page helper fetches the last loaded URL itself to
 * check what the backend serves there. The tap helper feeds a link to the screen's own
 * WebViewClient and reports which activity it started. The js helper finds the object registered
 * as "android" and calls a method on it by name through reflection. setUp logs the app out before
 * every test, so each screen is first seen logged out; tests that need a user sign in partway and
 * build a fresh activity.
 */
package com.dallaza.chenwei.zhymiaoxing.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebViewKLine;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDreamDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailFilmDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.dream.presention.DreamInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmPlanActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmProfitInfoActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetDetailAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.MeetRulesActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail pages: stock, film and dream web pages with their app: links, the generic web page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
        // Clears any login that an earlier test's signIn left in the preferences.
        AppDataSharedPreferences.setLogin(false);
    }

    /** What the page at the web view's URL shows, fetched from the stand-in as the web view would. */
    public static String page(WebView web) {
        // The URL is opened with the JVM's default networking, which follows the proxy and
        // trust-store properties TestBackend set, so the screens' configured host names reach the
        // local backend.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A link tapped in the page, as the web view hands it to the screen. */
    private static String tap(Activity a, WebView web, String url) {
        // The screen's own WebViewClient decides what the link does; a started activity is the
        // only effect the test sees.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Intent i = shadowOf(a).getNextStartedActivity();
        // A null result means the link started nothing; since getNextStartedActivity removes what
        // it returns, each tap sees only its own intent.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** A call from the page's script to the "android" object. */
    public static void js(WebView web, String method, String... args) {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        try {
            // Methods are matched by name only, and the first public match receives the strings as
            // its arguments. A wrong argument count therefore fails inside invoke and is rethrown
            // as AssertionError.
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method)) {
                    m.invoke(bridge, (Object[]) args);
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when no public method has that name.
        throw new AssertionError("no " + method);
    }

    private static Intent detail(Class<?> c, String id) {
        // An explicit component by package and class name; stock_id is the extra that each detail
        // screen reads.
        return new Intent().setClassName("com.dallaza.chenwei.zhymiaoxing", c.getName()).putExtra("stock_id", id);
    }

    /** The stock page shows the stock from the stand-in; its links open login/certification; share offers the platforms. */
    @Test
    public void stockPageLinksAndShare() {
        // Type "3" loads the details page; type "1", further down, loads the buy page with the
        // user in its URL.
        StockDetailDisplayActivity a = Robolectric.buildActivity(StockDetailDisplayActivity.class,
                detail(StockDetailDisplayActivity.class, "3").putExtra("type", "3")).setup().get();
        WebView web = a.findViewById(R.id.mDetailWebView);
        // The URL keeps the app's configured host rather than the local address; the proxy
        // settings route it to the backend.
        assertEquals("http://app.host.example/api.php/details/details/id/3", shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("王一然"));
        // Logged out, the app:login link opens the login screen.
        assertEquals(LoginActivity.class.getName(), tap(a, web, "app:login"));

        // A share payload in the shape the page would send it, with the image URL left empty.
        js(web, "webShare", "{\"url\":\"http://app.example/s/3\",\"title\":\"王一然\",\"detailTitle\":\"名人时间\",\"imgUrl\":\"\"}");
        // The share sheet is not assumed to appear at once, so the looper is polled until a popup
        // exists.
        TestBackend.await(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null);
        PopupWindow sheet = shadowOf(a.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.mLayoutSina).performClick();
        // The Sina entry only toasts; the WeChat entry fails because no share platform is
        // available in the test environment.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        sheet.getContentView().findViewById(R.id.mLayoutWeChart).performClick();
        assertEquals("分享失败分享平台不可用", ShadowToast.getTextOfLatestToast());

        // a logged-in user's buy page carries the user; recharge asks for certification first
        JsonObject user = TestBackend.signIn("13900140016", "0");
        // A fresh activity is built after signIn, because the first one built its URL while logged
        // out.
        StockDetailDisplayActivity buy = Robolectric.buildActivity(StockDetailDisplayActivity.class,
                detail(StockDetailDisplayActivity.class, "3").putExtra("type", "1")).setup().get();
        WebView buyWeb = buy.findViewById(R.id.mDetailWebView);
        // The buy URL ends with the signed-in user's id, taken from the backend's record of that
        // user.
        assertEquals("http://app.host.example/api.php/Details/business/type/1/stock_id/3/uid/" + user.get("id").getAsString(),
                shadowOf(buyWeb).getLastLoadedUrl());
        assertTrue(page(buyWeb).contains("购买 王一然"));
        // A newly registered user has no certification, so the recharge link opens the
        // certification screen instead.
        assertEquals(PersonCertificationActivity.class.getName(), tap(buy, buyWeb, "app:chongzhi"));
    }

    /** The film page and its facts show the film; its links and buttons open login, the profit page and the plans. */
    @Test
    public void filmPageShowsFilm() {
        StockDetailFilmDisplayActivity a = Robolectric.buildActivity(StockDetailFilmDisplayActivity.class,
                detail(StockDetailFilmDisplayActivity.class, "301")).setup().get();
        WebView web = a.findViewById(R.id.mVideoViewWeb);
        // Film pages come from their own host and path, keyed by the film id.
        assertEquals("http://app.example/api.php/Video/videoDetail/id/301", shadowOf(web).getLastLoadedUrl());
        String html = page(web);
        assertTrue(html.contains("逆光之城") && html.contains("进行中"));
        assertEquals(LoginActivity.class.getName(), tap(a, web, "app:login"));
        // mTvStatus is filled by a separate request, so the wait makes sure the film's facts have
        // loaded before the buttons are pressed.
        TestBackend.await(() -> "进行中".equals(((TextView) a.findViewById(R.id.mTvStatus)).getText().toString()));
        a.findViewById(R.id.mLayoutProfit).performClick();
        // The profit button starts its screen within the click, so no wait is needed here.
        assertEquals(FilmProfitInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.mLayoutInvestment).performClick();
        Intent[] next = new Intent[1];
        // Investing starts its activity only after the looper has run, so the intent is polled
        // for; logged out, it goes to login.
        TestBackend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

        TestBackend.signIn("13900140017", "0");
        StockDetailFilmDisplayActivity in = Robolectric.buildActivity(StockDetailFilmDisplayActivity.class,
                detail(StockDetailFilmDisplayActivity.class, "301")).setup().get();
        TestBackend.await(() -> "进行中".equals(((TextView) in.findViewById(R.id.mTvStatus)).getText().toString()));
        in.findViewById(R.id.mLayoutInvestment).performClick();
        TestBackend.await(() -> (next[0] = shadowOf(in).getNextStartedActivity()) != null);
        // Logged in, the plan screen opens and receives the film's name as loaded from the
        // backend.
        assertEquals(FilmPlanActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("逆光之城", next[0].getStringExtra("stock_name"));
    }

    /** The dream page and its facts show the dream; investing in a running dream opens the invest screen (login first). */
    @Test
    public void dreamPageAndInvest() {
        StockDetailDreamDisplayActivity a = Robolectric.buildActivity(StockDetailDreamDisplayActivity.class,
                detail(StockDetailDreamDisplayActivity.class, "401")).setup().get();
        WebView web = a.findViewById(R.id.dreamweb);
        assertEquals("http://app.dreamplan.example/api.php/dream/dreamxq/id/401", shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("林小北的第一张专辑"));
        a.findViewById(R.id.mLayoutInvestment).performClick();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

        // Signed in with a balance, so the investment goes ahead and reaches the invest screen.
        TestBackend.signIn("13900140018", "1000");
        StockDetailDreamDisplayActivity in = Robolectric.buildActivity(StockDetailDreamDisplayActivity.class,
                detail(StockDetailDreamDisplayActivity.class, "401")).setup().get();
        TestBackend.await(() -> "进行中".equals(((TextView) in.findViewById(R.id.mTvStatus)).getText().toString()));
        in.findViewById(R.id.mLayoutInvestment).performClick();
        TestBackend.await(() -> (next[0] = shadowOf(in).getNextStartedActivity()) != null);
        assertEquals(DreamInvestActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("林小北", next[0].getStringExtra("stockName"));
        // getLongExtra defaults to 0 here, so 100 proves the extra was actually passed.
        assertEquals(100L, next[0].getLongExtra("limitVolume", 0));
    }

    /** The generic web page loads the bean's URL with id/token/version; its button asks the page for data; its script jumps to the K line, login, meetings and rules. */
    @Test
    public void webPageLoadsBeanUrlAndBridgeJumps() {
        // The bean as the data extra carries it: the title, the target URL, the item id and the
        // nav flag.
        String data = "{\"parameter\":{\"title\":\"资讯\",\"url\":\"http://app.example/api.php/Notification/findNewsDetail\",\"id\":\"1\",\"isHiddenNav\":\"0\"}}";
        ActivityWebView a = Robolectric.buildActivity(ActivityWebView.class,
                new Intent().setClassName("com.dallaza.chenwei.zhymiaoxing", ActivityWebView.class.getName()).putExtra("data", data))
                .setup().get();
        WebView web = a.findViewById(R.id.mWebViewAct);
        // Logged out, the token sent is -1; id, version and fontStyle are appended to the bean's
        // URL as query parameters.
        assertEquals("http://app.example/api.php/Notification/findNewsDetail?id=1&token=-1&version=1.0.0&fontStyle=0",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("名人时间交易平台新增专家板块"));
        assertEquals("资讯", ((TextView) a.findViewById(R.id.mTvDetailStockName)).getText().toString());

        a.findViewById(R.id.mLayoutDetailPurchaseShare).performClick();
        // The share button loads javascript:getData(), asking the page for its data instead of
        // opening a sheet.
        TestBackend.await(() -> "javascript:getData()".equals(shadowOf(web).getLastLoadedUrl()));

        // pageType selects the target: landscape opens the K-line screen, and purchase opens login
        // while logged out.
        js(web, "webJump", "{\"pageType\":\"landscape\",\"parameter\":{\"id\":\"3\"}}");
        assertEquals(ActivityWebViewKLine.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        js(web, "webJump", "{\"pageType\":\"purchase\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // a page of this origin opens here (and gets the token); another host's goes to the browser
        js(web, "webJump", "{\"pageType\":\"news\",\"parameter\":{\"url\":\"http://app.example/api.php/Notification/findNewsDetail\",\"id\":\"2\"}}");
        assertEquals(ActivityWebView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        js(web, "webJump", "{\"pageType\":\"news\",\"parameter\":{\"url\":\"http://other.example/page\",\"id\":\"2\"}}");
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://other.example/page", out.getDataString());
        js(web, "webYuejian");
        assertEquals(MeetRulesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // webSubmit opens the meeting detail and also finishes this screen, which is checked right
        // after.
        js(web, "webSubmit", "{\"id\":\"1\"}");
        assertEquals(MeetDetailAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** On the film and dream pages 分享 offers the platforms (QQ ends as the share stand-in answers), 客服 asks for the call permission and 返回 leaves. */
    @Test
    public void filmAndDreamPagesShareAndGoBack() {
        for (Class<? extends Activity> c : List.of(StockDetailFilmDisplayActivity.class, StockDetailDreamDisplayActivity.class)) {
            // Film 301 and dream 401 are both running, so the status wait passes for each of the
            // two screens.
            Activity a = Robolectric.buildActivity(c, detail(c, c == StockDetailFilmDisplayActivity.class ? "301" : "401")).setup().get();
            TestBackend.await(() -> "进行中".equals(((TextView) a.findViewById(R.id.mTvStatus)).getText().toString()));
            a.findViewById(R.id.mLayoutDetailPurchaseShare).performClick();
            // Unlike on the stock page, the sheet is expected to be showing as soon as the click
            // returns.
            PopupWindow sheet = shadowOf(a.getApplication()).getLatestPopupWindow();
            assertTrue(sheet.isShowing());
            sheet.getContentView().findViewById(R.id.mLayoutQQ).performClick();
            assertEquals("分享失败分享平台不可用", ShadowToast.getTextOfLatestToast());
            // 客服 asks for the call permission first (a call without it would throw)
            a.findViewById(R.id.mLayoutKeFu).performClick();
            // Confirming the dialog leads to a permission request, which Robolectric records as a
            // started activity with the REQUEST_PERMISSIONS action.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
            a.findViewById(R.id.mLayoutCallBack).performClick();
            assertTrue(a.isFinishing());
        }
    }

    /** Rule: investing in a dream not yet open says so and opens nothing. */
    @Test
    public void dreamNotStartedCannotBeInvested() {
        // Signed in with a balance, so only the dream's own state can stop the investment.
        TestBackend.signIn("13900140019", "1000");
        StockDetailDreamDisplayActivity a = Robolectric.buildActivity(StockDetailDreamDisplayActivity.class,
                detail(StockDetailDreamDisplayActivity.class, "402")).setup().get();
        a.findViewById(R.id.mLayoutInvestment).performClick();
        // The wait ends on the not-started toast; no activity may have been started by then.
        TestBackend.await(() -> "未开始认购".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
