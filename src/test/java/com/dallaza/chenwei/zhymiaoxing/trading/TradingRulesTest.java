/*
 * Robolectric tests of the checks an order passes before anything changes at the TestBackend. One
 * test uses the buy screen's price limit, which shows an AlertDialog and writes the limit back
 * into the field. Another sends non-whole seconds, and the test confirms that the balance and the
 * order list stay as they were. A third enters a wrong pay password on the sell screen and checks
 * that the holding keeps all its sellable seconds. The screen helpers come from the other trading
 * test classes; submit drives the confirm sheet and the password grid in order.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dallaza.chenwei.zhymiaoxing.trading.TradingBuyTest.openBuy;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingBuyTest.shownWindowWith;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.hold;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.text;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingPositionsTest.trader;
import static com.dallaza.chenwei.zhymiaoxing.trading.TradingSellTest.openSell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules an order rests on: the price limit (checked on the screen), whole seconds and the pay password
 * (checked by the stand-in, its message shown).
 */
@RunWith(RobolectricTestRunner.class)
public class TradingRulesTest {

    /**
     * Runs TestBackend.pointApp before every test.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /**
     * Stock code 100001 is opened for buying, with 1.30 entered above the 1.26 limit. The submit
     * click brings up the alert, and its positive button replaces the price with the limit.
     */
    @Test
    public void priceAboveTheLimitIsSetBackToIt() {
        trader("13800016081", "100.00");
        Activity act = openBuy("100001");
        ((EditText) act.findViewById(R.id.mEtActInputPriceSell)).setText("1.30");
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("10");
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        // Idles so the alert started by the click is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("购买价格不能高于1.26元", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after the button so the field update has run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.26", text(act, R.id.mEtActInputPriceSell));
    }

    /**
     * Seconds of "2.5" are refused, and the toast is the only outcome.
     */
    @Test
    public void secondsNotWholeAreRefused() {
        JsonObject u = trader("13800016082", "100.00");
        Activity act = openBuy("100001");
        ((EditText) act.findViewById(R.id.mEtActInputTimeSell)).setText("2.5");
        submit(act);
        TestBackend.await(() -> "请输入正确的购买价格和秒数".equals(ShadowToast.getTextOfLatestToast()));
        // The balance must be unchanged and the user must have no stored order.
        assertEquals("100.00", u.get("balanceAccount").getAsString());
        assertTrue(TestBackend.get().store.where("orders", "userId", u.get("id").getAsString()).isEmpty());
    }

    /**
     * The seller holds 10 seconds of stock 3 (code 200001), and "654321" does not match the stored
     * pay password. checkPayPassword answers with 支付密码错误.
     */
    @Test
    public void wrongPayPasswordIsRefused() {
        JsonObject u = trader("13800016083", "10.00");
        JsonObject held = hold(u, "3", 10, "24.00");
        Activity act = openSell("200001");
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        shownWindowWith(R.id.mDialogSubmit).findViewById(R.id.mDialogSubmit).performClick();
        ((EditText) shownWindowWith(R.id.mPassWordGrid).findViewById(R.id.mPassWordGrid)).setText("654321");
        TestBackend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // available stays 10, so none of the holding was taken.
        assertEquals(10, held.get("available").getAsInt());
    }

    /** Confirm sheet, then the pay password "123456". */
    private static void submit(Activity act) {
        // Idles first so the screen's queued loading has run before the submit click. No click
        // follows the password: filling the six-digit grid is what sends the order, as the tests
        // await the answer right after setText.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.mTvActMineSellClick).performClick();
        shownWindowWith(R.id.mDialogSubmit).findViewById(R.id.mDialogSubmit).performClick();
        ((EditText) shownWindowWith(R.id.mPassWordGrid).findViewById(R.id.mPassWordGrid)).setText("123456");
    }
}
