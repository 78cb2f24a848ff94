/*
 * Covers three screens reached from Mine against the backend's store: the letters list with
 * long-press delete, the announcement list opening its detail page, and daily sign-in points.
 * Letters are written straight into the store with letter, then the screen is built and the test
 * waits for their titles, since the list fills after start. shown collects every text in a window
 * or view tree and is public so other tests can reuse it.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.AppStartTest;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BroadNoticeBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.BroadCastActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MineQiandaoActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.google.gson.JsonObject;

import java.util.List;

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

/** 消息 (the user's letters), 公告栏 and 积分签到, as reached from Mine. */
@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void lettersListAndLongPressDeletes() {
        JsonObject user = TestBackend.signIn("13800290001", "0");
        Store s = TestBackend.get().store;
        String keep = letter(s, user, "申购成功", "您申购的商品已成交。");
        String gone = letter(s, user, "买入成交", "您的买单已成交。");

        Activity act = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // The test waits for one title and then asserts the other, so both must arrive in the same
        // load.
        TestBackend.await(() -> shown(act).contains("买入成交"));
        assertTrue(shown(act).contains("申购成功"));

        ListView list = act.findViewById(R.id.mListBroadCast);
        // The test does not fix the list order, so the row is chosen by matching the
        // BroadNoticeBean id to the letter meant to go.
        int row = ((BroadNoticeBean) list.getItemAtPosition(0)).getId().equals(gone) ? 0 : 1;
        // The long-press listener is called directly with the child view at that row, the way a
        // touch would pass it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要删除这条消息吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deletion is checked on both sides: the store loses the letter, and the screen drops its
        // title while keeping the other one.
        TestBackend.await(() -> s.find("letters", "id", gone) == null
                && !shown(act).contains("买入成交") && shown(act).contains("申购成功"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the chosen letter went; the kept one is still in the store.
        assertTrue(s.find("letters", "id", keep) != null);
    }

    @Test
    public void announcementsListOpensDetailPage() {
        Activity act = Robolectric.buildActivity(BroadCastActivity.class).setup().get();
        TestBackend.await(() -> shown(act).contains("交易时间调整公告"));
        assertTrue(shown(act).contains("谨防诈骗提醒"));

        ListView list = act.findViewById(R.id.mListBroadCast);
        // Tapping the first row starts ActivityWebView; the loaded URL ends in broadcastId/1, so
        // the first row carries id 1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), next.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ActivityWebView.class, next).setup().get();
        WebView web = page.findViewById(R.id.mWebViewAct);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/api.php/Notification/notifitionDetail/broadcastId/1"));
        // The page's header shows the section name.
        assertTrue(shown(page).contains("公告栏"));
    }

    @Test
    public void pointsShowAndDailySignInAddsOnce() {
        JsonObject user = TestBackend.signIn("13800290003", "0");
        // The score set here is what the screen reads back, as the awaited 40 shows.
        user.addProperty("score", 40);

        Activity act = Robolectric.buildActivity(MineQiandaoActivity.class).setup().get();
        TextView points = act.findViewById(R.id.minejf_num);
        TestBackend.await(() -> "40".equals(points.getText().toString()));

        act.findViewById(R.id.minejf_qiandao).performClick();
        // One sign-in adds 10, so 40 becomes 50 both on screen and on the user object.
        TestBackend.await(() -> "50".equals(points.getText().toString()));
        assertEquals(50, user.get("score").getAsInt());

        // A second tap is refused with a toast, the number stays at 50 and the screen stays open.
        act.findViewById(R.id.minejf_qiandao).performClick();
        TestBackend.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", points.getText().toString());
        assertFalse(act.isFinishing());
    }

    /** The texts the screen shows (AppStartTest.texts, which is package-private there). */
    public static List<String> shown(Activity act) {
        // Reads the activity's whole decor view, so texts in the title bar count too.
        return shown(act.getWindow().getDecorView());
    }

    /** The texts a view tree shows. */
    public static List<String> shown(View root) {
        return AppStartTest.texts(root);
    }

    /** A letter to the user, unread, as trades write them. */
    private static String letter(Store s, JsonObject user, String title, String content) {
        JsonObject l = new JsonObject();
        String id = s.newId();
        l.addProperty("id", id);
        l.addProperty("userId", user.get("id").getAsString());
        l.addProperty("title", title);
        l.addProperty("content", content);
        l.addProperty("time", System.currentTimeMillis());
        l.addProperty("read", "0");
        s.list("letters").add(l);
        return id;
    }
}
