/*
 * Checks rules of the main shell and market that depend on order or stored state: sort directions
 * on the All list, optional and forced update prompts driven by the backend's settings object, the
 * short-balance branch of PurchaseActivity, and tab titles in traditional Chinese. Tests that
 * change the settings object reset those values in finally. Lists are read through
 * QuotesMarketJobsTest.rows, and first gives the name in the top data row.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.PurchaseActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentNewQuotes;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentQuotesAll;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import taobe.tec.jcc.JChineseConvertor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the main shell and market rest on: sort orders, declining an update, a missing download, a short balance. */
@RunWith(RobolectricTestRunner.class)
public class QuotesRulesTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
        AppDataSharedPreferences.setLogin(false);
    }

    /**
     * Name in the first data row; throws if the list has no rows.
     */
    private static String first(ListView list) {
        return ((TextView) QuotesMarketJobsTest.rows(list).get(0).findViewById(R.id.mTvItemMyCollectionName)).getText().toString();
    }

    /** The change header sorts rising first, the volume header by volume up then down. */
    @Test
    public void changeAndVolumeSortOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mLayoutTrading).performClick();
        Fragment[] all = new Fragment[1];
        // Searches one level deeper than a plain market lookup: the All fragment inside the market
        // fragment's child manager, both needing a view.
        TestBackend.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentNewQuotes && f.getView() != null) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof FragmentQuotesAll && c.getView() != null) {
                            all[0] = c;
                        }
                    }
                }
            }
            return all[0] != null;
        });
        ListView list = all[0].getView().findViewById(R.id.mListQuotesAll);
        TestBackend.await(() -> QuotesMarketJobsTest.rows(list).size() == 8);
        assertEquals("张晓峰", first(list));     // default: biggest rise first

        all[0].getView().findViewById(R.id.mLayoutQuotesChangeAll).performClick();
        TestBackend.await(() -> "李明远".equals(first(list)));   // rise ascending: the biggest fall first
        // The first volume click sorts ascending, so the expected stock sits in the last of eight
        // rows, position 7; the null check keeps the await polling instead of throwing while rows
        // lack the view.
        all[0].getView().findViewById(R.id.mLayoutQuotesChengjiaoAll).performClick();
        TestBackend.await(() -> QuotesMarketJobsTest.rows(list).get(7).findViewById(R.id.mTvItemMyCollectionName) != null
                && "王一然".equals(((TextView) QuotesMarketJobsTest.rows(list).get(7).findViewById(R.id.mTvItemMyCollectionName)).getText().toString()));
        // A second click on the same header reverses the order and puts that stock first.
        all[0].getView().findViewById(R.id.mLayoutQuotesChengjiaoAll).performClick();
        TestBackend.await(() -> "王一然".equals(first(list)));   // volume descending
    }

    /** Declining the optional update stores it as ignored, and the next launch within a day asks nothing. */
    @Test
    public void declinedUpdateIsNotOfferedAgainSoon() {
        // The backend's settings object is changed in place, so the next requests see the new
        // values.
        JsonObject settings = TestBackend.get().store.obj("settings");
        try {
            settings.addProperty("androidNeedUpdate", "1.2.0");
            settings.addProperty("androidUpdateContent", "新功能");
            // Starting MainActivity reads the settings and, with an optional version set, shows an
            // update dialog.
            Robolectric.buildActivity(MainActivity.class).setup();
            TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            TestBackend.await(() -> "取消更新".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("1.2.0", AppDataSharedPreferences.getIgnoreUpdateVersion());

            // Clearing the recorded dialogs means the loop below sees only dialogs from the second
            // launch.
            ShadowDialog.reset();
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A fixed 1.5 s wait gives the second launch time to show any prompt; no dialog may
            // carry the update text, and the activity must still be running.
            long until = System.currentTimeMillis() + 1500;
            TestBackend.await(() -> System.currentTimeMillis() > until);
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                assertTrue(!(d instanceof AlertDialog) || !"新功能".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())));
            }
            assertTrue(!again.isFinishing());
        } finally {
            // Reset in finally, so a failed assertion leaves no update offer for other tests.
            settings.addProperty("androidNeedUpdate", "0");
            settings.addProperty("androidUpdateContent", "");
        }
    }

    /** A forced update without a download address says so; declining a forced update closes the app. */
    @Test
    public void forcedUpdateWithoutAddressAndDeclined() {
        JsonObject settings = TestBackend.get().store.obj("settings");
        try {
            // A forced version is set while no download address is given.
            settings.addProperty("androidNeedForceUpdate", "1.0.1");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Accepting cannot start a download and only toasts; the dialog stays usable, so its
            // negative button is clicked next.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestBackend.await(() -> "无法读取下载地址,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            TestBackend.await(() -> "取消更新".equals(ShadowToast.getTextOfLatestToast()));
            // Declining a forced update finishes the activity.
            assertTrue(main.isFinishing());
        } finally {
            settings.addProperty("androidNeedForceUpdate", "0");
        }
    }

    /** 申购 beyond the balance offers recharge instead of the pay password. */
    @Test
    public void subscriptionBeyondBalanceOffersRecharge() {
        // A balance of 1 is low enough that one add click pushes the amount past it.
        JsonObject u = TestBackend.signIn("13900140091", "1");
        u.addProperty("payPassword", true);
        UserInfoBean info = MainContext.getUser_2();
        info.getUser().setAuthentication("{\"realName\":\"测试\"}");
        info.getUser().setPayPassword(true);
        MainContext.setUser(info);
        PurchaseActivity a = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent().setClassName("com.dallaza.chenwei.zhymiaoxing", PurchaseActivity.class.getName()).putExtra("id", "4"))
                .setup().get();
        // Waits for both the loaded balance and the stock name, so submit works on real values.
        TestBackend.await(() -> "1.00".equals(MainContext.getUser_2().getUser().getBalanceAccount())
                && "赵小雨".equals(((TextView) a.findViewById(R.id.mIvPurchaseName)).getText().toString()));
        a.findViewById(R.id.mIvPurchaseAdd).performClick();
        a.findViewById(R.id.mLayoutSubmit).performClick();
        TextView hint = null;
        TextView submit = null;
        // The loop keeps the last showing dialog that has a hint view; its submit button reads
        // recharge and starts RechargeActivity.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.mDialogHint) != null) {
                hint = d.findViewById(R.id.mDialogHint);
                submit = d.findViewById(R.id.mDialogSubmit);
            }
        }
        assertEquals("余额不足", hint.getText().toString());
        assertEquals("立即充值", submit.getText().toString());
        submit.performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** In traditional Chinese the market tabs keep the order of their lists: the fifth tab is the dream list. */
    @Test
    public void traditionalTabTitlesMatchTheirLists() throws java.io.IOException {
        // Language 0 selects traditional Chinese here, as the s2t conversions expected below show.
        AppDataSharedPreferences.setLanguage("0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mLayoutTrading).performClick();
        Fragment[] market = new Fragment[1];
        TestBackend.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentNewQuotes && f.getView() != null) {
                    market[0] = f;
                }
            }
            return market[0] != null;
        });
        android.support.design.widget.TabLayout tabs = market[0].getView().findViewById(R.id.mTabLayoutMainQuotes);
        JChineseConvertor convertor = JChineseConvertor.getInstance();
        // Titles sit in each tab's custom view; index 4 must hold the dream title and index 1 the
        // entrepreneur title.
        String dream = ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.mTvTab)).getText().toString();
        String enterpreneur = ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.mTvTab)).getText().toString();
        // JChineseConvertor converts the simplified titles, so the expected traditional forms are
        // not written out by hand.
        assertEquals(convertor.s2t("圆梦"), dream);
        assertEquals(convertor.s2t("企业家"), enterpreneur);
    }
}
