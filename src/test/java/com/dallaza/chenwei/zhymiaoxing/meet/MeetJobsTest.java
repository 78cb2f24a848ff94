/*
 * Exercises the meeting screens against a local test backend whose store the tests read and write
 * directly. Each test signs in a fresh phone number, plants rows with the helpers, opens a screen
 * under Robolectric, then asserts on both the visible texts and the store's JsonObjects, which the
 * backend mutates in place. The helper meeting adds a meeting plus its first remark. The helper
 * hold adds a position whose available seconds booking takes and cancelling returns. Status
 * strings used here: "0" waiting, "2" booked, "3" in progress, "4" done, "5" failed after a
 * cancel.
 */
package com.dallaza.chenwei.zhymiaoxing.meet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.meet.presention.CreateMeetActivity;
import com.dallaza.chenwei.zhymiaoxing.meet.presention.MeetDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.meet.presention.MeetOrderDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetDetailAct;
import com.dallaza.chenwei.zhymiaoxing.quotes.QuotesMainJobsTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import standin.backend.Store;

import static com.dallaza.chenwei.zhymiaoxing.film.FilmJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 约见: my meetings (M1), a meeting's detail (M2), cancelling (M3), confirming it done (M4), booking one (M5) and a
 * meeting's web page (MeetDetailAct).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetJobsTest {
    /**
     * One day in milliseconds; meeting() books seven of these ahead of now.
     */
    private static final long DAY = 86400000L;

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void myMeetingsListNewestFirstAndOpenTheDetail() {
        // The second argument is the balance string the sign-in gives the user.
        JsonObject u = TestBackend.signIn("13800017301", "0.00");
        meeting(u, "0");
        JsonObject later = meeting(u, "2");
        Activity a = Robolectric.buildActivity(MeetDetailActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mListMeetDetail);
        // Both planted meetings belong to this user, so the list must reach exactly two rows once
        // loaded.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        // The meeting created second is at position 0, which shows the list is newest first. Its
        // first five texts are the star's name, code, meeting type, seconds and meeting id.
        assertEquals(List.of("张晓峰", "100001", "商务会谈", "600秒", id(later)), row.subList(0, 5));
        // The seventh text is the status label: "预约成功" for status "2" here, and "待受理" for the
        // status "0" row below.
        assertEquals("预约成功", row.get(6));
        assertEquals("待受理", texts(list.getAdapter().getView(1, null, list)).get(6));

        // Tapping the row opens the order detail, passing the meeting id in the extra named
        // stockId.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(later), next.getStringExtra("stockId"));
    }

    @Test
    public void theDetailShowsTheMeetingItsStepsAndItsRemarks() {
        JsonObject u = TestBackend.signIn("13800017302", "0.00");
        JsonObject m = meeting(u, "0");
        Activity a = detail(m);
        List<String> shown = texts(a.getWindow().getDecorView());
        // A status "0" meeting shows its step label and the cancel action. Address and remarks are
        // hidden until the message section is expanded.
        assertTrue(shown.toString(), shown.containsAll(List.of("张晓峰", "100001", "商务会谈", "600秒", "已受理", "取消约见")));
        assertTrue(!shown.contains("北京市朝阳区") && !shown.contains("受理中"));
        // Expands the message section, which reveals the id, the demand, the area and the address.
        a.findViewById(R.id.mLayoutMeetOrderMessage).performClick();
        shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(id(m), "备注:带一本书签名", "北京市朝阳区", "建国路88号SOHO现代城")));
        ListAdapter remarks = ((ListView) a.findViewById(R.id.mListMeetOrder)).getAdapter();
        // The remark list loads asynchronously; meeting() planted exactly one remark.
        TestBackend.await(() -> remarks.getCount() == 1);
        assertTrue(texts(remarks.getView(0, null, a.findViewById(R.id.mListMeetOrder))).contains("提交约见申请"));
    }

    @Test
    public void cancellingAMeetingNeedsAReasonAndGivesTheSecondsBack() {
        JsonObject u = TestBackend.signIn("13800017303", "0.00");
        // Holds 3000 available seconds, so the 600 seconds returned by the cancel give 3000 + 600
        // = 3600.
        JsonObject pos = hold(u, "1", 3000);
        JsonObject m = meeting(u, "0");
        Activity a = detail(m);
        a.findViewById(R.id.mLayoutMeetOrderSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty reason is rejected with a toast, and the backend status stays "0".
        d.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入取消约见原因", ShadowToast.getTextOfLatestToast());
        assertEquals("0", m.get("status").getAsString());

        ((TextView) d.findViewById(R.id.mEditCancle)).setText("  临时有事  ");
        // The reason is sent padded with spaces; the stored remark below shows it trimmed and
        // prefixed.
        d.findViewById(R.id.mTvSubmit).performClick();
        TestBackend.await(() -> !d.isShowing() && texts(a.getWindow().getDecorView()).contains("约见失败"));
        // Cancelling sets status "5", which the screen shows as 约见失败, and removes the cancel
        // action.
        assertEquals("5", m.get("status").getAsString());
        assertEquals(3600, pos.get("available").getAsInt());
        assertTrue(!texts(a.getWindow().getDecorView()).contains("取消约见"));
        // Index 1 is the cancel remark, after the submission remark planted at index 0 by
        // meeting().
        assertEquals("取消约见：临时有事", TestBackend.get().store.where("meetingRemarks", "meetingId", id(m)).get(1).get("reason").getAsString());
    }

    @Test
    public void confirmingAMeetingDone() {
        JsonObject u = TestBackend.signIn("13800017304", "0.00");
        JsonObject m = meeting(u, "0");
        // accepting and meeting are the star's staff's steps
        m.addProperty("status", "3");
        m.addProperty("statusprocess", "0,1,2,3");
        Activity a = detail(m);
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(List.of("约见中", "确认约见完成")));
        a.findViewById(R.id.mLayoutMeetOrderSubmit).performClick();
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains("已完成"));
        // Confirming moves the status from "3" to "4" and drops the action.
        assertEquals("4", m.get("status").getAsString());
        assertTrue(!texts(a.getWindow().getDecorView()).contains("确认约见完成"));
    }

    @Test
    public void bookingAMeetingChecksTheFormAndTakesTheSeconds() {
        JsonObject u = TestBackend.signIn("13800017305", "0.00");
        // Holds exactly 3600 seconds; the screen shows this as the usable time once loaded.
        JsonObject pos = hold(u, "1", 3600);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateMeetActivity.class)
                .putExtra("stockId", "1").putExtra("appiontId", "");
        Activity a = Robolectric.buildActivity(CreateMeetActivity.class, i).setup().get();
        TestBackend.await(() -> "3600".equals(text(a, R.id.tv_can_use_time)));
        assertEquals("张晓峰", text(a, R.id.tv_stockName));

        // Each empty field stops the submit with its own toast, in form order: city, address,
        // start time, seconds.
        submit(a, "请选择城市!");
        a.findViewById(R.id.rel_meet_city).performClick();
        pick();
        String city = text(a, R.id.tv_meet_address);
        assertTrue(!city.isEmpty());
        ((TextView) a.findViewById(R.id.edit_address_info)).setText("建国路");
        // "建国路" has three characters, under the five-character minimum; "建国路88号SOHO" passes.
        submit(a, "详细地址不能少于5个字");
        ((TextView) a.findViewById(R.id.edit_address_info)).setText("建国路88号SOHO");
        submit(a, "请填写预约开始时间");
        a.findViewById(R.id.rel_meet_create_time).performClick();
        pick();
        assertTrue(!text(a, R.id.tv_create_time).isEmpty());
        submit(a, "请填写预约秒数");

        a.findViewById(R.id.rel_meet_type).performClick();
        pick();    // 商务会谈, 600 s at least
        assertEquals("商务会谈", text(a, R.id.tv_meet_type_name));
        // Picking the first meeting type fills the seconds field with that type's required 600.
        assertEquals("600", text(a, R.id.edit_time));
        ((TextView) a.findViewById(R.id.edit_time)).setText("5000");
        // A value outside the chosen type's range raises a toast and is reset to 600.
        assertEquals("不能小于或者大于选择的类型需要的秒数", ShadowToast.getTextOfLatestToast());
        assertEquals("600", text(a, R.id.edit_time));
        // One press of the add button takes the seconds from 600 to 1200, and the total reads
        // "1200秒".
        a.findViewById(R.id.img_time_add).performClick();
        assertEquals("1200秒", text(a, R.id.tv_all_val));
        ((TextView) a.findViewById(R.id.edit_demand)).setText("带一本书签名");

        a.findViewById(R.id.rel_commit).performClick();
        // A successful submit finishes the form and opens the new meeting's detail.
        TestBackend.await(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject m = TestBackend.get().store.find("meetings", "id", next.getStringExtra("stockId"));
        // The stored meeting keeps the 1200 seconds, the picked city and the typed address.
        assertEquals(1200, m.get("demandTime").getAsInt());
        assertEquals(city, m.get("area").getAsString());
        assertEquals("建国路88号SOHO", m.get("address").getAsString());
        // Booking takes 1200 of the 3600 held seconds, leaving 3600 - 1200 = 2400.
        assertEquals(2400, pos.get("available").getAsInt());
    }

    @Test
    public void theMeetingsWebPageIsTheStandInsPageOfTheMeeting() throws Exception {
        JsonObject m = meeting(TestBackend.signIn("13800017306", "0.00"), "2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MeetDetailAct.class).putExtra("id", id(m));
        Activity a = Robolectric.buildActivity(MeetDetailAct.class, i).setup().get();
        // The web screen loads a URL for the meeting id, and the backend must answer that URL with
        // HTML.
        String url = shadowOf((WebView) a.findViewById(R.id.mWebViewMeetTime)).getLastLoadedUrl();
        HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(page.headers().firstValue("Content-Type").orElse("").startsWith("text/html"));
        // The page shows the meeting's fields, including the label for status "2"; the body is the
        // failure message.
        assertTrue(page.body(), List.of("张晓峰", "商务会谈", "600秒", "预约成功", "建国路88号SOHO现代城").stream().allMatch(page.body()::contains));
    }

    // ---- helpers ----

    private static void submit(Activity a, String toast) {
        // Presses submit and expects the given toast as the newest one, so a missing or different
        // toast fails.
        a.findViewById(R.id.rel_commit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** 确定 on the picker now shown (its first items). */
    private static void pick() {
        // Accepts whatever the latest alert dialog preselects; idling the main looper runs the
        // posted result handling before the caller reads the fields.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    /** The meeting's detail screen as the list opens it, loaded. */
    private static Activity detail(JsonObject m) {
        // Starts the detail screen exactly as the list's tap does, with the meeting id in stockId.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MeetOrderDetailActivity.class).putExtra("stockId", id(m));
        Activity a = Robolectric.buildActivity(MeetOrderDetailActivity.class, i).setup().get();
        // The star's name appears only after the detail load completes.
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains("张晓峰"));
        return a;
    }

    /** Seconds of a star held by the user at the stand-in, as a filled buy order leaves them. */
    public static JsonObject hold(JsonObject u, String stockId, int seconds) {
        // Writes straight into the store's positions list; callers read the returned object to see
        // the backend's later changes.
        Store s = TestBackend.get().store;
        JsonObject p = new JsonObject();
        p.addProperty("id", s.newId());
        p.addProperty("userId", id(u));
        p.addProperty("stockId", stockId);
        p.addProperty("volume", seconds);
        // Volume and available start equal; only available is asserted on after booking or
        // cancelling.
        p.addProperty("available", seconds);
        // Cost is one money unit per second, stored through the store's money setter.
        Store.setMoney(p, "costValue", BigDecimal.valueOf(seconds));
        p.addProperty("createTime", System.currentTimeMillis());
        s.list("positions").add(p);
        return p;
    }

    /** A 商务会谈 of 600 s with 张晓峰 in a week, as booking leaves it; status "0" (待受理) or "2" (预约成功). */
    private static JsonObject meeting(JsonObject u, String status) {
        Store s = TestBackend.get().store;
        JsonObject m = new JsonObject();
        m.addProperty("id", s.newId());
        m.addProperty("userId", id(u));
        m.addProperty("stockId", "1");
        m.addProperty("stockAvatar", "https://img.example/stock/1.jpg");
        m.addProperty("stockName", "张晓峰");
        m.addProperty("stockCode", "100001");
        m.addProperty("scopeId", "1");
        m.addProperty("timeScopeName", "商务会谈");
        m.addProperty("demandTime", 600);
        m.addProperty("appointmentTime", System.currentTimeMillis() + 7 * DAY);
        m.addProperty("appointmentDemand", "带一本书签名");
        m.addProperty("area", "北京市朝阳区");
        m.addProperty("address", "建国路88号SOHO现代城");
        m.addProperty("status", status);
        // Status "0" has only its first step; any other status gets steps 0 to 2, as for a booked
        // meeting.
        m.addProperty("statusprocess", status.equals("0") ? "0" : "0,1,2");
        s.list("meetings").add(m);
        // Every planted meeting gets one "提交约见申请" remark, which the detail's remark list shows.
        JsonObject r = new JsonObject();
        r.addProperty("meetingId", id(m));
        r.addProperty("reason", "提交约见申请");
        r.addProperty("createTime", System.currentTimeMillis());
        s.list("meetingRemarks").add(r);
        return m;
    }
}
