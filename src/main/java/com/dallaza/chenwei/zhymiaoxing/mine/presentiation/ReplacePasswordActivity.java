/*
 * Handles two password flows, chosen by the "type" extra: with 0 the phone field is locked to the
 * number passed in, and with 1 the user types a phone for a forgotten password. The user first
 * requests a verification code, then submits phone, code and new password. Both requests go
 * through the presenter, which reports back through loadingSuccess(int) or loadingError. A result
 * of 0 means the code was sent and starts a 30-second countdown that keeps the code button
 * disabled. Any other result means the password changed, so an event is posted, the stored login
 * flag is set to false and the screen closes.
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

import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplacePasswordContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.ReplacePassPresenter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

public class ReplacePasswordActivity extends BaseParamActivity implements View.OnClickListener, ReplacePasswordContract.View {

    private EditText mEtReplacePassOldPhone;
    private EditText mEtReplacePassCode;
    private EditText mEtReplaceNewPass;
    private TextView mTvReplacePassObtainCode;
    private TextView mTvReplacePassSubmit;
    private ReplacePasswordContract.Presenter mPresenter;
    private TextView title;
    private ImageView back;
    private ImageView passclean;
    private ImageView codeclean;
    private ImageView mIvCleanNewPass;
    private ImageView mIvCleanPassOldPhone;

    /**
     * The toggle treats true as "shown": the first tap on mIvCleanNewPass masks the text and sets
     * this to false, the next tap unmasks it again.
     */
    private boolean isVisible = true;

    /**
     * 0 is the change flow with a fixed phone and 1 is the forgot flow. It is -1 when the extra is
     * absent; then no title is set, and a submit that passes validation sends nothing.
     */
    private int type;
    private String phone;
    //是否登录  需要再次登录
    private boolean isLogin=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_password);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.faa029);
        title = (TextView) findViewById(R.id.mTvReplacePassOldtitle);
        back = (ImageView) findViewById(R.id.mTvReplacePassOldback);
        back.setOnClickListener(this);

        // Reads type here and in initView, so both rely on type already holding the value read by
        // onInitParams.
        if (type==0) {
            title.setText("更换登录密码");
        }else if (type==1){
            title.setText("忘记密码");
        }
        initView();
        new ReplacePassPresenter(this);

        // Leaving the forgot flow through the header's left button opens LoginActivity with 0
        // before closing; other flows just close.
        mTitleHeaderBar.getLeftViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type==1) {
                    LoginActivity.showClass(ReplacePasswordActivity.this,0);
                }
                finish();
            }
        });
    }

    private void initView() {

        passclean = (ImageView) findViewById(R.id.mIvReplacePassOldpassclean);
        codeclean = (ImageView) findViewById(R.id.mIvReplacePassOldcodeclean);

        passclean.setOnClickListener(this);
        codeclean.setOnClickListener(this);

        mEtReplacePassOldPhone = (EditText) findViewById(R.id.mEtReplacePassOldPhone);
        // In the change flow the phone is shown but cannot be focused or edited, so the code
        // request and the submit use the number passed in.
        if (type==0) {
            mEtReplacePassOldPhone.setFocusable(false);
            mEtReplacePassOldPhone.setFocusableInTouchMode(false);
            mEtReplacePassOldPhone.setClickable(false);
            mEtReplacePassOldPhone.setText(phone);
        }else if (type==1){
            mEtReplacePassOldPhone.setFocusable(true);
            mEtReplacePassOldPhone.setFocusableInTouchMode(true);
            mEtReplacePassOldPhone.setClickable(true);
        }
        mIvCleanPassOldPhone = (ImageView) findViewById(R.id.mIvCleanPassOldPhone);
        mIvCleanPassOldPhone.setOnClickListener(this);
        // Each watcher shows its clear icon only while its field holds at least one character, and
        // hides it with GONE when the field is emptied.
        mEtReplacePassOldPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvCleanPassOldPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPassOldPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtReplacePassCode = (EditText) findViewById(R.id.mEtReplacePassCode);
        mTvReplacePassObtainCode = (TextView) findViewById(R.id.mTvReplacePassObtainCode);
        mTvReplacePassObtainCode.setOnClickListener(this);
        mEtReplaceNewPass = (EditText) findViewById(R.id.mEtReplaceNewPass);
        mIvCleanNewPass = (ImageView) findViewById(R.id.mIvCleanNewPass);
        mIvCleanNewPass.setOnClickListener(this);
        // This watcher and the one added after the code watcher both listen on mEtReplaceNewPass.
        // One toggles mIvCleanNewPass and the other passclean, so both icons follow the same
        // field.
        mEtReplaceNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvCleanNewPass.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanNewPass.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTvReplacePassSubmit = (TextView) findViewById(R.id.mTvReplacePassSubmit);
        mTvReplacePassSubmit.setOnClickListener(this);

        mEtReplacePassCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    codeclean.setVisibility(View.VISIBLE);
                } else {
                    codeclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtReplaceNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    passclean.setVisibility(View.VISIBLE);
                } else {
                    passclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The phone is stored for every type, but initView only puts it into the field when type is 0.
     */
    public static void showClass(Activity activity,int type,String phone){
        Intent intent=new Intent(activity, ReplacePasswordActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Defaults: -1 for a missing type and "" for a missing phone.
        type=bundle.getInt("type",-1);
        phone=bundle.getString("phone","");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvReplacePassOldback:
                finish();
                break;
            case R.id.mIvCleanPassOldPhone:
                mEtReplacePassOldPhone.setText("");
                break;
            case R.id.mIvReplacePassOldcodeclean:
                mEtReplacePassCode.setText("");
                break;
            case R.id.mIvReplacePassOldpassclean:
                mEtReplaceNewPass.setText("");
                break;
            // A code is requested only for a number that passes checkMobile; otherwise the user
            // only sees a toast.
            case R.id.mTvReplacePassObtainCode:
                if (!DataValidation.checkMobile(mEtReplacePassOldPhone.getText().toString())){
                    showToast("请输入正确的手机号码");
                }else {
                    mPresenter.loadCode(mEtReplacePassOldPhone.getText().toString().trim());
                }
                break;
            // This icon does not clear the field; it switches the new password between masked and
            // plain text and swaps its own drawable to match.
            case R.id.mIvCleanNewPass:
                if (isVisible) {
                    //隐藏密码
                    mEtReplaceNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ViewUtil.bindView(mIvCleanNewPass,R.drawable.ic_mine_password_true);
                    isVisible = false;
                } else {
                    //显示密码
                    mEtReplaceNewPass.setTransformationMethod(null);
                    ViewUtil.bindView(mIvCleanNewPass,R.drawable.ic_mine_passwordd_false);
                    isVisible = true;
                }
                // Redraws the field so the changed transformation shows at once.
                mEtReplaceNewPass.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence1 = mEtReplaceNewPass.getText();
                if (charSequence1 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence1;
                    Selection.setSelection(spanText, charSequence1.length());
                }
                break;
            // Checks run in order and stop at the first failure. The phone must pass checkMobile,
            // and the trimmed code must be 1 to 6 characters, so "1234567" is rejected. The new
            // password must be non-empty and pass isLetterDigit.
            case R.id.mTvReplacePassSubmit:
                if (!DataValidation.checkMobile(mEtReplacePassOldPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                } else if (mEtReplacePassCode.getText().toString().trim().length() == 0 || mEtReplacePassCode.getText().toString().trim().length() > 6) {
                    showToast("请输入正确的验证码");
                } else if (DataValidation.isEmpty(mEtReplaceNewPass.getText().toString().trim()) || !DataValidation.isLetterDigit(mEtReplaceNewPass.getText().toString().trim())) {
                    showToast("请输入正确的密码格式（字母+数字）");
                } else {
                    // type picks the request: 0 calls loadInfo and 1 calls loadForwardInfo.
                    if (type==0) {
                        mPresenter.loadInfo(mEtReplacePassOldPhone.getText().toString().trim(), mEtReplacePassCode.getText().toString().trim(), mEtReplaceNewPass.getText().toString());
                    }else if (type==1){
                        mPresenter.loadForwardInfo(mEtReplacePassOldPhone.getText().toString().trim(), mEtReplacePassCode.getText().toString().trim(), mEtReplaceNewPass.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void loadingSuccess(int result) {
        // 0 answers a code request. The button is disabled before the countdown starts, so it
        // cannot be tapped again until onFinish re-enables it.
        if (result==0){
            mTvReplacePassObtainCode.setEnabled(false);
            downTimer.start();
            showToast("验证码发送成功");
        }else {
            isLogin=true;
            showToast("密码修改成功");
            // Only the forgot flow opens LoginActivity here; both flows then post the event and
            // finish.
            if (type==1){
                LoginActivity.showClass(ReplacePasswordActivity.this,0);
            }
            // Posts code 1993 together with the trimmed phone, then sets the stored login flag to
            // false before closing.
            EventBus.getDefault().post(new EventDetail(1993,mEtReplacePassOldPhone.getText().toString().trim()));
            AppDataSharedPreferences.setLogin(false);
            finish();
        }
    }

    @Override
    public void loadingError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(ReplacePasswordContract.Presenter presenter) {
        this.mPresenter=presenter;
    }

    /**
     * Counts down 30 s in 1 s steps. Each tick shows whole seconds left by integer division: 29400
     * ms remaining gives 29400 / 1000 = 29, shown as "29秒后可重发".
     */
    private CountDownTimer downTimer=new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvReplacePassObtainCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            mTvReplacePassObtainCode.setEnabled(true);
            mTvReplacePassObtainCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks or onFinish from writing to the code button after the
        // screen is destroyed.
        if (downTimer!=null){
            downTimer.cancel();
        }
    }
}
