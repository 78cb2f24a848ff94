/*
 * A certified user with 500 posts a buy order on stock 1 straight to the backend, and the
 * frozen-funds screen is then checked. It should show the frozen total, one row for that order,
 * and a hidden empty layout. The screen loads asynchronously, so the test waits for the total text
 * before reading the list.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.InUseDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J27 frozen funds: an open buy order (100 seconds at 1.10) freezes 110.00, and the screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class FundsFrozenTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void listsTheOpenBuyOrderAndTheFrozenTotal() {
        FundsHubTest.certifiedUser("13955012401", "500");
        // 100 seconds at 1.10 each freezes 100 × 1.10 = 110.00 out of the 500 balance.
        FundsBillsTest.post("/api/bid", "stockId=1&price=1.10&seconds=100&payPassword=" + MD5Util.getMD5Str(FundsHubTest.PAY_PASSWORD),
                MainContext.getUser_2().getToken());
        Activity a = Robolectric.buildActivity(InUseDetailActivity.class).setup().get();
        TestBackend.await(() -> FundsHubTest.texts(a).contains("冻结金额:110.00元"));
        ListView list = a.findViewById(R.id.mListInUseDetail);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(FundsHubTest.texts(row).containsAll(Arrays.asList("购买委托-张晓峰(100001)", "110.00")));
        // With one open order, the empty-state layout must stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.mLayoutRefreshNull).getVisibility());
    }
}
