/*
 * Drives a buy screen for an item priced per second and traded in whole seconds. Presenter results
 * arrive through the view callbacks and chain into each other: balances, then holdings, then the
 * item search, then price limits and the intraday line, and last the sell and buy price levels.
 * The price and seconds inputs are cleaned as they are typed and recompute the total and the
 * seconds the balance can afford. The buy button checks the inputs and price limits, then compares
 * the balance with total plus fee. It shows a bottom sheet that either opens the payment password
 * dialog or starts a recharge. Shared state such as searchBean, cell, floor, pop, dialog, isClick
 * and isRechge ties these steps together, so the callbacks rely on one another having run first.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataItemArray;
import cc.elnotia.data.model.model.DataResult;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.RiskAlertActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.UserPersonAlert;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.ActBuyAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.LineBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.BuyTradingContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.BuyTradingPresenter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract's view, so the presenter reports each load result through the overridden
 * callbacks below. It also listens for item clicks on the holdings list, and a click there
 * switches the screen to another item.
 */
public class BuyTradingAct extends BaseParamActivity implements BuyTradingContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.mIvActPhotoSell)
    ImageView      mIvActPhotoSell;
    @BindView(R.id.mTvActNameSell)
    TextView       mTvActNameSell;
    @BindView(R.id.mTvActCodeSell)
    TextView       mTvActCodeSell;
    @BindView(R.id.mTvActPriceSell)
    TextView       mTvActPriceSell;
    @BindView(R.id.mTvActPriceChargeSell)
    TextView       mTvActPriceChargeSell;
    @BindView(R.id.mTvActChargeSell)
    TextView       mTvActChargeSell;
    @BindView(R.id.mTvActLowestPriceSell)
    TextView       mTvActLowestPriceSell;
    @BindView(R.id.mTvActHighestPriceSell)
    TextView       mTvActHighestPriceSell;
    @BindView(R.id.mLineChart)
    LineChart      mLineChart;
    @BindView(R.id.mTvActSellValSellOne)
    TextView       mTvActSellValSellOne;
    @BindView(R.id.mTvActSellPriceSellOne)
    TextView       mTvActSellPriceSellOne;
    @BindView(R.id.mTvActSellPriceSellTwo)
    TextView       mTvActSellPriceSellTwo;
    @BindView(R.id.mTvActSellValSellTwo)
    TextView       mTvActSellValSellTwo;
    @BindView(R.id.mTvActSellPriceSellThree)
    TextView       mTvActSellPriceSellThree;
    @BindView(R.id.mTvActSellValSellThree)
    TextView       mTvActSellValSellThree;
    @BindView(R.id.mTvActSellPriceBuyOne)
    TextView       mTvActSellPriceBuyOne;
    @BindView(R.id.mTvActSellValBuyOne)
    TextView       mTvActSellValBuyOne;
    @BindView(R.id.mTvActSellPriceBuyTwo)
    TextView       mTvActSellPriceBuyTwo;
    @BindView(R.id.mTvActSellValBuyTwo)
    TextView       mTvActSellValBuyTwo;
    @BindView(R.id.mTvActSellPriceBuyThree)
    TextView       mTvActSellPriceBuyThree;
    @BindView(R.id.mTvActSellValBuyThree)
    TextView       mTvActSellValBuyThree;
    @BindView(R.id.mEtActInputPriceSell)
    EditText       mEtActInputPriceSell;
    @BindView(R.id.mTvActTimeFourSell)
    TextView       mTvActTimeFourSell;
    @BindView(R.id.mTvActTimeThreeSell)
    TextView       mTvActTimeThreeSell;
    @BindView(R.id.mTvActTimeHalfSell)
    TextView       mTvActTimeHalfSell;
    @BindView(R.id.mTvActTimeAllSell)
    TextView       mTvActTimeAllSell;
    @BindView(R.id.mTvActMineBuySell)
    TextView       mTvActMineBuySell;
    @BindView(R.id.mEtActInputTimeSell)
    EditText       mEtActInputTimeSell;
    @BindView(R.id.mLayoutActStaicDataSell)
    LinearLayout   mLayoutActStaicDataSell;
    @BindView(R.id.mLayoutActHoldDataSell)
    LinearLayout   mLayoutActHoldDataSell;
    @BindView(R.id.mScroll)
    ScrollView     mScroll;
    @BindView(R.id.mTVActHoldValSell)
    TextView       mTVActHoldValSell;
    @BindView(R.id.mListActHoldVolSell)
    ListView       mListActHoldVolSell;
    @BindView(R.id.mLayoutActHoldStockSell)
    RelativeLayout mLayoutActHoldStockSell;
    @BindView(R.id.mTvActMineSellClick)
    LinearLayout   mTvActMineSellClick;
    @BindView(R.id.mTvActHideListSell)
    TextView       mTvActHideListSell;
    @BindView(R.id.mLayoutActClickHoldSell)
    LinearLayout   mLayoutActClickHoldSell;
    @BindView(R.id.mLayoutActClickStockSell)
    LinearLayout   mLayoutActClickStockSell;
    @BindView(R.id.mTvActBuyCount)
    TextView       mTvActBuyCount;
    @BindView(R.id.mTvActAllPriceSell)
    TextView       mTvActAllPriceSell;
    @BindView(R.id.mLayoutThree)
    LinearLayout   mLayoutThree;
    @BindView(R.id.mEtSearchQuotes)
    TextView       mEtSearchQuotes;
    @BindView(R.id.mLayoutActSearchSell)
    LinearLayout   mLayoutActSearchSell;
    @BindView(R.id.mLayoutActMineBuySell)
    LinearLayout   mLayoutActMineBuySell;
    @BindView(R.id.mStockStatus)
    ImageView      mStockStatus;
    /**
     * Holds the order sheet that is showing now, or null before the first one. The buy button and
     * getDia dismiss it before they build a new one, and upPayDialog dismisses it once the
     * password dialog is up.
     */
    Pop                     pop;
    //五档
    private List<TextView> mSellData;           //卖的价格
    /**
     * initFiveData fills these four lists in level order one, two, three, so index i holds level
     * i+1. The level callbacks look a row up with getOrder() - 1, and the two lists of a side must
     * stay the same length because they are looped over together.
     */
    private List<TextView> mSellCountData;      //卖的手数
    private List<TextView> mBuyData;            //买的价格
    private List<TextView> mBuyCountData;       //买的手数

    /**
     * Assigned only in setPresenter, which nothing in this class calls. The presenter built in
     * onCreate has to set it before onResume calls loadFinaciaInfo, or that call fails on null.
     */
    private BuyTradingContract.Presenter mPresenter;
    private String                       stockCode;
    /**
     * Filled from the "ceil" field in loadingPriceLimit. While it is null or empty, the buy button
     * and getDia skip the upper limit check.
     */
    private String                       cell;          //限制最高价格
    /**
     * Filled from the "floor" field in loadingPriceLimit. While it is null or empty, the lower
     * limit check is skipped.
     */
    private String                       floor;         //限制最低价格
    /**
     * The first result of the last item search, or null before one arrives. The order sheet, the
     * price limit, line and level loads, and the password dialog all read its id, name, type and
     * stage.
     */
    private SearchBean                   searchBean;
    private String                       searchBeanBalance;
    /**
     * Stays null until a holdings result with at least one row arrives. onItemClick reads rows
     * from it, and only that non-empty list has rows to click.
     */
    private ActBuyAdapter                mAdapter;
    /**
     * The payment password dialog built by upPayDialog. The buy button dismisses any earlier one
     * before it shows a new order sheet.
     */
    private AlertDialog                  dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The four lists are created before initView runs, because initFiveData adds the level
        // views to them. The presenter is created last, after every listener is in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trading_buy);
        ButterKnife.bind(this);
        setHeaderTitle("购买");
        mSellData = new ArrayList<>();
        mSellCountData = new ArrayList<>();
        mBuyData = new ArrayList<>();
        mBuyCountData = new ArrayList<>();
        initView();
        new BuyTradingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the return from the recharge screen, reloads the
        // balances. The chained callbacks then refresh the holdings, the item, the limits, the
        // chart and the levels.
        mPresenter.loadFinaciaInfo();
    }

    /**
     * Puts the screen into its blank state: the header is empty, the limits show "--", the level
     * rows show "--", the total is 0.00, and the static data panel is shown instead of holdings.
     * It also attaches the input watchers and the list listeners. It runs at start, when the
     * search finds nothing, and when a holding is picked.
     */
    private void initView() {
        mStockStatus.setVisibility(View.GONE);
        mLayoutActHoldStockSell.setVisibility(View.GONE);
        mLayoutActClickStockSell.setVisibility(View.VISIBLE);
        mTvActNameSell.setText("");
        mTvActCodeSell.setText("");
        mLayoutActStaicDataSell.setVisibility(View.VISIBLE);
        mLayoutActHoldDataSell.setVisibility(View.GONE);
        ViewUtil.bindView(mTvActPriceSell, "");
        ViewUtil.bindView(mTvActPriceChargeSell, "");
        ViewUtil.bindView(mTvActChargeSell, "");
        initFiveData();
        initLineData();
        mTvActLowestPriceSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        ViewUtil.bindView(mTvActLowestPriceSell, "最低--元");
        mTvActHighestPriceSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        ViewUtil.bindView(mTvActHighestPriceSell, "最高--元");
        mTVActHoldValSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        ViewUtil.bindView(mTVActHoldValSell, "可转让--秒");
        ViewUtil.bindView(mTvActAllPriceSell, "0.00");
        // Moves the cursor to the end of any text already in the price field.
        mEtActInputPriceSell.setSelection(mEtActInputPriceSell.getText().toString().trim().length());
        mEtActInputPriceSell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Cleans the typed price and then refreshes the total and the affordable seconds. Each
            // setText below fires this watcher again with the new text, so each fix is finished by
            // that nested call.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Partial zeros such as "0." are left alone, so the user can go on to type 0.05.
                // The total and affordable seconds are not refreshed for these texts.
                if (s.toString().equals("0") || s.toString().equals("0.") || s.toString().equals("0.0")) {
                    return;
                }
                if (s.toString().contains(".")) {
                    // Allows at most two digits after the point. For example "1.234" has
                    // indexOf(".") = 1 and a length of 5, so 5 - 1 - 1 = 3 > 2 and the text is cut
                    // to "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtActInputPriceSell.setText(s);
                        mEtActInputPriceSell.setSelection(s.length());
                    }
                }
                // A price typed as just "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtActInputPriceSell.setText(s);
                    mEtActInputPriceSell.setSelection(2);
                }
                // A leading zero not followed by a point, such as "05", falls back to "0". The
                // return skips the recompute, which the nested call for "0" also skips.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtActInputPriceSell.setText(s.subSequence(0, 1));
                        mEtActInputPriceSell.setSelection(1);
                        return;
                    }
                }
                //计算总花费
                if (s.toString().length() > 0) {
                    // With no seconds entered, the total shows 0.00. Otherwise the total is price
                    // times seconds, for example 2.50 and 40 give 100.00.
                    if (mEtActInputTimeSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");
                    } else {
                        Money money = new Money(s.toString());
                        String price = String.valueOf(money.multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())));
                        mTvActAllPriceSell.setText(price);
                    }
                    // Logged-in users see their affordable seconds. Logged-out users see the "--"
                    // placeholder and a total of 0.00.
                    if (AppDataSharedPreferences.getLogin()) {
                        //可购买秒数
                        String balanceAccount = MainContext.getUser_2().getUser().getBalanceAccount();
                        Money money = new Money(balanceAccount);
                        String rate = MainContext.getVersion().getTradeFeeRatio();
                        // The fee ratio is a percent, so it is divided by 100. With a balance of
                        // 100.00 and a rate of 0.5, the fee is 100.00 × 0.005 = 0.50 and 99.50 is
                        // left to spend.
                        String fee = money.multiply(Double.parseDouble(rate) / 100.0).toString();
                        Money money1 = new Money(fee);
                        Money moneyAlipy = new Money(balanceAccount);
                        String price = moneyAlipy.subtract(money1).toString();
                        BigDecimal bigDecimal = new BigDecimal(price);
                        BigDecimal quotesPrice = new BigDecimal(s.toString());
                        // Texts such as "0.00" get past the partial zero check but are zero, so
                        // the return avoids dividing by zero.
                        if (quotesPrice.signum() == 0) {
                            return;
                        }
                        // Rounds down to whole seconds. With 99.50 to spend at 1.20, 99.50 / 1.20
                        // = 82.9…, shown as 82.
                        String delta = bigDecimal.divide(quotesPrice, 0, BigDecimal.ROUND_FLOOR).toString();
                        //与864000比较大小
                        Money money2 = new Money(delta);
                        Money money3 = new Money(864000.00);
                        // The figure shown is capped: a count below 864000 is shown as it is, and
                        // anything else shows 864000.
                        int deltaRet = money2.compareTo(money3);
                        if (deltaRet == -1) {
                            String money4 = "可购买" + delta + "秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            // Colours only the number. In "可购买82秒" the index of "买" is 2, so the
                            // span runs from 3 up to but not including the final "秒".
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        } else {
                            String money4 = "可购买" + "864000" + "秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        }
                    } else {
                        // Both branches show the same placeholder and zero total, whether or not
                        // seconds have been entered.
                        if (mEtActInputTimeSell.getText().toString().equals("")) {
                            mTvActAllPriceSell.setText("0.00");
                            String money4 = "可购买--秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        } else {
                            mTvActAllPriceSell.setText("0.00");
                            String money4 = "可购买--秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Returns when there is no point or when it is the first character, and only trims
                // text with more than two decimals. It removes a single character, the third
                // decimal.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        mEtActInputPriceSell.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field with "0", "0." or "0.0" replaces it with 0.01. That setText
                // fires the price watcher, which then refreshes the totals.
                if (!hasFocus) {    //失去焦点
                    String price = mEtActInputPriceSell.getText().toString().trim();
                    if (price.equals("0") || price.equals("0.") || price.equals("0.0")) {
                        mEtActInputPriceSell.setText("0.01");
                    }
                }
            }
        });
        mEtActInputTimeSell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Applies the same two-decimal, lone-point and leading-zero cleanup to the seconds
            // field as the price watcher does.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtActInputTimeSell.setText(s);
                        mEtActInputTimeSell.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtActInputTimeSell.setText(s);
                    mEtActInputTimeSell.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtActInputTimeSell.setText(s.subSequence(0, 1));
                        mEtActInputTimeSell.setSelection(1);
                        return;
                    }
                }
                //设置可购买
                if (s.toString().length() > 0) {
                    // Without a price there is nothing to multiply, so the total and the
                    // affordable seconds fall back to placeholders.
                    if (mEtActInputPriceSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");
                        String money4 = "可购买--秒";
                        SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                        String RMB = "买";
                        int RMBStart = money4.indexOf(RMB) + 1;
                        int RMBEnd = money4.length() - 1;
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ViewUtil.bindView(mTvActBuyCount, builder);
                    } else {
                        // The total is seconds times the price field. For example 40 seconds at
                        // 2.50 gives 100.00.
                        Money money = new Money(s.toString());
                        String price = String.valueOf(money.multiply(new BigDecimal(mEtActInputPriceSell.getText().toString())));
                        mTvActAllPriceSell.setText(price);
                        if (!AppDataSharedPreferences.getLogin()) {
                            String money4 = "可购买--秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        } else {
                            //可购买数量
                            String balanceAccount = MainContext.getUser_2().getUser().getBalanceAccount();
                            Money money2 = new Money(balanceAccount);
                            String rate = MainContext.getVersion().getTradeFeeRatio();
                            String fee = money2.multiply(Double.parseDouble(rate) / 100.0).toString();
                            Money money1 = new Money(fee);
                            Money moneyAlipy = new Money(balanceAccount);
                            String price1 = moneyAlipy.subtract(money1).toString();
                            BigDecimal bigDecimal = new BigDecimal(price1);
                            BigDecimal quotesPrice = new BigDecimal(mEtActInputPriceSell.getText().toString());
                            // A price field that reads as zero, such as "0.00", stops here before
                            // the division.
                            if (quotesPrice.signum() == 0) {
                                return;
                            }
                            String countTime = bigDecimal.divide(quotesPrice, 0, BigDecimal.ROUND_FLOOR).toString();
                            String money4 = "可购买" + countTime + "秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        }
                    }
                } else {
                    // The seconds field was cleared, so the total goes back to 0.00.
                    if (mEtActInputPriceSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");
                        String money4 = "可购买--秒";
                        SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                        String RMB = "买";
                        int RMBStart = money4.indexOf(RMB) + 1;
                        int RMBEnd = money4.length() - 1;
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ViewUtil.bindView(mTvActBuyCount, builder);
                    } else {
                        // Even with no seconds entered, a logged-in user still sees the seconds
                        // the current price allows.
                        mTvActAllPriceSell.setText("0.00");
                        if (!AppDataSharedPreferences.getLogin()) {
                            String money4 = "可购买--秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        } else {
                            //可购买数量
                            String balanceAccount = MainContext.getUser_2().getUser().getBalanceAccount();
                            Money money = new Money(balanceAccount);
                            String rate = MainContext.getVersion().getTradeFeeRatio();
                            String fee = money.multiply(Double.parseDouble(rate) / 100.0).toString();
                            Money money1 = new Money(fee);
                            Money moneyAlipy = new Money(balanceAccount);
                            String price1 = moneyAlipy.subtract(money1).toString();
                            BigDecimal bigDecimal = new BigDecimal(price1);
                            BigDecimal quotesPrice = new BigDecimal(mEtActInputPriceSell.getText().toString());
                            if (quotesPrice.signum() == 0) {
                                return;
                            }
                            String countTime = bigDecimal.divide(quotesPrice, 0, BigDecimal.ROUND_FLOOR).toString();
                            String money4 = "可购买" + countTime + "秒";
                            SpannableStringBuilder builder = new SpannableStringBuilder(money4);    //字体不同颜色
                            String RMB = "买";
                            int RMBStart = money4.indexOf(RMB) + 1;
                            int RMBEnd = money4.length() - 1;
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ViewUtil.bindView(mTvActBuyCount, builder);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping a holding row reloads the screen for that holding's item through onItemClick.
        mListActHoldVolSell.setOnItemClickListener(this);
        mListActHoldVolSell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the outer scroll view from taking the list's vertical drags, so the list
                // scrolls inside it. Returning false lets the list handle the touch as usual.
                mScroll.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Prepares the line chart for touch, drag and pinch zoom. It hides the description, the x axis
     * and both y axes, so only the line and its fill are drawn.
     */
    private void initLineData() {
        mLineChart.setDrawGridBackground(false);

        // no description text
        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        // force pinch zoom along both axis
        mLineChart.setPinchZoom(true);

        LimitLine ll3 = new LimitLine(10f, "Index 10");
        ll3.setLineWidth(4f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll3.setTextSize(10f);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setEnabled(false);


        // A limit line at y = 15 goes on the left axis after any earlier ones are removed. The
        // left axis itself is disabled below.
        LimitLine ll = new LimitLine(15f, "biaozhu");
        ll.setLineWidth(1f);
        ll.setTextSize(10f);
        ll.setLineColor(ContextCompat.getColor(getContext(), R.color.color_222222));

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        mLineChart.getAxisLeft().setEnabled(false);
    }

    /**
     * Fills the chart with count random points. Each y value lies in [3, 3 + range), so range 10
     * gives values from 3 up to just under 13.
     */
    private void setData(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) + 3;
            values.add(new Entry(i, val));
        }
        LineDataSet set1;
        // When the chart already has a data set, its values are swapped in place and the chart is
        // told to refresh. Otherwise a red, filled, smoothed data set is built.
        if (mLineChart.getData() != null &&
                ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setColor(Color.RED);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            set1.setDrawIcons(false);
            set1.setDrawFilled(true);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }


            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mLineChart.setData(data);
        }
    }

    /**
     * Sets every level cell to a grey "--" and records them in display order, sell one to three
     * and buy one to three. The level callbacks depend on this order.
     */
    private void initFiveData() {
        mTvActSellPriceSellOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellPriceSellOne, "--");
        mSellData.add(mTvActSellPriceSellOne);
        mTvActSellValSellOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellValSellOne, "--");
        mSellCountData.add(mTvActSellValSellOne);
        mTvActSellPriceSellTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellPriceSellTwo, "--");
        mSellData.add(mTvActSellPriceSellTwo);
        mTvActSellValSellTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellValSellTwo, "--");
        mSellCountData.add(mTvActSellValSellTwo);
        mTvActSellPriceSellThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellPriceSellThree, "--");
        mSellData.add(mTvActSellPriceSellThree);
        mTvActSellValSellThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellValSellThree, "--");
        mSellCountData.add(mTvActSellValSellThree);
        mTvActSellPriceBuyOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellPriceBuyOne, "--");
        mBuyData.add(mTvActSellPriceBuyOne);
        mTvActSellValBuyOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellValBuyOne, "--");
        mBuyCountData.add(mTvActSellValBuyOne);
        mTvActSellPriceBuyTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellPriceBuyTwo, "--");
        mBuyData.add(mTvActSellPriceBuyTwo);
        mTvActSellValBuyTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellValBuyTwo, "--");
        mBuyCountData.add(mTvActSellValBuyTwo);
        mTvActSellPriceBuyThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellPriceBuyThree, "--");
        mBuyData.add(mTvActSellPriceBuyThree);
        mTvActSellValBuyThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(mTvActSellValBuyThree, "--");
        mBuyCountData.add(mTvActSellValBuyThree);
    }

    /**
     * Shows text in the rising colour. setDownTv uses the falling colour and setTv uses neutral
     * grey.
     */
    private void setUpTv(TextView textView, String text) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
        ViewUtil.bindView(textView, text);
    }

    private void setDownTv(TextView textView, String text) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
        ViewUtil.bindView(textView, text);
    }

    private void setTv(TextView textView, String text) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(textView, text);
    }

    /**
     * Opens this screen for one item. The code travels under the "stockCode" extra, the same key
     * onInitParams reads back.
     */
    public static void showClass(Activity activity, String stockCode) {
        Intent intent = new Intent(activity, BuyTradingAct.class);
        intent.putExtra("stockCode", stockCode);
        activity.startActivity(intent);
    }


    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // A missing code becomes an empty string rather than null.
        this.stockCode = savedInstanceState.getString("stockCode", "");
    }

    /**
     * Each click first builds the detail page JSON for the web view, using the sale detail URL
     * with the navigation bar hidden. Only the summary area and chart clicks use it.
     */
    @OnClick({R.id.mLayoutThree, R.id.mLineChart, R.id.mTvActMineSellClick, R.id.mLayoutActSearchSell, R.id.mLayoutActClickStockSell,
            R.id.mLayoutActHoldStockSell, R.id.mTvActTimeAllSell, R.id.mTvActTimeFourSell, R.id.mTvActTimeThreeSell, R.id.mTvActTimeHalfSell,
            R.id.mLayoutActMineBuySell})
    public void onViewClicked(View view) {
        //详情实体
        DetailBean detaiBean = new DetailBean();
        DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
        // The detail id is set only once an item has loaded, so an earlier click sends detail JSON
        // without an id.
        if (searchBean != null) {
            parameterBean.setId(searchBean.getId());
        }
        parameterBean.setUrl(Config.serverWeb + "/dist/saleDetail.html");
        parameterBean.setIsHiddenNav("1");
        parameterBean.setTitle("");
        detaiBean.setParameter(parameterBean);
        String jsonDetail = new Gson().toJson(detaiBean);
        switch (view.getId()) {
            case R.id.mLayoutThree:
                ActivityWebView.showClass(this, jsonDetail, stockCode);
                break;
            case R.id.mLineChart:
                ActivityWebView.showClass(this, jsonDetail, stockCode);
                break;
            case R.id.mTvActTimeAllSell:
                String textAll = mTvActBuyCount.getText().toString();
                // Reads the count back out of the affordable text, taking everything between "买"
                // and the final character. For "可购买82秒" this gives "82", and the all button fills
                // in 82.
                String countTimeAll = textAll.substring(textAll.indexOf("买") + 1, textAll.length() - 1);
                // The "0" and "--" placeholders are not copied into the seconds field.
                if (!countTimeAll.equals("0") && !countTimeAll.equals("--"))
                    mEtActInputTimeSell.setText(countTimeAll);
                break;
            case R.id.mTvActTimeFourSell:
                String textFour = mTvActBuyCount.getText().toString();
                String countTimeFour = textFour.substring(textFour.indexOf("买") + 1, textFour.length() - 1);
                if (!countTimeFour.equals("0") && !countTimeFour.equals("--")) {
                    // The quarter button rounds down: 82 / 4 = 20.5 becomes 20. The third and half
                    // buttons do the same with 3 and 2.
                    String countFour = new BigDecimal(countTimeFour).divide(new BigDecimal(4), 0, BigDecimal.ROUND_FLOOR).toString();
                    mEtActInputTimeSell.setText(countFour);
                }
                break;
            case R.id.mTvActTimeThreeSell:
                String textTree = mTvActBuyCount.getText().toString();
                String countTimeThree = textTree.substring(textTree.indexOf("买") + 1, textTree.length() - 1);
                if (!countTimeThree.equals("0") && !countTimeThree.equals("--")) {
                    String countTree = new BigDecimal(countTimeThree).divide(new BigDecimal(3), 0, BigDecimal.ROUND_FLOOR).toString();
                    mEtActInputTimeSell.setText(countTree);
                }
                break;
            case R.id.mTvActTimeHalfSell:
                String textHalf = mTvActBuyCount.getText().toString();
                String countTimeHalf = textHalf.substring(textHalf.indexOf("买") + 1, textHalf.length() - 1);
                if (!countTimeHalf.equals("0") && !countTimeHalf.equals("--")) {
                    String countHalf = new BigDecimal(countTimeHalf).divide(new BigDecimal(2), 0, BigDecimal.ROUND_FLOOR).toString();
                    mEtActInputTimeSell.setText(countHalf);
                }
                break;
            case R.id.mLayoutActSearchSell:
                ActSearchStock.showClass(this, stockCode, true);
                // The search screen takes over and this screen closes, so a new pick opens a fresh
                // instance.
                finish();
                break;
            case R.id.mLayoutActClickStockSell:
                // Swaps the static data panel for the holdings panel. The case below swaps them
                // back.
                mLayoutActClickStockSell.setVisibility(View.GONE);
                mLayoutActHoldStockSell.setVisibility(View.VISIBLE);
                mLayoutActStaicDataSell.setVisibility(View.GONE);
                mLayoutActHoldDataSell.setVisibility(View.VISIBLE);
                break;
            case R.id.mLayoutActHoldStockSell:

                mLayoutActHoldDataSell.setVisibility(View.GONE);
                mLayoutActStaicDataSell.setVisibility(View.VISIBLE);
                mLayoutActClickStockSell.setVisibility(View.VISIBLE);
                mLayoutActHoldStockSell.setVisibility(View.GONE);

                break;
            case R.id.mTvActMineSellClick:
                // The checks run in this order: an item is loaded, a price is entered, the seconds
                // are not exactly "0", and the seconds are not empty. The input watcher reduces
                // texts like "00" to "0", so the exact match is enough.
                if (DataValidation.isEmpty(searchBean)) {
                    showToast("未获取到标的数据");
                    return;
                }
                if (DataValidation.isEmpty(mEtActInputPriceSell.getText().toString())) {
                    showToast("请输转让入价格");
                    return;
                }
                if (mEtActInputTimeSell.getText().toString().equals("0")) {
                    showToast("输入的秒数不能为0");
                    return;
                }

                if (DataValidation.isEmpty(mEtActInputTimeSell.getText().toString())) {
                    showToast("请输入转让秒数");
                    return;
                }

                Money money=new Money(mEtActInputPriceSell.getText().toString());
                //买入价格是否大于限制价格
                if (!DataValidation.isEmpty(cell) && money.compareTo(new Money(cell))==1) {
                    new DialogImpl().showDialogSingleBtn(getContext(), "提示", "购买价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            mEtActInputPriceSell.setText(cell);
                        }
                    }).show();
                    //买入价格是否低于限制价格
                } else if (!DataValidation.isEmpty(floor) &&  money.compareTo(new Money(floor))==-1){
                    new DialogImpl().showDialogSingleBtn(getContext(), "提示", "购买价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            mEtActInputPriceSell.setText(floor);
                        }
                    }).show();
                } else {
                    // Any order sheet or password dialog still showing is closed before a new
                    // sheet is created.
                    if (pop != null) {
                        pop.dismiss();
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    //余额是否够支付总价加手续费
                    String moneyBalance2 = MainContext.getUser_2().getUser().getBalanceAccount();
                    // Need = price * seconds + fee. With 1.20 * 50 = 60.00 and rate 0.5 the fee is
                    // 0.30, so the balance must be at least 60.30. Pop(1) confirms the purchase;
                    // Pop(0) offers a recharge. The comparison is done in BigDecimal.
                    String price = String.valueOf(new BigDecimal(mEtActInputPriceSell.getText().toString()).multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())));
                    // The balance is compared as BigDecimal. Price and seconds are parsed straight
                    // from the fields, which the checks above have shown are not empty.
                    BigDecimal zongjiaqian_zonge = new BigDecimal(moneyBalance2);
                    String jiaoyiMoney = new Money(price).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100.0).toString();
                    if (zongjiaqian_zonge.compareTo(new BigDecimal(new Money(price).add(new Money(jiaoyiMoney)).toString())) >= 0) {
                        pop = new Pop(1);
                    } else {
                        pop = new Pop(0);
                    }
                    pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.mLayoutActMineBuySell:
                if (DataValidation.isEmpty(searchBean)) {
                    return;
                }
                // isClick is false while the loaded item's held balance is empty or "0", so this
                // button does nothing until some seconds are held.
                if (isClick) {
                    // Opens the sell screen for the same item and closes this one.
                    SellTradingAct.showClass(this, stockCode);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(BuyTradingContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(DataResult result, int code) {
        if (result != null) {
            // A code of 0 means a balances result: the shared user record gets the freeze, balance
            // and total amounts, and then the holdings are requested. Any other code is treated as
            // the holdings list.
            if (code == 0) {
                //给首页赋值
                UserInfoBean userInfoBean = MainContext.getUser_2();
                UserInfoBean.UserBean user = userInfoBean.getUser();
                user.setFreezeAccount(result.data.getString("freezeAccount"));
                user.setBalanceAccount(result.data.getString("balanceAccount"));
                user.setTotalAccount(result.data.getString("totalAccountV1"));
                userInfoBean.setUser(user);
                MainContext.setUser(userInfoBean);
                // Holdings arrive back in this method with a non-zero code, which continues the
                // chain.
                mPresenter.loadInfo(0, 2000);
            } else {
                // Copies each row's fields into a PositionsBean in list order. Rows without a
                // field get whatever the DataItem getters return for a missing key.
                List<PositionsBean> list = new ArrayList<>();
                DataItemArray dataItemArray = result.data.getDataItemArray("list");
                if (dataItemArray != null && dataItemArray.size() > 0) {
                    for (int i = 0; i < dataItemArray.size(); i++) {
                        DataItem dataItem = dataItemArray.getItem(i);
                        PositionsBean positionsBean = new PositionsBean();
                        positionsBean.setId(dataItem.getString("id"));
                        positionsBean.setStockId(dataItem.getString("stockId"));
                        positionsBean.setStockName(dataItem.getString("stockName"));
                        positionsBean.setStockAvatar(dataItem.getString("stockAvatar"));
                        positionsBean.setAvailable(dataItem.getInt("available"));
                        positionsBean.setVolume(dataItem.getInt("volume"));
                        positionsBean.setCost(dataItem.getString("cost"));
                        positionsBean.setPrice(dataItem.getString("price"));
                        positionsBean.setCreateTime(dataItem.getLong("createTime"));
                        positionsBean.setRise(dataItem.getInt("rise"));
                        positionsBean.setPercent(dataItem.getString("percent"));
                        positionsBean.setDelta(dataItem.getString("delta"));
                        positionsBean.setMeet(dataItem.getBool("meet"));
                        positionsBean.setMeetReason(dataItem.getString("meetReason"));
                        positionsBean.setMeetTtl(dataItem.getInt("meetTtl"));
                        positionsBean.setStockCode(dataItem.getString("stockCode"));
                        positionsBean.setStockPercent(dataItem.getString("stockPercent"));
                        positionsBean.setStockRise(dataItem.getInt("stockRise"));
                        positionsBean.setStage(dataItem.getInt("stage"));
                        list.add(positionsBean);
                    }
                    // A new adapter replaces the list only when rows arrived. An empty result
                    // leaves the earlier list on screen.
                    mAdapter = new ActBuyAdapter(getContext());
                    mListActHoldVolSell.setAdapter(mAdapter);
                    mAdapter.addAll(list);
                }
                // The item search always follows the holdings step, whether or not any holdings
                // came back, and its results arrive in loadSearchSuccess.
                mPresenter.loadBuySerach(stockCode);
            }


        }
    }

    @Override
    public void loadingError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadSearchSuccess(List<SearchBean> result) {
        if (result != null && result.size() > 0) {
            // Only the first match is used, and its id drives every later load for this screen.
            searchBean = result.get(0);
            mPresenter.loadPriceLimit(searchBean.getId());
            ViewUtil.bindHImageView(mIvActPhotoSell, searchBean.getAvatar(), 8);
            ViewUtil.bindView(mTvActNameSell, searchBean.getName());
            ViewUtil.bindView(mTvActCodeSell, searchBean.getCode());
            // Rise values 1 and 2 show in the rising colour with a "+" prefix. Every other value
            // shows in the falling colour with "-".
            if (searchBean.getRise() == 2 || searchBean.getRise() == 1) {
                mTvActPriceSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
                ViewUtil.bindView(mTvActPriceSell, searchBean.getPrice());
                mTvActPriceChargeSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
                ViewUtil.bindView(mTvActPriceChargeSell, "+" + searchBean.getDelta());
                mTvActChargeSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
                ViewUtil.bindView(mTvActChargeSell, "+" + searchBean.getPercent() + "%");
            } else {
                mTvActPriceSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvActPriceSell, searchBean.getPrice());
                mTvActPriceChargeSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvActPriceChargeSell, "-" + searchBean.getDelta());
                mTvActChargeSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvActChargeSell, "-" + searchBean.getPercent() + "%");
            }
            // Setting the price fires the price watcher, which refreshes the total and the
            // affordable seconds for this price.
            mEtActInputPriceSell.setText(searchBean.getPrice());
            mEtActInputPriceSell.setSelection(mEtActInputPriceSell.getText().toString().trim().length());
            searchBeanBalance = searchBean.getBalance();
            String tv = "已持有" + searchBean.getBalance() + "秒";
            SpannableStringBuilder builder = new SpannableStringBuilder(tv);    //字体不同颜色
            String tele = "有";
            // Colours only the held count. In "已持有30秒" the span starts after "有" and ends before
            // the final "秒".
            int teleStart = tv.indexOf(tele) + 1;
            int teleEnd = tv.length() - 1;
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), teleStart, teleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTVActHoldValSell.setText(builder);
            //可购买数量
            String balanceAccount = MainContext.getUser_2().getUser().getBalanceAccount();
            // Affordable seconds are (balance − balance × rate / 100) / current price, rounded
            // down. With 100.00, a rate of 0.5 and a price of 1.20 that is 82.
            Money money = new Money(balanceAccount);
            String rate = MainContext.getVersion().getTradeFeeRatio();
            String fee = money.multiply(Double.parseDouble(rate) / 100.0).toString();
            Money money1 = new Money(fee);
            Money moneyAlipy = new Money(balanceAccount);
            String price1 = moneyAlipy.subtract(money1).toString();
            BigDecimal bigDecimal = new BigDecimal(price1);
            BigDecimal quotesPrice = new BigDecimal(searchBean.getPrice());
            String money4 = "可购买" + bigDecimal.divide(quotesPrice, 0, BigDecimal.ROUND_FLOOR) + "秒";
            SpannableStringBuilder builder1 = new SpannableStringBuilder(money4);    //字体不同颜色
            String RMB = "买";
            int RMBStart = money4.indexOf(RMB) + 1;
            int RMBEnd = money4.length() - 1;
            builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewUtil.bindView(mTvActBuyCount, builder1);
            mStockStatus.setVisibility(View.VISIBLE);
            // The sell shortcut is greyed out and disabled while nothing is held, and enabled in
            // the rising colour otherwise.
            if (DataValidation.isEmpty(searchBean.getBalance()) || searchBean.getBalance().equals("0")) {
                mTvActMineBuySell.setBackgroundResource(R.drawable.buy_normal_submit);
                mTvActMineBuySell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                isClick = false;
            } else {
                mTvActMineBuySell.setBackgroundResource(R.drawable.buy_sell_submit);
                mTvActMineBuySell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
                isClick = true;
            }
            // Type "2", "1" or "0" picks the status icon. Any other type leaves the icon as it
            // was.
            if (searchBean.getType().equals("2")) {
                ViewUtil.bindView(mStockStatus, R.drawable.ic_sd);
            } else if (searchBean.getType().equals("1")) {
                ViewUtil.bindView(mStockStatus, R.drawable.ic_zz);
            } else if (searchBean.getType().equals("0")) {
                ViewUtil.bindView(mStockStatus, R.drawable.ic_cg);
            }
            // Set when the user left for a recharge. After the return, this search result reopens
            // the order sheet through getDia, and the flag is cleared so it happens only once.
            if (isRechge) {
                getDia();
                isRechge = false;
            }
        } else {
            // No match puts the screen back to its blank state. The return skips the line and
            // level loads.
            initView();
            return;
        }
        // Builds today's midnight from the date string and the " 00:00:00" pattern, then divides
        // by 1000 to get a timestamp in seconds for the line request.
        String date = DateUtils.getNowDate() + " 00:00:00";
        try {
            long times = (DateUtils.dateToTimestamp(date, "yyyy-MM-dd HH:mm:ss") / 1000);
            mPresenter.loadLineInfo(times, searchBean.getId(), "day");           //分时线
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadingBuyFiveSuccess(List<BuySellFiveBean> result) {
        // Every buy level is reset to a grey "--" first, so levels missing from the result do not
        // keep old values.
        for (int i = 0; i < mBuyCountData.size(); i++) {
            setTv(mBuyData.get(i), "--");
            setTv(mBuyCountData.get(i), "--");
        }
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                BuySellFiveBean buySellFiveBean = result.get(i);
                int rise = buySellFiveBean.getRise();
                // Orders are 1-based: order 1 goes to index 0, the first level row.
                int order = buySellFiveBean.getOrder() - 1;
                // Only the first three orders fit the three rows, and higher orders are ignored.
                if (order <= 2) {
                    // Rise 2 shows the price in the rising colour, 1 in neutral grey, and any
                    // other value in the falling colour. The volume is always grey.
                    if (rise == 2) {
                        setUpTv(mBuyData.get(order), buySellFiveBean.getPrice());
                        setTv(mBuyCountData.get(order), String.valueOf(buySellFiveBean.getVolume()));
                    } else if (rise == 1) {
                        setTv(mBuyData.get(order), buySellFiveBean.getPrice());
                        setTv(mBuyCountData.get(order), String.valueOf(buySellFiveBean.getVolume()));
                    } else {
                        setDownTv(mBuyData.get(order), buySellFiveBean.getPrice());
                        setTv(mBuyCountData.get(order), String.valueOf(buySellFiveBean.getVolume()));
                    }
                }

            }
        }
    }

    @Override
    public void loadingSellFiveSuccess(List<BuySellFiveBean> result) {
        // Mirrors the buy side for the sell rows: reset to "--", then fill orders 1 to 3 by
        // getOrder() − 1.
        for (int i = 0; i < mSellCountData.size(); i++) {
            setTv(mSellData.get(i), "--");
            setTv(mSellCountData.get(i), "--");
        }
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                BuySellFiveBean buySellFiveBean = result.get(i);
                int rise = buySellFiveBean.getRise();
                int order = buySellFiveBean.getOrder() - 1;
                if (order <= 2) {
                    if (rise == 2) {
                        setUpTv(mSellData.get(order), buySellFiveBean.getPrice());
                        setTv(mSellCountData.get(order), String.valueOf(buySellFiveBean.getVolume()));
                    } else if (rise == 1) {
                        setTv(mSellData.get(order), buySellFiveBean.getPrice());
                        setTv(mSellCountData.get(order), String.valueOf(buySellFiveBean.getVolume()));
                    } else {
                        setDownTv(mSellData.get(order), buySellFiveBean.getPrice());
                        setTv(mSellCountData.get(order), String.valueOf(buySellFiveBean.getVolume()));
                    }
                }
            }
        }
    }

    @Override
    public void loadingBuySuccess(DataResult result) {
        showToast("下单成功");
        // After an order, the finance info is reloaded, which goes on to the holdings and the
        // stock, so the balances and the held count update.
        if (AppDataSharedPreferences.getLogin() && mPresenter != null) {
            mPresenter.loadFinaciaInfo();
        }

    }

    @Override
    public void loadFinancialSuccess(DataResult result) {
        // Writes the three balance amounts into the shared user record. It requests nothing
        // further.
        DataItem dataItem = result.data;
        UserInfoBean.UserBean user = MainContext.getUser_2().getUser();
        user.setFreezeAccount(dataItem.getString("freezeAccount"));
        user.setBalanceAccount(dataItem.getString("balanceAccount"));
        user.setTotalAccount(dataItem.getString("totalAccountV1"));
        MainContext.getUser_2().setUser(user);
    }

    @Override
    public void loadSearchSellSuccess(List<SellSearchBean> result) {

    }

    @Override
    public void loadSellSuccess(DataResult result) {

    }

    @Override
    public void loadingPriceLimit(DataResult result) {
        if (result != null) {
            // The server field is "ceil", kept in cell. Both limits are checked by the buy button
            // and getDia.
            cell = result.data.getString("ceil");
            floor = result.data.getString("floor");
            String money = "最低" + floor + "元";
            SpannableStringBuilder builder = new SpannableStringBuilder(money);    //字体不同颜色
            String RMB = "低";
            // Colours only the amount. In "最低1.00元" the span starts after "低" at index 2 and ends
            // before the final "元". The highest label works the same way.
            int RMBStart = money.indexOf(RMB) + 1;
            int RMBEnd = money.length() - 1;
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_2ec491)), RMBStart, RMBEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvActLowestPriceSell.setText(builder);
            String money1 = "最高" + cell + "元";
            SpannableStringBuilder builder1 = new SpannableStringBuilder(money1);    //字体不同颜色
            String RMB1 = "高";
            int RMBStart1 = money1.indexOf(RMB1) + 1;
            int RMBEnd1 = money1.length() - 1;
            builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), RMBStart1, RMBEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvActHighestPriceSell.setText(builder1);
        } else {
            // With no result the limit labels show "--", and cell and floor keep any earlier
            // values.
            mTvActLowestPriceSell.setText("最低--元");
            mTvActHighestPriceSell.setText("最高--元");
        }

    }

    @Override
    public void loadingBuyFiveError() {
        // A failed level load blanks all three rows and asks the user to reload.
        for (int i = 0; i < mBuyCountData.size(); i++) {
            setTv(mBuyData.get(i), "--");
            setTv(mBuyCountData.get(i), "--");
        }
        showToast("三档信息加载失败，请重新加载");
    }

    @Override
    public void loadingSellFiveError() {
        for (int i = 0; i < mSellCountData.size(); i++) {
            setTv(mSellData.get(i), "--");
            setTv(mSellCountData.get(i), "--");
        }
        showToast("三档信息加载失败，请重新加载");
    }

    @Override
    public void loadLineSuccess(List<LineBean> list) {
        // Draws one point per line entry. An empty or missing list hides the chart.
        if (list != null && list.size() > 0) {
            ArrayList<Entry> mJsEs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LineBean mLineBean = list.get(i);
                // The entry time is parsed as a float and used as the x value.
                float x = Float.parseFloat(mLineBean.getTime());
                //均价
                String num = new Money(mLineBean.getClose()).add(new Money(mLineBean.getHigh())).
                        add(new Money(mLineBean.getLow())).
                        add(new Money(mLineBean.getOpen())).toString();
                Log.e("算法2", num);
                // The y value is the mean of close, high, low and open. For example 1.00, 1.20,
                // 0.90 and 1.10 sum to 4.20, and 4.20 / 4 gives 1.05.
                float y = Float.parseFloat(new Money(num).divide(4.00).toString());
                Log.e("算法Y", num);
                mJsEs.add(new Entry(x, y));
            }
            LineDataSet set1;
            // An existing data set has its values replaced in place. Otherwise one is built with
            // the same style as setData.
            if (mLineChart.getData() != null &&
                    ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
                set1 = (LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0);
                set1.setValues(mJsEs);
                ((LineData) mLineChart.getData()).notifyDataChanged();
                mLineChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(mJsEs, "");
                set1.setColor(Color.RED);
                set1.setDrawCircleHole(false);
                set1.setDrawCircles(false);
                set1.setDrawIcons(false);
                set1.setDrawFilled(true);
                set1.setDrawValues(false);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                // set color of filled area
                if (Utils.getSDKInt() >= 18) {
                    // drawables only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                // set data
                mLineChart.setData(data);
            }
            // The line is animated along x over 2500 ms, and then the chart is made visible.
            mLineChart.animateX(2500);
            mLineChart.getLegend().setForm(Legend.LegendForm.LINE);
            mLineChart.setVisibility(View.VISIBLE);
        } else {
            mLineChart.setVisibility(View.GONE);
        }

        // Loads the sell levels and then the buy levels. This call runs for empty lists too, but
        // not after loadLineError.
        mPresenter.loadSellFive(searchBean.getId());
        mPresenter.loadBuyFive(searchBean.getId());
    }

    @Override
    public void loadLineError(String msg) {
        showToast(msg);
        // The chart is hidden, and the level rows stay as they were.
        mLineChart.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switches the screen to the picked holding. It blanks the views and then reloads from the
        // balances step, so the search uses the new code.
        stockCode = mAdapter.getItem(position).getStockCode();
        initView();
        mPresenter.loadFinaciaInfo();
    }

    private void upPayDialog() {
        // Dims the window behind the password dialog to 0.4.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);
        ImageView close = view.findViewById(R.id.mIvClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Summarises the order: item name, seconds and total. The total is seconds times price,
        // for example 40 × 2.50 = 100.00.
        ViewUtil.bindView((TextView) view.findViewById(R.id.mTvTypeName), "购买" + searchBean.getName() + " ");
        ViewUtil.bindView((TextView) view.findViewById(R.id.mTvCount), mEtActInputTimeSell.getText().toString());
        Money price = new Money(mEtActInputTimeSell.getText().toString());
        ViewUtil.bindView((TextView) view.findViewById(R.id.mTvPrice), price.multiply(new BigDecimal(mEtActInputPriceSell.getText().toString())).toString());
        GridPasswordView pswView = view.findViewById(R.id.mPassWordGrid);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                mPresenter.loadBuyInfo(mEtActInputPriceSell.getText().toString(), mEtActInputTimeSell.getText().toString(), searchBean.getId(), psw);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
        // The order sheet that opened this dialog is closed here too.
        if (pop != null) {
            pop.dismiss();
        }
    }

    /**
     * Set in loadSearchSuccess from the held balance. It decides whether the sell shortcut opens
     * the sell screen.
     */
    private boolean isClick = true;

    /**
     * A bottom sheet that confirms an order. Code 1 means the balance covers total plus fee and
     * the sheet offers to pay; code 0 means it does not and the sheet offers a recharge.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        /**
         * Fills the sheet from the current fields and searchBean. Focus together with outside
         * touch lets a tap outside close it, and the empty background drawable is needed for that
         * tap to work.
         */
        public Pop(int code) {
            //使其聚集
            setBackgroundDrawable(new ColorDrawable());
            //设置可以获取集点
            setFocusable(true);
            //设置点击外边消失
            setOutsideTouchable(true);
            // 设置弹窗的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            //设置弹窗的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹窗进入和消失动画
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Dims the activity to 0.3 while the sheet is shown. dismiss() restores it to 1.0.
            backgroundAlpha(0.3f);

            //加载弹窗布局文件
            popView = LayoutInflater.from(mContext).inflate(R.layout.act_dialog_order_sumit, null);
            this.setContentView(popView);

            mDialogTitle = popView.findViewById(R.id.mDialogTitle);
            mDialogCancle = popView.findViewById(R.id.mDialogCancle);
            mDialogCancle.setOnClickListener(this);

            mDialogName = popView.findViewById(R.id.mDialogName);
            mDialogCode = popView.findViewById(R.id.mDialogCode);
            mDialogPrice = popView.findViewById(R.id.mDialogPrice);
            mDialogTime = popView.findViewById(R.id.mDialogTime);
            mDialogAllPrice = popView.findViewById(R.id.mDialogAllPrice);
            mDialogForPrice = popView.findViewById(R.id.mDialogForPrice);
            mTvDialogHint = popView.findViewById(R.id.mTvDialogHint);
            mDialogGJHint = popView.findViewById(R.id.mDialogGJHint);
            mDialogGJHint.setOnClickListener(this);
            mLayoutHint = popView.findViewById(R.id.mLayoutHint);
            mDialogGJZF = popView.findViewById(R.id.mDialogGJZF);
            mDialogGJZF.setOnClickListener(this);
            mDialogSubmit = popView.findViewById(R.id.mDialogSubmit);
            mDialogSubmit.setOnClickListener(this);
            mIvOrderSubmit = popView.findViewById(R.id.mIvOrderSubmit);
            // Type "2" and "1" get their own icons, and every other type gets the remaining icon.
            if (searchBean.getType().equals("2")) {
                ViewUtil.bindView(mIvOrderSubmit, R.drawable.ic_sd);
            } else if (searchBean.getType().equals("1")) {
                ViewUtil.bindView(mIvOrderSubmit, R.drawable.ic_zz);
            } else {
                ViewUtil.bindView(mIvOrderSubmit, R.drawable.ic_cg);
            }

            ViewUtil.bindView(mDialogTitle, "购买订单确认");
            // Without version info or trade tips, a fixed trading hours hint is shown.
            if (DataValidation.isEmpty(MainContext.getVersion())) {
                ViewUtil.bindView(mTvDialogHint, "北京时间09:30--22:30(不包含周末及法定节假日)");
            } else {
                VersionInfo versionInfo = MainContext.getVersion();
                if (DataValidation.isEmpty(versionInfo.getTradeTips())) {
                    ViewUtil.bindView(mTvDialogHint, "北京时间09:30--22:30(不包含周末及法定节假日)");
                } else {
                    // Shows the part after the first full-width colon. Text without that colon
                    // is shown whole.
                    String hint[] = versionInfo.getTradeTips().split("：");
                    ViewUtil.bindView(mTvDialogHint, hint.length > 1 ? hint[1] : versionInfo.getTradeTips());
                }

            }
            if (searchBean != null) {
                ViewUtil.bindView(mDialogName, searchBean.getName());
                ViewUtil.bindView(mDialogCode, searchBean.getCode());
                if (DataValidation.isEmpty(mEtActInputPriceSell.getText().toString())) {
                    ViewUtil.bindView(mDialogPrice, "元/秒");
                } else {
                    ViewUtil.bindView(mDialogPrice, mEtActInputPriceSell.getText().toString() + "元/秒");
                }
                if (!DataValidation.isEmpty(mEtActInputTimeSell)) {
                    ViewUtil.bindView(mDialogTime, mEtActInputTimeSell.getText().toString() + "秒");
                } else {
                    ViewUtil.bindView(mDialogTime, "秒");
                }
                ViewUtil.bindView(mDialogAllPrice, mTvActAllPriceSell.getText().toString());
                // The fee line is price × seconds × rate / 100. For example 100.00 at a rate of
                // 0.5 gives 0.50, shown inside "(含交易手续费…元)".
                String price = String.valueOf(new BigDecimal(mEtActInputPriceSell.getText().toString()).multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())));
                Money money = new Money(price).multiply(new BigDecimal(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100.0));
                ViewUtil.bindView(mDialogForPrice, "(含交易手续费" + money.getAmount() + "元)");
            } else {
                ViewUtil.bindView(mDialogName, "");
                ViewUtil.bindView(mDialogCode, "");
                ViewUtil.bindView(mDialogPrice, "元/秒");
                ViewUtil.bindView(mDialogTime, "秒");
                ViewUtil.bindView(mDialogAllPrice, mTvActAllPriceSell.getText().toString());
                ViewUtil.bindView(mDialogForPrice, "(含交易手续费元)");

            }

            mLayoutHint.setVisibility(View.VISIBLE);

            mDialogAllPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
            mDialogSubmit.setBackgroundResource(R.drawable.shape_act_buy);
            // Stage 2 hides the fee line and stage 4 shows it. Other stages keep the layout's
            // default.
            if (searchBean.getStage() == 2) {
                mDialogForPrice.setVisibility(View.GONE);
            } else if (searchBean.getStage() == 4) {
                mDialogForPrice.setVisibility(View.VISIBLE);
            }
            // The submit text follows the sheet code: a recharge prompt for 0 and a purchase
            // confirmation otherwise.
            if (code == 0) {
                mDialogSubmit.setText("余额不足,立即充值");
            } else {
                mDialogSubmit.setText("确认购买");
            }
            mDialogSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (code == 0) {
                        // The recharge amount is the total plus the fee minus the balance. A
                        // total of 60.00 with a fee of 0.30 and a balance of 45.50 asks for 14.80.
                        String price = String.valueOf(new BigDecimal(mEtActInputPriceSell.getText().toString()).multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())));
                        String moneyBalance2 = MainContext.getUser_2().getUser().getBalanceAccount();
                        Money money = new Money(price).add(new Money(new Money(price).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100.0).toString()));
                        Money money1 = new Money(moneyBalance2);
                        String num = money.subtract(money1).toString();
                        Money moneyCharge = new Money(num);
                        String price1 = moneyCharge.multiply(new BigDecimal(1), 4).toString();
                        // Opens the recharge screen with the shortfall. The flag set next makes
                        // the next search result reopen the order sheet through getDia.
                        RechargeActivity.showClass(BuyTradingAct.this, 6, price1);
                        isRechge = true;
                    } else {
                        // Confirming opens the password dialog, and the order is only sent from
                        // there.
                        upPayDialog();
                    }
                    // The sheet closes in both cases, which also restores the window alpha.
                    dismiss();
                }
            });
        }

        @Override
        public void dismiss() {
            // The alpha is restored after every dismissal: cancel, outside tap, submit or a new
            // sheet replacing this one.
            super.dismiss();
            backgroundAlpha(1.0f);
        }

        public void backgroundAlpha(float f) {
            // Sets the alpha of the whole activity window. Lower values dim the content behind the
            // sheet.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = f;
            getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", MainContext.getUser_2().getUser().getId());
            map.put("date", DateUtils.getNowTime());
            switch (v.getId()) {
                // Cancel only closes the sheet. The two notice links open their notice screens and
                // then close it.
                case R.id.mDialogCancle:
                    dismiss();
                    break;
                case R.id.mDialogGJHint:
                    RiskAlertActivity.showClass(BuyTradingAct.this);
                    dismiss();
                    break;
                case R.id.mDialogGJZF:
                    UserPersonAlert.showClass(BuyTradingAct.this);
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These view references are filled by each new Pop, so they always point at the sheet built
     * last.
     */
    TextView mDialogTitle;
    ImageView mDialogCancle;
    TextView mDialogName;
    TextView mDialogCode;
    TextView mDialogPrice;
    TextView mDialogTime;
    TextView mDialogAllPrice;
    TextView mDialogForPrice;
    TextView mTvDialogHint;
    TextView mDialogGJHint;
    LinearLayout mLayoutHint;
    TextView mDialogGJZF;
    TextView mDialogSubmit;
    ImageView mIvOrderSubmit;

    /**
     * Set when the user leaves for a recharge, and cleared by loadSearchSuccess once getDia has
     * run.
     */
    private boolean isRechge = false;

    View popView;

    /**
     * Reopens the order sheet after a recharge. It repeats the buy button's checks for the item,
     * the price and the seconds, then the ceiling and floor checks, then the balance against total
     * plus fee, and shows a confirm sheet or another recharge sheet.
     */
    private void getDia() {
        if (DataValidation.isEmpty(searchBean)) {
            showToast("未获取到标的数据");
            return;
        }
        if (DataValidation.isEmpty(mEtActInputPriceSell.getText().toString())) {
            showToast("请输转让入价格");
            return;
        }

        if (DataValidation.isEmpty(mEtActInputTimeSell.getText().toString())) {
            showToast("请输入转让秒数");
            return;
        }

        Money money=new Money(mEtActInputPriceSell.getText().toString());
        //买入价格是否大于限制价格
        if (!DataValidation.isEmpty(cell) && money.compareTo(new Money(cell))==1) {
            new DialogImpl().showDialogSingleBtn(getContext(), "提示", "购买价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                @Override
                public void onClick(int which) {
                    mEtActInputPriceSell.setText(cell);
                }
            }).show();
            //买入价格是否低于限制价格
        } else if (!DataValidation.isEmpty(floor) &&  money.compareTo(new Money(floor))==-1){
            new DialogImpl().showDialogSingleBtn(getContext(), "提示", "购买价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                @Override
                public void onClick(int which) {
                    mEtActInputPriceSell.setText(floor);
                }
            }).show();
        } else {
            if (pop != null) {
                pop.dismiss();
            }

            //余额是否够支付总价加手续费
            String moneyBalance2 = MainContext.getUser_2().getUser().getBalanceAccount();
            String price = String.valueOf(new BigDecimal(mEtActInputPriceSell.getText().toString()).multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())));
            BigDecimal zongjiaqian_zonge = new BigDecimal(moneyBalance2);
            String jiaoyiMoney = new Money(price).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100.0).toString();
            // The same test as the buy button. With a total of 100.00 and a fee of 0.50, a balance
            // of 100.50 or more gets the confirm sheet.
            if (zongjiaqian_zonge.compareTo(new BigDecimal(new Money(price).add(new Money(jiaoyiMoney)).toString())) >= 0) {
                pop = new Pop(1);
            } else {
                pop = new Pop(0);
            }
            pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }

    }

}
