package com.dallaza.chenwei.zhymiaoxing.dream;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.dream.presention.DreamInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.QuotesMainJobsTest;
import com.dallaza.chenwei.zhymiaoxing.util.RulerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.PAY_PASSWORD;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.payWith;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.payer;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 追梦 (D1): an amount on the ruler, a message, the pay password; the stand-in takes the amount and its fee.
 * The screen's own balance call goes over https, which under Robolectric works or not by the test classes run
 * before it (OkHttp's TLS platform): the balance is in the app as the mine screens leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class DreamJobsTest {

    private JsonObject seeded;

    @Before
    public void setUp() {
        TestBackend.pointApp();
        seeded = dream().deepCopy();
    }

    /** The stand-in lives for the whole JVM: the dream's counts go back to the seed's (the market tab's test reads them). */
    @After
    public void tearDown() {
        for (String k : new String[]{"num", "remainVolume", "status"}) {
            dream().add(k, seeded.get(k));
        }
    }

    @Test
    public void supportingADreamPaysTheRulerAmountWithTheMessage() {
        JsonObject u = payer("13800017101", "1000.00");
        UserInfoBean cached = MainContext.getUser_2();
        cached.getUser().setBalanceAccount("1000.00");
        MainContext.setUser(cached);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DreamInvestActivity.class)
                .putExtra("stockId", "401").putExtra("stockName", "林小北").putExtra("limitVolume", 100L);
        Activity a = Robolectric.buildActivity(DreamInvestActivity.class, i).setup().get();
        RulerView ruler = a.findViewById(R.id.mRulerView);
        assertEquals(100, ruler.currentScale);
        drag(ruler, 5);
        assertEquals(150, ruler.currentScale);
        ((TextView) a.findViewById(R.id.mEtMsg)).setText("加油，等你的专辑");
        assertEquals("8/200", ((TextView) a.findViewById(R.id.mTvEditSize)).getText().toString());

        a.findViewById(R.id.mBtnInvest).performClick();
        payWith(PAY_PASSWORD);
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains("支付成功"));
        // 150 and its fee (0.005 % of it, to the cent)
        assertEquals("849.99", u.get("balanceAccount").getAsString());
        JsonObject order = TestBackend.get().store.find("dreamOrders", "uid", u.get("id").getAsString());
        assertEquals("150.00", order.get("price").getAsString());
        assertEquals("加油，等你的专辑", order.get("msg").getAsString());

        visible(a, R.id.mBtnInvest).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBalanceShortOnlyOfTheFeeRechargesTheFee() {
        payer("13800017102", "100.00");
        UserInfoBean cached = MainContext.getUser_2();
        cached.getUser().setBalanceAccount("100.00");
        MainContext.setUser(cached);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DreamInvestActivity.class)
                .putExtra("stockId", "401").putExtra("stockName", "林小北").putExtra("limitVolume", 100L);
        Activity a = Robolectric.buildActivity(DreamInvestActivity.class, i).setup().get();
        assertEquals(100, ((RulerView) a.findViewById(R.id.mRulerView)).currentScale);

        a.findViewById(R.id.mBtnInvest).performClick();
        assertEquals("余额不足,立即充值", ((TextView) a.findViewById(R.id.mBtnInvest)).getText().toString());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0.0100", next.getStringExtra("buyBlance"));   // 100 and its fee, 0.01, less the 100 held
    }

    private static JsonObject dream() {
        return TestBackend.get().store.find("dreams", "id", "401");
    }

    /** Drags the ruler left by n ticks and lets go slowly (no fling). */
    private static void drag(RulerView ruler, int ticks) {
        float gap = 10 * ruler.getResources().getDisplayMetrics().density;
        float x = 300;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x - ticks * gap, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x - ticks * gap, 10, 0));
    }
}
