/*
 * Checks the old quotes screens by adding each fragment to a bare FragmentActivity and driving it
 * against the test backend, starting logged out. add builds a new host on every call and replaces
 * the host field, so next reads intents from the activity of the latest add. Row views come from
 * QuotesMarketJobsTest.rows, and names reads one TextView from each row.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.GuideActivity;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.PurchaseActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.DisplayFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.PurchaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.QuotesFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.TransactionFragment;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old quotes home and its lists (QuotesFragment, TransactionFragment, DisplayFragment, PurchaseFragment). Nothing in
 * the app adds these fragments any more, so each is hosted in a plain activity as a tab host would add it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesOldHomeJobsTest {
    /**
     * Reassigned by every add; a test that adds twice sees only the second activity's intents.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestBackend.pointApp();
        AppDataSharedPreferences.setLogin(false);
    }

    private View add(Fragment f) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously into the activity's content frame, so getView
        // returns its view at once rather than null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    private String next() {
        Intent i = shadowOf(host).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Text of the TextView with the given id in each row, in row order; throws if a row lacks that
     * view.
     */
    private static List<String> names(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View r : rows) {
            out.add(((TextView) r.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The old home shows its three tabs; its message entry asks a logged-out user to log in. */
    @Test
    public void oldHomeTabsAndMessages() {
        View root = add(new QuotesFragment());
        TabLayout tabs = root.findViewById(R.id.mTabLayoutQuotes);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // Tab titles in order, compared as one joined string, so order matters.
        assertEquals("[已关注, 已上架, 待上架]", titles.toString());
        root.findViewById(R.id.mIvMainMsg).performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    /** The listed (trading) stocks; a row opens its detail. The list needs the settings the launcher stores. */
    @Test
    public void listedStocksOpenDetail() {
        // The guide activity is started first so the app stores the settings this list needs; the
        // wait on MainContext.getVersion shows they are in before the fragment is added.
        Robolectric.buildActivity(GuideActivity.class).setup();
        TestBackend.await(() -> MainContext.getVersion() != null);
        View root = add(new TransactionFragment());
        RecyclerView list = root.findViewById(R.id.mListQuotesTransaction);
        TestBackend.await(() -> QuotesMarketJobsTest.rows(list).size() == 5);
        List<View> rows = QuotesMarketJobsTest.rows(list);
        assertTrue(names(rows, R.id.mTvItemTransactionName).contains("王一然"));
        // A row's detail area opens the stock detail screen.
        rows.get(0).findViewById(R.id.mLayoutStockDetail).performClick();
        assertEquals(StockDetailDisplayActivity.class.getName(), next());
    }

    /** The countdown list of stocks not yet trading, with follow (login first). */
    @Test
    public void countdownListFollows() {
        View root = add(new DisplayFragment());
        ListView list = root.findViewById(R.id.mListQuotesDisPlayCountDown);
        TestBackend.await(() -> list.getAdapter() != null && QuotesMarketJobsTest.rows(list).size() == 2);
        // The names are compared as a joined list, so their order is checked too.
        assertEquals("[赵小雨, 刘志恒]", names(QuotesMarketJobsTest.rows(list), R.id.mTvItemDisPlayName).toString());
        QuotesMarketJobsTest.rows(list).get(0).findViewById(R.id.mLayoutItemDisPlayAttention).performClick();
        assertEquals(LoginActivity.class.getName(), next());

        // After signing in, a fresh fragment in a fresh host is added, so the list is built with
        // the logged-in state.
        JsonObject user = TestBackend.signIn("13900140032", "0");
        View again = add(new DisplayFragment());
        ListView list2 = again.findViewById(R.id.mListQuotesDisPlayCountDown);
        TestBackend.await(() -> list2.getAdapter() != null && QuotesMarketJobsTest.rows(list2).size() == 2);
        View row = QuotesMarketJobsTest.rows(list2).get(1);
        row.findViewById(R.id.mLayoutItemDisPlayAttention).performClick();
        TestBackend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow made from the second row is stored with stock id 6.
        assertEquals("6", TestBackend.get().store.where("follows", "userId", user.get("id").getAsString()).get(0).get("stockId").getAsString());
    }

    /** The subscription list; its buy button opens 申购 for a logged-in user, else says so. */
    @Test
    public void subscriptionListBuys() {
        View root = add(new PurchaseFragment());
        ListView list = root.findViewById(R.id.mListQuotesPurchaseCountDown);
        TestBackend.await(() -> list.getAdapter() != null && QuotesMarketJobsTest.rows(list).size() == 1);
        View row = QuotesMarketJobsTest.rows(list).get(0);
        assertEquals("赵小雨", ((TextView) row.findViewById(R.id.mTvItemPurchaseName)).getText().toString());
        // Logged out, buying only shows a toast and starts no activity.
        row.findViewById(R.id.mLayoutItemPurchaseBuy).performClick();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        // The same row view is clicked again after sign-in, so the login state is read at click
        // time, not when the row was built.
        TestBackend.signIn("13900140033", "0");
        row.findViewById(R.id.mLayoutItemPurchaseBuy).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), i.getComponent().getClassName());
        // The purchase screen receives the stock id 4 as its id extra.
        assertEquals("4", i.getStringExtra("id"));
    }
}
