/*
 * Exercises the recharge screen for each payment method. open builds it as the balances hub does,
 * an amount is set by a quick button or typed, choose taps a row in the method popup, and submit
 * drives that method's path. Each path is checked against the bill the backend stores for the
 * user. recharge insists on exactly one bill of type "5" and returns it for its payType and money.
 * The payment SDKs answer unpaid here, so each path ends on a failure toast, no next activity, or
 * a finished gateway page. The settlement test builds its intent directly.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.HuanXunPayAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettlementActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21 recharge: an amount (quick button or typed), a method from the popup built from the stored settings, then each
 * method's own path to its payment SDK; the SDKs answer unpaid, so each ends on its unpaid result. And the settlement
 * screen a paid recharge opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsRechargeTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void alipayFromQuickButtonOrdersAndShowsUnpaid() {
        JsonObject user = FundsHubTest.certifiedUser("13955012101", "0");
        Activity a = open();
        a.findViewById(R.id.mTvSelectOne).performClick();
        // The first quick button fills in 100, formatted with two decimals.
        assertEquals("100.00", price(a).getText().toString());
        View pop = choose(a, R.id.mLayoutAirPay);
        assertEquals("支付宝", FundsHubTest.texts(pop.findViewById(R.id.mTvAir)).get(0));
        // After the choice, the screen shows the Alipay row as the selected method.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLayoutAirPayAct).getVisibility());
        a.findViewById(R.id.mTvPaySubmit).performClick();
        // The order request and the SDK answer arrive asynchronously, so the test waits for the
        // failure toast.
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject bill = recharge(user);
        // The bill keeps payStatus "1", not the "3" that seed writes for a paid recharge.
        assertEquals("1", bill.get("payType").getAsString());
        assertEquals("100.00", bill.get("money").getAsString());
        assertEquals("1", bill.get("payStatus").getAsString());
        // An unpaid result opens no further screen.
        assertNull(FundsHubTest.next(a));
    }

    @Test
    public void wechatSendsThePayRequestAndStaysUnpaid() {
        JsonObject user = FundsHubTest.certifiedUser("13955012102", "0");
        Activity a = open();
        // A typed whole amount of 66 is stored as 66.00.
        price(a).setText("66");
        View pop = choose(a, R.id.mLayoutUnionPay);
        assertEquals("微信", FundsHubTest.texts(pop.findViewById(R.id.mTVUnion)).get(0));
        a.findViewById(R.id.mTvPaySubmit).performClick();
        // This path shows no toast, so the test waits for the bill to appear in the store instead.
        TestBackend.await(() -> !TestBackend.get().store.where("bills", "uid", user.get("id").getAsString()).isEmpty());
        assertEquals("2", recharge(user).get("payType").getAsString());
        assertEquals("66.00", recharge(user).get("money").getAsString());
        assertNull(FundsHubTest.next(a));
        // The screen stays open after the pay request is sent.
        assertFalse(a.isFinishing());
    }

    @Test
    public void unionPayGetsATradeNumberAndShowsUnpaid() {
        JsonObject user = FundsHubTest.certifiedUser("13955012103", "0");
        Activity a = open();
        // The second quick button sets 500, which the stored money 500.00 confirms.
        a.findViewById(R.id.mTvSelectTwo).performClick();
        View pop = choose(a, R.id.mLayoutYiBaoPay);
        assertEquals("银联", FundsHubTest.texts(pop.findViewById(R.id.mTVYiBao)).get(0));
        a.findViewById(R.id.mTvPaySubmit).performClick();
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", recharge(user).get("payType").getAsString());
        assertEquals("500.00", recharge(user).get("money").getAsString());
    }

    @Test
    public void lianLianHandsTheOrderToItsPayerAndShowsFailed() {
        JsonObject user = FundsHubTest.certifiedUser("13955012104", "0");
        Activity a = open();
        price(a).setText("20");
        View pop = choose(a, R.id.mLayoutLianPay);
        assertEquals("连连支付", FundsHubTest.texts(pop.findViewById(R.id.mTVLian)).get(0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLayoutLianPayAct).getVisibility());
        a.findViewById(R.id.mTvPaySubmit).performClick();
        // This method's failure toast reads 充值失败, unlike the 支付失败 of the Alipay and UnionPay
        // paths.
        TestBackend.await(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", recharge(user).get("payType").getAsString());
        // 下次进来仍是连连支付
        assertEquals(View.VISIBLE, open().findViewById(R.id.mLayoutLianPayAct).getVisibility());
    }

    @Test
    public void huanXunOpensTheGatewayPageWithTheSignedRequest() {
        JsonObject user = FundsHubTest.certifiedUser("13955012105", "0");
        Activity a = open();
        price(a).setText("30");
        View pop = choose(a, R.id.mLayoutHuanXunPay);
        assertEquals("环迅支付", FundsHubTest.texts(pop.findViewById(R.id.mTVHuanXun)).get(0));
        a.findViewById(R.id.mTvPaySubmit).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found while polling, since a
        // lambda cannot assign a local variable.
        TestBackend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(HuanXunPayAct.class.getName(), next[0].getComponent().getClassName());
        assertEquals("http://backend.example/pay/ips/gateway", next[0].getStringExtra("url"));
        // The sign extra is Base64-encoded XML, and the typed amount 30 must appear in it as
        // 30.00.
        assertTrue(new String(Base64.getDecoder().decode(next[0].getStringExtra("sign")), StandardCharsets.UTF_8)
                .contains("<Amount>30.00</Amount>"));
        assertEquals("7", recharge(user).get("payType").getAsString());
        HuanXunPayAct web = Robolectric.buildActivity(HuanXunPayAct.class, next[0]).setup().get();
        assertTrue(FundsHubTest.texts(web).contains("环迅支付"));
        // 网关页返回（未支付）：页面调用 android.onBack
        ((HuanXunPayAct.JsInteration) shadowOf((WebView) web.findViewById(R.id.mWebView))
                .getJavascriptInterface("android")).onBack("false");
        // onBack("false") from the page's JavaScript must finish the gateway activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void settlementShowsThePaidRechargeAndMarksTheUserCharged() {
        FundsHubTest.certifiedUser("13955012106", "0");
        // The extras are built by hand to present a paid Alipay recharge of 100.00. "types" is
        // passed as an int while "type" is a string.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class)
                .putExtra("pay_type", "支付宝").putExtra("type", "0").putExtra("pay_price", "100.00").putExtra("types", 0);
        Activity s = Robolectric.buildActivity(SettlementActivity.class, i).setup().get();
        List<String> shown = FundsHubTest.texts(s);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("充值成功", "充值方式", "支付宝", "充值金额", "100.00元")));
        // Opening the settlement screen marks the cached user as charged.
        assertTrue(MainContext.getUser_2().getUser().isCharge());
        s.findViewById(R.id.mTvSettlementSubmit).performClick();
        assertTrue(s.isFinishing());
    }

    /** The recharge screen as the balances hub opens it. */
    private static Activity open() {
        // The type extra is the int 0, which is how the hub's recharge launch is reproduced here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("type", 0);
        return Robolectric.buildActivity(RechargeActivity.class, i).setup().get();
    }

    private static EditText price(Activity a) {
        return a.findViewById(R.id.mEtRechargePrice);
    }

    /** Opens the method popup and taps a row; returns the popup's view. */
    private static View choose(Activity a, int row) {
        a.findViewById(R.id.mLayoutSelectType).performClick();
        // popView is read by reflection after the selector click has built the popup. The row must
        // be visible, meaning the stored settings offer that method, before it is tapped.
        View pop = ReflectionHelpers.getField(a, "popView");
        assertEquals(View.VISIBLE, pop.findViewById(row).getVisibility());
        pop.findViewById(row).performClick();
        return pop;
    }

    /** The user's (only) recharge order at the stand-in. */
    private static JsonObject recharge(JsonObject user) {
        // The assertions fail if a method created a second order or a bill of another type. The
        // fresh phone per test keeps other tests' bills out of this user's list.
        List<JsonObject> bills = TestBackend.get().store.where("bills", "uid", user.get("id").getAsString());
        assertEquals(1, bills.size());
        assertEquals("5", bills.get(0).get("type").getAsString());
        return bills.get(0);
    }
}
