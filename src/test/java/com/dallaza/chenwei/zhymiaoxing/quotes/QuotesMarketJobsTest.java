/*
 * Drives the market tab of the main screen under Robolectric against the test backend and checks
 * what each category tab lists and how sorting, paging, the banner, following and the entry points
 * behave. Every test opens the market through openMarket, which stores the shown FragmentNewQuotes
 * in the market field. tab then selects a category in that fragment's TabLayout and waits for the
 * child fragment to get a view. The static rows, texts and name helpers turn an adapter into row
 * views and read their text, and the other test classes in this package reuse them. Results that
 * arrive asynchronously are polled with TestBackend.await rather than asserted at once.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDreamDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailFilmDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentNewQuotes;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesAll;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesRedNet;
import com.dallaza.chenwei.zhymiaoxing.search.QuotesSearchActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market tab (FragmentNewQuotes and its category tabs): lists, sorting, paging, banner, follow, entries. */
@RunWith(RobolectricTestRunner.class)
public class QuotesMarketJobsTest {
    /**
     * The activity built by openMarket; next reads and consumes the intents it starts.
     */
    private MainActivity main;
    /**
     * Set by openMarket once the market fragment has a view; tab and the tests read it, so it
     * stays null until openMarket has run.
     */
    private FragmentNewQuotes market;

    @Before
    public void setUp() {
        // Points the app at the test backend and starts every test logged out; tests that need a
        // user sign in themselves before opening screens.
        TestBackend.pointApp();
        AppDataSharedPreferences.setLogin(false);
    }

