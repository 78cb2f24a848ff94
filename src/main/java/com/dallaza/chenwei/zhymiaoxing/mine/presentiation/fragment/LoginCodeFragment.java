/*
 * Runs the SMS-code login screen as an Activity: the user enters a phone number, requests a code,
 * then submits the phone and code. Clicks go through onClick to the presenter, which reports back
 * via loadingSuccess, loadingError and loadingSetSuccess. In loadingSuccess, type 0 is handled as
 * a sent code and any other type as a login reply. A successful login stores a UserInfoBean in
 * MainContext, posts EventDetail 2001, sets the login flag in AppDataSharedPreferences, and then
 * sends device details through loadSetting. The screen closes only when that call returns a
 * VersionInfo. The isCode flag and a 30-second CountDownTimer together gate repeated code
 * requests, and the activity is subscribed to EventBus between onCreate and onDestroy.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.DeviceUtil;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.CardInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.LoginCodeActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.LoginCodeActivityPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RegisteredActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

public class LoginCodeFragment extends BaseParamActivity  implements View.OnClickListener, LoginCodeActivityContract.View{
    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    private EditText mEtLoginCodePhone;
    private ImageView mIvLoginCodePhone;
    private EditText mEtLoginCodeSMS;
    private ImageView passclean;
    private ImageView close;
    private LoginCodeActivityContract.Presenter mPresenter;
    private boolean isFirst = true;
    private TextView mTvLoginCodeSMS;
    private TextView passwordlogin;
    private TextView mTvLoginCodeSubmit,mTvLoginFast;
    /**
     * Gate for requesting a code: true once the phone field holds 11 or more characters or a saved
     * user prefills it, and false after a code is sent until the countdown ends.
     */
    private boolean isCode = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.faa029);
        initView();
        //注册该事件
        EventBus.getDefault().register(this);
        // mPresenter is assigned only in setPresenter, so every click that reaches the presenter
        // depends on this constructor passing itself back.
        new LoginCodeActivityPresenter(this);
    }


    private void initView() {

        mEtLoginCodePhone = (EditText) findViewById(R.id.mEtLoginCodePhone);
        mIvLoginCodePhone = (ImageView) findViewById(R.id.mIvLoginCodePhone);
        mIvLoginCodePhone.setOnClickListener(this);
        mEtLoginCodeSMS = (EditText) findViewById(R.id.mEtLoginCodeSMS);
        mTvLoginCodeSMS = (TextView) findViewById(R.id.mTvLoginCodeSMS);
        passwordlogin = (TextView) findViewById(R.id.mTvLoginPassWordLogin);
        close = (ImageView) findViewById(R.id.iMgCodeloginclose);
        passclean = (ImageView) findViewById(R.id.mIvLoginCodeCodeclean);
        passclean.setOnClickListener(this);
        close.setOnClickListener(this);
        passwordlogin.setOnClickListener(this);
        mTvLoginCodeSMS.setOnClickListener(this);
        mTvLoginCodeSubmit = (TextView) findViewById(R.id.mTvLoginCodeSubmit);
        mTvLoginCodeSubmit.setOnClickListener(this);
        mTvLoginFast = (TextView) findViewById(R.id.mTvLoginFast);
        mTvLoginFast.setOnClickListener(this);

        // A saved user prefills the phone field and enables code requests at once, and the cursor
        // is moved to the end of the number.
        UserInfoBean userBean = MainContext.getUser_2();
        if (userBean != null) {
            mEtLoginCodePhone.setText(userBean.getUser().getPhone());
            mEtLoginCodePhone.setSelection(mEtLoginCodePhone.getText().toString().length());
            mTvLoginCodeSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvLoginCodeSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = true;
        } else {
            mEtLoginCodePhone.setText("");
            mTvLoginCodeSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvLoginCodeSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = false;
        }

        mEtLoginCodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the 11th character sets isCode true, and deleting back to 10 sets it
                // false; emptying the field in one step, as the clear icon does, only hides the
                // icon and leaves isCode as it was.
                if (s.length() > 0){
                    mIvLoginCodePhone.setVisibility(View.VISIBLE);
                    if (s.length() >= 11) {
                        mTvLoginCodeSMS.setBackgroundResource(R.drawable.yjhuibianbai);
                        mTvLoginCodeSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
                        isCode = true;
                    } else {
                        mTvLoginCodeSMS.setBackgroundResource(R.drawable.yjhuibianbai);
                        mTvLoginCodeSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
                        isCode = false;
                    }
                }else{
                    mIvLoginCodePhone.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtLoginCodeSMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code field's clear icon is visible only while that field has text.
                if (s.length() > 0) {
                    passclean.setVisibility(View.VISIBLE);
                }else{
                    passclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iMgCodeloginclose:
                finish();
                break;
            case R.id.mIvLoginCodeCodeclean:
                mEtLoginCodeSMS.setText("");
                break;
            case R.id.mIvLoginCodePhone:
                mEtLoginCodePhone.setText("");
                break;
            case R.id.mTvLoginCodeSMS:
                // Send-code path: the trimmed number must be non-empty and pass checkMobile;
                // otherwise a toast asks for a correct phone number and the switch is left.
                if (DataValidation.isEmpty(mEtLoginCodePhone.getText().toString().trim()) || !DataValidation.checkMobile(mEtLoginCodePhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Even with a valid number nothing is sent while isCode is false, for instance
                // during the countdown after an earlier send.
                if (isCode) mPresenter.loadCode(mEtLoginCodePhone.getText().toString().trim());
                break;
            case R.id.mTvLoginCodeSubmit:
                // Login path: the phone is checked as above, then the code field must not be
                // empty.
                if (DataValidation.isEmpty(mEtLoginCodePhone.getText().toString().trim()) || !DataValidation.checkMobile(mEtLoginCodePhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (DataValidation.isEmpty(mEtLoginCodeSMS.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The push registration id is sent when present and an empty string otherwise; the
                // final argument 2 is passed to loadInfo as is.
                String alis = DataValidation.isEmpty(MiPushClient.getRegId(getContext())) ? "" : MiPushClient.getRegId(getContext());
                mPresenter.loadInfo(mEtLoginCodePhone.getText().toString().trim(), mEtLoginCodeSMS.getText().toString().trim(),
                        alis, 2);
                break;
            case R.id.mTvLoginFast:
                //注册友盟
                MobclickAgent.onEvent(getContext(), "registered");
                //注册talkingData
                TCAgent.onEvent(getContext(), "registered");
                // Opens the registration screen and finishes this one, so going back does not
                // return here.
                RegisteredActivity.showClass(this);
                finish();
                break;
            case R.id.mTvLoginPassWordLogin:
                // Switching to password login also finishes this screen.
                startActivity(new Intent(this, LoginActivity.class));
                finish();

            default:
                break;
        }
    }

    @Override
    public void loadingSuccess(DataResult mData, int type) {
        // Type 0 disables the code button and starts the 30-second countdown; isCode stays false
        // until onFinish, so no second request can be sent meanwhile.
        if (type == 0) {
            mTvLoginCodeSMS.setEnabled(false);
            downTimer.start();
            mTvLoginCodeSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvLoginCodeSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = false;
            Toast.makeText(mContext, "验证码发送成功", Toast.LENGTH_SHORT).show();
        } else {
            // Any other type is treated as a login reply; a null result does nothing.
            if (mData != null) {
                DataItem mLoginInfo = mData.data;
                UserInfoBean userBean = new UserInfoBean();
                // The optional settings item is parsed into VersionInfo and stored in MainContext
                // only when it is not empty.
                DataItem mInfo = mLoginInfo.getDataItem("settings");
                if (!DataValidation.isEmpty(mInfo)) {
                    MainContext.setVersion(GsonUtil.gsonStr2Object(mInfo.toString(), VersionInfo.class));
                }

                UserInfoBean.UserBean bean = new UserInfoBean.UserBean();
                bean.setAvatar(mLoginInfo.getDataItem("user").getString("avatar"));
                bean.setCardinfo(mLoginInfo.getDataItem("user").getString("cardinfo"));
                bean.setId(mLoginInfo.getDataItem("user").getString("id"));
                bean.setNickname(mLoginInfo.getDataItem("user").getString("nickname"));
                bean.setPhone(mLoginInfo.getDataItem("user").getString("phone"));
                // The token is kept on the outer UserInfoBean, while the other fields go on its
                // nested UserBean.
                userBean.setToken(mLoginInfo.getString("token"));
                bean.setUsername(mLoginInfo.getDataItem("user").getString("username"));
                bean.setBalanceAccount(mLoginInfo.getDataItem("user").getString("balanceAccount"));
                bean.setFreezeAccount(mLoginInfo.getDataItem("user").getString("freezeAccount"));
                // The server key totalAccountV1 fills the total account field.
                bean.setTotalAccount(mLoginInfo.getDataItem("user").getString("totalAccountV1"));
                bean.setPayPassword(mLoginInfo.getDataItem("user").getBool("payPassword"));
                bean.setCharge(mLoginInfo.getDataItem("user").getBool("charge"));
                bean.setAuthentication(mLoginInfo.getDataItem("user").getString("authentication"));

                bean.setPersonTitle(mLoginInfo.getDataItem("user").getString("personTitle"));
                bean.setPersonAnswerQuestion(mLoginInfo.getDataItem("user").getString("personAnswerQuestion"));
                bean.setSuperStar(mLoginInfo.getDataItem("user").getString("superStar"));
                bean.setIsInves(mLoginInfo.getDataItem("user").getString("isInves"));
                // The authentication string is also parsed as JSON into CardInfoBean; when that
                // yields an object, its card number replaces the cardinfo set above.
                CardInfoBean mCardInfo = GsonUtil.gsonStr2Object(mLoginInfo.getDataItem("user").getString("authentication"), CardInfoBean.class);
                if (mCardInfo != null) {
                    bean.setCardinfo(mCardInfo.getCardNo());
                }

                // The login time is stored with the user.
                userBean.setTime(DateUtils.nowDateToTimestamp());
                userBean.setUser(bean);
                MainContext.setUser(userBean);
                Toast.makeText(mContext, "登陆成功", Toast.LENGTH_SHORT).show();
                // login success event
                EventBus.getDefault().post(new EventDetail(2001));
                // The login flag is persisted after the user has been set in MainContext.
                AppDataSharedPreferences.setLogin(true);
                TalkingDataAppCpa.onLogin(mLoginInfo.getDataItem("user").getString("phone"));

                // Device details are gathered after login; the results of checkPipes and
                // CheckEmulatorFiles are joined into one argument for loadSetting, and the last
                // argument is an empty string.
                String ip = DeviceUtil.getHostIP();
                String xz = DeviceUtil.CheckImsiIDS(getContext());
                String phoneNum = DeviceUtil.CheckPhoneNumber(getContext());
                String phoneOk = DeviceUtil.checkPipes();
                String xcode = DeviceUtil.CheckEmulatorFiles();

                mPresenter.loadSetting(xz, ip, phoneOk + xcode, phoneNum, "");

            }
        }

    }

    @Override
    public void loadingError(String message) {
        // The message "2000" is treated as a frozen account: the user is told to contact support
        // and the contact screen opens; any other message is toasted as received.
        if (message.equals("2000")){
            showToast("此账号已冻结，请联系客服");
            ContactUsActivity.showClass(this);
        }else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadingSetSuccess(VersionInfo info) {
        // The screen closes only when loadSetting yields a VersionInfo; a null result leaves it
        // open.
        if (info != null) {
            MainContext.setVersion(info);
            finish();
        }
    }

    @Override
    public void setPresenter(LoginCodeActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Counts down 30 s in 1 s ticks; with 12500 ms left the label reads 12 seconds, because the
     * integer division truncates.
     */
    private CountDownTimer downTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvLoginCodeSMS.setText((millisUntilFinished / 1000) + "秒后获取");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled and isCode is set true whatever
            // the current phone length is.
            mTvLoginCodeSMS.setEnabled(true);
            mTvLoginCodeSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvLoginCodeSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = true;
            mTvLoginCodeSMS.setText("重新获取");
        }
    };

    /**
     * 取消该事件
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would write to the label after the activity is gone; the
        // unregister call matches the register call in onCreate.
        if (downTimer != null) {
            downTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each EventDetail posted while this activity is registered. Code 1992
     * copies its phone into the field; setText fires the phone TextWatcher, so isCode follows the
     * new length.
     */
    public void onEvent(EventDetail eventDetail) {
        if (eventDetail != null) {
            // fills in the phone number passed by another screen
            if (eventDetail.code == 1992) {
                mEtLoginCodePhone.setText(eventDetail.phone);
            }
        }
    }
}
