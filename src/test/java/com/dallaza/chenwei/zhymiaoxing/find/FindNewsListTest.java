/*
 * Drives the news list screen under Robolectric against a local test backend. It waits for the
 * first page of three items, asks for more until the end-of-data toast appears, then adds an item
 * to the backend's news store and pulls to refresh. Finally it taps that item and follows the
 * started web screen to its detail URL. The field published holds the inserted id so tearDown can
 * remove it from the shared store, and setUp must point the app at the backend before any activity
 * is built.
 */
package com.dallaza.chenwei.zhymiaoxing.find;

import android.content.Intent;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资讯 (ZixunActivity): pages of news, pull-to-refresh, and a news page opened from a row. */
@RunWith(RobolectricTestRunner.class)
public class FindNewsListTest {
    /**
     * Id of the news item this test inserts. It stays null if the test fails before inserting, and
     * tearDown then skips the removal.
     */
    private String published;

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @After
    public void tearDown() {
        if (published != null) {
            TestBackend.get().store.remove("news", "id", published);
        }
    }

    @Test
    public void newsListRefreshesAndOpensTheTappedNewsPage() throws Exception {
        ZixunActivity act = Robolectric.buildActivity(ZixunActivity.class).setup().get();
        ListView list = act.findViewById(R.id.zixunlistview);
        // The seeded backend serves three items. Waiting for a count of exactly 3 also waits out
        // the asynchronous load that fills the adapter.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(FindJobsTest.texts(list).contains("名人时间交易平台新增专家板块"));

        BGARefreshLayout refresh = act.findViewById(R.id.zixunrefresh);
        // All three items are already shown, so loading more returns nothing and the screen
        // answers with the no-more-data toast.
        refresh.beginLoadingMore();
        TestBackend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // a news item published meanwhile shows first after a pull-to-refresh
        JsonObject n = new JsonObject();
        published = TestBackend.get().store.newId();
        n.addProperty("id", published);
        n.addProperty("title", "平台上线资讯频道");
        n.addProperty("brief", "每日更新");
        n.addProperty("minPic", "https://img.example/news/9.jpg");
        n.addProperty("minPicKey", "平台动态");
        n.addProperty("content", "资讯频道今日上线。");
        n.addProperty("time", System.currentTimeMillis());
        TestBackend.get().store.list("news").add(n);
        refresh.beginRefreshing();
        // The refresh reloads from the start, so the count grows from 3 to 4 with the new item
        // included.
        TestBackend.await(() -> list.getAdapter().getCount() == 4);
        // back at the top of the list (load-more left it at the bottom)
        list.setSelection(0);
        // Lets the list lay out its rows after the selection change, so that getChildAt(0) is the
        // first row.
        FindJobsTest.settle();
        assertTrue(FindJobsTest.texts(list.getChildAt(0)).contains("平台上线资讯频道"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(act).getNextStartedActivity();
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.mWebViewAct)).getLastLoadedUrl();
        // The web screen loads the detail endpoint for the inserted id; the URL is the failure
        // message.
        assertTrue(url, url.endsWith("/api.php/Notification/findNewsDetail/id/" + published));
        // Fetches that URL directly to check that the backend renders the inserted item's content.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("资讯频道今日上线。"));
    }
}
