/*
 * Covers the followed-stock list with its unfollow confirmation, the appointment web pages and the
 * sign-up form. Follows are seeded straight into the store's follows list, and the list activity
 * is awaited until both stocks' names show, then settled and awaited again before its rows are
 * read. The appointment pages are checked by the URL each WebView last loaded and by calling the
 * list page's JavaScript interface by hand. The form test checks the picker's toast and that
 * submitting leaves the screen open.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetDetailAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetTimeDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MyCollectionActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettingInGJ;
import com.dm.ui.widget.TitleHeaderBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的关注 (followed stocks, unfollow), and the other pages of Mine's area: the appointment web pages and
 * the "入驻星链" form.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    /**
     * JUnit runs this before every test method, so TestBackend.pointApp has been called before
     * anything in the test runs.
     */
    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void followedStocksListAndUnfollowAfterConfirm() {
        JsonObject user = TestBackend.signIn("13800380001", "0");
        Store s = TestBackend.get().store;
        // The user follows stocks 1 and 3; the test later unfollows 3.
        follow(s, user, "1");
        follow(s, user, "3");

        Activity act = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("王一然") && MsgJobsTest.shown(act).contains("张晓峰"));
        // the list loads twice (onCreateView and onResume) and each reply replaces the adapter: let the second land
        TestBackend.settle();
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("王一然") && MsgJobsTest.shown(act).contains("张晓峰"));
        ListView list = act.findViewById(R.id.mListQuotesCollection);
        // Row order is not fixed, so the row for stock 3 is worked out from position 0: if that
        // bean's id is 3 it is row 0, otherwise row 1.
        int row = "3".equals(((MyCollectionBeanNew) list.getItemAtPosition(0)).getId()) ? 0 : 1;
        MyCollectionBeanNew bean = (MyCollectionBeanNew) list.getItemAtPosition(row);
        assertTrue(bean.isCollected());

        // Tapping the follow icon asks for confirmation instead of unfollowing at once.
        list.getChildAt(row).findViewById(R.id.mGzItemMyCollectionType).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要取消关注吗", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The bean itself turns uncollected once the reply arrives.
        TestBackend.await(() -> !bean.isCollected());
        // Only the follow for stock 1 remains for this user.
        assertEquals(1, s.where("follows", "userId", user.get("id").getAsString()).size());
        assertEquals("1", s.where("follows", "userId", user.get("id").getAsString()).get(0).get("stockId").getAsString());

        // Even after unfollowing, tapping the row opens the stock detail with 3 in stock_id.
        list.getChildAt(row).findViewById(R.id.mLayoutClickAll).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(StockDetailDisplayActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("stock_id"));
    }

    @Test
    public void appointmentListPageOpensTheDetailPage() {
        TestBackend.signIn("13800390001", "0");
        // The token is read after signIn, so both page URLs must carry this session's token.
        String token = MainContext.getInstance().getToken();
        Activity list = Robolectric.buildActivity(MeetTimeDetailActivity.class).setup().get();
        WebView listWeb = list.findViewById(R.id.mWebViewMeetTime);
        // The list page's URL ends with the token and fontStyle 0.
        assertTrue(shadowOf(listWeb).getLastLoadedUrl().endsWith("/yuyue/list.html?token=" + token + "&fontStyle=0"));

        // the list page calls webYuyue(id) when a meeting is tapped
        ((MeetTimeDetailActivity.JsInteration) shadowOf(listWeb).getJavascriptInterface("android")).webYuyue("7");
        // Calling webYuyue with 7 starts MeetDetailAct, and the id travels in the Intent into the
        // detail page's URL.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MeetDetailAct.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MeetDetailAct.class, next).setup().get();
        WebView web = detail.findViewById(R.id.mWebViewMeetTime);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/yuyue/detail.html?id=7&token=" + token + "&fontStyle=0"));
        // The detail screen shows its title text.
        assertTrue(MsgJobsTest.shown(detail).contains("约见详情"));
    }

    @Test
    public void settleInFormPicksSex() {
        // An empty Intent is enough to open the form.
        Activity act = Robolectric.buildActivity(SettingInGJ.class, new Intent()).setup().get();
        assertTrue(MsgJobsTest.shown(act).contains("入驻星链"));
        ((EditText) act.findViewById(R.id.mEtSettingInName)).setText("星链工作室");
        ((EditText) act.findViewById(R.id.mEtSettingInMobile)).setText("13900000010");
        act.findViewById(R.id.mLayoutSettingInSelectSex).performClick();
        // Accepting the dialog keeps its default choice, and the toast reports index 0 together
        // with that item.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted dialog callbacks before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("index=0, item=男", ShadowToast.getTextOfLatestToast());

        // 提交: the presenter sends nothing (empty in the first commit); the form stays
        View submit = ((TitleHeaderBar) act.findViewById(R.id.lib_common_bar)).getRightViewContainer();
        // The submit control is the title bar's right container, clicked directly.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is still open after the looper idles, so no step closed it.
        assertFalse(act.isFinishing());
    }

    /**
     * Adds a follow record straight to the store, with a createTime in milliseconds taken from the
     * current clock and no request from the app.
     */
    private static void follow(Store s, JsonObject user, String stockId) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", user.get("id").getAsString());
        f.addProperty("stockId", stockId);
        f.addProperty("createTime", System.currentTimeMillis());
        s.list("follows").add(f);
    }
}
