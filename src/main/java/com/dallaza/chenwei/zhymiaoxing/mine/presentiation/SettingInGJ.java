/*
 * Form screen titled "入驻星链" with fields for name, sex, area, mobile, mail and invitation code,
 * plus a "提交" action in the header bar. Tapping that header action calls the presenter's loadInfo;
 * presenter errors come back as toasts through loadingError, and loadingSuccess does nothing. The
 * sex row opens a two-choice picker, and the choice is shown in a toast.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.SettingInGJContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.SettingInGJPresenter;

/**
 * 入驻星链
 * 姓名、性别、地区、手机号、邮箱
 **/

public class SettingInGJ extends BaseParamActivity implements View.OnClickListener, SettingInGJContract.View {

    private EditText mEtSettingInName;
    private LinearLayout mLayoutSettingInSelectSex;
    private TextView mTvSettingInSelectSex;
    private LinearLayout mLayoutSettingInSelectAddress;
    private TextView mTvSettingInSelectAddress;
    private EditText mEtSettingPersonName;
    private EditText mEtSettingInMobile;
    private EditText mEtSettingInMail;
    private EditText mEtSettingInInvitationCode;

    private SettingInGJContract.Presenter mPresenter;

    @Override
    protected void onInitParams(Bundle parasm) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_in_gj);
        setHeaderTitle("入驻星链");
        new SettingInGJPresenter(this);

        // The submit label is built in code as grey 15sp centred text and set as the header's
        // custom right view.
        TextView content = new TextView(getContext());
        content.setText("提交");
        content.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        content.setTextSize(15);
        content.setGravity(Gravity.CENTER);
        mTitleHeaderBar.setCustomizedRightView(content);
        // The listener is set on the right view container, not on the TextView, so a tap anywhere
        // in that container submits.
        mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on setPresenter having run, since that is the only place mPresenter is
                // assigned.
                mPresenter.loadInfo();
            }
        });
        initView();
    }

    private void initView() {
        mEtSettingInName = (EditText) findViewById(R.id.mEtSettingInName);

        mLayoutSettingInSelectSex = (LinearLayout) findViewById(R.id.mLayoutSettingInSelectSex);
        mTvSettingInSelectSex = (TextView) findViewById(R.id.mTvSettingInSelectSex);
        mLayoutSettingInSelectSex.setOnClickListener(this);

        mLayoutSettingInSelectAddress = (LinearLayout) findViewById(R.id.mLayoutSettingInSelectAddress);
        mTvSettingInSelectAddress = (TextView) findViewById(R.id.mTvSettingInSelectAddress);

        mEtSettingPersonName = (EditText) findViewById(R.id.mEtSettingPersonName);
        mEtSettingInMobile = (EditText) findViewById(R.id.mEtSettingInMobile);
        mEtSettingInMail = (EditText) findViewById(R.id.mEtSettingInMail);
        mEtSettingInInvitationCode = (EditText) findViewById(R.id.mEtSettingInInvitationCode);
    }

    public static void showClass(Activity mAct) {
        mAct.startActivity(new Intent(mAct, SettingInGJ.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutSettingInSelectSex:
                // The two options keep this order, so index 0 is "男" and index 1 is "女".
                OptionPicker optionPicker = new OptionPicker(this, new String[]
                        {
                                "男", "女"
                        });
                // With cycling off, the wheel stops at the first and last item instead of wrapping
                // round.
                optionPicker.setCycleDisable(true);
                optionPicker.setLineVisible(false);
                optionPicker.setShadowVisible(true);
                optionPicker.setTextSize(11);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Picking the second item shows "index=1, item=女"; the sex TextView is not
                        // changed here.
                        showToast("index=" + index + ", item=" + item);
                    }
                });
                optionPicker.show();
                break;
        }
    }

    @Override
    public void loadingSuccess() {

    }

    @Override
    public void loadingError(String msg) {
        // Presenter errors appear as a toast, and the form keeps whatever was typed.
        showToast(msg);
    }

    @Override
    public void setPresenter(SettingInGJContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