    /** Opens the app on its market tab. */
    private void openMarket() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the click below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A click on the trading entry switches the shell to the market tab; the fragment appears
        // asynchronously, hence the polling wait.
        main.findViewById(R.id.mLayoutTrading).performClick();
        TestBackend.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a FragmentNewQuotes with a view counts, because a fragment still being
                // attached has no view yet and the tests call findViewById on it.
                if (f instanceof FragmentNewQuotes && f.getView() != null) {
                    market = (FragmentNewQuotes) f;
                }
            }
            return market != null;
        });
    }

    /**
     * Selects the tab at index in the market's TabLayout and waits until the child fragment
     * manager holds an instance of type with a view, then returns it; the index must follow the
     * market's tab order, e.g. 3 for the expert list and 4 for the dream list as the tests use it.
     */
    private Fragment tab(int index, Class<? extends Fragment> type) {
        TabLayout tabs = market.getView().findViewById(R.id.mTabLayoutMainQuotes);
        tabs.getTabAt(index).select();
        // A one-element array lets the lambda passed to await set the result, since a lambda may
        // only capture effectively final locals.
        Fragment[] found = new Fragment[1];
        TestBackend.await(() -> {
            for (Fragment f : market.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The rows a ListView shows (its adapter's views, headers left out). */
    static List<View> rows(ListView list) {
        List<View> out = new ArrayList<>();
        // No adapter yet means no rows, so a caller polling before data arrives sees an empty list
        // rather than a null failure.
        if (list.getAdapter() == null) {
            return out;
        }
        // Positions start after the header views and stop before the footer views; with one
        // header, one footer and an adapter count of 10 this yields positions 1 to 8, eight rows.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // A null convertView asks the adapter for a new row rather than a recycled one, so
            // each call returns fresh views that are not the ones laid out in the list.
            out.add(list.getAdapter().getView(i, null, list));
        }
        return out;
    }

    /** The rows a RecyclerView shows. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter a = list.getAdapter();
        // Each position gets a new holder of its own view type and is bound, so the result covers
        // every item the adapter holds, not only those laid out on screen; a null adapter ends the
        // loop at once.
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /**
     * Collects the text of every non-empty TextView in v and its descendants, depth first in child
     * order; a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Reads the TextView with the given id in row; it throws if the row lacks that view or the
     * view is not a TextView.
     */
    static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Selects the All tab and waits until its list shows the eight rows the tests expect from the
     * backend data.
     */
    private ListView allList() {
        Fragment all = tab(0, FragmentQuotesAll.class);
        ListView list = all.getView().findViewById(R.id.mListQuotesAll);
        TestBackend.await(() -> rows(list).size() == 8);
        return list;
    }

    /**
     * Pops the next intent main started and returns its class name, or null if none is queued;
     * each call consumes one intent.
     */
    private String next() {
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The category tabs list their own stocks; paging past the end says there is no more. */
    @Test
    public void categoriesListTheirStocksAndPagingEnds() {
        openMarket();
        ListView all = allList();
        View first = rows(all).get(0);
        assertEquals("张晓峰", name(first, R.id.mTvItemMyCollectionName));
        assertEquals("+4.35%", name(first, R.id.mTvCollectionItemCharge));
        // the next page is empty
        FragmentQuotesAll allTab = (FragmentQuotesAll) tab(0, FragmentQuotesAll.class);
        // The load-more callback is invoked directly instead of by a swipe; the backend returns an
        // empty page, so the fragment shows the no-more toast and the list keeps its eight rows.
        allTab.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) allTab.getView().findViewById(R.id.mRefreshListQuotesAll));
        TestBackend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, rows(all).size());

        // Tab 1 is a RecyclerView of two stocks; the check tests membership of both names rather
        // than their order.
        Fragment enter = tab(1, com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesEntrepreneur.class);
        RecyclerView list = enter.getView().findViewById(R.id.mListQuotesEnter);
        TestBackend.await(() -> rows(list).size() == 2);
        List<String> names = new ArrayList<>();
        for (View r : rows(list)) {
            names.add(name(r, R.id.mTvItemMyCollectionName));
        }
        assertTrue(names.contains("张晓峰") && names.contains("李明远"));
        Fragment actor = tab(2, com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesActor.class);
        RecyclerView actors = actor.getView().findViewById(R.id.mListQuotesActor);
        TestBackend.await(() -> rows(actors).size() == 2);
        // The expert tab at index 3 shows three rows, and the first is checked by name, so its
        // order is part of the test.
        Fragment expert = tab(3, com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesRedNet.class);
        RecyclerView experts = expert.getView().findViewById(R.id.mListQuotesRedNet);
        TestBackend.await(() -> rows(experts).size() == 3);
        assertEquals("陈立言", name(rows(experts).get(0), R.id.mTvItemMyCollectionName));
    }

    /** The expert tab asks for a failed next page again instead of skipping it; its view made again shows its first page. */
    @Test
    public void expertTabRetriesAFailedPageAndReloadsItsFirstOnANewView() {
        openMarket();
        FragmentQuotesRedNet expert = (FragmentQuotesRedNet) tab(3, FragmentQuotesRedNet.class);
        TestBackend.await(() -> rows((RecyclerView) expert.getView().findViewById(R.id.mListQuotesRedNet)).size() == 3);
        // The backend's route table is read by reflection so the marketlist handler can be
        // wrapped; the original handler is kept in list and put back in finally, so later tests
        // get the normal route even if this one fails.
        Map<String, Backend.Handler> routes = ReflectionHelpers.getField(TestBackend.get(), "apiPhp");
        Backend.Handler list = routes.get("market/marketlist");
        List<String> starts = new CopyOnWriteArrayList<>();
        boolean[] down = {true};
        // Only type 3 requests, the expert tab's, have their start value recorded, and they are
        // refused while down[0] is true; other types pass straight to the original handler.
        routes.put("market/marketlist", r -> {
            if ("3".equals(r.p("type"))) {
                starts.add(r.p("start"));
                if (down[0]) {
                    throw new Backend.Refuse("1", "服务器繁忙");
                }
            }
            return list.handle(r);
        });
        try {
            BGARefreshLayout layout = expert.getView().findViewById(R.id.mRefreshListQuotesRedNet);
            // The first load-more asks for start 20, the page after the first; the refusal
            // surfaces the server's message as a toast.
            expert.onBGARefreshLayoutBeginLoadingMore(layout);
            TestBackend.await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            down[0] = false;
            // With the route back up, the same start 20 must be asked again, showing the failed
            // page did not advance the offset; that page is empty, hence the no-more toast.
            expert.onBGARefreshLayoutBeginLoadingMore(layout);
            TestBackend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
            // Exactly two recorded requests, both with start 20; a skipped page would show a
            // different second value.
            assertEquals(List.of("20", "20"), starts);

            // away from the tab (its view is destroyed) and back
            tab(0, FragmentQuotesAll.class);
            TestBackend.await(() -> expert.getView() == null);
            tab(3, FragmentQuotesRedNet.class);
            RecyclerView again = expert.getView().findViewById(R.id.mListQuotesRedNet);
            TestBackend.await(() -> rows(again).size() == 3);
            // The rebuilt view loads again from start 0, and its refresh layout must be visible.
            assertEquals("0", starts.get(starts.size() - 1));
            assertEquals(View.VISIBLE, expert.getView().findViewById(R.id.mRefreshListQuotesRedNet).getVisibility());
        } finally {
            routes.put("market/marketlist", list);
        }
    }

    /** The price header sorts by price; the unit header shows prices per hour. */
    @Test
    public void sortByPriceAndSwitchUnit() {
        openMarket();
        ListView all = allList();
        Fragment allTab = tab(0, FragmentQuotesAll.class);
        // A click on the sort header reorders the list, and the wait passes once a different stock
        // leads.
        allTab.getView().findViewById(R.id.mLayoutQuotesSortAll).performClick();
        TestBackend.await(() -> "孙菲菲".equals(name(rows(all).get(0), R.id.mTvItemMyCollectionName)));

        // The price header switches the unit label to per hour and the first row's price to the
        // hourly figure, read from the same list reference as before.
        allTab.getView().findViewById(R.id.mLayoutQuotesPriceAll).performClick();
        assertEquals("单价：元/小时", ((TextView) allTab.getView().findViewById(R.id.mTvQuotesUnitAll)).getText().toString());
        assertEquals("2160.00", name(rows(all).get(0), R.id.mTvCollectionItemPrice));
    }

    /** The All tab's banner shows the position-120 stocks not yet trading; a tap opens that stock. */
    @Test
    public void bannerOpensItsStock() {
        openMarket();
        allList();
        Fragment allTab = tab(0, FragmentQuotesAll.class);
        // The banner is a header of the list, so it is found through the ListView rather than the
        // fragment root.
        ViewGroup banner = ((ListView) allTab.getView().findViewById(R.id.mListQuotesAll)).findViewById(R.id.mBanner);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // The banner's first child is taken as a ViewPager whose adapter must hold exactly one
        // page.
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
        // Pages are attached to the pager only after layout, hence the wait before reading its
        // texts.
        TestBackend.await(() -> pager.getChildCount() > 0);
        assertTrue(texts(pager).contains("刘志恒"));
        pager.getChildAt(0).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(StockDetailDisplayActivity.class.getName(), i.getComponent().getClassName());
        // The detail screen receives the banner stock's id as the stock_id extra.
        assertEquals("6", i.getStringExtra("stock_id"));
    }

    /** Jobs 10 and 11: follow from a row, unfollow after confirming; a tap on the row opens its detail. */
    @Test
    public void followUnfollowAndOpenFromRow() {
        // Signs in before the market opens, so the follow control acts instead of sending the user
        // to login.
        JsonObject user = TestBackend.signIn("13900140010", "0");
        openMarket();
        ListView all = allList();
        rows(all).get(0).findViewById(R.id.mGzItemMyCollectionType).performClick();
        // the row turns followed once the reply is in
        TestBackend.await(() -> ((MyCollectionBeanNew) all.getAdapter().getItem(all.getHeaderViewsCount())).isCollected());
        // The backend store must hold exactly one follow for this user, and it must be for stock
        // 1.
        assertEquals(1, TestBackend.get().store.where("follows", "userId", user.get("id").getAsString()).size());
        assertEquals("1", TestBackend.get().store.where("follows", "userId", user.get("id").getAsString()).get(0).get("stockId").getAsString());

        // A second click on a followed row asks for confirmation, and only the positive button
        // removes the follow, which the store then shows as empty.
        rows(all).get(0).findViewById(R.id.mGzItemMyCollectionType).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要取消关注吗", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> TestBackend.get().store.where("follows", "userId", user.get("id").getAsString()).isEmpty());

        // The second row's click area opens the detail screen for stock 3.
        rows(all).get(1).findViewById(R.id.mLayoutClickAll).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(StockDetailDisplayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("stock_id"));
    }

    /** Logged out: following asks for login. Messages ask for login too; search opens the search screen. */
    @Test
    public void loggedOutFollowAndMessagesAskLoginSearchOpens() {
        openMarket();
        ListView all = allList();
        // Logged out, the follow control starts the login screen rather than calling the backend.
        rows(all).get(0).findViewById(R.id.mGzItemMyCollectionType).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        market.getView().findViewById(R.id.mIvFindFragmentMsg).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        TestBackend.await(() -> true); // the next frame: ButterKnife takes one click a frame
        market.getView().findViewById(R.id.mLayoutQuotesSearch).performClick();
        assertEquals(QuotesSearchActivity.class.getName(), next());
    }

    /** The unread badge of a logged-in user. */
    @Test
    public void unreadBadgeShowsCount() {
        JsonObject user = TestBackend.signIn("13900140012", "0");
        // Ten unread letters go straight into the backend store for this user; the badge caps the
        // count, so 10 shows as 9+.
        for (int i = 0; i < 10; i++) {
            JsonObject letter = new JsonObject();
            letter.addProperty("id", "mq" + i);
            letter.addProperty("userId", user.get("id").getAsString());
            letter.addProperty("title", "通知" + i);
            letter.addProperty("time", System.currentTimeMillis());
            letter.addProperty("read", "0");
            TestBackend.get().store.list("letters").add(letter);
        }
        openMarket();
        TextView badge = market.getView().findViewById(R.id.mLayoutSmallRed);
        // The badge only turns visible once the unread count has arrived.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("9+", badge.getText().toString());
    }

    /** The dream tab lists the dreams with their supporters; a tap opens the dream's page. */
    @Test
    public void dreamTabListsAndOpens() {
        openMarket();
        // Tab 4 is the dream list of two rows; a row shows its title and supporter count, and its
        // click area opens the dream detail with id 401.
        Fragment dream = tab(4, com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesDream.class);
        RecyclerView list = dream.getView().findViewById(R.id.mListQuotesDream);
        TestBackend.await(() -> rows(list).size() == 2);
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("林小北的第一张专辑"));
        assertTrue(texts(row).contains("已支持：320"));
        row.findViewById(R.id.mLayoutClickAll).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(StockDetailDreamDisplayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("401", i.getStringExtra("stock_id"));
    }

    /** The film tab lists the films with their counts; a tap opens the film's page. */
    @Test
    public void filmTabListsAndOpens() {
        openMarket();
        // Tab 5 is the film list of three rows; the film detail opens with id 301.
        Fragment film = tab(5, com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesFilm.class);
        RecyclerView list = film.getView().findViewById(R.id.mListQuotesFilm);
        TestBackend.await(() -> rows(list).size() == 3);
        View row = rows(list).get(0);
        // The row's texts serve as the failure message, so a failing assertion shows what the row
        // held.
        assertTrue(texts(row).toString(), texts(row).contains("逆光之城"));
        assertTrue(texts(row).toString(), texts(row).contains("1.52W"));
        row.findViewById(R.id.mLayoutClickAll).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(StockDetailFilmDisplayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("301", i.getStringExtra("stock_id"));
    }
}
