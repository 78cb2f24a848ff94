/*
 * Checks the all-time bill summary, the monthly bill list and the bill detail screen over data
 * that seed creates. seed makes a LianLian recharge of 500, marks it paid directly in the backend
 * store, then makes an Alipay withdrawal of 200, leaving a balance of 300. Screens are built with
 * Robolectric and polled through TestBackend.await, because their replies arrive asynchronously.
 * post sends form posts straight to the backend with the user's token, and the bank-card, frozen
 * and invest tests reuse it. The private helpers find the month fragment, draw the month list
 * through its adapter and collect the date picker's NumberPicker wheels.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.DetailBillAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FundsBillDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.BillMonthFragment;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import standin.backend.Store;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24 all-time bill summary, J25 monthly bills (month picker, type filter) and J26 bill detail, over a user who has
 * a paid recharge of 500 (a LianLian order, then the payment company's notice) and an Alipay withdrawal of 200.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsBillsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void allTimeSummaryCountsThePaidRechargeAndTheWithdrawal() {
        // A distinct phone per test keeps this user's bills apart from the users the other tests
        // seed.
        seed("13955012301");
        FragmentActivity a = Robolectric.buildActivity(DetailBillAct.class).setup().get();
        // Waiting for the withdrawal count 共1笔 means the summary reply has reached the screen
        // before the figures are read.
        TestBackend.await(() -> FundsHubTest.texts(a).contains("共1笔"));
        // The bid and ask totals equal the 500.00 recharge and the 200.00 withdrawal. The buy
        // count below is 0 because the seed places no buy orders.
        assertEquals("500.00元", FundsHubTest.text(a, R.id.mTvAllBidPrice));
        assertEquals("200.00元", FundsHubTest.text(a, R.id.mTvAllAskPrice));
        assertEquals("500.00元", FundsHubTest.text(a, R.id.mTvAllRechargePrice));
        assertEquals("200.00元", FundsHubTest.text(a, R.id.mTvAllWithDrawPrice));
        assertEquals("共1笔", FundsHubTest.text(a, R.id.mTvAllWithDrawCount));
        assertEquals("共0笔", FundsHubTest.text(a, R.id.mTvAllBuyCount));
    }

    @Test
    public void monthlyBillsFilterByTypeAndByMonth() {
        seed("13955012302");
        FragmentActivity a = Robolectric.buildActivity(DetailBillAct.class).setup().get();
        a.findViewById(R.id.mLayoutMonthBill).performClick();
        // Two rows are expected, the withdrawal and the recharge, both in the current month
        // because the seed stamps them now.
        TestBackend.await(() -> rows(a).size() == 2);
        TestBackend.settle(); // the month tab loads twice
        // The withdrawal is listed first and shown negative. The recharge follows with the "+"
        // sign that seed wrote into its itemPrice.
        assertEquals(Arrays.asList("提现-支付宝", "-200.00", "充值-连连充值", "+500.00"), contents(a));
        assertEquals("200.00元", FundsHubTest.text(a, R.id.mTvMonthAskPrice));

        a.findViewById(R.id.mLayoutSelectType).performClick();
        // Idling the main looper lets the type popup finish showing before its view is read by
        // reflection from the fragment's popView field.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = ReflectionHelpers.getField(month(a), "popView");
        pop.findViewById(R.id.mTvMonthRechargeSelect).performClick();
        // The recharge filter should reload the list down to the single recharge row.
        TestBackend.await(() -> rows(a).size() == 1);
        assertEquals(Arrays.asList("充值-连连充值", "+500.00"), contents(a));

        a.findViewById(R.id.mIvDateSelect).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Collects the picker's wheels in view-tree order. Below, index 0 is treated as the year
        // wheel and index 1 as the month wheel.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        Calendar now = Calendar.getInstance();
        // Moves the picker off the current month, where both bills sit. The month wheel gets the
        // zero-based Calendar.MONTH value, one less than the usual month number. In January that
        // value is 0, so the year wheel is stepped back one year instead.
        if (now.get(Calendar.MONTH) > 0) {
            wheels.get(1).setValue(now.get(Calendar.MONTH));
        } else {
            wheels.get(0).setValue(now.get(Calendar.YEAR) - 1);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A month with no bills hides the list and shows the empty layout. The bid total is polled
        // separately because it may change after the visibility switch.
        TestBackend.await(() -> a.findViewById(R.id.mListViewBillMonthDetail).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLayoutNull).getVisibility());
        TestBackend.await(() -> "0.00元".equals(FundsHubTest.text(a, R.id.mTvMonthBidPrice)));
    }

    @Test
    public void billDetailOpensFromTheMonthList() {
        JsonObject user = seed("13955012303");
        FragmentActivity a = Robolectric.buildActivity(DetailBillAct.class).setup().get();
        a.findViewById(R.id.mLayoutMonthBill).performClick();
        TestBackend.await(() -> rows(a).size() == 2);
        ListView list = a.findViewById(R.id.mListViewBillMonthDetail);
        // Position 0 is the withdrawal row, so the detail intent carries type "6" and that bill's
        // id.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FundsBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("type"));
        FragmentActivity d = Robolectric.buildActivity(FundsBillDetailActivity.class, next).setup().get();
        // The detail fills in asynchronously, and its status text 提现中 shows the reply has been
        // applied.
        TestBackend.await(() -> FundsHubTest.texts(d).contains("提现中"));
        JsonObject bill = TestBackend.get().store.find("bills", "id", next.getStringExtra("id"));
        // The bill number is read from the store through the id the intent carried, so the screen
        // is matched against the backend's own record, including the 2.00 fee line.
        assertTrue(FundsHubTest.texts(d).containsAll(Arrays.asList("提现", "200.00元", "(包含手续费2.00元)", "支付宝",
                "zhangsan@example.com", bill.get("no").getAsString())));
        assertEquals(user.get("id").getAsString(), bill.get("uid").getAsString());

        // the service call asks for the call permission first (a call without it would throw)
        d.findViewById(R.id.mLayoutPutTelephone).performClick();
        // Accepting the confirmation without CALL_PHONE starts the system permission request
        // rather than a call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(d).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Once CALL_PHONE is granted, the same tap and confirmation start the dial intent with a
        // tel: URI.
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.mLayoutPutTelephone).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4001234567", shadowOf(d).getNextStartedActivity().getData().toString());
    }

    /** A certified user with a paid recharge of 500 and then an Alipay withdrawal of 200, made at the stand-in. */
    static JsonObject seed(String phone) {
        // Starting from a zero balance makes the final 300.00 exactly 500 recharged minus 200
        // withdrawn.
        JsonObject user = FundsHubTest.certifiedUser(phone, "0");
        String token = MainContext.getUser_2().getToken();
        // The order reply's no_order equals the bill's "no" field in the store, which is how the
        // bill to edit is found.
        JsonObject order = post("/api/pay/chargeByLianLian", "price=500", token).getAsJsonObject("data");
        // the payment stand-ins answer unpaid: the test marks the recharge paid, as the payment company's notice would
        JsonObject bill = TestBackend.get().store.find("bills", "no", order.get("no_order").getAsString());
        // Together these edits set what a paid notice would: the paid status, a success time, a
        // signed itemPrice such as "+500.00" for the list, the charge flag, and the balance raised
        // from 0 to 500.
        bill.addProperty("payStatus", "3");
        bill.addProperty("successTime", String.valueOf(System.currentTimeMillis()));
        bill.addProperty("itemPrice", "+" + bill.get("money").getAsString());
        Store.setMoney(user, "balanceAccount", Store.money(user, "balanceAccount").add(Store.money(bill, "money")));
        user.addProperty("charge", true);
        // This withdrawal endpoint takes the user id in the form and the pay password's MD5, so an
        // empty token is sent.
        post("/api.php/Withdraw/withdrawPost", "userid=" + user.get("id").getAsString() + "&alipayaccount=zhangsan@example.com"
                + "&alipayname=张三&paytype=1&price=200&paypassword=" + MD5Util.getMD5Str(FundsHubTest.PAY_PASSWORD), "");
        // 500 - 200 = 300. The check proves the withdrawal came out of the balance before any
        // screen reads it.
        assertEquals("300.00", user.get("balanceAccount").getAsString());
        return user;
    }

    /**
     * Builds the URL on the port TestBackend reports and sends the form with a token header. It
     * parses the reply as a JSON object and asserts its status is "0", using the whole reply as
     * the failure message. Other exceptions, such as a non-JSON body, are rethrown as
     * IllegalStateException. A failed assertion is an Error, so it is not caught and passes
     * through unchanged.
     */
    static JsonObject post(String path, String form, String token) {
        try {
            HttpRequest r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + TestBackend.get().port() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded").header("token", token)
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build();
            JsonObject o = JsonParser.parseString(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body())
                    .getAsJsonObject();
            assertEquals(o.toString(), "0", o.get("status").getAsString());
            return o;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Scans the activity's support fragments for the month page, and fails the test if it isn't
     * attached, for example before mLayoutMonthBill was clicked.
     */
    private static BillMonthFragment month(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillMonthFragment) {
                return (BillMonthFragment) f;
            }
        }
        throw new AssertionError("no month page");
    }

    /** The month list's rows as its adapter draws them. */
    private static List<View> rows(FragmentActivity a) {
        ListView list = a.findViewById(R.id.mListViewBillMonthDetail);
        List<View> out = new ArrayList<>();
        // A hidden list, or one without an adapter, yields no rows, so await can poll before the
        // list loads.
        if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // getView with a null convert view inflates a fresh row each time, independent of
                // the list's own children.
                out.add(list.getAdapter().getView(i, null, list));
            }
        }
        return out;
    }

    /** Each row's content and amount. */
    private static List<String> contents(FragmentActivity a) {
        List<String> out = new ArrayList<>();
        for (View row : rows(a)) {
            // Each row gives two strings, content then amount, so two rows produce a list of four.
            out.add(((TextView) row.findViewById(R.id.mTvBillMonthContent)).getText().toString());
            out.add(((TextView) row.findViewById(R.id.mTvBillMonthMoney)).getText().toString());
        }
        return out;
    }

    /**
     * Walks the view tree depth-first. A NumberPicker is added without descending into it, and a
     * view that is not a group adds nothing.
     */
    private static List<NumberPicker> wheels(View v) {
        List<NumberPicker> out = new ArrayList<>();
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
