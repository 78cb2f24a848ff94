/*
 * Contact screen with one clickable row per channel. onCreate inflates the layout, then initView
 * finds each row, makes this activity its click listener and shows the app version. A
 * ContactUsActivityPresenter is then built with this view and asked to load the info. In onClick,
 * the phone row places a call after a permission check; every other row copies its label text to
 * the clipboard and shows a toast.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.PackageUtil;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ContactUsActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.ContactUsActivityPresenter;

/*
* 联系我们
* */
public class ContactUsActivity extends BaseParamActivity
implements View.OnClickListener, ContactUsActivityContract.View {
    /**
     * Each LinearLayout row below is paired with the TextView after it; clicking the row acts on
     * that TextView's current text.
     */
    private LinearLayout mLayoutSendWB;
    private TextView mTvContactUsWB;
    private LinearLayout mLayoutSendWX;
    private TextView mTvContactUsWX;
    private LinearLayout mLayoutCallPhone;
    private TextView mTvContactUsPhone;
    private LinearLayout mLayoutSendMail;
    private TextView mTvContactUsMail;
    private LinearLayout mLayoutSendWeChart;
    private TextView mTvContactUsWeChart;
    private LinearLayout mLayoutSendQQ;
    private TextView mTvContactUsQQ;
    private ImageView icon_bg;
    private TextView mTvVersion;

    /**
     * Assigned only in setPresenter, never in this class directly.
     */
    private ContactUsActivityContract.Presenter mPresenter;


    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setHeaderTitle("联系我们");
        initView();
        // The result is not kept here. mPresenter is filled only through setPresenter, so the
        // loadInfo call below relies on the presenter's constructor having passed itself back
        // through setPresenter.
        new ContactUsActivityPresenter(this);
        mPresenter.loadInfo();
    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {
        mLayoutSendWB = findViewById(R.id.mLayoutSendWB);
        mTvContactUsWB = findViewById(R.id.mTvContactUsWB);
        // All rows share this activity as listener; onClick tells them apart by view id.
        mLayoutSendWB.setOnClickListener(this);
        mLayoutSendWX = findViewById(R.id.mLayoutSendWX);
        mTvContactUsWX = findViewById(R.id.mTvContactUsWX);
        mLayoutSendWX.setOnClickListener(this);
        mLayoutCallPhone = findViewById(R.id.mLayoutCallPhone);
        mTvContactUsPhone = findViewById(R.id.mTvContactUsPhone);
        mLayoutCallPhone.setOnClickListener(this);
        mLayoutSendMail = findViewById(R.id.mLayoutSendMail);
        mTvContactUsMail = findViewById(R.id.mTvContactUsMail);
        mLayoutSendMail.setOnClickListener(this);
        mLayoutSendWeChart = findViewById(R.id.mLayoutSendWeChart);
        mTvContactUsWeChart = findViewById(R.id.mTvContactUsWeChart);
        mLayoutSendWeChart.setOnClickListener(this);
        mLayoutSendQQ = findViewById(R.id.mLayoutSendQQ);
        mTvContactUsQQ = findViewById(R.id.mTvContactUsQQ);
        mLayoutSendQQ.setOnClickListener(this);

        icon_bg = findViewById(R.id.mIconBg);
        icon_bg.setOnClickListener(this);
        mTvVersion = findViewById(R.id.mTvVersion);
        // Shows "V" followed by the version name found for the given package name; a version name
        // of 1.2.0 would display as "V1.2.0".
        ViewUtil.bindView(mTvVersion, "V" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing"));
    }
    private Integer icon_bg_count = 0;
    @Override
    public void onClick(View view) {
        // Fetched on every click, including the phone row, which does not use it.
        ClipboardManager cbm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        switch (view.getId()) {
            case R.id.mLayoutSendQQ:
                // Copies whatever text the view currently shows, so the copied value always
                // matches what the user sees.
                cbm.setText(mTvContactUsQQ.getText().toString());
                showToast("已复制到剪贴板");
                break;
            case R.id.mLayoutSendMail:
                cbm.setText(mTvContactUsMail.getText().toString());
                showToast("已复制到剪贴板");
                break;
            case R.id.mLayoutSendWeChart:
                cbm.setText(mTvContactUsWeChart.getText().toString());
                showToast("已复制到剪贴板");
                break;
            case R.id.mLayoutCallPhone:
                // ACTION_CALL places the call directly instead of opening the dialer and requires
                // the CALL_PHONE permission, which is asked for first while not granted. The number
                // is the shown text after "tel:".
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1. This branch then stops without calling, so once permission
                    // is granted the user has to tap the row again to place the call.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // A shown number "400123" becomes the URI "tel:400123".
                intent.setData(Uri.parse("tel:" + mTvContactUsPhone.getText().toString()));
                startActivity(intent);
                break;
            case R.id.mLayoutSendWB:
                cbm.setText(mTvContactUsWB.getText().toString());
                showToast("已复制到剪贴板");
                break;
            case R.id.mLayoutSendWX:
                cbm.setText(mTvContactUsWX.getText().toString());
                showToast("已复制到剪贴板");
                break;
            case R.id.mIconBg:

                break;
            default:break;
        }
    }

    @Override
    public void setPresenter(ContactUsActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /*
    * 加载成功
    * */
    @Override
    public void laodingSuccess() {

    }

    @Override
    public void loadingError() {

    }
}
