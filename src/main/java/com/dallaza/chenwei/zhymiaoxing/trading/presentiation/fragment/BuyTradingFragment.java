/*
 * Runs a trading form where the user picks an item and submits a buy or a transfer order. The item
 * comes from a text search, a tapped position row, or a code handed in from another screen, and
 * the user then enters a unit price and a count. Requests go through BuyTradingContract.Presenter.
 * Results come back through the contract View callbacks, which fill the search list, the
 * five-level price rows, the price limits, the account figures and a paged positions list. The
 * isBuyOrSell flag picks the buy or transfer branch in most handlers. The price limits (cell and
 * floor), the selected bean, stockId, code and type are state shared across those callbacks.
 * Submitting runs a chain of checks, then upHintDialog or upDialog, and both can lead to
 * upPayDialog, where the password entry places the order.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ScrollView;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataItemArray;
import cc.elnotia.data.model.model.DataResult;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.ui.dialog.IDialog;
import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.RiskAlertActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.UserPersonAlert;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.PopUpViewListAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.SellSearchAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.TradingBuyListAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.LineBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.BuyTradingContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.BuyTradingPresenter;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the form buttons, as the item-click listener for the search
 * list, as the refresh delegate for the positions list, and as the contract View; mPresenter is
 * assigned only in setPresenter.
 */
public class BuyTradingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, BuyTradingContract.View {
    private View rootView;
    /**
     * Starts true and turns false once onCreateView finds rootView already built; onViewCreated
     * wires the views and registers with EventBus only while it is true, so a reused root view
     * keeps the listeners it got the first time instead of being wired a second time.
     */
    private boolean isFirst = true;
    private ImageView mIvRefreshByTrading;
    private TextView mTitleStockNameCode;
    private TextView mTvStockPriceBuy;
    private TextView mTvAddStockPrice;
    private TextView mTvChangeStock;
    private TextView mTvSellFloor;
    private TextView mTvSellCeil;
    private TextView mBuyOrSellTotalPrice;
    private TextView mTvBuyOrSellCountTime;
    private EditText mEtTradingBuyName;
    private EditText mEtTradingBuyPrice;
    private EditText mEtTradingBuyTimeCount;
    /**
     * Shows the quantity the user can buy or transfer, or "--" when it is not known; the all,
     * half, third and quarter buttons and the transfer-mode count stepper parse its text back as a
     * number whenever it is not "--" (and, for the quick-fill buttons, not "0").
     */
    private TextView mTvTradingBuyCountTime;
    private TextView mTvTradingBuyTotalPrice;
    private TextView mTvBuyTradingButton;
    private LinearLayout mLayoutBuyOrSellSelect;
    private LinearLayout mLayoutBuyOrSellTimeCount;
    private LinearLayout mLayoutBuyOrSellPrice;
    private TextView mTvBuyButton;
    private TextView mTvSellButton;
    private ImageView mIvSubBuyTradingPrice;
    private ImageView mIvAddBuyTradingPrice;
    private ImageView mIvSubBuyTradingCount;
    private ImageView mIvAddBuyTradingCount;
    private TextView mBtnAll;
    private TextView mBtnHalf;
    private TextView mBtnThird;
    private TextView mBtnFour;
    private ScrollView mScrollTradingBuy;
    private LinearLayout mLayoutNewStatus;
    private LinearLayout mLayoutTradingBuy;

