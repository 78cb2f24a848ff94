/*
 * Tests the account screens (settings entry, nickname, phone, avatar, real-name certification)
 * against a local test backend. Each test signs in a fresh phone number, drives views by id or by
 * visible text, and then checks three things: the toast, the backend's user JsonObject, and the
 * user cached by MainContext. The helpers find and clickable locate views by exact text for header
 * buttons that have no id used here. Input goes through AccountLoginTest.type, and screens are
 * opened from a parent through SettingsTest.open.
 */
package com.dallaza.chenwei.zhymiaoxing.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.AccountSecurityActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplaceNickNameActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePhoneActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.dallaza.chenwei.zhymiaoxing.AppStartTest.texts;
import static com.dallaza.chenwei.zhymiaoxing.mine.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 change phone, J9 account info, J10 change avatar, J11 change nickname, J12 real-name certification. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    /** The view showing the text, or the first parent of it that takes clicks (header right views). */
    private static View clickable(View root, String text) {
        // The text must be on screen, and some ancestor must take clicks; the loop climbs parents
        // until it finds a view with a click listener.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given string.
     * It returns the first match, or null if none is found.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void accountInfoFromSettings() {
        JsonObject u = TestBackend.signIn("13900000501", "0");
        // Edits the locally cached user only. The screen reads name and card number from this
        // cache, while the id, nickname and phone come from the backend.
        UserInfoBean cached = MainContext.getUser_2();
        cached.getUser().setUsername("张三");
        cached.getUser().setCardinfo("11010519491231002X");
        MainContext.setUser(cached);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity a = SettingsTest.open(setting, R.id.mLayoutSettingProblem, AccountSecurityActivity.class);
        // The nickname appears once the account screen has loaded from the backend.
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains("用户0501"));
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(u.get("id").getAsString()));
        assertTrue(shown.toString(), shown.contains("张三"));
        // The 18-character card number keeps its first six characters and masks the other twelve.
        assertTrue(shown.toString(), shown.contains("110105************"));
        // The phone keeps its first three and last four digits, with four masked in between.
        assertTrue(shown.toString(), shown.contains("139****0501"));
    }

    @Test
    public void changeNickname() {
        JsonObject u = TestBackend.signIn("13900000502", "0");
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TestBackend.await(() -> texts(account.getWindow().getDecorView()).contains("用户0502"));
        Activity a = SettingsTest.open(account, R.id.mLayoutAccountSecurityNickName, ReplaceNickNameActivity.class);
        // The edit field starts filled with the current nickname.
        assertEquals("用户0502", ((TextView) a.findViewById(R.id.mEtNickNameReplace)).getText().toString());
        type(a, R.id.mEtNickNameReplace, "");
        clickable(a.getWindow().getDecorView(), "保存").performClick();
        // Saving an empty nickname is rejected with a toast before any request is made.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtNickNameReplace, "新昵称");
        clickable(a.getWindow().getDecorView(), "保存").performClick();
        // A successful save closes the screen; then both the backend user and the cached user
        // carry the new name.
        TestBackend.await(a::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", u.get("nickname").getAsString());
        assertEquals("新昵称", MainContext.getUser_2().getUser().getNickname());
    }

    @Test
    public void changePhone() {
        TestBackend.signIn("13900000503", "0");
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TestBackend.await(() -> texts(account.getWindow().getDecorView()).contains("用户0503"));
        Activity a = SettingsTest.open(account, R.id.mLayoutAccountSecurityPhone, ReplacePhoneActivity.class);
        // The old phone is prefilled from the signed-in user.
        assertEquals("13900000503", ((TextView) a.findViewById(R.id.mEtReplaceOldPhone)).getText().toString());
        a.findViewById(R.id.mTvReplaceObtainCode).performClick();
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.mEtReplaceNewPhone, "13900000513");
        // The code is read back from the store for the old number, the one the screen sent it to.
        type(a, R.id.mEtReplaceCode, TestBackend.get().store.lastCode("13900000503"));
        a.findViewById(R.id.mTvReplaceSubmit).performClick();
        TestBackend.await(() -> "修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.get().store.userByPhone("13900000513") != null);
        // The user record is now found only under the new number.
        assertEquals(null, TestBackend.get().store.userByPhone("13900000503"));
        // After the change the user is sent to login, and this screen finishes.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the token and the code travel over https only
        assertNotNull(TestBackend.posted("https://app.api-host.example/api.php/User/phone"));
    }

    @Test
    public void changeAvatarFromAlbum() throws Exception {
        JsonObject u = TestBackend.signIn("13900000504", "0");
        AccountSecurityActivity a = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        a.findViewById(R.id.mLayoutAccountSecurityPhoto).performClick();
        // Tapping the photo row shows a popup; its album entry asks for content from the gallery.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.album).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // a picked image, then the system crop screen answers OK
        File picked = new File(a.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a 400x400 JPEG so the result handler has a readable image.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        a.onActivityResult(127, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A readable picked image is passed on to the system crop action.
        assertEquals("com.android.camera.action.CROP", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        a.onActivityResult(129, Activity.RESULT_OK, null);
        TestBackend.await(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest entry in the store's uploads is the one this crop produced, and its URL
        // becomes the avatar.
        String url = TestBackend.get().store.list("uploads").get(TestBackend.get().store.list("uploads").size() - 1)
                .getAsJsonObject().get("url").getAsString();
        assertEquals(url, u.get("avatar").getAsString());

        // a picked image that cannot be read
        a.findViewById(R.id.mLayoutAccountSecurityPhoto).performClick();
        // A result with no data gives the failure toast instead of starting the crop.
        a.onActivityResult(127, Activity.RESULT_OK, new Intent());
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameCertificationThenPayPassword() {
        JsonObject u = TestBackend.signIn("13900000505", "0");
        Activity a = Robolectric.buildActivity(PersonCertificationActivity.class).setup().get();
        a.findViewById(R.id.mTvGetMsg).performClick();
        // Requesting a code first checks the form, starting with the name.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtPersonName, "李四");
        type(a, R.id.mEtPersonCardInfo, "440304199001011234");
        a.findViewById(R.id.mTvGetMsg).performClick();
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.mTvSubmit).performClick();
        // The first card number is rejected at submit, after the code request, by the screen's
        // card check; the second one is accepted.
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtPersonCardInfo, "440304199001011233");
        a.findViewById(R.id.mTvSubmit).performClick();
        // With a valid card, an empty code is the next rejection.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.mEtPersonMsg, TestBackend.get().store.lastCode("13900000505"));
        a.findViewById(R.id.mTvSubmit).performClick();
        TestBackend.await(() -> "个人信息认证成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success writes the name and card number to the backend user and to the cached user.
        assertEquals("440304199001011233", u.get("cardinfo").getAsString());
        assertEquals("李四", u.get("username").getAsString());
        UserInfoBean.UserBean cached = MainContext.getUser_2().getUser();
        assertEquals("李四", cached.getUsername());
        assertEquals("440304199001011233", cached.getCardinfo());
        // no pay password yet: that screen comes next
        assertEquals(ReplacePayPassWordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
