/*
 * Drives PurchaseActivity for a signed-in user against the test backend. open starts the screen
 * with a stock id extra and waits until the stock's name has loaded; shown finds a view inside a
 * dialog that is currently showing. The main test walks the count, amount, confirmation dialog and
 * pay password through to a stored purchase.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.PurchaseActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 申购 (PurchaseActivity): a stock in its subscription stage, bought by seconds with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class QuotesPurchaseJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
        AppDataSharedPreferences.setLogin(false);
    }

    /**
     * Builds the activity from an explicit component intent carrying the id extra, then waits for
     * the loaded name so later clicks act on loaded data.
     */
    private static PurchaseActivity open(String id) {
        PurchaseActivity a = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent().setClassName("com.dallaza.chenwei.zhymiaoxing", PurchaseActivity.class.getName()).putExtra("id", id))
                .setup().get();
        TestBackend.await(() -> "赵小雨".equals(((TextView) a.findViewById(R.id.mIvPurchaseName)).getText().toString()));
        return a;
    }

    /** The view of a shown dialog. */
    private static <T extends android.view.View> T shown(int id) {
        // Returns from the first dialog that is showing and holds the id; the shown list can hold
        // dialogs no longer showing, hence the isShowing check, and no match fails the test.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** 3 seconds subscribed with the pay password freeze 3.00 and go back to the main screen. */
    @Test
    public void subscribeWithPayPassword() {
        JsonObject u = TestBackend.signIn("13900140034", "100");
        // The authentication and pay password are set both on the backend user record and on the
        // cached MainContext user, so app and backend agree on them.
        u.addProperty("authentication", "{\"realName\":\"测试\",\"cardNo\":\"110101199001011234\"}");
        u.addProperty("payPasswordValue", "e14fcd72fc01736928c70c08a0328de5");
        u.addProperty("payPassword", true);
        UserInfoBean info = MainContext.getUser_2();
        info.getUser().setAuthentication(u.get("authentication").getAsString());
        info.getUser().setPayPassword(true);
        MainContext.setUser(info);

        PurchaseActivity a = open("4");
        // Two clicks on add bring the count to three seconds, which the amount line shows as
        // 3.00元.
        a.findViewById(R.id.mIvPurchaseAdd).performClick();
        a.findViewById(R.id.mIvPurchaseAdd).performClick();
        assertEquals("3.00元", ((TextView) a.findViewById(R.id.mTvPurchaseAmount)).getText().toString());
        // The balance is accepted in both forms, 100.00 or 100, and must be loaded before submit.
        TestBackend.await(() -> "100.00".equals(MainContext.getUser_2().getUser().getBalanceAccount())
                || "100".equals(MainContext.getUser_2().getUser().getBalanceAccount()));
        a.findViewById(R.id.mLayoutSubmit).performClick();
        TextView confirm = shown(R.id.mDialogSubmit);
        assertEquals("确认申购", confirm.getText().toString());
        confirm.performClick();
        ((EditText) shown(R.id.mPassWordGrid)).setText("123456");
        TestBackend.await(() -> "发起申购成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The return to MainActivity carries type 1.
        assertEquals(1, main.getIntExtra("type", 0));
        assertEquals(1, TestBackend.get().store.where("purchases", "userId", u.get("id").getAsString()).size());
        // One purchase is stored for this user, with volume 3 matching the count.
        assertEquals("3", TestBackend.get().store.where("purchases", "userId", u.get("id").getAsString()).get(0).get("volume").getAsString());
    }

    /** Rule: the count can't go below one (the screen is reached logged in only: its callers send others to login). */
    @Test
    public void countStaysAtLeastOne() {
        TestBackend.signIn("13900140035", "100");
        PurchaseActivity a = open("4");
        // A delete click at the lowest count leaves it at 1.
        a.findViewById(R.id.mIvPurchaseDelete).performClick();
        assertEquals("1", ((TextView) a.findViewById(R.id.mTvPurchaseCount)).getText().toString());
    }
}
