/*
 * Exercises QuotesSearchActivity against TestBackend: the hot list filled on open, the result list
 * driven by text changes, and the history kept in AppDataSharedPreferences. Each pick is read back
 * through opened, which takes the next started intent and returns its stock_id. History lives only
 * in the preferences, so a second activity built in the same test shows what the first one stored.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.QuotesMarketJobsTest;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen (QuotesSearchActivity): hot list, results by keyword, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
        // The user is signed out and the history emptied, so every test starts with the history
        // section hidden.
        AppDataSharedPreferences.setLogin(false);
        AppDataSharedPreferences.setHistory("");
    }

    /**
     * Reads each child's text in order; any child that is not a TextView makes the cast throw.
     */
    private static List<String> tags(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static List<String> texts(View v) {
        return QuotesMarketJobsTest.texts(v);
    }

    private static String opened(android.app.Activity a) {
        // Takes and removes the next started intent, so each call checks the screen the latest
        // pick opened.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(StockDetailDisplayActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("stock_id");
    }

    /** Hot stocks on open; a keyword lists its hits; a picked hit opens its page and goes into the history. */
    @Test
    public void searchPickAndHistory() {
        QuotesSearchActivity search = Robolectric.buildActivity(QuotesSearchActivity.class).setup().get();
        // The hot list is in the view with id mFlowHistorySearchQuotes and the history in
        // mFlowHotSearchQuotes; tags read name/code.
        ViewGroup hot = search.findViewById(R.id.mFlowHistorySearchQuotes);
        TestBackend.await(() -> hot.getChildCount() > 0);
        assertEquals("王一然/200001", tags(hot).get(0));
        assertEquals(View.GONE, search.findViewById(R.id.mLayoutHistory).getVisibility());
        // Opening a hot stock does not add it to the history: only the list pick below shows up
        // there later.
        hot.getChildAt(1).performClick();
        assertEquals("1", opened(search));

        ((EditText) search.findViewById(R.id.mEtSearchQuotes)).setText("王一");
        // The keyword is only set, with no Enter; the text change alone fills the list, which then
        // holds one hit.
        ListView list = search.findViewById(R.id.mListSearchQuotes);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mLayoutListSearchQuotes).getVisibility());
        // The row is built through the adapter and clicked as the item view at position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).toString(), texts(row).contains("王一然") && texts(row).contains("200001"));
        list.performItemClick(row, 0, 0);
        assertEquals("3", opened(search));

        // back from the detail page: the pick is in the history
        QuotesSearchActivity again = Robolectric.buildActivity(QuotesSearchActivity.class).setup().get();
        // A new screen reads the history from the preferences written by the earlier pick.
        ViewGroup history = again.findViewById(R.id.mFlowHotSearchQuotes);
        assertEquals("[王一然/200001]", tags(history).toString());
        history.getChildAt(0).performClick();
        assertEquals("3", opened(again));
        // Deleting the history hides its section and stores an empty string.
        again.findViewById(R.id.mIvDeleteHistory).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.mLayoutHistory).getVisibility());
        assertEquals("", AppDataSharedPreferences.getHistory());

        again.findViewById(R.id.mIvHotRefresh).performClick();
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: a keyword with no hit keeps the hot/history panel instead of an empty list. */
    @Test
    public void keywordWithoutHitsKeepsThePanel() {
        QuotesSearchActivity search = Robolectric.buildActivity(QuotesSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.mEtSearchQuotes)).setText("不存在的人");
        // The clear icon turning visible shows the text change was handled; the list must still
        // have no adapter while the hot/history panel shows.
        TestBackend.await(() -> search.findViewById(R.id.mIvRemoveSearchQuotes).getVisibility() == View.VISIBLE);
        TestBackend.await(() -> ((ListView) search.findViewById(R.id.mListSearchQuotes)).getAdapter() == null
                && search.findViewById(R.id.mLayoutSearchQuotes).getVisibility() == View.VISIBLE);
        // let the reply arrive, then check again
        long until = System.currentTimeMillis() + 1000;
        // Waits a full second of wall time so a late search reply would have arrived, then the
        // panel must still show and the result list stay hidden.
        TestBackend.await(() -> System.currentTimeMillis() > until);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mLayoutSearchQuotes).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.mLayoutListSearchQuotes).getVisibility());
    }

    /** Rule: picking the same stock twice keeps one history entry. */
    @Test
    public void samePickIsKeptOnceInHistory() {
        QuotesSearchActivity search = Robolectric.buildActivity(QuotesSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.mListSearchQuotes);
        // Two rounds search the same code and pick the one hit; the field is cleared after each,
        // so each round starts from an empty keyword.
        for (int i = 0; i < 2; i++) {
            ((EditText) search.findViewById(R.id.mEtSearchQuotes)).setText("100001");
            TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals("1", opened(search));
            ((EditText) search.findViewById(R.id.mEtSearchQuotes)).setText("");
        }
        QuotesSearchActivity again = Robolectric.buildActivity(QuotesSearchActivity.class).setup().get();
        // Both picks of the same stock collapse into one history entry.
        assertEquals("[张晓峰/100001]", tags(again.findViewById(R.id.mFlowHotSearchQuotes)).toString());
    }
}
