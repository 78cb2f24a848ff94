/*
 * Exercises FeedbackActivity: loading the feedback types, adding images through the
 * pick-and-result path, the ten-image cap, deleting an image by long-press, and submitting.
 * addImage drives the add button, the popup's album row and two activity results, then waits until
 * the image grid holds the expected count, so calls must pass counts 1, 2, 3 and so on in order.
 * The submit test checks the feedback stored in the backend: the chosen type, the typed text and
 * the one image left.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FeedbackActivity;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.dallaza.chenwei.zhymiaoxing.AppStartTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.mine.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 feedback: the types from the server, images picked, cropped and uploaded (and one deleted), the text. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp();
    }

    /** The add button, the album, a picked image, the crop screen's OK: one image uploaded. */
    private static void addImage(FeedbackActivity a, int count) throws Exception {
        a.findViewById(R.id.mImadd).performClick();
        // The album row sits in a popup window, so it is reached through the application's latest
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        // The album request must be a GET_CONTENT pick; reading it also removes it, so the next
        // addImage sees its own.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // Each call writes a new 300x300 JPEG file named after count, so no two images share a
        // file.
        File picked = new File(a.getCacheDir(), "feedback" + count + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked file's Uri comes back in the first result; the second result carries no
        // Intent.
        a.onActivityResult(127, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        a.onActivityResult(129, Activity.RESULT_OK, null);
        GridView images = a.findViewById(R.id.mGrfeedtwo);
        // The grid fills only after the results are handled, so its count is awaited.
        TestBackend.await(() -> images.getAdapter() != null && images.getAdapter().getCount() == count);
    }

    @Test
    public void tenImagesAtMost() throws Exception {
        TestBackend.signIn("13900000602", "0");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Ten images reach the cap, so the eleventh tap on add is refused with a toast.
        for (int i = 1; i <= 10; i++) {
            addImage(a, i);
        }
        a.findViewById(R.id.mImadd).performClick();
        assertEquals("最多上传10张图片", ShadowToast.getTextOfLatestToast());
        // Idling runs any work still queued by the last tap before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendFeedbackWithTypeAndImage() throws Exception {
        JsonObject u = TestBackend.signIn("13900000601", "0");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        GridView types = a.findViewById(R.id.mGrfeedone);
        // The five types come from the server, so the grid count is awaited before its texts are
        // read.
        TestBackend.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("功能建议") && shown.contains("交易问题"));
        // Item 1 is the second type, which the stored feedback later shows as the chosen one.
        types.performItemClick(null, 1, 1);

        addImage(a, 1);
        addImage(a, 2);
        // long-press the first image: asked, then deleted
        GridView images = a.findViewById(R.id.mGrfeedtwo);
        // The second image's item is saved before the first is deleted, so the test can tell which
        // one survives.
        String kept = (String) images.getAdapter().getItem(1);
        // A long-press on position 0 only asks; the image goes once the confirm button is pressed.
        images.getOnItemLongClickListener().onItemLongClick(images, null, 0, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要删除这张图片吗？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, images.getAdapter().getCount());

        // Submitting with no text is refused with a toast.
        a.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtFeedBack, "下单后页面没有刷新");
        a.findViewById(R.id.mTvSubmit).performClick();
        TestBackend.await(a::isFinishing);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // The stored record holds the type label, the text, and only the image left after the
        // delete.
        JsonObject f = TestBackend.get().store.where("feedbacks", "uid", u.get("id").getAsString()).get(0);
        assertEquals("交易问题", f.get("type").getAsString());
        assertEquals("下单后页面没有刷新", f.get("content").getAsString());
        assertEquals(1, f.getAsJsonArray("pics").size());
        assertEquals(kept, f.getAsJsonArray("pics").get(0).getAsString());
    }
}
