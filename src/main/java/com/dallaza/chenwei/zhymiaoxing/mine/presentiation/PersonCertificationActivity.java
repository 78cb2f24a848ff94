/*
 * Collects a person's name, ID card number and SMS code, asks the presenter to send the code or
 * submit certification, then writes the result into the cached user. onCreate inflates the layout,
 * wires the views in initView and creates the presenter, whose reference arrives only through
 * setPresenter. A successful code request locks the "get code" button for a sixty-second
 * countdown, and a successful certification either opens the pay password screen or just closes.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.A2bigA;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.PersonCertificationContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.PersonCertificationPresenter;
import com.dallaza.chenwei.zhymiaoxing.protocol.RechargeProtocol;

public class PersonCertificationActivity extends BaseParamActivity implements View.OnClickListener, PersonCertificationContract.View {


    /**
     * Assigned only in setPresenter, so both click paths that call it require that assignment to
     * have happened first.
     */
    private PersonCertificationContract.Presenter mPresenter;

    private TextView mTvRecharge;
    private EditText mEtPersonName;
    private EditText mEtPersonCardInfo;
    private EditText mEtPersonMsg;
    private TextView mTvGetMsg;
    private TextView mTvSubmit;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        setHeaderTitle("认证个人信息");

        initView();


        // The created instance is not stored here; mPresenter is filled only when setPresenter is
        // called.
        new PersonCertificationPresenter(this);
    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, PersonCertificationActivity.class);
        activity.startActivity(intent);
    }


    private void initView() {
        mTvRecharge = findViewById(R.id.mTvRecharge);

        // The span starts one past the opening book-title mark and ends at the closing one, which
        // is exclusive, so only the four-character agreement title is colored and the marks keep
        // the default color.
        SpannableStringBuilder ssb = new SpannableStringBuilder("为方便您能在星链平台上交易，保障您的财产安全，请完善您的认证信息，确保信息的真实性和一致性;并阅读同意《充值协议》");
        // highlight the agreement title between the book-title marks
        ssb.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_ff5000)),
                "为方便您能在星链平台上交易，保障您的财产安全，请完善您的认证信息，确保信息的真实性和一致性;并阅读同意《充值协议》".indexOf("《") + 1,
                "为方便您能在星链平台上交易，保障您的财产安全，请完善您的认证信息，确保信息的真实性和一致性;并阅读同意《充值协议》".indexOf("》"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        mTvRecharge.setText(ssb);

        // The whole text view, not just the colored title, opens the agreement screen.
        mTvRecharge.setOnClickListener(this);

        mEtPersonName = findViewById(R.id.mEtPersonName);
        mEtPersonCardInfo = findViewById(R.id.mEtPersonCardInfo);
        // A transformation method changes only how the text is shown; getText() still returns the
        // characters as typed.
        mEtPersonCardInfo.setTransformationMethod(new A2bigA());
        mEtPersonMsg = findViewById(R.id.mEtPersonMsg);
        mTvGetMsg = findViewById(R.id.mTvGetMsg);
        mTvGetMsg.setOnClickListener(this);

        mTvSubmit = findViewById(R.id.mTvSubmit);
        mTvSubmit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mTvRecharge:
                RechargeProtocol.showClass(this);
                break;
            case R.id.mTvGetMsg:

                // Requesting a code checks only that the name and ID fields are non-empty; the ID
                // format is checked only on submit.
                if(DataValidation.isEmpty(mEtPersonName.getText().toString().trim())){
                    showToast("请输入姓名");
                    return;
                }

                if(DataValidation.isEmpty(mEtPersonCardInfo.getText().toString().trim())){
                    showToast("请输入您的身份证号码");
                    return;
                }

                // The code goes to the phone on the cached user, not to a typed number; if that
                // phone is empty, nothing is sent and no message is shown.
                String phone = MainContext.getUser_2().getUser().getPhone();

                if(!DataValidation.isEmpty(phone)){
                    mPresenter.loadMsg(phone);
                }

                break;
            case R.id.mTvSubmit:
                if(DataValidation.isEmpty(mEtPersonName.getText().toString().trim())){
                    showToast("请输入姓名");
                    return;
                }

                // The name is trimmed before its check, but the ID number and code are checked as
                // typed, so a code of only spaces counts as filled.
                if(!DataValidation.checkIdCard(mEtPersonCardInfo.getText().toString())){
                    showToast("请输入正确身份证号码");
                    return;
                }

                if(DataValidation.isEmpty(mEtPersonMsg.getText().toString())){
                    showToast("请输入验证码");
                    return;
                }

                // Values go to the presenter untrimmed, while the success handler stores the
                // trimmed name and ID.
                mPresenter.loadInfo(mEtPersonName.getText().toString(), mEtPersonCardInfo.getText().toString(), mEtPersonMsg.getText().toString());

                break;
        }
    }

    @Override
    public void loadingSuccess() {
        // Disabling the button first keeps it from being clicked again while the countdown
        // re-enables it only in onFinish.
        mTvGetMsg.setEnabled(false);
        downTimer.start();
        mTvGetMsg.setBackgroundResource(R.drawable.shape_code_false);
        mTvGetMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        showToast("验证码发送成功");
    }

    @Override
    public void loadingError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void loadingCertificationSuccess(DataResult dataResult) {
        showToast("个人信息认证成功");

        // The cached user object is changed in place and then written back through setUser.
        UserInfoBean userInfoBean = MainContext.getUser_2();
        userInfoBean.getUser().setAuthentication("ok");
        userInfoBean.getUser().setUsername(mEtPersonName.getText().toString().trim());
        userInfoBean.getUser().setCardinfo(mEtPersonCardInfo.getText().toString().trim());

        MainContext.setUser(userInfoBean);

        // A user without a pay password is sent to set one before this screen closes; either
        // branch finishes the activity.
        if(!MainContext.getUser_2().getUser().isPayPassword()){
            ReplacePayPassWordActivity.showClass(this);
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void setPresenter(PersonCertificationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is destroyed.
        if(downTimer != null){
            downTimer.cancel();
        }
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms; the label uses integer division, so 59400 ms
     * remaining shows 59.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetMsg.setText(millisUntilFinished/1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            // Restores the enabled look and changes the label to a retry prompt.
            mTvGetMsg.setEnabled(true);
            mTvGetMsg.setBackgroundResource(R.drawable.purchase_buy_circle);
            mTvGetMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            mTvGetMsg.setText("重新获取");
        }
    };
}
