/*
 * Shows the signed-in user's account details and links each row to the screen that changes it.
 * onCreate builds the crop parameters, binds the views, creates the presenter and asks it for user
 * info. The presenter answers through loadingSuccess, which binds the avatar, nickname, id and the
 * masked phone and document numbers. Changing the avatar runs from the Pop sheet to a camera or
 * gallery activity, then through onActivityResult into CropHelper, then onPhotoCropped, which
 * shrinks and Base64-encodes the image for the presenter. An EventBus subscription reloads the
 * info on code 556, onRestart reloads it or closes the screen when logged out, and finish posts
 * code 888.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import com.dm.ui.photo.CropHandler;
import com.dm.ui.photo.CropHelper;
import com.dm.ui.photo.CropParams;
import com.dm.utils.BitmapUtil;
import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.AccountSecurityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.AccountSecurityPresenter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for every row and popup button, as the CropHandler passed to
 * CropHelper, and as the view side of the account-security contract.
 */
public class AccountSecurityActivity extends BaseParamActivity implements View.OnClickListener, CropHandler, AccountSecurityContract.View {

    /**
     * Filled once in initView from the cached user's username; the loadUserInfo results never
     * touch it.
     */
    private TextView mTvAccountSecurityName;

    private LinearLayout mLayoutAccountSecurityPhoto;
    private ImageView mIvAccountSecurityPhoto;
    /**
     * 昵称
     */
    private LinearLayout mLayoutAccountSecurityNickName;
    private TextView mTvAccountSecurityNickName;

    private TextView mTvAccountSecurityID;

    private LinearLayout mLayoutAccountSecurityPhone;
    private TextView mTvAccountSecurityPhone;
    private TextView mTvAccountSecurityDocumentsNumber;

    private LinearLayout mLayoutAccountSecurityLoginPassWord;
    private LinearLayout mLayoutAccountSecurityPayPassWord;
    private LinearLayout mLayoutAccountSecurityGesturePassWord;

    // 上传头像
    View popView = null;
    /**
     * These views, together with popView, are reassigned in each new Pop's constructor, so they
     * refer to the latest popup's content.
     */
    View camView = null;
    View albumView = null;
    View cancelView = null;

    /**
     * The avatar picker sheet, or null before the first tap on the photo row; each tap on that row
     * replaces it.
     */
    Pop pop = null;
    List<File> files = new ArrayList<File>();


    /**
     * Assigned only in setPresenter.
     */
    private AccountSecurityContract.Presenter mPresenter;
    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        setHeaderTitle("账户与安全");

        // Created before initView hooks up any listener, because onClick calls refreshUri on it
        // for every tap, whichever view was tapped.
        mCropParams = new CropParams(this);

