/*
 * Robolectric tests of the 我的交易 positions tab, plus static helpers that the other trading tests
 * import. Each test works in the same order. It seeds a user with trader and adds holdings
 * straight into the TestBackend store with hold. It then opens MaimaiActivity with openTrading and
 * waits with TestBackend.await until the list adapter shows the expected row count. Expected
 * totals and row texts are not fixed strings: they are computed from the store's current stock
 * price through price and two, so they follow whatever price earlier trades left.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.AppStartTest;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.base.GuideActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的交易 → 已购: the positions page with its totals and paging, the sort headers, and the sheet a row opens.
 * The other Trading*Test classes use the small helpers at the bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingPositionsTest {

    /**
     * Runs TestBackend.pointApp before every test, before any activity below is built.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /**
     * There are 21 holdings of stock "1", each of 10 seconds costing 10.00, so the totals cover
     * 210 seconds and a cost of 210.00. The first page shows 20 rows, one load-more brings the
     * 21st, and a second load-more finds nothing more.
     */
    @Test
    public void positionsShowTotalsAndPageOnLoadMore() {
        JsonObject u = trader("13800016001", "100.00");
        // Each hold call appends its own position record, so the list gets 21 rows rather than one
        // merged holding.
        for (int i = 0; i < 21; i++) {
            hold(u, "1", 10, "10.00");
        }
        Activity act = openTrading(0);
        ListView list = act.findViewById(R.id.mListViewPositionsTrading);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        BigDecimal price = price("1");                                  // 1.20 as seeded
        assertEquals("210.00", text(act, R.id.mTvPositionsTotalAsset));
        // Gain is the price times 210 seconds, minus the 210.00 cost. At 1.20 that is 252.00 −
        // 210.00 = "42.00".
        assertEquals(two(price.multiply(BigDecimal.valueOf(210)).subtract(BigDecimal.valueOf(210))), text(act, R.id.mTvPositionsTotalGain));
        assertEquals(two(price.multiply(BigDecimal.valueOf(210))), text(act, R.id.mTvPositionsTotalStockValue));
        // Row texts come in layout order: name, code, seconds, price, then the percent gain. The
        // unit cost is 10.00 / 10 = 1.00, so at 1.20 the gain is (1.20 − 1) × 100 = "+20.00%".
        assertEquals(List.of("张晓峰", "100001", "10", two(price), "+" + two(price.subtract(BigDecimal.ONE).multiply(BigDecimal.valueOf(100))) + "%"), row(list, 0));

        BGARefreshLayout refresh = act.findViewById(R.id.mRefreshPositionsTrading);
        refresh.beginLoadingMore();
        // The first load-more must add exactly the one remaining row.
        TestBackend.await(() -> list.getAdapter().getCount() == 21);
        // Advancing the main looper a full second lets that delay pass before the next load-more
        // is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));    // the footer hides after 300 ms
        refresh.beginLoadingMore();
        // The second load-more is checked by the toast; the count must stay 21.
        TestBackend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getCount());
    }

    /**
     * The holdings are 30 seconds of stock 1 (张晓峰), 10 of stock 3 (王一然) and 20 of stock 7 (孙菲菲).
     * Sorting by 持仓 therefore runs 10, 20, 30, and sorting by 价格 follows the stored prices of
     * stocks 7, 1 and 3.
     */
    @Test
    public void sortHeadersReorderPositions() {
        JsonObject u = trader("13800016002", "100.00");
        hold(u, "1", 30, "36.00");
        hold(u, "3", 10, "25.00");
        hold(u, "7", 20, "12.00");
        Activity act = openTrading(0);
        ListView list = act.findViewById(R.id.mListViewPositionsTrading);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // A second click on the same header reverses its order. Each click is followed by an await
        // that polls until the first texts match.
        act.findViewById(R.id.mLayoutTradingHoldSort).performClick();      // 持仓 up
        TestBackend.await(() -> firstNames(list).equals(List.of("王一然", "孙菲菲", "张晓峰")));
        act.findViewById(R.id.mLayoutTradingHoldSort).performClick();      // 持仓 down
        TestBackend.await(() -> firstNames(list).equals(List.of("张晓峰", "孙菲菲", "王一然")));
        act.findViewById(R.id.mLayoutTradingPriceSort).performClick();     // 价格 up
        TestBackend.await(() -> firstNames(list).equals(List.of("孙菲菲", "张晓峰", "王一然")));
        act.findViewById(R.id.mLayoutTradingPriceSort).performClick();     // 价格 down
        TestBackend.await(() -> firstNames(list).equals(List.of("王一然", "张晓峰", "孙菲菲")));
    }

    /**
     * One holding of 10 seconds of stock 3 costs 20.00. The row is clicked four times, once for
     * each sheet button, and each button must start StockDetailDisplayActivity for stock "3" with
     * its own type and close the sheet.
     */
    @Test
    public void positionSheetOpensBuyTransferDetailAndMeet() {
        JsonObject u = trader("13800016003", "100.00");
        hold(u, "3", 10, "20.00");
        Activity act = openTrading(0);
        ListView list = act.findViewById(R.id.mListViewPositionsTrading);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The array order sets the type extra as i + 1: buy "1", sell "2", detail "3", meet "4".
        int[] buttons = {R.id.mTvPositionBuyDialog, R.id.mTvPositionSellDialog, R.id.mTvPositionDetailDialog, R.id.mTvPositionMeetDialog};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass lets two seconds of main-looper time pass before clicking the row again to
            // reopen the sheet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The clicked view is a freshly inflated row 0, at position 0 with id 0.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            List<String> shown = texts(sheet.getWindow().getDecorView());
            BigDecimal price = price("3");                              // 2.50 as seeded: gain 5.00, 25.00%
            BigDecimal gain = price.multiply(BigDecimal.TEN).subtract(BigDecimal.valueOf(20));
            // The percent is gain / 20.00 × 100, which equals gain × 5.
            assertTrue(shown.toString(), shown.containsAll(List.of("王一然 200001", two(price), "+" + two(gain), "+" + two(gain.multiply(BigDecimal.valueOf(5))) + "%", "10")));
            sheet.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(StockDetailDisplayActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("3", next.getStringExtra("stock_id"));
            assertEquals(String.valueOf(i + 1), next.getStringExtra("type"));
            // The clicked button must also dismiss the sheet, so the next pass checks a newly
            // opened one.
            assertTrue(!sheet.isShowing());
        }
    }

    // ---- helpers for the trading tests ----

    /** MD5 of the pay password "123456", as the stand-in keeps it. */
    static final String PAY_PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";

    /**
     * A logged-in user who has done the mine screens' steps (实名认证, 支付密码 "123456"), at the stand-in and
     * in the app's stored user, with the settings the start screen stores.
     */
    static JsonObject trader(String phone, String balance) {
        // The authentication and pay-password properties are set on the returned object u, which
        // the tests later read back.
        JsonObject u = TestBackend.signIn(phone, balance);
        u.addProperty("authentication", "{\"realName\":\"测试\",\"cardNo\":\"110101199001011234\"}");
        u.addProperty("payPasswordValue", PAY_PASSWORD_MD5);
        // Both properties are needed: checkPayPassword refuses with 请先设置支付密码 when payPassword is
        // false, before it compares payPasswordValue.
        u.addProperty("payPassword", true);
        // The same state is copied into the app's stored user, so the screens see a verified user
        // with the given balance.
        UserInfoBean info = MainContext.getUser_2();
        info.getUser().setAuthentication(u.get("authentication").getAsString());
        info.getUser().setPayPassword(true);
        info.getUser().setBalanceAccount(balance);
        MainContext.setUser(info);
        // Runs last, after MainContext holds the updated user.
        startScreen();
        return u;
    }

    /** The launcher screen, which stores the version settings (fee ratio, trade tips) the trade screens read. */
    static void startScreen() {
        Robolectric.buildActivity(GuideActivity.class).setup();
        // Callers may rely on MainContext.getVersion being non-null once this returns.
        TestBackend.await(() -> MainContext.getVersion() != null);
    }

    /** A holding of the user at the stand-in, as a filled buy order leaves it. */
    static JsonObject hold(JsonObject u, String stockId, int seconds, String cost) {
        // A holding is written straight into the store's "positions" list, with no order behind
        // it. volume and available both equal the seconds, so all of them are sellable, and
        // costValue is the total cost of the holding.
        Store s = TestBackend.get().store;
        JsonObject p = new JsonObject();
        p.addProperty("id", s.newId());
        p.addProperty("userId", u.get("id").getAsString());
        p.addProperty("stockId", stockId);
        p.addProperty("volume", seconds);
        p.addProperty("available", seconds);
        Store.setMoney(p, "costValue", new BigDecimal(cost));
        // createTime is the current wall-clock time in milliseconds.
        p.addProperty("createTime", System.currentTimeMillis());
        s.list("positions").add(p);
        return p;
    }

    /** 我的交易 as MineFragment opens it (extra type), on the given tab. */
    static Activity openTrading(int tab) {
        // The "type" extra is 0, and tab 0 is the positions page.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MaimaiActivity.class).putExtra("type", 0);
        Activity act = Robolectric.buildActivity(MaimaiActivity.class, i).setup().get();
        // Runs the main-looper work queued during setup before any tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        if (tab > 0) {
            ((android.support.v4.view.ViewPager) act.findViewById(R.id.mVpTrading)).setCurrentItem(tab);
            // Idles again so the page the ViewPager switched to is laid out before returning.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return act;
    }

    /** A stock's price at the stand-in now (other tests' trades move it). */
    static BigDecimal price(String stockId) {
        // Reads the "price" money field of the stocks record whose id is stockId, at the moment of
        // the call.
        return Store.money(TestBackend.get().store.find("stocks", "id", stockId), "price");
    }

    static String two(BigDecimal v) {
        // Rounds HALF_UP to two places and avoids exponent notation. For example 1.2 gives "1.20"
        // and 42 gives "42.00".
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String text(Activity act, int id) {
        // The cast also covers EditText fields, which TradingRulesTest and TradingSellTest read
        // through this method.
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The shown texts of a list row, as the adapter draws it. */
    static List<String> row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a new row, so the texts reflect its
        // data at call time. position must be below getCount.
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static List<String> firstNames(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Text 0 of each row is the stock name, so the result is the names in list order.
            out.add(row(list, i).get(0));
        }
        return out;
    }

    /** The texts of the shown TextViews, in layout order. */
    static List<String> texts(View v) {
        // Delegates to AppStartTest.texts.
        return AppStartTest.texts(v);
    }
}
