/*
 * Runs the account top-up screen: the user types or taps an amount, picks a payment channel in a
 * bottom popup, and submits. Submission checks minimum and maximum amounts, logs events to both
 * MobclickAgent and TCAgent, and hands the amount to the presenter or, for code 3, to a direct
 * HTTP call that starts a WeChat payment. The presenter answers through the RechargeContract.View
 * callbacks, which launch the Alipay, UnionPay, MobileSecurePayer or page-based flows, and most
 * successes open SettlementActivity. The integer field type holds the chosen channel code and is
 * shared by the popup, the submit handler and setRechargeType. The last choice per user id is
 * saved in AppDataSharedPreferences and restored on the next visit.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cc.elnotia.data.model.model.DataResult;

import com.alipay.sdk.app.PayTask;
import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.RechargeContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.RechargePresenter;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.pay.PayResult;
import com.dallaza.chenwei.zhymiaoxing.pay.utils.BaseHelper;
import com.dallaza.chenwei.zhymiaoxing.pay.utils.MobileSecurePayer;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.NoDoubleClickListene;
import com.dallaza.chenwei.zhymiaoxing.wxapi.IZhiFuBack;
import com.dallaza.chenwei.zhymiaoxing.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the screen and as RechargeContract.View. It is also its own click listener for the
 * channel panels, the generic selector, the six preset amounts and the clear button.
 */
