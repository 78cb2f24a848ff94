/*
 * Runs the sell (转让) screen: it lists the user's holdings in pages, lets the user pick a stock by
 * search, by tapping a holding or from a key handed over by MainActivity, and fills a price and
 * quantity form with the estimated income. Picking a stock stores its name, code and id, then asks
 * the presenter for the price limits and the five buy and five sell levels. The presenter answers
 * through the SellTradingContract.View callbacks below. The sell button checks the form against
 * the limits and the account state, then opens a confirmation dialog and a payment password
 * dialog. Only the password dialog calls loadSellInfo, and a successful sell reloads both the
 * stock and the holdings.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataItemArray;
import cc.elnotia.data.model.model.DataResult;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.utils.DataValidation;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.dm.widget.listView.ScrollListView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.RiskAlertActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.UserPersonAlert;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.SellSearchAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.TradingBuyListAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.SellTradingContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.SelleTradingPresenter;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 转让
 */
public class SellTradingFragment extends BaseFragment implements View.OnClickListener, SellTradingContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {

    /**
     * Upper and lower price limits. Both start as "--" and are filled by loadingPriceLimit from
     * the same strings it keeps in cell and floor.
     */
    private TextView mTvSellCeil;               //涨停
    private TextView mTvSellFloor;             //跌停
    private TextView mTitleStockNameCode;  //股票名称代码
    private TextView mTvStockPriceBuy;       //股票最新价
    private TextView mTvAddStockPrice;       //股票涨跌额
    private TextView mTvChangeStock;            //股票涨跌幅
    /**
     * Tapping this re-runs the search for the current stockCode and reloads the first page of
     * holdings.
     */
    private ImageView mIvRefreshByTrading;              //刷新
    private BGARefreshLayout mRefreshTradingSell;
    private LinearLayout mLayoutTradingBuy;
    private ScrollView mScrollTradingBuy;
    /**
     * Search box. Each non-empty edit sends a search while logged in, and clearing it hides the
     * result list.
     */
    private EditText mEtTradingBuyName;   //搜索框   股票代码名称
    private ImageView mIvSubSellTradingPrice;   //减转让价
    /**
     * Sell price input. Its watcher keeps at most two decimals and recomputes the estimated income
     * as price times quantity.
     */
    private EditText mEtTradingBuyPrice;   //转让价格
    private ImageView mIvAddSellTradingPrice;      //加转让价
    /**
     * Quantity to sell. The step buttons keep it between 1 and the value in
     * mTvTradingBuyCountTime, and it is the second factor of the income.
     */
    private EditText mEtTradingBuyTimeCount;   //输入框
    /**
     * Quick-fill buttons that put all, a half, a third or a quarter of the available quantity into
     * the quantity box.
     */
    private TextView mBtnAll;
    private TextView mBtnHalf;
    private TextView mBtnThird;
    private TextView mBtnFour;
    private ImageView mIvSubSellTradingCount;   //减转让数量
    private ImageView mIvAddSellTradingCount;   //加转让数量
    private TextView mTvSellTradingButton;  //弹出转让弹框
    /**
     * Estimated income. It shows "--" when both price and quantity are empty, "0.00" when only one
     * is empty, and otherwise the product.
     */
    private TextView mTvTradingBuyTotalPrice;  //预计收入
    /**
     * Available quantity, or "--" while no stock is chosen. The quick-fill and step buttons parse
     * it as a number once it is not "--".
     */
    private TextView mTvTradingBuyCountTime; //可卖出数量
    /**
     * 当前持有
     */
    private ScrollListView mListTradingSell;

    /**
     * Search result list. It is shown in place of mLayoutTradingBuy by hideListView(false), and
     * clicks go to this fragment's onItemClick.
     */
    private ListView mListSearchTradingBuy;
    /**
     * Adapter over mData. loadingSuccess rebuilds it for a first page and only notifies it for
     * later pages.
     */
    private TradingBuyListAdapter mAdapter;

    /**
     * Inflated view kept across onCreateView calls. When it is reused, isFirst turns false, so
     * view binding and EventBus registration happen only once.
     */
    private View rootView;
    private boolean isFirst = true;

    /**
     * Assigned only through setPresenter. Every load and the sell order go through it.
     */
    private SellTradingContract.Presenter mPresenter;


    /**
     * Paging offset and page size for loadInfo. Pull-to-refresh resets start to 0 and load-more
     * adds limit, and loadingSuccess reads start to decide between replacing and appending.
     */
    private int start = 0;
    private int limit = 20;
    /**
     * Holdings shown in mListTradingSell. The holdings item click reads entries by position.
     */
    private List<PositionsBean> mData;
    /**
     * Last search results. onItemClick indexes them by list position, and the sell button refuses
     * to go on while they are empty.
     */
    private List<SellSearchBean> mSeaarchData;

    /**
     * code holds "456" or "126" while a search should fill the form straight from its first
     * result, and type holds a search key from MainActivity.getType(3) with the same effect.
     * loadSearchSuccess clears both after such a fill.
     */
    private String code, type;
    /**
     * 买卖5档
     */
    private TextView mTvSellOnePrice, mTvSellOneCount;
    private TextView mTvSellTwoPrice, mTvSellTwoCount;
    private TextView mTvSellThreePrice, mTvSellThreeCount;
    private TextView mTvSellFourPrice, mTvSellFourCount;
    private TextView mTvSellFivePrice, mTvSellFiveCount;
    private TextView mTvBuyOnePrice, mTvBuyOneCount;
    private TextView mTvBuyTwoPrice, mTvBuyTwoCount;
    private TextView mTvBuyThreePrice, mTvBuyThreeCount;
    private TextView mTvBuyFourPrice, mTvBuyFourCount;
    private TextView mTvBuyFivePrice, mTvBuyFiveCount;
    /**
     * Each list holds the five level views in order one to five, so index i is level i+1. The load
     * callbacks write to index order-1.
     */
    private List<TextView> mSellData;
    private List<TextView> mSellCountData;
    private List<TextView> mBuyData;
    private List<TextView> mBuyCountData;

    /**
     * Details of the chosen stock, set by loadSearchSuccess or onItemClick. They feed the dialogs,
     * and stockId is passed with the sell order.
     */
    private String stockName;
    private String stockPrice;
    /**
     * Price limit strings from loadingPriceLimit. While one is empty, the price checks against
     * that side are skipped.
     */
    private String floor,cell;    //跌停价 涨停价
    /**
     * Set when the search box is cleared, so that the next search response hides the pick list
     * instead of showing it. That response then resets the flag.
     */
    private boolean isLoadInfo = false;   //是否清除搜索
    /**
     * Shown once a stock has been filled in while logged in, and hidden again on logout.
     */
    private LinearLayout mLayoutNewStatus;
    private String stockCode;
    private String stockId;

