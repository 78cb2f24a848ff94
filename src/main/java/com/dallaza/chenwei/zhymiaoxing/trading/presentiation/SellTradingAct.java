/*
 * Drives a screen for putting a held item up for transfer: it shows the chosen target's price,
 * three levels of buy and sell quotes, a day line chart and the user's holdings, then collects a
 * price and a number of seconds and submits the sale. Data arrives through BuyTradingContract.View
 * callbacks that each start the next request: loadingSuccess leads to loadSellSearch,
 * loadSearchSellSuccess leads to loadPriceLimit and loadLineInfo, and loadLineSuccess leads to
 * loadSellFive and loadBuyFive. The fields searchBean, cell, floor and searchBeanBalance are
 * filled along that chain and are read later by the input watchers, the shortcut buttons and the
 * submit checks. Submitting runs the click checks first, then the Pop confirmation sheet, then the
 * login, certification and pay-password gates, and finally upPayDialog, whose full password sends
 * loadSellInfo.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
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
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:转卖
 */
public class SellTradingAct extends BaseParamActivity implements BuyTradingContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.mTvActMineBuySell)
    TextView mTvActMineBuySell;
    @BindView(R.id.mLayoutActMineBuySell)
    LinearLayout mLayoutActMineBuySell;
    @BindView(R.id.mTvActMineSellClick)
    LinearLayout mTvActMineSellClick;
    @BindView(R.id.mStockStatus)
    ImageView mStockStatus;
    @BindView(R.id.mLayoutActHoldStockSell)
    RelativeLayout mLayoutActHoldStockSell;
    @BindView(R.id.mLayoutActClickStockSell)
    LinearLayout mLayoutActClickStockSell;
    @BindView(R.id.mLayoutActClickHoldSell)
    LinearLayout mLayoutActClickHoldSell;
    @BindView(R.id.mLayoutActStaicDataSell)
    LinearLayout mLayoutActStaicDataSell;
    @BindView(R.id.mLayoutActHoldDataSell)
    LinearLayout mLayoutActHoldDataSell;
    @BindView(R.id.mListActHoldVolSell)
    ListView mListActHoldVolSell;
    @BindView(R.id.mTvActHideListSell)
    TextView mTvActHideListSell;
    @BindView(R.id.mIvActPhotoSell)
    ImageView mIvActPhotoSell;
    @BindView(R.id.mTvActNameSell)
    TextView mTvActNameSell;
    @BindView(R.id.mTvActCodeSell)
    TextView mTvActCodeSell;
    @BindView(R.id.mTvActPriceSell)
    TextView mTvActPriceSell;
    @BindView(R.id.mTvActPriceChargeSell)
    TextView mTvActPriceChargeSell;
    @BindView(R.id.mTvActChargeSell)
    TextView mTvActChargeSell;
    @BindView(R.id.mLayoutActSearchSell)
    LinearLayout mLayoutActSearchSell;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.mLayoutThree)
    LinearLayout mLayoutThree;
    @BindView(R.id.mTvActSellPriceSellThree)
    TextView mTvActSellPriceSellThree;
    @BindView(R.id.mTvActSellValSellThree)
    TextView mTvActSellValSellThree;
    @BindView(R.id.mTvActSellPriceSellTwo)
    TextView mTvActSellPriceSellTwo;
    @BindView(R.id.mTvActSellValSellTwo)
    TextView mTvActSellValSellTwo;
    @BindView(R.id.mTvActSellPriceSellOne)
    TextView mTvActSellPriceSellOne;
    @BindView(R.id.mTvActSellValSellOne)
    TextView mTvActSellValSellOne;
    @BindView(R.id.mTvActSellPriceBuyThree)
    TextView mTvActSellPriceBuyThree;
    @BindView(R.id.mTvActSellValBuyThree)
    TextView mTvActSellValBuyThree;
    @BindView(R.id.mTvActSellPriceBuyTwo)
    TextView mTvActSellPriceBuyTwo;
    @BindView(R.id.mTvActSellValBuyTwo)
    TextView mTvActSellValBuyTwo;
    @BindView(R.id.mTvActSellPriceBuyOne)
    TextView mTvActSellPriceBuyOne;
    @BindView(R.id.mTvActSellValBuyOne)
    TextView mTvActSellValBuyOne;
    @BindView(R.id.mTVActHoldValSell)
    TextView mTVActHoldValSell;
    @BindView(R.id.mEtActInputPriceSell)
    EditText mEtActInputPriceSell;
    @BindView(R.id.mTvActLowestPriceSell)
    TextView mTvActLowestPriceSell;
    @BindView(R.id.mTvActHighestPriceSell)
    TextView mTvActHighestPriceSell;
    @BindView(R.id.mTvActTimeHalfSell)
    TextView mTvActTimeHalfSell;
    @BindView(R.id.mTvActTimeThreeSell)
    TextView mTvActTimeThreeSell;
    @BindView(R.id.mTvActTimeFourSell)
    TextView mTvActTimeFourSell;
    @BindView(R.id.mTvActTimeAllSell)
    TextView mTvActTimeAllSell;
    @BindView(R.id.mEtActInputTimeSell)
    EditText mEtActInputTimeSell;
    @BindView(R.id.mTvActAllPriceSell)
    TextView mTvActAllPriceSell;
    @BindView(R.id.mScroll)
    ScrollView mScroll;
    @BindView(R.id.mEtSearchQuotes)
    TextView mEtSearchQuotes;

    /**
     * Only assigned in setPresenter, so every request on this screen needs the presenter to have
     * been handed back before it is made.
     */
    private BuyTradingContract.Presenter mPresenter;
    private ActBuyAdapter mAdapter;
    /**
     * The four lists hold the quote-level views in level order, with index 0 as level one, so a
     * 1-based order from the server maps to index order - 1; initFiveData rebuilds them.
     */
    private List<TextView> mSellData;
    private List<TextView> mSellCountData;
    private List<TextView> mBuyData;
    private List<TextView> mBuyCountData;
    /**
     * The target currently shown, taken from the first entry of the sell search; null until that
     * search returns something, and reset to null when it returns nothing.
     */
    private SellSearchBean searchBean;
    private String stockCode;
    /**
     * Upper and lower price bounds as strings from loadingPriceLimit; while either one is empty,
     * the submit handler skips the matching bound check.
     */
    private String cell;
    private String floor;
    /**
     * Number of seconds the user may transfer; the time watcher uses it to cap the entry and the
     * prefill uses it as the default.
     */
    private String searchBeanBalance;
    /**
     * initView runs again after a holding is tapped or a search comes back empty, so this flag
     * stops each run from stacking another copy of every listener on the same fields.
     */
    private boolean mWatchersAdded;
    /**
     * Kept as a field so a new submit can dismiss a password dialog that is still open before it
     * opens the next one.
     */
    private AlertDialog dialog;
    View popView;
    TextView mDialogTitle;
    ImageView mDialogCancle;
    TextView mDialogName;
    TextView mDialogCode;
    TextView mDialogPrice;
    TextView mDialogTime;
    TextView mDialogAllPrice;
    TextView mDialogForPrice;
    TextView mTvDialogHint;
    LinearLayout mLayoutHint;
    TextView mDialogGJHint;
    TextView mDialogGJZF;
    TextView mDialogSubmit;

    /**
     * The confirmation sheet currently open, if any; it is replaced on every submit click and
     * dismissed before the password dialog is shown.
     */
    Pop pop;
    ImageView mIvOrderSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The lists must exist before initView, because initFiveData clears them and fills them
        // again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trading_sell);
        ButterKnife.bind(this);

        setHeaderTitle("转让");
        mSellData = new ArrayList<>();
        mSellCountData = new ArrayList<>();
        mBuyData = new ArrayList<>();
        mBuyCountData = new ArrayList<>();
        initView();

        // The presenter object is not kept here; mPresenter is expected to be set through
        // setPresenter during this construction, since the next line already uses it.
        new BuyTradingPresenter(this);
        // Starts the load chain. Each success callback below requests the next piece, so nothing
        // is fetched apart from this call and the actions the user takes.
        mPresenter.loadFinaciaInfo();
    }

    /**
     * Puts every display back to its placeholder ("--", "0.00"), shows the static panel instead of
     * the holdings panel, and then attaches the listeners once. It is safe to call again when the
     * target changes, because the flag below skips the listener setup after the first run.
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
        mTvActLowestPriceSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        ViewUtil.bindView(mTvActLowestPriceSell, "最低--元");
        mTvActHighestPriceSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        ViewUtil.bindView(mTvActHighestPriceSell, "最高--元");
        mTVActHoldValSell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        ViewUtil.bindView(mTVActHoldValSell, "可转让--秒");
        ViewUtil.bindView(mTvActAllPriceSell, "0.00");
        // Moves the caret to the end of whatever text the price field already holds.
        mEtActInputPriceSell.setSelection(mEtActInputPriceSell.getText().toString().trim().length());
        if (mWatchersAdded) {
            return;
        }
        mWatchersAdded = true;
        mEtActInputPriceSell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A partial zero such as "0." is left alone while the user keeps typing, so the
                // total is not recalculated yet; the focus listener below turns it into 0.01 once
                // the field is left.
                if (s.toString().equals("0") || s.toString().equals("0.") || s.toString().equals("0.0")) {
                    return;
                }
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals by rewriting the field. For example, "1.234" has
                    // its dot at index 1 and 5 - 1 - 1 = 3 decimals, so it becomes "1.23". The
                    // setText call runs this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtActInputPriceSell.setText(s);
                        mEtActInputPriceSell.setSelection(s.length());
                    }
                }
                // substring(0) returns the whole trimmed string, so this only matches a field that
                // holds just ".". The field becomes "0." with the caret after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtActInputPriceSell.setText(s);
                    mEtActInputPriceSell.setSelection(2);
                }
                // A leading zero may only be followed by a dot. For example, "05" is cut back to
                // "0" and the method returns before the total is updated.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtActInputPriceSell.setText(s.subSequence(0, 1));
                        mEtActInputPriceSell.setSelection(1);
                        return;
                    }
                }

                // The total is price times seconds, e.g. 1.50 per second for 10 seconds gives 15;
                // when either field is empty the total shows 0.00.
                if (s.toString().length() > 0) {
                    if (mEtActInputTimeSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");
                    } else {
                        String money = new Money(s.toString()).multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())).toString();
                        mTvActAllPriceSell.setText(money);
                    }
                } else {
                    if (mEtActInputTimeSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");
                    } else {
                        mTvActAllPriceSell.setText("0.00");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Second guard on the decimals. indexOf gives -1 when there is no dot and 0 when
                // the text starts with one, and both cases return here. Otherwise the fourth
                // character after the dot is deleted, e.g. "2.345" becomes "2.34".
                String text = s.toString();
                int index = text.indexOf(".");
                if (index <= 0) {
                    return;
                }
                if (text.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });
        mEtActInputPriceSell.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the field loses focus. A leftover zero-like price becomes the
                // smallest two-decimal amount, 0.01.
                if (!hasFocus) {
                    String s = mEtActInputPriceSell.getText().toString().trim();
                    if (s.equals("0") || s.equals("0.") || s.equals("0.0")) {
                        mEtActInputPriceSell.setText("0.01");
                    }
                }

            }
        });
        mEtActInputTimeSell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recalculates the total from the new seconds value. It also caps the value at the
                // transferable balance, and when no balance is known yet it forces the value to 0.
                if (s.toString().length() > 0) {
                    if (mEtActInputPriceSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");   // 如果编辑框的金额为空的话，让小计金额显示为0
                    } else {
                        // Integer.parseInt is applied to the raw text, so this branch relies on
                        // the field accepting only digits.
                        int i = Integer.parseInt(s.toString());
                        if (!DataValidation.isEmpty(searchBeanBalance)) {
                            // An entry above the balance is replaced with the balance. That
                            // setText runs this watcher again with the capped value before the
                            // current call goes on to the total below.
                            if (i > Integer.parseInt(searchBeanBalance)) {
                                mEtActInputTimeSell.setText(searchBeanBalance);
                            }
                        } else if (i != 0) {
                            mEtActInputTimeSell.setText("0");
                            return;
                        }
                        String money = new Money(s.toString()).multiply(new BigDecimal(mEtActInputPriceSell.getText().toString())).toString();
                        mTvActAllPriceSell.setText(money);
                    }
                } else {
                    if (mEtActInputPriceSell.getText().toString().equals("")) {
                        mTvActAllPriceSell.setText("0.00");
                    } else {
                        mTvActAllPriceSell.setText("0.00");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mListActHoldVolSell.setOnItemClickListener(this);
        // The holdings list sits inside the ScrollView. Asking the parent not to intercept lets
        // the list scroll on its own drags, and returning false still lets the list handle the
        // touch itself.
        mListActHoldVolSell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScroll.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        initLineData();
    }

    /**
     * Sets up how the chart looks and reacts: touch, drag, scale and pinch zoom are on, while both
     * Y axes and the X axis are hidden, so only the filled curve from loadLineSuccess is drawn.
     */
    private void initLineData() {
        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);

        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        mLineChart.setPinchZoom(true);

        LimitLine ll1 = new LimitLine(10f, "Index 10");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setTextSize(10f);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0);
        xAxis.setEnabled(false);
        LimitLine biaozhu = new LimitLine(15, "biaozhu");
        biaozhu.setLineWidth(1f);
        biaozhu.setTextSize(10f);
        biaozhu.setLineColor(ContextCompat.getColor(getContext(), R.color.color_222222));
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(biaozhu);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        mLineChart.getAxisLeft().setEnabled(false);

    }

    /**
     * Builds count points whose y values are random in the range [3, range + 3). The first
     * existing dataset is reused when the chart already has one; otherwise a red, filled,
     * cubic-curve dataset is created, in the same way as in loadLineSuccess.
     */
    private void setData(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) + 3;
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // Reusing dataset 0 keeps its styling; the two notify calls make the chart recompute its
        // bounds from the new values before the next draw.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.setColor(Color.RED);

            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            set1.setDrawIcons(false);
            set1.setDrawFilled(true);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Gradient fill drawables are used from API 18 on; older versions get a plain fill
            // colour instead.
            if (Utils.getSDKInt() >= 18) {

                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            mLineChart.setData(data);
        }
    }

    /**
     * Clears the four lists before adding to them because initView can run more than once; without
     * the clear, a second run would leave six views in each list and the 1-based order mapping
     * would still point at the first three. Each level's price and volume view is reset to grey
     * "--" and added in the order One, Two, Three.
     */
    private void initFiveData() {
        mSellData.clear();
        mSellCountData.clear();
        mBuyData.clear();
        mBuyCountData.clear();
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
     * The three helpers differ only in text colour, one for rising, one for falling and one for
     * neutral, and the quote callbacks pick between them by the rise code.
     */
    private void setUpTv(TextView tv, String text) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
        ViewUtil.bindView(tv, text);
    }

    private void setDownTv(TextView tv, String text) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
        ViewUtil.bindView(tv, text);

    }

    private void setTv(TextView tv, String text) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(tv, text);
    }


    /**
     * The one shown way to open this screen. The stock code travels as an Intent extra and is read
     * back by onInitParams.
     */
    public static void showClass(Activity activity, String stockCode) {
        Intent intent = new Intent(activity, SellTradingAct.class);
        intent.putExtra("stockCode", stockCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle extra) {
        // Defaults to an empty string when the extra is absent, so the later sell search is sent
        // with "" rather than null.
        stockCode = extra.getString("stockCode", "");
    }

    @OnClick({R.id.mLayoutActSearchSell, R.id.mLayoutActMineBuySell, R.id.mTvActMineSellClick,
            R.id.mLayoutActClickStockSell, R.id.mLayoutActHoldStockSell, R.id.mTvActTimeAllSell, R.id.mTvActTimeHalfSell,
            R.id.mTvActTimeThreeSell, R.id.mTvActTimeFourSell, R.id.mLayoutThree, R.id.mLineChart})
    public void onViewClicked(View view) {
        // The web-detail JSON is built on every click, whatever view was clicked, and only the
        // chart and mLayoutThree cases use it. The detail id is included only once a target has
        // loaded.
        DetailBean detailBean = new DetailBean();
        DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
        if (searchBean != null) {
            parameterBean.setId(searchBean.getId());
        }
        parameterBean.setUrl(Config.serverWeb + "/dist/saleDetail.html");
        parameterBean.setIsHiddenNav("1");
        parameterBean.setTitle("");
        detailBean.setParameter(parameterBean);
        Gson gson = new Gson();
        String json = gson.toJson(detailBean);
        switch (view.getId()) {
            // The two header rows switch between the static data panel and the holdings list
            // panel; each case shows one pair of views and hides the other pair.
            case R.id.mLayoutActClickStockSell:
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
            case R.id.mTvActTimeHalfSell:
                // The held-seconds label reads like "可转让25秒". The code takes the text after "让"
                // and drops the final character, giving "25", which becomes 12 here through floor
                // division by 2. "0" and the "--" placeholder from initView are skipped, so no
                // BigDecimal is made from them.
                String time = mTVActHoldValSell.getText().toString();
                String substring = time.substring(time.indexOf("让") + 1, time.length() - 1);
                if (!substring.equals("0") && !substring.equals("--")) {
                    String timeString = new BigDecimal(substring).divide(new BigDecimal(2), 0, RoundingMode.FLOOR).toString();
                    mEtActInputTimeSell.setText(timeString);
                }
                break;
            case R.id.mTvActTimeThreeSell:
                String threeTime = mTVActHoldValSell.getText().toString();
                String threeTimeSub = threeTime.substring(threeTime.indexOf("让") + 1, threeTime.length() - 1);
                if (!threeTimeSub.equals("0") && !threeTimeSub.equals("--")) {
                    // The same label parsing with floor division by 3, e.g. 25 becomes 8; the
                    // quarter button below gives 25 / 4 = 6.
                    String threeTimeString = new BigDecimal(threeTimeSub).divide(new BigDecimal(3), 0, RoundingMode.FLOOR).toString();
                    mEtActInputTimeSell.setText(threeTimeString);
                }
                break;

            case R.id.mTvActTimeFourSell:
                String fourTime = mTVActHoldValSell.getText().toString();
                String fourSub = fourTime.substring(fourTime.indexOf("让") + 1, fourTime.length() - 1);
                if (!fourSub.equals("0") && !fourSub.equals("--")) {
                    String fourTimeString = new BigDecimal(fourSub).divide(new BigDecimal(4), 0, RoundingMode.FLOOR).toString();
                    mEtActInputTimeSell.setText(fourTimeString);
                }
                break;
            case R.id.mTvActTimeAllSell:
                String AllTime = mTVActHoldValSell.getText().toString();
                String AllSub = AllTime.substring(AllTime.indexOf("让") + 1, AllTime.length() - 1);
                // Copies the whole transferable amount into the seconds field; the time watcher
                // then recalculates the total.
                if (!AllSub.equals("0") && !AllSub.equals("--")) {
                    mEtActInputTimeSell.setText(AllSub);
                }
                break;
            case R.id.mTvActMineSellClick:
                // Checks run in order: a target is loaded, a price is present, the seconds are not
                // "0" and not empty, and the price lies within the ceiling and floor. The first
                // check that fails shows a message and stops the submit.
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


                Money money = new Money(mEtActInputPriceSell.getText().toString());
                if (!DataValidation.isEmpty(cell)) {
                    // compareTo returning 1 means the entered price is above the ceiling. The
                    // dialog's button sets the price field to the ceiling, e.g. an entry of 12
                    // with a ceiling of 10 becomes 10.
                    if (money.compareTo(new Money(cell)) == 1) {

                        DialogImpl dialog = new DialogImpl();
                        dialog.showDialogSingleBtn(getContext(), "提示",
                                "转让价格不能高于" + cell + "元",
                                "确定", new DialogCallBack() {
                                    @Override
                                    public void onClick(int which) {
                                        mEtActInputPriceSell.setText(cell);
                                    }
                                }).show();
                        return;
                    }
                }
                if (!DataValidation.isEmpty(floor)) {
                    // compareTo returning -1 means the price is below the floor; the dialog's
                    // button raises the price to the floor value.
                    if (money.compareTo(new Money(floor)) == -1) {
                        DialogImpl dialog = new DialogImpl();
                        dialog.showDialogSingleBtn(getContext(), "提示",
                                "转让价格不能低于" + floor + "元",
                                "确定", new DialogCallBack() {
                                    @Override
                                    public void onClick(int which) {
                                        mEtActInputPriceSell.setText(floor);
                                    }
                                }).show();
                        return;
                    }
                }
                // Closes any sheet or password dialog that is already open, so only one
                // confirmation is open at a time before a new Pop is shown at the bottom of the
                // root view.
                if (pop != null) {
                    pop.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();

                }
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mLayoutActSearchSell:
                // Moving to search or to the buy screen finishes this activity instead of stacking
                // screens; the buy switch is ignored until a target has loaded.
                ActSearchStock.showClass(this, stockCode, false);
                this.finish();
                break;
            case R.id.mLayoutThree:
                ActivityWebView.showClass(this, json, stockCode);
                break;
            case R.id.mLayoutActMineBuySell:
                if (DataValidation.isEmpty(searchBean)) {
                    return;
                }
                BuyTradingAct.showClass(this, stockCode);
                this.finish();
                break;
            case R.id.mLineChart:
                ActivityWebView.showClass(this, json, stockCode);
                break;
        }
    }

    @Override
    public void setPresenter(BuyTradingContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The int tells the two replies apart. With 0 the reply carries account figures, which are
     * written into the cached user before the holdings are requested with loadInfo(0, 2000). Any
     * other value is read as the holdings page: it is mapped into PositionsBean rows and then the
     * sell search for stockCode is requested.
     */
    @Override
    public void loadingSuccess(DataResult result, int i) {
        if (result != null) {
            if (i == 0) {
                UserInfoBean userInfo = MainContext.getUser_2();
                UserInfoBean.UserBean user = userInfo.getUser();
                user.setFreezeAccount(result.data.getString("freezeAccount"));
                user.setBalanceAccount(result.data.getString("balanceAccount"));
                user.setTotalAccount(result.data.getString("totalAccountV1"));
                userInfo.setUser(user);
                MainContext.setUser(userInfo);
                mPresenter.loadInfo(0, 2000);
            } else {
                List<PositionsBean> positionsBeans = new ArrayList<>();
                DataItemArray dataItemArray = result.data.getDataItemArray("list");
                // A new adapter is attached only when the page has rows, so an empty page leaves
                // the previous list on screen; the sell search is requested in both cases.
                if (dataItemArray != null && dataItemArray.size() > 0) {
                    for (int index = 0; index < dataItemArray.size(); index++) {
                        DataItem item = dataItemArray.getItem(index);
                        PositionsBean positionsBean = new PositionsBean();
                        positionsBean.setId(item.getString("id"));
                        positionsBean.setStockId(item.getString("stockId"));
                        positionsBean.setStockName(item.getString("stockName"));
                        positionsBean.setStockAvatar(item.getString("stockAvatar"));
                        positionsBean.setAvailable(item.getInt("available"));
                        positionsBean.setVolume(item.getInt("volume"));
                        positionsBean.setCost(item.getString("cost"));
                        positionsBean.setPrice(item.getString("price"));
                        positionsBean.setCreateTime(item.getLong("createTime"));
                        positionsBean.setRise(item.getInt("rise"));
                        positionsBean.setPercent(item.getString("percent"));
                        positionsBean.setDelta(item.getString("delta"));
                        positionsBean.setMeet(item.getBool("meet"));
                        positionsBean.setMeetReason(item.getString("meetReason"));
                        positionsBean.setMeetTtl(item.getInt("meetTtl"));
                        positionsBean.setStockCode(item.getString("stockCode"));
                        positionsBean.setStockPercent(item.getString("stockPercent"));
                        positionsBean.setStockRise(item.getInt("stockRise"));
                        positionsBeans.add(positionsBean);
                    }
                    mAdapter = new ActBuyAdapter(getContext());
                    mListActHoldVolSell.setAdapter(mAdapter);
                    mAdapter.addAll(positionsBeans);
                }
                mPresenter.loadSellSearch(stockCode);
            }
        }
    }

    @Override
    public void loadingError(String error) {
        showToast(error);
    }

    /**
     * All levels are first reset to "--", so levels missing from the reply do not keep old values.
     * Each entry's 1-based order picks the slot and orders above 3 are skipped. A rise of 2
     * colours the price as rising, 1 as neutral, and anything else as falling; for example, order
     * 2 with rise 2 puts a red price in slot 1.
     */
    @Override
    public void loadingBuyFiveSuccess(List<BuySellFiveBean> list) {
        for (int i = 0; i < mBuyCountData.size(); i++) {
            setTv(mBuyData.get(i), "--");
            setTv(mBuyCountData.get(i), "--");
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BuySellFiveBean buySellFiveBean = list.get(i);
                int rise = buySellFiveBean.getRise();
                int index = buySellFiveBean.getOrder() - 1;
                if (index > 2) {
                    continue;
                }
                if (rise == 2) {
                    setUpTv(mBuyData.get(index), buySellFiveBean.getPrice());
                    setTv(mBuyCountData.get(index), String.valueOf(buySellFiveBean.getVolume()));
                } else if (rise == 1) {
                    setTv(mBuyData.get(index), buySellFiveBean.getPrice());
                    setTv(mBuyCountData.get(index), String.valueOf(buySellFiveBean.getVolume()));
                } else {
                    setDownTv(mBuyData.get(index), buySellFiveBean.getPrice());
                    setTv(mBuyCountData.get(index), String.valueOf(buySellFiveBean.getVolume()));
                }
            }
        }
    }

    /**
     * Works like loadingBuyFiveSuccess but fills the sell-side views. Both sides have three slots,
     * so the order - 1 index stays within 0 to 2 once orders above 3 are skipped.
     */
    @Override
    public void loadingSellFiveSuccess(List<BuySellFiveBean> list) {
        for (int i = 0; i < mSellCountData.size(); i++) {
            setTv(mSellData.get(i), "--");
            setTv(mSellCountData.get(i), "--");
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BuySellFiveBean buySellFiveBean = list.get(i);
                int rise = buySellFiveBean.getRise();
                int index = buySellFiveBean.getOrder() - 1;
                if (index > 2) {
                    continue;
                }
                if (rise == 2) {
                    setUpTv(mSellData.get(index), buySellFiveBean.getPrice());
                    setTv(mSellCountData.get(index), String.valueOf(buySellFiveBean.getVolume()));
                } else if (rise == 1) {
                    setTv(mSellData.get(index), buySellFiveBean.getPrice());
                    setTv(mSellCountData.get(index), String.valueOf(buySellFiveBean.getVolume()));
                } else {
                    setDownTv(mSellData.get(index), buySellFiveBean.getPrice());
                    setTv(mSellCountData.get(index), String.valueOf(buySellFiveBean.getVolume()));
                }
            }
        }
    }

    /**
     * After a successful sale, and only for a logged-in user, the target and the first 20 holdings
     * are fetched again so the balance and the list show the new amounts.
     */
    @Override
    public void loadSellSuccess(DataResult result) {
        showToast("下单成功");
        if (AppDataSharedPreferences.getLogin()) {
            if (mPresenter != null) {
                mPresenter.loadSellSearch(stockCode);
                mPresenter.loadInfo(0, 20);
            }
        }
    }

    /**
     * Only refreshes the cached user's freeze, balance and total figures; unlike loadingSuccess
     * with 0, it does not go on to request anything else.
     */
    @Override
    public void loadFinancialSuccess(DataResult result) {
        DataItem data = result.data;
        UserInfoBean userInfoBean = MainContext.getUser_2();
        UserInfoBean.UserBean user = userInfoBean.getUser();
        user.setFreezeAccount(data.getString("freezeAccount"));
        user.setBalanceAccount(data.getString("balanceAccount"));
        user.setTotalAccount(data.getString("totalAccountV1"));
        MainContext.getUser_2().setUser(user);
    }

    @Override
    public void loadingPriceLimit(DataResult result) {
        if (result != null) {
            // The local names hide the fields, so the qualified assignments below are what store
            // the bounds used by the submit checks.
            String cell = result.data.getString("ceil");   // 最高值
            String floor = result.data.getString("floor");   // 最低值

            SellTradingAct.this.cell = cell;
            SellTradingAct.this.floor = floor;

            String low = "最低" + floor + "元";
            SpannableStringBuilder lowSpan = new SpannableStringBuilder(low);
            // Colours only the number between the prefix and the final "元". For "最低1.20元", "低" is
            // at index 1, so the span runs from 2 to length - 1.
            int lowStart = low.indexOf("低") + 1;
            lowSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_2ec491)), lowStart, low.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvActLowestPriceSell.setText(lowSpan);

            String high = "最高" + cell + "元";
            SpannableStringBuilder highSpan = new SpannableStringBuilder(high);
            int highStart = high.indexOf("高") + 1;
            highSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_fa445b)), highStart, high.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvActHighestPriceSell.setText(highSpan);
        } else {
            mTvActLowestPriceSell.setText("最低--元");
            mTvActHighestPriceSell.setText("最高--元");
        }

    }

    @Override
    public void loadingBuyFiveError() {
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


    /**
     * Only the first result is used. Loading it requests the price limits, fills the header, sets
     * the colour and sign by rise (1 or 2 gives red with "+", anything else gives green with "-"),
     * prefills the price with the current price and the seconds with the full balance, and picks
     * the status icon by type "0", "1" or "2".
     */
    @Override
    public void loadSearchSellSuccess(List<SellSearchBean> list) {

        if (list != null && list.size() > 0) {
            searchBean = list.get(0);
            mPresenter.loadPriceLimit(searchBean.getId());
            ViewUtil.bindHImageView(mIvActPhotoSell, searchBean.getAvatar(), 8);
            ViewUtil.bindView(mTvActNameSell, searchBean.getName());
            ViewUtil.bindView(mTvActCodeSell, searchBean.getCode());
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
            // Setting the price and seconds runs both watchers, so the total is recalculated from
            // these prefilled values.
            mEtActInputPriceSell.setText(searchBean.getPrice());
            mEtActInputPriceSell.setSelection(mEtActInputPriceSell.getText().toString().trim().length());

            searchBeanBalance = searchBean.getBalance();
            String balance = "可转让" + searchBean.getBalance() + "秒";
            SpannableStringBuilder builder = new SpannableStringBuilder(balance);
            // The blue span covers only the balance digits, between "让" and the final "秒"; the
            // time shortcut buttons parse this same layout.
            int start = balance.indexOf("让") + 1;
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_5694F7)), start, balance.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTVActHoldValSell.setText(builder);
            mEtActInputTimeSell.setText(searchBeanBalance);
            mStockStatus.setVisibility(View.VISIBLE);
            if (searchBean.getType().equals("2")) {
                ViewUtil.bindView(mStockStatus, R.drawable.ic_sd);
            } else if (searchBean.getType().equals("1")) {
                ViewUtil.bindView(mStockStatus, R.drawable.ic_zz);
            } else if (searchBean.getType().equals("0")) {
                ViewUtil.bindView(mStockStatus, R.drawable.ic_cg);
            }
        } else {
            // With no result, every target field is cleared and the screen is reset. The method
            // returns before the chart request, so neither the line nor the quote levels are
            // requested for an empty search.
            searchBean = null;
            cell = null;
            floor = null;
            searchBeanBalance = null;
            initView();
            return;
        }
        // The chart starts at today's midnight, sent in seconds: the millisecond timestamp from
        // DateUtils is divided by 1000. If parsing fails, the line is not requested and neither
        // are the quote levels that follow it.
        String nowDate = DateUtils.getNowDate() + " 00:00:00";
        long time = 0;
        try {
            time = DateUtils.dateToTimestamp(nowDate, "yyyy-MM-dd HH:mm:ss") / 1000;
            mPresenter.loadLineInfo(time, searchBean.getId(), "day");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSearchSuccess(List<SearchBean> list) {

    }

    @Override
    public void loadingBuySuccess(DataResult result) {

    }

    /**
     * Each point's x is the server time value parsed as a float, and its y is the mean of close,
     * high, low and open. For example, 1.0, 1.2, 0.8 and 1.0 add up to 4.0, which divided by 4
     * gives 1.0. An empty list hides the chart.
     */
    @Override
    public void loadLineSuccess(List<LineBean> list) {
        if (list != null && list.size() > 0) {
            ArrayList<Entry> lineEntry = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LineBean lineBean = list.get(i);
                float x = Float.parseFloat(lineBean.getTime());
                String dataEnd = new Money(lineBean.getClose()).add(new Money(lineBean.getHigh()))
                        .add(new Money(lineBean.getLow()).add(new Money(lineBean.getOpen()))).toString();
                String dataEndString = new Money(dataEnd).divide(4.0).toString();
                float y = Float.parseFloat(dataEndString);
                lineEntry.add(new Entry(x, y));
            }

            LineDataSet set1;

            // An existing dataset 0 gets the new entries and keeps its styling; on the first load
            // a red, filled, cubic-curve dataset is created.
            if (mLineChart.getData() != null &&
                    mLineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
                set1.setValues(lineEntry);
                mLineChart.getData().notifyDataChanged();
                mLineChart.notifyDataSetChanged();
            } else {
                set1 = new LineDataSet(lineEntry, "");
                set1.setColor(Color.RED);

                set1.setDrawCircleHole(false);
                set1.setDrawCircles(false);
                set1.setDrawIcons(false);
                set1.setDrawFilled(true);
                set1.setDrawValues(false);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                if (Utils.getSDKInt() >= 18) {

                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);

                mLineChart.setData(data);
            }
            mLineChart.animateX(2500);
            Legend l = mLineChart.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            mLineChart.setVisibility(View.VISIBLE);
        } else {
            mLineChart.setVisibility(View.GONE);
        }
        // The three-level quote requests are made only from here, even when the line is empty;
        // loadLineError does not make them, so after a line failure the quote views keep their
        // "--" placeholders.
        mPresenter.loadSellFive(searchBean.getId());
        mPresenter.loadBuyFive(searchBean.getId());
    }


    @Override
    public void loadLineError(String error) {
        showToast(error);
        mLineChart.setVisibility(View.GONE);
    }

    /**
     * Tapping a holding makes it the target: the stock code is replaced, the screen is reset, and
     * the whole load chain is started again from the account request.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        stockCode = mAdapter.getItem(i).getStockCode();
        initView();
        mPresenter.loadFinaciaInfo();
    }

    /**
     * The bottom confirmation sheet. It dims the activity window while it is open, shows a summary
     * of the order and the fee, and its submit button leads to the user checks and the password
     * dialog.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        public Pop() {
            // A background drawable is set together with focusable and outside-touchable, so the
            // sheet closes on a tap outside it and on back, and dismiss then restores the window
            // alpha.
            setBackgroundDrawable(new ColorDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Dims this activity's window to 30% opacity; the dismiss override sets it back to 1.
            backgroundAlpha(0.3f);
            popView = LayoutInflater.from(mContext).inflate(R.layout.act_dialog_order_sumit, null);
            setContentView(popView);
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
            // searchBean is read here before the null check further down, so this sheet is only
            // built after the submit handler has confirmed that a target is loaded.
            if (searchBean.getType().equals("2")) {
                ViewUtil.bindView(mIvOrderSubmit, R.drawable.ic_sd);
            } else if (searchBean.getType().equals("1")) {
                ViewUtil.bindView(mIvOrderSubmit, R.drawable.ic_zz);
            } else {
                ViewUtil.bindView(mIvOrderSubmit, R.drawable.ic_cg);
            }
            ViewUtil.bindView(mDialogTitle, "转让订单确认");
            if (DataValidation.isEmpty(MainContext.getVersion())) {
                ViewUtil.bindView(mTvDialogHint, "北京时间09:30--22:30(不包含周末及法定节假日)");
            } else {
                VersionInfo versionInfo = MainContext.getVersion();
                if (DataValidation.isEmpty(versionInfo.getTradeTips())) {
                    ViewUtil.bindView(mTvDialogHint, "北京时间09:30--22:30(不包含周末及法定节假日)");
                } else {
                    String tradeTips = versionInfo.getTradeTips();
                    // The trade tip is split on the full-width colon and the text after the first
                    // one is shown, e.g. "交易时间：X" shows "X"; a tip without that colon would have
                    // no index 1.
                    String[] split = tradeTips.split("：");
                    ViewUtil.bindView(mTvDialogHint, split[1]);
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
                // The fee is price times seconds times the configured ratio divided by 100. For
                // example, 2 per second for 50 seconds is 100, and a ratio of "0.5" gives a fee of
                // 0.5.
                String totalMoney = String.valueOf((new BigDecimal(mEtActInputPriceSell.getText().toString())).multiply(new BigDecimal(mEtActInputTimeSell.getText().toString())));
                Money feeRatio_a = new Money(totalMoney).multiply(new BigDecimal(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100));
                ViewUtil.bindView(mDialogForPrice, "(含交易手续费" + feeRatio_a.getAmount() + "元)");
            } else {
                ViewUtil.bindView(mDialogName, "");
                ViewUtil.bindView(mDialogCode, "");
                ViewUtil.bindView(mDialogPrice, "元/秒");
                ViewUtil.bindView(mDialogTime, "秒");
                ViewUtil.bindView(mDialogAllPrice, mTvActAllPriceSell.getText().toString());
                ViewUtil.bindView(mDialogForPrice, "(含交易手续费元)");
            }
            mLayoutHint.setVisibility(View.GONE);
            mDialogAllPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5694F7));
            mDialogSubmit.setBackgroundResource(R.drawable.shape_act_sell);
            mDialogSubmit.setText("立即转让");
        }

        @Override
        public void dismiss() {
            // Restores the full window opacity every time the sheet closes, whichever path closes
            // it.
            super.dismiss();
            backgroundAlpha(1f);
        }

        /**
         * 设置添加屏幕的背景透明度
         */
        public void backgroundAlpha(float bgAlpha) {
            // Changes the activity window's own attributes, so it dims the whole screen behind the
            // sheet, not just the sheet.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", MainContext.getUser_2().getUser().getId());
            map.put("date", DateUtils.getNowTime());
            switch (v.getId()) {
                case R.id.mDialogCancle:
                    dismiss();
                    break;
                case R.id.mDialogGJHint:
                    RiskAlertActivity.showClass(SellTradingAct.this);
                    break;
                case R.id.mDialogGJZF:
                    UserPersonAlert.showClass(SellTradingAct.this);
                    break;
                case R.id.mDialogSubmit:
                    // The gates run in order: login, then certification, then an existing pay
                    // password, and only a user who passes all three reaches the password dialog.
                    // The sheet is dismissed in every branch.
                    if (AppDataSharedPreferences.getLogin()) {
                        if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                            PersonCertificationActivity.showClass(SellTradingAct.this);
                        } else {
                            if (!MainContext.getUser_2().getUser().isPayPassword()) {
                                ReplacePayPassWordActivity.showClass(SellTradingAct.this);
                            } else {
                                upPayDialog();
                            }
                        }
                    } else {
                        LoginActivity.showClass(SellTradingAct.this, 0);
                    }
                    dismiss();
                    break;
            }
        }
    }


    /**
     * Dims the window behind, shows the transfer summary, and collects the pay password; when the
     * grid is full, the sale is sent with the current price, seconds, target id and password. The
     * dialog is kept in the field so a later submit can close it.
     */
    private void upPayDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog = new AlertDialog.Builder(getContext()).create();
        View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);
        ImageView mIvClose = textEntryView.findViewById(R.id.mIvClose);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ViewUtil.bindView((TextView) textEntryView.findViewById(R.id.mTvTypeName), "转让" + searchBean.getName() + " ");
        ViewUtil.bindView((TextView) textEntryView.findViewById(R.id.mTvCount), mEtActInputTimeSell.getText().toString());
        // The amount shown is seconds times price from the two fields at the moment the dialog
        // opens, i.e. the same product shown as the on-screen total.
        ViewUtil.bindView((TextView) textEntryView.findViewById(R.id.mTvPrice), new Money(mEtActInputTimeSell.getText().toString())
                .multiply(new BigDecimal(mEtActInputPriceSell.getText().toString())).toString());
        GridPasswordView mPassWordGrid = textEntryView.findViewById(R.id.mPassWordGrid);
        mPassWordGrid.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                // Sends the sale as soon as the last digit of the password is entered, with no
                // confirm button; the result comes back through loadSellSuccess or loadingError.
                mPresenter.loadSellInfo(mEtActInputPriceSell.getText().toString(), mEtActInputTimeSell.getText().toString(), searchBean.getId(), psw);
                dialog.dismiss();
            }
        });
        dialog.setView(textEntryView);
        dialog.show();

        // The sheet is dismissed only after the password dialog is shown, which also restores the
        // window alpha that the sheet lowered.
        if (pop != null) {
            pop.dismiss();
        }
    }
}
