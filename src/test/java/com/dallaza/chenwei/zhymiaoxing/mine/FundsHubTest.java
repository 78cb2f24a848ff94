package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.AppStartTest;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FinancialManagementActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.WithDrawActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import standin.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20 the balances hub: the finance reply fills it; recharge and withdraw pass the certification and pay-password gates. */
@RunWith(RobolectricTestRunner.class)
public class FundsHubTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void showsBalancesAndGatesRechargeAndWithdraw() {
        JsonObject user = TestBackend.signIn("13955012001", "250.50");
        Store.setMoney(user, "freezeAccount", new BigDecimal("49.50"));
        Activity hub = Robolectric.buildActivity(FinancialManagementActivity.class).setup().get();
        TestBackend.await(() -> texts(hub).contains("300.00"));
        assertEquals("250.50", text(hub, R.id.mTvFinancialAvailableAmount));
        assertEquals("49.50", text(hub, R.id.mTvFinancialInUseAmount));
        assertEquals("250.50", MainContext.getUser_2().getUser().getBalanceAccount());

        hub.findViewById(R.id.mLayoutFinancialRecharge).performClick();
        assertEquals(PersonCertificationActivity.class.getName(), next(hub));
        // certified, as the certification screen leaves the cached user; then the pay password, as its screen leaves it
        UserInfoBean u = MainContext.getUser_2();
        u.getUser().setAuthentication("ok");
        MainContext.setUser(u);
        hub.findViewById(R.id.mLayoutFinancialWithdraw).performClick();
        assertEquals(ReplacePayPassWordActivity.class.getName(), next(hub));
        u.getUser().setPayPassword(true);
        MainContext.setUser(u);
        hub.findViewById(R.id.mLayoutFinancialRecharge).performClick();
        assertEquals(RechargeActivity.class.getName(), next(hub));
        hub.findViewById(R.id.mLayoutFinancialWithdraw).performClick();
        assertEquals(WithDrawActivity.class.getName(), next(hub));
    }

    // ---- shared by the Funds*Test classes ----

    static final String PAY_PASSWORD = "123456";

    /** The class name of the next activity the screen started, or null. */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The shown texts of a screen. */
    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        return AppStartTest.texts(v);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A signed-in user who has passed the gates (certified as 张三, pay password 123456 kept at the stand-in as the
     * app sends it: its MD5), with the balance cached as the finance reply leaves it, and the settings as login
     * stores them.
     */
    static JsonObject certifiedUser(String phone, String balance) {
        JsonObject user = TestBackend.signIn(phone, balance);
        user.addProperty("authentication", "ok");
        user.addProperty("username", "张三");
        user.addProperty("payPassword", true);
        user.addProperty("payPasswordValue", MD5Util.getMD5Str(PAY_PASSWORD));
        UserInfoBean u = MainContext.getUser_2();
        u.getUser().setAuthentication("ok");
        u.getUser().setUsername("张三");
        u.getUser().setPayPassword(true);
        u.getUser().setBalanceAccount(user.get("balanceAccount").getAsString());
        MainContext.setUser(u);
        MainContext.setVersion(new Gson().fromJson(TestBackend.get().store.obj("settings"), VersionInfo.class));
        return user;
    }
}
