/*
 * Drives the points-shop screens end to end under Robolectric against TestBackend's store. It
 * covers the shop tab's grid, categories and banner, keyword search, the goods detail and its spec
 * popup, order confirmation with an address picked on another screen, the two payment paths and
 * the result screen. Each test builds its activity and waits with TestBackend.await for a reply to
 * render. It then acts through views and reads the started intents, toasts and store rows that
 * result. The test that adds goods removes them again, because searchByNameAndClearingReloads
 * counts the store's goods. The static helpers stock, order and pick are also called from
 * ShopRulesTest.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.AddressJobsTest;
import com.dallaza.chenwei.zhymiaoxing.mine.ShopOrderJobsTest;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MineDizhiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.ShopActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.mine.MsgJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 积分商城: the shop tab, goods detail and spec, the order, paying by points / Alipay / WeChat, the result. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Runs before every test, ahead of any TestBackend.get() call or activity build below.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void shopTabShowsBannerCategoriesAndPagedGoods() {
        Store s = TestBackend.get().store;
        // The four badges added here join the three goods the store already holds (the count
        // searchByNameAndClearingReloads sees), giving 7; the first page shows 5, so the fourth
        // badge is only reachable by loading more.
        List<JsonObject> extra = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            extra.add(goods(s, "纪念徽章" + i));
        }
        // The finally block takes the badges out of the shopGoods list even when an assertion
        // fails, so later tests still see three goods.
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShopOrderJobsTest.tap(main.findViewById(R.id.mLayoutShop));
            GridView grid = main.findViewById(R.id.shopfr_grad);
            // Waiting for both a non-null adapter and a count of 5 covers the gap before the first
            // page's reply arrives.
            TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
            assertTrue(shown(grid).contains("明星签名帆布包"));
            assertTrue(shown(grid).contains("¥99   积分200"));
            assertFalse(shown(grid).contains("纪念徽章4"));

            ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) main.findViewById(R.id.mLayoutRefreshShop)).beginLoadingMore();
            TestBackend.await(() -> grid.getAdapter().getCount() == 7);
            assertTrue(shown(grid).contains("纪念徽章4"));

            RecyclerView cates = main.findViewById(R.id.shopfr_fenlei);
            // Three category rows come back; tapping the first replaces the grid with that
            // category's single goods.
            TestBackend.await(() -> cates.getAdapter() != null && cates.getAdapter().getItemCount() == 3);
            assertTrue(shown(cates).contains("数码"));
            cates.findViewHolderForAdapterPosition(0).itemView.performClick();
            TestBackend.await(() -> grid.getAdapter().getCount() == 1);
            assertEquals("蓝牙耳机", shown(grid).get(0));

            // The banner's ViewPager is its first child; it has 2 pages, and clicking the first
            // opens the detail of goods 502.
            ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.mBannerShopFragment)).getChildAt(0);
            assertEquals(2, banner.getAdapter().getCount());
            banner.getChildAt(0).performClick();
            // getNextStartedActivity removes the intent it returns, so the grid click below is
            // checked against a fresh intent, not the banner's.
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("502", detail.getStringExtra("shopid"));

            // After the category filter the grid's only row is the goods with id 502, so position
            // 0 opens that detail.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertEquals("502", shadowOf(main).getNextStartedActivity().getStringExtra("shopid"));
        } finally {
            for (JsonObject g : extra) {
                s.list("shopGoods").remove(g);
            }
        }
    }

    @Test
    public void searchByNameAndClearingReloads() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopOrderJobsTest.tap(main.findViewById(R.id.mLayoutShop));
        GridView grid = main.findViewById(R.id.shopfr_grad);
        // Three goods show unfiltered, the same list the shop tab test extends.
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        EditText keyword = main.findViewById(R.id.shopsc_edit);
        keyword.setText("保温");
        // A key-down alone is enough to start the search; no key-up is sent.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestBackend.await(() -> grid.getAdapter().getCount() == 1);
        assertEquals("定制保温杯", shown(grid).get(0));
        assertEquals("保温", keyword.getText().toString());   // Enter searches and puts no newline in the field

        // Clearing the field reloads the full list by itself, with no Enter, before the
        // empty-keyword Enter below is refused with a toast.
        keyword.setText("");
        TestBackend.await(() -> grid.getAdapter().getCount() == 3);
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("关键字为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsDetailAndShareEndsNotShared() {
        // The goods id travels in the shopid extra, the same one the shop tab puts on its detail
        // intents.
        Activity act = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("shopid", "501")).setup().get();
        // Once the stock line shows, the detail reply has rendered; stock helps build the expected
        // text from the store.
        TestBackend.await(() -> shown(act).contains(stock("501")));
        assertTrue(shown(act).contains("明星签名帆布包"));
        assertTrue(shown(act).contains("商品介绍：限量签名款，积分兑换"));
        WebView web = act.findViewById(R.id.shopxq_web);
        // The introduction web view loads a page keyed by the goods id; only the path ending is
        // checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api.php/Shop/content/id/501"));

        ShopOrderJobsTest.tap(act.findViewById(R.id.mShopShare));
        // The share panel is a popup window, found as the application's latest popup.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing WeChat ends in the failure toast, so nothing is shared from a test run.
        panel.findViewById(R.id.mLayoutWeChart).performClick();
        assertEquals("分享失败分享平台不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseSpecAndQuantityThenOrder() {
        TestBackend.signIn("13800230001", "0");
        Activity act = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("shopid", "502")).setup().get();
        TestBackend.await(() -> shown(act).contains(stock("502")));
        // For goods 502 the buy button opens a spec popup with two rows of choices.
        ShopOrderJobsTest.tap(act.findViewById(R.id.mShopBuyTv));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing the second option in both rows selects one spec, which shows price 149, points
        // 300 and stock 5 and later sends sku 502-2-4.
        pick(pop, 0, 1);
        pick(pop, 1, 1);
        TestBackend.await(() -> shown(pop).contains("¥  149     积分：300"));
        assertTrue(shown(pop).contains("库存：5"));
        assertTrue(shown(pop).contains(" 黑色 降噪版"));

        // Starting from a quantity of 1, four presses reach 5, and the fifth is refused with the
        // toast checked below.
        for (int i = 0; i < 5; i++) {
            ShopOrderJobsTest.click(pop, "＋");
        }
        assertEquals("不能再加了", ShadowToast.getTextOfLatestToast());   // the chosen spec's stock is the cap
        ShopOrderJobsTest.click(pop, "立即购买");
        // All four values travel as strings, the quantity and price included.
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("502", order.getStringExtra("id"));
        assertEquals("5", order.getStringExtra("num"));
        assertEquals("502-2-4", order.getStringExtra("sku"));
        assertEquals("149", order.getStringExtra("jiage"));
    }

    @Test
    public void confirmOrderAndPickAnotherAddress() {
        JsonObject user = TestBackend.signIn("13800240001", "0");
        Store s = TestBackend.get().store;
        // The first address added is the one the confirmation screen shows at first; the second is
        // kept by id so the pay intent can be checked against it.
        AddressJobsTest.address(s, user, "张三", "13900000001", "广东省深圳市南山区", "科技园1号");
        String office = AddressJobsTest.address(s, user, "李四", "13900000002", "浙江省杭州市西湖区", "文三路2号");

        // The intent is built by hand with the extras the detail screen would put, so this test
        // skips the spec popup.
        Activity act = Robolectric.buildActivity(ShopOrderActivity.class, order("502", "1", "502-1-3", "99", "蓝牙耳机")).setup().get();
        TestBackend.await(() -> shown(act).contains("张三   13900000001"));
        assertTrue(shown(act).contains("白色 标准版"));
        assertTrue(shown(act).contains("¥ 99积分:200"));

        ShopOrderJobsTest.tap(act.findViewById(R.id.shoporder_adrupdate));
        // The address picker is started for a result, so the test builds MineDizhiActivity from
        // that intent and hands its result back.
        Intent pickIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MineDizhiActivity.class.getName(), pickIntent.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(MineDizhiActivity.class, pickIntent).setup().get();
        TestBackend.await(() -> shown(pick).contains("李四"));
        ListView rows = pick.findViewById(R.id.Dizhilistlist);
        // Row 1 is the second address, the one whose id is kept in office.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // receiveResult passes the picker's result intent to the confirmation screen, as returning
        // from the picker would.
        shadowOf(act).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("李四   13900000002", ((TextView) act.findViewById(R.id.shoporder_adrname)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路2号", ((TextView) act.findViewById(R.id.shoporder_adradres)).getText().toString());

        // With a price of 99 the pay button opens the payment screen, not the points dialog seen
        // in payWithPointsOnly.
        ShopOrderJobsTest.tap(act.findViewById(R.id.shoporder_zhifu));
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopzhifuActivity.class.getName(), pay.getComponent().getClassName());
        // The extra key is spelt adderssid, and it carries the id of the address picked, not the
        // first one.
        assertEquals(office, pay.getStringExtra("adderssid"));
        assertEquals("99", pay.getStringExtra("totalprice"));
    }

    @Test
    public void payWithPointsOnly() {
        JsonObject user = TestBackend.signIn("13800250001", "0");
        // 1200 points cover the order: 2 of goods 501 cost 1000 points (500 each), leaving 200.
        user.addProperty("score", 1200);
        Store s = TestBackend.get().store;
        AddressJobsTest.address(s, user, "张三", "13900000001", "广东省深圳市南山区", "科技园1号");

        // With an empty sku and a price of 0 the pay button asks in a confirmation dialog instead
        // of opening a payment screen.
        Activity act = Robolectric.buildActivity(ShopOrderActivity.class, order("501", "2", "", "0", "明星签名帆布包")).setup().get();
        TestBackend.await(() -> shown(act).contains("张三   13900000001"));
        ShopOrderJobsTest.tap(act.findViewById(R.id.shoporder_zhifu));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定消费1000积分购买商品", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A lambda can only capture effectively final variables, so a one-element array carries
        // the started intent out of the await, which polls until the result screen starts after
        // the reply.
        Intent[] end = new Intent[1];
        TestBackend.await(() -> (end[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(ShoppayEndActivity.class.getName(), end[0].getComponent().getClassName());
        assertEquals(200, user.get("score").getAsInt());
        List<JsonObject> orders = s.where("shopOrders", "userid", user.get("id").getAsString());
        assertEquals(1, orders.size());
        // A points order ends with status 2, while the orders in the next test stay at 1.
        assertEquals("2", orders.get(0).get("status").getAsString());
        assertEquals(orders.get(0).get("oid").getAsString(), end[0].getStringExtra("order"));
        assertEquals("积分：1000", end[0].getStringExtra("money"));
        assertEquals("积分", end[0].getStringExtra("type"));
        // The confirmation screen finishes once the result screen is started.
        assertTrue(act.isFinishing());
    }

    @Test
    public void payByAlipayOrWeChatStaysUnpaid() {
        JsonObject user = TestBackend.signIn("13800260001", "0");
        // Points are set so the end of the test can show a failed online payment takes none of
        // them.
        user.addProperty("score", 1000);
        Store s = TestBackend.get().store;
        AddressJobsTest.address(s, user, "张三", "13900000001", "广东省深圳市南山区", "科技园1号");
        Activity confirm = Robolectric.buildActivity(ShopOrderActivity.class, order("502", "1", "502-1-3", "99", "蓝牙耳机")).setup().get();
        TestBackend.await(() -> shown(confirm).contains("张三   13900000001"));
        ShopOrderJobsTest.tap(confirm.findViewById(R.id.shoporder_zhifu));

        // The payment activity is built from the intent the confirmation screen started, so it
        // gets the same address and total.
        Activity pay = Robolectric.buildActivity(ShopzhifuActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        // With no method tapped first, paying creates one order with status 1 and ends in the 支付失败
        // toast.
        ShopOrderJobsTest.tap(pay.findViewById(R.id.shopzhifu_zhifu));
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = s.where("shopOrders", "userid", user.get("id").getAsString());
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("status").getAsString());

        // Choosing WeChat and paying again adds a second order for the same user, also left at
        // status 1.
        ShopOrderJobsTest.tap(pay.findViewById(R.id.mLnshopzhifu_wx));
        ShopOrderJobsTest.tap(pay.findViewById(R.id.shopzhifu_zhifu));
        TestBackend.await(() -> s.where("shopOrders", "userid", user.get("id").getAsString()).size() == 2);
        // Idling the main looper runs whatever the WeChat reply posted, so the checks below see
        // the screen after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", s.where("shopOrders", "userid", user.get("id").getAsString()).get(1).get("status").getAsString());
        // Neither attempt starts the result screen or closes the payment screen, and the points
        // stay at 1000.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(1000, user.get("score").getAsInt());
    }

    @Test
    public void paymentResultScreenShowsTheOrder() {
        // The result screen only echoes these five extras; nothing is loaded, so no await is
        // needed.
        Intent i = new Intent().putExtra("name", "明星签名帆布包").putExtra("money", "积分：500").putExtra("time", "2026-12-17 08:00:00")
                .putExtra("order", "202612170800001001").putExtra("type", "积分");
        Activity act = Robolectric.buildActivity(ShoppayEndActivity.class, i).setup().get();
        List<String> t = shown(act);
        // Each value is the assertion message, so a failure names the missing text.
        for (String v : new String[]{"明星签名帆布包", "积分：500", "2026-12-17 08:00:00", "202612170800001001", "积分"}) {
            assertTrue(v, t.contains(v));
        }
        ShopOrderJobsTest.tap(act.findViewById(R.id.mShoppayendBack));
        assertTrue(act.isFinishing());
    }

    /** The goods' stock line as the detail shows it (orders of other tests take stock). */
    static String stock(String goodsId) {
        // The text is 库存： followed directly by the stored num, read at call time.
        return "库存：" + TestBackend.get().store.find("shopGoods", "id", goodsId).get("num").getAsString();
    }

    /** The extras ShopActivity's 立即购买 puts. */
    static Intent order(String id, String num, String sku, String price, String name) {
        // Every ShopOrderActivity in these tests is built from this intent; an empty sku is used
        // for goods 501, which is ordered without a spec.
        return new Intent().putExtra("id", id).putExtra("num", num).putExtra("jiage", price).putExtra("name", name).putExtra("sku", sku);
    }

    /** Taps the item-th choice of the row-th spec row in the spec popup. */
    static void pick(View pop, int row, int item) {
        // The spec rows sit in the first ListView of the popup's content.
        ListView rows = findList(pop);
        // The row view is built through the adapter with no recycled view, and its grid is clicked
        // with a null view, so only the position and id reach the item listener.
        View r = rows.getAdapter().getView(row, null, rows);
        GridView grid = r.findViewById(R.id.comskuada_grid);
        grid.performItemClick(null, item, item);
    }

    private static ListView findList(View v) {
        // Depth-first search in child order: the first ListView found wins, and null comes back if
        // the tree has none, in which case pick fails on rows.getAdapter().
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Goods without specs added to the stand-in's shop (removed again by the test). */
    private static JsonObject goods(Store s, String name) {
        JsonObject g = new JsonObject();
        // Each badge gets a fresh store id, with price 0, 50 points, stock 10 and issku 0.
        g.addProperty("id", s.newId());
        g.addProperty("cid", "2");
        g.addProperty("name", name);
        g.addProperty("pic", "https://img.example/shop/badge.jpg");
        g.addProperty("price", "0");
        g.addProperty("score", "50");
        g.addProperty("num", "10");
        g.addProperty("issku", "0");
        // The badge goes into the live list the shop pages from; the caller keeps the returned
        // object to remove it later.
        s.list("shopGoods").add(g);
        return g;
    }
}
