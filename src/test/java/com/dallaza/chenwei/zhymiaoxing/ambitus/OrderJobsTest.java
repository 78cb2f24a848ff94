/*
 * Exercises the merchandise order screens against the local backend, whose Store the tests both
 * seed and read back. The order helper writes orders straight into the store and lowers the item's
 * stock, so the list and detail screens load them as if they had been ordered in the app. The last
 * test goes through MakeOrderActivity instead, paying with the helpers from FilmJobsTest, with
 * seconds held through MeetJobsTest's hold. Assertions compare screen texts with fields of the
 * same JsonObjects the store keeps, so what the app changes at the backend is read straight from
 * these objects.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.quotes.QuotesMainJobsTest;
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

import java.util.List;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.PAY_PASSWORD;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.payWith;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.payer;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.meet.MeetJobsTest.hold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的周边: the orders (A1), one order (A2), cancelling it (A3) and ordering merchandise with seconds held (A4). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void myOrdersListNewestFirstAndOpenAnOrder() {
        // Each test signs in with its own phone number, so its user and orders never meet another
        // test's in the backend, which lives as long as the JVM.
        JsonObject u = TestBackend.signIn("13800017401", "0.00");
        order(u, "601", 1, "2");
        // This order is made second, yet the list must show it in row 0, which fixes the expected
        // order as newest first. Statuses "0" and "2" appear as 待处理 and 已发货.
        JsonObject last = order(u, "602", 3, "0");
        Activity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mOrderListView);
        // The adapter is set only once the list reply has landed, so the wait checks both that it
        // exists and that it holds the two orders.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).containsAll(List.of("张晓峰签名书籍", "x3", "待处理")));
        assertTrue(texts(list.getAdapter().getView(1, null, list)).containsAll(List.of("王一然签名写真", "x1", "已发货")));

        // Tapping row 0 (the newest order) must pass its order id and item id, the same pair of
        // extras that detail() builds.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(last.get("id").getAsString(), next.getStringExtra("id"));
        assertEquals("602", next.getStringExtra("itemId"));
    }

    @Test
    public void anOrderShowsTheGoodsAndTheDelivery() {
        JsonObject u = TestBackend.signIn("13800017402", "0.00");
        JsonObject o = order(u, "601", 2, "0");
        Activity a = detail(o);
        List<String> shown = texts(a.getWindow().getDecorView());
        // Item 601 costs 60 s a piece, so the order of 2 pieces shows a total of 120 s. The
        // address and note come from the order helper's fixed fields.
        assertTrue(shown.toString(), shown.containsAll(List.of("王一然签名写真", "市场价：199.00元", "星链价：60秒", "120秒", "x2",
                o.get("orderNo").getAsString(), "待处理", "李四", "13900001111", "北京市·北京市·朝阳区", "建国路88号", "备注：工作日送达", "取消订单")));
    }

    @Test
    public void cancellingAnOrderNeedsAReasonAndUpdatesTheList() {
        JsonObject u = TestBackend.signIn("13800017403", "0.00");
        // 180 s held, plus the 120 s the two-piece order returns on cancelling, gives the 300 s
        // expected below.
        JsonObject pos = hold(u, "3", 180);
        JsonObject o = order(u, "601", 2, "0");
        // The list screen is kept open so that, after the cancel, its same adapter can be checked
        // for the new status without reloading it.
        Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.mOrderListView);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        Activity a = detail(o);

        a.findViewById(R.id.mSubmitButton).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("取消订单"));
        // With the reason still empty, the submit only toasts. The same dialog is then filled in
        // and submitted a second time.
        d.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入取消订单原因", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.mEditCancle)).setText("不想要了");
        d.findViewById(R.id.mTvSubmit).performClick();
        // The cancel is a backend request, so the looper is polled until the success toast
        // appears.
        TestBackend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(a.getWindow().getDecorView()).contains("已取消"));
        assertTrue(!texts(a.getWindow().getDecorView()).contains("取消订单"));
        // The backend stores status "3" and the reason on the very object the order helper added,
        // which is why o reads them directly.
        assertEquals("3", o.get("status").getAsString());
        assertEquals("不想要了", o.get("cancelReason").getAsString());
        assertEquals(300, pos.get("available").getAsInt());
        // getView is asked again for row 0, so it shows whatever status the adapter holds now.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("已取消"));
    }

    @Test
    public void orderingMerchandiseChecksTheFormAndPaysInSeconds() {
        // The user is given 300 s of stock "3" to pay with; the item's price of 60 s a piece sets
        // the cap on quantity.
        JsonObject u = payer("13800017404", "0.00");
        JsonObject pos = hold(u, "3", 300);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MakeOrderActivity.class).putExtra("stockId", "601");
        Activity a = Robolectric.buildActivity(MakeOrderActivity.class, i).setup().get();
        // The wait ends when the held seconds are shown. The stock count is then read from the
        // store, because the order helper has already lowered it in earlier tests in this JVM.
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains("可用秒数：300秒"));
        String stock = TestBackend.get().store.find("saleItems", "id", "601").get("quantity").getAsString();
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(List.of("王一然签名写真", "库存：" + stock + "份", "星链价：60秒")));

        // The fields are checked one at a time in order — count, name, phone, phone format, city
        // and address — and each submit must toast the first one still missing.
        submit(a, "请填写商品数量");
        // More taps than the cap allows, to show that the count stops there instead of growing.
        for (int n = 0; n < 7; n++) {
            a.findViewById(R.id.mAddButton).performClick();    // 300 s buy 5 at most
        }
        assertEquals("5", text(a, R.id.mNumberEditText));
        // Two taps down take 5 to 3, and 3 × 60 s gives the 180 s total.
        a.findViewById(R.id.mSubButton).performClick();
        a.findViewById(R.id.mSubButton).performClick();
        assertEquals("合计：180秒", text(a, R.id.mTotalSTextView));
        submit(a, "请填写收件人姓名");
        type(a, R.id.mReceiveTextView, "李四");
        submit(a, "请填写收件人手机号");
        // A seven-digit number passes the empty check but fails the format check.
        type(a, R.id.mPhoneTextView, "1390000");
        submit(a, "请填写正确的手机号");
        type(a, R.id.mPhoneTextView, "13900001111");
        submit(a, "请选择城市");
        a.findViewById(R.id.mCityTextView).performClick();
        // Confirming the picker without moving it must give 北京市·北京市·东城区. The looper is idled so
        // that any update the click posted has run before the field is read.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市·北京市·东城区", text(a, R.id.mCityTextView));
        submit(a, "请填写详细地址");
        type(a, R.id.mAddressDetailTextView, "建国路88号");
        type(a, R.id.mContentEditText, "工作日送达");

        // Once the form is complete, the submit leads to the payment step, answered with
        // PAY_PASSWORD; the wait covers the order request that follows.
        a.findViewById(R.id.mSubmitButton).performClick();
        payWith(PAY_PASSWORD);
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The new order is found through the id handed to the detail screen. Of the 300 s held,
        // 180 s are paid, which leaves 120 s.
        JsonObject o = TestBackend.get().store.find("saleOrders", "id", next.getStringExtra("id"));
        assertEquals("3", o.get("num").getAsString());
        assertEquals("180", o.get("allSeconds").getAsString());
        assertEquals("北京市·北京市·东城区", o.get("area").getAsString());
        assertEquals("工作日送达", o.get("demand").getAsString());
        assertEquals(120, pos.get("available").getAsInt());
    }

    // ---- helpers ----

    private static void submit(Activity a, String toast) {
        a.findViewById(R.id.mSubmitButton).performClick();
        // The toast is checked right after the click, so validation must run within the click,
        // before any request.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The order's detail screen as the list opens it, loaded. */
    private static Activity detail(JsonObject o) {
        // Carries the same two extras as the list's row tap: the order id and the item id.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("id", o.get("id").getAsString()).putExtra("itemId", o.get("itemId").getAsString());
        Activity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // The order number comes only from the detail reply, so seeing it shows that the screen
        // has loaded.
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains(o.get("orderNo").getAsString()));
        return a;
    }

    /** An order of n pieces as ordering leaves it (the stock and the seconds already taken), at the given status. */
    private static JsonObject order(JsonObject u, String itemId, int n, String status) {
        Store s = TestBackend.get().store;
        JsonObject item = s.find("saleItems", "id", itemId);
        JsonObject o = new JsonObject();
        String id = s.newId();
        o.addProperty("id", id);
        o.addProperty("userId", u.get("id").getAsString());
        o.addProperty("itemId", itemId);
        o.addProperty("num", String.valueOf(n));
        // The total is n times the item's price; for example, item 601 at 60 s with n = 2 gives
        // "120".
        o.addProperty("allSeconds", String.valueOf(n * item.get("seconds").getAsInt()));
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        // The fixed prefix plus the new store id makes each order number differ wherever the ids
        // do.
        o.addProperty("orderNo", "ZB20261217" + id);
        o.addProperty("name", "李四");
        o.addProperty("telephone", "13900001111");
        o.addProperty("area", "北京市·北京市·朝阳区");
        o.addProperty("place", "建国路88号");
        o.addProperty("demand", "工作日送达");
        o.addProperty("trackingNo", "");
        o.addProperty("status", status);
        // Once in the store's list, the order is part of the backend's next list and detail
        // replies.
        s.list("saleOrders").add(o);
        // Lowers the stock by n, as a real order would, so screens showing the stock see it
        // reduced.
        item.addProperty("quantity", String.valueOf(item.get("quantity").getAsInt() - n));
        return o;
    }
}
