/*
 * Checks the refusals the shop's flows depend on: a points order the backend rejects, an address
 * form saved with fields left empty, and a buy with a spec row unchosen. Each test asserts the
 * toast, then that no order, no address and no next screen came of it. It reuses ShopJobsTest's
 * order, stock and pick helpers and the same TestBackend setup before each test.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.AddressJobsTest;
import com.dallaza.chenwei.zhymiaoxing.mine.ShopOrderJobsTest;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MainUpdateAddressActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.ShopActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.mine.MsgJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the shop's jobs rest on: points short of the price, an address form not filled in, no spec chosen. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void tooFewPointsShowsTheServersMessageAndMakesNoOrder() {
        JsonObject user = TestBackend.signIn("13800270001", "0");
        // 300 points fall short of goods 501, which costs 500 points a piece (1000 for two in
        // ShopJobsTest).
        user.addProperty("score", 300);
        Store s = TestBackend.get().store;
        AddressJobsTest.address(s, user, "张三", "13900000001", "广东省深圳市南山区", "科技园1号");

        Activity act = Robolectric.buildActivity(ShopOrderActivity.class, ShopJobsTest.order("501", "1", "", "0", "明星签名帆布包")).setup().get();
        TestBackend.await(() -> shown(act).contains("张三   13900000001"));
        // The price of 0 brings up the confirmation dialog; confirming sends the order and the
        // refusal comes back as a toast.
        ShopOrderJobsTest.tap(act.findViewById(R.id.shoporder_zhifu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves points, orders and screens untouched.
        assertEquals(300, user.get("score").getAsInt());
        assertTrue(s.where("shopOrders", "userid", user.get("id").getAsString()).isEmpty());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void addressFormNamesTheFirstEmptyFieldAndSendsNothing() {
        JsonObject user = TestBackend.signIn("13800280001", "0");
        // An empty id extra opens the form with nothing filled in.
        Activity form = Robolectric.buildActivity(MainUpdateAddressActivity.class, new Intent().putExtra("id", "")).setup().get();
        View save = form.findViewById(R.id.Mineinadd_baocun);
        // Each save checks name, phone, city and detailed address in that order and toasts the
        // first one still empty.
        save.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.Mineinadd_name)).setText("王五");
        save.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.Mineinadd_phone)).setText("13900000003");
        save.performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.Mineinadd_city).performClick();
        // Confirming the city dialog with its preset choice fills the city; idling the main looper
        // lets the dialog's work finish before the next save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        save.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // The looper is idled again so anything the last save posted has run before checking that
        // the form stayed open and no address was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertTrue(TestBackend.get().store.where("addresses", "userid", user.get("id").getAsString()).isEmpty());
    }

    @Test
    public void buyingWithoutChoosingASpecIsRefused() {
        TestBackend.signIn("13800290009", "0");
        Activity act = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("shopid", "502")).setup().get();
        TestBackend.await(() -> shown(act).contains(ShopJobsTest.stock("502")));
        ShopOrderJobsTest.tap(act.findViewById(R.id.mShopBuyTv));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the first row gets a choice and the second spec row stays unchosen, so buying is
        // refused and no order screen starts.
        ShopJobsTest.pick(pop, 0, 0);
        ShopOrderJobsTest.click(pop, "立即购买");
        assertEquals("请选择产品类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
