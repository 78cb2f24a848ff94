/*
 * Drives the buy screen BuyTradingAct, and briefly SellTradingAct, under Robolectric against the
 * in-process TestBackend, whose store both seeds the data and is read back for checks. Each test
 * creates a trader with a balance and opens the screen through openBuy, which blocks until the
 * quote levels have loaded. It then types into the price and seconds fields and checks the labels
 * derived from them. An order goes through the confirm sheet and then the pay-password popup, both
 * located by shownWindowWith among the window roots. Its effect is read from the user's
 * JsonObject, which the backend updates in place.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.DetailJobsTest;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.BuyTradingAct;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.SellTradingAct;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.openTrading;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.row;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.text;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 购买: the screen loads the stock (balance, holdings, search, limits, day line, levels); an order goes through the
 * confirm sheet and the pay password to the stand-in; a total above the balance leads to recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingBuyTest {

    @Before
    public void setUp() {
        // Points the app at TestBackend before each test, so every request below is answered from
        // its store.
        TestBackend.pointApp();
    }

    @Test
    public void buyOrderLowersTheBalanceAndShowsInOrders() {
        // The returned JsonObject is the store's own user record, so the balance checks further
        // down see the backend's changes without another lookup.
        JsonObject u = trader("13800016031", "100.00");
        Activity act = openBuy("100001");
        assertEquals("100001", text(act, R.id.mTvActCodeSell));
        // The price field starts at stock 1's price as the store holds it; stock 1 is the one with
        // code 100001.
        assertEquals(TestBackend.get().store.find("stocks", "id", "1").get("price").getAsString(), text(act, R.id.mEtActInputPriceSell));
        assertEquals("最低1.04元", text(act, R.id.mTvActLowestPriceSell));
        assertEquals("最高1.26元", text(act, R.id.mTvActHighestPriceSell));
        // The first ask level shows the lowest ask and the first bid level the highest bid, as
        // best works them out from the store's orders.
        assertEquals(best("1", "ask"), text(act, R.id.mTvActSellPriceSellOne));
        assertEquals(best("1", "bid"), text(act, R.id.mTvActSellPriceBuyOne));

        ((EditText) act.findViewById(R.id.mEtActInputPriceSell)).setText("1.20");
        assertEquals("可购买83秒", text(act, R.id.mTvActBuyCount));     // (100 − 0.005%) / 1.20
        act.findViewById(R.id.mTvActTimeHalfSell).performClick();        // ½ of 83
        // Half of 83 is 41.5 and the field shows 41, so the half button rounds down.
        assertEquals("41", text(act, R.id.mEtActInputTimeSell));
        shadowOf(Looper.getMainLooper()).idle();                        // ButterKnife takes the next click after a frame
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("50");
        // The total is price times seconds, 1.20 × 50 = 60.00, written with two decimals.
        assertEquals("60.00", text(act, R.id.mTvActAllPriceSell));
        // With 60.00 under the 100.00 balance, the sheet offers the order itself rather than a
        // recharge.
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        View sheet = shownWindowWith(R.id.mDialogSubmit);
        List<String> shown = texts(sheet);
        // Passing the sheet's texts as the message shows what it held if any expected item is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("购买订单确认", "张晓峰", "1.20元/秒", "50秒", "60.00", "确认购买")));
        sheet.findViewById(R.id.mDialogSubmit).performClick();
        ((EditText) shownWindowWith(R.id.mPassWordGrid).findViewById(R.id.mPassWordGrid)).setText("123456");
        TestBackend.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 60.00 total moves from the spendable balance to the frozen amount: 100.00 − 60.00
        // leaves 40.00.
        assertEquals("40.00", u.get("balanceAccount").getAsString());
        assertEquals("60.00", u.get("freezeAccount").getAsString());
        TestBackend.await(() -> "可购买33秒".equals(text(act, R.id.mTvActBuyCount)));   // the new balance: (40 − 0.005%) / 1.20
        // the balance is fetched over https with the user's token
        String sent = TestBackend.posted("https://app.tradedesk.example/api.php/User/finance");
        assertNotNull(sent);
        assertTrue(sent.contains("token: " + MainContext.getToken()));

        // Tab 1 of 我的交易 is the order list; the new bid appears there with nothing bought yet.
        Activity orders = openTrading(1);
        ListView list = orders.findViewById(R.id.mListViewCommissionTrading);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(row(list, 0).toString(), row(list, 0).containsAll(List.of("张晓峰", "100001", "50", "1.20", "未购买")));
    }

    @Test
    public void totalAboveTheBalanceLeadsToRecharge() {
        // 50 seconds at the preset 1.20 make a 60.00 total, 10.00 more than this 50.00 balance.
        trader("13800016032", "50.00");
        Activity act = openBuy("100001");
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("50");
        // The same confirm sheet opens, but its submit button now leads to recharge instead of the
        // password.
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        View sheet = shownWindowWith(R.id.mDialogSubmit);
        assertTrue(texts(sheet).contains("余额不足,立即充值"));
        sheet.findViewById(R.id.mDialogSubmit).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        // Type 6 and the buyBlance extra ask RechargeActivity for the shortfall of a buy, here
        // 60.00 − 50.00, sent with four decimals.
        assertEquals(6, next.getIntExtra("type", 0));
        assertEquals("10.0000", next.getStringExtra("buyBlance"));
        // Idling lets the sheet's dismissal run before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!sheet.isShown());
    }

    @Test
    public void balanceShortOnlyOfTheFeeRechargesTheFee() {
        // 120.00 is exactly 100 seconds at 1.20, so only the fee is missing.
        trader("13800016035", "120.00");
        Activity act = openBuy("100001");
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("100");
        assertEquals("120.00", text(act, R.id.mTvActAllPriceSell));
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        View sheet = shownWindowWith(R.id.mDialogSubmit);
        assertTrue(texts(sheet).contains("余额不足,立即充值"));
        sheet.findViewById(R.id.mDialogSubmit).performClick();
        assertEquals("0.0100", shadowOf(act).getNextStartedActivity().getStringExtra("buyBlance"));   // 120.00 and its fee, 0.01
    }

    /** A price of 0.00 (which focus loss leaves as it is) has no can-buy figure: typing or clearing the seconds keeps the screen up. */
    @Test
    public void zeroPriceKeepsTheScreenUp() {
        trader("13800016036", "100.00");
        Activity act = openBuy("100001");
        ((EditText) act.findViewById(R.id.mEtActInputPriceSell)).setText("0.00");
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("5");
        // With a zero price the total is 0 × 5 = 0.00 rather than an error; clearing the seconds
        // below must leave it at 0.00 as well.
        assertEquals("0.00", text(act, R.id.mTvActAllPriceSell));
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("");
        assertEquals("0.00", text(act, R.id.mTvActAllPriceSell));
    }

    /** The sale-detail page that the buy and sell screens open (the stand-in's page of the stock) brings its buy button back to the same stock. */
    @Test
    public void saleDetailPageKeepsTheStockCode() {
        trader("13800016033", "100.00");
        Activity act = openBuy("100001");
        // mLayoutThree opens the sale-detail web page; the intent it starts is fed straight into a
        // new ActivityWebView so the page can be driven here.
        act.findViewById(R.id.mLayoutThree).performClick();
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertTrue(DetailJobsTest.page(page.findViewById(R.id.mWebViewAct)).contains(TestBackend.get().store.find("stocks", "id", "1").get("name").getAsString()));
        // Calling the page's webJump bridge with pageType purchase acts as the page's buy button.
        DetailJobsTest.js(page.findViewById(R.id.mWebViewAct), "webJump", "{\"pageType\":\"purchase\"}");
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyTradingAct.class.getName(), back.getComponent().getClassName());
        assertEquals("100001", back.getStringExtra("stockCode"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), SellTradingAct.class).putExtra("stockCode", "200001");
        Activity sell = Robolectric.buildActivity(SellTradingAct.class, i).setup().get();
        // On the sell screen the day-line chart opens the same page and carries that screen's own
        // code.
        sell.findViewById(R.id.mLineChart).performClick();
        assertEquals("200001", shadowOf(sell).getNextStartedActivity().getStringExtra("stockCode"));
    }

    /** A lookup that finds nothing (a code no stock has, a stock the user doesn't hold) leaves the blank screen with its search bar. */
    @Test
    public void lookupThatFindsNothingLeavesTheBlankScreen() {
        trader("13800016034", "100.00");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyTradingAct.class).putExtra("stockCode", "999999");
        Activity buy = Robolectric.buildActivity(BuyTradingAct.class, i).setup().get();
        // A failed lookup changes nothing on screen, so the test waits for the backend to go quiet
        // instead of waiting for a value.
        TestBackend.awaitQuiet();
        assertEquals("", text(buy, R.id.mTvActCodeSell));
        // The stock picker bar stays visible so another code can be searched.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.mLayoutActClickStockSell).getVisibility());

        i = new Intent(RuntimeEnvironment.getApplication(), SellTradingAct.class).putExtra("stockCode", "200001");
        Activity sell = Robolectric.buildActivity(SellTradingAct.class, i).setup().get();
        TestBackend.awaitQuiet();
        // With no holding of 200001, the can-transfer count keeps its -- placeholder.
        assertEquals("可转让--秒", text(sell, R.id.mTVActHoldValSell));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.mLayoutActClickStockSell).getVisibility());
    }

    /** 购买 as the web page's "purchase" jump and the search screen open it, once its load chain has run. */
    static Activity openBuy(String code) {
        // stockCode is the only extra the screen reads here; the web page's purchase jump sends
        // the same one.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyTradingAct.class).putExtra("stockCode", code);
        Activity act = Robolectric.buildActivity(BuyTradingAct.class, i).setup().get();
        // The test takes the level-one values as the end of the load chain: once neither shows --,
        // the code, price, limits and balance are in place.
        TestBackend.await(() -> !"--".equals(text(act, R.id.mTvActSellValBuyOne)) && !"--".equals(text(act, R.id.mTvActSellValSellOne)));
        return act;
    }

    /** The best price of one side of the stand-in's book for the stock, as the five levels show it. */
    static String best(String stockId, String type) {
        // Starts as null so the first order of the side sets it; the book must hold at least one
        // order of that side, or there is no price to return.
        BigDecimal best = null;
        for (JsonObject o : TestBackend.get().store.where("orders", "stockId", stockId)) {
            BigDecimal p = Store.money(o, "price");
            // For bids a higher price wins and for asks a lower one, so asks at 1.22 and 1.21 give
            // 1.21.
            if (type.equals(o.get("type").getAsString()) && (best == null || ("bid".equals(type) ? p.compareTo(best) > 0 : p.compareTo(best) < 0))) {
                best = p;
            }
        }
        // toPlainString keeps the BigDecimal's scale and never uses exponent form, so the string
        // compares equal to the screen's text.
        return best.toPlainString();
    }

    /** The newest shown window (a popup sheet, a dialog) holding the view. */
    static View shownWindowWith(int id) {
        // Idling first lets a popup shown by the last click be added to the window manager.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        // View roots are walked from the last added, so a popup opened over an older window is
        // found first.
        for (int i = names.length - 1; i >= 0; i--) {
            View root = g.getRootView(names[i]);
            // A root that holds the view but is hidden is skipped.
            if (root != null && root.isShown() && root.findViewById(id) != null) {
                return root;
            }
        }
        // Fails the calling test when no shown window holds the id, for example when a click did
        // not open the expected popup.
        throw new AssertionError("no shown window with that view");
    }
}
