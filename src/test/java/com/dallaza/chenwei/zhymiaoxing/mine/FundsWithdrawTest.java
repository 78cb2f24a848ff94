/*
 * Walks complete withdrawals on WithDrawActivity for each payout row and checks both the screen
 * that follows and what the backend recorded. Each test creates a certified user with a balance,
 * fills in the amount and account, then calls pay, which submits, types the pay password into the
 * dialog and waits for the settlement Intent. withdrawal then checks the balance left and that the
 * user has exactly one bill of type 6, and returns it for field checks. open and amount are
 * package-visible because FundsRulesTest uses them too.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettlementActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.WithDrawActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 withdraw: methods from the stored settings, an amount, the pay-password dialog with the fee, then the request
 * per method (Alipay, WeChat, bank card); the stand-in lowers the balance and the settlement screen shows the
 * application.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsWithdrawTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void alipayWithdrawalOfTheWholeBalanceShowsTheSettlement() {
        JsonObject user = FundsHubTest.certifiedUser("13955012201", "300");
        Activity a = open();
        assertTrue(FundsHubTest.texts(a).contains("提现金额（单笔提现金额范围1.00 - 50,000.00元)"));
        // The withdraw-all row fills in the whole 300 balance with two decimals, as 300.00.
        a.findViewById(R.id.mLayoutWithDrawAll).performClick();
        assertEquals("300.00", amount(a).getText().toString());
        a.findViewById(R.id.mLayoutAirPay).performClick();
        ((EditText) a.findViewById(R.id.mEtUserAmount)).setText("zhangsan@example.com");
        // Paying all 300 leaves 0.00; the mLayoutAirPay row is stored as payType 1 with a 1% fee
        // of 3.00.
        Intent settlement = pay(a);
        JsonObject bill = withdrawal(user, "0.00");
        assertEquals("1", bill.get("payType").getAsString());
        assertEquals("zhangsan@example.com", bill.get("payAccount").getAsString());
        assertEquals("3.00", bill.get("brokerage").getAsString());
        // The settlement screen is built from the Intent that pay returned, as the app would start
        // it.
        Activity s = Robolectric.buildActivity(SettlementActivity.class, settlement).setup().get();
        assertTrue(FundsHubTest.texts(s).containsAll(Arrays.asList("申请提现成功", "提现方式", "支付宝", "提现金额", "300.00元")));
    }

    @Test
    public void wechatWithdrawalLowersTheBalance() {
        JsonObject user = FundsHubTest.certifiedUser("13955012202", "100");
        Activity a = open();
        amount(a).setText("40");
        a.findViewById(R.id.mLayoutWxPay).performClick();
        Intent settlement = pay(a);
        // 40 from 100 leaves 60.00; the mLayoutWxPay row is payType 2, and the Intent names it in
        // the pay_type extra.
        assertEquals("2", withdrawal(user, "60.00").get("payType").getAsString());
        assertEquals("微信", settlement.getStringExtra("pay_type"));
    }

    @Test
    public void bankCardWithdrawalKeepsTheCard() {
        JsonObject user = FundsHubTest.certifiedUser("13955012203", "100");
        Activity a = open();
        amount(a).setText("100");
        a.findViewById(R.id.mLayoutLianPay).performClick();
        // The bank row shows the holder's name without it being typed.
        assertEquals("张三", FundsHubTest.text(a, R.id.mTvUserNameLian));
        ((EditText) a.findViewById(R.id.mEtUserAmountLian)).setText("6222020000123456782");
        Intent settlement = pay(a);
        assertEquals("银行卡", settlement.getStringExtra("pay_type"));
        assertEquals("6222020000123456782", withdrawal(user, "0.00").get("payAccount").getAsString());
        // A withdrawal to a new card also saves that card in the user's banks list, with a bank
        // name the test never typed.
        List<JsonObject> cards = TestBackend.get().store.where("banks", "uid", user.get("id").getAsString());
        assertEquals("工商银行", cards.get(0).get("bankName").getAsString());
        // the next withdrawal shows the kept card
        Activity again = open();
        TestBackend.await(() -> "6222 **** **** 6782".equals(FundsHubTest.text(again, R.id.mTvBankCardNum)));
    }

    @Test
    public void bankCardWithdrawalGoesToThePickedCard() {
        JsonObject user = FundsHubTest.certifiedUser("13955012204", "100");
        // Two cards are put straight into the store. The screen shows the second one at first, so
        // picking row 0 proves that the choice changes the card.
        for (String[] card : new String[][]{{"工商银行", "6222020000123456782"}, {"建设银行", "6227000012345678906"}}) {
            JsonObject c = new JsonObject();
            c.addProperty("id", TestBackend.get().store.newId());
            c.addProperty("uid", user.get("id").getAsString());
            c.addProperty("type", "1");
            c.addProperty("bankName", card[0]);
            c.addProperty("bankNum", card[1]);
            TestBackend.get().store.list("banks").add(c);
        }
        Activity a = open();
        TestBackend.await(() -> "6227 **** **** 8906".equals(FundsHubTest.text(a, R.id.mTvBankCardNum)));
        amount(a).setText("50");
        a.findViewById(R.id.mLayoutLianPay).performClick();
        a.findViewById(R.id.mLayoutBankShow).performClick();
        // The card list lives in a popup window, found as the application's latest one.
        ListView cards = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mListViewWithDraw);
        // performItemClick needs a row view, so one is taken from the adapter for position 0.
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        assertEquals("6222 **** **** 6782", FundsHubTest.text(a, R.id.mTvBankCardNum));
        pay(a);
        // 50 from 100 leaves 50.00, and the bill carries the picked card's number, not the one
        // shown at first.
        assertEquals("6222020000123456782", withdrawal(user, "50.00").get("payAccount").getAsString());
    }

    /** Without stored settings (their load failed) the submit skips the maximum, and the dialog still takes the password. */
    @Test
    public void withdrawalWithoutStoredSettingsStillPays() {
        JsonObject user = FundsHubTest.certifiedUser("13955012205", "100");
        AppDataSharedPreferences.setVersion("");
        Activity a = open();
        amount(a).setText("40");
        a.findViewById(R.id.mLayoutWxPay).performClick();
        // Without the stored settings, the row, the dialog and the bill behave as in
        // wechatWithdrawalLowersTheBalance.
        pay(a);
        assertEquals("2", withdrawal(user, "60.00").get("payType").getAsString());
    }

    /**
     * Builds and fully starts a new WithDrawActivity; each call gives a fresh instance.
     */
    static Activity open() {
        return Robolectric.buildActivity(WithDrawActivity.class).setup().get();
    }

    /**
     * The amount field that every withdraw test types into.
     */
    static EditText amount(Activity a) {
        return a.findViewById(R.id.mEtWithDrawPrice);
    }

    /** Submits, types the pay password into the dialog and returns the settlement screen the reply opens. */
    private static Intent pay(Activity a) {
        a.findViewById(R.id.mTvWithDrawSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.mPassWordGrid)).setText(FundsHubTest.PAY_PASSWORD);
        // A one-slot array lets the lambda keep the Intent it polled, since the locals it captures
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the value is stored as it is
        // read, not fetched a second time.
        TestBackend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SettlementActivity.class.getName(), next[0].getComponent().getClassName());
        // Every payment path here must pass type 1 in the extras and must finish the withdraw
        // screen.
        assertEquals("1", next[0].getStringExtra("type"));
        assertTrue(a.isFinishing());
        return next[0];
    }

    /** The user's (only) withdrawal at the stand-in, after checking the balance left. */
    private static JsonObject withdrawal(JsonObject user, String balanceLeft) {
        // balanceLeft is compared with the user's stored string, so it must carry two decimals,
        // such as 60.00.
        assertEquals(balanceLeft, user.get("balanceAccount").getAsString());
        List<JsonObject> bills = TestBackend.get().store.where("bills", "uid", user.get("id").getAsString());
        // Exactly one bill: a repeated request would fail here.
        assertEquals(1, bills.size());
        assertEquals("6", bills.get(0).get("type").getAsString());
        return bills.get(0);
    }
}