    /**
     * Reuses the cached view on later calls and removes it from its old parent first, because a
     * view can have only one parent and the framework attaches the returned view. A presenter is
     * built on every call and the search results are reset. The level lists are created only on
     * the first pass, since initBuySellFive fills them only then.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sell_trading, container, false);
        } else {
            isFirst = false;
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        new SelleTradingPresenter(this);
        mSeaarchData = new ArrayList<>();
        if (isFirst) {
            mBuyData = new ArrayList<>();
            mSellData = new ArrayList<>();
            mSellCountData = new ArrayList<>();
            mBuyCountData = new ArrayList<>();
        }
        return rootView;
    }

    /**
     * Binding and EventBus registration run only on the first creation. onDestroy undoes the
     * registration.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initView();
            EventBus.getDefault().register(this);
        }
    }

    /**
     * When logged in, this loads the current holdings page, searches any stock key MainActivity
     * stores in slot 3, and refreshes the account figures. Otherwise it hides the holdings list.
     * onResume repeats the same steps.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AppDataSharedPreferences.getLogin()) {
            mRefreshTradingSell.setVisibility(View.VISIBLE);
            mPresenter.loadInfo(start, limit);
            // The cast assumes the host activity is MainActivity.
            type = ((MainActivity) getActivity()).getType(3);
            if (!DataValidation.isEmpty(type)) {
                mPresenter.loadSellSearch(type);
            }
            mPresenter.loadFinacialInfo();
        } else {
            mRefreshTradingSell.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up every view and wires the listeners. mRefreshTradingSell must be found before
     * initRefresh, and the level lists must exist before initBuySellFive adds to them.
     */
    private void initView() {
        mTvSellCeil = (TextView) rootView.findViewById(R.id.mTvSellCeil);
        mTvSellFloor = (TextView) rootView.findViewById(R.id.mTvSellFloor);
        mTvSellCeil.setText("--");
        mTvSellFloor.setText("--");
        mTitleStockNameCode = (TextView) rootView.findViewById(R.id.mTitleStockNameCode);
        mTvStockPriceBuy = (TextView) rootView.findViewById(R.id.mTvStockPriceBuy);
        mTvAddStockPrice = (TextView) rootView.findViewById(R.id.mTvAddStockPrice);
        mTvChangeStock = (TextView) rootView.findViewById(R.id.mTvChangeStock);
        mIvRefreshByTrading = (ImageView) rootView.findViewById(R.id.mIvRefreshByTrading);
        mIvRefreshByTrading.setOnClickListener(this);

        mBtnAll = (TextView) rootView.findViewById(R.id.mBtnAll);
        mBtnAll.setOnClickListener(this);
        mBtnHalf = (TextView) rootView.findViewById(R.id.mBtnHalf);
        mBtnHalf.setOnClickListener(this);
        mBtnThird = (TextView) rootView.findViewById(R.id.mBtnThird);
        mBtnThird.setOnClickListener(this);
        mBtnFour = (TextView) rootView.findViewById(R.id.mBtnFour);
        mBtnFour.setOnClickListener(this);

        mIvAddSellTradingCount = (ImageView) rootView.findViewById(R.id.mIvAddSellTradingCount);
        mIvAddSellTradingCount.setOnClickListener(this);
        mIvSubSellTradingCount = (ImageView) rootView.findViewById(R.id.mIvSubSellTradingCount);
        mIvSubSellTradingCount.setOnClickListener(this);
        mIvAddSellTradingPrice = (ImageView) rootView.findViewById(R.id.mIvAddSellTradingPrice);
        mIvAddSellTradingPrice.setOnClickListener(this);
        mIvSubSellTradingPrice = (ImageView) rootView.findViewById(R.id.mIvSubSellTradingPrice);
        mIvSubSellTradingPrice.setOnClickListener(this);


        mLayoutNewStatus = (LinearLayout) rootView.findViewById(R.id.mLayoutNewStatus);
        mTvTradingBuyTotalPrice = (TextView) rootView.findViewById(R.id.mTvTradingBuyTotalPrice);
        mTvTradingBuyCountTime = (TextView) rootView.findViewById(R.id.mTvTradingBuyCountTime);
        mEtTradingBuyTimeCount = (EditText) rootView.findViewById(R.id.mEtTradingBuyTimeCount);
        mEtTradingBuyPrice = (EditText) rootView.findViewById(R.id.mEtTradingBuyPrice);
        mRefreshTradingSell = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshTradingSell);
        initRefresh();
        mLayoutTradingBuy = (LinearLayout) rootView.findViewById(R.id.mLayoutTradingBuy);
        mScrollTradingBuy = (ScrollView) rootView.findViewById(R.id.mScrollTradingBuy);
        mEtTradingBuyName = (EditText) rootView.findViewById(R.id.mEtTradingBuyName);
        mEtTradingBuyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box sets isLoadInfo, so that a search response still on its way also
                // hides the list, and hides the list now. Typing while logged out opens the login
                // screen instead of searching.
                if (s.toString().length() <= 0 || s.toString().equals("")) {
                    isLoadInfo = true;
                    hideListView(true);
                } else {
                    if (AppDataSharedPreferences.getLogin()) {
                        mPresenter.loadSellSearch(s.toString());
                    } else {
                        LoginActivity.showClass(getActivity(), 0);
                    }
                }
            }
        });
        mTvSellTradingButton = (TextView) rootView.findViewById(R.id.mTvSellTradingButton);
        mTvSellTradingButton.setOnClickListener(this);
        mListTradingSell = (ScrollListView) rootView.findViewById(R.id.mListTradingSell);
        mListTradingSell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a holding searches its stock code and sets code to "126", which makes
                // loadSearchSuccess fill the form from the first result instead of offering a pick
                // list.
                if (mData != null && mData.size() > 0) {
                    PositionsBean bean = mData.get(position);
                    String stockCode = bean.getStockCode();
                    mPresenter.loadSellSearch(stockCode);
                    code = "126";
                }
            }
        });

        mListSearchTradingBuy = (ListView) rootView.findViewById(R.id.mListSearchTradingBuy);
        mListSearchTradingBuy.setOnItemClickListener(this);

        // Stops the outer ScrollView from taking the touch, so the nested result list can scroll
        // itself. Returning false leaves normal list handling in place.
        mListSearchTradingBuy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScrollTradingBuy.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        initBuySellFive();


        mEtTradingBuyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Partial zero entries are left as they are, so the user can keep typing toward,
                // say, 0.05. Losing focus turns them into 0.01.
                if (s.toString().equals("0") || s.toString().equals("0.") || s.toString().equals("0.0")) {
                    return;
                }
                // Cuts the price to two decimals. For "12.345" the dot sits at 2, and 6-1-2=3 is
                // more than 2, so the text becomes "12.34". setText runs this watcher again with
                // the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtTradingBuyPrice.setText(s);
                        mEtTradingBuyPrice.setSelection(s.length());
                    }
                }
                // The comparison matches only when the whole text is ".": it becomes "0." with the
                // caret after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtTradingBuyPrice.setText(s);
                    mEtTradingBuyPrice.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to "0". For example "05"
                // becomes "0", and the return skips the income update for that edit.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtTradingBuyPrice.setText(s.subSequence(0, 1));
                        mEtTradingBuyPrice.setSelection(1);
                        return;
                    }
                }
                // Updates the estimated income from this price and the current quantity. With a
                // quantity of 200 and a price of 10.50 it shows 2100.00 as formatted by Money.
                if (s.toString().length() > 0) {
                    if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                        mTvTradingBuyTotalPrice.setText("0.00");
                    } else {
                        Money newMoney = new Money(s.toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString()));
                        mTvTradingBuyTotalPrice.setText(newMoney.toString());
                    }
                } else {
                    if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                        mTvTradingBuyTotalPrice.setText("--");
                    } else {
                        mTvTradingBuyTotalPrice.setText("0.00");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A second guard after the edit. For "1.234" the dot is at 1 and 5-1-1=3 is more
                // than 2, so the character at index 4 is deleted, giving "1.23". The guard returns
                // when there is no dot or the dot comes first.
                String tempStr = s.toString();
                int posDot = tempStr.indexOf(".");
                if (posDot <= 0)
                    return;
                if (tempStr.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });

        // When the field loses focus holding "0", "0." or "0.0", the price is set to 0.01, the
        // same step the price buttons use.
        mEtTradingBuyPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String phone = mEtTradingBuyPrice.getText().toString().trim();
                    if (phone.equals("0") || phone.equals("0.") || phone.equals("0.0")) {
                        mEtTradingBuyPrice.setText("0.01");
                    }
                }
            }
        });

        // Mirrors the price watcher for the quantity. The income is quantity times price. An empty
        // price with a non-empty quantity shows "0.00" and also sets the available label to "--".
        mEtTradingBuyTimeCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence etName, int i, int i1, int i2) {
                if (etName.toString().length() > 0) {
                    if (mEtTradingBuyPrice.getText().toString().equals("")) {
                        mTvTradingBuyTotalPrice.setText("0.00");
                        mTvTradingBuyCountTime.setText("--");
                    } else {
                        Money newMoney = new Money(etName.toString()).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString()));
                        mTvTradingBuyTotalPrice.setText(newMoney.toString());
                    }

                } else {
                    if (mEtTradingBuyPrice.getText().toString().equals("")) {
                        mTvTradingBuyTotalPrice.setText("--");
                    } else {
                        mTvTradingBuyTotalPrice.setText("0.00");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * For each of the ten levels, finds the price and volume views, shows "--" in grey and appends
     * them to their list from level one to five. The list index therefore equals the level minus
     * one.
     */
    private void initBuySellFive() {
        mTvSellOnePrice = (TextView) rootView.findViewById(R.id.mTvSellOnePrice);
        setTv(mTvSellOnePrice, "--");
        mSellData.add(mTvSellOnePrice);

        mTvSellOneCount = (TextView) rootView.findViewById(R.id.mTvSellOneCount);
        setTv(mTvSellOneCount, "--");
        mSellCountData.add(mTvSellOneCount);

        mTvSellTwoPrice = (TextView) rootView.findViewById(R.id.mTvSellTwoPrice);
        setTv(mTvSellTwoPrice, "--");
        mSellData.add(mTvSellTwoPrice);

        mTvSellTwoCount = (TextView) rootView.findViewById(R.id.mTvSellTwoCount);
        setTv(mTvSellTwoCount, "--");
        mSellCountData.add(mTvSellTwoCount);

        mTvSellThreePrice = (TextView) rootView.findViewById(R.id.mTvSellThreePrice);
        setTv(mTvSellThreePrice, "--");
        mSellData.add(mTvSellThreePrice);

        mTvSellThreeCount = (TextView) rootView.findViewById(R.id.mTvSellThreeCount);
        setTv(mTvSellThreeCount, "--");
        mSellCountData.add(mTvSellThreeCount);

        mTvSellFourPrice = (TextView) rootView.findViewById(R.id.mTvSellFourPrice);
        setTv(mTvSellFourPrice, "--");
        mSellData.add(mTvSellFourPrice);

        mTvSellFourCount = (TextView) rootView.findViewById(R.id.mTvSellFourCount);
        setTv(mTvSellFourCount, "--");
        mSellCountData.add(mTvSellFourCount);

        mTvSellFivePrice = (TextView) rootView.findViewById(R.id.mTvSellFivePrice);
        setTv(mTvSellFivePrice, "--");
        mSellData.add(mTvSellFivePrice);

        mTvSellFiveCount = (TextView) rootView.findViewById(R.id.mTvSellFiveCount);
        setTv(mTvSellFiveCount, "--");
        mSellCountData.add(mTvSellFiveCount);

        mTvBuyOnePrice = (TextView) rootView.findViewById(R.id.mTvBuyOnePrice);
        setTv(mTvBuyOnePrice, "--");
        mBuyData.add(mTvBuyOnePrice);

        mTvBuyOneCount = (TextView) rootView.findViewById(R.id.mTvBuyOneCount);
        setTv(mTvBuyOneCount, "--");
        mBuyCountData.add(mTvBuyOneCount);

        mTvBuyTwoPrice = (TextView) rootView.findViewById(R.id.mTvBuyTwoPrice);
        setTv(mTvBuyTwoPrice, "--");
        mBuyData.add(mTvBuyTwoPrice);

        mTvBuyTwoCount = (TextView) rootView.findViewById(R.id.mTvBuyTwoCount);
        setTv(mTvBuyTwoCount, "--");
        mBuyCountData.add(mTvBuyTwoCount);

        mTvBuyThreePrice = (TextView) rootView.findViewById(R.id.mTvBuyThreePrice);
        setTv(mTvBuyThreePrice, "--");
        mBuyData.add(mTvBuyThreePrice);

        mTvBuyThreeCount = (TextView) rootView.findViewById(R.id.mTvBuyThreeCount);
        setTv(mTvBuyThreeCount, "--");
        mBuyCountData.add(mTvBuyThreeCount);

        mTvBuyFourPrice = (TextView) rootView.findViewById(R.id.mTvBuyFourPrice);
        setTv(mTvBuyFourPrice, "--");
        mBuyData.add(mTvBuyFourPrice);

        mTvBuyFourCount = (TextView) rootView.findViewById(R.id.mTvBuyFourCount);
        setTv(mTvBuyFourCount, "--");
        mBuyCountData.add(mTvBuyFourCount);

        mTvBuyFivePrice = (TextView) rootView.findViewById(R.id.mTvBuyFivePrice);
        setTv(mTvBuyFivePrice, "--");
        mBuyData.add(mTvBuyFivePrice);

        mTvBuyFiveCount = (TextView) rootView.findViewById(R.id.mTvBuyFiveCount);
        setTv(mTvBuyFiveCount, "--");
        mBuyCountData.add(mTvBuyFiveCount);
    }

    /**
     * Rising value: red text, with the string bound through ViewUtil.bindView.
     */
    private void setUpTv(TextView textView, String string) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
        ViewUtil.bindView(textView, string);
    }

    /**
     * Falling value: green text.
     */
    private void setDownTv(TextView textView, String string) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
        ViewUtil.bindView(textView, string);

    }

    /**
     * Neutral value: grey text. It is used for volumes, the unchanged state and placeholders.
     */
    private void setTv(TextView textView, String string) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(textView, string);
    }

    /**
     * Makes this fragment the delegate, so pull and load-more gestures reach
     * onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
     */
    private void initRefresh() {
        mRefreshTradingSell.setDelegate(this);
        mRefreshTradingSell.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sell button checks run in order: a stock is named, the price is not empty or "0",
            // and the quantity is not empty or "0". The price must not be above cell or below
            // floor, the user must be logged in and certified, a payment password must be set and
            // search data must exist. Only then does upDialog open. The first failing step shows a
            // toast, a dialog or another screen and stops.
            case R.id.mTvSellTradingButton:
                if (mEtTradingBuyName.getText().toString().equals("")) {
                    toast("请选择转让对象");
                } else {
                    if (mEtTradingBuyPrice.getText().toString().equals("") || mEtTradingBuyPrice.getText().toString().equals("0")) {
                        toast("价格不能为空");
                    } else {
                        if (mEtTradingBuyTimeCount.getText().toString().equals("") || mEtTradingBuyTimeCount.getText().toString().equals("0")) {
                            toast("时间不能为空");
                        } else {
                            // The code reads a compareTo result of 1 as above the upper limit.
                            // With cell "11.00", a price of 11.01 opens the dialog, and confirming
                            // it writes 11.00 into the price. break leaves the switch, so no later
                            // check runs, and a price equal to a limit passes.
                            Money money = new Money(mEtTradingBuyPrice.getText().toString());
                            if (!DataValidation.isEmpty(cell)){
                                if (money.compareTo(new Money(cell)) == 1) {
                                    new DialogImpl().showDialogSingleBtn(getContext(), "提示", "转让价格不能高于"+cell+"元", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int requestCode) {
                                            mEtTradingBuyPrice.setText(cell);
                                        }
                                    }).show();
                                    break;
                                }
                            }

                            // The lower side works the same way with a result of -1. With floor
                            // "9.00", a price of 8.99 opens the dialog.
                            if (!DataValidation.isEmpty(floor)){
                                if (money.compareTo(new Money(floor)) == -1) {
                                    new DialogImpl().showDialogSingleBtn(getContext(), "提示", "转让价格不能低于"+floor+"元", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int requestCode) {
                                            mEtTradingBuyPrice.setText(floor);
                                        }
                                    }).show();
                                    break;
                                }
                            }

                            if (AppDataSharedPreferences.getLogin()) {
                                // Certification and the payment password are read from the user
                                // cached in MainContext, which loadFinacialSuccess also updates.
                                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                                    PersonCertificationActivity.showClass(getActivity());
                                } else {
                                    if (MainContext.getUser_2().getUser().isPayPassword()) {
                                        if (DataValidation.isEmpty(mSeaarchData)) {
                                            toast("此转让对象不存在");
                                        } else {
                                            upDialog();
                                        }

                                    } else {
                                        ReplacePayPassWordActivity.showClass(getActivity());
                                    }
                                }
                            } else {
                                LoginActivity.showClass(getActivity(), 0);
                            }

                        }
                    }
                }
                break;
            // Copies the available quantity into the quantity box unless it is "0" or "--".
            case R.id.mBtnAll:   //全部
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") &&
                        !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    mEtTradingBuyTimeCount.setText(mTvTradingBuyCountTime.getText().toString());
                }
                break;
            // The fractions divide with scale 0 and ROUND_FLOOR, which gives whole units. An
            // available 7 gives 3 for a half, 2 for a third and 1 for a quarter, while an
            // available 1 gives 0 for a half.
            case R.id.mBtnHalf:   //1/2
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") &&
                        !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    BigDecimal newMoney = new BigDecimal(mTvTradingBuyCountTime.getText().toString()).
                            divide(new BigDecimal(2), 0, BigDecimal.ROUND_FLOOR);
                    mEtTradingBuyTimeCount.setText(newMoney.toString());
                }
                break;
            case R.id.mBtnThird:  //1/3
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") &&
                        !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    BigDecimal newMoney = new BigDecimal(mTvTradingBuyCountTime.getText().toString()).
                            divide(new BigDecimal(3), 0, BigDecimal.ROUND_FLOOR);
                    mEtTradingBuyTimeCount.setText(newMoney.toString());
                }
                break;
            case R.id.mBtnFour:  //1/4
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") &&
                        !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    BigDecimal newMoney = new BigDecimal(mTvTradingBuyCountTime.getText().toString()).
                            divide(new BigDecimal(4), 0, BigDecimal.ROUND_FLOOR);
                    mEtTradingBuyTimeCount.setText(newMoney.toString());
                }
                break;
            // Adds 1 to the quantity only while it is below the available quantity. With 99 of 100
            // it becomes 100, and further taps do nothing. The income is recomputed here as well
            // as by the quantity watcher. Without a chosen stock, a toast is shown instead.
            case R.id.mIvAddSellTradingCount:
                if (!mEtTradingBuyName.getText().toString().equals("")) {
                    Money money = new Money(mEtTradingBuyTimeCount.getText().toString());
                    if (!mTvTradingBuyCountTime.getText().toString().equals("--")) {
                        if (money.compareTo(new Money(mTvTradingBuyCountTime.getText().toString())) == -1) {
                            String newMoney = new BigDecimal(mEtTradingBuyTimeCount.getText().toString())
                                    .add(new BigDecimal("1")).toString();
                            mEtTradingBuyTimeCount.setText(newMoney);
                            if (mEtTradingBuyPrice.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            } else {
                                Money newMoney1 = new Money(newMoney).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString()));
                                mTvTradingBuyTotalPrice.setText(newMoney1.toString());
                            }

                        }
                    }
                } else {
                    toast("不能大于可卖数量");
                }
                break;
            // Subtracts 1 only while the quantity is above 1, so the buttons never take it below
            // 1. For example 2 becomes 1, and then the taps stop.
            case R.id.mIvSubSellTradingCount:
                if (!mEtTradingBuyName.getText().toString().equals("")) {
                    Money money = new Money(mEtTradingBuyTimeCount.getText().toString());
                    if (!mTvTradingBuyCountTime.getText().toString().equals("--")) {
                        if (money.compareTo(new Money(1.0)) == 1) {
                            String newMoney = new BigDecimal(mEtTradingBuyTimeCount.getText().toString())
                                    .subtract(new BigDecimal("1")).toString();
                            mEtTradingBuyTimeCount.setText(newMoney);
                            if (mEtTradingBuyPrice.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            } else {
                                Money newMoney1 = new Money(newMoney).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString()));
                                mTvTradingBuyTotalPrice.setText(newMoney1.toString());
                            }
                        }
                    }
                } else {
                    toast("不能大于可卖数量");
                }
                break;
            // An empty price is first set to 0.01. At or above cell, the limit dialog appears and
            // break skips the step. Otherwise the price goes up by 0.01, for example 10.00 to
            // 10.01, and the income is recomputed. The braces keep newPrice local to this case.
            case R.id.mIvAddSellTradingPrice: {
                if (mEtTradingBuyPrice.getText().toString().equals("")) {
                    mEtTradingBuyPrice.setText("0.01");
                }

                if (!DataValidation.isEmpty(cell)){
                    int state = new Money(mEtTradingBuyPrice.getText().toString().trim())
                            .compareTo(new Money(cell));
                    if (state == 1 || state == 0) {
                        new DialogImpl().showDialogSingleBtn(getContext(), "提示", "转让价格不能高于"+cell+"元", "确定", new DialogCallBack() {
                            @Override
                            public void onClick(int requestCode) {
                                mEtTradingBuyPrice.setText(cell);
                            }
                        }).show();
                        break;
                    }
                }

                String newPrice = new Money(mEtTradingBuyPrice.getText().toString())
                        .add(new Money("0.01")).toString();

                mEtTradingBuyPrice.setText(newPrice);
                if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                    mTvTradingBuyTotalPrice.setText("0.00");
                } else {
                    Money newMoney1 = new Money(newPrice).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString()));
                    mTvTradingBuyTotalPrice.setText(newMoney1.toString());
                }

                break;
            }


            // With an empty price nothing happens. At or below floor, the limit dialog appears.
            // Otherwise the price goes down by 0.01 only while it is above 0.01, so for example
            // 0.02 becomes 0.01 and then stays there.
            case R.id.mIvSubSellTradingPrice:
                if (!mEtTradingBuyPrice.getText().toString().equals("")) {
                    if (!DataValidation.isEmpty(floor)){
                        int state = new Money(mEtTradingBuyPrice.getText().toString().trim()).compareTo(new Money(floor));
                        if (state == -1 || state == 0) {
                            new DialogImpl().showDialogSingleBtn(getContext(), "提示", "转让价格不能低于"+floor+"元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int requestCode) {
                                    mEtTradingBuyPrice.setText(floor);
                                }
                            }).show();
                            break;
                        }
                    }

                    Money aa = new Money(mEtTradingBuyPrice.getText().toString());
                    if (aa.compareTo(new Money(0.01)) == 1) {
                        String newPrice = aa.subtract(new Money("0.01")).toString();
                        mEtTradingBuyPrice.setText(newPrice);
                        if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("0.00");
                        } else {
                            Money newMoney1 = new Money(newPrice).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString()));
                            mTvTradingBuyTotalPrice.setText(newMoney1.toString());
                        }

                    }
                }
                break;
            // Sets code to "456" so the search result refills the form directly, then reloads the
            // first 20 holdings. loadSellSuccess runs the same pair of calls.
            case R.id.mIvRefreshByTrading:
                if (AppDataSharedPreferences.getLogin()) {
                    if (mPresenter != null) {
                        code = "456";
                        mPresenter.loadSellSearch(stockCode);
                        mPresenter.loadInfo(0, 20);
                    }
                }

                break;
            default:

                break;
        }
    }

    /**
     * 隐藏或显示搜索
     *
     * @param isHide
     */
    private void hideListView(boolean isHide) {
        // true shows the form and hides the pick list, and false does the reverse. The two are
        // never visible together.
        if (isHide) {
            mListSearchTradingBuy.setVisibility(View.GONE);
            mLayoutTradingBuy.setVisibility(View.VISIBLE);
        } else {
            mListSearchTradingBuy.setVisibility(View.VISIBLE);
            mLayoutTradingBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Dims the activity window to 0.4 and shows the confirmation dialog with the chosen stock,
     * price, quantity and total. The fee note is the total times tradeFeeRatio/100: a total of
     * 2000.00 with a ratio of "0.3" gives about 6. The risk row is hidden, but its links are still
     * wired.
     */
    private void upDialog() {
        final Window dialogWindow = getActivity().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.4f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_custom_trading_buy, null);
        ImageView closeButton = (ImageView) view.findViewById(R.id.mDialogClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        TextView titleText = (TextView) view.findViewById(R.id.mDialogTitle);
        ViewUtil.bindView(titleText, "转让订单确认");

        TextView mDialogHint = (TextView) view.findViewById(R.id.mDialogHint);
        mDialogHint.setVisibility(View.GONE);

        TextView mTvRiskAlert = (TextView) view.findViewById(R.id.mTvRiskAlert);
        mTvRiskAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RiskAlertActivity.showClass(getActivity());
            }
        });

        LinearLayout mLayoutRisk = (LinearLayout) view.findViewById(R.id.mLayoutRisk);
        mLayoutRisk.setVisibility(View.GONE);
        TextView mTvUserPersonAlert = (TextView) view.findViewById(R.id.mTvUserPersonAlert);
        mTvUserPersonAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPersonAlert.showClass(getActivity());
            }
        });
        TextView stockName = (TextView) view.findViewById(R.id.mDialogStockName);
        ViewUtil.bindView(stockName, this.stockName);

        TextView stockNumber = (TextView) view.findViewById(R.id.mDialogStockCode);
        ViewUtil.bindView(stockNumber, stockCode);

        TextView priceCount = (TextView) view.findViewById(R.id.mDialogStockPrice);
        ViewUtil.bindView(priceCount, mEtTradingBuyPrice.getText().toString());

        TextView Count = (TextView) view.findViewById(R.id.mDialogStockCount);
        ViewUtil.bindView(Count, mEtTradingBuyTimeCount.getText().toString());

        TextView allCount = (TextView) view.findViewById(R.id.mDialogStockAllPrice);
        // The total is price times quantity in BigDecimal, so the text keeps the combined scale,
        // for example 10.00 x 200 = 2000.00.
        String countPrice = String.valueOf(new BigDecimal(mEtTradingBuyPrice.getText().toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())));
        ViewUtil.bindView(allCount, countPrice);

        TextView countPrices = (TextView) view.findViewById(R.id.mDialogStockCountPrice);
        Money money = new Money(countPrice).multiply(new BigDecimal(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100.0));
        ViewUtil.bindView(countPrices, "(交易成功后会另扣除手续费"+money.getAmount()+"元)");

        TextView submit = (TextView) view.findViewById(R.id.mDialogSubmit);
        submit.setText("确认卖出");
        // Runs the login, certification and payment password checks again before the password
        // dialog. The confirmation dialog is dismissed on every branch.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppDataSharedPreferences.getLogin()) {
                    if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                        PersonCertificationActivity.showClass(getActivity());
                    } else {
                        if (MainContext.getUser_2().getUser().isPayPassword()) {
                            upPayDialog();
                        } else {
                            ReplacePayPassWordActivity.showClass(getActivity());
                        }
                    }
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }

                builder.dismiss();
            }
        });
        builder.setView(view);
        builder.show();
    }

    /**
     * Turns each entry of the response's "list" array into a PositionsBean. When start is 0 the
     * page replaces mData and a new adapter is set. Later pages are appended and the adapter is
     * notified. A missing or empty array leaves the shown holdings unchanged.
     */
    @Override
    public void loadingSuccess(DataResult dataResult) {
        if (dataResult != null) {
            List<PositionsBean> dataList = new ArrayList<>();
            DataItemArray dataResultArray = dataResult.data.getDataItemArray("list");
            if (dataResultArray != null && dataResultArray.size() > 0) {
                for (int i = 0; i < dataResultArray.size(); i++) {
                    DataItem dataItem = dataResultArray.getItem(i);
                    PositionsBean bean = new PositionsBean();
                    bean.setId(dataItem.getString("id"));
                    bean.setStockId(dataItem.getString("stockId"));
                    bean.setStockName(dataItem.getString("stockName"));
                    bean.setStockAvatar(dataItem.getString("stockAvatar"));
                    bean.setAvailable(dataItem.getInt("available"));
                    bean.setVolume(dataItem.getInt("volume"));
                    bean.setCost(dataItem.getString("cost"));
                    bean.setPrice(dataItem.getString("price"));
                    bean.setCreateTime(dataItem.getLong("createTime"));
                    bean.setRise(dataItem.getInt("rise"));
                    bean.setPercent(dataItem.getString("percent"));
                    bean.setDelta(dataItem.getString("delta"));
                    bean.setMeet(dataItem.getBool("meet"));
                    bean.setMeetReason(dataItem.getString("meetReason"));
                    bean.setMeetTtl(dataItem.getInt("meetTtl"));
                    bean.setStockCode(dataItem.getString("stockCode"));
                    bean.setStockPercent(dataItem.getString("stockPercent"));
                    bean.setStockRise(dataItem.getInt("stockRise"));
                    bean.setStage(dataItem.getInt("stage"));

                    dataList.add(bean);
                }
                if (start == 0) {
                    // The old list is cleared before mData points to the new page.
                    if (mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    mData = dataList;
                    mAdapter = new TradingBuyListAdapter(getContext(),
                            mData);
                    mListTradingSell.setAdapter(mAdapter);
                } else {
                    if (dataList != null && dataList.size() > 0) {
                        mData.addAll(mData.size(), dataList);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter = new TradingBuyListAdapter(getContext(),
                                    mData);
                            mListTradingSell.setAdapter(mAdapter);
                        }
                    } else {
                        toast("没有更多数据了");
                    }
                }
            }
        }

        // Both refresh indicators are stopped whatever the response held, so the layout never
        // stays in a loading state.
        mRefreshTradingSell.endRefreshing();
        mRefreshTradingSell.endLoadingMore();
    }

    /**
     * Shows the error and ends both refresh states, keeping the shown data.
     */
    @Override
    public void loadingError(String errorMsg) {
        toast(errorMsg);
        mRefreshTradingSell.endRefreshing();
        mRefreshTradingSell.endLoadingMore();
    }

    /**
     * Handles three cases. If isLoadInfo is set, the list is hidden and the flag is reset. A plain
     * search fills the pick list. A search started by a code or a type fills the form from the
     * first result.
     */
    @Override
    public void loadSearchSuccess(List<SellSearchBean> mData) {

        if (isLoadInfo) {
            hideListView(true);
            isLoadInfo = false;
        } else {
            if (mData != null && mData.size() > 0) {
                // A plain search stores the results and builds a new adapter for them.
                if (DataValidation.isEmpty(type) && !"456".equals(code) && !"126".equals(code)) {
                    this.mSeaarchData = mData;
                    // The pick list is shown only while the search box holds text. With it empty,
                    // the form stays in view.
                    if (DataValidation.isEmpty(mEtTradingBuyName.getText().toString().trim())) {
                        hideListView(true);
                    } else {
                        hideListView(false);
                    }
                    SellSearchAdapter mAdapter = new SellSearchAdapter(getContext(), mData);
                    mListSearchTradingBuy.setAdapter(mAdapter);
                } else {
                    // Direct fill. It uses the first result, requests its price limits and puts
                    // its name, code and price into the form. It also colours the change figures
                    // and loads both five-level sides.
                    this.mSeaarchData = mData;
                    SellSearchBean sellSearchBean = this.mSeaarchData.get(0);
                    stockName = sellSearchBean.getName();
                    stockCode = sellSearchBean.getCode();
                    stockId = String.valueOf(sellSearchBean.getId());
                    mPresenter.loadPriceLimit(stockId);

                    stockPrice = sellSearchBean.getPrice();
                    String stockCount = sellSearchBean.getBalance();
                    ViewUtil.bindView(mEtTradingBuyPrice, sellSearchBean.getPrice());
                    ViewUtil.bindView(mTitleStockNameCode, stockName + "/" + stockCode);
                    ViewUtil.bindView(mEtTradingBuyName, stockName + "/" + stockCode);
                    // A rise value of 1 or 2 shows red with "+", and any other value shows green
                    // with "-". The sign is prefixed here, so the delta and percent strings are
                    // used without a sign.
                    int status = sellSearchBean.getRise();
                    if (status == 2 || status == 1) {
                        mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                        mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                        mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                        ViewUtil.bindView(mTvAddStockPrice, "+" + sellSearchBean.getDelta());
                        ViewUtil.bindView(mTvChangeStock, "+" + sellSearchBean.getPercent() + "%");
                    } else {
                        mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                        mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                        mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                        ViewUtil.bindView(mTvAddStockPrice, "-" + sellSearchBean.getDelta());
                        ViewUtil.bindView(mTvChangeStock, "-" + sellSearchBean.getPercent() + "%");
                    }

                    ViewUtil.bindView(mTvStockPriceBuy, "最新:" + sellSearchBean.getPrice());

                    // When logged in, the quantity is prefilled with the whole balance, and the
                    // income becomes price times balance, for example 12.50 x 300 = 3750.00.
                    if (AppDataSharedPreferences.getLogin()) {
                        mLayoutNewStatus.setVisibility(View.VISIBLE);
                        ViewUtil.bindView(mEtTradingBuyTimeCount, stockCount);
                        ViewUtil.bindView(mTvTradingBuyCountTime, stockCount);
                        String newMoney = String.valueOf(new BigDecimal(stockPrice)
                                .multiply(new BigDecimal(stockCount)));
                        ViewUtil.bindView(mTvTradingBuyTotalPrice, newMoney);
                    }

                    mPresenter.loadBuyFive(String.valueOf(sellSearchBean.getId()));
                    mPresenter.loadSellFive(String.valueOf(sellSearchBean.getId()));
                    // Clears the code, this fragment's type and MainActivity's stored type, so the
                    // next onResume does not search the handed-over key again.
                    code = "";
                    ((MainActivity) getActivity()).setType("");
                    type = "";
                }

            } else {
                // An empty result hides the pick list and keeps the form as it was.
                hideListView(true);
            }
        }


    }

    /**
     * Resets all five buy levels to "--", then fills each level by its order 1 to 5 at index
     * order-1. The price is red for rise 2, grey for rise 1 and green otherwise, and the volume is
     * always grey. Levels missing from the response stay "--".
     */
    @Override
    public void loadingBuyFiveSuccess(List<BuySellFiveBean> buyFiveData) {
        for (int j = 0; j < mBuyCountData.size(); j++) {
            setTv(mBuyData.get(j), "--");
            setTv(mBuyCountData.get(j), "--");
        }
        if (buyFiveData != null && buyFiveData.size() > 0) {
            for (int i = 0; i < buyFiveData.size(); i++) {
                BuySellFiveBean bean = buyFiveData.get(i);
                int status = bean.getRise();
                int order = bean.getOrder() - 1;
                if (status == 2) {
                    setUpTv(mBuyData.get(order), bean.getPrice());
                    setTv(mBuyCountData.get(order), String.valueOf(bean.getVolume()));
                } else if (status == 1) {
                    setTv(mBuyData.get(order), bean.getPrice());
                    setTv(mBuyCountData.get(order), String.valueOf(bean.getVolume()));
                } else {
                    setDownTv(mBuyData.get(order), bean.getPrice());
                    setTv(mBuyCountData.get(order), String.valueOf(bean.getVolume()));
                }
            }
        }
    }

    /**
     * Failure leaves the buy levels showing their last values.
     */
    @Override
    public void loadingBuyFiveError() {

    }

    /**
     * Same handling as the buy side, applied to the five sell levels.
     */
    @Override
    public void loadingSellFiveSuccess(List<BuySellFiveBean> sellFiveData) {
        for (int j = 0; j < mSellCountData.size(); j++) {
            setTv(mSellData.get(j), "--");
            setTv(mSellCountData.get(j), "--");
        }
        if (sellFiveData != null && sellFiveData.size() > 0) {
            for (int i = 0; i < sellFiveData.size(); i++) {
                BuySellFiveBean bean = sellFiveData.get(i);
                int status = bean.getRise();
                int order = bean.getOrder() - 1;
                if (status == 2) {
                    setUpTv(mSellData.get(order), bean.getPrice());
                    setTv(mSellCountData.get(order), String.valueOf(bean.getVolume()));
                } else if (status == 1) {
                    setTv(mSellData.get(order), bean.getPrice());
                    setTv(mSellCountData.get(order), String.valueOf(bean.getVolume()));
                } else {
                    setDownTv(mSellData.get(order), bean.getPrice());
                    setTv(mSellCountData.get(order), String.valueOf(bean.getVolume()));
                }
            }
        }
    }

    /**
     * Failure leaves the sell levels showing their last values.
     */
    @Override
    public void loadingSellError() {

    }

    /**
     * After the order is placed, this refreshes the stock with code "456" and reloads the first 20
     * holdings, so the available quantity and the holdings reflect the sale.
     */
    @Override
    public void loadSellSuccess(DataResult dataResult) {
        toast("下单成功");
        if (AppDataSharedPreferences.getLogin()) {
            if (mPresenter != null) {
                code = "456";
                mPresenter.loadSellSearch(stockCode);
                mPresenter.loadInfo(0, 20);
            }
        }
    }


    /**
     * Copies the frozen, balance and total amounts into the user cached in MainContext and stores
     * it back. The total comes from the "totalAccountV1" key.
     */
    @Override
    public void loadFinacialSuccess(DataResult dataResult) {
        DataItem dataItem = dataResult.data;
        UserInfoBean.UserBean u = MainContext.getUser_2().getUser();
        u.setFreezeAccount(dataItem.getString("freezeAccount"));
        u.setBalanceAccount(dataItem.getString("balanceAccount"));
        u.setTotalAccount(dataItem.getString("totalAccountV1"));
        UserInfoBean info = MainContext.getUser_2();
        info.setUser(u);
        MainContext.setUser(info);
    }

    /**
     * Stores the "ceil" and "floor" strings that the sell button and the price step buttons check
     * against, and shows them. A null result keeps the previous limits.
     */
    @Override
    public void loadingPriceLimit(DataResult dataResult) {
        if (dataResult != null){
            cell = dataResult.data.getString("ceil");
            mTvSellCeil.setText(cell);
            floor = dataResult.data.getString("floor");
            mTvSellFloor.setText(floor);
        }
    }

    @Override
    public void setPresenter(SellTradingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Left empty, because loading is driven by onActivityCreated, onResume and setUserVisibleHint.
     */
    @Override
    protected void onLoadData() {

    }

    /**
     * Pull-to-refresh returns to the first page, so loadingSuccess replaces the list.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        start = 0;
        mPresenter.loadInfo(start, limit);
    }

    /**
     * Advances the offset by one page, from 0 to 20 to 40, before loading. Returning true reports
     * that loading has started, and loadingSuccess or loadingError ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        start += limit;
        mPresenter.loadInfo(start, limit);
        return true;
    }

    /**
     * Pairs with the registration in onViewCreated, so the fragment receives no events after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus of de.greenrobot delivers EventDetail posts to this method by its name onEvent.
     * Code 603 searches detail.phone with code "456", so the form is filled from the first result.
     * Code 2001 shows the holdings list and reloads its first page.
     */
    public void onEvent(EventDetail detail) {
        if (detail != null) {
            if (detail.code == 603) {
                code = "456";
                mPresenter.loadSellSearch(detail.phone);
            } else if (detail.code == 2001) {
                mRefreshTradingSell.setVisibility(View.VISIBLE);
                mPresenter.loadInfo(0, 20);
            }
        }
    }

    /**
     * A pick from the search list fills the form like the direct path in loadSearchSuccess. The
     * difference is that the search box shows the name and code joined by a space, and the code
     * and type are left as they are.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideListView(true);
        // The position indexes mSeaarchData, which must still be the list the shown adapter was
        // built from.
        SellSearchBean sellSearchBean = mSeaarchData.get(position);
        stockName = sellSearchBean.getName();
        stockCode = sellSearchBean.getCode();
        stockId = String.valueOf(sellSearchBean.getId());
        mPresenter.loadPriceLimit(stockId);
        stockPrice = sellSearchBean.getPrice();
        String stockCount = sellSearchBean.getBalance();
        ViewUtil.bindView(mEtTradingBuyName,stockName + " " + stockCode);
        ViewUtil.bindView(mEtTradingBuyPrice, sellSearchBean.getPrice());
        ViewUtil.bindView(mTitleStockNameCode, stockName + "/" + stockCode);
        int status = sellSearchBean.getRise();
        if (status == 2 || status == 1) {
            mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
            mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
            mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
            ViewUtil.bindView(mTvAddStockPrice, "+" + sellSearchBean.getDelta());
            ViewUtil.bindView(mTvChangeStock, "+" + sellSearchBean.getPercent() + "%");
        } else {
            mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            ViewUtil.bindView(mTvAddStockPrice, "-" + sellSearchBean.getDelta());
            ViewUtil.bindView(mTvChangeStock, "-" + sellSearchBean.getPercent() + "%");
        }

        ViewUtil.bindView(mTvStockPriceBuy, "最新:" + sellSearchBean.getPrice());

        if (AppDataSharedPreferences.getLogin()) {
            mLayoutNewStatus.setVisibility(View.VISIBLE);
            ViewUtil.bindView(mEtTradingBuyTimeCount, stockCount);
            ViewUtil.bindView(mTvTradingBuyCountTime, stockCount);
            String newMoney = String.valueOf(new BigDecimal(stockPrice)
                    .multiply(new BigDecimal(stockCount)));
            ViewUtil.bindView(mTvTradingBuyTotalPrice, newMoney);
        }

        mPresenter.loadBuyFive(String.valueOf(sellSearchBean.getId()));
        mPresenter.loadSellFive(String.valueOf(sellSearchBean.getId()));
    }

    /**
     * Dims the window and opens the payment password dialog with the quantity and its total, for
     * example 200 x 10.50. When the grid is full, onMaxLength sends the sell order with price,
     * quantity, stockId and the password, then closes the dialog.
     */
    private void upPayDialog() {
        final Window dialogWindow1 = getActivity().getWindow();
        WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
        lp1.dimAmount = 0.4f;
        dialogWindow1.setAttributes(lp1);
        dialogWindow1.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View otherView = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);
        ImageView mIvClose = (ImageView) otherView.findViewById(R.id.mIvClose);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        TextView mTvTypeName = (TextView) otherView.findViewById(R.id.mTvTypeName);
        ViewUtil.bindView(mTvTypeName, "转让" + stockName + " ");
        TextView mTvCount = (TextView) otherView.findViewById(R.id.mTvCount);
        ViewUtil.bindView(mTvCount, mEtTradingBuyTimeCount.getText().toString());

        TextView mTvPrice = (TextView) otherView.findViewById(R.id.mTvPrice);
        Money money = new Money(mEtTradingBuyTimeCount.getText().toString()).multiply(
                new BigDecimal(mEtTradingBuyPrice.getText().toString()));
        ViewUtil.bindView(mTvPrice, money);
        GridPasswordView mPassWordGrid = (GridPasswordView) otherView.findViewById(R.id.mPassWordGrid);
        mPassWordGrid.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                mPresenter.loadSellInfo(mEtTradingBuyPrice.getText().toString(),
                        mEtTradingBuyTimeCount.getText().toString(), stockId, psw);
                builder.dismiss();
            }
        });
        builder.setView(otherView);
        builder.show();
    }

    /**
     * Runs when the pager shows or hides this page. When shown and logged in, the account figures
     * are refreshed. When logged out, the form is cleared. The rootView check covers calls that
     * come before the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppDataSharedPreferences.getLogin()) {
                if (mPresenter != null) {
                    mPresenter.loadFinacialInfo();
                }
            } else {
                if (rootView != null) {
                    mLayoutNewStatus.setVisibility(View.GONE);
                    mEtTradingBuyName.setText("");
                    mEtTradingBuyPrice.setText("");
                    mEtTradingBuyTimeCount.setText("");
                    mTvTradingBuyCountTime.setText("--");
                    mTvTradingBuyTotalPrice.setText("--");
                    initBuySellFive();
                }
            }

        }
    }

    /**
     * When logged in, this repeats the loads of onActivityCreated, including any stock key
     * MainActivity has stored since. When logged out, it hides the status row, empties the form
     * and resets the five levels to "--".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppDataSharedPreferences.getLogin()) {
            mRefreshTradingSell.setVisibility(View.VISIBLE);
            mPresenter.loadInfo(start, limit);
            type = ((MainActivity) getActivity()).getType(3);
            if (!DataValidation.isEmpty(type)) {
                mPresenter.loadSellSearch(type);
            }
            mPresenter.loadFinacialInfo();
        } else {
            mLayoutNewStatus.setVisibility(View.GONE);
            mEtTradingBuyName.setText("");
            mEtTradingBuyPrice.setText("");
            mEtTradingBuyTimeCount.setText("");
            mTvTradingBuyCountTime.setText("--");
            mTvTradingBuyTotalPrice.setText("--");
            initBuySellFive();
        }
    }

}
