/*
 * Robolectric test of the 转让 screen from loading to a stored ask order. openSell builds
 * SellTradingAct for a stock code and waits until both level values have replaced "--". The test
 * then checks the loaded holding fields and the clamp on seconds. It goes through the confirm
 * sheet and the pay-password grid, then reads the result straight from the TestBackend store: the
 * held record's available seconds and the user's order.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.SellTradingAct;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.trading.TradingBuyTest.shownWindowWith;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.hold;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.text;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 转让: the screen loads the holding (sellable seconds, limits, levels); an order goes through the confirm sheet and
 * the pay password to the stand-in, which takes the seconds from the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingSellTest {

    /**
     * Runs TestBackend.pointApp before every test.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /**
     * The user holds 10 seconds of stock 3 (code 200001) at a cost of 24.00. The screen preloads
     * all 10 sellable seconds at the current price 2.50.
     */
    @Test
    public void sellOrderTakesSecondsFromTheHolding() {
        JsonObject u = trader("13800016041", "10.00");
        JsonObject held = hold(u, "3", 10, "24.00");
        Activity act = openSell("200001");
        assertEquals("可转让10秒", text(act, R.id.mTVActHoldValSell));
        assertEquals("10", text(act, R.id.mEtActInputTimeSell));
        assertEquals("2.50", text(act, R.id.mEtActInputPriceSell));
        assertEquals("最高2.64元", text(act, R.id.mTvActHighestPriceSell));
        assertEquals("2.49", text(act, R.id.mTvActSellPriceBuyOne));

        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("60");  // more than held: back to 10
        // Entering 60, above the 10 held seconds, must put the field back to 10.
        assertEquals("10", text(act, R.id.mEtActInputTimeSell));
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("6");
        // The total is 6 seconds × 2.50 = 15.00.
        assertEquals("15.00", text(act, R.id.mTvActAllPriceSell));
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        // The confirm sheet is found as the shown window that contains mDialogSubmit.
        View sheet = shownWindowWith(R.id.mDialogSubmit);
        List<String> shown = texts(sheet);
        assertTrue(shown.toString(), shown.containsAll(List.of("转让订单确认", "王一然", "2.50元/秒", "6秒", "15.00", "立即转让")));
        sheet.findViewById(R.id.mDialogSubmit).performClick();
        ((EditText) shownWindowWith(R.id.mPassWordGrid).findViewById(R.id.mPassWordGrid)).setText("123456");
        // Filling the grid sends the order, so the test only waits for the success toast.
        TestBackend.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // available drops by the 6 seconds sold, 10 − 6 = 4, on the same record hold stored.
        assertEquals(4, held.get("available").getAsInt());
        // Taking get(0) is enough because each test signs in a fresh phone number, so this is the
        // user's only order.
        JsonObject ask = TestBackend.get().store.where("orders", "userId", u.get("id").getAsString()).get(0);
        assertEquals("ask", ask.get("type").getAsString());
        assertEquals("2.50", Store.money(ask, "price").toPlainString());
        // remainVolume is the whole 6 seconds, since the order is unfilled.
        assertEquals(6, ask.get("remainVolume").getAsInt());
    }

    /** 转让 as the web page's "sell" jump and the search screen open it, once its load chain has run. */
    static Activity openSell(String code) {
        // Only "stockCode" is passed, as both of those callers pass it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SellTradingAct.class).putExtra("stockCode", code);
        Activity act = Robolectric.buildActivity(SellTradingAct.class, i).setup().get();
        // Both level values show "--" until their data arrives; the tests read the screen only
        // after both have changed.
        TestBackend.await(() -> !"--".equals(text(act, R.id.mTvActSellValBuyOne)) && !"--".equals(text(act, R.id.mTvActSellValSellOne)));
        // Runs any UI updates still posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }
}
