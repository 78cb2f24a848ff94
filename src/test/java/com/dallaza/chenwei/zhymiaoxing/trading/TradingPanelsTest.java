/*
 * Tests the buy and transfer fragments inside a running MainActivity, the host they read their
 * stock code from. host delivers a new intent carrying the type and code, then commits the
 * fragment into the main frame. Each test waits for fields the panel fills once its loads reply.
 * It then places an order through the confirm sheet and password popup found by
 * TradingBuyTest.shownWindowWith. Results are read back from TestBackend's store and from
 * MainContext.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.BuyTradingFragment;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.SellTradingFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.trading.TradingBuyTest.shownWindowWith;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.hold;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.row;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.text;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.trader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-tab buy and transfer panels, hosted by MainActivity as they expect (they ask it for the code its last
 * intent brought: type 2 buy, type 3 transfer); an order from each reaches the stand-in. The transfer panel asks
 * the balances over https.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingPanelsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp();
    }

    @Test
    public void buyPanelPlacesAnOrder() {
        JsonObject u = trader("13800016071", "100.00");
        FragmentActivity main = host(2, "300001", new BuyTradingFragment()).get();
        // Waits for both the name/code text and the ceiling price, the two things the panel loads
        // for the code, before typing.
        TestBackend.await(() -> "陈立言/300001".equals(text(main, R.id.mEtTradingBuyName)) && "3.30".equals(text(main, R.id.mTvSellCeil)));
        ((EditText) main.findViewById(R.id.mEtTradingBuyPrice)).setText("3.00");
        ((EditText) main.findViewById(R.id.mEtTradingBuyTimeCount)).setText("20");
        main.findViewById(R.id.mTvBuyTradingButton).performClick();
        shownWindowWith(R.id.mDialogSubmit).findViewById(R.id.mDialogSubmit).performClick();
        ((EditText) shownWindowWith(R.id.mPassWordGrid).findViewById(R.id.mPassWordGrid)).setText("123456");
        TestBackend.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // 3.00 × 20 = 60.00 is frozen at once, leaving 100.00 − 60.00 = 40.00 in the balance.
        assertEquals("40.00", u.get("balanceAccount").getAsString());
        // The order is stored as a bid, the side the buy panel places.
        assertEquals("bid", TestBackend.get().store.where("orders", "userId", u.get("id").getAsString()).get(0).get("type").getAsString());
    }

    @Test
    public void transferPanelPlacesAnOrderAndRefreshesTheBalance() {
        JsonObject u = trader("13800016072", "10.00");
        // The user holds 10 seconds of stock 3, all available, which the transfer panel can sell.
        JsonObject held = hold(u, "3", 10, "24.00");
        ActivityController<MainActivity> host = host(3, "200001", new SellTradingFragment());
        FragmentActivity main = host.get();
        TestBackend.await(() -> "王一然/200001".equals(text(main, R.id.mEtTradingBuyName)) && "2.64".equals(text(main, R.id.mTvSellCeil)));
        Store.setMoney(u, "balanceAccount", new BigDecimal("12.00"));          // a top-up meanwhile
        host.pause().resume();                                                  // the panel asks the balances again
        // Waits until MainContext's saved user shows the new 12.00, which proves the resume asked
        // for the balances again.
        TestBackend.await(() -> "12.00".equals(MainContext.getUser_2().getUser().getBalanceAccount()));
        ((EditText) main.findViewById(R.id.mEtTradingBuyPrice)).setText("2.55");
        ((EditText) main.findViewById(R.id.mEtTradingBuyTimeCount)).setText("4");
        // The sell button sends 4 of the 10 held seconds at 2.55.
        main.findViewById(R.id.mTvSellTradingButton).performClick();
        shownWindowWith(R.id.mDialogSubmit).findViewById(R.id.mDialogSubmit).performClick();
        ((EditText) shownWindowWith(R.id.mPassWordGrid).findViewById(R.id.mPassWordGrid)).setText("123456");
        TestBackend.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Placing the ask takes 4 seconds out of available, 10 − 4 = 6; the holding object is the
        // store's own, so the change shows here.
        assertEquals(6, held.get("available").getAsInt());
    }

    @Test
    public void transferPanelSearchListsTheHoldingToPick() {
        JsonObject u = trader("13800016073", "10.00");
        hold(u, "3", 10, "24.00");
        // An empty code leaves the panel without a stock, so awaitQuiet waits for the backend to
        // settle instead of for a field.
        FragmentActivity main = host(3, "", new SellTradingFragment()).get();
        TestBackend.awaitQuiet();
        ((EditText) main.findViewById(R.id.mEtTradingBuyName)).setText("王一然");
        ListView results = main.findViewById(R.id.mListSearchTradingBuy);
        TestBackend.await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(row(results, 0).toString(), row(results, 0).contains("王一然"));
        // performItemClick drives the list's item listener as a tap would, with a row view built
        // fresh from the adapter.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        TestBackend.await(() -> "2.64".equals(text(main, R.id.mTvSellCeil)));
        // Picking the holding fills the price with 2.50 and the seconds with all 10 held.
        assertEquals("2.50", text(main, R.id.mEtTradingBuyPrice));
        assertEquals("10", text(main, R.id.mEtTradingBuyTimeCount));
    }

    /** The running MainActivity handed a code (a new intent with type and stockCode), showing the panel in its frame. */
    private static ActivityController<MainActivity> host(int type, String code, Fragment panel) {
        // Type 3 brings the transfer panel's code and 2 the buy panel's; the panel reads stockCode
        // from this latest intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type).putExtra("stockCode", code);
        // setup runs the launch first; newIntent then hands the code to the already running
        // activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().newIntent(i);
        // commitNow attaches the panel at once, so its views exist before the idle that lets its
        // first requests start.
        main.get().getSupportFragmentManager().beginTransaction().add(R.id.mFrameMainActivity, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
