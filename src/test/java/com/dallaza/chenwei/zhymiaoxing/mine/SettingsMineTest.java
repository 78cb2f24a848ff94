/*
 * Checks the Mine tab inside MainActivity, once logged in and once logged out. mineTab opens the
 * tab and drains every activity that MainActivity started on its own, so opens then reads only the
 * Intent that a row tap started. badge looks inside the MineFragment's own view because the badge
 * id is shared by several tabs. The logged-in test checks the name, the amounts, the cap on the
 * unread count and each row's target; the logged-out test checks that the rows lead to login.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.meet.presention.MeetDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.AccountSecurityActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FeedbackActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettingActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.UserProtoolActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.MineFragment;
import com.dallaza.chenwei.zhymiaoxing.protocol.CommonProblemActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J1 the Mine tab: user info, unread badge, the rows and what they open, the login when logged out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMineTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /** MainActivity with the "我的" tab shown; what it started on its own is drained. */
    private static Activity mineTab() {
        // setup takes the activity through create, start and resume before the tab is clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mLayoutMine).performClick();
        // Idling the main looper lets the tab switch finish before the drain.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each Intent it returns, so looping until null empties the
        // list.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drain
        }
        return main;
    }

    /** The Mine fragment's own badge: four tabs' layouts share its id, and MainActivity finds another tab's first. */
    private static TextView badge(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                // Searching from the fragment's root view skips the other tabs' views that share
                // this id.
                return f.getView().findViewById(R.id.mLayoutSmallRed);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Returns the class name the tap started, or null if it started nothing.
     */
    private static String opens(Activity main, int row) {
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedInShowsUserAndUnreadBadgeAndOpensRows() {
        JsonObject u = TestBackend.signIn("13900000101", "1234.50");
        u.addProperty("nickname", "小明");
        // Twelve unread letters is more than nine, so the badge shows 9+ rather than 12.
        for (int i = 0; i < 12; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("id", TestBackend.get().store.newId());
            l.addProperty("userId", u.get("id").getAsString());
            l.addProperty("title", "消息" + i);
            l.addProperty("content", "内容");
            l.addProperty("time", System.currentTimeMillis());
            l.addProperty("read", "0");
            TestBackend.get().store.list("letters").add(l);
        }
        Activity main = mineTab();
        TextView badge = badge(main);
        TestBackend.await(() -> "9+".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        // The nickname set on the user object shows once the user info has loaded.
        TestBackend.await(() -> "小明".equals(((TextView) main.findViewById(R.id.mTvMineStockName)).getText().toString()));
        // With nothing in use, the total equals the available 1234.50 and in-use shows 0.00.
        assertEquals("1234.50", ((TextView) main.findViewById(R.id.mTvMineAvailableAmount)).getText().toString());
        assertEquals("1234.50", ((TextView) main.findViewById(R.id.mTvMineTotalAmount)).getText().toString());
        assertEquals("0.00", ((TextView) main.findViewById(R.id.mTvMineInUseAmount)).getText().toString());

        // When logged in, the header row opens account security rather than login.
        assertEquals(AccountSecurityActivity.class.getName(), opens(main, R.id.mLayoutMineLogin));
        assertEquals(SettingActivity.class.getName(), opens(main, R.id.mIvMineSetting));
        assertEquals(MsgActivity.class.getName(), opens(main, R.id.mIvMineMsg));
        assertEquals(FeedbackActivity.class.getName(), opens(main, R.id.mLayoutMineMyCollection));
        assertEquals(ContactUsActivity.class.getName(), opens(main, R.id.mLayoutMineAboutUs));
        // each row is labelled by the screen it opens
        assertEquals("约见明细", ((TextView) main.findViewById(R.id.mTvMineAccountSecurity)).getText().toString());
        assertEquals(MeetDetailActivity.class.getName(), opens(main, R.id.mLayoutMineAccountSecurity));
        assertEquals("常见问题", ((TextView) main.findViewById(R.id.mTvMineBookingDetails)).getText().toString());
        assertEquals(CommonProblemActivity.class.getName(), opens(main, R.id.mLayoutMineBookingDetails));
        assertEquals(UserProtoolActivity.class.getName(), opens(main, R.id.mLayoutMineAgreement));
    }

    @Test
    public void loggedOutShowsNotLoggedInAndRowsOpenLogin() {
        // Signing in and then clearing the login flag leaves a stored user but a logged-out app.
        TestBackend.signIn("13900000102", "0");
        AppDataSharedPreferences.setLogin(false);
        Activity main = mineTab();
        assertEquals("未登录", ((TextView) main.findViewById(R.id.mTvMineStockName)).getText().toString());
        // No badge is shown when logged out, even though the user exists.
        assertEquals(View.GONE, badge(main).getVisibility());
        // Each tapped row leads to login instead of its own screen.
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.mLayoutMineLogin));
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.mIvMineSetting));
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.mLayoutMineFinancialManagement));
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.mLayoutMineMyCollection));
    }
}
