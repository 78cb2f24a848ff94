/*
 * Drives the shop order list and detail screens under Robolectric against the test backend. Each
 * test signs a user in, places orders straight over HTTP with order(), opens an activity, and
 * waits until the shown text matches the backend's state. Actions on the detail page (cancel, pay,
 * confirm receipt) are checked on screen, in the latest toast, and in the stored order's status
 * field, which moves through 0, 2, 3 and 4. The static helpers order, tap and click are open to
 * other tests in the package.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ShopOrderListXqActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.ShopOrderlistActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商城订单 (Mine → 卖家中心): the list by tab, and the detail with cancel, pay and confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderJobsTest {

    @Before
    public void setUp() {
        // Runs before every test because the assertions read the store through TestBackend.get(),
        // so the app must use that same backend.
        TestBackend.pointApp();
    }

    @Test
    public void listByTabOpensDetail() {
        JsonObject user = TestBackend.signIn("13800340001", "0");
        // The points are set on the user object that the later assertions read back, so the
        // score-paid order placed next can be paid.
        user.addProperty("score", 1000);
        // The alipay order stays unpaid, while the score order shows 待发货. Only the first is kept,
        // so its id can be compared with the detail intent later.
        JsonObject unpaid = order(user, "502", "502-1-3", "alipay");
        order(user, "501", "", "score");

        Activity act = Robolectric.buildActivity(ShopOrderlistActivity.class).setup().get();
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("明星签名帆布包"));
        assertTrue(MsgJobsTest.shown(act).contains("蓝牙耳机"));
        assertTrue(MsgJobsTest.shown(act).contains("待发货"));

        // The unpaid tab must drop the score order and keep the alipay one. The wait checks both
        // because the list reloads asynchronously.
        act.findViewById(R.id.Shoporderlistweifukuan).performClick();
        TestBackend.await(() -> !MsgJobsTest.shown(act).contains("明星签名帆布包") && MsgJobsTest.shown(act).contains("蓝牙耳机"));
        assertFalse(MsgJobsTest.shown(act).contains("待发货"));

        ListView list = act.findViewById(R.id.Shoporderlistlist);
        // Row 0 is the only order left on the unpaid tab, so the intent it starts must carry the
        // unpaid order's id extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopOrderListXqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(unpaid.get("id").getAsString(), next.getStringExtra("id"));
    }

    @Test
    public void detailCancelsAnUnpaidOrder() {
        JsonObject user = TestBackend.signIn("13800350001", "0");
        user.addProperty("score", 1000);
        JsonObject o = order(user, "502", "502-1-3", "alipay");

        Activity act = detail(o);
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("去付款"));
        assertTrue(MsgJobsTest.shown(act).contains("白色 标准版"));
        act.findViewById(R.id.shoporderxq_quxiao).performClick();
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("已取消"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The stored order's status must read 0 after the cancel, which the page shows as 已取消.
        assertEquals("0", o.get("status").getAsString());
    }

    @Test
    public void detailPaysAPointsOrder() {
        JsonObject user = TestBackend.signIn("13800360001", "0");
        // With 800 points at the start, the 300 asserted at the end means the bag's payment takes
        // 500 points (800 - 500 = 300).
        user.addProperty("score", 800);
        // 帆布包 costs points only; made unpaid by choosing Alipay at the order
        JsonObject o = order(user, "501", "", "alipay");

        Activity act = detail(o);
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("去付款"));
        // On an unpaid order the xiugai button opens a popup of payment choices. Its content is
        // taken from the latest popup window.
        act.findViewById(R.id.shoporderxq_xiugai).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(picker, "支付宝支付");
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("待发货"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Status 2 is the state the page shows as 待发货 after payment.
        assertEquals("2", o.get("status").getAsString());
        assertEquals(300, user.get("score").getAsInt());
    }

    @Test
    public void detailConfirmsReceiptOfAShippedOrder() {
        JsonObject user = TestBackend.signIn("13800370001", "0");
        user.addProperty("score", 1000);
        JsonObject o = order(user, "501", "", "score");
        // shipping is a staff step with no path in the app
        o.addProperty("status", "3");
        o.addProperty("fahuokd", "顺丰速运");
        o.addProperty("fahuokdnum", "SF1234567890");

        Activity act = detail(o);
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("确认收货"));
        assertTrue(MsgJobsTest.shown(act).contains("由顺丰速运配送"));
        assertTrue(MsgJobsTest.shown(act).contains("SF1234567890"));
        // On a status 3 order the same xiugai button confirms receipt. The order moves to 4, shown
        // as 交易完成, and the page is not closed.
        act.findViewById(R.id.shoporderxq_xiugai).performClick();
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("交易完成"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", o.get("status").getAsString());
        assertFalse(act.isFinishing());
    }

    /**
     * Starts the detail page with the order's id as the id extra, then waits for every pending
     * load. Later waits then see only the result of the tapped action.
     */
    private static Activity detail(JsonObject order) {
        Intent i = new Intent().putExtra("id", order.get("id").getAsString());
        Activity act = Robolectric.buildActivity(ShopOrderListXqActivity.class, i).setup().get();
        // the page loads in onCreate and again in onResume: a late second load would show the next status first
        TestBackend.awaitQuiet();
        return act;
    }

    /**
     * An order of one piece made at the stand-in as the app's pay screens make it (to the user's new address);
     * returns the stand-in's order.
     */
    static JsonObject order(JsonObject user, String goodsId, String sku, String payType) {
        Store s = TestBackend.get().store;
        // Each call adds a new address for the user and orders to its id, so every order gets its
        // own address record.
        String address = AddressJobsTest.address(s, user, "赵六", "13900000009", "北京市北京市东城区", "东四十条1号");
        JsonObject body = new JsonObject();
        body.addProperty("userid", user.get("id").getAsString());
        body.addProperty("goodsid", goodsId);
        body.addProperty("sku", sku);
        body.addProperty("totalnum", "1");
        body.addProperty("paytype", payType);
        body.addProperty("adderssid", address);
        try {
            HttpRequest r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + TestBackend.get().port() + "/api.php/Shop/order"))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
            JsonObject reply = JsonParser.parseString(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body())
                    .getAsJsonObject();
            // The oid is read from the reply's top level, or else from its data object. A reply
            // with neither throws, and the catch below wraps that.
            String oid = reply.has("oid") ? reply.get("oid").getAsString() : reply.getAsJsonObject("data").get("oid").getAsString();
            return s.find("shopOrders", "oid", oid);
        } catch (Exception e) {
            // Network, interrupt and parse failures all surface as one unchecked exception, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a view and lets the main looper run, as a frame passes on a device: ButterKnife's click listeners
     * ignore every click until a runnable they post has run.
     */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown view whose text is the given one (popup rows have no ids). */
    public static void click(View root, String text) {
        View v = AccountInfoTest.find(root, text);
        // A missing text fails with that text in the message instead of a NullPointerException on
        // the click.
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
    }
}