public class RechargeActivity extends BaseParamActivity implements View.OnClickListener,RechargeContract.View {
    private TextView mTvPaySubmit;
    private LinearLayout mLayoutAirPay,mLayoutChartPay,mLayoutUnionPay,mLayoutLianPay,mLayoutHuanXunPay,
            mLayoutAirPayAct,mLayoutLianPayAct,mLayoutUnionPayAct,mLayoutYiBaoPayAct,mLayoutHuanXunPayAct,mLayoutYiBaoPay,mLayoutSelectType;
    private View mViewAirPay,mViewChartPay,mViewLianPay,mViewYiBaoPay;
    /**
     * Selected channel code. 0 means none, and 1 to 5 each pick a branch in the submit handler and
     * a panel in setRechargeType. It is set by the popup rows or by the restored preference in
     * initView, and stays 0 otherwise.
     */
    private int type;
    /**
     * Toggle flags for the popup rows. After any row tap at most one is true, because each tap
     * clears the other five. They live on the activity rather than in Pop, so a second tap on the
     * same row clears the choice even in a newly built popup.
     */
    private boolean isAirPay=false,isChartPay=false,isUnionPay=false,isLianPay=false,isYiBaoPay=false,isHuanXunPay=false;
    private ImageView mIVAir,mIVUnion,mIVLian,mIVYiBao,mIVHuanXun;
    private TextView mTvAir,mTvCanclePop,mTVUnion,mTVLian,mTVYiBao,mTVHuanXun,mTvHintAir,mTvHintUnion,mTvHintLian,mTvHintYiBao,mTvHintHuanXun;
    private RechargeContract.Presenter mPresenter;
    /**
     * Launch mode from the intent extra "type", or -1 when it is absent. Value 6 turns on the
     * buyBlance prefill and minimum. Value 1 makes the UnionPay and page-based payment starts post
     * an EventDetail.
     */
    private int types;
    private static String dingdaninfo;
    /**
     * Minimum amount passed by the caller as text. It stays empty unless the three-argument
     * showClass was used.
     */
    private String buyBlance="";
    private EditText mEtRechargePrice;
    public static String wx_appid = "WX_APP_ID_PLACEHOLDER";
    private LinearLayout  mIvRemoveRecharge;
    private TextView mTvSelectOne,mTvSelectTwo,mTvSelectThree,mTvSelectFour,mTvSelectFive,mTvSelectSix;
    /**
     * The popup currently shown. Whenever a channel panel or the selector is tapped, the old one
     * is dismissed and this is replaced.
     */
    Pop pop;
    private static IWXAPI msgApi;
    private static PayReq req;
    private Map<String,String> map = new HashMap<String, String>();
    /**
     * Built during field initialisation, so it is bound to the thread that constructs the
     * activity, which is the main thread. MobileSecurePayer results are posted here with what 1.
     */
    private Handler mHandler = createHandler();
    /**
     * Root view of the latest Pop layout. Each new Pop overwrites it, along with all the row view
     * fields declared above.
     */
    View popView =null;
    /**
     * Payment channels configured on the server, by slot. Slot 0 fills the top row and slots 1 to
     * 4 fill the next rows. It stays empty until a Pop copies the list from
     * MainContext.getVersion(). While it is empty, the popup rows fall back to fixed codes.
     */
    private List<VersionInfo.ChargeList> chargeList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setHeaderTitle("充值");
        chargeList = new ArrayList<>();
        initView();
        // The new instance is not kept here. mPresenter is assigned only when setPresenter is
        // called.
        new RechargePresenter(this);
        // The back arrow sends a rechargeRuler event with the user id and the current time to both
        // analytics SDKs, then closes the screen.
        mTitleHeaderBar.getLeftViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> map = new HashMap<String, String>();
                map.put("userId", MainContext.getUser_2().getUser().getId());
                map.put("date", DateUtils.getNowTime());
                MobclickAgent.onEvent(getContext(),"rechargeRuler",map);
                TCAgent.onEvent(getContext(),"rechargeRuler","",map);
                finish();
            }
        });
        // A plain label built in code goes on the right of the header. Tapping it shows the
        // per-bank limits in TextActivity at text size 18 in black.
        TextView textView = new TextView(this);
        textView.setText("限额说明");
        textView.setTextSize(16);
        textView.setTextColor(0xFF000000);
        textView.setGravity(Gravity.CENTER);
        mTitleHeaderBar.setCustomizedRightView(textView);
        mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TextActivity().showClass(RechargeActivity.this,"限额说明","工商银行限额2w\n" +
                        "农业银行限额2w\n" +
                        "中国银行限额5000\n" +
                        "建设银行限额5000\n" +
                        "交通银行限额1w\n" +
                        "兴业银行限额5w\n" +
                        "光大银行限额1w\n" +
                        "广发银行限额5w\n" +
                        "中兴银行限额1w\n" +
                        "平安银行限额2w\n" +
                        "浦发银行限额5w",18,0xFF000000);
            }
        });
        // Paired with unregister in onDestroy. Registration works only because of the empty
        // onEvent method further down.
        EventBus.getDefault().register(this);
    }


    /**
     * Binds the static views and sets up the amount field. It also installs the submit handler and
     * restores the last saved channel for the current user, so it reads MainContext.getUser_2()
     * and needs a logged-in user.
     */
    private void initView() {
        mLayoutAirPayAct = (LinearLayout) findViewById(R.id.mLayoutAirPayAct);
        mLayoutAirPayAct.setOnClickListener(this);
        mLayoutLianPayAct = (LinearLayout) findViewById(R.id.mLayoutLianPayAct);
        mLayoutLianPayAct.setOnClickListener(this);
        mLayoutUnionPayAct = (LinearLayout) findViewById(R.id.mLayoutUnionPayAct);
        mLayoutUnionPayAct.setOnClickListener(this);
        mLayoutYiBaoPayAct = (LinearLayout) findViewById(R.id.mLayoutYiBaoPayAct);
        mLayoutYiBaoPayAct.setOnClickListener(this);
        mLayoutHuanXunPayAct = (LinearLayout) findViewById(R.id.mLayoutHuanXunPayAct);
        mLayoutHuanXunPayAct.setOnClickListener(this);
        mLayoutSelectType = (LinearLayout) findViewById(R.id.mLayoutSelectType);
        mLayoutSelectType.setOnClickListener(this);
        mTvSelectOne = (TextView) findViewById(R.id.mTvSelectOne);
        mTvSelectOne.setOnClickListener(this);
        mTvSelectTwo = (TextView) findViewById(R.id.mTvSelectTwo);
        mTvSelectTwo.setOnClickListener(this);
        mTvSelectThree = (TextView) findViewById(R.id.mTvSelectThree);
        mTvSelectThree.setOnClickListener(this);
        mTvSelectFour = (TextView) findViewById(R.id.mTvSelectFour);
        mTvSelectFour.setOnClickListener(this);
        mTvSelectFive = (TextView) findViewById(R.id.mTvSelectFive);
        mTvSelectFive.setOnClickListener(this);
        mTvSelectSix = (TextView) findViewById(R.id.mTvSelectSix);
        mTvSelectSix.setOnClickListener(this);
        // The screen starts with the generic selector visible and the channel panels hidden.
        // setRechargeType swaps them once a channel is known.
        mLayoutSelectType.setVisibility(View.VISIBLE);
        mLayoutAirPayAct.setVisibility(View.GONE);
        mLayoutLianPayAct.setVisibility(View.GONE);
        mLayoutYiBaoPayAct.setVisibility(View.GONE);
        mLayoutUnionPayAct.setVisibility(View.GONE);
        mIvRemoveRecharge = (LinearLayout) findViewById(R.id.mIvRemoveRecharge);
        mIvRemoveRecharge.setOnClickListener(this);
        mEtRechargePrice = (EditText) findViewById(R.id.mEtRechargePrice);
        // Prefills only in launch mode 6 with a non-empty buyBlance. An amount under 1 is raised
        // to 1.00 and any other amount is shown as given: buyBlance 0.50 gives 1.00, and buyBlance
        // 12.5 gives 12.5. This only has effect if onInitParams has already filled types and
        // buyBlance.
        if (types == 6) {
            if (!DataValidation.isEmpty(buyBlance)) {
                if (new Money(buyBlance).compareTo(new Money(1.0))==-1) {
                    mEtRechargePrice.setText("1.00");
                }else{
                    mEtRechargePrice.setText(buyBlance);
                }
            }
        }
        mEtRechargePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text, so clearing the
                // field through any path also hides it.
                if (DataValidation.isEmpty(s.toString()))mIvRemoveRecharge.setVisibility(View.GONE);else mIvRemoveRecharge.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvPaySubmit = (TextView) findViewById(R.id.mTvPaySubmit);
        // Submit handler. It validates the amount, logs events, dispatches on the selected channel
        // code and saves that code for the next visit.
        mTvPaySubmit.setOnClickListener(new NoDoubleClickListene() {
            @Override
            public void onNoDoubleClick(View view) {
                // An empty field stops here, before any analytics event is sent or any check runs.
                if (DataValidation.isEmpty(mEtRechargePrice.getText().toString())) {
                    showToast("请输入充值金额");
                    return;
                }
                Map<String,String> map = new HashMap<String, String>();
                map.put("userId", MainContext.getUser_2().getUser().getId());
                map.put("date", DateUtils.getNowTime());
                MobclickAgent.onEvent(getContext(),"recharge_paySubmit",map);
                TCAgent.onEvent(getContext(),"recharge_paySubmit","",map);
                String stringPrice = mEtRechargePrice.getText().toString();
                // Minimums depend on the channel. Code 5 needs at least 2, and every other code,
                // including 0, needs at least 1. Launch mode 6 also needs at least buyBlance.
                // Example: code 2 in mode 6 with buyBlance 30 and amount 20 passes the check for
                // 1, then is rejected with the message for 30.
                if (type == 5) {
                    if (new Money(stringPrice).compareTo(new Money(2.00))==-1){
                        showToast("环迅支付充值金额至少为2元");
                        return;
                    }
                }else {
                    if (new Money(stringPrice).compareTo(new Money(1.00))==-1){
                        showToast("充值金额至少为1.00元");
                        return;
                    }
                    if (types == 6) {
                        if (new Money(stringPrice).compareTo(new Money(buyBlance))==-1){
                            showToast("充值金额至少为"+buyBlance+"元");
                            return;
                        }
                    }
                }
                // map1 records the chosen code under the user id so the choice can be restored. It
                // stays empty for code 3 and when nothing is selected, so neither changes the
                // saved choice.
                List<Map<String,String>> mapList = new ArrayList<>();
                Map<String,String> map1 = new HashMap<>();
                // These write the same two keys again into the local map declared in this handler,
                // refreshing the time before the per-channel event is logged.
                map.put("userId", MainContext.getUser_2().getUser().getId());
                map.put("date", DateUtils.getNowTime());
                // Code 1 sends an empty first argument and the trimmed amount. The signed order
                // comes back through loadingSuccess.
                if (type == 1) {
                    MobclickAgent.onEvent(getContext(),"recharge2",map);
                    TCAgent.onEvent(getContext(),"recharge2","",map);
                    map1.put(MainContext.getUser_2().getUser().getId(),"1");
                    mPresenter.loadInfo("",mEtRechargePrice.getText().toString().trim());
                } else if (type == 4) {//银联支付
                    // Code 4 also has an upper bound. An amount above 5000 is refused before the
                    // presenter is called, while exactly 5000 passes.
                    if (new Money(mEtRechargePrice.getText().toString().trim()).compareTo(new Money(5000.0))==1){
                        showToast("超过充值最大限额");
                        return;
                    }
                    MobclickAgent.onEvent(getContext(),"recharge3",map);
                    TCAgent.onEvent(getContext(),"recharge3","",map);
                    map1.put(MainContext.getUser_2().getUser().getId(),"4");
                    mPresenter.loadUPPay(mEtRechargePrice.getText().toString().trim());
                } else if (type == 2) {//连连支付
                    MobclickAgent.onEvent(getContext(),"recharge4",map);
                    TCAgent.onEvent(getContext(),"recharge4","",map);
                    map1.put(MainContext.getUser_2().getUser().getId(),"2");
                    mPresenter.loadLianPay(mEtRechargePrice.getText().toString().trim());
                } else if (type == 3) {//微信支付
                    // Code 3 skips the presenter, the per-channel event and the saved choice, and
                    // goes straight to the HTTP call in Wxpay.
                    Wxpay();
                } else if (type == 5) {//环迅支付
                    MobclickAgent.onEvent(getContext(),"recharge6",map);
                    TCAgent.onEvent(getContext(),"recharge6","",map);
                    map1.put(MainContext.getUser_2().getUser().getId(),"5");
                    mPresenter.loadHuanXunPay(mEtRechargePrice.getText().toString().trim());
                }else {
                    showToast("请选择一种充值方式");
                }
                // Stores a one-element list that replaces whatever was stored before, so only the
                // latest user's choice survives. Example: user id 42 choosing code 2 stores [{42:
                // 2}].
                if (!map1.isEmpty()) {
                    mapList.add(map1);
                    AppDataSharedPreferences.setRechargeType(mapList);
                }
            }
        });
        // Restores the last saved code for the current user, reading only the first map in the
        // list. Example: a stored [{42: 2}] for user 42 sets type to 2 and shows the code 2 panel.
        // A different user finds no entry and keeps type 0.
        List<Map<String, String>> mapRechargeType = AppDataSharedPreferences.getRechargeType();
        if (mapRechargeType != null && mapRechargeType.size()>0) {
            String paytype = mapRechargeType.get(0).get(MainContext.getUser_2().getUser().getId());
            if (!DataValidation.isEmpty(paytype)) {
                type = Integer.parseInt(paytype);
                setRechargeType(type);
            }
        }
    }

    /**
     * Starts the screen with only a launch mode, so buyBlance stays empty.
     */
    public static void showClass(Activity activity, int type){
        Intent intent = new Intent(activity,RechargeActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    /**
     * Also passes a minimum amount as text under the key buyBlance, which onInitParams reads back.
     */
    public static void showClass(Activity activity, int type,String buyBlanc){
        Intent intent = new Intent(activity,RechargeActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("buyBlance",buyBlanc);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // A missing type extra becomes -1, which matches none of the launch modes tested in this
        // class.
        types = bundle.getInt("type",-1);
        buyBlance = bundle.getString("buyBlance","");
    }
    /**
     * Handles the panels, the selector, the six preset amounts and the clear button. A panel tap
     * reopens the channel popup, and a preset tap writes its amount into the field.
     */
    @Override
    public void onClick(View view) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("userId", MainContext.getUser_2().getUser().getId());
        map.put("date", DateUtils.getNowTime());
        String[] strings;
        // Every channel panel and the generic selector open a fresh Pop. Any open popup is
        // dismissed first, so only one popup and one dimming are active at a time.
        switch (view.getId()) {
            case R.id.mLayoutAirPayAct:
            case R.id.mLayoutLianPayAct:
            case R.id.mLayoutUnionPayAct:
            case R.id.mLayoutYiBaoPayAct:
            case R.id.mLayoutHuanXunPayAct:
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mLayoutSelectType:
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mTvSelectOne:
                // Preset labels are amounts followed by 元. Splitting on 元 keeps the number: "100元"
                // gives "100". Money then formats it, and the cursor moves to the end of the
                // formatted text so further typing appends.
                strings = mTvSelectOne.getText().toString().trim().split("元");
                mEtRechargePrice.setText(new Money(strings[0]).toString());
                mEtRechargePrice.setSelection(new Money(strings[0]).toString().length());
                break;
            case R.id.mTvSelectTwo:
                strings = mTvSelectTwo.getText().toString().trim().split("元");
                mEtRechargePrice.setText(new Money(strings[0]).toString());
                mEtRechargePrice.setSelection(new Money(strings[0]).toString().length());
                break;
            case R.id.mTvSelectThree:
                strings = mTvSelectThree.getText().toString().trim().split("元");
                mEtRechargePrice.setText(new Money(strings[0]).toString());
                mEtRechargePrice.setSelection(new Money(strings[0]).toString().length());
                break;
            case R.id.mTvSelectFour:
                strings = mTvSelectFour.getText().toString().trim().split("元");
                mEtRechargePrice.setText(new Money(strings[0]).toString());
                mEtRechargePrice.setSelection(new Money(strings[0]).toString().length());
                break;
            case R.id.mTvSelectFive:
                strings = mTvSelectFive.getText().toString().trim().split("元");
                mEtRechargePrice.setText(new Money(strings[0]).toString());
                mEtRechargePrice.setSelection(new Money(strings[0]).toString().length());
                break;
            case R.id.mTvSelectSix:
                strings = mTvSelectSix.getText().toString().trim().split("元");
                mEtRechargePrice.setText(new Money(strings[0]).toString());
                mEtRechargePrice.setSelection(new Money(strings[0]).toString().length());
                break;
            case R.id.mIvRemoveRecharge:
                // Emptying the field also hides this button through the TextWatcher in initView.
                mEtRechargePrice.setText("");
                break;
        }
    }

    /**
     * payType is the code the presenter reports, not the type field. 1 starts Alipay, 3 starts
     * MobileSecurePayer, and any other value is treated as UnionPay and reads a tn from the data.
     */
    @Override
    public void loadingSuccess(DataResult result,Integer payType) {
        if (payType == 1) {//支付宝
            final String alipaySign = result.data.getString("alipaySign");
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs in doInBackground.
            // onPostExecute then reads the status and updates the UI on the main thread.
            new AsyncTask<Object,Object,PayResult>(){

                @Override
                protected PayResult doInBackground(Object... objects) {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    Map<String, String> result = alipay.payV2(alipaySign, true);
                    Log.i("msp", result.toString());
                    PayResult payResult = new PayResult(result);
                    return payResult;
                }

                @Override
                protected void onPostExecute(PayResult payResult) {
                    super.onPostExecute(payResult);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, the amount currently in the field and the launch mode go to
                        // SettlementActivity, and this screen closes.
                        SettlementActivity.showClass(RechargeActivity.this, "支付宝","0",mEtRechargePrice.getText().toString(),types);
                        finish();
                    } else {
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        }else if (payType == 3) {//连连支付
            if (result != null) {
                // The whole data object is passed as the order string. The outcome arrives at
                // mHandler as a message with what 1, which the handler from createHandler parses.
                String signInfo = result.data.toString();
                MobileSecurePayer msp = new MobileSecurePayer();
                msp.pay(signInfo, mHandler, 1, this, false);
            }
        } else {
            // The UnionPay control reports back through onActivityResult, not here. Launch mode 1
            // also posts an EventDetail right after the start, before any result is known.
            UPPayAssistEx.startPay(this, null, null, result.data.getString("tn"), "00");
            if (types == 1) {
                EventBus.getDefault().post(new EventDetail(556));
            }
        }
    }

    /**
     * Handles the result the UnionPay control returns. Success opens SettlementActivity and closes
     * this screen, and any other result keeps the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // 处理银联支付控件返回的支付结果
        String msg = "";
        // Only a pay_result equal to success, ignoring case, counts. Any other value shows a
        // failure toast and keeps the screen open so the user can retry.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            SettlementActivity.showClass(this, "银联支付","0",mEtRechargePrice.getText().toString(),types);
            finish();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Presenter errors are shown as toasts exactly as they arrive, with no retry.
     */
    @Override
    public void loadingError(String error) {
        showToast(error);
    }

    /**
     * An empty URL is ignored without a message. Otherwise the page opens in YibaoPayAct, and
     * launch mode 1 also posts an EventDetail.
     */
    @Override
    public void loadingYibaoSuccess(String url) {
        if (!DataValidation.isEmpty(url)) {
            MobclickAgent.onEvent(getContext(),"recharge_huanxun");
            TCAgent.onEvent(getContext(),"recharge_huanxun");
            YibaoPayAct.showClass(this, url);
            if (types == 1) {
                EventBus.getDefault().post(new EventDetail(556));
            }
        }
    }
    /**
     * The data must be JSON with string fields action and sign. Bad JSON or a missing field ends
     * in the failure toast, while empty data does nothing.
     */
    @Override
    public void loadingHuanXunSuccess(String data) {
        if (!DataValidation.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                HuanXunPayAct.showClass(this, jsonObject.getString("action"),jsonObject.getString("sign"));
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("充值失败");
            }
        }
    }

    /**
     * This is the only place mPresenter is set, so submit taps that reach the presenter need this
     * call to have happened first.
     */
    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        mPresenter = presenter;
    }
    /**
     * Builds the handler that turns MobileSecurePayer results into toasts or navigation.
     */
    private Handler createHandler() {
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // msg.obj is cast to String, so every message sent here must carry the result
                // text. Only what 1 is handled. ret_code 0000 opens SettlementActivity and closes
                // the screen, and 2008 shows a processing toast. Anything else shows failure,
                // including a missing code, which optString turns into an empty string.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper
                                .string2JSON(strRet);
                        String retCode = objContent
                                .optString("ret_code");
                        objContent.optString("ret_msg");

                        if ("0000".equals(retCode)) {
                            showToast("充值成功了");
                            SettlementActivity.showClass(RechargeActivity.this, "连连支付","0",mEtRechargePrice.getText().toString(),types);
                            finish();
                        } else if ("2008".equals(retCode)) {
                            showToast("订单处理中。。。");
                        } else {//错误
                            showToast("充值失败");
                        }
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        MobclickAgent.onPageStart("recharge");
        TCAgent.onPageStart(getContext(), "recharge");
        // The callback is set again on each resume, so it refers to the screen that came to the
        // front last. On success it opens SettlementActivity with the current field amount but
        // does not finish this screen, and an error does nothing.
        WXPayEntryActivity.setiZhiFuBack(new IZhiFuBack() {
            @Override
            public void onSuccess() {
                SettlementActivity.showClass(RechargeActivity.this, "微信","0",mEtRechargePrice.getText().toString(),types);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Left empty on purpose. EventBus refuses to register a subscriber without an onEvent method.
     * This one also receives the EventDetail posts made above and ignores them.
     */
    public void onEvent(EventDetail event){}

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // Closes the analytics session and the recharge page opened in onResume, keeping the two
        // SDKs' start and end calls paired.
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd("recharge");
        TCAgent.onPageEnd(getContext(), "recharge");

    }
    /**
     * Bottom sheet with up to five channel rows plus a chart row. Building it dims the window and
     * rebinds the row view fields on the activity. A row tap sets type and, through
     * setRechargeType, swaps the visible panel and closes the sheet.
     */
    class Pop extends PopupWindow implements View.OnClickListener {
        public Pop() {
            // A background drawable together with outside touch lets a tap outside the sheet close
            // it, and focusable lets it take key input.
            setBackgroundDrawable(new ColorDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Dims the activity window to 0.3 alpha while the sheet is up. dismiss puts it back to
            // 1.0.
            backgroundAlpha(0.3f);
            popView = LayoutInflater.from(mContext).inflate(R.layout.popup_recharge,null);
            setContentView(popView);

            mLayoutAirPay = (LinearLayout) popView.findViewById(R.id.mLayoutAirPay);
            mTvCanclePop = (TextView) popView.findViewById(R.id.mTvCanclePop);
            mTvCanclePop.setOnClickListener(this);
            mViewAirPay = popView.findViewById(R.id.mViewAirPay);
            mIVAir = (ImageView) popView.findViewById(R.id.mIVAir);
            mTvAir = (TextView) popView.findViewById(R.id.mTvAir);
            mTvHintAir = (TextView) popView.findViewById(R.id.mTvHintAir);
            mLayoutAirPay.setOnClickListener(this);

            mLayoutChartPay = (LinearLayout) popView.findViewById(R.id.mLayoutChartPay);
            mViewChartPay = popView.findViewById(R.id.mViewChartPay);
            mLayoutChartPay.setOnClickListener(this);

            mLayoutUnionPay = (LinearLayout) popView.findViewById(R.id.mLayoutUnionPay);
            mIVUnion = (ImageView) popView.findViewById(R.id.mIVUnion);
            mTVUnion = (TextView) popView.findViewById(R.id.mTVUnion);
            mTvHintUnion = (TextView) popView.findViewById(R.id.mTvHintUnion);
            mLayoutUnionPay.setOnClickListener(this);

            mLayoutHuanXunPay = (LinearLayout) popView.findViewById(R.id.mLayoutHuanXunPay);
            mIVHuanXun = (ImageView) popView.findViewById(R.id.mIVHuanXun);
            mTVHuanXun = (TextView) popView.findViewById(R.id.mTVHuanXun);
            mTvHintHuanXun = (TextView) popView.findViewById(R.id.mTvHintHuanXun);
            mLayoutHuanXunPay.setOnClickListener(this);

            mLayoutLianPay = (LinearLayout) popView.findViewById(R.id.mLayoutLianPay);
            mViewLianPay = (View) findViewById(R.id.mViewLianPay);
            mIVLian = (ImageView) popView.findViewById(R.id.mIVLian);
            mTVLian = (TextView) popView.findViewById(R.id.mTVLian);
            mTvHintLian = (TextView) popView.findViewById(R.id.mTvHintLian);
            mLayoutLianPay.setOnClickListener(this);

            mLayoutYiBaoPay = (LinearLayout) popView.findViewById(R.id.mLayoutYiBaoPay);
            mViewYiBaoPay = popView.findViewById(R.id.mViewYiBaoPay);
            mIVYiBao = (ImageView) popView.findViewById(R.id.mIVYiBao);
            mTVYiBao = (TextView) popView.findViewById(R.id.mTVYiBao);
            mTvHintYiBao = (TextView) popView.findViewById(R.id.mTvHintYiBao);
            mLayoutYiBaoPay.setOnClickListener(this);

            // All rows start hidden. With a server list, only rows whose slot exists become
            // visible and are filled by setChargeIcon, so a list of 3 shows the top three rows.
            // With a version but no list, all five rows show their layout defaults. Without any
            // version, every row stays hidden.
            mLayoutAirPay.setVisibility(View.GONE);
            mLayoutLianPay.setVisibility(View.GONE);
            mLayoutUnionPay.setVisibility(View.GONE);
            mLayoutYiBaoPay.setVisibility(View.GONE);
            mLayoutHuanXunPay.setVisibility(View.GONE);
            if (MainContext.getVersion()!= null) {
                List<VersionInfo.ChargeList> list = MainContext.getVersion().getChargeList();
                if (list != null&&MainContext.getVersion().getChargeList().size()>0) {
                    // The activity's chargeList now points at the server list, so row taps read
                    // channel codes from it instead of the fallbacks.
                    chargeList = MainContext.getVersion().getChargeList();
                    for (int i = 0; i < chargeList.size(); i++) {
                        setChargeIcon(i);
                    }
                }else{
                    mLayoutAirPay.setVisibility(View.VISIBLE);
                    mLayoutLianPay.setVisibility(View.VISIBLE);
                    mLayoutUnionPay.setVisibility(View.VISIBLE);
                    mLayoutYiBaoPay.setVisibility(View.VISIBLE);
                    mLayoutHuanXunPay.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Restores full opacity after every dismissal, whether it comes from the cancel button, an
         * outside tap or setRechargeType.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            backgroundAlpha(1.0f);
        }
        /**
         * 设置屏幕的背景透明度
         */
        public void backgroundAlpha(float bgAlpha) {
            // Changes the activity window, not the popup, so everything behind the sheet dims or
            // brightens.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; // 0.0—1.0
            getWindow().setAttributes(lp);
        }

        /**
         * Handles row taps in the sheet. Each row toggles its own choice, clears the others and
         * passes the resulting code to setRechargeType.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mLayoutAirPay:
                    // Each row is bound to a fixed slot: the top row is slot 0, then the Lian row
                    // slot 1, the Union row slot 2, the YiBao row slot 3 and the HuanXun row slot
                    // 4. The code comes from that slot's id, or from a fixed fallback when the
                    // list is empty. Example: ids 4, 1, 2 and a top-row tap give type 4 and the
                    // UnionPay panel. A second tap sets type 0, which setRechargeType ignores, so
                    // the sheet stays open.
                    if (!isAirPay) {
                        if (chargeList != null && chargeList.size()>0){
                            type = Integer.parseInt(chargeList.get(0).getId());
                        }else {
                            type = 1;
                        }
                        isAirPay = true;
                    } else {
                        type = 0;
                        isAirPay = false;
                    }
                    isChartPay = false;
                    isUnionPay = false;
                    isLianPay = false;
                    isYiBaoPay = false;
                    isHuanXunPay = false;
                    setRechargeType(type);
                    break;
                case R.id.mLayoutChartPay:
                    // The chart row only flips its own flag and clears the others. type is
                    // unchanged and the sheet stays open.
                    if (!isChartPay) {
                        isChartPay = true;
                    } else {
                        isChartPay = false;
                    }
                    isAirPay = false;
                    isUnionPay = false;
                    isLianPay = false;
                    isYiBaoPay = false;
                    isHuanXunPay = false;
                    break;
                case R.id.mLayoutUnionPay:
                    if (!isUnionPay) {
                        if (chargeList != null && chargeList.size()>0){
                            // Reads slot 2. Without a list the fallback code is 4.
                            type = Integer.parseInt(chargeList.get(2).getId());
                        }else {
                            type = 4;
                        }
                        isUnionPay = true;
                    } else {
                        type = 0;
                        isUnionPay = false;
                    }
                    isAirPay = false;
                    isChartPay = false;
                    isLianPay = false;
                    isYiBaoPay = false;
                    isHuanXunPay = false;
                    setRechargeType(type);
                    break;
                case R.id.mLayoutHuanXunPay:
                    if (!isHuanXunPay) {
                        if (chargeList != null && chargeList.size()>0){
                            // Reads slot 4. Without a list the fallback code is 5, which raises
                            // the submit minimum to 2.
                            type = Integer.parseInt(chargeList.get(4).getId());
                        }else {
                            type = 5;
                        }
                        isHuanXunPay = true;
                    } else {
                        type = 0;
                        isHuanXunPay = false;
                    }
                    isAirPay = false;
                    isChartPay = false;
                    isUnionPay = false;
                    isLianPay = false;
                    isYiBaoPay = false;
                    setRechargeType(type);
                    break;
                case R.id.mLayoutLianPay:
                    if (!isLianPay) {
                        if (chargeList != null && chargeList.size()>0){
                            // Reads slot 1. Without a list the fallback code is 2.
                            type = Integer.parseInt(chargeList.get(1).getId());
                        }else {
                            type = 2;
                        }
                        isLianPay = true;
                    } else {
                        type = 0;
                        isLianPay = false;
                    }
                    isAirPay = false;
                    isChartPay = false;
                    isUnionPay = false;
                    isYiBaoPay = false;
                    isHuanXunPay = false;
                    setRechargeType(type);
                    break;
                case R.id.mLayoutYiBaoPay:
                    if (!isYiBaoPay) {
                        if (chargeList != null && chargeList.size()>0){
                            // Reads slot 3. Without a list the fallback code is 3, which the
                            // submit handler sends to Wxpay.
                            type = Integer.parseInt(chargeList.get(3).getId());
                        }else {
                            type = 3;
                        }
                        isYiBaoPay = true;
                    } else {
                        type = 0;
                        isYiBaoPay = false;
                    }
                    isAirPay = false;
                    isChartPay = false;
                    isUnionPay = false;
                    isLianPay = false;
                    isHuanXunPay = false;
                    setRechargeType(type);
                    break;
                case R.id.mTvCanclePop:
                    // Closes through the field, so dismiss runs and restores the window's opacity.
                    pop.dismiss();
                    break;
            }

        }
    }

    /**
     * Makes the row for one slot visible and picks its icon and hint from the entry's id, always
     * taking the row name from the entry. id 1 clears and hides the hint. ids 4 and 2 use the
     * ic_union_pay drawable with a visible limit hint. id 3 uses the wx drawable with its hint
     * hidden, and id 5 uses ic_huanxun_pay with a per-payment cap. Hint wording for one id can
     * differ between slots, as for id 2 in slot 0. Any other id leaves the row with its layout
     * defaults, and an index above 4 does nothing.
     */
    private void setChargeIcon(int index) {
        switch (index) {
            // Slot 0 fills the top row views, mIVAir, mTvAir and mTvHintAir.
            case 0:
                mLayoutAirPay.setVisibility(View.VISIBLE);
                if (chargeList.get(index).getId().equals("1")) {
                    ViewUtil.bindView(mIVAir, R.drawable.ic_air_pay);
                    ViewUtil.bindView(mTvAir, chargeList.get(index).getName());
                    mTvHintAir.setVisibility(View.GONE);
                    mTvHintAir.setText("");
                } else if (chargeList.get(index).getId().equals("4")) {
                    ViewUtil.bindView(mIVAir, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTvAir, chargeList.get(index).getName());
                    mTvHintAir.setVisibility(View.VISIBLE);
                    mTvHintAir.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("3")) {
                    ViewUtil.bindView(mIVAir, R.drawable.wx);
                    ViewUtil.bindView(mTvAir, chargeList.get(index).getName());
                    mTvHintAir.setVisibility(View.GONE);
                    mTvHintAir.setText("单卡单日限额5万，单日总限额20万");
                } else if (chargeList.get(index).getId().equals("2")) {
                    ViewUtil.bindView(mIVAir, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTvAir, chargeList.get(index).getName());
                    mTvHintAir.setVisibility(View.VISIBLE);
                    mTvHintAir.setText("单卡单日限额20万，单日总限额200万");
                } else if (chargeList.get(index).getId().equals("5")) {
                    ViewUtil.bindView(mIVAir, R.drawable.ic_huanxun_pay);
                    ViewUtil.bindView(mTvAir, chargeList.get(index).getName());
                    mTvHintAir.setVisibility(View.VISIBLE);
                    mTvHintAir.setText("单笔充值上限5万");
                }
                break;
            // Slot 1 fills the Lian row views.
            case 1:
                mLayoutLianPay.setVisibility(View.VISIBLE);
                if (chargeList.get(index).getId().equals("1")) {
                    ViewUtil.bindView(mIVLian, R.drawable.ic_air_pay);
                    ViewUtil.bindView(mTVLian, chargeList.get(index).getName());
                    mTvHintLian.setVisibility(View.GONE);
                    mTvHintLian.setText("");
                } else if (chargeList.get(index).getId().equals("4")) {
                    ViewUtil.bindView(mIVLian, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVLian, chargeList.get(index).getName());
                    mTvHintLian.setVisibility(View.VISIBLE);
                    mTvHintLian.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("3")) {
                    ViewUtil.bindView(mIVLian, R.drawable.wx);
                    ViewUtil.bindView(mTVLian, chargeList.get(index).getName());
                    mTvHintLian.setVisibility(View.GONE);
                    mTvHintLian.setText("单卡单日限额5万，单日总限额20万");
                } else if (chargeList.get(index).getId().equals("2")) {
                    ViewUtil.bindView(mIVLian, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVLian, chargeList.get(index).getName());
                    mTvHintLian.setVisibility(View.VISIBLE);
                    mTvHintLian.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("5")) {
                    ViewUtil.bindView(mIVLian, R.drawable.ic_huanxun_pay);
                    ViewUtil.bindView(mTVLian, chargeList.get(index).getName());
                    mTvHintLian.setVisibility(View.VISIBLE);
                    mTvHintLian.setText("单笔充值上限5万");
                }
                break;
            // Slot 2 fills the Union row views. Here id 3 also clears its hint text.
            case 2:
                mLayoutUnionPay.setVisibility(View.VISIBLE);
                if (chargeList.get(index).getId().equals("1")) {
                    ViewUtil.bindView(mIVUnion, R.drawable.ic_air_pay);
                    ViewUtil.bindView(mTVUnion, chargeList.get(index).getName());
                    mTvHintUnion.setVisibility(View.GONE);
                    mTvHintUnion.setText("");
                } else if (chargeList.get(index).getId().equals("4")) {
                    ViewUtil.bindView(mIVUnion, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVUnion, chargeList.get(index).getName());
                    mTvHintUnion.setVisibility(View.VISIBLE);
                    mTvHintUnion.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("3")) {
                    ViewUtil.bindView(mIVUnion, R.drawable.wx);
                    ViewUtil.bindView(mTVUnion, chargeList.get(index).getName());
                    mTvHintUnion.setVisibility(View.GONE);
                    mTvHintUnion.setText("");
                } else if (chargeList.get(index).getId().equals("2")) {
                    ViewUtil.bindView(mIVUnion, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVUnion, chargeList.get(index).getName());
                    mTvHintUnion.setVisibility(View.VISIBLE);
                    mTvHintUnion.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("5")) {
                    ViewUtil.bindView(mIVUnion, R.drawable.ic_huanxun_pay);
                    ViewUtil.bindView(mTVUnion, chargeList.get(index).getName());
                    mTvHintUnion.setVisibility(View.VISIBLE);
                    mTvHintUnion.setText("单笔充值上限5万");
                }
                break;
            // Slot 3 fills the YiBao row views.
            case 3:
                mLayoutYiBaoPay.setVisibility(View.VISIBLE);
                if (chargeList.get(index).getId().equals("1")) {
                    ViewUtil.bindView(mIVYiBao, R.drawable.ic_air_pay);
                    ViewUtil.bindView(mTVYiBao, chargeList.get(index).getName());
                    mTvHintYiBao.setVisibility(View.GONE);
                    mTvHintYiBao.setText("");
                } else if (chargeList.get(index).getId().equals("4")) {
                    ViewUtil.bindView(mIVYiBao, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVYiBao, chargeList.get(index).getName());
                    mTvHintYiBao.setVisibility(View.VISIBLE);
                    mTvHintYiBao.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("3")) {
                    ViewUtil.bindView(mIVYiBao, R.drawable.wx);
                    ViewUtil.bindView(mTVYiBao, chargeList.get(index).getName());
                    mTvHintYiBao.setVisibility(View.GONE);
                    mTvHintYiBao.setText("单卡单日限额5万，单日总限额20万");
                } else if (chargeList.get(index).getId().equals("2")) {
                    ViewUtil.bindView(mIVYiBao, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVYiBao, chargeList.get(index).getName());
                    mTvHintYiBao.setVisibility(View.VISIBLE);
                    mTvHintYiBao.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("5")) {
                    ViewUtil.bindView(mIVYiBao, R.drawable.ic_huanxun_pay);
                    ViewUtil.bindView(mTVYiBao, chargeList.get(index).getName());
                    mTvHintYiBao.setVisibility(View.VISIBLE);
                    mTvHintYiBao.setText("单笔充值上限5万");
                }
                break;
            // Slot 4 fills the HuanXun row views. This is the last slot the popup can show.
            case 4:
                mLayoutHuanXunPay.setVisibility(View.VISIBLE);
                if (chargeList.get(index).getId().equals("1")) {
                    ViewUtil.bindView(mIVHuanXun, R.drawable.ic_air_pay);
                    ViewUtil.bindView(mTVHuanXun, chargeList.get(index).getName());
                    mTvHintHuanXun.setVisibility(View.GONE);
                    mTvHintHuanXun.setText("");
                } else if (chargeList.get(index).getId().equals("4")) {
                    ViewUtil.bindView(mIVHuanXun, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVHuanXun, chargeList.get(index).getName());
                    mTvHintHuanXun.setVisibility(View.VISIBLE);
                    mTvHintHuanXun.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("3")) {
                    ViewUtil.bindView(mIVHuanXun, R.drawable.wx);
                    ViewUtil.bindView(mTVHuanXun, chargeList.get(index).getName());
                    mTvHintHuanXun.setVisibility(View.GONE);
                    mTvHintHuanXun.setText("单卡单日限额5万，单日总限额20万");
                } else if (chargeList.get(index).getId().equals("2")) {
                    ViewUtil.bindView(mIVHuanXun, R.drawable.ic_union_pay);
                    ViewUtil.bindView(mTVHuanXun, chargeList.get(index).getName());
                    mTvHintHuanXun.setVisibility(View.VISIBLE);
                    mTvHintHuanXun.setText("单卡单日限额5000.00");
                } else if (chargeList.get(index).getId().equals("5")) {
                    ViewUtil.bindView(mIVHuanXun, R.drawable.ic_huanxun_pay);
                    ViewUtil.bindView(mTVHuanXun, chargeList.get(index).getName());
                    mTvHintHuanXun.setVisibility(View.VISIBLE);
                    mTvHintHuanXun.setText("单笔充值上限5万");
                }
                break;
        }
    }

    /**
     * For codes 1 to 5, shows exactly that code's panel, hides the generic selector and the other
     * panels, and closes any open popup. Any other code, such as 0 after a deselect, changes
     * nothing. Panels by code: 1 AirPayAct, 2 LianPayAct, 3 YiBaoPayAct, 4 UnionPayAct, 5
     * HuanXunPayAct.
     */
    private void setRechargeType(int ty) {
        switch (ty) {
            case 1:
                mLayoutSelectType.setVisibility(View.GONE);
                mLayoutAirPayAct.setVisibility(View.VISIBLE);
                mLayoutLianPayAct.setVisibility(View.GONE);
                mLayoutYiBaoPayAct.setVisibility(View.GONE);
                mLayoutUnionPayAct.setVisibility(View.GONE);
                mLayoutHuanXunPayAct.setVisibility(View.GONE);
                if (pop != null) {
                    pop.dismiss();
                }
                break;
            case 2://连连支付
                mLayoutSelectType.setVisibility(View.GONE);
                mLayoutAirPayAct.setVisibility(View.GONE);
                mLayoutLianPayAct.setVisibility(View.VISIBLE);
                mLayoutYiBaoPayAct.setVisibility(View.GONE);
                mLayoutUnionPayAct.setVisibility(View.GONE);
                mLayoutHuanXunPayAct.setVisibility(View.GONE);
                if (pop != null) {
                    pop.dismiss();
                }
                break;
            case 3://对接微信支付
                mLayoutSelectType.setVisibility(View.GONE);
                mLayoutAirPayAct.setVisibility(View.GONE);
                mLayoutLianPayAct.setVisibility(View.GONE);
                mLayoutYiBaoPayAct.setVisibility(View.VISIBLE);
                mLayoutUnionPayAct.setVisibility(View.GONE);
                mLayoutHuanXunPayAct.setVisibility(View.GONE);
                if (pop != null) {
                    pop.dismiss();
                }
                break;
            case 4://银联支付
                mLayoutSelectType.setVisibility(View.GONE);
                mLayoutAirPayAct.setVisibility(View.GONE);
                mLayoutLianPayAct.setVisibility(View.GONE);
                mLayoutYiBaoPayAct.setVisibility(View.GONE);
                mLayoutUnionPayAct.setVisibility(View.VISIBLE);
                mLayoutHuanXunPayAct.setVisibility(View.GONE);
                if (pop != null) {
                    pop.dismiss();
                }
                break;
            case 5://环迅支付
                mLayoutSelectType.setVisibility(View.GONE);
                mLayoutAirPayAct.setVisibility(View.GONE);
                mLayoutLianPayAct.setVisibility(View.GONE);
                mLayoutYiBaoPayAct.setVisibility(View.GONE);
                mLayoutUnionPayAct.setVisibility(View.GONE);
                mLayoutHuanXunPayAct.setVisibility(View.VISIBLE);
                if (pop != null) {
                    pop.dismiss();
                }
                break;
        }
    }

    /**
     * Static, so any caller with a Context can start a WeChat payment from the server's JSON. It
     * keeps the API object and the request in static fields, then hands the request to the WeChat
     * app. A missing field throws JSONException before sendReq, so no request is sent and a
     * failure toast shows. No result comes back here. In this class, only the IZhiFuBack set in
     * onResume reacts to the outcome.
     */
    public static void weixinpay(Context context,String str) {
        msgApi = WXAPIFactory.createWXAPI(context, wx_appid, true);
        msgApi.registerApp(wx_appid);
        try {
            JSONObject json = new JSONObject(str);
            req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            // A fixed package value that the WeChat SDK expects for app payments, not read from
            // the server.
            req.packageValue = "Sign=WXPay";
            req.sign = json.getString("sign");
            req.extData = "app data";
            msgApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts the user id and the field text to the server. A successful body must be JSON whose
     * data field holds the payment JSON for weixinpay. A network failure or unreadable JSON shows
     * the failure toast. The outer catch only covers building the request body.
     */
    private void Wxpay() {
        JSONObject money = new JSONObject();
        try {
            money.put("uid", MainContext.getUser_2().getUser().getId());
            // Sends the text untrimmed, unlike the presenter calls in the submit handler, which
            // trim it.
            money.put("money",mEtRechargePrice.getText().toString());
            HttpUtils.post(getContext(), "https://app.example/api.php/wxpay/wxpay", money, new TextCallBack() {
                @Override
                protected void onFailure(ResponseException exception) {
                    showToast("充值失败");
                }

                @Override
                protected void onSuccess(String t) {
                    try {
                        Log.e("微信fanhuii", t);
                        JSONObject objby = new JSONObject(t);
                        RechargeActivity.weixinpay(RechargeActivity.this.getContext(), objby.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("充值失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
