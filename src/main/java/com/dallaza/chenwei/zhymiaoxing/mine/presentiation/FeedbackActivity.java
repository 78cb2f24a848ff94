/*
 * Runs a feedback screen where the user picks a feedback category, types a message and attaches up
 * to ten photos before submitting through the presenter. On creation the activity loads the
 * category list from the server into iTvlist and preselects its first entry as textstr. Each photo
 * taken or picked passes through CropHelper into onPhotoCropped, where it is shrunk,
 * Base64-encoded and uploaded; the returned URL and key are appended to iMlist and iMkeylist at
 * the same index. Submitting sends textstr, the typed text and iMkeylist to mPresenter, and the
 * view callbacks show the result.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.ui.photo.CropHandler;
import com.dm.ui.photo.CropHelper;
import com.dm.ui.photo.CropParams;
import com.dm.utils.BitmapUtil;
import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.FeedbackAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.Feedbackadapters;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FeedbacktypeBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FileUploadBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FeedBackContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.FeedBackPresenter;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.MyGridview;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the submit button and the popup's camera, album and cancel
 * items, and as the CropHandler that receives picked or captured images.
 */
public class FeedbackActivity extends BaseParamActivity implements View.OnClickListener, CropHandler, FeedBackContract.View {

    private EditText mEtFeedBack;
    private TextView mTvFeedBackCount, mTvSubmit;
    private FeedbackAdapter imgada;
    private Feedbackadapters tVada;
    /**
     * Cleared on each cropped photo but never filled here.
     */
    List<File> files;
    View popView = null;
    View camView = null;
    View albumView = null;
    View cancelView = null;
    CropParams mCropParams;
    Pop pop = null;
    @BindView(R.id.mGrfeedone)
    MyGridview mGrfeedone;
    @BindView(R.id.mImadd)
    ImageView mImadd;
    @BindView(R.id.mGrfeedtwo)
    MyGridview mGrfeedtwo;
    /**
     * Display URLs of uploaded photos; index-aligned with iMkeylist, so every add or remove must
     * touch both lists.
     */
    private List<String> iMlist;
    private List<String> iTvlist;
    /**
     * Server keys of uploaded photos, sent on submit.
     */
    private List<String> iMkeylist;
    /**
     * Selected category; stays null until the category request succeeds with at least one entry or
     * the user taps one.
     */
    private String textstr;
    private FeedbacktypeBean feedbacktypeBean;
    /**
     * Assigned only through setPresenter.
     */
    private FeedBackContract.Presenter mPresenter;
    public FeedbackActivity() {
        files = new ArrayList<>();
    }

    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setHeaderTitle("举报反馈");
        // Created before initView because onClick and getCropParams read it.
        mCropParams = new CropParams(this);
        initView();
        new FeedBackPresenter(this);
    }

    private void initView() {
        mEtFeedBack = (EditText) findViewById(R.id.mEtFeedBack);
        iMlist = new ArrayList<>();
        iTvlist=new ArrayList<>();
        iMkeylist = new ArrayList<>();
        // The listener only updates the counter and button color; the 200 in the counter text is
        // not enforced here.
        mEtFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvFeedBackCount.setText(charSequence.toString().length() + "/200");
                if (charSequence.toString().length() > 0) {
                    mTvSubmit.setBackgroundResource(R.drawable.purchase_buy_circle);
                } else {
                    mTvSubmit.setBackgroundResource(R.drawable.dialog_button_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTvFeedBackCount = (TextView) findViewById(R.id.mTvFeedBackCount);
        mTvSubmit = (TextView) findViewById(R.id.mTvSubmit);
        mTvSubmit.setOnClickListener(this);
        // Long-pressing a photo asks for confirmation and removes the entry at the same position
        // from both photo lists.
        mGrfeedtwo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new DialogImpl().showDialog(FeedbackActivity.this.getContext(), "", "确认要删除这张图片吗？","确认", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int p) {
                        // Deletion happens only when the dialog callback reports -1; any other
                        // value leaves the lists unchanged.
                        if(p==-1){
                            iMlist.remove(position);
                            iMkeylist.remove(position);
                            setimgadapter();
                        }

                    }
                }).show();
                return true;
            }
        });
        // Tapping a category highlights it through the adapter and makes it the category sent on
        // submit.
        mGrfeedone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tVada.hui(position);
                textstr=iTvlist.get(position);
                tVada.notifyDataSetChanged();
            }
        });
        // Starts the category request; the lists above must already exist because its callback
        // appends to iTvlist.
        getTv();
    }

    @Override
    public void onClick(View view) {
        // Runs for every click, including cancel and submit, not only the image sources.
        mCropParams.refreshUri();
        switch (view.getId()) {

            case R.id.album://从图库
                // Both image sources set compress to false, which is the only case onPhotoCropped
                // handles.
                mCropParams.enable = true;
                mCropParams.compress = false;
                startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), 127);
                break;
            case R.id.cam://从相机
                mCropParams.enable = true;
                mCropParams.compress = false;
                startActivityForResult(CropHelper.buildCameraIntent(mCropParams), 128);
                break;
            case R.id.cancel:
                if (pop != null) {
                    pop.dismiss();
                }
                break;
            case R.id.mTvSubmit:
                // Only an empty message blocks submission; no photo or category check is made.
                if (DataValidation.isEmpty(mEtFeedBack.getText().toString())) {
                    showToast("请输入反馈意见");
                    return;
                }
                mPresenter.loadSubmitInfo(textstr,mEtFeedBack.getText().toString(),iMkeylist);
                break;
        }
    }

    @Override
    public void loadingSuccess(DataResult dataResult) {
        showToast("反馈提交成功");
        finish();
    }

    @Override
    public void loadingError(String error) {
        showToast(error);
    }

    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {
        mPresenter=presenter;
    }

    /**
     * Bound through the generated view binding; with ten photos already attached it refuses, so at
     * most ten are added this way.
     */
    @OnClick(R.id.mImadd)
    public void onViewClicked() {
        if (iMlist.size() == 10) {
            Toast.makeText(mContext, "最多上传10张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissing the old popup first restores the window alpha before the new one dims it
        // again.
        if (pop != null) {
            pop.dismiss();
        }
        pop = new Pop();
        pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    // implements CropHandler
    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    public void onCompressed(Uri outputFile) {

    }


    @Override
    public void onCancel() {

    }


    @Override
    protected void onInitParams(Bundle bundle) {

    }


    @Override
    public void onDestroy() {
        // Clears the crop cache before the superclass teardown.
        CropHelper.clearCacheDir();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // Shrinks the image to roughly 200 by 200 via BitmapUtil, writes it back over the same
        // file as JPEG at quality 100, then encodes and uploads that file. A failed write is only
        // logged, so the encode step still reads whatever the file holds.
        if (!mCropParams.compress) {
            File filer = new File(uri.getPath());
            files.clear();
            Bitmap bm = BitmapUtil.getSmallBitmap(uri.getPath(), 200, 200);
            //保存图片
            try {
                FileOutputStream fos = new FileOutputStream(filer);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String logokey = "";
            try {
                logokey = encodeBase64File(filer);
            } catch (Exception e) {
                e.printStackTrace();
                // An encoding failure stops here without any upload request.
                Toast.makeText(FeedbackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                return;
            }
            img(logokey);
        }
    }

    /**
     * Reads the whole file into one array sized by file.length() and encodes it with
     * Base64.DEFAULT, which inserts line breaks into the output.
     */
    public static String encodeBase64File(File file) throws Exception {
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Bottom sheet offering camera, album and cancel; it dims the activity window while open and
     * restores full opacity on dismiss.
     */
    class Pop extends PopupWindow {

        public Pop() {
            //构造参数设置
            ColorDrawable dw = new ColorDrawable();
            this.setBackgroundDrawable(dw);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setAnimationStyle(R.style.popupAnimation_push_bottom);

            //设置透明背景
            backgroundAlpha(0.3f);

            //设置界面
            LayoutInflater inflater = LayoutInflater.from(mContext);
            popView = inflater.inflate(R.layout.pop_choose_img, null);
            this.setContentView(popView);

            camView = popView.findViewById(R.id.cam);
            albumView = popView.findViewById(R.id.album);
            cancelView = popView.findViewById(R.id.cancel);

            // Clicks go to the activity's onClick, which matches them by view id.
            camView.setOnClickListener(FeedbackActivity.this);
            albumView.setOnClickListener(FeedbackActivity.this);
            cancelView.setOnClickListener(FeedbackActivity.this);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Restores full opacity on every dismissal path, including outside touches, since all
            // of them call dismiss.
            backgroundAlpha(1f);
        }

        /**
         * 设置背景透明
         */
        public void backgroundAlpha(float f) {
            // Changes the alpha of the whole activity window, not just the popup.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = f; //0.0-1.0
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onFailed(String s) {
        showToast("操作失败");
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Every result, including cancelled ones, is handed to CropHelper together with this handler,
     * and any open popup is closed afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CropHelper.handleResult(this, requestCode, resultCode, data);
        if (pop != null) {
            pop.dismiss();
        }
    }

    /**
     * Builds the photo adapter on first use over iMlist itself, so later calls only need to notify
     * it after the list changes.
     */
    private void setimgadapter() {
        if (imgada == null) {
            imgada = new FeedbackAdapter(this.getContext(), iMlist);
            mGrfeedtwo.setAdapter(imgada);
        } else {
            imgada.notifyDataSetChanged();
        }
    }

    /**
     * Same lazy pattern for the category grid over iTvlist.
     */
    private void setTvadapter() {
        if (tVada == null) {
            tVada = new Feedbackadapters(this.getContext(), iTvlist);
            mGrfeedone.setAdapter(tVada);
        } else {
            tVada.notifyDataSetChanged();
        }
    }

    /**
     * Posts the Base64 image as imgKey; status "0" counts as success and only the first item of
     * the response is used.
     */
    private void img(String img) {
        AppCompatRepository.post()
                .url("https://app.example/api.php/User/upload")
                .addParam("imgKey", img)
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatListCallBack<FileUploadBean>() {
            @Override
            public void onListComplete(List<FileUploadBean> response, DataResponse dr) {
                if ("0".equals(dr.status)) {
                    // Appending URL and key together keeps both lists index-aligned for the
                    // long-press delete.
                    iMlist.add(response.get(0).getUrl());
                    iMkeylist.add(response.get(0).getKey());
                    setimgadapter();
                } else {
                    Toast.makeText(FeedbackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Loads the category names with an empty JSON body and shows a loading view until either
     * callback runs.
     */
    private void getTv(){
        showLoadingView();
        JSONObject jsonObject = new JSONObject();
        HttpUtils.post(this.getContext(), "https://app.example/api.php/User/feedbackquest", jsonObject, new TextCallBack() {
            @Override
            protected void onSuccess(String responseText) {
                dismissLoadingView();
                feedbacktypeBean = GsonUtil.gsonModelFrom(FeedbacktypeBean.class, responseText);
                // Categories are added only for status "0" with a non-empty data list; otherwise
                // the grid stays without an adapter.
                if (feedbacktypeBean.getStatus().equals("0") && feedbacktypeBean.getData().size() > 0) {
                    for (int a = 0; a < feedbacktypeBean.getData().size(); a++) {
                        iTvlist.add(feedbacktypeBean.getData().get(a));
                    }
                    setTvadapter();
                }
                // Preselects the first category so a submit without tapping one still sends a
                // value; a repeated success would append duplicates to iTvlist.
                if (!iTvlist.isEmpty()) {
                    textstr=iTvlist.get(0);
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                dismissLoadingView();
                showToast("操作失败");
            }
        });
    }
}
