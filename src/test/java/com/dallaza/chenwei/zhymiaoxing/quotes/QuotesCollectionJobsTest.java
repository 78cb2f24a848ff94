/*
 * Covers following a stock and listing followed stocks, against the test backend. One test
 * searches by part of a name on the add screen and follows the single hit from its row. It checks
 * the button text, the toast and the backend's follows table, then expects that stock in
 * MyCollectionActivity's list. The other test stays logged out and expects the list screen to
 * offer adding and to send that tap to login.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MyCollectionActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.ActivityAddCollection;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Followed stocks (MyCollectionActivity / CollectionFragment) and adding to them (ActivityAddCollection). */
@RunWith(RobolectricTestRunner.class)
public class QuotesCollectionJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
        // Every test starts logged out, and the signed-in test logs in through signIn itself.
        AppDataSharedPreferences.setLogin(false);
    }

    /** Jobs 29 and 28: a stock found by name is followed from its row, and then listed among the followed stocks. */
    @Test
    public void addToWatchListThenListed() {
        JsonObject user = TestBackend.signIn("13900140029", "0");
        ActivityAddCollection add = Robolectric.buildActivity(ActivityAddCollection.class).setup().get();
        ((EditText) add.findViewById(R.id.mEtAddCollection)).setText("孙菲");
        ListView hits = add.findViewById(R.id.mListAddCollection);
        TestBackend.await(() -> hits.getAdapter().getCount() == 1);
        // The row is built from the adapter directly, since the ListView may not have laid out any
        // children yet.
        View row = hits.getAdapter().getView(0, null, hits);
        assertEquals("孙菲菲", ((TextView) row.findViewById(R.id.mTvCollectionItemItemName)).getText().toString());
        TextView follow = row.findViewById(R.id.mTvCollectionItemAttention);
        assertEquals("关注", follow.getText().toString());
        row.findViewById(R.id.mLayoutCollectionItemAttention).performClick();
        TestBackend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", follow.getText().toString());
        // The user's first follows record must point at stock 7, the stock matched by the search.
        assertEquals("7", TestBackend.get().store.where("follows", "userId", user.get("id").getAsString()).get(0).get("stockId").getAsString());

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.mListQuotesCollection);
        // The adapter is set only once the list loads, so the wait checks for null before counting
        // rows.
        TestBackend.await(() -> list.getAdapter() != null && QuotesMarketJobsTest.rows(list).size() == 1);
        assertEquals("孙菲菲", ((TextView) QuotesMarketJobsTest.rows(list).get(0).findViewById(R.id.mTvItemMyCollectionName)).getText().toString());
    }

    /** Logged out: the followed list offers adding, which asks for login first. */
    @Test
    public void loggedOutFollowListAsksLogin() {
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // With no login the add layout is visible. Tapping mTvAddCollection starts LoginActivity
        // instead of the add screen.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mLayoutAddCollection).getVisibility());
        mine.findViewById(R.id.mTvAddCollection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
