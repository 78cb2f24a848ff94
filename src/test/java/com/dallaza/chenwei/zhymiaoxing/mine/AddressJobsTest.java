/*
 * Checks the address list and the add and edit form. Addresses are seeded straight into the
 * store's addresses list with address(), the list activity is built with a type extra, and the
 * tests wait until the rows' text appears before touching the ListView. With type "1" a row tap
 * hands the address back as the activity result and finishes; with type "0" the list offers an add
 * button and a row tap opens the edit form. A long press asks for confirmation, then deletes on
 * the backend and reloads the list. The form fills its city from a dialog picker, and saving adds
 * or updates a single record for the user.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MainUpdateAddressActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MineDizhiActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收货地址: the list (pick for a shop order, delete) and the add / edit screen with its city picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void listPicksOneForTheOrderAndLongPressDeletes() {
        JsonObject user = TestBackend.signIn("13800320001", "0");
        Store s = TestBackend.get().store;
        String home = address(s, user, "张三", "13900000001", "广东省深圳市南山区", "科技园1号");
        String office = address(s, user, "李四", "13900000002", "浙江省杭州市西湖区", "文三路2号");

        // Type "1" opens the list for picking an address for an order.
        Intent forOrder = new Intent().putExtra("type", "1");
        Activity act = Robolectric.buildActivity(MineDizhiActivity.class, forOrder).setup().get();
        // Waiting for the second address's name means the reply has filled the list before its
        // contents are checked.
        TestBackend.await(() -> MsgJobsTest.shown(act).contains("李四"));
        // A row shows the city and the street joined with no separator.
        assertTrue(MsgJobsTest.shown(act).contains("广东省深圳市南山区科技园1号"));

        ListView list = act.findViewById(R.id.Dizhilistlist);
        // The long-click listener is called directly on row 0, which holds the first seeded
        // address.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait covers both the removal from the store and the reloaded list, which must still
        // show the other address.
        TestBackend.await(() -> s.find("addresses", "id", home) == null
                && !MsgJobsTest.shown(act).contains("张三") && MsgJobsTest.shown(act).contains("李四"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // After the reload the only row left, office, sits at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity shadow = shadowOf(act);
        assertTrue(act.isFinishing());
        // The result carries the address id, the name, and the city and street joined as in the
        // row.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(office, shadow.getResultIntent().getStringExtra("adid"));
        assertEquals("李四", shadow.getResultIntent().getStringExtra("adname"));
        assertEquals("浙江省杭州市西湖区文三路2号", shadow.getResultIntent().getStringExtra("adcity"));
    }

    @Test
    public void addWithCityPickerThenEdit() {
        JsonObject user = TestBackend.signIn("13800330001", "0");
        Store s = TestBackend.get().store;
        Activity list = Robolectric.buildActivity(MineDizhiActivity.class, new Intent().putExtra("type", "0")).setup().get();
        list.findViewById(R.id.Dizhilistadd).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(MainUpdateAddressActivity.class.getName(), add.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(MainUpdateAddressActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.Mineinadd_name)).setText("王五");
        ((EditText) form.findViewById(R.id.Mineinadd_phone)).setText("13900000003");
        form.findViewById(R.id.Mineinadd_city).performClick();
        // Accepting the picker without changing it keeps its default selection, which the next
        // assertion expects as the joined city text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the pending dialog callbacks, so the city text is set before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.Mineinadd_city)).getText().toString());
        ((EditText) form.findViewById(R.id.Mineinadd_contex)).setText("东直门南大街3号");
        form.findViewById(R.id.Mineinadd_baocun).performClick();
        TestBackend.await(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // There is exactly one record for the user, with the city under address and the street
        // under where, the same split address() writes.
        List<JsonObject> mine = s.where("addresses", "userid", user.get("id").getAsString());
        assertEquals(1, mine.size());
        assertEquals("北京市北京市东城区", mine.get(0).get("address").getAsString());
        assertEquals("东直门南大街3号", mine.get(0).get("where").getAsString());

        Activity again = Robolectric.buildActivity(MineDizhiActivity.class, new Intent().putExtra("type", "0")).setup().get();
        TestBackend.await(() -> MsgJobsTest.shown(again).contains("王五"));
        ListView rows = again.findViewById(R.id.Dizhilistlist);
        // With type "0", tapping a row opens the form filled with that row's data.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity edit = Robolectric.buildActivity(MainUpdateAddressActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("东直门南大街3号", ((EditText) edit.findViewById(R.id.Mineinadd_contex)).getText().toString());
        ((EditText) edit.findViewById(R.id.Mineinadd_contex)).setText("东直门南大街5号");
        edit.findViewById(R.id.Mineinadd_baocun).performClick();
        TestBackend.await(edit::isFinishing);
        // The user still has one record after the edit is saved, so the save updated it instead of
        // adding another.
        assertEquals(1, s.where("addresses", "userid", user.get("id").getAsString()).size());
        assertEquals("东直门南大街5号", mine.get(0).get("where").getAsString());
    }

    /** An address of the user at the stand-in, as its address form stores it; returns its id. */
    public static String address(Store s, JsonObject user, String name, String mobile, String city, String where) {
        JsonObject a = new JsonObject();
        // The id comes from Store.newId and is returned so tests can match it against list results
        // and deletion checks.
        String id = s.newId();
        a.addProperty("id", id);
        a.addProperty("userid", user.get("id").getAsString());
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("address", city);
        a.addProperty("where", where);
        // Appending straight to the store's list adds the address without any request from the
        // app.
        s.list("addresses").add(a);
        return id;
    }
}
