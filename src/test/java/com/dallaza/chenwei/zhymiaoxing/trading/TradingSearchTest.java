/*
 * Robolectric test of ActSearchStock as reached from the buy screen and as opened for
 * transferring. From the buy screen, the search bar starts the search screen and finishes the buy
 * screen. Typing a query lists matches, and picking a row starts the matching trade screen with
 * the row's stockCode. The intent captured from each screen is used to build the next one, so
 * extras pass along as the app sets them. With isBuy false, the list only offers stocks the user
 * holds.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.ActSearchStock;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.BuyTradingAct;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.SellTradingAct;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dallaza.chenwei.zhymiaoxing.trading.TradingBuyTest.openBuy;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.hold;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.row;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search bar of 购买 / 转让: each keystroke asks the stand-in (all stocks to buy, held ones to transfer); a
 * picked row opens its trade screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingSearchTest {

    /**
     * Runs TestBackend.pointApp before every test.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /**
     * The first half runs buy, then search, then buy again. Typing "王" lists only 王一然 (200001),
     * and picking it starts BuyTradingAct for that code and finishes the search screen. The second
     * half opens search for transferring.
     */
    @Test
    public void searchFromBuyAndTransferOpensThePickedStock() {
        JsonObject u = trader("13800016051", "100.00");
        // Stock 7 is the user's only holding, which is why the transfer search can return just one
        // row.
        hold(u, "7", 20, "12.00");
        Activity buy = openBuy("100001");
        buy.findViewById(R.id.mLayoutActSearchSell).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();             // ButterKnife takes clicks again after a frame
        Intent i = shadowOf(buy).getNextStartedActivity();
        assertEquals(ActSearchStock.class.getName(), i.getComponent().getClassName());
        assertTrue(buy.isFinishing());

        Activity search = Robolectric.buildActivity(ActSearchStock.class, i).setup().get();
        ListView list = search.findViewById(R.id.mListSearchTrans);
        ((EditText) search.findViewById(R.id.mEtSearchQuotes)).setText("王");
        // Results arrive from the backend, so the test polls until exactly one row is shown.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(row(list, 0).toString(), row(list, 0).containsAll(java.util.List.of("王一然", "200001")));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BuyTradingAct.class.getName(), next.getComponent().getClassName());
        assertEquals("200001", next.getStringExtra("stockCode"));
        assertTrue(search.isFinishing());

        // Built directly, with isBuy false and code 400001, the same extras the transfer side
        // passes.
        Intent sellSearch = new Intent().putExtra("stockCode", "400001").putExtra("isBuy", false);
        Activity transfer = Robolectric.buildActivity(ActSearchStock.class, sellSearch).setup().get();
        ListView held = transfer.findViewById(R.id.mListSearchTrans);
        ((EditText) transfer.findViewById(R.id.mEtSearchQuotes)).setText("00");
        TestBackend.await(() -> held.getAdapter() != null && held.getAdapter().getCount() == 1);
        assertTrue(row(held, 0).toString(), row(held, 0).containsAll(java.util.List.of("孙菲菲", "400001")));
        // 张晓峰 is stock 1, which the user does not hold.
        assertFalse(row(held, 0).contains("张晓峰"));
        held.performItemClick(held.getAdapter().getView(0, null, held), 0, 0);
        next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(SellTradingAct.class.getName(), next.getComponent().getClassName());
        assertEquals("400001", next.getStringExtra("stockCode"));
    }
}
