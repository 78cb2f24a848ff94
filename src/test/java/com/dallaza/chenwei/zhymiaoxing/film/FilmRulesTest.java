/*
 * Drives the film invest form against TestBackend and checks how a click on 确认购买 is refused, one
 * rule at a time, and that a wrong pay password costs nothing. Each test signs in a payer through
 * FilmJobsTest.payer, opens FilmInvestActivity with a least plan of 1000 and waits for the button
 * label before typing, so the amount is judged against the balance the screen fetched. The click
 * helper runs the main looper after each click so the next click is not swallowed, then reads the
 * newest toast.
 */
package com.dallaza.chenwei.zhymiaoxing.film;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.QuotesMainJobsTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.fill;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.invest;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.payWith;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.payer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invest form's rules: an e-mail, the agreement and at least the least plan's amount; a wrong pay password takes nothing. */
@RunWith(RobolectricTestRunner.class)
public class FilmRulesTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void theFormAsksForAnEmailTheAgreementAndAtLeastTheLeastPlan() {
        payer("13800017201", "3000.00");
        Activity a = Robolectric.buildActivity(FilmInvestActivity.class, invest("1000")).setup().get();
        TextView button = a.findViewById(R.id.mBtnInvest);
        TestBackend.await(() -> "确认购买".equals(button.getText().toString()));
        ((TextView) a.findViewById(R.id.mEtInvestCount)).setText("500");
        ((TextView) a.findViewById(R.id.mEtEmail)).setText("fan@example");
        // The amount 500 is also too low, yet the e-mail message comes first: "fan@example" fails
        // the e-mail check before the agreement or amount are looked at.
        click(button, "请输入正确的邮箱地址");
        ((TextView) a.findViewById(R.id.mEtEmail)).setText("fan@example.com");
        click(button, "请先勾选协议");
        a.findViewById(R.id.mCheckBox).performClick();
        // E-mail and agreement now pass, so only the amount is left: 500 is below the startInvest
        // of 1000 passed in the intent.
        click(button, "不可小于1000元");
        // None of the three refused clicks opened the pay-password dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndTakesNothing() {
        JsonObject u = payer("13800017202", "3000.00");
        Activity a = Robolectric.buildActivity(FilmInvestActivity.class, invest("1000")).setup().get();
        TextView button = a.findViewById(R.id.mBtnInvest);
        TestBackend.await(() -> "确认购买".equals(button.getText().toString()));
        fill(a, "1000", "fan@example.com");
        button.performClick();
        // 654321 differs from PAY_PASSWORD, whose MD5 payer stored on the user, so the backend
        // rejects the payment.
        payWith("654321");
        TestBackend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The user record in the store still holds the 3000.00 that payer gave it.
        assertEquals("3000.00", u.get("balanceAccount").getAsString());
        // No film order was written for this user's id.
        assertTrue(TestBackend.get().store.where("filmOrders", "uid", u.get("id").getAsString()).isEmpty());
    }

    /** A click on the button (ButterKnife lets the next one through once the frame has run) and the toast it shows. */
    private static void click(TextView button, String toast) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