    private ListView mListSearchTradingBuy;
    private BuyTradingContract.Presenter mPresenter;
    /**
     * Latest buy-search hits; onItemClick reads the tapped row from here by position, so it is
     * replaced together with the PopUpViewListAdapter built over the same list, and
     * getSearchSuccess also replaces it when it auto-selects.
     */
    private List<SearchBean> mSeaarchData;
    /**
     * Latest transfer-search hits; in transfer mode submission refuses the order while this is
     * empty, and onItemClick reads the tapped row from it by position.
     */
    private List<SellSearchBean> mSeaarchSellData;
    private TradingBuyListAdapter mAdapter;
    private BGARefreshLayout mRefreshTradingBuy;
    private ListView mListTradingBuy;
    /**
     * Offset of the positions page to request; pull-to-refresh resets it to 0, load-more raises it
     * by limit, and loadingSuccess uses start == 0 to choose between replacing and appending rows.
     */
    private int start = 0;
    /**
     * Page size for positions; load-more stops once fewer rows than this are held, for example 12
     * rows against a limit of 20.
     */
    private int limit = 20;
    /**
     * Rows behind mListTradingBuy; it is null until the first positions reply arrives, and tapping
     * a row uses that row's stockCode to start a search.
     */
    private List<PositionsBean> mData;
    /**
     * Price and count views of the sell and buy levels, appended by initBuySellFive from level one
     * upward, so a BuySellFiveBean with order n is written at index n - 1.
     */
    private List<TextView> mSellData;
    private List<TextView> mBuyData;
    private TextView mTvSellOnePrice;
    private List<TextView> mSellCountData;
    private List<TextView> mBuyCountData;
    private TextView mTvSellOneCount;
    private TextView mTvSellTwoPrice;
    private TextView mTvSellTwoCount;
    private TextView mTvSellThreePrice;
    private TextView mTvSellThreeCount;
    private TextView mTvSellFourPrice;
    private TextView mTvSellFourCount;
    private TextView mTvSellFivePrice;
    private TextView mTvSellFiveCount;
    private TextView mTvBuyOnePrice;
    private TextView mTvBuyOneCount;
    private TextView mTvBuyTwoPrice;
    private TextView mTvBuyTwoCount;
    private TextView mTvBuyThreePrice;
    private TextView mTvBuyThreeCount;
    private TextView mTvBuyFourPrice;
    private TextView mTvBuyFourCount;
    private TextView mTvBuyFivePrice;
    private TextView mTvBuyFiveCount;
    /**
     * Latest price of the selected transfer item, multiplied by its held balance to show the
     * transfer total.
     */
    private String stockPrice;
    /**
     * Item chosen in buy mode, either tapped in the pick list or taken as the first search hit;
     * submission refuses a buy while it is empty, and upHintDialog reads its stage to decide
     * whether the fee line shows.
     */
    private SearchBean searchBean;
    private String stockName;
    private String stockCode;
    /**
     * Price ceiling as text from loadingPriceLimit, or empty right after a mode switch; each
     * ceiling check in this class is skipped while it is empty, and the plus button stops at or
     * above it.
     */
    private String cell;
    /**
     * Price floor as text, handled like cell: the minus button stops at or below it, and
     * submission rejects prices strictly below it.
     */
    private String floor;
    private SellSearchBean searchSellBean;
    /**
     * Code taken from MainActivity.getType(2) in onResume; while it is non-empty, the next search
     * result is auto-selected instead of listed, and the selection then clears it both here and in
     * MainActivity.
     */
    private String type;
    /**
     * Set when the name box is emptied, so that a search result arriving afterwards is discarded
     * and the form stays visible; the next result clears it, and typing a new name clears it too.
     */
    private boolean isLoadInfo = false;
    /**
     * True in buy mode and false in transfer mode; it is written only by mHandler.
     */
    private boolean isBuyOrSell = true;
    /**
     * Id of the selected item as text, sent with price-limit requests, with orders and in the
     * analytics maps.
     */
    private String stockId;
    /**
     * Set to "3" when the user leaves for recharge from the insufficient-balance dialog; the next
     * account update handled by loadingSuccess then runs getupDialog once and clears it, so the
     * order checks resume with the new balance.
     */
    private String rechatgeCall = "0";
    /**
     * Marks why the pending search was started, and so how its result is handled. In buy mode,
     * "126" (row tap or mode switch) and "902" (refresh, buy success, EventDetail 902) make the
     * first hit auto-selected. In transfer mode, "126", "902" and "456" do the same. Any other
     * value lets the hits be listed for the user to pick.
     */
    private String code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_trading, container, false);
            mRefreshTradingBuy = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshTradingBuy);
            mSeaarchData = new ArrayList<>();
            mSeaarchSellData = new ArrayList<>();
            mSellData = new ArrayList<>();
            mBuyData = new ArrayList<>();
            mBuyCountData = new ArrayList<>();
            mSellCountData = new ArrayList<>();
        }else{
            isFirst = false;
        }
        // A reused view may still be attached to the container of an earlier call, and a View that
        // has a parent cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // A new presenter is built on each call and given this view; mPresenter itself changes
        // only when setPresenter is called.
        new BuyTradingPresenter(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isFirst) {
            initView();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * Looks up the form views, attaches the click listeners and the three TextWatchers, and lays
     * out the five-level rows; it reads rootView, so it has to run after onCreateView, and isFirst
     * limits it to one run per fragment instance.
     */
    private void initView() {
        mLayoutBuyOrSellSelect = (LinearLayout) rootView.findViewById(R.id.mLayoutBuyOrSellSelect);
        mBuyOrSellTotalPrice = (TextView) rootView.findViewById(R.id.mBuyOrSellTotalPrice);
        mTvBuyOrSellCountTime = (TextView) rootView.findViewById(R.id.mTvBuyOrSellCountTime);
        mLayoutBuyOrSellTimeCount = (LinearLayout) rootView.findViewById(R.id.mLayoutBuyOrSellTimeCount);
        mLayoutBuyOrSellPrice = (LinearLayout) rootView.findViewById(R.id.mLayoutBuyOrSellPrice);
        mTvBuyButton = (TextView) rootView.findViewById(R.id.mTvBuyButton);
        mTvBuyButton.setOnClickListener(this);
        mTvSellButton = (TextView) rootView.findViewById(R.id.mTvSellButton);
        mTvSellButton.setOnClickListener(this);
        mTvSellFloor = (TextView) rootView.findViewById(R.id.mTvSellFloor);
        mTvSellCeil = (TextView) rootView.findViewById(R.id.mTvSellCeil);
        // The "--" placeholders stay until loadingPriceLimit writes the real ceiling and floor.
        mTvSellCeil.setText("--");
        mTvSellFloor.setText("--");
        mIvRefreshByTrading = (ImageView) rootView.findViewById(R.id.mIvRefreshByTrading);
        mIvRefreshByTrading.setOnClickListener(this);
        mTitleStockNameCode = (TextView) rootView.findViewById(R.id.mTitleStockNameCode);
        mTvStockPriceBuy = (TextView) rootView.findViewById(R.id.mTvStockPriceBuy);
        mTvAddStockPrice = (TextView) rootView.findViewById(R.id.mTvAddStockPrice);
        mTvChangeStock = (TextView) rootView.findViewById(R.id.mTvChangeStock);
        mBtnAll = (TextView) rootView.findViewById(R.id.mBtnAll);
        mBtnAll.setOnClickListener(this);
        mBtnHalf = (TextView) rootView.findViewById(R.id.mBtnHalf);
        mBtnHalf.setOnClickListener(this);
        mBtnThird = (TextView) rootView.findViewById(R.id.mBtnThird);
        mBtnThird.setOnClickListener(this);
        mBtnFour = (TextView) rootView.findViewById(R.id.mBtnFour);
        mBtnFour.setOnClickListener(this);
        mIvAddBuyTradingCount = (ImageView) rootView.findViewById(R.id.mIvAddBuyTradingCount);
        mIvAddBuyTradingCount.setOnClickListener(this);
        mIvSubBuyTradingCount = (ImageView) rootView.findViewById(R.id.mIvSubBuyTradingCount);
        mIvSubBuyTradingCount.setOnClickListener(this);
        mIvAddBuyTradingPrice = (ImageView) rootView.findViewById(R.id.mIvAddBuyTradingPrice);
        mIvAddBuyTradingPrice.setOnClickListener(this);
        mIvSubBuyTradingPrice = (ImageView) rootView.findViewById(R.id.mIvSubBuyTradingPrice);
        mIvSubBuyTradingPrice.setOnClickListener(this);
        mLayoutNewStatus = (LinearLayout) rootView.findViewById(R.id.mLayoutNewStatus);
        mEtTradingBuyPrice = (EditText) rootView.findViewById(R.id.mEtTradingBuyPrice);
        mEtTradingBuyTimeCount = (EditText) rootView.findViewById(R.id.mEtTradingBuyTimeCount);
        mTvTradingBuyCountTime = (TextView) rootView.findViewById(R.id.mTvTradingBuyCountTime);
        mTvTradingBuyTotalPrice = (TextView) rootView.findViewById(R.id.mTvTradingBuyTotalPrice);
        mScrollTradingBuy = (ScrollView) rootView.findViewById(R.id.mScrollTradingBuy);
        mEtTradingBuyName = (EditText) rootView.findViewById(R.id.mEtTradingBuyName);
        mTvBuyTradingButton = (TextView) rootView.findViewById(R.id.mTvBuyTradingButton);
        mTvBuyTradingButton.setOnClickListener(this);
        mListSearchTradingBuy = (ListView) rootView.findViewById(R.id.mListSearchTradingBuy);
        mListSearchTradingBuy.setOnItemClickListener(this);
        //解决ListView和scrollerView的冲突问题
        mListSearchTradingBuy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the enclosing ScrollView from intercepting this gesture so the nested
                // search list can scroll; returning false leaves the event to the list's own
                // handling.
                mScrollTradingBuy.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mLayoutTradingBuy = (LinearLayout) rootView.findViewById(R.id.mLayoutTradingBuy);
        mListTradingBuy = (ListView) rootView.findViewById(R.id.mListTradingBuy);
        mListTradingBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mData != null && mData.size() > 0) {
                    String phone = mData.get(position).getStockCode();
                    if (isBuyOrSell) {
                        mPresenter.loadBuySerach(phone);
                    } else {
                        mPresenter.loadSellSearch(phone);
                    }
                    code = "126";
                    mScrollTradingBuy.scrollTo(0, 0);
                }
            }
        });
        mEtTradingBuyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    isLoadInfo = false;
                    if (isBuyOrSell) {
                        mPresenter.loadBuySerach(editable.toString());
                    } else {
                        mPresenter.loadSellSearch(editable.toString());
                    }
                } else {
                    isLoadInfo = true;
                    hideListView(true);
                }
            }
        });
        // Fills the five-level view lists before any five-level callback can index into them.
        initBuySellFive();
        //输入限制
        mEtTradingBuyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("0") && !(s.toString().equals("0.")) && !(s.toString().equals("0.0"))) {
                    if (s.toString().contains(".")) {
                        // Keeps at most two decimals: for "12.345" the dot is at 2 and 6 - 1 - 2 =
                        // 3, so the text is cut to "12.34"; setText runs this watcher again with
                        // the cut value.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            mEtTradingBuyPrice.setText(s);
                            mEtTradingBuyPrice.setSelection(s.length());
                        }
                    }

                    // substring(0) is the whole string, so this matches a lone "."; it becomes
                    // "0." with the cursor placed after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mEtTradingBuyPrice.setText(s);
                        mEtTradingBuyPrice.setSelection(2);
                    }

                    // A leading zero must be followed by a dot: "07" is reset to "0" and the
                    // method returns before any total is computed from "07".
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEtTradingBuyPrice.setText(s.subSequence(0, 1));
                            mEtTradingBuyPrice.setSelection(1);
                            return;
                        }
                    }

                    // Transfer mode refreshes only the total: price × count when both boxes are
                    // filled, "0.00" when just one is, and "--" when both are empty.
                    if (!isBuyOrSell) {
                        if (s.toString().length() > 0) {
                            if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            } else {
                                String totalPrice = new Money(s.toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                                mTvTradingBuyTotalPrice.setText(totalPrice);
                            }
                        } else {
                            if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("--");
                            } else {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            }
                        }
                    } else {
                        // Buy mode refreshes the total and, when logged in, the buyable quantity;
                        // an emptied price box changes neither here.
                        if (s.toString().length() > 0) {
                            if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            } else {
                                String totalPrice = new Money(s.toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                                mTvTradingBuyTotalPrice.setText(totalPrice);
                            }
                            if (AppDataSharedPreferences.getLogin()) {
                                String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                // The spendable amount is the balance less a fee of balance ×
                                // ratio / 100: with a balance of 1000 and a ratio of 0.5 the fee
                                // is 5 and 995 remains, and at price 3.00 the floor division
                                // yields 331.
                                String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                String userAccount = new Money(account).subtract(new Money(fee)).toString();
                                // A price that parses to zero, such as "0.00", yields "0" instead
                                // of a division by zero, which BigDecimal.divide would reject with
                                // an ArithmeticException.
                                String canBuy = new BigDecimal(s.toString()).signum() == 0 ? "0" : new BigDecimal(userAccount).divide(new BigDecimal(s.toString()), 0, RoundingMode.FLOOR).toString();
                                Money money = new Money(864000D);
                                //数据过大
                                if (new Money(canBuy).compareTo(money) == -1) {
                                    mTvTradingBuyCountTime.setText(canBuy);
                                } else {
                                    mTvTradingBuyCountTime.setText("864000");
                                }
                            } else {
                                // Logged out there is no balance to divide, so the quantity shows
                                // "--"; the total becomes "--" without a count and "0.00" with
                                // one.
                                if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                                    mTvTradingBuyTotalPrice.setText("--");
                                    mTvTradingBuyCountTime.setText("--");
                                } else {
                                    mTvTradingBuyTotalPrice.setText("0.00");
                                    mTvTradingBuyCountTime.setText("--");
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int len = s.toString().indexOf(".");
                if (len <= 0) return;
                if (text.length() - len - 1 > 2) {
                    s.delete(len + 3, len + 4);
                }
            }
        });

        mEtTradingBuyPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the price box, the zero-like text that onTextChanged let through
                // becomes "0.01", the same step the price buttons use.
                if (!hasFocus) {
                    String price = mEtTradingBuyPrice.getText().toString().trim();
                    if (price.equals("0") || price.equals("0.") || price.equals("0.0")) {
                        mEtTradingBuyPrice.setText("0.01");
                    }
                }
            }
        });
        mEtTradingBuyTimeCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Buy mode applies the same decimal, lone-dot and leading-zero rules as the price
                // box, then recomputes the total and the buyable quantity; transfer mode only
                // recomputes the total.
                if (isBuyOrSell) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            mEtTradingBuyTimeCount.setText(s);
                            mEtTradingBuyTimeCount.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mEtTradingBuyTimeCount.setText(s);
                        mEtTradingBuyTimeCount.setSelection(2);
                    }

                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEtTradingBuyTimeCount.setText(s.subSequence(0, 1));
                            mEtTradingBuyTimeCount.setSelection(1);
                            return;
                        }
                    }

                    // A count without a price shows a total of "0.00" and a quantity of "--"; with
                    // both, the total is count × price and, when logged in, the quantity follows
                    // from the price box as in the price watcher.
                    if (s.toString().length() > 0) {
                        if (mEtTradingBuyPrice.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("0.00");
                            mTvTradingBuyCountTime.setText("--");
                        } else {
                            String totalPrice = new Money(s.toString()).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
                            mTvTradingBuyTotalPrice.setText(totalPrice);
                            //可买数量
                            if (AppDataSharedPreferences.getLogin()) {
                                String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                String userAccount = new Money(account).subtract(new Money(fee)).toString();
                                String canBuy = new BigDecimal(mEtTradingBuyPrice.getText().toString()).signum() == 0 ? "0" : new BigDecimal(userAccount).divide(new BigDecimal(mEtTradingBuyPrice.getText().toString()), 0, RoundingMode.FLOOR).toString();
                                mTvTradingBuyCountTime.setText(canBuy);
                            } else {
                                mTvTradingBuyCountTime.setText("--");
                            }
                        }
                    } else {
                        // An emptied count still refreshes the buyable quantity while a price is
                        // present, so the quick-fill buttons keep a value to work from.
                        if (mEtTradingBuyPrice.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("--");
                            mTvTradingBuyCountTime.setText("--");
                        } else {
                            mTvTradingBuyTotalPrice.setText("0.00");
                            if (AppDataSharedPreferences.getLogin()) {
                                String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                String userAccount = new Money(account).subtract(new Money(fee)).toString();
                                String canBuy = new BigDecimal(mEtTradingBuyPrice.getText().toString()).signum() == 0 ? "0" : new BigDecimal(userAccount).divide(new BigDecimal(mEtTradingBuyPrice.getText().toString()), 0, RoundingMode.FLOOR).toString();
                                mTvTradingBuyCountTime.setText(canBuy);
                            } else {
                                mTvTradingBuyCountTime.setText("--");
                            }
                        }
                    }
                } else {
                    // Transfer mode: the total is count × price, "0.00" when one box is missing
                    // and "--" when both are empty; a count typed without a price also resets the
                    // transferable quantity to "--".
                    if (s.toString().length() > 0) {
                        if (mEtTradingBuyPrice.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("0.00");
                            mTvTradingBuyCountTime.setText("--");
                        } else {
                            String totalPrice = new Money(s.toString()).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
                            mTvTradingBuyTotalPrice.setText(totalPrice);
                        }
                    } else {
                        if (mEtTradingBuyPrice.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("--");
                        } else {
                            mTvTradingBuyTotalPrice.setText("0.00");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Finds the price and count views of sell levels one to five and buy levels one to five, greys
     * each with "--", and appends it to its list in that order. It runs again on each selection
     * and mode switch to blank the rows before new five-level data arrives.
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

    private void setUpTv(TextView tv, String price) {
        // Red from color_fe00000 marks a rising level; setDownTv uses color_2ec491 and setTv the
        // neutral color_666666, and each of the three writes its text through ViewUtil.bindView.
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
        ViewUtil.bindView(tv, price);
    }

    private void setDownTv(TextView tv, String price) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
        ViewUtil.bindView(tv, price);
    }

    private void setTv(TextView tv, String price) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        ViewUtil.bindView(tv, price);
    }

    private void initRefresh() {
        // Makes this fragment the refresh delegate, installs the normal refresh header and turns
        // pull-down refreshing off.
        mRefreshTradingBuy.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshTradingBuy.setRefreshViewHolder(refreshViewHolder);
        mRefreshTradingBuy.setPullDownRefreshEnable(false);
    }

    @Override
    public void onClick(View view) {
        // Switches on the clicked view id; the price and count steppers, the quick-fill buttons
        // and submission first send one analytics event, under the same name, to both
        // MobclickAgent and TCAgent.
        switch (view.getId()) {
            case R.id.mTvBuyButton:
                // The mode switch itself runs in mHandler; cell and floor are cleared here so no
                // limit of the previous item applies until loadingPriceLimit supplies new ones.
                mHandler.sendEmptyMessage(1);
                cell = "";
                floor = "";
                break;
            case R.id.mTvSellButton:
                mHandler.sendEmptyMessage(2);
                cell = "";
                floor = "";
                break;
            case R.id.mIvRefreshByTrading:
                //刷新行情
                if (AppDataSharedPreferences.getLogin()) {
                    if (mPresenter != null) {
                        if (isBuyOrSell) {
                            //买入
                            code = "902";
                            mPresenter.loadBuySerach(stockCode);
                        } else {
                            //卖出
                            code = "456";
                            mPresenter.loadSellSearch(stockCode);
                        }
                        mPresenter.loadInfo(0, 20);
                    }
                }
                break;
            case R.id.mIvAddBuyTradingPrice:
                //添加委托价格
                MobclickAgent.onEvent(getContext(), "buy8");
                TCAgent.onEvent(getContext(), "buy8");
                // Buy mode: an empty box is first set to "0.01", and because the step then starts
                // from the local price "0.01", an empty box ends at "0.02".
                if (isBuyOrSell) {
                    String price = "0.01";
                    if (mEtTradingBuyPrice.getText().toString().trim().equals("")) {
                        mEtTradingBuyPrice.setText("0.01");
                    } else {
                        price = mEtTradingBuyPrice.getText().toString().trim();
                    }
                    if (!DataValidation.isEmpty(cell)) {
                        int compare = new Money(mEtTradingBuyPrice.getText().toString().trim()).compareTo(new Money(cell));
                        // compareTo giving 1 or 0 means the price is at or above the ceiling; no
                        // step is made, and the dialog's button writes the ceiling into the box.
                        if (compare == 1 || compare == 0) {
                            new DialogImpl().showDialogSingleBtn(getContext(), "提示", "购买价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    mEtTradingBuyPrice.setText(cell);
                                }
                            }).show();
                            break;
                        }


                    }
                    // Steps up by one cent, so "2.50" becomes "2.51"; writing the box also runs
                    // the price TextWatcher, which recomputes the total and the buyable quantity.
                    Money money = new Money(price);
                    money = money.add(new Money("0.01"));
                    String nowPrice = money.toString();
                    mEtTradingBuyPrice.setText(nowPrice);
                    // When logged in, the total is then set once more from nowPrice and the count
                    // box.
                    if (AppDataSharedPreferences.getLogin()) {
                        //总价
                        if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("0.00");
                        } else {
                            String totalPrice = new Money(nowPrice).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                            mTvTradingBuyTotalPrice.setText(totalPrice);
                        }
                        //可买
                        String account = MainContext.getUser_2().getUser().getBalanceAccount();
                        String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                        String userAccount = new Money(account).subtract(new Money(fee)).toString();
                        String canBuy = new BigDecimal(userAccount).divide(new BigDecimal(nowPrice), 0, RoundingMode.FLOOR).toString();
                    }
                } else {
                    // Transfer mode: an empty box just receives "0.01", with no ceiling check and
                    // no step; otherwise the ceiling check uses the transfer wording and the price
                    // rises by 0.01, with the total refreshed from the count box.
                    if (mEtTradingBuyPrice.getText().toString().equals("")) {
                        mEtTradingBuyPrice.setText("0.01");
                    } else {
                        if (!DataValidation.isEmpty(cell)) {
                            int compare = new Money(mEtTradingBuyPrice.getText().toString().trim()).compareTo(new Money(cell));
                            if (compare == 1 || compare == 0) {
                                new DialogImpl().showDialogSingleBtn(getContext(), "提示", "转让价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                                    @Override
                                    public void onClick(int which) {
                                        mEtTradingBuyPrice.setText(cell);
                                    }
                                }).show();
                                break;
                            }
                        }
                        Money money = new Money(mEtTradingBuyPrice.getText().toString());
                        money = money.add(new Money("0.01"));
                        String nowPrice = money.toString();
                        mEtTradingBuyPrice.setText(nowPrice);
                        if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("0.00");
                        } else {
                            String totalPrice = new Money(nowPrice).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                            mTvTradingBuyTotalPrice.setText(totalPrice);
                        }
                    }
                }

                break;
            case R.id.mIvSubBuyTradingPrice:
                //减小委托价格
                MobclickAgent.onEvent(getContext(), "buy7");
                TCAgent.onEvent(getContext(), "buy7");
                if (isBuyOrSell) {
                    String price = "0.01";
                    if (mEtTradingBuyPrice.getText().toString().trim().equals("")) {
                        mEtTradingBuyPrice.setText("0.01");
                    } else {
                        price = mEtTradingBuyPrice.getText().toString().trim();
                    }
                    if (!DataValidation.isEmpty(floor)) {
                        int compare = new Money(mEtTradingBuyPrice.getText().toString().trim()).compareTo(new Money(floor));
                        // At or below the floor the step is refused, and the dialog's button
                        // writes the floor price into the box.
                        if (compare == -1 || compare == 0) {
                            new DialogImpl().showDialogSingleBtn(getContext(), "提示", "购买价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    mEtTradingBuyPrice.setText(floor);
                                }
                            }).show();
                            break;
                        }
                    }
                    Money money = new Money(price);
                    // Steps down only while the price is above 0.01, so "0.02" becomes "0.01" and
                    // "0.01" stays; an empty box has already been set to "0.01" and is left there.
                    if (money.compareTo(new Money(0.01)) == 1) {
                        money = money.subtract(new Money("0.01"));
                        String nowPrice = money.toString();
                        mEtTradingBuyPrice.setText(nowPrice);
                        if (AppDataSharedPreferences.getLogin()) {
                            //总价
                            if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            } else {
                                String totalPrice = new Money(nowPrice).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                                mTvTradingBuyTotalPrice.setText(totalPrice);
                            }
                            //可买
                            String account = MainContext.getUser_2().getUser().getBalanceAccount();
                            String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                            String userAccount = new Money(account).subtract(new Money(fee)).toString();
                            String canBuy = new BigDecimal(userAccount).divide(new BigDecimal(nowPrice), 0, RoundingMode.FLOOR).toString();
                        }
                    }
                } else {
                    // Transfer mode does nothing for an empty box; otherwise it applies the same
                    // floor check and the same 0.01 lower bound, refreshing only the total.
                    if (!mEtTradingBuyPrice.getText().toString().equals("")) {
                        if (!DataValidation.isEmpty(floor)) {
                            int compare = new Money(mEtTradingBuyPrice.getText().toString().trim()).compareTo(new Money(floor));
                            if (compare == -1 || compare == 0) {
                                new DialogImpl().showDialogSingleBtn(getContext(), "提示", "转让价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                                    @Override
                                    public void onClick(int which) {
                                        mEtTradingBuyPrice.setText(floor);
                                    }
                                }).show();
                                break;
                            }
                        }
                        Money money = new Money(mEtTradingBuyPrice.getText().toString());
                        if (money.compareTo(new Money(0.01)) == 1) {
                            money = money.subtract(new Money("0.01"));
                            String nowPrice = money.toString();
                            mEtTradingBuyPrice.setText(nowPrice);
                            if (mEtTradingBuyTimeCount.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                            } else {
                                String totalPrice = new Money(nowPrice).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                                mTvTradingBuyTotalPrice.setText(totalPrice);
                            }
                        }
                    }
                }

                break;
            case R.id.mIvAddBuyTradingCount:
                //秒数增加
                MobclickAgent.onEvent(getContext(), "buy10");
                TCAgent.onEvent(getContext(), "buy10");
                if (isBuyOrSell) {
                    // Buy mode: an empty count becomes "1"; with no price the total shows "0.00"
                    // and the quantity "0", and with a price the total and, when logged in, the
                    // buyable quantity are recomputed.
                    if (mEtTradingBuyTimeCount.getText().toString().trim().equals("")) {
                        mEtTradingBuyTimeCount.setText("1");
                        if (mEtTradingBuyPrice.getText().toString().equals("")) {
                            mTvTradingBuyTotalPrice.setText("0.00");
                            mTvTradingBuyCountTime.setText("0");
                        } else {
                            String price = mEtTradingBuyPrice.getText().toString();
                            String totalPrice = new Money(mEtTradingBuyTimeCount.getText().toString().trim()).multiply(new BigDecimal(price)).toString();
                            mTvTradingBuyTotalPrice.setText(totalPrice);
                            if (AppDataSharedPreferences.getLogin()) {
                                //可买
                                String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                String userAccount = new Money(account).subtract(new Money(fee)).toString();
                                String canBuy = new BigDecimal(mEtTradingBuyPrice.getText().toString()).signum() == 0 ? "0" : new BigDecimal(userAccount).divide(new BigDecimal(mEtTradingBuyPrice.getText().toString()), 0, RoundingMode.FLOOR).toString();
                                mTvTradingBuyCountTime.setText(canBuy);
                            } else {
                                mTvTradingBuyCountTime.setText("0");
                            }
                        }
                    } else {
                        Money money = new Money(mEtTradingBuyTimeCount.getText().toString());

                        // Increments only while the count is below 864000, so "863999" becomes
                        // "864000" and further taps change nothing.
                        if (money.compareTo(new Money(864000D)) == -1) {
                            String nowCount = new BigDecimal(mEtTradingBuyTimeCount.getText().toString()).add(new BigDecimal("1")).toString();
                            mEtTradingBuyTimeCount.setText(nowCount);
                            if (mEtTradingBuyPrice.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                                mTvTradingBuyCountTime.setText("0");
                            } else {
                                String totalPrice = new Money(nowCount).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
                                mTvTradingBuyTotalPrice.setText(totalPrice);
                                if (AppDataSharedPreferences.getLogin()) {
                                    //可买
                                    String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                    String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                    String userAccount = new Money(account).subtract(new Money(fee)).toString();
                                    String canBuy = new BigDecimal(mEtTradingBuyPrice.getText().toString()).signum() == 0 ? "0" : new BigDecimal(userAccount).divide(new BigDecimal(mEtTradingBuyPrice.getText().toString()), 0, RoundingMode.FLOOR).toString();
                                    mTvTradingBuyCountTime.setText(canBuy);
                                } else {
                                    mTvTradingBuyCountTime.setText("0");
                                }
                            }
                        }
                    }
                } else {
                    // Transfer mode needs a selected transfer item. The count rises by one while
                    // it is below the shown transferable quantity: with 10 transferable, 9 becomes
                    // 10 and 10 stays. An empty count is read as 0 and becomes "1". While the
                    // quantity reads "--", nothing happens.
                    if (!DataValidation.isEmpty(searchSellBean)) {
                        String countText = mEtTradingBuyTimeCount.getText().toString().trim().equals("") ? "0" : mEtTradingBuyTimeCount.getText().toString();
                        Money money = new Money(countText);
                        if (!mTvTradingBuyCountTime.getText().toString().equals("--")) {
                            if (money.compareTo(new Money(mTvTradingBuyCountTime.getText().toString())) == -1) {
                                String nowCount = new BigDecimal(countText).add(new BigDecimal("1")).toString();
                                mEtTradingBuyTimeCount.setText(nowCount);
                                if (mEtTradingBuyPrice.getText().toString().equals("")) {
                                    mTvTradingBuyTotalPrice.setText("0.00");
                                } else {
                                    String totalPrice = new Money(nowCount).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
                                    mTvTradingBuyTotalPrice.setText(totalPrice);
                                }
                            }
                        }
                    } else {
                        toast("不能大于可卖数量");
                    }
                }
                break;
            case R.id.mIvSubBuyTradingCount:
                //秒数减少
                MobclickAgent.onEvent(getContext(), "buy9");
                TCAgent.onEvent(getContext(), "buy9");
                if (isBuyOrSell) {
                    // Decrements only while the count is above 1, so it stops at "1", and an empty
                    // box is left alone.
                    if (!mEtTradingBuyTimeCount.getText().toString().trim().equals("")) {
                        Money money = new Money(mEtTradingBuyTimeCount.getText().toString());
                        if (money.compareTo(new Money(1D)) == 1) {
                            String nowCount = new BigDecimal(mEtTradingBuyTimeCount.getText().toString()).subtract(new BigDecimal("1")).toString();
                            mEtTradingBuyTimeCount.setText(nowCount);
                            if (mEtTradingBuyPrice.getText().toString().equals("")) {
                                mTvTradingBuyTotalPrice.setText("0.00");
                                mTvTradingBuyCountTime.setText("0");
                            } else {
                                String totalPrice = new Money(nowCount).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
                                mTvTradingBuyTotalPrice.setText(totalPrice);
                                //可买
                                if (AppDataSharedPreferences.getLogin()) {
                                    String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                    String fee = new Money(account).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                    String userAccount = new Money(account).subtract(new Money(fee)).toString();
                                    String canBuy = new BigDecimal(mEtTradingBuyPrice.getText().toString()).signum() == 0 ? "0" : new BigDecimal(userAccount).divide(new BigDecimal(mEtTradingBuyPrice.getText().toString()), 0, RoundingMode.FLOOR).toString();
                                    mTvTradingBuyCountTime.setText(canBuy);
                                } else {
                                    mTvTradingBuyCountTime.setText("0");
                                }
                            }
                        }
                    }
                } else {
                    // Transfer mode uses the same lower bound of 1; an empty count is read as 0,
                    // which fails the > 1 check, so the empty text never reaches the BigDecimal
                    // parse below.
                    if (!DataValidation.isEmpty(searchSellBean)) {
                        Money money = new Money(mEtTradingBuyTimeCount.getText().toString().trim().equals("") ? "0" : mEtTradingBuyTimeCount.getText().toString());
                        if (!mTvTradingBuyCountTime.getText().toString().equals("--")) {
                            if (money.compareTo(new Money(1D)) == 1) {
                                String nowCount = new BigDecimal(mEtTradingBuyTimeCount.getText().toString()).subtract(new BigDecimal("1")).toString();
                                mEtTradingBuyTimeCount.setText(nowCount);
                                if (mEtTradingBuyPrice.getText().toString().equals("")) {
                                    mTvTradingBuyTotalPrice.setText("0.00");
                                } else {
                                    String totalPrice = new Money(nowCount).multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
                                    mTvTradingBuyTotalPrice.setText(totalPrice);
                                }
                            }
                        }
                    } else {
                        toast("不能大于可卖数量");
                    }
                }
                break;
            case R.id.mBtnAll:
                MobclickAgent.onEvent(getContext(), "buy11");
                TCAgent.onEvent(getContext(), "buy11");
                // Copies the whole available quantity into the count box, which also runs the
                // count TextWatcher; a quantity of "0" or "--" leaves the box as it is.
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") && !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    mEtTradingBuyTimeCount.setText(mTvTradingBuyCountTime.getText().toString());
                }
                break;
            case R.id.mBtnHalf:
                MobclickAgent.onEvent(getContext(), "buy12");
                TCAgent.onEvent(getContext(), "buy12");
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") && !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    // Half, and likewise the third and quarter buttons, divide the available
                    // quantity with floor rounding: with 331 available they give 165, 110 and 82.
                    String countTwo = new BigDecimal(mTvTradingBuyCountTime.getText().toString()).divide(new BigDecimal(2), 0, RoundingMode.FLOOR).toString();
                    mEtTradingBuyTimeCount.setText(countTwo);
                }
                break;
            case R.id.mBtnThird:
                MobclickAgent.onEvent(getContext(), "buy13");
                TCAgent.onEvent(getContext(), "buy13");
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") && !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    String countTwo = new BigDecimal(mTvTradingBuyCountTime.getText().toString()).divide(new BigDecimal(3), 0, RoundingMode.FLOOR).toString();
                    mEtTradingBuyTimeCount.setText(countTwo);
                }
                break;
            case R.id.mBtnFour:
                MobclickAgent.onEvent(getContext(), "buy14");
                TCAgent.onEvent(getContext(), "buy14");
                if (!mTvTradingBuyCountTime.getText().toString().equals("0") && !mTvTradingBuyCountTime.getText().toString().equals("--")) {
                    String countTwo = new BigDecimal(mTvTradingBuyCountTime.getText().toString()).divide(new BigDecimal(4), 0, RoundingMode.FLOOR).toString();
                    mEtTradingBuyTimeCount.setText(countTwo);
                }

                break;
            case R.id.mTvBuyTradingButton:
                MobclickAgent.onEvent(getContext(), "buy15");
                TCAgent.onEvent(getContext(), "buy15");
                // Submission checks, in this order, that an item is chosen, that the price is not
                // "", "0" or "0.", and that the count is not "" or "0"; each failure shows a toast
                // and stops.
                if (mEtTradingBuyName.getText().toString().equals("")) {
                    toast("请选择购买对象");
                    break;
                }
                if (!mEtTradingBuyPrice.getText().toString().equals("") && !mEtTradingBuyPrice.getText().toString().equals("0")
                        && !mEtTradingBuyPrice.getText().toString().equals("0.")) {
                    if (!mEtTradingBuyTimeCount.getText().toString().equals("") && !mEtTradingBuyTimeCount.getText().toString().equals("0")) {
                        Money money = new Money(mEtTradingBuyPrice.getText().toString());
                        // Unlike the step buttons, submission rejects only prices strictly above
                        // the ceiling or strictly below the floor, so a price equal to either
                        // limit goes through.
                        if (!DataValidation.isEmpty(cell)) {
                            int compare = money.compareTo(new Money(cell));
                            if (compare == 1) {
                                IDialog iDialog = new DialogImpl();
                                if (isBuyOrSell) {
                                    iDialog.showDialogSingleBtn(getContext(), "提示", "购买价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int which) {
                                            mEtTradingBuyPrice.setText(cell);
                                        }
                                    }).show();
                                } else {
                                    iDialog.showDialogSingleBtn(getContext(), "提示", "转让价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int which) {
                                            mEtTradingBuyPrice.setText(cell);
                                        }
                                    }).show();
                                }

                                break;
                            }
                        }
                        if (!DataValidation.isEmpty(floor)) {
                            int compare = money.compareTo(new Money(floor));
                            if (compare == -1) {
                                IDialog iDialog = new DialogImpl();
                                if (isBuyOrSell) {
                                    iDialog.showDialogSingleBtn(getContext(), "提示", "购买价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int which) {
                                            mEtTradingBuyPrice.setText(floor);
                                        }
                                    }).show();
                                } else {
                                    iDialog.showDialogSingleBtn(getContext(), "提示", "转让价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                                        @Override
                                        public void onClick(int which) {
                                            mEtTradingBuyPrice.setText(floor);
                                        }
                                    }).show();
                                }

                                break;
                            }
                        }

                        // Logged-out users go to LoginActivity. Users without certification go to
                        // PersonCertificationActivity, and those without a pay password go to
                        // ReplacePayPassWordActivity. These redirects come before any confirmation
                        // dialog.
                        if (AppDataSharedPreferences.getLogin()) {
                            if (isBuyOrSell) {
                                if ((DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication()))) {
                                    PersonCertificationActivity.showClass(getActivity());
                                } else {
                                    if (MainContext.getUser_2().getUser().isPayPassword()) {
                                        String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                        // The order cost is price × count plus a fee of ratio /
                                        // 100 of that. Price 2.50 and count 100 give 250.00, and a
                                        // ratio of 0.5 adds 1.25. The resulting 251.25 is compared
                                        // as floats with the balance: upHintDialog(1) opens when
                                        // the balance covers it, upHintDialog(0) otherwise.
                                        String buyTotal = new BigDecimal(mEtTradingBuyPrice.getText().toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                                        float account1 = Float.valueOf(account);
                                        String fee = new Money(buyTotal).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                        String total = new Money(buyTotal).add(new Money(fee)).toString();
                                        float totalPrice = Float.valueOf(total);
                                        if (DataValidation.isEmpty(searchBean)) {
                                            toast("购买对象不存在");
                                            break;
                                        }
                                        if (account1 >= totalPrice) {
                                            upHintDialog(1);
                                        } else {
                                            upHintDialog(0);
                                        }
                                    } else {
                                        ReplacePayPassWordActivity.showClass(getActivity());
                                    }
                                }

                            } else {
                                if ((DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication()))) {
                                    PersonCertificationActivity.showClass(getActivity());
                                } else {
                                    if (MainContext.getUser_2().getUser().isPayPassword()) {
                                        // Transfer mode requires only that a transfer search has
                                        // returned rows before showing upDialog.
                                        if (DataValidation.isEmpty(mSeaarchSellData)) {
                                            toast("此转让对象不存在");
                                            break;
                                        } else {
                                            upDialog();
                                        }
                                    } else {
                                        ReplacePayPassWordActivity.showClass(getActivity());
                                    }
                                }
                            }
                        } else {
                            LoginActivity.showClass(getActivity(), 0);
                        }
                    } else {
                        toast("时间不能为空");
                        break;
                    }
                } else {
                    toast("价格不能为空");
                    break;
                }
                break;
        }
    }

    /**
     * Builds the transfer confirmation. It dims the activity window, fills the shared trading
     * dialog layout with item, price, count and total, and on submit repeats the login,
     * certification and pay-password checks before opening upPayDialog.
     */
    private void upDialog() {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(layoutParams);
        // Dimming at 0.4 is set on the activity window together with FLAG_DIM_BEHIND, so the
        // screen behind the dialog appears darkened.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_trading_buy, null);
        ImageView imgDialog = (ImageView) view.findViewById(R.id.mDialogClose);
        imgDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView mDialogTitle = (TextView) view.findViewById(R.id.mDialogTitle);
        ViewUtil.bindView(mDialogTitle, "转让订单确认");
        TextView mDialogHint = (TextView) view.findViewById(R.id.mDialogHint);
        if (DataValidation.isEmpty(MainContext.getVersion())) {
            // Uses the trade tips from the version info when present, otherwise a fixed
            // trading-hours text.
            ViewUtil.bindView(mDialogHint, "交易时间：北京时间09:30--22:30(不包含周末及法定节假日)");
        } else {
            VersionInfo versionInfo = MainContext.getVersion();
            if (DataValidation.isEmpty(versionInfo.getTradeTips())) {
                ViewUtil.bindView(mDialogHint, "交易时间：北京时间09:30--22:30(不包含周末及法定节假日)");
            } else {
                ViewUtil.bindView(mDialogHint, versionInfo.getTradeTips());
            }
        }
        mDialogHint.setVisibility(View.VISIBLE);
        TextView tvRiskAlert = (TextView) view.findViewById(R.id.mTvRiskAlert);
        tvRiskAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskAlertActivity.showClass(getActivity());
            }
        });
        LinearLayout mLayoutRisk = (LinearLayout) view.findViewById(R.id.mLayoutRisk);
        // The risk section of the layout is hidden for transfers, although the links inside it
        // still get click listeners.
        mLayoutRisk.setVisibility(View.GONE);
        TextView tvU = (TextView) view.findViewById(R.id.mTvUserPersonAlert);
        tvU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersonAlert.showClass(getActivity());
            }
        });
        TextView mDialogStockName = (TextView) view.findViewById(R.id.mDialogStockName);
        ViewUtil.bindView(mDialogStockName, stockName);
        TextView mDialogStockCode = (TextView) view.findViewById(R.id.mDialogStockCode);
        ViewUtil.bindView(mDialogStockCode, stockCode);
        TextView mDialogStockPrice = (TextView) view.findViewById(R.id.mDialogStockPrice);
        ViewUtil.bindView(mDialogStockPrice, mEtTradingBuyPrice.getText().toString());
        TextView mDialogStockCount = (TextView) view.findViewById(R.id.mDialogStockCount);
        ViewUtil.bindView(mDialogStockCount, mEtTradingBuyTimeCount.getText().toString());
        TextView mDialogStockAllPrice = (TextView) view.findViewById(R.id.mDialogStockAllPrice);
        // The total is shown with the scale a BigDecimal product carries: "2.50" × "10" becomes
        // "25.00".
        String stockAllPrice = String.valueOf(new BigDecimal(mEtTradingBuyPrice.getText().toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())));
        ViewUtil.bindView(mDialogStockAllPrice, stockAllPrice);
        TextView mDialogStockCountPrice = (TextView) view.findViewById(R.id.mDialogStockCountPrice);
        // The fee is stated apart from the total, as ratio / 100 of it, to be deducted after a
        // successful trade rather than included in the amount shown.
        ViewUtil.bindView(mDialogStockCountPrice, "(交易成功后会另扣除手续费" + new Money(stockAllPrice).multiply(new BigDecimal(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100)).getAmount() + "元)");
        TextView mDialogSubmit = (TextView) view.findViewById(R.id.mDialogSubmit);
        mDialogSubmit.setText("确认转让");
        mDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataSharedPreferences.getLogin()) {
                    if ((DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication()))) {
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
                // The dialog closes whichever screen or dialog the submit led to.
                builder.dismiss();
            }
        });
        builder.setView(view);
        builder.show();
    }

    /**
     * Builds the buy confirmation. Type 1 means the balance covers the cost and type 0 that it
     * does not. The type switches the submit button between confirming and going to recharge, and
     * also chooses the analytics events sent on close and on submit.
     */
    private void upHintDialog(final int type) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(layoutParams);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_trading_buy, null);
        ImageView imgDialog = (ImageView) view.findViewById(R.id.mDialogClose);
        imgDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing logs "order3" when the balance was short and "pay3" otherwise, each with
                // userId, the current time from DateUtils and stockId.
                if (type == 0) {
                    //余额不足关闭
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", MainContext.getUser_2().getUser().getId());
                    map.put("date", DateUtils.getNowTime());
                    map.put("stockId", stockId);
                    MobclickAgent.onEvent(getContext(), "order3", map);
                    TCAgent.onEvent(getContext(), "order3", "", map);
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", MainContext.getUser_2().getUser().getId());
                    map.put("date", DateUtils.getNowTime());
                    map.put("stockId", stockId);
                    MobclickAgent.onEvent(getContext(), "pay3", map);
                    TCAgent.onEvent(getContext(), "pay3", "", map);
                }
                builder.dismiss();
            }
        });
        TextView tvR = (TextView) view.findViewById(R.id.mTvRiskAlert);
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskAlertActivity.showClass(getActivity());
            }
        });
        TextView tvUser = (TextView) view.findViewById(R.id.mTvUserPersonAlert);
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersonAlert.showClass(getActivity());
            }
        });
        TextView mDialogTitle = (TextView) view.findViewById(R.id.mDialogTitle);
        ViewUtil.bindView(mDialogTitle, "购买订单确认");
        TextView mDialogHint = (TextView) view.findViewById(R.id.mDialogHint);
        if (DataValidation.isEmpty(MainContext.getVersion())) {
            ViewUtil.bindView(mDialogHint, "交易时间：北京时间09:30--22:30(不包含周末及法定节假日)");
        } else {
            VersionInfo versionInfo = MainContext.getVersion();
            if (DataValidation.isEmpty(versionInfo.getTradeTips())) {
                ViewUtil.bindView(mDialogHint, "交易时间：北京时间09:30--22:30(不包含周末及法定节假日)");
            } else {
                ViewUtil.bindView(mDialogHint, versionInfo.getTradeTips());
            }
        }
        mDialogHint.setVisibility(View.VISIBLE);
        TextView mDialogStockName = (TextView) view.findViewById(R.id.mDialogStockName);
        ViewUtil.bindView(mDialogStockName, stockName);
        TextView mDialogStockCode = (TextView) view.findViewById(R.id.mDialogStockCode);
        ViewUtil.bindView(mDialogStockCode, stockCode);
        TextView mDialogStockPrice = (TextView) view.findViewById(R.id.mDialogStockPrice);
        ViewUtil.bindView(mDialogStockPrice, mEtTradingBuyPrice.getText().toString());
        TextView mDialogStockCount = (TextView) view.findViewById(R.id.mDialogStockCount);
        ViewUtil.bindView(mDialogStockCount, mEtTradingBuyTimeCount.getText().toString());
        TextView mDialogStockAllPrice = (TextView) view.findViewById(R.id.mDialogStockAllPrice);
        String stockAllPrice = String.valueOf(new BigDecimal(mEtTradingBuyPrice.getText().toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())));
        TextView mDialogStockCountPrice = (TextView) view.findViewById(R.id.mDialogStockCountPrice);
        // The fee is ratio / 100 of price × count; when its text comes out as "0.00" it is raised
        // to "0.01", which adds one cent to the shown total.
        String fee = new Money(stockAllPrice).multiply(new BigDecimal(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100),0).toString();
        if(fee.equals("0.00")){
            fee = "0.01";
        }
        // Unlike upDialog, the total shown here includes the fee: 250.00 plus a fee of 1.25 shows
        // 251.25.
        String all = new Money(stockAllPrice).add(new Money(fee)).toString();
        ViewUtil.bindView(mDialogStockAllPrice, all);
        // The fee line hides for an item of stage 2 and shows for stage 4; any other stage keeps
        // the layout's own visibility.
        if (searchBean.getStage() == 2) {
            mDialogStockCountPrice.setVisibility(View.GONE);
        } else if (searchBean.getStage() == 4) {
            mDialogStockCountPrice.setVisibility(View.VISIBLE);
        }
        ViewUtil.bindView(mDialogStockCountPrice, "(含交易手续费" + fee + "元)");
        final TextView mDialogSubmit = (TextView) view.findViewById(R.id.mDialogSubmit);
        if (type == 0) {
            //余额不足
            mDialogSubmit.setText("余额不足,立即充值");
        } else {
            mDialogSubmit.setText("确认购买");
        }
        // A final copy lets the click listener read the fee-inclusive total when it works out the
        // shortfall.
        final String finalAll = all;
        mDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    //余额不足
                    String account = MainContext.getUser_2().getUser().getBalanceAccount();
                    // The recharge amount is the shortfall, total less balance: a total of 251.25
                    // against a balance of 200 asks for 51.25.
                    String shortfall = new Money(finalAll).subtract(new Money(account)).toString();
                    String shortPrice = new Money(shortfall).multiply(new BigDecimal(1), 4).toString();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", MainContext.getUser_2().getUser().getId());
                    map.put("date", DateUtils.getNowTime());
                    map.put("stockId", stockId);
                    MobclickAgent.onEvent(getContext(), "order2", map);
                    TCAgent.onEvent(getContext(), "order2", "", map);
                    // Marks the pending recharge so the account update after the user comes back
                    // resumes the order through getupDialog.
                    rechatgeCall = "3";
                    RechargeActivity.showClass(getActivity(), 6, shortPrice);
                } else if (AppDataSharedPreferences.getLogin()) {
                    if ((DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication()))) {
                        PersonCertificationActivity.showClass(getActivity());
                    } else {
                        if (MainContext.getUser_2().getUser().isPayPassword()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", MainContext.getUser_2().getUser().getId());
                            map.put("date", DateUtils.getNowTime());
                            map.put("stockId", stockId);
                            MobclickAgent.onEvent(getContext(), "pay2", map);
                            TCAgent.onEvent(getContext(), "pay2", "", map);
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
     * Carries the buy (1) and transfer (2) mode switches sent from onClick. Each case restyles the
     * form, sets isBuyOrSell, clears the boxes, totals, limits and five-level rows, and searches
     * the current item again in the new mode.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mEtTradingBuyName.setBackgroundResource(R.drawable.trading_buy_bg);
                    mLayoutBuyOrSellPrice.setBackgroundResource(R.drawable.trading_buy_bg);
                    mIvSubBuyTradingPrice.setImageResource(R.drawable.ic_remove);
                    mEtTradingBuyPrice.setHint("购买价格(元)");
                    mIvAddBuyTradingPrice.setImageResource(R.drawable.ic_add);
                    mLayoutBuyOrSellTimeCount.setBackgroundResource(R.drawable.trading_buy_bg);
                    mIvSubBuyTradingCount.setImageResource(R.drawable.ic_remove);
                    mEtTradingBuyTimeCount.setHint("购买秒数(秒)");
                    mIvAddBuyTradingCount.setImageResource(R.drawable.ic_add);
                    mTvBuyOrSellCountTime.setText("可买");
                    mBuyOrSellTotalPrice.setText("购买总价");
                    mLayoutBuyOrSellSelect.setBackgroundResource(R.drawable.trading_buy_bg);
                    mTvBuyButton.setBackgroundResource(R.drawable.trading_buy_button);
                    mTvBuyButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                    mTvSellButton.setBackgroundResource(R.color.color_00000000);
                    mTvSellButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    mTvBuyTradingButton.setBackgroundResource(R.drawable.trading_buy_button);
                    mTvBuyTradingButton.setText("购买");
                    // Set before the boxes are cleared, because clearing them runs the
                    // TextWatchers, which must take the branch of the new mode.
                    isBuyOrSell = true;

                    mEtTradingBuyPrice.setText("");
                    mEtTradingBuyTimeCount.setText("");
                    mTvTradingBuyCountTime.setText("--");
                    mTvTradingBuyTotalPrice.setText("--");
                    mTvSellFloor.setText("--");
                    mTvSellCeil.setText("--");


                    initBuySellFive();

                    // The current item is searched again with code "126", so its first hit is
                    // selected and its limits and five levels reload in the new mode; message 2
                    // does the same with a transfer search.
                    if (mPresenter != null) {
                        if (!DataValidation.isEmpty(stockCode)) {
                            mPresenter.loadBuySerach(stockCode);
                            code = "126";
                        }
                    }
                    break;
                case 2:
                    mEtTradingBuyName.setBackgroundResource(R.drawable.trading_sell_bg);
                    mLayoutBuyOrSellPrice.setBackgroundResource(R.drawable.trading_sell_bg);
                    mIvSubBuyTradingPrice.setImageResource(R.drawable.ic_remove_sell);
                    mEtTradingBuyPrice.setHint("转让价格(元)");
                    mIvAddBuyTradingPrice.setImageResource(R.drawable.ic_add_sell);
                    mLayoutBuyOrSellTimeCount.setBackgroundResource(R.drawable.trading_sell_bg);
                    mIvSubBuyTradingCount.setImageResource(R.drawable.ic_remove_sell);
                    mEtTradingBuyTimeCount.setHint("转让秒数(秒)");
                    mIvAddBuyTradingCount.setImageResource(R.drawable.ic_add_sell);
                    mTvBuyOrSellCountTime.setText("可转");
                    mBuyOrSellTotalPrice.setText("转让总价");
                    mLayoutBuyOrSellSelect.setBackgroundResource(R.drawable.trading_sell_bg);
                    mTvBuyButton.setBackgroundResource(R.color.color_00000000);
                    mTvBuyButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    mTvSellButton.setBackgroundResource(R.drawable.trading_sell_button);
                    mTvSellButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                    mTvBuyTradingButton.setBackgroundResource(R.drawable.trading_sell_button);
                    mTvBuyTradingButton.setText("转让");
                    isBuyOrSell = false;

                    mEtTradingBuyPrice.setText("");
                    mEtTradingBuyTimeCount.setText("");
                    mTvTradingBuyCountTime.setText("--");
                    mTvTradingBuyTotalPrice.setText("--");
                    mTvSellFloor.setText("--");
                    mTvSellCeil.setText("--");

                    initBuySellFive();

                    if (mPresenter != null) {
                        if (!DataValidation.isEmpty(stockCode)) {
                            mPresenter.loadSellSearch(stockCode);
                            code = "126";
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (isBuyOrSell) {
            hideListView(true);
            searchBean = mSeaarchData.get(position);
            stockId = String.valueOf(searchBean.getId());
            mPresenter.loadPriceLimit(stockId);
            stockName = searchBean.getName();
            stockCode = searchBean.getCode();
            ViewUtil.bindView(mEtTradingBuyName, stockName + "/" + stockCode);
            ViewUtil.bindView(mEtTradingBuyPrice, searchBean.getPrice());
            ViewUtil.bindView(mTitleStockNameCode, stockName + "/" + stockCode);
            int xType = searchBean.getRise();
            // Rise 1 and 2 show the change in red with "+"; any other value shows it in green with
            // "-".
            switch (xType) {
                case 2:
                case 1:
                    mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                    mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                    mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                    ViewUtil.bindView(mTvAddStockPrice, "+" + new Money(searchBean.getDelta()).toString());
                    ViewUtil.bindView(mTvChangeStock, "+" + new Money(searchBean.getPercent()).toString() + "%");
                    break;
                case 3:
                    mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    ViewUtil.bindView(mTvAddStockPrice, "-" + new Money(searchBean.getDelta()).toString());
                    ViewUtil.bindView(mTvChangeStock, "-" + new Money(searchBean.getPercent()).toString() + "%");
                    break;
                default:
                    mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    ViewUtil.bindView(mTvAddStockPrice, "-" + new Money(searchBean.getDelta()).toString());
                    ViewUtil.bindView(mTvChangeStock, "-" + new Money(searchBean.getPercent()).toString() + "%");
                    break;
            }
            ViewUtil.bindView(mTvStockPriceBuy, "最新:" + searchBean.getPrice());
            if (AppDataSharedPreferences.getLogin()) {
                mLayoutNewStatus.setVisibility(View.VISIBLE);

                // The buyable quantity and total come from the balance less the fee: balance 1000,
                // ratio 0.5 and price 3.00 give 331 units and a total of 331 × 3.00 = 993.00.
                String money = MainContext.getUser_2().getUser().getBalanceAccount();
                String fee = new Money(money).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                String userAccount = new Money(money).subtract(new Money(fee)).toString();
                String canBuy = String.valueOf(new BigDecimal(userAccount).divide(new BigDecimal(searchBean.getPrice()), 0, RoundingMode.FLOOR));
                ViewUtil.bindView(mTvTradingBuyCountTime, canBuy);
                //总价
                String countPrice = String.valueOf(new BigDecimal(canBuy).multiply(new BigDecimal(searchBean.getPrice())));
                ViewUtil.bindView(mTvTradingBuyTotalPrice, countPrice);
            }
            initBuySellFive();

            mPresenter.loadBuyFive(String.valueOf(searchBean.getId()));
            mPresenter.loadSellFive(String.valueOf(searchBean.getId()));
        } else {
            hideListView(true);
            searchSellBean = mSeaarchSellData.get(position);
            stockName = searchSellBean.getName();
            stockCode = searchSellBean.getCode();

            stockId = String.valueOf(searchSellBean.getId());
            mPresenter.loadPriceLimit(stockId);
            stockPrice = searchSellBean.getPrice();
            // For transfers the item's held balance serves as both the count and the transferable
            // quantity, and the total is price × balance, such as 2.50 × 40 = 100.00, with no fee
            // taken off.
            String canSearch = searchSellBean.getBalance();
            ViewUtil.bindView(mEtTradingBuyName, stockName + "/" + stockCode);
            ViewUtil.bindView(mEtTradingBuyPrice, searchSellBean.getPrice());
            ViewUtil.bindView(mTitleStockNameCode, stockName + "/" + stockCode);
            int yType = searchSellBean.getRise();
            // Rise 1 and 2 show red with "+", while -1 and any other value show green with "-".
            switch (yType) {
                case 2:
                case 1:
                    mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                    mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                    mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                    ViewUtil.bindView(mTvAddStockPrice, "+" + searchSellBean.getDelta());
                    ViewUtil.bindView(mTvChangeStock, "+" + searchSellBean.getPercent() + "%");
                    break;
                case -1:
                    mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    ViewUtil.bindView(mTvAddStockPrice, "-" + searchSellBean.getDelta());
                    ViewUtil.bindView(mTvChangeStock, "-" + searchSellBean.getPercent() + "%");
                    break;
                default:
                    mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                    ViewUtil.bindView(mTvAddStockPrice, "-" + searchSellBean.getDelta());
                    ViewUtil.bindView(mTvChangeStock, "-" + searchSellBean.getPercent() + "%");
                    break;
            }
            ViewUtil.bindView(mTvStockPriceBuy, "最新:" + searchSellBean.getPrice());
            if (AppDataSharedPreferences.getLogin()) {
                mLayoutNewStatus.setVisibility(View.VISIBLE);
                //转让时显示可转数量
                ViewUtil.bindView(mEtTradingBuyTimeCount, canSearch);
                //可转也显示
                //转让不包含手续费
                ViewUtil.bindView(mTvTradingBuyCountTime, canSearch);
                String countPrice = String.valueOf(new BigDecimal(stockPrice).multiply(new BigDecimal(canSearch)));
                ViewUtil.bindView(mTvTradingBuyTotalPrice, countPrice);
            }
            initBuySellFive();

            mPresenter.loadBuyFive(String.valueOf(searchSellBean.getId()));
            mPresenter.loadSellFive(String.valueOf(searchSellBean.getId()));
        }
    }

    /**
     * true shows the form and hides the search list, false does the reverse, so this method keeps
     * exactly one of the two visible.
     */
    private void hideListView(boolean is) {
        if (is) {
            mListSearchTradingBuy.setVisibility(View.GONE);
            mLayoutTradingBuy.setVisibility(View.VISIBLE);
        } else {
            mListSearchTradingBuy.setVisibility(View.VISIBLE);
            mLayoutTradingBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts paging at the first page; loadInfo(start, limit) is called from loadingSuccess
        // for type 0, so the next positions request made there begins at offset 0.
        start = 0;
        mPresenter.loadFinaciaInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With fewer rows held than a page, such as 12 against 20, there is no further page, so it
        // toasts and returns true; otherwise the offset moves on by one page, from 0 to 20.
        if (limit > mData.size()) {
            toast("没有更多数据了");
            return true;
        }
        start += limit;
        mPresenter.loadFinaciaInfo();
        return false;
    }

    @Override
    public void loadingSuccess(DataResult dataResult, int type) {
        if (dataResult != null) {
            if (type == 0) {
                UserInfoBean userInfoBean = MainContext.getUser_2();
                UserInfoBean.UserBean userBean = userInfoBean.getUser();
                DataItem item = dataResult.data;
                userBean.setFreezeAccount(item.getString("freezeAccount"));
                userBean.setBalanceAccount(item.getString("balanceAccount"));
                userBean.setTotalAccount(item.getString("totalAccountV1"));
                userInfoBean.setUser(userBean);
                MainContext.setUser(userInfoBean);

                mPresenter.loadInfo(start, limit);
                // Set when the user went to recharge from upHintDialog; getupDialog reruns the
                // submit checks against the fresh balance, and the flag is cleared so this happens
                // once.
                if (rechatgeCall.equals("3")) {
                    getupDialog();
                    rechatgeCall = "";
                }
            } else {
                List<PositionsBean> mPData = new ArrayList<>();
                DataItemArray itemArray = dataResult.data.getDataItemArray("list");
                if (itemArray != null && itemArray.size() > 0) {
                    // Each item of "list" becomes one PositionsBean, read by the key names the
                    // reply is expected to use.
                    for (int i = 0; i < itemArray.size(); i++) {
                        DataItem item = itemArray.getItem(i);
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
                        mPData.add(positionsBean);
                    }
                    // Offset 0 replaces the list and its adapter, and a later offset is appended.
                    // A missing or empty list empties mData at offset 0 and otherwise leaves it as it was.
                    if (start == 0) {
                        if (mData != null && mData.size() > 0) {
                            mData.clear();
                        }
                        mData = mPData;
                        mAdapter = new TradingBuyListAdapter(getContext(), mData);
                        mListTradingBuy.setAdapter(mAdapter);
                    } else {
                        if (mPData != null && mPData.size() > 0) {
                            mData.addAll(mData.size(), mPData);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter = new TradingBuyListAdapter(getContext(), mData);
                                mListTradingBuy.setAdapter(mAdapter);
                            }
                        } else {
                            toast("没有更多数据了");
                        }
                    }
                } else if (start == 0) {
                    mData = new ArrayList<>();
                    mAdapter = new TradingBuyListAdapter(getContext(), mData);
                    mListTradingBuy.setAdapter(mAdapter);
                }
            }
        }
        // Both indicators are ended even for a null result, so neither refresh nor load-more stays
        // spinning.
        mRefreshTradingBuy.endRefreshing();
        mRefreshTradingBuy.endLoadingMore();
    }

    @Override
    public void loadingError(String msg) {
        // Shows the message and stops both refresh indicators, as on success.
        toast(msg);
        mRefreshTradingBuy.endRefreshing();
        mRefreshTradingBuy.endLoadingMore();
    }

    @Override
    public void loadSearchSuccess(List<SearchBean> searchBeanList) {
        if (isLoadInfo) {
            hideListView(true);
            isLoadInfo = false;
        } else {
            if (searchBeanList != null && searchBeanList.size() > 0) {
                if (DataValidation.isEmpty(type) && !("902".equals(code))) {
                    if ("126".equals(code)) {
                        getSearchSuccess(searchBeanList);
                        code = "";
                    } else {
                        mSeaarchData = searchBeanList;
                        hideListView(false);
                        PopUpViewListAdapter searchAdapter = new PopUpViewListAdapter(getContext(), searchBeanList);
                        mListSearchTradingBuy.setAdapter(searchAdapter);
                    }
                } else {
                    getSearchSuccess(searchBeanList);
                    code = "";
                    ((MainActivity) getActivity()).setType("");
                    type = "";
                }

            } else {
                hideListView(true);
            }
        }
    }

    @Override
    public void loadingBuyFiveSuccess(List<BuySellFiveBean> fiveBeanList) {

        // Blanks each buy row first, then writes each bean into row order - 1: rise 2 in red, 1
        // neutral and any other value green, with the volume in the neutral color; levels missing
        // from the reply stay "--".
        for (int i = 0; i < mBuyCountData.size(); i++) {
            TextView tvPrice = mBuyData.get(i);
            TextView tvCount = mBuyCountData.get(i);
            setTv(tvPrice, "--");
            setTv(tvCount, "--");
        }
        if (fiveBeanList != null && fiveBeanList.size() > 0) {
            for (int i = 0; i < fiveBeanList.size(); i++) {
                BuySellFiveBean bean = fiveBeanList.get(i);
                int itemType = bean.getRise();
                // order is counted from 1, so order 1 maps to index 0, the top level.
                int index = bean.getOrder() - 1;
                switch (itemType) {
                    case 2:
                        setUpTv(mBuyData.get(index), bean.getPrice());
                        setTv(mBuyCountData.get(index), String.valueOf(bean.getVolume()));
                        break;
                    case 1:
                        setTv(mBuyData.get(index), bean.getPrice());
                        setTv(mBuyCountData.get(index), String.valueOf(bean.getVolume()));
                        break;
                    default:
                        setDownTv(mBuyData.get(index), bean.getPrice());
                        setTv(mBuyCountData.get(index), String.valueOf(bean.getVolume()));
                        break;
                }
            }
        }
    }

    @Override
    public void loadingSellFiveSuccess(List<BuySellFiveBean> fiveBeanList) {
        // Works like the buy side but fills the sell rows.
        for (int i = 0; i < mSellCountData.size(); i++) {
            TextView tvPrice = mSellData.get(i);
            TextView tvCount = mSellCountData.get(i);
            setTv(tvPrice, "--");
            setTv(tvCount, "--");
        }
        if (fiveBeanList != null && fiveBeanList.size() > 0) {
            for (int i = 0; i < fiveBeanList.size(); i++) {
                BuySellFiveBean bean = fiveBeanList.get(i);
                int itemType = bean.getRise();
                int index = bean.getOrder() - 1;
                switch (itemType) {
                    case 2:
                        setUpTv(mSellData.get(index), bean.getPrice());
                        setTv(mSellCountData.get(index), String.valueOf(bean.getVolume()));
                        break;
                    case 1:
                        setTv(mSellData.get(index), bean.getPrice());
                        setTv(mSellCountData.get(index), String.valueOf(bean.getVolume()));
                        break;
                    default:
                        setDownTv(mSellData.get(index), bean.getPrice());
                        setTv(mSellCountData.get(index), String.valueOf(bean.getVolume()));
                        break;
                }
            }
        }

    }

    @Override
    public void loadingBuySuccess(DataResult dataResult) {

        // After a buy order succeeds, the current item is searched again with code "902", which
        // reselects it, and loadInfo(0, 20) is called.
        toast("下单成功");
        if (AppDataSharedPreferences.getLogin()) {
            if (mPresenter != null) {
                //买入
                code = "902";
                mPresenter.loadBuySerach(stockCode);
                mPresenter.loadInfo(0, 20);
            }
        }
    }

    @Override
    public void loadFinancialSuccess(DataResult dataResult) {
        // Copies the freeze, balance and total account figures into the shared user; unlike
        // loadingSuccess for type 0 it starts no further request.
        DataItem dataItem = dataResult.data;
        UserInfoBean.UserBean user = MainContext.getUser_2().getUser();
        user.setFreezeAccount(dataItem.getString("freezeAccount"));
        user.setBalanceAccount(dataItem.getString("balanceAccount"));
        user.setTotalAccount(dataItem.getString("totalAccountV1"));
        MainContext.getUser_2().setUser(user);
    }

    @Override
    public void loadingPriceLimit(DataResult dataResult) {
        // Stores the ceiling and floor used by the price buttons and by submission, and shows
        // them; a null result leaves the previous limits in place.
        if (dataResult != null) {
            cell = dataResult.data.getString("ceil");
            floor = dataResult.data.getString("floor");
            mTvSellCeil.setText(cell);
            mTvSellFloor.setText(floor);
        }
    }

    @Override
    public void loadingBuyFiveError() {
        // Blanks the buy rows and asks the user to load again.
        for (int i = 0; i < mBuyCountData.size(); i++) {
            TextView tvPrice = mBuyData.get(i);
            TextView tvCount = mBuyCountData.get(i);
            setTv(tvPrice, "--");
            setTv(tvCount, "--");
        }
        toast("五档信息加载失败，请重新加载");
    }

    @Override
    public void loadingSellFiveError() {
        for (int i = 0; i < mSellCountData.size(); i++) {
            TextView tvPrice = mSellData.get(i);
            TextView tvCount = mSellCountData.get(i);
            setTv(tvPrice, "--");
            setTv(tvCount, "--");
        }
        toast("五档信息加载失败，请重新加载");
    }

    @Override
    public void loadSellSuccess(DataResult dataResult) {
        // After a transfer order succeeds, the item is searched again with code "456" and
        // loadInfo(0, 20) is called.
        toast("下单成功");
        if (AppDataSharedPreferences.getLogin()) {
            if (mPresenter != null) {
                //卖出
                code = "456";
                mPresenter.loadSellSearch(stockCode);
                mPresenter.loadInfo(0, 20);
            }
        }
    }

    @Override
    public void loadSearchSellSuccess(List<SellSearchBean> searchBeanList) {
        // Transfer-search hits are listed only with no type pending and a code other than "456",
        // "126" or "902". The list stays hidden while the name box is empty, even though the hits
        // are stored. In the remaining cases getSellSearchSuccess selects the first hit.
        if (isLoadInfo) {
            hideListView(true);
            isLoadInfo = false;
        } else {
            if (searchBeanList != null && searchBeanList.size() > 0) {
                if (DataValidation.isEmpty(type) && !("456".equals(code)) && !("126".equals(code)) && !("902".equals(code))) {
                    mSeaarchSellData = searchBeanList;
                    if (DataValidation.isEmpty(mEtTradingBuyName.getText().toString().trim())) {
                        hideListView(true);
                    } else {
                        hideListView(false);
                    }
                    SellSearchAdapter adapter = new SellSearchAdapter(getContext(), searchBeanList);
                    mListSearchTradingBuy.setAdapter(adapter);
                } else {
                    getSellSearchSuccess(searchBeanList);
                }

            } else {
                hideListView(true);
            }
        }
    }

    @Override
    public void loadLineSuccess(List<LineBean> beanList) {

    }

    @Override
    public void setPresenter(BuyTradingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onViewCreated.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadLineError(String msg) {

    }

    /**
     * Receives EventDetail posts through EventBus. Code 902 searches event.phone in the current
     * mode with code "902", so the first hit is selected. Code 2001 shows the positions area and
     * calls loadInfo(0, 20).
     */
    public void onEvent(EventDetail event) {
        if (event != null) {
            if (event.code == 902) {
                //行情列表代码跳转
                code = "902";
                if (isBuyOrSell) {
                    mPresenter.loadBuySerach(event.phone);
                } else {
                    mPresenter.loadSellSearch(event.phone);
                }
            }
            if(event.code == 2001){
                mRefreshTradingBuy.setVisibility(View.VISIBLE);
                mPresenter.loadInfo(0, 20);
            }
        }
    }

    /**
     * Asks for the pay password. The header names the action and the item, and the body shows the
     * count and count × price without the fee. Once the grid is full, the order goes to
     * loadBuyInfo or loadSellInfo with price, count, stockId and the password, and the dialog
     * closes.
     */
    private void upPayDialog() {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(layoutParams);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);
        ImageView imImageView = (ImageView) view.findViewById(R.id.mIvClose);
        imImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView tvCount = (TextView) view.findViewById(R.id.mTvTypeName);
        if (isBuyOrSell) {
            ViewUtil.bindView(tvCount, "购买" + stockName + " ");
        } else {
            ViewUtil.bindView(tvCount, "转让" + stockName + " ");
        }
        TextView mTvCount = (TextView) view.findViewById(R.id.mTvCount);
        ViewUtil.bindView(mTvCount, mEtTradingBuyTimeCount.getText().toString());
        TextView mTvPrice = (TextView) view.findViewById(R.id.mTvPrice);
        Money money = new Money(mEtTradingBuyTimeCount.getText().toString());
        String price = money.multiply(new BigDecimal(mEtTradingBuyPrice.getText().toString())).toString();
        ViewUtil.bindView(mTvPrice, price);
        GridPasswordView gridPasswordView = (GridPasswordView) view.findViewById(R.id.mPassWordGrid);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                if (isBuyOrSell) {
                    // The order is sent with whatever text the price and count boxes hold at this
                    // moment.
                    mPresenter.loadBuyInfo(mEtTradingBuyPrice.getText().toString(), mEtTradingBuyTimeCount.getText().toString(), stockId, psw);
                } else {
                    mPresenter.loadSellInfo(mEtTradingBuyPrice.getText().toString(), mEtTradingBuyTimeCount.getText().toString(), stockId, psw);
                }
                builder.dismiss();
            }
        });
        builder.setView(view);
        builder.show();
    }

    /**
     * Selects the first buy hit as onItemClick does, with two differences: the status row shows
     * even when logged out, and the count box is cleared in buy mode but filled with the buyable
     * quantity otherwise.
     */
    private void getSearchSuccess(List<SearchBean> searchBeanList) {
        mSeaarchData = searchBeanList;
        // Takes the first hit; loadSearchSuccess calls this only after checking that the list is
        // not empty.
        searchBean = mSeaarchData.get(0);
        stockId = String.valueOf(searchBean.getId());
        mPresenter.loadPriceLimit(stockId);
        stockName = searchBean.getName();
        stockCode = searchBean.getCode();
        ViewUtil.bindView(mEtTradingBuyName, stockName + "/" + stockCode);
        ViewUtil.bindView(mEtTradingBuyPrice, searchBean.getPrice());
        ViewUtil.bindView(mTitleStockNameCode, stockName + "/" + stockCode);
        int xType = searchBean.getRise();
        switch (xType) {
            case 2:
            case 1:
                mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                ViewUtil.bindView(mTvAddStockPrice, "+" + searchBean.getDelta());
                ViewUtil.bindView(mTvChangeStock, "+" + searchBean.getPercent() + "%");
                break;
            case 3:
                mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvAddStockPrice, "-" + searchBean.getDelta());
                ViewUtil.bindView(mTvChangeStock, "-" + searchBean.getPercent() + "%");
                break;
            default:
                mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvAddStockPrice, "-" + searchBean.getDelta());
                ViewUtil.bindView(mTvChangeStock, "-" + searchBean.getPercent() + "%");
                break;
        }
        ViewUtil.bindView(mTvStockPriceBuy, "最新:" + searchBean.getPrice());
        mLayoutNewStatus.setVisibility(View.VISIBLE);

        // Uses the same balance-less-fee quotient as onItemClick: balance 1000, ratio 0.5 and
        // price 3.00 give a quantity of 331 and a total of 993.00.
        if (AppDataSharedPreferences.getLogin()) {
            String money = MainContext.getUser_2().getUser().getBalanceAccount();
            String fee = new Money(money).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
            String userAccount = new Money(money).subtract(new Money(fee)).toString();
            String canBuy = String.valueOf(new BigDecimal(userAccount).divide(new BigDecimal(searchBean.getPrice()), 0, RoundingMode.FLOOR));
            if (!isBuyOrSell) {
                ViewUtil.bindView(mEtTradingBuyTimeCount, canBuy);
            }else{
                ViewUtil.bindView(mEtTradingBuyTimeCount, "");
            }
            ViewUtil.bindView(mTvTradingBuyCountTime, canBuy);
            //总价
            String countPrice = String.valueOf(new BigDecimal(canBuy).multiply(new BigDecimal(searchBean.getPrice())));
            ViewUtil.bindView(mTvTradingBuyTotalPrice, countPrice);
        }
        initBuySellFive();

        mPresenter.loadBuyFive(String.valueOf(searchBean.getId()));
        mPresenter.loadSellFive(String.valueOf(searchBean.getId()));
    }

    /**
     * Selects the first transfer hit like onItemClick's transfer branch, then clears code, its own
     * type and MainActivity's type so later searches show the pick list again.
     */
    private void getSellSearchSuccess(List<SellSearchBean> beanList) {
        mSeaarchSellData = beanList;
        SellSearchBean sellBean = mSeaarchSellData.get(0);
        searchSellBean = sellBean;
        stockName = sellBean.getName();
        stockCode = sellBean.getCode();
        stockId = String.valueOf(sellBean.getId());
        mPresenter.loadPriceLimit(stockId);
        stockPrice = sellBean.getPrice();
        String canSearch = sellBean.getBalance();
        ViewUtil.bindView(mEtTradingBuyPrice, sellBean.getPrice());
        ViewUtil.bindView(mTitleStockNameCode, stockName + "/" + stockCode);
        ViewUtil.bindView(mEtTradingBuyName, stockName + "/" + stockCode);
        int yType = sellBean.getRise();
        switch (yType) {
            case 2:
            case 1:
                mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                ViewUtil.bindView(mTvAddStockPrice, "+" + sellBean.getDelta());
                ViewUtil.bindView(mTvChangeStock, "+" + sellBean.getPercent() + "%");
                break;
            case -1:
                mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvAddStockPrice, "-" + sellBean.getDelta());
                ViewUtil.bindView(mTvChangeStock, "-" + sellBean.getPercent() + "%");
                break;
            default:
                mTvStockPriceBuy.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvAddStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                mTvChangeStock.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
                ViewUtil.bindView(mTvAddStockPrice, "-" + sellBean.getDelta());
                ViewUtil.bindView(mTvChangeStock, "-" + sellBean.getPercent() + "%");
                break;
        }
        ViewUtil.bindView(mTvStockPriceBuy, "最新:" + sellBean.getPrice());
        if (AppDataSharedPreferences.getLogin()) {
            mLayoutNewStatus.setVisibility(View.VISIBLE);
            //转让时显示可转数量
            ViewUtil.bindView(mEtTradingBuyTimeCount, canSearch);
            //转让不包含手续费
            ViewUtil.bindView(mTvTradingBuyCountTime, canSearch);
            String countPrice = String.valueOf(new BigDecimal(stockPrice).multiply(new BigDecimal(canSearch)));
            ViewUtil.bindView(mTvTradingBuyTotalPrice, countPrice);
        }
        initBuySellFive();

        mPresenter.loadBuyFive(String.valueOf(sellBean.getId()));
        mPresenter.loadSellFive(String.valueOf(sellBean.getId()));
        code = "";
        ((MainActivity) getActivity()).setType("");
        type = "";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the tab becomes visible to a logged-in user the account figures reload; the null
        // check covers calls that come before a presenter has been set.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppDataSharedPreferences.getLogin()) {
                if (mPresenter != null) {
                    mPresenter.loadFinaciaInfo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user gets the positions area and an account reload, while a logged-out user
        // gets the area hidden.
        if (AppDataSharedPreferences.getLogin()) {
            mRefreshTradingBuy.setVisibility(View.VISIBLE);
            mPresenter.loadFinaciaInfo();
        } else {
            mRefreshTradingBuy.setVisibility(View.GONE);
        }
        // getType(2) needs the host to be MainActivity; a code found there is searched in the
        // current mode and then auto-selected, which also clears it.
        type = ((MainActivity) getActivity()).getType(2);
        if (!DataValidation.isEmpty(type)) {
            if (isBuyOrSell) {
                mPresenter.loadBuySerach(type);
            } else {
                mPresenter.loadSellSearch(type);
            }
        }

    }

    /**
     * Repeats the submit button's checks when the user returns from recharge; it returns where
     * onClick breaks, and upHintDialog is now picked against the updated balance.
     */
    private void getupDialog() {
        MobclickAgent.onEvent(getContext(), "buy15");
        TCAgent.onEvent(getContext(), "buy15");
        if (mEtTradingBuyName.getText().toString().equals("")) {
            toast("请选择购买对象");
            return;
        }
        if (!mEtTradingBuyPrice.getText().toString().equals("") && !mEtTradingBuyPrice.getText().toString().equals("0")
                && !mEtTradingBuyPrice.getText().toString().equals("0.")) {
            if (!mEtTradingBuyTimeCount.getText().toString().equals("") && !mEtTradingBuyTimeCount.getText().toString().equals("0")) {
                Money money = new Money(mEtTradingBuyPrice.getText().toString());
                if (!DataValidation.isEmpty(cell)) {
                    int compare = money.compareTo(new Money(cell));
                    if (compare == 1) {
                        IDialog iDialog = new DialogImpl();
                        if (isBuyOrSell) {
                            iDialog.showDialogSingleBtn(getContext(), "提示", "购买价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    mEtTradingBuyPrice.setText(cell);
                                }
                            }).show();
                        } else {
                            iDialog.showDialogSingleBtn(getContext(), "提示", "转让价格不能高于" + cell + "元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    mEtTradingBuyPrice.setText(cell);
                                }
                            }).show();
                        }

                        return;
                    }
                }
                if (!DataValidation.isEmpty(floor)) {
                    int compare = money.compareTo(new Money(floor));
                    if (compare == -1) {
                        IDialog iDialog = new DialogImpl();
                        if (isBuyOrSell) {
                            iDialog.showDialogSingleBtn(getContext(), "提示", "购买价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    mEtTradingBuyPrice.setText(floor);
                                }
                            }).show();
                        } else {
                            iDialog.showDialogSingleBtn(getContext(), "提示", "转让价格不能低于" + floor + "元", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    mEtTradingBuyPrice.setText(floor);
                                }
                            }).show();
                        }

                        return;
                    }
                }

                if (AppDataSharedPreferences.getLogin()) {
                    if (isBuyOrSell) {
                        if ((DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication()))) {
                            PersonCertificationActivity.showClass(getActivity());
                        } else {
                            if (MainContext.getUser_2().getUser().isPayPassword()) {
                                String account = MainContext.getUser_2().getUser().getBalanceAccount();
                                String buyTotal = new BigDecimal(mEtTradingBuyPrice.getText().toString()).multiply(new BigDecimal(mEtTradingBuyTimeCount.getText().toString())).toString();
                                // Same cost test as on submission: price × count plus ratio / 100
                                // of it, compared as floats with the balance to pick
                                // upHintDialog(1) or upHintDialog(0).
                                float account1 = Float.valueOf(account);
                                String fee = new Money(buyTotal).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio())/100).toString();
                                String total = new Money(buyTotal).add(new Money(fee)).toString();
                                float totalPrice = Float.valueOf(total);
                                if (DataValidation.isEmpty(searchBean)) {
                                    toast("购买对象不存在");
                                    return;
                                }
                                if (account1 >= totalPrice) {
                                    upHintDialog(1);
                                } else {
                                    upHintDialog(0);
                                }
                            } else {
                                ReplacePayPassWordActivity.showClass(getActivity());
                            }
                        }

                    } else {
                        if ((DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication()))) {
                            PersonCertificationActivity.showClass(getActivity());
                        } else {
                            if (MainContext.getUser_2().getUser().isPayPassword()) {
                                if (DataValidation.isEmpty(mSeaarchSellData)) {
                                    toast("此转让对象不存在");
                                    return;
                                } else {
                                    upDialog();
                                }
                            } else {
                                ReplacePayPassWordActivity.showClass(getActivity());
                            }
                        }
                    }
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }
            } else {
                toast("时间不能为空");
                return;
            }
        } else {
            toast("价格不能为空");
            return;
        }
    }
}
