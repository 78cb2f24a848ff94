/*
 * Drives MainActivity under Robolectric with the test backend, each test starting logged out. The
 * shown helper finds a fragment of a given type that is added and not hidden, which is how tab
 * switches are checked. Other tests change backend settings to force an update dialog, post an
 * EventBus event, feed launch and new intents with stock ids and types, and press back. Replies
 * arrive asynchronously, so the tests wait with TestBackend.await and read started intents and
 * toasts through Robolectric shadows.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.base.GuideActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.DetailJobsTest;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentNewQuotes;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.ShopFragment;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.OnlineLoginFragment;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.TradingFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell (MainActivity): tabs and their gates, update check, amounts, intents, exit. */
@RunWith(RobolectricTestRunner.class)
public class QuotesMainJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
        AppDataSharedPreferences.setLogin(false);
    }

    /**
     * Returns the first fragment of that type that is added and not hidden, or null. A fragment
     * still held by the manager but hidden counts as not shown.
     */
    private static Fragment shown(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Each tab shows its own screen alone; the trading tab shows the login/charge gate until the user may trade. */
    @Test
    public void tabsSwitchAndTradingTabIsGated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping mLayoutTrading must show FragmentNewQuotes and color mTvTrading with
        // color_faa029. mLayoutFind is the tab checked below for the trading gate.
        main.findViewById(R.id.mLayoutTrading).performClick();
        TestBackend.await(() -> shown(main, FragmentNewQuotes.class) != null);
        assertEquals(main.getResources().getColor(R.color.color_faa029),
                ((TextView) main.findViewById(R.id.mTvTrading)).getCurrentTextColor());
        main.findViewById(R.id.mLayoutShop).performClick();
        TestBackend.await(() -> shown(main, ShopFragment.class) != null);
        assertNull(shown(main, FragmentNewQuotes.class));

        main.findViewById(R.id.mLayoutFind).performClick();
        // With no login, the mLayoutFind tab shows OnlineLoginFragment rather than
        // TradingFragment.
        TestBackend.await(() -> shown(main, OnlineLoginFragment.class) != null);
        assertNull(shown(main, ShopFragment.class));

        // certified and charged: the same tab shows trading, and the market tab hides it again
        JsonObject user = TestBackend.signIn("13900140001", "100");
        user.addProperty("charge", true);
        // The local user is read, given a non-empty authentication value and stored back, so the
        // next MainActivity sees it as certified.
        UserInfoBean info = MainContext.getUser_2();
        info.getUser().setAuthentication("{\"realName\":\"张三\"}");
        MainContext.setUser(info);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the launch reload has copied the backend's charge flag into the local user
        // before tapping the tab.
        TestBackend.await(() -> MainContext.getUser_2().getUser().isCharge());
        again.findViewById(R.id.mLayoutFind).performClick();
        TestBackend.await(() -> shown(again, TradingFragment.class) != null);
        again.findViewById(R.id.mLayoutTrading).performClick();
        TestBackend.await(() -> shown(again, FragmentNewQuotes.class) != null);
        assertNull(shown(again, TradingFragment.class));
    }

    /** A forced update is offered on launch; the download is checked against the app's signature. */
    @Test
    public void forcedUpdateDownloadsAndChecksSignature() {
        // The settings object is shared backend state, so the finally block resets its three
        // fields to keep later launches free of the dialog.
        JsonObject settings = TestBackend.get().store.obj("settings");
        try {
            settings.addProperty("androidNeedForceUpdate", "2.0.0");
            // The content holds a literal backslash and n, which the dialog must show as a real
            // line break.
            settings.addProperty("androidUpdateContent", "修复问题\\n提升速度");
            settings.addProperty("androidDownloadUrl", "http://app.example/api.php/details/details/id/3");
            Robolectric.buildActivity(MainActivity.class).setup();
            TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复问题\n提升速度", shadowOf(dialog).getMessage().toString());
            // The positive button starts the download. The expected result is the toast saying the
            // package check failed.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestBackend.await(() -> "安装包校验失败,请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // the screen's other loads land here: a reply after the test's end would lay out its banner in the next test's start
            TestBackend.awaitQuiet();
        } finally {
            settings.addProperty("androidNeedForceUpdate", "0");
            settings.addProperty("androidUpdateContent", "");
            settings.addProperty("androidDownloadUrl", "");
        }
    }

    /** The logged-in user's amounts come in on launch; the recharge event reloads them and opens trading. */
    @Test
    public void amountsRefreshAndRechargeEventOpensTrading() {
        TestBackend.signIn("13900140003", "321.50");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> "321.50".equals(MainContext.getUser_2().getUser().getBalanceAccount()));
        // Posting EventDetail with 556 must make MainActivity start MaimaiActivity.
        EventBus.getDefault().post(new EventDetail(556));
        Intent[] next = new Intent[1];
        // Each call takes one started intent off the queue, so other starts are consumed until
        // MaimaiActivity appears or the wait gives up.
        TestBackend.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && MaimaiActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }

    /** A stockId in the launch intent (handed on by the launcher) opens the stock page, with isFind the web page. */
    @Test
    public void launchIntentWithStockOpensDetail() {
        // GuideActivity passes stockId on in the intent it starts, which is then used as
        // MainActivity's launch intent.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("stockId", "3")).setup().get();
        Intent[] start = new Intent[1];
        TestBackend.await(() -> (start[0] = shadowOf(guide).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start[0]).setup().get();
        // The stock page is started during setup, so it is read at once without waiting.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StockDetailDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("stock_id"));

        MainActivity find = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("stockId", "3").putExtra("isFind", "1")).setup().get();
        next = shadowOf(find).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data").contains("发现"));
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, next).setup().get();
        assertTrue(DetailJobsTest.page(page.findViewById(R.id.mWebViewAct)).contains("发现 " + TestBackend.get().store.find("stocks", "id", "3").get("name").getAsString()));
    }

    /** A new intent reaches the one MainActivity (singleTask); of type 2 it opens the trading screen and keeps its stock code. */
    @Test
    public void newIntentTypeRoutesToTrading() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The launch mode is read from the manifest's activity info, so a later newIntent call
        // reaches this same instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, c.get().getPackageManager().getActivityInfo(c.get().getComponentName(), 0).launchMode);
        c.newIntent(new Intent().putExtra("type", 2).putExtra("stockCode", "200001"));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MaimaiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // getType(2) must return the stock code that came with the type 2 intent.
        assertEquals("200001", c.get().getType(2));
    }

    /** The first back press only warns (a second within 2 s ends the process, which a test can't do). */
    @Test
    public void firstBackPressWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onKeyDown is called directly with a back-key down event instead of going through the
        // dispatch path.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }
}
