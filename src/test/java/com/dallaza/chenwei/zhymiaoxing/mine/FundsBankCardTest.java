/*
 * Drives the bank-card screen end to end against the test backend. A certified user makes a
 * LianLian bank withdrawal through a direct HTTP post, and that gives the backend a card to keep.
 * The balances hub's bank-card row is then clicked, and the intent it starts is used to build
 * MyBankCard. The card row is checked, and a long press leads through the confirmation dialog to
 * the delete. The screen loads and deletes asynchronously, so the test waits on view visibility,
 * and it ends by checking that the backend's banks table is empty for that user.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FinancialManagementActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MyBankCard;
import com.google.gson.JsonObject;

import cc.elnotia.data.builder.UnilHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23 bank cards (MyBankCard, opened from the balances hub's 我的银行卡 row): the card a bank withdrawal kept is
 * listed; a long press deletes it after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsBankCardTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void listsTheKeptCardAndDeletesIt() {
        JsonObject user = FundsHubTest.certifiedUser("13955012601", "100");
        // This withdrawal is what puts a card at the backend for the screen to list. The token is
        // the one certifiedUser cached, and post fails the test unless the reply's status is "0".
        FundsBillsTest.post("/api/pay/withDrawByLianLian", "price=10&acctName=张三&cardNo=6222020000123456782&payPassword="
                + UnilHelper.sgStringWithString(FundsHubTest.PAY_PASSWORD), MainContext.getUser_2().getToken());
        Activity hub = Robolectric.buildActivity(FinancialManagementActivity.class).setup().get();
        hub.findViewById(R.id.mLayoutFinancialMyBankCard).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyBankCard.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(MyBankCard.class, next).setup().get();
        ListView list = a.findViewById(R.id.mListViewMyBankCard);
        // The list stays hidden until the card reply arrives, so the test polls visibility instead
        // of reading the adapter at once.
        TestBackend.await(() -> list.getVisibility() == View.VISIBLE);
        // The card number 6222020000123456782 is expected as its first four and last four digits,
        // with the middle masked: "6222 **** **** 6782".
        assertTrue(FundsHubTest.texts(list.getAdapter().getView(0, null, list))
                .containsAll(Arrays.asList("工商银行", "6222 **** **** 6782")));

        // The listener is called directly at position 0, the single kept card, instead of
        // simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The empty layout appears only after the backend confirms the delete, so the toast is
        // read after waiting for it.
        TestBackend.await(() -> a.findViewById(R.id.mLayoutNull).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.get().store.where("banks", "uid", user.get("id").getAsString()).isEmpty());
    }
}
