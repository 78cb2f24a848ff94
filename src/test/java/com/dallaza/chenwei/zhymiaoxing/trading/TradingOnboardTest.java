/*
 * Walks the 我的交易 card through the steps it shows before trading is possible. MaimaiActivity is
 * opened with type 2 while signed out; after each click the test changes the signed-in user in
 * MainContext by hand, as the next screen would. It then pauses and resumes the activity so the
 * card reads that state again, and checks which screen the next click starts. A second test
 * reaches the same card through MainActivity's tab for a user who can already recharge.
 */
package com.dallaza.chenwei.zhymiaoxing.trading;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的交易 before trading: the card leads to log in, then 实名认证, then the pay password, then recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingOnboardTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void cardLeadsThroughLoginCertificationPayPasswordToRecharge() {
        // Begins signed out, so the card's first step is login.
        AppDataSharedPreferences.setLogin(false);
        ActivityController<MaimaiActivity> maimai = Robolectric.buildActivity(MaimaiActivity.class,
                new Intent().putExtra("type", 2)).setup();
        // Idling lets posted work finish before the card's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity act = maimai.get();
        TextView card = act.findViewById(R.id.mTvOnlineLogin);
        assertEquals("星链在线注册登录", ((TextView) act.findViewById(R.id.mTvTitleOnline)).getText().toString());
        card.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        TestBackend.signIn("13800016021", "0.00");                     // back from the login screen
        // Pausing and resuming makes the card read the login state again before its text is
        // checked.
        maimai.pause().resume();
        assertEquals("马 上 认 证", card.getText().toString());
        card.performClick();
        assertEquals(PersonCertificationActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        UserInfoBean info = MainContext.getUser_2();                   // back from 实名认证
        // Authentication set on the stored user and saved with setUser is what the card reads as
        // certified.
        info.getUser().setAuthentication("{\"realName\":\"测试\"}");
        MainContext.setUser(info);
        maimai.pause().resume();
        assertEquals("星链在线充值", ((TextView) act.findViewById(R.id.mTvTitleOnline)).getText().toString());
        card.performClick();
        assertEquals(ReplacePayPassWordActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The same UserInfoBean is changed again and saved, so the authentication set above is
        // kept.
        info.getUser().setPayPassword(true);                            // back from setting the pay password
        MainContext.setUser(info);
        maimai.pause().resume();
        card.performClick();
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        // Opening recharge from here finishes MaimaiActivity, unlike the main-tab card in the next
        // test.
        assertTrue(act.isFinishing());
    }

    @Test
    public void rechargeCardInTheMainTabOpensRecharge() {
        // The static reference is cleared so an activity left over from another test is not taken
        // as already open.
        MaimaiActivity.maimaiActivity = null;                           // a fresh start: 我的交易 not opened yet
        // The trader helper's user reaches the recharge step at once, as the card text checked
        // below shows.
        TradingPositionsTest.trader("13800016022", "0.00");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one queued intent, so the loop drains whatever MainActivity started at
        // launch and the later check sees only the card's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        // mLayoutFind is the tab that shows the trading card inside MainActivity.
        main.findViewById(R.id.mLayoutFind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView card = main.findViewById(R.id.mTvOnlineLogin);
        assertEquals("马 上 充 值", card.getText().toString());
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        // Here the host is MainActivity, which stays open after the card starts recharge.
        assertTrue(!main.isFinishing());
    }
}
