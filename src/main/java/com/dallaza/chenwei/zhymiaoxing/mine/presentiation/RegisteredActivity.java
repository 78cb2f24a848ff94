/*
 * Runs a phone-number registration screen: the user enters a phone number, an SMS code, a password
 * and an optional invitation code, and the activity hands each request to the presenter, which
 * answers through the loading* callbacks. Typing at least 11 phone characters triggers a direct
 * HTTP check that sets isCode, and isCode gates the SMS request; a sent code starts a 30-second
 * countdown. Submitting may first verify the invitation code, then registers, logs in
 * automatically, stores the user in MainContext, uploads device details and closes. The overridden
 * finish reopens the login screen unless login completed.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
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
import com.dallaza.chenwei.zhymiaoxing.mine.contract.RegisteredActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.RegisteredActivityPresenter;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.protocol.PresonProtoolActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseParamActivity implements View.OnClickListener, RegisteredActivityContract.View {
    private EditText mEtRegisteredPhone;
    private ImageView mIvRegisteredPhone;
    private EditText mEtRegisteredSMS;
    private TextView mTvRegisteredSMS;
    private EditText mEtRegisteredPassWord;
    private ImageView mIvRegisteredPassWord;
    /**
     * Password visibility state toggled by the eye icon; true means the next tap masks the
     * password, false means it reveals it.
     */
    private boolean isVisible = true;
    private EditText mEtRegisteredCode;
    private ImageView mIvRegisteredCode;
    private TextView mTvSubmitRegistered;
    private TextView mTvmRegisteredProduct;
    /**
     * Gates the SMS request in onClick. It becomes true when the phone check returns status "0",
     * when the countdown ends, or when the presenter reports code 3. It becomes false while the
     * phone is shorter than 11 characters and right after a code is sent.
     */
    private boolean isCode = false;
    /**
     * Set only in loadingLoginSuccess; finish() reads it to decide whether to send the user back
     * to the login screen.
     */
    private boolean isSelect = false;
    /**
     * Assigned only through setPresenter; onCreate discards the presenter it constructs, so this
     * stays null unless that constructor calls setPresenter.
     */
    private RegisteredActivityContract.Presenter mPresenter;
    /**
     * 清除密码
     */
    private ImageView passclean;
    private ImageView codeclean;
    private TextView mTvGetLogin;
    private ImageView close;

    /**
     * 30000 ms in total with a tick every 1000 ms; l / 1000 is integer division, so 29400 ms
     * remaining shows 29 seconds.
     */
    private CountDownTimer downTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long l) {
            mTvRegisteredSMS.setText(l / 1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            mTvRegisteredSMS.setEnabled(true);
            mTvRegisteredSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvRegisteredSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = true;
            mTvRegisteredSMS.setText("重新获取");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.faa029);
        setHeaderTitle("注册");
        initView();
        new RegisteredActivityPresenter(this);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    /**
     * Looks up every view and attaches click listeners and TextWatchers; each clear or eye icon is
     * shown only while its field is non-empty.
     */
    private void initView() {
        codeclean = findViewById(R.id.mIvRegisteredCodeclean);
        codeclean.setOnClickListener(this);
        passclean = findViewById(R.id.mIvRegisteredPassclean);
        passclean.setOnClickListener(this);
        mTvGetLogin = findViewById(R.id.mTvGetLogin);
        mTvGetLogin.setOnClickListener(this);
        close = findViewById(R.id.iMgRegisclose);
        close.setOnClickListener(this);
        mEtRegisteredPhone = findViewById(R.id.mEtRegisteredPhone);
        mIvRegisteredPhone = findViewById(R.id.mIvRegisteredPhone);
        mIvRegisteredPhone.setOnClickListener(this);
        // This watcher refers to mTvRegisteredSMS, which is looked up further down in initView;
        // that works because onTextChanged runs only on later edits, after initView has returned.
        mEtRegisteredPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvRegisteredPhone.setVisibility(View.VISIBLE);
                    // Each change that leaves 11 or more characters sends a new check, so typing a
                    // 12th character or editing a digit calls yuanzheng again.
                    if (charSequence.length() >= 11) {
                        yuanzheng();

                    } else {
                        // Below 11 characters, the button label is reset and isCode is cleared, so
                        // a partial number cannot request a code even if an earlier check passed.
                        mTvRegisteredSMS.setBackgroundResource(R.drawable.yjhuibianbai);
                        mTvRegisteredSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
                        mTvRegisteredSMS.setText("获取验证码");
                        isCode = false;
                    }

                } else {
                    mIvRegisteredPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtRegisteredSMS = findViewById(R.id.mEtRegisteredSMS);
        mTvRegisteredSMS = findViewById(R.id.mTvRegisteredSMS);
        mTvRegisteredSMS.setOnClickListener(this);
        mEtRegisteredPassWord = findViewById(R.id.mEtRegisteredPassWord);
        mIvRegisteredPassWord = findViewById(R.id.mIvRegisteredPassWord);
        mIvRegisteredPassWord.setOnClickListener(this);
        // The password field gets two watchers, this one and the one added below; both run on
        // every change, one for the eye icon and one for the clear icon.
        mEtRegisteredPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvRegisteredPassWord.setVisibility(View.VISIBLE);
                } else {
                    mIvRegisteredPassWord.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        mEtRegisteredCode = findViewById(R.id.mEtRegisteredCode);
        mIvRegisteredCode = findViewById(R.id.mIvRegisteredCode);
        mIvRegisteredCode.setOnClickListener(this);
        // Invitation code field; only its clear icon depends on its length.
        mEtRegisteredCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mIvRegisteredCode.setVisibility(View.VISIBLE);
                } else {
                    mIvRegisteredCode.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtRegisteredPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    passclean.setVisibility(View.VISIBLE);
                } else {
                    passclean.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The SMS code field drives the visibility of codeclean, which clears this field in
        // onClick.
        mEtRegisteredSMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    codeclean.setVisibility(View.VISIBLE);
                } else {
                    codeclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTvSubmitRegistered = findViewById(R.id.mTvSubmitRegistered);
        mTvSubmitRegistered.setOnClickListener(this);
        mTvmRegisteredProduct = findViewById(R.id.mTvmRegisteredProduct);
        mTvmRegisteredProduct.setOnClickListener(this);
    }

    /**
     * Starts the screen with no extras; onInitParams reads nothing.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, RegisteredActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvRegisteredPhone:
                //清除手机号
                mEtRegisteredPhone.setText("");
                break;
            case R.id.mTvRegisteredSMS:
                //获取验证码
                if (!DataValidation.checkMobile(mEtRegisteredPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                } else if (isCode) {
                    mPresenter.loadCode(mEtRegisteredPhone.getText().toString().trim());
                }
                break;

            case R.id.mIvRegisteredPassWord:
                //密码是否显影
                if (isVisible) {
                    mEtRegisteredPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ViewUtil.bindView(mIvRegisteredPassWord, R.drawable.ic_mine_password_true);
                    isVisible = false;
                } else {
                    mEtRegisteredPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ViewUtil.bindView(mIvRegisteredPassWord, R.drawable.ic_mine_passwordd_false);
                    isVisible = true;
                }
                mEtRegisteredPassWord.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtRegisteredPassWord.getText();
                // The cast is guarded so the cursor move is skipped if the text is not Spannable.
                if (charSequence instanceof Spannable) {
                    Spannable spannable = (Spannable) charSequence;
                    Selection.setSelection(spannable, charSequence.length());
                }
                break;
            case R.id.mIvRegisteredCode:
                //清楚邀请码
                mEtRegisteredCode.setText("");
                break;
            case R.id.mTvSubmitRegistered:
                //提交注册

                if (!DataValidation.checkMobile(mEtRegisteredPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    return;
                } else if (DataValidation.isEmpty(mEtRegisteredSMS.getText().toString().trim())) {
                    showToast("请输入验证码");
                } else if (DataValidation.isEmpty(mEtRegisteredPassWord.getText().toString().trim()) ||
                        !DataValidation.isLetterDigit(mEtRegisteredPassWord.getText().toString().trim())) {
                    showToast("请输入正确的密码格式（字母+数字）");
                    return;
                } else {
                    String trim = mEtRegisteredCode.getText().toString().trim();
                    // Without an invitation code, registration is sent at once with "". With one,
                    // loadCodeInfo verifies it first, and loadingCodeSuccess or loadingCodeError
                    // then calls loadInfo.
                    if (DataValidation.isEmpty(trim)) {
                        mPresenter.loadInfo(mEtRegisteredPhone.getText().toString().trim(), mEtRegisteredSMS.getText().toString().trim()
                                , mEtRegisteredPassWord.getText().toString(), "");
                    } else {
                        mPresenter.loadCodeInfo(trim);
                    }

                }
                break;
            case R.id.mTvmRegisteredProduct:
                //查看协议
                PresonProtoolActivity.showClass(this);
                break;
            case R.id.mIvRegisteredCodeclean:
                //清除验证码
                mEtRegisteredSMS.setText("");
                break;
            case R.id.mIvRegisteredPassclean:
                //清除密码
                mEtRegisteredPassWord.setText("");
                break;
            case R.id.mTvGetLogin:
                // Both the login link and the close button go through the overridden finish, which
                // reopens the login screen because isSelect is still false.
                finish();
                break;
            case R.id.iMgRegisclose:
                finish();
                break;
        }

    }

    @Override
    public void loadingSuccess(int code) {
        if (code == 0) {
            mTvRegisteredSMS.setEnabled(false);
            downTimer.start();
            mTvRegisteredSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvRegisteredSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = false;
            showToast("验证码发送成功");
        } else if (code == 3) {
            mTvRegisteredSMS.setBackgroundResource(R.drawable.yjhuibianbai);
            mTvRegisteredSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
            isCode = true;
        } else {

            MobclickAgent.onEvent(getContext(), "registered_success");
            TCAgent.onEvent(getContext(), "registered_success");
            showToast("注册成功");
            TalkingDataAppCpa.onReceiveDeepLink(mEtRegisteredPhone.getText().toString().trim());
            String regId = "";
            // The push registration id falls back to "" when the push client returns an empty one,
            // so loadLogin always gets a string.
            if (DataValidation.isEmpty(MiPushClient.getRegId(getContext()))) {
                regId = "";
            } else {
                regId = MiPushClient.getRegId(getContext());
            }
            mPresenter.loadLogin(mEtRegisteredPhone.getText().toString(), mEtRegisteredPassWord.getText().toString(), regId);

        }

    }

    @Override
    public void loadingError(String result) {
        if (result.equals("2000")) {
            showToast("此账号已冻结，请联系客服");
            ContactUsActivity.showClass(this);
        } else {
            showToast(result);
        }
    }

    @Override
    public void loadingLoginSuccess(DataResult result) {
        if (result != null) {
            DataItem dataItem = result.data;
            DataItem dataItem1 = dataItem.getDataItem("user");
            DataItem dataItem2 = dataItem.getDataItem("settings");
            if (!DataValidation.isEmpty(dataItem2))
                MainContext.setVersion(GsonUtil.gsonStr2Object(dataItem2.toString(), VersionInfo.class));
            UserInfoBean userInfoBean = new UserInfoBean();
            UserInfoBean.UserBean userBean = new UserInfoBean.UserBean();
            userBean.setAvatar(dataItem1.getString("avatar"));
            userBean.setCardinfo(dataItem.getDataItem("user").getString("cardinfo"));
            userBean.setId(dataItem.getDataItem("user").getString("id"));
            userBean.setNickname(dataItem.getDataItem("user").getString("nickname"));
            userBean.setPhone(dataItem.getDataItem("user").getString("phone"));
            userInfoBean.setToken(dataItem.getString("token"));
            userBean.setUsername(dataItem.getDataItem("user").getString("username"));
            userBean.setBalanceAccount(dataItem.getDataItem("user").getString("balanceAccount"));
            userBean.setCharge(dataItem.getDataItem("user").getBool("charge"));
            userBean.setFreezeAccount(dataItem.getDataItem("user").getString("freezeAccount"));
            userBean.setTotalAccount(dataItem.getDataItem("user").getString("totalAccountV1"));
            userBean.setPayPassword(dataItem.getDataItem("user").getBool("payPassword"));
            userBean.setAuthentication(dataItem.getDataItem("user").getString("authentication"));
            userBean.setPersonTitle(dataItem.getDataItem("user").getString("personTitle"));
            userBean.setPersonAnswerQuestion(dataItem.getDataItem("user").getString("personAnswerQuestion"));
            userBean.setSuperStar(dataItem.getDataItem("user").getString("superStar"));
            userBean.setIsInves(dataItem.getDataItem("user").getString("isInves"));
            String auth = dataItem.getDataItem("user").getString("authentication");
            // The authentication string is parsed as JSON into CardInfoBean; when that gives a
            // non-null bean, its card number replaces the cardinfo value set earlier from the
            // response.
            CardInfoBean cardInfo = GsonUtil.gsonStr2Object(auth, CardInfoBean.class);
            if (cardInfo != null) {
                userBean.setCardinfo(cardInfo.getCardNo());
            }
            userInfoBean.setTime(DateUtils.nowDateToTimestamp());
            userInfoBean.setUser(userBean);
            MainContext.setUser(userInfoBean);
            showToast("登录成功");
            // After the user is stored, the 2001 event is posted, the login flag is saved and
            // isSelect is set, so the later finish() does not reopen the login screen.
            EventBus.getDefault().post(new EventDetail(2001));
            AppDataSharedPreferences.setLogin(true);
            isSelect = true;
            TalkingDataAppCpa.onLogin(dataItem.getDataItem("user").getString("phone"));
            // Collects the host IP, the CheckImsiIDS result, the phone number and two check
            // strings; the pipes and emulator-file results are joined into a single argument, and
            // the last argument is always "".
            String ip = DeviceUtil.getHostIP();
            String IMEI = DeviceUtil.CheckImsiIDS(getContext());
            String phoneNumber = DeviceUtil.CheckPhoneNumber(getContext());
            String pipes = DeviceUtil.checkPipes();
            String s = DeviceUtil.CheckEmulatorFiles();
            mPresenter.loadSetting(IMEI, ip, pipes + s, phoneNumber, "");
        }
    }

    @Override
    public void loadingSetSuccess(VersionInfo versionInfo) {
        if (versionInfo != null) {
            MainContext.setVersion(versionInfo);
            finish();
        }
    }

    @Override
    public void loadingCodeSuccess() {
        String trim = mEtRegisteredCode.getText().toString().trim();
        String codes = DataValidation.isEmpty(trim) ? "" : trim;
        mPresenter.loadInfo(mEtRegisteredPhone.getText().toString().trim(), mEtRegisteredSMS.getText().toString().trim()
                , mEtRegisteredPassWord.getText().toString(), codes);
    }

    @Override
    public void loadingCodeError(String result) {
        // Shows the server's rejection message with two buttons. Only which == -1 goes on to
        // register with the entered code; any other value closes the dialog so the user can edit
        // the fields.
        new DialogImpl().showDialog(getContext(), "", result, "依然继续", "返回修改", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == -1) {
                    String trim = mEtRegisteredCode.getText().toString().trim();
                    String codes = DataValidation.isEmpty(trim) ? "" : trim;
                    mPresenter.loadInfo(mEtRegisteredPhone.getText().toString().trim(), mEtRegisteredSMS.getText().toString().trim()
                            , mEtRegisteredPassWord.getText().toString(), codes);
                }

            }
        }).show();
    }

    @Override
    public void setPresenter(RegisteredActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void finish() {
        super.finish();
        if (!isSelect) {
            LoginActivity.showClass(this, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) downTimer.cancel();
    }


    @Override
    protected void onResume() {
        // Page tracking for "register" starts here and is paired with the page end in onPause.
        super.onResume();
        MobclickAgent.onResume(getContext());
        MobclickAgent.onPageStart("register");
        TCAgent.onPageStart(getContext(), "register");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd("register");
        TCAgent.onPageEnd(getContext(), "register");
    }

    /**
     * Posts the typed phone number to the phone-check endpoint through HttpUtils. A status of "0"
     * highlights the SMS button and sets isCode, any other status shows the server's message, and
     * a network failure shows a retry toast. A JSON error is only printed, which leaves isCode
     * unchanged.
     */
    private void yuanzheng() {
        Log.e("验证手机", "123412312312");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", mEtRegisteredPhone.getText().toString());
            HttpUtils.post(getContext(), "https://app.registration.example/api.php/User/checkPhone", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equals("0")) {
                            mTvRegisteredSMS.setBackgroundResource(R.drawable.yjhuibianbai);
                            mTvRegisteredSMS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22222d));
                            isCode = true;
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                protected void onFailure(ResponseException result) {
                    showToast("手机号验证失败，请检查网络后重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
