/*
 * Password login screen: it checks the typed phone number and password locally, then hands them
 * with the push registration id to the presenter. On success it stores the returned user, token
 * and settings in MainContext, after which a second presenter call sends device details. The
 * presenter reaches the activity back through the contract callbacks, so a successful login closes
 * the screen only once that second call returns data. EventBus links it to other screens: it
 * listens for events that fill in the phone field and, after login, posts an EventDetail with code
 * 2001.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Toast;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.DeviceUtil;
import com.dm.utils.ViewUtil;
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
import com.dallaza.chenwei.zhymiaoxing.mine.contract.LoginPassActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.LoginPassActivityPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.LoginCodeFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseParamActivity implements View.OnClickListener, LoginPassActivityContract.View {

    private EditText mEtLoginPhone;
    private ImageView mIvLoginPhone;
    private ImageView close;
    private ImageView passclean;
    private TextView  codeLogin;
    private EditText mEtLoginPassWord;
    private ImageView mIvLoginPassWord;
    private TextView mTvLoginForgetPassWord;
    private TextView mTvLoginSubmit;
    private TextView mTvLoginFast;

    private boolean isFirst = true;
    /**
     * Drives the show/hide toggle in onClick; it starts true, so the first tap on the eye icon
     * applies password masking and flips it to false.
     */
    private boolean isVisible = true;

    /**
     * Assigned only by setPresenter, not in onCreate, so onClick and loadingSuccess depend on that
     * callback having run; until then it stays null.
     */
    private LoginPassActivityContract.Presenter mPresenter;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.faa029);
        // initView must run after setContentView, since it looks up every view by id in that
        // layout.
        initView();
        // Paired with the unregister in onDestroy; while registered, posted EventDetail objects
        // reach onEvent.
        EventBus.getDefault().register(this);
        // The presenter object is not stored here; mPresenter is only filled when setPresenter is
        // called back.
        new LoginPassActivityPresenter(this);
    }

    /**
     * Starts this screen from another activity, passing the given type under the "type" extra.
     */
    public static void showClass(Activity mActivity, int type){
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    private void initView(){
        mEtLoginPhone = (EditText) findViewById(R.id.mEtLoginPhone);
        mIvLoginPhone = (ImageView) findViewById(R.id.mIvLoginPhone);
        codeLogin = (TextView) findViewById(R.id.mTvLoginForgetCodeLogin);
        close = (ImageView) findViewById(R.id.iMgPassloginclose);
        close.setOnClickListener(this);

        mIvLoginPhone.setOnClickListener(this);
        codeLogin.setOnClickListener(this);

        // When a saved user exists, its phone number is prefilled and the cursor is moved to the
        // end. This happens before the text watcher below is attached, so the prefill itself does
        // not toggle the clear icon.
        UserInfoBean bean = MainContext.getUser_2();

        if (bean != null) {
            mEtLoginPhone.setText(bean.getUser().getPhone());
            mEtLoginPhone.setSelection(mEtLoginPhone.getText().toString().length());
        }else {
            mEtLoginPhone.setText("");
        }

        // Shows the phone clear icon only while the field has at least one character; deleting the
        // last digit hides it again.
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    mIvLoginPhone.setVisibility(View.VISIBLE);
                }else {
                    mIvLoginPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtLoginPassWord = (EditText) findViewById(R.id.mEtLoginPassWord);
        mIvLoginPassWord = (ImageView) findViewById(R.id.mIvLoginPassWord);
        mTvLoginForgetPassWord = (TextView) findViewById(R.id.mTvLoginForgetPassWord);
        passclean = (ImageView) findViewById(R.id.mIvLoginPassclean);
        passclean.setOnClickListener(this);
        mIvLoginPassWord.setOnClickListener(this);
        mTvLoginForgetPassWord.setOnClickListener(this);
        // The eye icon and the password clear icon appear and vanish together, following whether
        // the password field is empty.
        mEtLoginPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    mIvLoginPassWord.setVisibility(View.VISIBLE);
                    passclean.setVisibility(View.VISIBLE);
                }else {
                    mIvLoginPassWord.setVisibility(View.GONE);
                    passclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvLoginSubmit = (TextView) findViewById(R.id.mTvLoginSubmit);
        mTvLoginSubmit.setOnClickListener(this);
        mTvLoginFast = (TextView) findViewById(R.id.mTvLoginFast);
        mTvLoginFast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvLoginFast:{
                // Records a "registered" event with both analytics agents, then opens registration
                // and finishes, so Back does not return here.
                MobclickAgent.onEvent(getContext(), "registered");
                TCAgent.onEvent(getContext(), "registered");
                RegisteredActivity.showClass(this);
                finish();
                break;
            }
            case R.id.iMgPassloginclose:{
                finish();
                break;
            }
            case R.id.mIvLoginPhone:{
                mEtLoginPhone.setText("");
                break;
            }
            case R.id.mIvLoginPassclean:{
                mEtLoginPassWord.setText("");
                break;
            }

            case R.id.mTvLoginForgetCodeLogin:{
                // Opens the code-login screen and closes this one.
                startActivity(new Intent(this, LoginCodeFragment.class));
                finish();
                break;
            }
            case R.id.mIvLoginPassWord:{
                // Each tap swaps between masked and plain text: with isVisible true the text is
                // masked and ic_mine_password_true shown, otherwise the transformation is removed
                // and the other icon shown.
                if (isVisible) {
                    mEtLoginPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ViewUtil.bindView(mIvLoginPassWord, R.drawable.ic_mine_password_true);
                    isVisible = false;
                } else {
                    mEtLoginPassWord.setTransformationMethod(null);
                    ViewUtil.bindView(mIvLoginPassWord, R.drawable.ic_mine_passwordd_false);
                    isVisible = true;
                }
                // After the redraw, the cursor is put back at the end of the text so typing
                // continues after the last character.
                mEtLoginPassWord.postInvalidate();
                CharSequence charSequence = mEtLoginPassWord.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            }
            case R.id.mTvLoginForgetPassWord:{
                // Opens the password reset screen with the arguments 1 and an empty string, then
                // closes this one.
                ReplacePasswordActivity.showClass(this,1,"");
                finish();
                break;
            }
            case R.id.mTvLoginSubmit:{
                // Checks run in order and stop at the first failure: the trimmed phone must be
                // non-empty and pass checkMobile, then the trimmed password must be non-empty and
                // pass isLetterDigit. The presenter gets the trimmed phone but the password
                // exactly as typed.
                if (DataValidation.isEmpty(mEtLoginPhone.getText().toString().trim()) ||
                        !DataValidation.checkMobile(mEtLoginPhone.getText().toString().trim())){
                    Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }else if (DataValidation.isEmpty(mEtLoginPassWord.getText().toString().trim()) ||
                        !DataValidation.isLetterDigit(mEtLoginPassWord.getText().toString().trim())) {
                    Toast.makeText(mContext,"请输入正确的密码格式（字母+数字）",Toast.LENGTH_SHORT).show();
                }else {
                    // The push client's registration id serves as the device id, or an empty
                    // string when it has none.
                    String deviceId = DataValidation.isEmpty(MiPushClient.getRegId(getContext())) ? "" : MiPushClient.getRegId(getContext());
                    mPresenter.loadInfo(mEtLoginPhone.getText().toString().trim(),
                            mEtLoginPassWord.getText().toString(), deviceId,1);
                }
                break;
            }
        }
    }

    /**
     * A null result is ignored and the screen stays open. Otherwise the data holds a "user"
     * object, an optional "settings" object and a top-level "token".
     */
    @Override
    public void loadingSuccess(DataResult data) {
        if (data != null) {
            DataItem baseItem = data.data;
            DataItem userItem = baseItem.getDataItem("user");

            // When present, settings are parsed from their JSON text into VersionInfo and stored
            // in MainContext.
            DataItem versionItem = baseItem.getDataItem("settings");
            if (!DataValidation.isEmpty(versionItem)) {
                VersionInfo version = GsonUtil.gsonStr2Object(versionItem.toString(), VersionInfo.class);
                MainContext.setVersion(version);
            }

            //数据持久化
            UserInfoBean userInfoBean = new UserInfoBean();
            // Each user field is copied as a string or bool from the response into a fresh bean,
            // so the stored user reflects only this reply.
            UserInfoBean.UserBean userBean = new UserInfoBean.UserBean();
            userBean.setAvatar(userItem.getString("avatar"));
            userBean.setCardinfo(data.data.getDataItem("user").getString("cardinfo"));
            userBean.setId(data.data.getDataItem("user").getString("id"));
            userBean.setNickname(data.data.getDataItem("user").getString("nickname"));
            userBean.setPhone(data.data.getDataItem("user").getString("phone"));
            // The token sits at the top level of the data and is kept on the outer bean, not on
            // the user.
            userInfoBean.setToken(data.data.getString("token"));
            userBean.setUsername(data.data.getDataItem("user").getString("username"));

			//添加一个表示余额的字段
            userBean.setBalanceAccount(data.data.getDataItem("user").getString("balanceAccount"));
            userBean.setFreezeAccount(data.data.getDataItem("user").getString("freezeAccount"));
            // The total comes from the "totalAccountV1" key, while the bean field keeps the plain
            // name.
            userBean.setTotalAccount(data.data.getDataItem("user").getString("totalAccountV1"));
            //是否设置了密码
            userBean.setPayPassword(data.data.getDataItem("user").getBool("payPassword"));
            userBean.setCharge(data.data.getDataItem("user").getBool("charge"));
            userBean.setAuthentication(data.data.getDataItem("user").getString("authentication"));
            userBean.setPersonTitle(data.data.getDataItem("user").getString("personTitle"));
            userBean.setPersonAnswerQuestion(data.data.getDataItem("user").getString("personAnswerQuestion"));
            //是否是超级明星
            userBean.setSuperStar(data.data.getDataItem("user").getString("superStar"));
            userBean.setIsInves(data.data.getDataItem("user").getString("isInves"));
            //身份信息
            CardInfoBean cardInfoBean = GsonUtil.gsonStr2Object(data.data.getDataItem("user").getString("authentication"), CardInfoBean.class);
            if (cardInfoBean != null) {
                userBean.setCardinfo(cardInfoBean.getCardNo());
            }
            // Stamps the user with the current time before MainContext.setUser stores it and the
            // login flag is set.
            userInfoBean.setTime(DateUtils.nowDateToTimestamp());
            userInfoBean.setUser(userBean);
            MainContext.setUser(userInfoBean);
            Toast.makeText(mContext,"登录成功",Toast.LENGTH_SHORT).show();
            AppDataSharedPreferences.setLogin(true);

            // Code 2001 is posted only after the user is saved, so listeners that read MainContext
            // see the new login.
            EventBus.getDefault().post(new EventDetail(2001));
            TalkingDataAppCpa.onLogin(data.data.getDataItem("user").getString("phone"));
            // Device details from DeviceUtil are gathered and sent through loadSetting, with the
            // pipe and file results joined into one string. The reply arrives in
            // loadingSetSuccess, which closes the screen.
            String ip = DeviceUtil.getHostIP();
            String imsi = DeviceUtil.CheckImsiIDS(getContext());
            String phone = DeviceUtil.CheckPhoneNumber(getContext());
            String pipe = DeviceUtil.checkPipes();
            String file = DeviceUtil.CheckEmulatorFiles();
            mPresenter.loadSetting(imsi, ip, pipe+file, phone, "");
        }
    }

    /**
     * The error text "2000" gets a toast saying the account is frozen and opens the contact
     * screen. Any other error string is shown as is, and the screen stays open in both cases.
     */
    @Override
    public void loadingError(String error) {
        if (error.equals("2000")){
            showToast("此账号已冻结，请联系客服");
            ContactUsActivity.showClass(LoginActivity.this);
        }else {
            Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step of login: the returned settings replace those stored from the login reply and
     * the screen closes; a null reply leaves it open.
     */
    @Override
    public void loadingSetSuccess(VersionInfo data) {
        if (data != null) {
            MainContext.setVersion(data);
            finish();
        }
    }

    @Override
    public void setPresenter(LoginPassActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity and from
        // holding on to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Codes 1992 and 1993 both copy the event's phone into the phone field; any other code is
     * ignored.
     */
    public void onEvent(EventDetail event){
        if (event != null) {
            if (event.code == 1992){
                mEtLoginPhone.setText(event.phone);
            }else if (event.code == 1993){
                mEtLoginPhone.setText(event.phone);
            }
        }
    }

}
