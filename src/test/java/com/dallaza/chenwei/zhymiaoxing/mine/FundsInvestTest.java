/*
 * A certified user with 2000 invests 1000 in film stock 301 through a direct post to the backend.
 * The investment records screen is then opened and its film list checked. The RecyclerView row is
 * created and bound by hand, so it can be read without a layout pass. A click on the row's profit
 * link must start the film profit activity.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.InvestRecordActivity;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28 film investment records: an investment of 1000 in a film shows on the 影视 tab; its profit link opens the film's profit page. */
@RunWith(RobolectricTestRunner.class)
public class FundsInvestTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void listsTheFilmInvestmentAndOpensItsProfitPage() {
        FundsHubTest.certifiedUser("13955012501", "2000");
        FundsBillsTest.post("/api/stock/video/createOrder", "stockId=301&price=1000&email=a@example.com&payPassword="
                + MD5Util.getMD5Str(FundsHubTest.PAY_PASSWORD), MainContext.getUser_2().getToken());
        FragmentActivity a = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        // The film tab label is present right after setup, before any reply arrives.
        assertTrue(FundsHubTest.texts(a).contains("影视"));
        RecyclerView list = a.findViewById(R.id.mListQuotesFilm);
        // Polls until the adapter exists and holds exactly the one investment.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        List<String> shown = FundsHubTest.texts(row.itemView);
        assertTrue(shown.toString(), shown.contains("逆光之城"));
        row.itemView.findViewById(R.id.mTvProfitInfo).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Only the started class is checked, by its name's suffix; no extras are asserted.
        assertTrue(next.getComponent().getClassName().endsWith("FilmProfitInfoActivity"));
    }
}
