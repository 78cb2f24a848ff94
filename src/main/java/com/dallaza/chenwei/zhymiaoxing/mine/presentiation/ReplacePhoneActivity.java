/*
 * Lets the user replace the account phone number. The current number is shown read-only from the
 * cached user, a verification code is requested for it, and the new number is submitted with the
 * code. onClick validates input and calls the presenter set through setPresenter. loadingSuccess
 * handles both replies: position 0 starts a 30-second resend lockout, and any other position opens
 * the login screen and closes this one. loadingError only shows the message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplacePhoneContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.ReplacePhonePresenter;

public class ReplacePhoneActivity
        extends BaseParamActivity
        implements View.OnClickListener, ReplacePhoneContract.View {

    /**
     * A TextView rather than an EditText, so the current number cannot be typed over; initView
     * fills it from the cached user.
     */
    private TextView mEtReplaceOldPhone;
    private EditText mEtReplaceCode;
    private TextView mTvReplaceObtainCode;
    private EditText mEtReplaceNewPhone;
    private ImageView mIvCleanNewPhone;
    /**
     * Set only through setPresenter; onCreate does not store the presenter it constructs.
     */
    private ReplacePhoneContract.Presenter mPresenter;
    private TextView mTvReplaceSubmit;
    /**
     * Read from the "phone" extra in onInitParams, defaulting to an empty string.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        setHeaderTitle("更换手机号");
        initView();
        new ReplacePhonePresenter(this);
    }

    private void initView() {
        mEtReplaceOldPhone = (TextView) findViewById(R.id.mEtReplaceOldPhone);
        mEtReplaceOldPhone.setText(MainContext.getUser_2().getUser().getPhone());
        mEtReplaceCode = (EditText) findViewById(R.id.mEtReplaceCode);
        mTvReplaceObtainCode = (TextView) findViewById(R.id.mTvReplaceObtainCode);
        mTvReplaceObtainCode.setOnClickListener(this);
        mEtReplaceNewPhone = (EditText) findViewById(R.id.mEtReplaceNewPhone);
        mIvCleanNewPhone = (ImageView) findViewById(R.id.mIvCleanNewPhone);
        mIvCleanNewPhone.setOnClickListener(this);
        // Shows the clear icon only while the new-number field has text.
        mEtReplaceNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvCleanNewPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanNewPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTvReplaceSubmit = (TextView) findViewById(R.id.mTvReplaceSubmit);
        mTvReplaceSubmit.setOnClickListener(this);
    }

    /**
     * Runs 30 seconds with one-second ticks, each showing whole seconds left, e.g. 7,900 ms shows
     * "7秒后可重发"; onFinish re-enables the code button.
     */
    private CountDownTimer downTimer = new CountDownTimer(30000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            mTvReplaceObtainCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            mTvReplaceObtainCode.setEnabled(true);
            mTvReplaceObtainCode.setText("获取验证码");
        }
    };

    /**
     * Puts the number under the key "phone", the key onInitParams reads back.
     */
    public static void showClass(Activity activity, String user_phone) {
        Intent intent = new Intent(activity, ReplacePhoneActivity.class);
        intent.putExtra("phone", user_phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        phone = bundle.getString("phone", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mIvCleanNewPhone:
                mEtReplaceNewPhone.setText("");
                break;
            case R.id.mTvReplaceObtainCode:
                //获取验证码
                if (!DataValidation.checkMobile(mEtReplaceOldPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mPresenter.loadCode(mEtReplaceOldPhone.getText().toString().trim());
                break;
            case R.id.mTvReplaceSubmit:
                //提交
                if (!DataValidation.checkMobile(mEtReplaceOldPhone.getText().toString().trim())
                        || !DataValidation.checkMobile(mEtReplaceNewPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    return;
                }

                // Codes are accepted at 1 to 6 characters after trimming, e.g. "123456" passes and
                // an empty field fails.
                if (mEtReplaceCode.getText().toString().trim().length() == 0 || mEtReplaceCode.getText().toString().trim().length() > 6) {
                    showToast("请输入正确的验证码");
                    return;
                }

                // Arguments go in the order old phone, code, new phone.
                mPresenter.loadInfo(
                        mEtReplaceOldPhone.getText().toString().trim(),
                        mEtReplaceCode.getText().toString().trim(),
                        mEtReplaceNewPhone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void loadingSuccess(int position) {
        // 0 marks the code reply; any other position is the phone change itself.
        if (position == 0) {
            // 获取验证码的回调
            mTvReplaceObtainCode.setEnabled(false);
            downTimer.start();
            showToast("验证码发送成功");
        } else {
            showToast("修改手机号成功");
            // After the change the user is sent to the login screen and this screen is closed.
            LoginActivity.showClass(this, 0);
            finish();
        }
    }

    @Override
    public void loadingError(String errorStr) {
        showToast(errorStr);
    }

    @Override
    public void setPresenter(ReplacePhoneContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching this screen's views after it is destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
