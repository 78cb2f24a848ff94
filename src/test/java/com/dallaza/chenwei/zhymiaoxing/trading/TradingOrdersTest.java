/*
 * Seeds open orders, subscriptions and trades straight into TestBackend's store with the order,
 * purchase and trade helpers. It then opens the 我的交易 tabs through TradingPositionsTest.openTrading
 * and reads the rows their lists render. The helpers move money and seconds the way the backend
 * does when an order is placed, so balances checked after a cancel start from a consistent state.
 * Row order follows createTime, which order and trade offset by the list's size so records made in
 * one millisecond still differ.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;


import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.openTrading;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.row;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的交易 → 订单 (open orders, 申购 first) and cancelling one; 我的交易 → 明细 (trades, asked over https).
 */
@RunWith(RobolectricTestRunner.class)
public class TradingOrdersTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp();
    }

    @Test
    public void ordersListPurchasesThenBidsAndAsks() {
        JsonObject u = trader("13800016011", "100.00");
        // A subscription of 500 seconds of stock 4 at 1.00; the list shows it first, ahead of the
        // orders.
        purchase(u, "4", "500");
        order(u, "bid", "1", "1.10", 50, 50);
        // An ask of 10 seconds with 4 left: 6 have been sold, so its row shows 10 and 6 and a
        // partly-sold status.
        order(u, "ask", "3", "2.60", 10, 4);
        Activity act = openTrading(1);
        ListView list = act.findViewById(R.id.mListViewCommissionTrading);
        // Three rows: the subscription and both orders.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(row(list, 0).toString(), row(list, 0).containsAll(List.of("赵小雨", "200002", "500", "申购中")));
        // The ask was stored after the bid and is listed above it, so orders come newest first
        // below the subscriptions.
        assertTrue(row(list, 1).toString(), row(list, 1).containsAll(List.of("王一然", "200001", "10", "6", "2.60", "部分转让")));
        // The bid is untouched: all 50 remain, so 0 are done.
        assertTrue(row(list, 2).toString(), row(list, 2).containsAll(List.of("张晓峰", "100001", "50", "0", "1.10", "未购买")));
    }

    @Test
    public void cancellingABuyOrderGivesTheMoneyBack() {
        JsonObject u = trader("13800016012", "100.00");
        purchase(u, "4", "500");
        JsonObject bid = order(u, "bid", "1", "1.10", 50, 50);
        // order froze 1.10 × 50 = 55.00 of the 100.00 balance, leaving 45.00.
        assertEquals("45.00", u.get("balanceAccount").getAsString());
        Activity act = openTrading(1);
        ListView list = act.findViewById(R.id.mListViewCommissionTrading);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TestBackend.settle(); // the tab loads again as it shows and resumes: a later reply would undo the cancel

        // getView builds a fresh row for position 0, the subscription; clicking its layout runs
        // the same listener a tap on the list would.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mLayoutCommissionListItem).performClick();
        // A subscription cannot be cancelled, so only the toast appears and no dialog opens.
        assertEquals("申购中不可撤销", ShadowToast.getTextOfLatestToast());

        list.getAdapter().getView(1, null, list).findViewById(R.id.mLayoutCommissionListItem).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否撤销此订单", org.robolectric.Shadows.shadowOf(ask).getMessage().toString());
        // Confirming sends the cancel; the success toast only appears once the backend has
        // replied.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()));
        // With the bid cancelled, only the subscription is left in the list.
        assertEquals(1, list.getAdapter().getCount());
        assertNull(TestBackend.get().store.find("orders", "id", bid.get("id").getAsString()));
        // Cancelling returns the frozen 55.00: 45.00 + 55.00 = 100.00, and the frozen amount drops
        // to 0.00.
        assertEquals("100.00", u.get("balanceAccount").getAsString());
        assertEquals("0.00", u.get("freezeAccount").getAsString());
        // the cancel goes over https with the user's token
        String sent = TestBackend.posted("https://app.tradedesk.example/api.php/TradeBalance/revokeBidOrder");
        assertNotNull(sent);
        assertTrue(sent.contains("token: " + MainContext.getToken()));
    }

    @Test
    public void detailsListTrades() {
        JsonObject u = trader("13800016013", "100.00");
        // Operation 1 is listed as a buy and 2 as a sale, as the 购买 and 转让 labels checked below
        // show.
        trade(u, "1", "1", "1.21", 20);
        trade(u, "2", "7", "0.60", 5);
        Activity act = openTrading(2);
        ListView list = act.findViewById(R.id.mListViewTranscationsTrading);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The sale was stored last and is listed first, so trades also come newest first.
        List<String> sell = row(list, 0);
        List<String> buy = row(list, 1);
        // The value column is tradeValue as trade stored it, 0.60 × 5 = 3.00.
        assertTrue(sell.toString(), sell.containsAll(List.of("孙菲菲", "400001", "0.60", "5", "3.00", "转让")));
        assertTrue(buy.toString(), buy.containsAll(List.of("张晓峰", "100001", "1.21", "20", "24.20", "购买")));
        // The tab strip must show the labels of all three tabs.
        assertTrue(texts(act.findViewById(R.id.mTabLayoutTrading)).containsAll(List.of("已购", "订单", "明细")));
    }

    /** An open order of the user, its money (buy) or seconds (sell) held as the stand-in holds them. */
    static JsonObject order(JsonObject u, String type, String stockId, String price, int total, int remain) {
        Store s = TestBackend.get().store;
        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("userId", u.get("id").getAsString());
        o.addProperty("stockId", stockId);
        o.addProperty("type", type);
        Store.setMoney(o, "price", new BigDecimal(price));
        o.addProperty("totalVolume", total);
        o.addProperty("remainVolume", remain);
        // Adding the list's size keeps createTime distinct and rising for orders made in the same
        // millisecond, which the list's order depends on.
        o.addProperty("createTime", System.currentTimeMillis() + s.list("orders").size());
        // A bid locks price × remaining seconds: 1.10 × 50 = 55.00 leaves the balance and joins
        // the frozen amount.
        if ("bid".equals(type)) {
            BigDecimal held = new BigDecimal(price).multiply(BigDecimal.valueOf(remain));
            Store.setMoney(u, "balanceAccount", Store.money(u, "balanceAccount").subtract(held));
            Store.setMoney(u, "freezeAccount", Store.money(u, "freezeAccount").add(held));
        } else {
            // An ask needs a holding of all its seconds; available is the part not under the
            // order, 10 − 4 = 6 for the test's ask.
            TradingPositionsTest.hold(u, stockId, total, "20.00").addProperty("available", total - remain);
        }
        // The order joins the store only after the money or holding it uses is in place.
        s.list("orders").add(o);
        return o;
    }

    private static void purchase(JsonObject u, String stockId, String volume) {
        Store s = TestBackend.get().store;
        JsonObject p = new JsonObject();
        p.addProperty("id", s.newId());
        p.addProperty("userId", u.get("id").getAsString());
        p.addProperty("stockId", stockId);
        p.addProperty("volume", volume);
        // The subscription price is fixed at 1.00; the rows checked only read its volume and
        // status.
        p.addProperty("stockPrice", "1.00");
        p.addProperty("createTime", System.currentTimeMillis());
        s.list("purchases").add(p);
    }

    private static void trade(JsonObject u, String operation, String stockId, String price, int seconds) {
        Store s = TestBackend.get().store;
        // Name and code are copied from the stock record, so stockId must exist in the store.
        JsonObject st = s.find("stocks", "id", stockId);
        JsonObject t = new JsonObject();
        t.addProperty("id", s.newId());
        t.addProperty("userId", u.get("id").getAsString());
        t.addProperty("stockId", stockId);
        t.addProperty("operation", operation);
        t.addProperty("stockName", st.get("name").getAsString());
        t.addProperty("stockCode", st.get("code").getAsString());
        Store.setMoney(t, "tradePrice", new BigDecimal(price));
        t.addProperty("volume", String.valueOf(seconds));
        // tradeValue is price × seconds, for example 1.21 × 20 = 24.20.
        Store.setMoney(t, "tradeValue", new BigDecimal(price).multiply(BigDecimal.valueOf(seconds)));
        t.addProperty("createTime", System.currentTimeMillis() + s.list("trades").size());
        s.list("trades").add(t);
    }
}