        initView();
        // The new presenter is not kept here: mPresenter is set only through setPresenter, and the
        // next line dereferences it, so this construction must leave it assigned.
        new AccountSecurityPresenter(this);
        mPresenter.loadUserInfo();
        // Registers onEvent with EventBus; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mTvAccountSecurityName = (TextView) findViewById(R.id.mTvAccountSecurityName);
        String userName = MainContext.getUser_2().getUser().getUsername();
        mTvAccountSecurityName.setText(userName);
        mLayoutAccountSecurityPhoto = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityPhoto);
        mIvAccountSecurityPhoto = (ImageView) findViewById(R.id.mIvAccountSecurityPhoto);
        mLayoutAccountSecurityPhoto.setOnClickListener(this);


        mLayoutAccountSecurityNickName = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityNickName);
        mTvAccountSecurityNickName = (TextView) findViewById(R.id.mTvAccountSecurityNickName);
        mLayoutAccountSecurityNickName.setOnClickListener(this);

        mTvAccountSecurityID = (TextView) findViewById(R.id.mTvAccountSecurityID);

        mLayoutAccountSecurityPhone = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityPhone);
        mTvAccountSecurityPhone = (TextView) findViewById(R.id.mTvAccountSecurityPhone);
        mLayoutAccountSecurityPhone.setOnClickListener(this);

        mTvAccountSecurityDocumentsNumber = (TextView) findViewById(R.id.mTvAccountSecurityDocumentsNumber);

        mLayoutAccountSecurityLoginPassWord = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityLoginPassWord);
        mLayoutAccountSecurityLoginPassWord.setOnClickListener(this);
        mLayoutAccountSecurityPayPassWord = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityPayPassWord);
        mLayoutAccountSecurityPayPassWord.setOnClickListener(this);

        mLayoutAccountSecurityGesturePassWord = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityGesturePassWord);
        mLayoutAccountSecurityGesturePassWord.setOnClickListener(this);
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void showClass(Activity context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Nothing to undo on cancel; the picker sheet is already closed in onActivityResult.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Left empty: both picker buttons clear mCropParams.compress, and compressed results are not
     * used.
     */
    @Override
    public void onCompressed(Uri uri) {

    }

    /**
     * Shared by both picker intents and onPhotoCropped; getCropParams hands the same object to
     * CropHelper.
     */
    CropParams mCropParams;
    @Override
    public void onClick(View view) {
        mCropParams.refreshUri();

        switch (view.getId()) {
            case R.id.mLayoutAccountSecurityPhoto:
                // 选择头像
                if (pop != null) {
                    pop.dismiss();
                }
                // Any open sheet is dismissed first, restoring the window alpha, so only one sheet
                // dims the window at a time.
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.mLayoutAccountSecurityNickName:
                // 昵称
                String nickName = mTvAccountSecurityNickName.getText().toString().trim();
                // Passes the nickname currently on screen, trimmed, as the starting value.
                ReplaceNickNameActivity.showClass(this, nickName);
                break;
            case R.id.mLayoutAccountSecurityPhone:
                // 绑定手机
                if (!AppDataSharedPreferences.getLogin()) {
                    // When not logged in, the login screen opens with argument 0 instead of the
                    // phone screen.
                    LoginActivity.showClass(AccountSecurityActivity.this, 0);
                } else {
                    // The text shown is the masked form built in loadingSuccess, so the phone
                    // screen receives something like 138****5678.
                    String phoneNumber = mTvAccountSecurityPhone.getText().toString();
                    ReplacePhoneActivity.showClass(this, phoneNumber);
                }

                break;
            case R.id.mLayoutAccountSecurityLoginPassWord:
                // 登录密码
                String phoneNumber = MainContext.getUser_2().getUser().getPhone();
                // Unlike the phone row, this passes the unmasked number from the cached user.
                ReplacePasswordActivity.showClass(this, 0, phoneNumber);
                break;
            case R.id.mLayoutAccountSecurityPayPassWord:
                // 支付密码
                ReplacePayPassWordActivity.showClass(this);
                break;

            case R.id.cam:
                // 拍摄
                mCropParams.enable = true;
                mCropParams.compress = false;
                Intent intent = CropHelper.buildCameraIntent(mCropParams);
                // Request code 128 (the album uses 127) comes back through onActivityResult to
                // CropHelper.handleResult.
                startActivityForResult(intent, 128);
                break;
            case R.id.album:
                // 相册
                mCropParams.enable = true;
                mCropParams.compress = false;
                startActivityForResult(CropHelper.buildGalleryIntent(mCropParams),
                        127);
                break;

            case R.id.cancel:
                if (pop != null) {
                    pop.dismiss();
                }
                break;
        }

    }

    /**
     * Rewrites the cropped file in place as a downscaled JPEG, encodes it to Base64 and hands the
     * string to loadInfoFile.
     */
    @Override
    public void onPhotoCropped(Uri uri) {

        if(!mCropParams.compress) { //记得前面设置为不压缩
            File f = new File(uri.getPath());
            files.clear();
            // Decoded with a 200 by 200 request; the JPEG written below overwrites the crop output
            // file f at quality 100.
            Bitmap bitmap = BitmapUtil.getSmallBitmap(uri.getPath(), 200, 200);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure stops here, so nothing is sent to the presenter.
                return;
            }
            // If encoding throws, the empty string is still passed on to loadInfoFile.
            String imgString = "";
            try {
                imgString = encodeBase64File(f);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 这里实现上传图片
            mPresenter.loadInfoFile(imgString);

        }
    }

    /**
     * Reads the whole file into one buffer sized by its length and encodes it with Base64.DEFAULT,
     * which breaks the output into lines.
     */
    public static String encodeBase64File(File path) throws Exception {
        FileInputStream inputFile = new FileInputStream(path);
        byte[] buffer = new byte[(int)path.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Runs on returning from a child screen: if the user logged out there the screen closes,
     * otherwise the info is reloaded to show any edits.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!AppDataSharedPreferences.getLogin()) {
            AccountSecurityActivity.this.finish();
        } else {
            mPresenter.loadUserInfo();
        }
    }

    /**
     * The presenter's message is ignored; a fixed failure toast is shown.
     */
    @Override
    public void onFailed(String message) {
        showToast("操作失败");
    }

    /**
     * Starts the given intent for a result, so its outcome also arrives in onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * Every result, whatever its request code, goes to CropHelper, and the picker sheet is then
     * closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CropHelper.handleResult(this, requestCode, resultCode, data);
        if (pop != null) {
            pop.dismiss();
        }
    }

    /**
     * Type 1 toasts the avatar change and calls loadUserInfo again; type 2 binds the returned
     * fields. A null result or any other type is ignored.
     */
    @Override
    public void loadingSuccess(DataResult dr, int type) {
        if (dr != null) {
            if (type != 0) {
                if (type == 1) {
                    // 修改头像
                    showToast("修改头像成功");
                    // 这里重新走刷新
                    mPresenter.loadUserInfo();
                } else if (type == 2) {
                    DataItem item = dr.data;
                    // 加载用户信息
                    ViewUtil.bindView(mIvAccountSecurityPhoto, item.getString("avatar"));
                    ViewUtil.bindView(mTvAccountSecurityNickName, item.getString("nickname"));
                    ViewUtil.bindView(mTvAccountSecurityID, item.getInt("id"));
                    String phoneNumber = item.getString("phone");
                    // A null phone or one shorter than 3 characters is shown as empty.
                    // Characters 3 to 6 become four asterisks, so the length stays, e.g.
                    // "13812345678" becomes "138****5678".
                    if (phoneNumber != null && phoneNumber.length() >= 3) {
                        StringBuffer sb = new StringBuffer(phoneNumber);
                        sb.replace(3, 7, "****");
                        ViewUtil.bindView(mTvAccountSecurityPhone, sb.toString());
                    } else {
                        ViewUtil.bindView(mTvAccountSecurityPhone, "");
                    }

                    // The document number comes from the cached user, not from dr. Everything but
                    // its last 12 characters is kept and 12 asterisks are appended, e.g.
                    // ABCDEF123456789012 becomes ABCDEF************.
                    String documentsNumber = MainContext.getUser_2().getUser().getCardinfo();
                    if (!DataValidation.isEmpty(documentsNumber)) {
                        int length = documentsNumber.length();
                        int relength = length -12;
                        String newString = documentsNumber.substring(0, relength) + "************";
                        ViewUtil.bindView(mTvAccountSecurityDocumentsNumber, newString);
                    } else {
                        ViewUtil.bindView(mTvAccountSecurityDocumentsNumber, "");
                    }

                }
            }

        }
    }

    @Override
    public void loadingFileSuccess(String filePath) {
        // Passes the returned path straight on to loadPhotoInfo.
        mPresenter.loadPhotoInfo(filePath);
    }

    @Override
    public void loadingError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(AccountSecurityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Clears CropHelper's cache before the base teardown, then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        // 这里实现清除缓存
        CropHelper.clearCacheDir();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each posted EventDetail; only code 556 triggers a reload, and every
     * other code is ignored.
     */
    public void onEvent(EventDetail eventDetail) {
        if (eventDetail != null) {
            int dataType = eventDetail.code;
            if (dataType == 556) {
                mPresenter.loadUserInfo();
            }
        }
    }

    /**
     * Posts code 888 after finishing, so every finish call, including the logged-out close in
     * onRestart, announces it.
     */
    @Override
    public void finish() {
        super.finish();
        EventDetail eventDetail = new EventDetail(888);
        EventBus.getDefault().post(eventDetail);
    }

    /**
     * Bottom sheet with camera, album and cancel buttons; building one dims the activity window to
     * alpha 0.3, and dismiss restores 1.
     */
    class Pop extends PopupWindow {

        public Pop() {
            // The background drawable, focusable and outside-touchable settings let Back or a tap
            // outside close the sheet through dismiss, so the dimming is undone too.
            this.setBackgroundDrawable(new ColorDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            //设置SelectPicPopupWindow弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置SelectPicPopupWindow弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置SelectPicPopupWindow弹出窗体动画效果
            this.setAnimationStyle(R.style.popupAnimation_push_bottom);
            backgroundAlpha(0.3f);

            popView = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_img, null);
            setContentView(popView);

            camView = popView.findViewById(R.id.cam);
            albumView = popView.findViewById(R.id.album);
            cancelView = popView.findViewById(R.id.cancel);

            // The activity handles these clicks in onClick, where cam and album start pickers and
            // cancel dismisses the sheet.
            camView.setOnClickListener(AccountSecurityActivity.this);
            albumView.setOnClickListener(AccountSecurityActivity.this);
            cancelView.setOnClickListener(AccountSecurityActivity.this);


        }

        @Override
        public void dismiss() {
            super.dismiss();
            backgroundAlpha(1f);
        }

        /**
         * 设置添加屏幕的背景透明度
         * @param bgAlpha
         */
        public void backgroundAlpha(float bgAlpha) {
            // Changes the whole activity window's alpha, not the popup's.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0 - 1.0
            getWindow().setAttributes(lp);
        }
    }


}
