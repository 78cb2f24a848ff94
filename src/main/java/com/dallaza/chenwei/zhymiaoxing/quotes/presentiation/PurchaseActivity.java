/*
 * Shows a purchase screen for one stock item, whose id arrives as the "id" extra, and lets the
 * user pick a quantity, see price times quantity, and submit an order. onCreate builds the views
 * and creates the presenter, then asks it for the item details and the account balance.
 * loadingSuccess with status 0 fills the item fields that the quantity handlers later parse. The
 * submit click checks login, balance, certification and pay password before opening a confirm
 * dialog and then a password dialog, which hands the order to the presenter. A status 1 reply to
 * loadingSuccess returns to MainActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataResult;

import com.alibaba.fastjson.JSONArray;
import com.dm.utils.DataValidation;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.RiskAlertActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.UserPersonAlert;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.ActivityPurchaseContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.ActivityPurchasePresenter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.wight.view.LoadImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 申购界面
 */

public class PurchaseActivity extends BaseParamActivity implements View.OnClickListener, ActivityPurchaseContract.View {

    /**
     * Replaced in loadingSuccess by the list parsed from the personPhoto JSON array, then handed
     * to the banner.
     */
    List<String> image = new ArrayList<>();
    private ImageView mIvItemMyCollectionType, mIvItemMyCollectionStatus;
    private Banner mPurchaseBanner;
    private TextView mTvPurchaseHint;
    private ImageView mIvPurchasePhoto, mIvPurchaseDelete, mIvPurchaseAdd;
    private EditText mTvPurchaseCount;
    private TextView mIvPurchaseName, mIvPurchaseCode, mIvPurchasePrice, mTvPurchaseAmount;
    private LinearLayout mLayoutSubmit;
    /**
     * stockPrice must hold a decimal string and stockPurchaseNum an integer string before any
     * quantity handler runs, because those handlers parse them directly; both are filled by
     * loadingSuccess. allAmount keeps the last computed total as a BigDecimal string and is what
     * the submit path compares with the balance.
     */
    private String stock_id, allAmount, stockPrice, stockName, stockCode, stockPhoto, stockPurchaseNum,myStockOderNum;
    private ActivityPurchaseContract.Presenter mPresenter;
    private String editString;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before initView so that findViewById can resolve the views, and the
        // views exist before the presenter's callbacks write into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        setHeaderTitle("申购");
        initView();
        // mPresenter is assigned only in setPresenter, so the calls on the next lines need this
        // constructor to have called setPresenter on this activity.
        new ActivityPurchasePresenter(this);
        // The item details come back through loadingSuccess with status 0, and the balance through
        // loadingAmountSuccess.
        mPresenter.loadInfo(stock_id);
        mPresenter.loadAmountInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance whenever the screen returns, for example after RechargeActivity, so
        // the cached balance that the submit check reads is current.
        mPresenter.loadAmountInfo();
    }

    private void initView() {
        mIvItemMyCollectionType = findViewById(R.id.mIvItemMyCollectionType);
        mIvItemMyCollectionStatus = findViewById(R.id.mIvItemMyCollectionStatus);
        mPurchaseBanner = findViewById(R.id.mPurchaseBanner);
        mTvPurchaseHint = findViewById(R.id.mTvPurchaseHint);
        mIvPurchasePhoto = findViewById(R.id.mIvPurchasePhoto);
        mIvPurchaseName = findViewById(R.id.mIvPurchaseName);
        mIvPurchaseCode = findViewById(R.id.mIvPurchaseCode);
        mIvPurchasePrice = findViewById(R.id.mIvPurchasePrice);
        mIvPurchaseDelete = findViewById(R.id.mIvPurchaseDelete);
        mIvPurchaseDelete.setOnClickListener(this);
        mIvPurchaseAdd = findViewById(R.id.mIvPurchaseAdd);
        mIvPurchaseAdd.setOnClickListener(this);

        // Both step buttons start with their enabled drawables; the click handlers swap in the
        // disabled ones at the limits.
        ViewUtil.bindView(mIvPurchaseAdd, R.drawable.ic_gray_add_true);
        ViewUtil.bindView(mIvPurchaseDelete, R.drawable.ic_gray_delete_true);
        mTvPurchaseCount = findViewById(R.id.mTvPurchaseCount);
        // 申购数量默认设为 1

        mTvPurchaseCount.setText("1");
        // The default text is set before the TextWatcher below is attached, so it does not run the
        // watcher while stockPrice is still null; the cursor is then moved to the end of the text.
        mTvPurchaseCount.setSelection(mTvPurchaseCount.getText().toString().length());


        /* 监听申购数量输入，更新申购金额 */
        mTvPurchaseCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            // Recomputes the total on every edit. The count is clamped to the purchase limit, and
            // the total is price times the typed text: price "2.50" and text "4" give "10.00".
            // This path writes the total without the "元" suffix.
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Every handler in this screen first checks the connection and only shows a toast
                // when it is offline, leaving the field as typed.
                if (!hasInternetConnected()) {
                    showToast("当前网络连接失败");
                } else {
                    // An empty or zero entry falls to the else branch and is reset to "1".
                    if (s.length() > 0 && Integer.parseInt(s.toString()) != 0) {
                        int count1 = Integer.parseInt(s.toString());

                        // Entries above the limit are replaced by the limit (limit "5", typed "8"
                        // gives "5"). setText re-enters this watcher with the new value.
                        if (count1 > Integer.parseInt(stockPurchaseNum)) {

                            mTvPurchaseCount.setText(stockPurchaseNum);
                        } else if (count1 < 0) {

                            mTvPurchaseCount.setText(String.valueOf(0));
                        }

                        BigDecimal bg = new BigDecimal(stockPrice);
                        BigDecimal bg1 = new BigDecimal(s.toString());
                        allAmount = bg.multiply(bg1).toString();
                        String amount = allAmount + "";
                        mTvPurchaseAmount.setText(String.valueOf(amount));
                        // Keeps the cursor after the last digit, since the setText calls above
                        // move it.
                        mTvPurchaseCount.setSelection(s.toString().length());

                    } else {
                        // Replacing the text re-enters the watcher, which computes the total for
                        // 1.
                        mTvPurchaseCount.setText("1");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" left in the field is cleared, so the field shows empty rather than
                // zero.
                String a = s.toString();
                if (s.toString().length() == 1) {
                    if (a.equals("0")) {
                        s.clear();
                    }
                }
            }
        });


        /* 输入框获得焦点时校验申购数量 */

        mTvPurchaseCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasInternetConnected()) {
                    showToast("当前网络连接失败");
                } else {
                    if (hasFocus) {

                        // Reads the trimmed count only when the field gains focus and the device
                        // is online.
                        String count = mTvPurchaseCount.getText().toString().trim();



                        if ((!DataValidation.isEmpty(count)) &&
                                (Long.valueOf(Integer.valueOf(mTvPurchaseCount.getText()
                                        .toString().trim())).longValue() % 1) != 0) {

                            // 若不是整数倍
                            Money money = new Money(count);
                            int price = Integer.parseInt(money.divide(new BigDecimal(stockPrice)).toString());
                            BigDecimal bg = new BigDecimal(stockPrice);
                            String countPrice = bg.multiply(new BigDecimal(price)).toString();


                            mTvPurchaseCount.setText(countPrice);
                        }
                    }
                }
            }
        });


        // These are looked up after the listeners are attached, but before any handler can write
        // into the amount view.
        mTvPurchaseAmount = findViewById(R.id.mTvPurchaseAmount);
        mLayoutSubmit = findViewById(R.id.mLayoutSubmit);
        mLayoutSubmit.setOnClickListener(this);
    }

    /**
     * Starts this screen. The id is passed under the "id" extra, which onInitParams reads back
     * into stock_id.
     */
    public static void showClass(Activity context, String id) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle argument) {
        // A missing extra yields an empty id, which is still passed to loadInfo.
        stock_id = argument.getString("id", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // At or above the limit, only the add icon is switched to its disabled drawable and
            // the count stays as it is. Otherwise the count goes up by one: price "2.50" and count
            // 3 give 4 and "10.00元".
            case R.id.mIvPurchaseAdd:
                if (!hasInternetConnected()) {
                    showToast("当前网络连接失败");
                } else {
                    int count1 = Integer.parseInt(mTvPurchaseCount.getText().toString().trim());
                    if (count1 >= Integer.parseInt(stockPurchaseNum)) {
                        ViewUtil.bindView(mIvPurchaseAdd, R.drawable.ic_gray_add_fasle);

                    } else if (count1 > 1) {
                        ViewUtil.bindView(mIvPurchaseDelete, R.drawable.ic_gray_delete_true);
                        int count = count1 + 1;
                        // setText runs the TextWatcher, which writes a total without the suffix.
                        // The lines that follow overwrite it, so the displayed total ends with
                        // "元".
                        mTvPurchaseCount.setText(String.valueOf(count));
                        BigDecimal price = new BigDecimal(stockPrice);
                        allAmount = price.multiply(new BigDecimal(count)).toString();
                        String amount = allAmount + "元";
                        mTvPurchaseAmount.setText(String.valueOf(amount));
                    } else {
                        int count = count1 + 1;
                        mTvPurchaseCount.setText(String.valueOf(count));
                        BigDecimal price1 = new BigDecimal(stockPrice);
                        allAmount = price1.multiply(new BigDecimal(count)).toString();
                        String amount1 = allAmount + "元";
                        mTvPurchaseAmount.setText(String.valueOf(amount1));

                    }

                }

                break;
            // At a count of 1 or less, only the delete icon is disabled. Below the limit, the
            // count drops by one and the add icon is re-enabled. At or above the limit, it drops
            // by one without touching the icon; with limit 5, count 5 becomes 4.
            case R.id.mIvPurchaseDelete:

                if (!hasInternetConnected()) {
                    showToast("当前网络连接失败");
                } else {
                    int count1 = Integer.parseInt(mTvPurchaseCount.getText().toString().trim());
                    if (count1 <= 1) {
                        ViewUtil.bindView(mIvPurchaseDelete, R.drawable.ic_gray_delete_false);

                    } else if (count1 < Integer.parseInt(stockPurchaseNum)) {
                        ViewUtil.bindView(mIvPurchaseAdd, R.drawable.ic_gray_add_true);
                        int count = count1 - 1;
                        mTvPurchaseCount.setText(String.valueOf(count));
                        BigDecimal price = new BigDecimal(stockPrice);
                        allAmount = price.multiply(new BigDecimal(count)).toString();
                        String amount = allAmount + "元";
                        mTvPurchaseAmount.setText(String.valueOf(amount));
                    } else {
                        int count = count1 - 1;
                        mTvPurchaseCount.setText(String.valueOf(count));
                        BigDecimal price1 = new BigDecimal(stockPrice);
                        allAmount = price1.multiply(new BigDecimal(count)).toString();
                        String amount1 = allAmount + "元";
                        mTvPurchaseAmount.setText(String.valueOf(amount1));

                    }
                }

                break;
            case R.id.mLayoutSubmit:

                if (!hasInternetConnected()) {
                    showToast("当前网络连接失败");
                } else {
                    if ((Long.valueOf(Integer.valueOf(mTvPurchaseCount.getText()
                            .toString().trim())).longValue() % 1) != 0) {
                        // 若不是最小申购数量的整数倍
                        showToast("请输入1的整数倍");
                        Money money = new Money(mTvPurchaseCount.getText().toString().trim());
                        BigDecimal resultMoney = money.divide(new BigDecimal(1));
                        int price = Integer.parseInt(resultMoney.toString().split("\\.")[0]);
                        BigDecimal bg = new BigDecimal(1);
                        String countPrice = bg.multiply(new BigDecimal(price)).toString();

                        mTvPurchaseCount.setText(countPrice);
                    } else {
                        // A logged-in user goes through the balance, certification and
                        // pay-password checks. Otherwise LoginActivity is opened with 0.
                        if (AppDataSharedPreferences.getLogin()) {
                            // 已登录

                            //获取可用余额
                            String balanceAccount = MainContext.getUser_2().getUser().getBalanceAccount();

                            //判断可用余额是否满足申购费用
                            Money money1 = new Money(balanceAccount);
                            // allAmount must already hold a total from loadingSuccess or a
                            // quantity handler. A compareTo result of 0 or 1 is taken as the
                            // balance covering the total.
                            Money money2 = new Money(allAmount);
                            int result = money1.compareTo(money2);

                            if (result == 0 || result == 1) {
                                // 可用余额大于等于申购所需
                                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                                    //  未进行人证
                                    PersonCertificationActivity.showClass(this);
                                } else if (MainContext.getUser_2().getUser().isPayPassword()) {
                                    // Type 1 opens the confirm dialog, which leads on to the
                                    // pay-password dialog.
                                    upDialog(1);
                                } else {
                                    //  未设置支付密码
                                    ReplacePayPassWordActivity.showClass(this);
                                }
                            } else {
                                // 可用余额不足申购所需

                                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                                    //  未进行人证
                                    PersonCertificationActivity.showClass(this);
                                } else if (MainContext.getUser_2().getUser().isPayPassword()) {
                                    // Both balance branches run the same certification and
                                    // pay-password checks. Only the dialog type differs: 0 here,
                                    // which turns the dialog button into a recharge link.
                                    upDialog(0);
                                } else {
                                    //  未设置支付密码
                                    ReplacePayPassWordActivity.showClass(this);
                                }
                            }
                        } else {
                            // 未登录
                            LoginActivity.showClass(this, 0);
                        }
                    }


                }

                break;
            default:

                break;
        }
    }

    @Override
    public void loadingSuccess(DataResult attendInfo, int status) {
        if (status == 0) {
            if (attendInfo != null) {
                stockName = attendInfo.data.getString("stockName");
                ViewUtil.bindView(mIvPurchaseName, attendInfo.data.getString("stockName"));
                stockCode = attendInfo.data.getString("stockCode");
                ViewUtil.bindView(mIvPurchaseCode, attendInfo.data.getString("stockCode"));
                // The price is stored as the raw string and also shown in mIvPurchasePrice, whose
                // text is later sent with the order.
                stockPrice = attendInfo.data.getString("stockPrice");
                ViewUtil.bindView(mIvPurchasePrice, attendInfo.data.getString("stockPrice"));
                stockPhoto = attendInfo.data.getString("stockAvatar");
                ViewUtil.bindView(mIvPurchasePhoto, attendInfo.data.getString("stockAvatar"));
                String type = attendInfo.data.getString("type");
                int stockStage = attendInfo.data.getInt("stockStage");
                String photoMsg = attendInfo.data.getString("personPhoto");
                // These two may arrive empty and are replaced by "0" further down, before being
                // used in the hint.
                stockPurchaseNum = attendInfo.data.getString("stockPurchaseNum");
                myStockOderNum = attendInfo.data.getString("myStockOderNum");
                // personPhoto is a JSON array of image strings. The parsed list becomes the
                // banner's images.
                image = JSONArray.parseArray(photoMsg, String.class);

                // The banner is configured with a circle indicator, a depth-page transition and
                // autoplay every 5000 ms. start() comes last so that it runs with all these
                // settings.
                mPurchaseBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                mPurchaseBanner.setImageLoader(new LoadImageView());
                mPurchaseBanner.setImages(image);
                mPurchaseBanner.setBannerAnimation(Transformer.DepthPage);
                mPurchaseBanner.isAutoPlay(true);
                mPurchaseBanner.setDelayTime(5000);
                mPurchaseBanner.setIndicatorGravity(BannerConfig.CENTER);
                mPurchaseBanner.start();

                // The total is recomputed for whatever count is in the field, which is "1" on
                // first load: price "12.5" gives "12.5元".
                BigDecimal price = new BigDecimal(stockPrice);
                allAmount = price.multiply(new BigDecimal(mTvPurchaseCount.getText().toString())).toString();
                mTvPurchaseAmount.setText(allAmount + "元");

                if (DataValidation.isEmpty(myStockOderNum)) {
                    myStockOderNum = "0";
                }
                if (DataValidation.isEmpty(stockPurchaseNum)) {
                    stockPurchaseNum = "0";
                }

                //申购提示，数量部分高亮
                String myOdreder = "提示:" + "您已申购" + myStockOderNum + "秒，";
                // The hint reads as two sentences, the amount already bought and the amount still
                // allowed, each with its number coloured.
                String mOderNum = "最多还可申购" + stockPurchaseNum + "秒。";
                SpannableStringBuilder myOder_1 = new SpannableStringBuilder(myOdreder);
                SpannableStringBuilder myOder_2 = new SpannableStringBuilder(mOderNum);

                ForegroundColorSpan myStockOderNumSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff5000));
                ForegroundColorSpan myStockMOderNumSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff5000));

                // Each span runs from the character after the first "购" to the first "秒", which is
                // exactly the number. For "提示:您已申购3秒，" that covers "3". SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps the colour from spreading to appended text.
                myOder_1.setSpan(myStockOderNumSpan, myOdreder.indexOf("购") + 1, myOdreder.indexOf("秒"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myOder_2.setSpan(myStockMOderNumSpan, mOderNum.indexOf("购") + 1, mOderNum.indexOf("秒"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Appending a SpannableStringBuilder keeps the second string's span, so both
                // numbers stay coloured.
                myOder_1.append(myOder_2);
                mTvPurchaseHint.setText(myOder_1);

                // Stages 0, 2 and 3 each show their own status icon. Any other stage, including 1,
                // hides the icon.
                switch (stockStage) {
                    case 0:
                        mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                        ViewUtil.bindView(mIvItemMyCollectionStatus, R.drawable.ic_dai);
                        break;
                    case 2:
                        mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                        ViewUtil.bindView(mIvItemMyCollectionStatus, R.drawable.ic_purchase);
                        break;
                    case 3:
                        mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                        ViewUtil.bindView(mIvItemMyCollectionStatus, R.drawable.ic_suo);
                        break;
                    default:
                        mIvItemMyCollectionStatus.setVisibility(View.GONE);
                        break;
                }

                // Types "1" and "2" pick their own icons, and any other value gets the third. The
                // type icon is shown in every case.
                if (type.equals("1")) {
                    mIvItemMyCollectionType.setVisibility(View.VISIBLE);
                    ViewUtil.bindView(mIvItemMyCollectionType, R.drawable.ic_zz);
                } else if (type.equals("2")) {
                    mIvItemMyCollectionType.setVisibility(View.VISIBLE);
                    ViewUtil.bindView(mIvItemMyCollectionType, R.drawable.ic_sd);
                } else {
                    mIvItemMyCollectionType.setVisibility(View.VISIBLE);
                    ViewUtil.bindView(mIvItemMyCollectionType, R.drawable.ic_cg);
                }

            }
        } else if (status == 1) {
            // MainActivity is opened with type 1, and finish() removes this screen so that Back
            // does not return to a finished order.
            showToast("发起申购成功");

            //申购成功，type 传 1 跳转主界面
            Intent intent = new Intent(PurchaseActivity.this, MainActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void loadingError(String error) {

        // Failures from the presenter are shown only as a toast. The field values and dialogs are
        // left as they are.
        showToast(error);

    }

    @Override
    public void loadingAmountSuccess(DataResult userInfoBean) {

        UserInfoBean mUser = MainContext.getUser_2();
        UserInfoBean.UserBean user = mUser.getUser();
        user.setFreezeAccount(userInfoBean.data.getString("freezeAccount"));
        user.setBalanceAccount(userInfoBean.data.getString("balanceAccount"));
        user.setTotalAccount(userInfoBean.data.getString("totalAccountV1"));
        mUser.setUser(user);
        MainContext.setUser(mUser);
    }

    @Override
    public void loadingPurchaseSuccess() {

    }

    @Override
    public void setPresenter(ActivityPurchaseContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Builds the order confirmation dialog. Type 0 shows the "余额不足" hint and a recharge button.
     * Any other type hides the hint and shows a confirm button that opens the pay-password dialog.
     * The activity window is dimmed to 0.4 behind it.
     */
    private void upDialog(final int type) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View dialogWindow = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_trading_buy, null);
        ImageView mDialogClose = dialogWindow.findViewById(R.id.mDialogClose);
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView mDialogTitle = dialogWindow.findViewById(R.id.mDialogTitle);
        ViewUtil.bindView(mDialogTitle, "申购订单确认");
        TextView mDialogHint = dialogWindow.findViewById(R.id.mDialogHint);
        if (type == 0) {
            ViewUtil.bindView(mDialogHint, "余额不足");
            mDialogHint.setVisibility(View.VISIBLE);
        } else {
            mDialogHint.setVisibility(View.GONE);
        }


        TextView mDialogStockName = dialogWindow.findViewById(R.id.mDialogStockName);
        // The item fields come from loadingSuccess. Count and total are copied from the views as
        // they read now, so the total includes the "元" suffix.
        ViewUtil.bindView(mDialogStockName, stockName);
        TextView mDialogStockCode = dialogWindow.findViewById(R.id.mDialogStockCode);
        ViewUtil.bindView(mDialogStockCode, stockCode);
        TextView mDialogStockPrice = dialogWindow.findViewById(R.id.mDialogStockPrice);
        ViewUtil.bindView(mDialogStockPrice, stockPrice);
        TextView mDialogStockCount = dialogWindow.findViewById(R.id.mDialogStockCount);
        ViewUtil.bindView(mDialogStockCount, mTvPurchaseCount.getText().toString());
        TextView mDialogStockAllPrice = dialogWindow.findViewById(R.id.mDialogStockAllPrice);
        ViewUtil.bindView(mDialogStockAllPrice, mTvPurchaseAmount.getText().toString());
        TextView mDialogStockCountPrice = dialogWindow.findViewById(R.id.mDialogStockCountPrice);
        // The extra price line in this shared layout is not used for purchases.
        mDialogStockCountPrice.setVisibility(View.GONE);


        TextView mTvRiskAlert = dialogWindow.findViewById(R.id.mTvRiskAlert);
        mTvRiskAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskAlertActivity.showClass(PurchaseActivity.this);
            }
        });

        TextView mTvUserPersonAlert = dialogWindow.findViewById(R.id.mTvUserPersonAlert);
        mTvUserPersonAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersonAlert.showClass(PurchaseActivity.this);
            }
        });

        TextView mDialogSubmit = dialogWindow.findViewById(R.id.mDialogSubmit);
        if (type == 0) {
            mDialogSubmit.setText("立即充值");
        } else {
            mDialogSubmit.setText("确认申购");
        }
        // The dialog is dismissed after either action, so recharging or continuing to the password
        // dialog always closes it.
        mDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    RechargeActivity.showClass(PurchaseActivity.this, 0);
                } else {
                    // 申购
                    upPayDialog();
                }
                dialog.dismiss();
            }
        });

        dialog.setView(dialogWindow);
        dialog.show();
    }

    /**
     * Shows the pay-password dialog with the item name, the count and a total recomputed from the
     * count text times stockPrice. The order is sent once the password grid is full.
     */
    private void upPayDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View dialogWindow = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);
        ImageView mClose = dialogWindow.findViewById(R.id.mIvClose);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView mTvTypeName = dialogWindow.findViewById(R.id.mTvTypeName);
        ViewUtil.bindView(mTvTypeName, "申购" + stockName + " ");
        TextView mTvCount = dialogWindow.findViewById(R.id.mTvCount);
        ViewUtil.bindView(mTvCount, mTvPurchaseCount.getText().toString());
        TextView mTvPrice = dialogWindow.findViewById(R.id.mTvPrice);
        // The total here is recomputed rather than read from mTvPurchaseAmount, so it carries no
        // "元" suffix.
        Money money = new Money(mTvPurchaseCount.getText().toString());
        String price = money.multiply(new BigDecimal(stockPrice)).toString();
        ViewUtil.bindView(mTvPrice, price);

        GridPasswordView passWordGrid = dialogWindow.findViewById(R.id.mPassWordGrid);
        passWordGrid.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            // Fires when every cell of the grid is filled. It sends the id, the displayed price,
            // the count and the password. The result comes back through loadingSuccess with status
            // 1, or through loadingError.
            @Override
            public void onMaxLength(String psw) {
                // 密码输入完成后提交申购
                mPresenter.loadPurchaseInfo(stock_id, mIvPurchasePrice.getText().toString(),
                        mTvPurchaseCount.getText().toString(), psw);

                // Dismissing right after the call closes the dialog before the presenter's reply
                // arrives.
                dialog.dismiss();
            }
        });

        dialog.setView(dialogWindow);
        dialog.show();
    }


}
