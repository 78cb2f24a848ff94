/*
 * Lets the user set or change a six-digit payment password after confirming a code sent by SMS to
 * the account's phone. initView wires the widgets and fills the locked phone field from the cached
 * user. onClick validates the code and submit clicks and hands them to the presenter registered
 * through setPresenter. The presenter answers through loadingSuccess: position 0 starts a
 * 30-second resend lockout on the code button, and any other position marks the cached user as
 * having a payment password and closes the screen. loadingError only shows the message it
 * receives.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplacePayPassContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.ReplacePayPassPresenter;
import com.dallaza.chenwei.zhymiaoxing.util.StatusBarUtils;

/**
 * 功能：设置支付密码
 */

public class ReplacePayPassWordActivity
        extends BaseParamActivity
        implements View.OnClickListener, ReplacePayPassContract.View {

    /**
     * Shows the account phone number; initView fills it from the cached user and makes it
     * non-editable, so the code request and submit read that number rather than typed input.
     */
    private EditText mEtReplacePayOldPhone;
    private ImageView mIvCleanPayOldPhone;
    private EditText mEtReplacePayCode;
    private TextView mTvReplacePayObtainCode;
    /**
     * Holds the new payment password; submit accepts it only when its trimmed length is exactly 6.
     */
    private EditText mEtReplaceNewPay;
    /**
     * Clicks on this icon toggle whether the new password is masked; its watcher shows it only
     * while the new-password field has text.
     */
    private ImageView mIvCleanNewPay;
    private TextView mTvReplacePaySubmit;
    private TextView mTvReplacePayContent;
    /**
     * Filled only by setPresenter; onCreate does not keep the presenter object it constructs, so
     * the click handlers depend on setPresenter having run.
     */
    private ReplacePayPassContract.Presenter mPresenter;
    private ImageView back;
    private TextView title;
    /**
     * Mask state for the toggle in onClick: true means the next click masks the text, false means
     * the next click unmasks it.
     */
    private boolean isVisible = true;
    /**
     * Clear buttons for the new-password and code fields; their watchers in initView show them
     * only while the matching field has text.
     */
    private ImageView passclean;
    private ImageView codeclean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_pay_pass);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.faa029);
        // Views are looked up here, after setContentView, because findViewById needs the inflated
        // layout.
        initView();
        new ReplacePayPassPresenter(this);
    }

    private void initView() {
        mEtReplacePayOldPhone = (EditText) findViewById(R.id.mEtReplacePayOldPhone);
        // Focus, touch focus and clicks are all turned off so the field cannot take the keyboard.
        mEtReplacePayOldPhone.setFocusable(false); //手机号不可变
        mEtReplacePayOldPhone.setFocusableInTouchMode(false);
        mEtReplacePayOldPhone.setClickable(false);
        mEtReplacePayOldPhone.setText(MainContext.getUser_2().getUser().getPhone());
        mIvCleanPayOldPhone = (ImageView) findViewById(R.id.mIvCleanPayOldPhone);
        mIvCleanPayOldPhone.setOnClickListener(this);
        mEtReplacePayOldPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvCleanPayOldPhone.setVisibility(View.GONE);
                } else {
                    mIvCleanPayOldPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtReplacePayCode = (EditText) findViewById(R.id.mEtReplacePayCode);
        mTvReplacePayObtainCode = (TextView) findViewById(R.id.mTvReplacePayObtainCode);
        mTvReplacePayObtainCode.setOnClickListener(this);
        mEtReplaceNewPay = (EditText) findViewById(R.id.mEtReplaceNewPay);
        mIvCleanNewPay = (ImageView) findViewById(R.id.mIvCleanNewPay);
        mIvCleanNewPay.setOnClickListener(this);
        // First of two watchers on the new-password field; this one drives the mask toggle icon
        // and the one further down drives the clear icon, so both appear and disappear together.
        mEtReplaceNewPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvCleanNewPay.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanNewPay.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvReplacePaySubmit = (TextView) findViewById(R.id.mTvReplacePaySubmit);
        mTvReplacePaySubmit.setOnClickListener(this);
        mTvReplacePayContent = (TextView) findViewById(R.id.mTvReplacePayContent);
        back = (ImageView) findViewById(R.id.mImReplacePayOldBack);
        title = (TextView) findViewById(R.id.mTvReplacePayOldTitle);

        // The title depends on whether the app records an existing payment password: "修改" (change)
        // if it does, "设置" (set) otherwise.
        if (MainContext.getInstance().getPayPassword()) {
            title.setText("修改支付密码");
        } else {
            title.setText("设置支付密码");
        }

        passclean = (ImageView) findViewById(R.id.mEtReplacePayOldPassclean);
        codeclean = (ImageView) findViewById(R.id.mImReplacePayOldCodeclean);

        passclean.setOnClickListener(this);
        codeclean.setOnClickListener(this);
        back.setOnClickListener(this);


        mEtReplaceNewPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    passclean.setVisibility(View.VISIBLE);
                } else {
                    passclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtReplacePayCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    codeclean.setVisibility(View.VISIBLE);
                } else {
                    codeclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs 30 seconds with one-second ticks; onTick shows whole seconds left by integer division,
     * e.g. 12,400 ms left shows "12秒后可重发". It is started only from loadingSuccess after a code was
     * sent.
     */
    private CountDownTimer downTimer = new CountDownTimer(30000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            mTvReplacePayObtainCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that loadingSuccess disabled, so a new code can be requested.
            mTvReplacePayObtainCode.setEnabled(true);
            mTvReplacePayObtainCode.setText("获取验证码");
        }
    };

    /**
     * Starts this screen with no extras, so onInitParams has nothing to read.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, ReplacePayPassWordActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mImReplacePayOldBack:

                this.finish();

                break;

            case R.id.mEtReplacePayOldPassclean:

                mEtReplaceNewPay.setText("");

                break;

            case R.id.mImReplacePayOldCodeclean:

                mEtReplacePayCode.setText("");

                break;

            case R.id.mIvCleanNewPay:
                // Masking uses PasswordTransformationMethod; passing null removes the
                // transformation and shows plain text. The icon is swapped to match each state.
                if (isVisible) {
                    //设置EditText文本为隐藏的

                    mEtReplaceNewPay.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ViewUtil.bindView(mIvCleanNewPay, R.drawable.ic_mine_password_true);
                    isVisible = false;
                } else {
                    //设置EditText文本为可见的
                    mEtReplaceNewPay.setTransformationMethod(null);

                    ViewUtil.bindView(mIvCleanNewPay, R.drawable.ic_mine_passwordd_false);
                    isVisible = true;
                }
                // Changing the transformation method can move the caret, so it is put back after
                // the last character; the Spannable check guards the cast Selection needs.
                mEtReplaceNewPay.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtReplaceNewPay.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.mIvCleanPayOldPhone:

                mEtReplacePayOldPhone.setText("");

                break;

            case R.id.mTvReplacePayObtainCode:
                //获取验证码
                if (!DataValidation.checkMobile(mEtReplacePayOldPhone.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                mPresenter.loadCodeInfo(mEtReplacePayOldPhone.getText().toString().trim());

                break;
            case R.id.mTvReplacePaySubmit:
                //提交

                if (!DataValidation.checkMobile(mEtReplacePayOldPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    return;
                }

                // Codes are accepted at 1 to 6 characters after trimming; e.g. " 1234 " trims to 4
                // characters and passes, while a 7-character code is rejected.
                if (mEtReplacePayCode.getText().toString().trim().length() == 0 || mEtReplacePayCode.getText().toString().trim().length() > 6) {
                    showToast("请输入正确的验证码");
                    return;
                }

                // The password must be exactly 6 characters after trimming; e.g. "12345" (5) and
                // "1234567" (7) both show the toast and return before the presenter is called.
                if (DataValidation.isEmpty(mEtReplaceNewPay.getText().toString().trim()) || mEtReplaceNewPay.getText().toString().trim().length() != 6) {
                    showToast("请输入6位支付密码");
                    return;
                }

                // Arguments go in the order phone, code, new password; the reply arrives in
                // loadingSuccess or loadingError.
                mPresenter.loadInfo(
                        mEtReplacePayOldPhone.getText().toString().trim(),
                        mEtReplacePayCode.getText().toString().trim(),
                        mEtReplaceNewPay.getText().toString().trim());

                break;
        }
    }

    @Override
    public void loadingSuccess(DataResult dataResult, int position) {
        // Position tells which request succeeded: 0 is the code request, any other value is the
        // password submit.
        if (position == 0) {
            // 获取验证码的回调
            mTvReplacePayObtainCode.setEnabled(false);
            downTimer.start();
            showToast("验证码发送成功");
        } else {
            // Marks the cached user as having a payment password and writes it back through
            // MainContext.setUser before the screen closes.
            UserInfoBean userInfoBean = MainContext.getUser_2();
            userInfoBean.getUser().setPayPassword(true);
            MainContext.setUser(userInfoBean);
            showToast("支付密码修改成功");
            finish();
        }
    }

    @Override
    public void loadingError(String errorStr) {
        showToast(errorStr);
    }

    @Override
    public void setPresenter(ReplacePayPassContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so onTick and onFinish do not update this screen's views
        // after it is destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
