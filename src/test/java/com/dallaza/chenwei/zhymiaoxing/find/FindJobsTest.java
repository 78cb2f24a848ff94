/*
 * Opens MainActivity under Robolectric, picks out its FindFragment and waits until the headline,
 * hot list and strip have loaded from TestBackend before any test touches the home tab. Tests then
 * click views and check the next started activity and its extras, the latest toast, the unread
 * badge or which tab fragments are hidden. News items and letters added to the store for a test
 * have their ids kept in added, and tearDown takes them out again and clears the login flags, so
 * each test starts from the seeded data and logged out.
 */
package com.dallaza.chenwei.zhymiaoxing.find;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.AppStartTest;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.find.presentiation.FindFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.BroadCastActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.CommonProblemActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentNewQuotes;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.ShopFragment;
import com.dallaza.chenwei.zhymiaoxing.search.QuotesSearchActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover home (first tab of MainActivity): banner, broadcast ticker, hot list, 先知预测 strip, the news feed
 * with paging and pull-to-refresh, the unread badge, the account-lock check and the header shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {
    /**
     * Ids of the news items and letters this test put into the store; tearDown tries each id on
     * both lists.
     */
    private final List<String> added = new ArrayList<>();
    /**
     * Both set by openHome; shown() and the tab-switching steps read them.
     */
    private FragmentActivity main;
    private FindFragment home;

    @Before
    public void setUp() {
        TestBackend.pointApp();
        // Start logged out with no stored user; tests that need a user sign in themselves.
        AppDataSharedPreferences.setLogin(false);
        AppDataSharedPreferences.setUser("");
    }

    @After
    public void tearDown() {
        AppDataSharedPreferences.setLogin(false);
        AppDataSharedPreferences.setUser("");
        Store s = TestBackend.get().store;
        for (String id : added) {
            s.remove("news", "id", id);
            s.remove("letters", "id", id);
        }
    }

    @Test
    public void bannerTickerHotListAndStripOpenTheirScreens() {
        View root = openHome();
        // The banner's first child is taken as its ViewPager; two pages means two seeded banners.
        ViewPager pages = (ViewPager) ((ViewGroup) root.findViewById(R.id.mBannerFindFragment)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertStock("1");

        View ticker = root.findViewById(R.id.mVerticalTvFindFragment);
        assertTrue(texts(ticker).contains("交易时间调整公告"));
        ticker.performClick();
        assertEquals(BroadCastActivity.class.getName(), next().getComponent().getClassName());

        ListView hot = root.findViewById(R.id.find_mylist);
        assertEquals("王一然", ((TextView) hot.getChildAt(0).findViewById(R.id.findrexiaoada_name)).getText().toString());
        hot.getChildAt(0).findViewById(R.id.findrexiaoada_lin).performClick();
        assertStock("3");

        RecyclerView strip = root.findViewById(R.id.find_recyss);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(texts(strip).contains("赵小雨"));
        strip.getChildAt(0).performClick();
        assertStock("4");
    }

    @Test
    public void newsFeedPagesRefreshesAndOpensNewsPages() {
        // 21 older items (30 to 50 days back) on top of the seeded news make a feed of 24 rows: a
        // first page of 20, a second of 4, and a third load that comes back empty.
        for (int i = 0; i < 21; i++) {
            addNews("往期资讯" + i, 30 + i);
        }
        View root = openHome();
        ListView feed = root.findViewById(R.id.mListFindFragment);
        // the headline is item 0 and the list repeats it below the header
        assertEquals("名人时间交易平台新增专家板块", ((TextView) root.findViewById(R.id.xzmTvFindItemTitle)).getText().toString());
        // Header views are not news rows, so they are taken off the adapter's count.
        assertEquals(20, feed.getAdapter().getCount() - feed.getHeaderViewsCount());

        BGARefreshLayout layout = root.findViewById(R.id.mLayoutRefreshFind);
        layout.beginLoadingMore();
        TestBackend.await(() -> feed.getAdapter().getCount() - feed.getHeaderViewsCount() == 24);
        // Lets the footer of the last load hide before asking for the next page.
        settle();
        layout.beginLoadingMore();
        TestBackend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Dated now, this item is the newest and becomes the headline after a refresh.
        String fresh = addNews("刚发布的资讯", 0);
        settle();
        layout.beginRefreshing();
        TestBackend.await(() -> "刚发布的资讯".equals(((TextView) root.findViewById(R.id.xzmTvFindItemTitle)).getText().toString()));
        // A refresh goes back to a single first page of 20 rows.
        assertEquals(20, feed.getAdapter().getCount() - feed.getHeaderViewsCount());

        root.findViewById(R.id.findzx_lin).performClick();
        assertNewsPage(fresh);
        // Row 0 repeats the new headline, so row 1 holds the former headline, id 1.
        feed.performItemClick(null, feed.getHeaderViewsCount() + 1, 0);
        assertNewsPage("1");
    }

    @Test
    public void headlineOpensItsOwnArticle() {
        View root = openHome();
        root.findViewById(R.id.findzx_lin).performClick();
        Intent i = next();
        assertEquals(ActivityWebView.class.getName(), i.getComponent().getClassName());
        // The data extra is a DetailBean as JSON; its parameter carries the article id.
        assertEquals("1", new Gson().fromJson(i.getStringExtra("data"), DetailBean.class).getParameter().getId());
    }

    @Test
    public void unreadBadgeShowsTheUnreadLettersAndTheBellOpensMessages() {
        JsonObject user = TestBackend.signIn("13900001801", "0");
        addLetters(user, 3);
        View root = openHome();
        TextView badge = root.findViewById(R.id.mLayoutSmallRed);
        // The unread count comes in asynchronously, so the badge is awaited rather than read at
        // once.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        root.findViewById(R.id.mIvFindFragmentMsg).performClick();
        assertEquals(MsgActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void lockedAccountIsLoggedOutAndSentToCustomerService() {
        JsonObject user = TestBackend.signIn("13900001802", "0");
        // Marks the signed-in user's record as locked before the home tab checks the account.
        user.addProperty("locked", true);
        openHome();
        TestBackend.await(() -> !AppDataSharedPreferences.getLogin());
        assertEquals("检测到该账号已被锁定，请联系客服或者尝试重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ContactUsActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", AppDataSharedPreferences.getUser());
    }

    @Test
    public void headerShortcutsOpenMarketShopTradingAndTheRest() {
        View root = openHome();
        // Each row pairs a header view id with the screen it must open; with no one signed in, the
        // follow, wallet and bell shortcuts open LoginActivity.
        Object[][] opens = {
                {R.id.find_flzixun, ZixunActivity.class}, {R.id.find_fljiaoyi, MaimaiActivity.class},
                {R.id.find_flguanzhu, LoginActivity.class}, {R.id.find_flqianbao, LoginActivity.class},
                {R.id.find_bangzhu, CommonProblemActivity.class}, {R.id.find_kefu, ContactUsActivity.class},
                {R.id.mIvFindFragmentSearch, QuotesSearchActivity.class}, {R.id.mIvFindFragmentMsg, LoginActivity.class}};
        for (Object[] o : opens) {
            root.findViewById((Integer) o[0]).performClick();
            // one tap a frame: the next view takes taps again after the main looper ran
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) o[1]).getName(), next().getComponent().getClassName());
        }
        // The market shortcut switches tabs rather than opening a screen: FragmentNewQuotes is
        // shown and home hidden, and the bottom-bar view mLayoutQuotes brings home back.
        root.findViewById(R.id.find_flhangqing).performClick();
        TestBackend.await(() -> shown(FragmentNewQuotes.class) && home.isHidden());
        main.findViewById(R.id.mLayoutQuotes).performClick();
        TestBackend.await(() -> !home.isHidden() && !shown(FragmentNewQuotes.class));
        root.findViewById(R.id.find_flmingxing).performClick();
        TestBackend.await(() -> shown(ShopFragment.class) && home.isHidden() && !shown(FragmentNewQuotes.class));
    }

    // ---- rules ----

    @Test
    public void badgeShowsNinePlusAboveNineAndHidesOnceAllAreRead() {
        JsonObject user = TestBackend.signIn("13900001806", "0");
        addLetters(user, 12);
        View root = openHome();
        TextView badge = root.findViewById(R.id.mLayoutSmallRed);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        // Twelve unread letters are more than nine, so the badge shows 9+ instead of the number.
        assertEquals("9+", badge.getText().toString());

        for (JsonObject l : TestBackend.get().store.where("letters", "userId", user.get("id").getAsString())) {
            // Read is kept as the string "1", the same form as the "0" addLetters writes.
            l.addProperty("read", "1");
        }
        // away to the market tab and back: the count is asked again
        root.findViewById(R.id.find_flhangqing).performClick();
        TestBackend.await(() -> home.isHidden());
        main.findViewById(R.id.mLayoutQuotes).performClick();
        // With no unread letters left the badge is gone rather than showing 0.
        TestBackend.await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void hotListSignsRisesWithPlusAndFallsWithMinus() {
        ListView hot = openHome().findViewById(R.id.find_mylist);
        List<String> rows = texts(hot);
        // In a hot-list row the change percentage is the third text after the name; a rise gets a
        // plus sign, a fall a minus.
        assertEquals("+4.17%", rows.get(rows.indexOf("王一然") + 3));
        assertEquals("-5.56%", rows.get(rows.indexOf("李明远") + 3));
    }

    /** MainActivity as the launcher opens it, with its first tab filled (news, hot list, strip). */
    private View openHome() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached here.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                home = (FindFragment) f;
            }
        }
        View root = home.getView();
        // All three texts must be present: the news feed, hot list and strip load separately.
        TestBackend.await(() -> {
            List<String> t = texts(root);
            return t.contains("名人时间交易平台新增专家板块") && t.contains("王一然") && t.contains("赵小雨");
        });
        return root;
    }

    /** Runs the main looper 1 s on: the refresh layout hides its footer 300 ms after a page came, lists lay out new rows. */
    static void settle() {
        // One second covers the 300 ms footer delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private boolean shown(Class<?> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    private Intent next() {
        // Robolectric hands out each started intent once, so each call checks the next screen
        // opened after the one before.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertTrue("no screen was opened", i != null);
        return i;
    }

    private void assertStock(String id) {
        Intent i = next();
        assertEquals(StockDetailDisplayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("stock_id"));
    }

    private void assertNewsPage(String id) {
        Intent i = next();
        assertEquals(ActivityWebView.class.getName(), i.getComponent().getClassName());
        // The closing quote after the id keeps id 1 from also matching 10 or 12; the data string
        // is the failure message.
        assertTrue(i.getStringExtra("data"), i.getStringExtra("data").contains("findNewsDetail/id/" + id + "\""));
    }

    private void addLetters(JsonObject user, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("id", TestBackend.get().store.newId());
            l.addProperty("userId", user.get("id").getAsString());
            l.addProperty("title", "申购成功");
            l.addProperty("content", "您的申购已成功");
            l.addProperty("time", System.currentTimeMillis());
            // Every letter starts unread ("0"), so all n count towards the badge.
            l.addProperty("read", "0");
            // Appended straight into the store's list, so the home tab sees it on its next
            // request.
            TestBackend.get().store.list("letters").add(l);
            added.add(l.get("id").getAsString());
        }
    }

    private String addNews(String title, int daysAgo) {
        JsonObject n = new JsonObject();
        n.addProperty("id", TestBackend.get().store.newId());
        n.addProperty("title", title);
        n.addProperty("brief", title);
        n.addProperty("minPic", "https://img.example/news/x.jpg");
        n.addProperty("minPicKey", "平台动态");
        n.addProperty("content", title);
        // 24L makes the product long: 50 days is 4,320,000,000 ms, beyond the int range of
        // 2,147,483,647.
        n.addProperty("time", System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
        n.addProperty("flow", "0");
        n.addProperty("coll", "0");
        TestBackend.get().store.list("news").add(n);
        added.add(n.get("id").getAsString());
        return n.get("id").getAsString();
    }

    static List<String> texts(View v) {
        // Uses AppStartTest's text collector, not FilmJobsTest's.
        return AppStartTest.texts(v);
    }
}
