/*
 * Drives the recharge and withdraw screens under Robolectric and checks, through the toast each
 * refused submit leaves, the order in which the amount, method and account rules fire. Each test
 * builds a user with FundsHubTest.certifiedUser, opens the screen and changes one input between
 * submits, so each assertion depends on the checks before it passing. The submit helpers clear the
 * toast before each tap and wait for a new one, so each returned text belongs to that tap alone.
 * The last two tests go on to the pay-password dialog and the backend's replies.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules recharge and withdraw rest on: amount limits, the fee as the pay dialog shows it, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class FundsRulesTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void rechargeAmountLimits() {
        JsonObject user = FundsHubTest.certifiedUser("13955012701", "0");
        // Type 6 with a buyBlance of 88.00 makes the screen prefill 88.00 and, as the later 50
        // case shows, use it as a second minimum.
        Intent fromBuy = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra("type", 6).putExtra("buyBlance", "88.00");
        Activity a = Robolectric.buildActivity(RechargeActivity.class, fromBuy).setup().get();
        EditText price = a.findViewById(R.id.mEtRechargePrice);
        assertEquals("88.00", price.getText().toString());
        price.setText("");
        assertEquals("请输入充值金额", submitRecharge(a));
        // 0.5 fails the general 1.00 floor, and that message comes before the 88.00 one, so the
        // general floor is checked first.
        price.setText("0.5");
        assertEquals("充值金额至少为1.00元", submitRecharge(a));
        // 50 clears 1.00 but not the prefilled 88.00.
        price.setText("50");
        assertEquals("充值金额至少为88.00元", submitRecharge(a));
        // 100 passes every amount check, so the missing method is the first rule it meets.
        price.setText("100");
        assertEquals("请选择一种充值方式", submitRecharge(a));
        choose(a, R.id.mLayoutYiBaoPay); // 银联
        // 5000.01 is one cent over 5000 and is refused with the mLayoutYiBaoPay row chosen.
        price.setText("5000.01");
        assertEquals("超过充值最大限额", submitRecharge(a));
        choose(a, R.id.mLayoutHuanXunPay);
        // With the other row, 1.5 passes the 1.00 floor but not that method's own minimum of 2.
        price.setText("1.5");
        assertEquals("环迅支付充值金额至少为2元", submitRecharge(a));
        // None of these refusals wrote a bill for this user to the backend's store.
        assertTrue(TestBackend.get().store.where("bills", "uid", user.get("id").getAsString()).isEmpty());
    }

    @Test
    public void withdrawAmountAndAccountLimits() {
        // A balance of 100000 keeps the balance itself out of the limits checked here.
        FundsHubTest.certifiedUser("13955012702", "100000");
        Activity a = FundsWithdrawTest.open();
        EditText amount = FundsWithdrawTest.amount(a);
        // The amount field starts empty, so the first submit hits the empty check.
        assertEquals("请输入提现金额", submitWithdraw(a));
        amount.setText("0.99");
        assertEquals("提现金额至少为1.00元", submitWithdraw(a));
        amount.setText("10");
        // Choosing mLayoutAirPay without typing an account gives the missing-account message.
        a.findViewById(R.id.mLayoutAirPay).performClick();
        assertEquals("请输入账户信息", submitWithdraw(a));
        a.findViewById(R.id.mLayoutLianPay).performClick();
        ((EditText) a.findViewById(R.id.mEtUserAmountLian)).setText("6222020000123456783");
        // This number is refused, while the withdraw tests accept one that differs only in its
        // last digit, so the card check looks at the digits and not only the length.
        assertEquals("请输入正确的银行卡卡号", submitWithdraw(a));
        a.findViewById(R.id.mLayoutWxPay).performClick();
        // With a row that needs no typed account, 50000.01 reaches the single-withdrawal cap of
        // 50000.
        amount.setText("50000.01");
        assertEquals("单笔提现不能超过50000", submitWithdraw(a));
        // no pay-password dialog: at most the loading view of the saved accounts
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }

    @Test
    public void payDialogShowsTheFeeAndTheNetAmount() {
        FundsHubTest.certifiedUser("13955012703", "500");
        Activity a = FundsWithdrawTest.open();
        FundsWithdrawTest.amount(a).setText("123.45");
        a.findViewById(R.id.mLayoutWxPay).performClick();
        a.findViewById(R.id.mTvWithDrawSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // 123.45 less the 1% fee of 1.2345 leaves 122.2155, which the dialog shows as 122.22.
        assertEquals("提现手续费1% 实际到账:", FundsHubTest.texts(d.findViewById(R.id.mTvTypeName)).get(0));
        assertEquals("122.22", FundsHubTest.texts(d.findViewById(R.id.mTvPrice)).get(0));
    }

    @Test
    public void wrongPayPasswordAndTooLittleBalanceAreRefused() {
        JsonObject user = FundsHubTest.certifiedUser("13955012704", "100");
        Activity a = FundsWithdrawTest.open();
        FundsWithdrawTest.amount(a).setText("50");
        a.findViewById(R.id.mLayoutWxPay).performClick();
        a.findViewById(R.id.mTvWithDrawSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mPassWordGrid)).setText("654321");
        // The wrong password is refused in the server's reply, so the toast is awaited rather than
        // read at once.
        TestBackend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // 100.01 is one cent over the 100 balance; the second submit opens the dialog again.
        FundsWithdrawTest.amount(a).setText("100.01");
        a.findViewById(R.id.mTvWithDrawSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mPassWordGrid)).setText(FundsHubTest.PAY_PASSWORD);
        TestBackend.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempts left the balance at 100.00 and started no settlement screen.
        assertEquals("100.00", user.get("balanceAccount").getAsString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Returns the text of the toast that one recharge submit leaves. The toast is reset first, so
     * a text from an earlier tap cannot be returned.
     */
    private static String submitRecharge(Activity a) {
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the submit button ignores a second tap within 1 s
        a.findViewById(R.id.mTvPaySubmit).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Works like submitRecharge but without the idle step. It returns the toast left by one tap on
     * the withdraw submit.
     */
    private static String submitWithdraw(Activity a) {
        ShadowToast.reset();
        a.findViewById(R.id.mTvWithDrawSubmit).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the method popup and taps one of its rows. The popup's view is read by reflection from
     * the activity's popView field.
     */
    private static void choose(Activity a, int row) {
        a.findViewById(R.id.mLayoutSelectType).performClick();
        ((View) ReflectionHelpers.getField(a, "popView")).findViewById(row).performClick();
    }
}
