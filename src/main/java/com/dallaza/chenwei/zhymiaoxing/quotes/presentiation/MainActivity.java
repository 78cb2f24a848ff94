/*
 * Hosts the app's bottom-tab screen, swapping five fragment slots in one frame, and runs three
 * side flows: deep-link routing to a web page or stock detail, the app-update check with its APK
 * download, and the account-amount refresh. Each tab switch opens a FragmentTransaction in the
 * shared beginTransaction field, lazily creates the target fragment, adds or shows it, hides every
 * other fragment that exists, and commits. The presenter set through setPresenter starts the work
 * in onCreate, and the view callbacks loadingSuccess and loadSuccessAmount carry the results back.
 * Update downloads pass through a main-looper Handler so that the dialog callbacks only post a
 * message code.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import com.dm.network.download.DownLoadManager;
import com.dm.network.download.DownloadTask;
import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.ui.dialog.IDialog;
import com.dm.utils.DataValidation;
import com.dm.utils.FileUtil;
import com.dm.utils.PackageUtil;
import com.dm.utils.assist.WakeLock;
import com.google.gson.Gson;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.find.presentiation.FindFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.MineFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.MainContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.MainPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.FragmentNewQuotes;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.ShopFragment;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.OnlineLoginFragment;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.TradingFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity behind the bottom navigation bar; it also serves as the MainContract view, receiving
 * version info and account amounts from the presenter.
 */
public class MainActivity extends BaseParamActivity implements View.OnClickListener, MainContract.View {

    public static final int CODE_INTENT_SEND_CLASS = 1001;
    private FrameLayout mFrameMainActivity;
    private LinearLayout mLayoutQuotes;
    private TextView mTvQuotes;
    private ImageView mIvQuotes;
    private LinearLayout mLayoutFind;
    private TextView mTvFind;
    private ImageView mIvFind;
    private LinearLayout mLayoutTrading;
    private TextView mTvTrading;
    private ImageView mIvTrading;
    private LinearLayout mLayoutMine;
    private TextView mTvMine;
    private ImageView mIvMine;
    private LinearLayout mLayoutShop;
    private LinearLayout mLayoutMain;
    private TextView mTvShop;
    private ImageView mIvShop;
    private FragmentNewQuotes mQuotesFragment;
    private TradingFragment mTradingFragment;
    private MineFragment mMineFragment;
    private ShopFragment mShopFragment;
    private OnlineLoginFragment mOnlineLoginFragment;
    /**
     * Transaction shared between onClick, the select and jump methods, and getSelectRecharge; each
     * switch replaces it with a fresh one before use and commits it at the end.
     */
    private FragmentTransaction beginTransaction;
    private FragmentManager fm;
    /**
     * Icons in bar order quotes, trading, find, shop, mine; a position here is matched with the
     * same position in mBackGroundTrue and mBackGroundFalse and with the index passed to
     * setBottomTitleSelect.
     */
    private List<ImageView> mLayoutList;
    private List<TextView> mTextList;
    /**
     * Version strings from the last VersionInfo; the handler reads them when a download starts to
     * build the APK file name.
     */
    private String needForceUpdate;
    private String needUpdate;
    private String webStockId;
    /**
     * Dialog helper used for the update prompts and the download progress dialog.
     */
    private IDialog dialoger;
    /**
     * Created lazily by downloadApk or its end callback; it turns the screen on for the download
     * and off again when it stops or ends.
     */
    private WakeLock wakeLock;
    private boolean isdownloading = false;
    private String isFind;
    /**
     * Selected-state drawables in the order find, quotes, trading, shop, mine, which differs from
     * the icon order in mLayoutList; setBottomTitleSelect pairs them by position only.
     */
    private List<Integer> mBackGroundTrue;
    private List<Integer> mBackGroundFalse;
    /**
     * Set only through setPresenter; onCreate reads it right after constructing MainPresenter.
     */
    private MainContract.Presenter mPresenter;
    /**
     * Request code from the launch parameters (default -1) or a new intent (default 0);
     * selectFragmentTrading forwards it to MaimaiActivity, and setType resets it to 0.
     */
    private int type;
    /**
     * Fragment shown first on start and by the quotes tab and jumpFindFragment.
     */
    private FindFragment mFindFragment;

    /**
     * Builds the screen with FindFragment visible, starts the version and amount loads, and routes
     * a deep link if a stock id came with the launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, the fragment setup, the presenter and the EventBus registration run on
        // every start. A restored instance first drops the fragments the system brought back.
        setContentView(R.layout.activity_main);
        initView();
        initData();
        dialoger = new DialogImpl();
        fm = getSupportFragmentManager();
        beginTransaction = fm.beginTransaction();
        // After a restore, the fragment manager already holds the old fragments while the fields
        // here are new and null, so the old instances are removed in the same transaction that
        // adds the new one, which keeps copies from stacking in the frame.
        if (savedInstanceState != null && fm.getFragments() != null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null) {
                    beginTransaction.remove(fragment);
                }
            }
        }
        if (mFindFragment == null) {
            mFindFragment = new FindFragment();
        }
        if (!mFindFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mFindFragment);
        }
        // commitAllowingStateLoss lets the commit go through even if the state has already been
        // saved, at the cost of the change not being kept in that saved state.
        beginTransaction.commitAllowingStateLoss();
        // The MainPresenter instance is kept only by whatever setPresenter stores; loadInfo leads
        // to loadingSuccess for the update check.
        new MainPresenter(this);
        mPresenter.loadInfo();
        setStatusColor(R.color.color_ffffff);
        // The amount load is requested only when logged in; amount is still empty here, so
        // loadSuccessAmount only refreshes the stored user and opens no screen.
        if (AppDataSharedPreferences.getLogin()) {
            mPresenter.loadAmountInfo();
        }
        EventBus.getDefault().register(this);
        // Passes the simple class name of the PackageManager object returned by getPackageManages
        // to the TalkingData deep-link call.
        TalkingDataAppCpa.onReceiveDeepLink(getPackageManages().getClass().getSimpleName());
        // A non-empty stock id routes the launch: with isFind also set it opens the web page,
        // otherwise it opens StockDetailDisplayActivity with the stock id and "3".
        if (!DataValidation.isEmpty(webStockId)) {
            if (!DataValidation.isEmpty(isFind)) {
                DetailBean detailBean = new DetailBean();
                DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
                parameterBean.setTitle("发现");
                // The web page's id parameter carries the stock id; the whole DetailBean is
                // serialized to JSON with Gson and passed to ActivityWebView as a string.
                parameterBean.setUrl(Config.serverWeb + "/dist/faxian.html");
                parameterBean.setId(webStockId);
                detailBean.setParameter(parameterBean);
                ActivityWebView.showClass(this, new Gson().toJson(detailBean));
            } else {
                StockDetailDisplayActivity.showClass(this, webStockId, "3");
            }
        }
    }

    /**
     * Reads the launch parameters with defaults, so missing keys give empty strings and a type of
     * -1 instead of null.
     */
    @Override
    protected void onInitParams(Bundle params) {
        webStockId = params.getString("stockId", "");
        isFind = params.getString("isFind", "");
        type = params.getInt("type", -1);
    }

    /**
     * Handles a relaunch into the existing activity, repeating the deep-link routing from onCreate
     * and then acting on the type extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intent.getStringExtra returns null when an extra is absent, unlike the defaults used in
        // onInitParams; DataValidation.isEmpty is what screens these values.
        webStockId = intent.getStringExtra("stockId");
        isFind = intent.getStringExtra("isFind");
        if (!DataValidation
                .isEmpty(webStockId)) {
            if (!DataValidation
                    .isEmpty(isFind)) {
                DetailBean detailBean = new DetailBean();
                DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
                parameterBean.setTitle("发现");
                parameterBean.setUrl(Config.serverWeb + "/dist/faxian.html");
                parameterBean.setId(webStockId);
                detailBean.setParameter(parameterBean);
                ActivityWebView.showClass(this, new Gson().toJson(detailBean));
            } else {
                StockDetailDisplayActivity.showClass(this, webStockId, "3");
            }
        }
        // Types 1, 2 and 3 all open MaimaiActivity through setIntentBuyFragment and 6 switches to
        // FindFragment; any other value does nothing more. A missing extra gives 0, which also
        // does nothing.
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            setIntentBuyFragment();
        } else if (type == 2) {
            // Only types 2 and 3 store a stock code; type 1 leaves stockCode as it was, but
            // getType returns it only for 2 and 3.
            stockCode = intent.getStringExtra("stockCode");
            setIntentBuyFragment();
        } else if (type == 3) {
            stockCode = intent.getStringExtra("stockCode");
            setIntentBuyFragment();
        } else if (type == 6) {
            jumpFindFragment();
        }
    }

    /**
     * Fills the parallel lists that setBottomTitleSelect indexes; it must run after initView,
     * because it stores the views that initView looked up.
     */
    private void initData() {
        mLayoutList = new ArrayList<>();
        mLayoutList.add(mIvQuotes);
        mLayoutList.add(mIvTrading);
        mLayoutList.add(mIvFind);
        mLayoutList.add(mIvShop);
        mLayoutList.add(mIvMine);
        mTextList = new ArrayList<>();
        mTextList.add(mTvQuotes);
        mTextList.add(mTvTrading);
        mTextList.add(mTvFind);
        mTextList.add(mTvShop);
        mTextList.add(mTvMine);
        // Position 0 of both drawable lists holds the find icon and is applied to mIvQuotes,
        // position 1 holds the quotes icon for mIvTrading, and position 2 holds the trading icon
        // for mIvFind; shop and mine line up at 3 and 4.
        mBackGroundTrue = new ArrayList<>();
        mBackGroundTrue.add(R.drawable.ic_main_find_true);
        mBackGroundTrue.add(R.drawable.ic_main_quotes_true);
        mBackGroundTrue.add(R.drawable.ic_main_trading_true);
        mBackGroundTrue.add(R.drawable.ic_main_shop_true);
        mBackGroundTrue.add(R.drawable.ic_main_mine_true);
        mBackGroundFalse = new ArrayList<>();
        mBackGroundFalse.add(R.drawable.ic_main_find_false);
        mBackGroundFalse.add(R.drawable.ic_main_quotes_false);
        mBackGroundFalse.add(R.drawable.ic_main_trading_false);
        mBackGroundFalse.add(R.drawable.ic_main_shop_false);
        mBackGroundFalse.add(R.drawable.ic_main_mine_false);

    }

    /**
     * Looks up the bar views and routes a click on any of the five tab layouts to onClick.
     */
    private void initView() {
        mFrameMainActivity = (FrameLayout) findViewById(R.id.mFrameMainActivity);
        mLayoutMain = (LinearLayout) findViewById(R.id.mLayoutMain);
        mLayoutQuotes = (LinearLayout) findViewById(R.id.mLayoutQuotes);
        mTvQuotes = (TextView) findViewById(R.id.mTvQuotes);
        mIvQuotes = (ImageView) findViewById(R.id.mIvQuotes);
        mLayoutQuotes.setOnClickListener(this);
        mLayoutFind = (LinearLayout) findViewById(R.id.mLayoutFind);
        mIvFind = (ImageView) findViewById(R.id.mIvFind);
        mTvFind = (TextView) findViewById(R.id.mTvFind);
        mLayoutFind.setOnClickListener(this);
        mLayoutTrading = (LinearLayout) findViewById(R.id.mLayoutTrading);
        mTvTrading = (TextView) findViewById(R.id.mTvTrading);
        mIvTrading = (ImageView) findViewById(R.id.mIvTrading);
        mLayoutTrading.setOnClickListener(this);
        mLayoutMine = (LinearLayout) findViewById(R.id.mLayoutMine);
        mTvMine = (TextView) findViewById(R.id.mTvMine);
        mIvMine = (ImageView) findViewById(R.id.mIvMine);
        mLayoutMine.setOnClickListener(this);
        mLayoutShop = (LinearLayout) findViewById(R.id.mLayoutShop);
        mTvShop = (TextView) findViewById(R.id.mTvShop);
        mIvShop = (ImageView) findViewById(R.id.mIvShop);
        mLayoutShop.setOnClickListener(this);
        // Fake bold draws the tab labels in bold through the Paint without needing a bold
        // typeface.
        mTvQuotes.getPaint().setFakeBoldText(true);
        mTvTrading.getPaint().setFakeBoldText(true);
        mTvShop.getPaint().setFakeBoldText(true);
        mTvFind.getPaint().setFakeBoldText(true);
        mTvMine.getPaint().setFakeBoldText(true);
    }

    /**
     * Every tab click opens one transaction, makes the chosen fragment the only visible one, and
     * commits once at the end, including when getSelectRecharge adds to the same transaction.
     */
    @Override
    public void onClick(View v) {
        // A fresh transaction is needed because the previous one was already committed;
        // getSelectRecharge depends on this field being the open one.
        beginTransaction = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.mLayoutQuotes:
                //行情
                setBottomTitleSelect(R.id.mTvQuotes, 0);
                if (mFindFragment == null) {
                    mFindFragment = new FindFragment();
                }
                // A fragment added for the first time is visible by default, so that branch only
                // hides the others; an already added fragment also needs an explicit show.
                if (!mFindFragment.isAdded()) {
                    beginTransaction.add(R.id.mFrameMainActivity, mFindFragment);
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mMineFragment != null) {
                        beginTransaction.hide(mMineFragment);
                    }
                    if (mQuotesFragment != null) {
                        beginTransaction.hide(mQuotesFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mShopFragment != null) {
                        beginTransaction.hide(mShopFragment);
                    }
                } else {
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mMineFragment != null) {
                        beginTransaction.hide(mMineFragment);
                    }
                    if (mQuotesFragment != null) {
                        beginTransaction.hide(mQuotesFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mShopFragment != null) {
                        beginTransaction.hide(mShopFragment);
                    }
                    beginTransaction.show(mFindFragment);
                }
                break;

            case R.id.mLayoutFind:
                //发现
                setBottomTitleSelect(R.id.mTvFind, 2);
                // TradingFragment opens only when all three hold: logged in, a non-empty
                // authentication on the stored user, and the charge flag that loadSuccessAmount
                // copies from the server; a failed check at any level falls back to
                // OnlineLoginFragment.
                if (AppDataSharedPreferences.getLogin()) {
                    if (!DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                        if (MainContext.getUser_2().getUser().isCharge()) {
                            /**
                             * 交易
                             */
                            if (mTradingFragment == null) {
                                mTradingFragment = new TradingFragment();
                            }
                            if (!mTradingFragment.isAdded()) {
                                beginTransaction.add(R.id.mFrameMainActivity, mTradingFragment);
                                if (mQuotesFragment != null) {
                                    beginTransaction.hide(mQuotesFragment);
                                }
                                if (mMineFragment != null) {
                                    beginTransaction.hide(mMineFragment);
                                }
                                if (mFindFragment != null) {
                                    beginTransaction.hide(mFindFragment);
                                }
                                if (mOnlineLoginFragment != null) {
                                    beginTransaction.hide(mOnlineLoginFragment);
                                }
                                if (mShopFragment != null) {
                                    beginTransaction.hide(mShopFragment);
                                }
                            } else {
                                if (mQuotesFragment != null) {
                                    beginTransaction.hide(mQuotesFragment);
                                }
                                if (mMineFragment != null) {
                                    beginTransaction.hide(mMineFragment);
                                }
                                if (mFindFragment != null) {
                                    beginTransaction.hide(mFindFragment);
                                }
                                if (mOnlineLoginFragment != null) {
                                    beginTransaction.hide(mOnlineLoginFragment);
                                }
                                if (mShopFragment != null) {
                                    beginTransaction.hide(mShopFragment);
                                }
                                beginTransaction.show(mTradingFragment);
                            }
                        } else {
                            getSelectRecharge();
                        }
                    } else {
                        getSelectRecharge();
                    }
                } else {
                    getSelectRecharge();
                }
                break;

            // This layout shows FragmentNewQuotes and highlights bar position 1.
            case R.id.mLayoutTrading:
                //交易
                setBottomTitleSelect(R.id.mTvTrading, 1);
                if (mQuotesFragment == null) {
                    mQuotesFragment = new FragmentNewQuotes();
                }
                if (!mQuotesFragment.isAdded()) {
                    beginTransaction.add(R.id.mFrameMainActivity, mQuotesFragment);
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mMineFragment != null) {
                        beginTransaction.hide(mMineFragment);
                    }
                    if (mFindFragment != null) {
                        beginTransaction.hide(mFindFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mShopFragment != null) {
                        beginTransaction.hide(mShopFragment);
                    }
                } else {
                    if (mMineFragment != null) {
                        beginTransaction.hide(mMineFragment);
                    }
                    if (mFindFragment != null) {
                        beginTransaction.hide(mFindFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mShopFragment != null) {
                        beginTransaction.hide(mShopFragment);
                    }
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }

                    beginTransaction.show(mQuotesFragment);
                }

                break;
            // Same add-or-show pattern for ShopFragment at bar position 3.
            case R.id.mLayoutShop:
                setBottomTitleSelect(R.id.mTvShop, 3);
                if (mShopFragment == null) {
                    mShopFragment = new ShopFragment();
                }
                if (!mShopFragment.isAdded()) {
                    beginTransaction.add(R.id.mFrameMainActivity, mShopFragment);
                    if (mQuotesFragment != null) {
                        beginTransaction.hide(mQuotesFragment);
                    }
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mFindFragment != null) {
                        beginTransaction.hide(mFindFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mMineFragment != null) {
                        beginTransaction.hide(mMineFragment);
                    }
                } else {
                    if (mQuotesFragment != null) {
                        beginTransaction.hide(mQuotesFragment);
                    }
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mFindFragment != null) {
                        beginTransaction.hide(mFindFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mMineFragment != null) {
                        beginTransaction.hide(mMineFragment);
                    }
                    beginTransaction.show(mShopFragment);
                }
                break;
            // Same add-or-show pattern for MineFragment at bar position 4.
            case R.id.mLayoutMine:
                /**
                 * 我的
                 */
                setBottomTitleSelect(R.id.mTvMine, 4);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                if (!mMineFragment.isAdded()) {
                    beginTransaction.add(R.id.mFrameMainActivity, mMineFragment);
                    if (mQuotesFragment != null) {
                        beginTransaction.hide(mQuotesFragment);
                    }
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mFindFragment != null) {
                        beginTransaction.hide(mFindFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mShopFragment != null) {
                        beginTransaction.hide(mShopFragment);
                    }
                } else {
                    if (mQuotesFragment != null) {
                        beginTransaction.hide(mQuotesFragment);
                    }
                    if (mTradingFragment != null) {
                        beginTransaction.hide(mTradingFragment);
                    }
                    if (mFindFragment != null) {
                        beginTransaction.hide(mFindFragment);
                    }
                    if (mOnlineLoginFragment != null) {
                        beginTransaction.hide(mOnlineLoginFragment);
                    }
                    if (mShopFragment != null) {
                        beginTransaction.hide(mShopFragment);
                    }
                    beginTransaction.show(mMineFragment);
                }
                break;
        }
        // A click on a view whose id matches no case still commits the empty transaction, which
        // leaves the frame unchanged.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Adds or shows OnlineLoginFragment and hides the rest, but neither begins nor commits: the
     * caller must open beginTransaction first and commit it afterwards, as onClick does.
     */
    public void getSelectRecharge() {
        if (mOnlineLoginFragment == null) {
            mOnlineLoginFragment = new OnlineLoginFragment();
        }
        if (!mOnlineLoginFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mOnlineLoginFragment);
            if (mQuotesFragment != null) {
                beginTransaction.hide(mQuotesFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mFindFragment != null) {
                beginTransaction.hide(mFindFragment);
            }
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mShopFragment != null) {
                beginTransaction.hide(mShopFragment);
            }
        } else {
            if (mQuotesFragment != null) {
                beginTransaction.hide(mQuotesFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mFindFragment != null) {
                beginTransaction.hide(mFindFragment);
            }
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mShopFragment != null) {
                beginTransaction.hide(mShopFragment);
            }
            beginTransaction.show(mOnlineLoginFragment);
        }
    }

    /**
     * 底部标题变色
     */
    private void setBottomTitleSelect(int id, int index) {
        // The index picks the icon: for example, index 1 sets mIvTrading to mBackGroundTrue.get(1)
        // and the other four icons to their false drawables. An index outside 0 to 4 changes no
        // icon, but the label colouring below still runs.
        switch (index) {
            case 0:
                mLayoutList.get(0).setImageResource(mBackGroundTrue.get(0));
                mLayoutList.get(1).setImageResource(mBackGroundFalse.get(1));
                mLayoutList.get(2).setImageResource(mBackGroundFalse.get(2));
                mLayoutList.get(3).setImageResource(mBackGroundFalse.get(3));
                mLayoutList.get(4).setImageResource(mBackGroundFalse.get(4));
                break;
            case 1:
                mLayoutList.get(0).setImageResource(mBackGroundFalse.get(0));
                mLayoutList.get(1).setImageResource(mBackGroundTrue.get(1));
                mLayoutList.get(2).setImageResource(mBackGroundFalse.get(2));
                mLayoutList.get(3).setImageResource(mBackGroundFalse.get(3));
                mLayoutList.get(4).setImageResource(mBackGroundFalse.get(4));
                break;
            case 2:
                mLayoutList.get(0).setImageResource(mBackGroundFalse.get(0));
                mLayoutList.get(1).setImageResource(mBackGroundFalse.get(1));
                mLayoutList.get(2).setImageResource(mBackGroundTrue.get(2));
                mLayoutList.get(3).setImageResource(mBackGroundFalse.get(3));
                mLayoutList.get(4).setImageResource(mBackGroundFalse.get(4));
                break;
            case 3:
                mLayoutList.get(0).setImageResource(mBackGroundFalse.get(0));
                mLayoutList.get(1).setImageResource(mBackGroundFalse.get(1));
                mLayoutList.get(2).setImageResource(mBackGroundFalse.get(2));
                mLayoutList.get(3).setImageResource(mBackGroundTrue.get(3));
                mLayoutList.get(4).setImageResource(mBackGroundFalse.get(4));
                break;
            case 4:
                mLayoutList.get(0).setImageResource(mBackGroundFalse.get(0));
                mLayoutList.get(1).setImageResource(mBackGroundFalse.get(1));
                mLayoutList.get(2).setImageResource(mBackGroundFalse.get(2));
                mLayoutList.get(3).setImageResource(mBackGroundFalse.get(3));
                mLayoutList.get(4).setImageResource(mBackGroundTrue.get(4));
                break;
        }
        // The id picks the label: the TextView with that id is coloured color_faa029 and every
        // other label color_666666, so an id not in the bar greys all five.
        for (TextView tv : mTextList) {
            if (tv.getId() == id) {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
            } else {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            }
        }
    }

    /**
     * Opens MaimaiActivity and then calls intentTwo on the TradingFragment instance held in
     * mTradingFragment.
     */
    public void setIntentTwoFragment() {
        selectFragmentTrading();
        mTradingFragment.intentTwo();
    }

    /**
     * Does not switch tabs; it opens MaimaiActivity through selectFragmentTrading.
     */
    public void setIntentBuyFragment() {
        selectFragmentTrading();
    }

    /**
     * Starts MaimaiActivity with the current type as its "type" extra; no fragment in this
     * activity changes.
     */
    public void selectFragmentTrading() {
        Intent intent = new Intent(getContext(), MaimaiActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Pairs with the EventBus registration in onCreate, so events stop reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set to "1" when an EventDetail with code 556 triggers an amount reload; nothing in this
     * class resets it, so every later successful amount load also opens MaimaiActivity.
     */
    private String amount = "";

    /**
     * greenrobot EventBus delivers events here through the onEvent naming convention, on the
     * posting thread.
     */
    public void onEvent(EventDetail detail) {
        // Only code 556 is acted on, and only when logged in with a presenter present; it reloads
        // the amount and marks amount so that loadSuccessAmount will open the trade screen.
        if (detail != null && detail.code == 556) {
            if (mPresenter != null && AppDataSharedPreferences.getLogin()) {
                mPresenter.loadAmountInfo();
                amount = "1";
            }
        }
    }

    /**
     * Stock code carried by an onNewIntent with type 2 or 3.
     */
    private String stockCode;

    /**
     * Returns the stored stock code for type 2 or 3 and an empty string for every other type,
     * whatever stockCode holds.
     */
    public String getType(int type) {
        if (type == 2) {
            return stockCode;
        } else if (type == 3) {
            return stockCode;
        } else {
            return "";
        }
    }

    /**
     * Clears the pending request: stockCode becomes empty and type 0, so getType then returns ""
     * and getIntType 0 until the next intent.
     */
    public void setType(String type) {
        stockCode = "";
        this.type = 0;
    }

    public int getIntType() {
        return type;
    }

    /**
     * True during the two seconds after a first back press; a second press inside that window
     * exits.
     */
    private boolean isExit = false;

    /**
     * Every key, including back, returns false without calling super; back presses go to
     * exitBy2Click.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {         //点击了返回键
            exitBy2Click();
        }
        return false;
    }

    /**
     * First press: shows the toast and arms isExit, and a Timer resets it on its own thread after
     * 2000 ms. A press at 0 s and another at 1.5 s exits; one at 0 s and the next at 2.5 s just
     * shows the toast again.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再次点击退出程序", Toast.LENGTH_SHORT).show();
            //两秒后重置退出标记
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // finish is followed by System.exit(0), which ends the whole process, not just this
            // activity.
            finish();
            System.exit(0);
        }
    }

    /**
     * Decides between a forced update, an optional update and no prompt, based on the two version
     * strings from the server compared with the installed package.
     */
    @Override
    public void loadingSuccess(VersionInfo versionInfo) {
        // Nothing happens unless the force-update field is non-empty, even if an optional update
        // is set.
        if (versionInfo != null && !DataValidation.isEmpty(versionInfo.getAndroidNeedForceUpdate())) {
            needForceUpdate = versionInfo.getAndroidNeedForceUpdate();
            needUpdate = versionInfo.getAndroidNeedUpdate();
            androidDownloadUrl = versionInfo.getAndroidDownloadUrl();
            // Turns each literal backslash-n pair in the server text into a real line break for
            // the dialog.
            String androidUpdateContent = versionInfo.getAndroidUpdateContent().replace("\\n", "\n");
            // The forced version is checked first, so an optional update is offered only when the
            // forced check does not report INSTALLED_UPDATE.
            if (PackageUtil.getAPKState(getPackageManager(), getPackageName(), 0, needForceUpdate, 3) ==
                    PackageUtil.INSTALLED_UPDATE) {
                // The forced prompt cannot be cancelled: confirming with a known URL posts message
                // 2 to start the download, and declining finishes the activity.
                dialoger.showDialogNoCancel(getContext(), "提示", androidUpdateContent, "确定", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (!DataValidation.isEmpty(androidDownloadUrl)) {
                                Message m = new Message();
                                m.what = 2;
                                handler.sendMessage(m);
                            } else {
                                showToast("无法读取下载地址,请稍后再试");
                            }
                        } else {
                            showToast("取消更新");
                            finish();
                        }
                    }
                }).show();
            } else {
                // Optional update: confirming posts message 1, and declining records needUpdate as
                // the ignored version.
                if (PackageUtil.getAPKState(getPackageManager(), getPackageName(), 0, needUpdate, 3) ==
                        PackageUtil.INSTALLED_UPDATE) {
                    // Once a version was declined, it is offered again only when at least 1000 *
                    // 60 * 60 * 24 = 86,400,000 ms (one day) have passed since the stored ignore
                    // time; a different version is offered at once.
                    if (AppDataSharedPreferences.getIgnoreUpdateVersion().equals(needUpdate)) {
                        long currentTime = System.currentTimeMillis();
                        long ignoreTime = AppDataSharedPreferences.getIgnoreUpdateTime();
                        long result = currentTime - ignoreTime;
                        if (result >= 1000 * 60 * 60 * 24) {
                            dialoger.showDialog(getContext(), "提示", androidUpdateContent, "确定", "取消", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        if (!DataValidation.isEmpty(androidDownloadUrl)) {
                                            Message m = new Message();
                                            m.what = 1;
                                            handler.sendMessage(m);
                                        } else {
                                            showToast("无法读取下载地址,请稍后再试");
                                        }
                                    } else {
                                        // This path stores only the version; the ignore time it is
                                        // later compared with is read from
                                        // AppDataSharedPreferences and never written by this
                                        // class.
                                        showToast("取消更新");
                                        AppDataSharedPreferences
                                                .setIgnoreUpdateVersion(needUpdate);
                                    }
                                }
                            }).show();
                        }

                    } else {
                        dialoger.showDialog(getContext(), "提示", androidUpdateContent, "确定", "取消", new DialogCallBack() {
                            @Override
                            public void onClick(int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    if (!DataValidation.isEmpty(androidDownloadUrl)) {
                                        Message m = new Message();
                                        m.what = 1;
                                        handler.sendMessage(m);
                                    } else {
                                        showToast("无法读取下载地址,请稍后再试");
                                    }
                                } else {
                                    showToast("取消更新");
                                    AppDataSharedPreferences
                                            .setIgnoreUpdateVersion(needUpdate);
                                }
                            }
                        }).show();
                    }
                }
            }
        }
    }

    /**
     * Contract accessor returning this activity's PackageManager; onCreate also uses it for the
     * TalkingData call.
     */
    @Override
    public PackageManager getPackageManages() {
        return getPackageManager();
    }

    /**
     * Contract accessor returning this app's package name.
     */
    @Override
    public String getPackageNames() {
        return getPackageName();
    }

    /**
     * Copies the account figures and the charge flag from the server reply into the stored user,
     * so the trading-tab check in onClick sees the new charge state.
     */
    @Override
    public void loadSuccessAmount(DataResult dataResult) {
        // A reply that arrives after a logout (the account-lock check) finds no stored user.
        if (dataResult != null && MainContext.getUser_2() != null) {
            DataItem dataItem = dataResult.data;
            UserInfoBean userInfoBean = MainContext.getUser_2();
            UserInfoBean.UserBean userBean = userInfoBean.getUser();
            String freezeAccount = dataItem.getString("freezeAccount");
            String balanceAccount = dataItem.getString("balanceAccount");
            String totalAccountV1 = dataItem.getString("totalAccountV1");
            String tradeBalanceAccount = dataItem.getString("tradeBalanceAccount");

            // The server key totalAccountV1 is stored through setTotalAccount; the other three
            // keys match their setter names.
            userBean.setFreezeAccount(freezeAccount);
            userBean.setBalanceAccount(balanceAccount);
            userBean.setTotalAccount(totalAccountV1);
            userBean.setTradeBalanceAccount(tradeBalanceAccount);
            // The charge flag is what decides, on a trading-tab click, between TradingFragment and
            // OnlineLoginFragment.
            userBean.setCharge(dataItem.getBool("charge"));
            userInfoBean.setUser(userBean);
            MainContext.setUser(userInfoBean);
            // Only a reload started by the 556 event sets amount to "1", so the load made in
            // onCreate refreshes data without opening MaimaiActivity.
            if (!DataValidation.isEmpty(amount) && "1".equals(amount)) {
                selectFragmentTrading();
            }
        }
    }

    @Override
    public void loadingError(String errorMessage) {

    }

    /**
     * The presenter hands itself in here; onCreate depends on this happening before it calls
     * loadInfo.
     */
    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Download URL from the last VersionInfo, read again when the confirm button is pressed and
     * when the handler starts the download.
     */
    private String androidDownloadUrl;

    /**
     * Downloads the APK into FileUtil.getDir() under fileName with a progress dialog, then
     * installs it only if its signature matches the installed app.
     */
    private void downloadApk(String urlString, String fileName) {
        isdownloading = true;
        if (wakeLock == null) {
            wakeLock = new WakeLock(getContext(), "download");
        }
        // Keeps the screen on during the download; onStop and onEnd turn it off again.
        wakeLock.turnScreenOn();
        final String dir = FileUtil.getDir().getAbsolutePath();
        final String fullName = dir + '/' + fileName;
        // The progress dialog is not cancellable, so it stays up until onStop or onEnd dismisses
        // it.
        final ProgressDialog pd = (ProgressDialog) dialoger.showProgressDialog(getContext(), "", "新版本下载中", false);
        // 下载
        DownLoadManager manager = new DownLoadManager();
        // The callback is registered under this class's name, and the same name is passed as the
        // key to download, which ties the task to this callback.
        manager.regeisterCallBack(this.getClass().getName(), new DownLoadManager.DownLoadCallBack() {
            @Override
            public void onStop(DownloadTask downloadTask) {
                pd.dismiss();
                isdownloading = false;
                if (wakeLock != null) {
                    wakeLock.turnScreenOff();
                }
            }

            @Override
            public void onPersent(DownloadTask task, float persent) {
                pd.setMessage("请稍候，正在下载  " + (int) (persent * 100) + "%");
            }

            // On completion it dismisses the dialog, checks the file at fullName, which is the
            // same path handed to download, and installs it or reports a failed check.
            @Override
            public void onEnd(DownloadTask downloadTask) {
                pd.dismiss();
                File apkFile = new File(fullName);
                if (hasInstalledSignature(apkFile)) {
                    PackageUtil.install(MainActivity.this.getContext(), apkFile);
                } else {
                    showToast("安装包校验失败,请稍后再试");
                }
                isdownloading = false;
                // The wake lock may have been cleared, so it is recreated before turnScreenOff to
                // avoid a null reference.
                if (wakeLock == null) {
                    wakeLock = new WakeLock(MainActivity.this.getContext(), "download");
                }
                wakeLock.turnScreenOff();
            }
        });

        // The last argument rebuilds the same dir + "/" + fileName path that onEnd opens as
        // fullName.
        manager.download(this.getClass().getName(),urlString,null,dir+"/"+fileName);
    }

    /**
     * Accepts the downloaded file only if it parses as a package with signatures, has this app's
     * package name, and carries signatures equal, element by element and in order, to those of the
     * installed app.
     */
    private boolean hasInstalledSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo returns null for a file that is not a readable APK, which the next
        // check turns into false.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays entry by entry, so a different count or
            // a different order also fails.
            return installedInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // The installed package not being found also counts as a failed check.
            return false;
        }
    }

    /**
     * Runs on the main looper so that the dialog callbacks only post a code and the download
     * starts from the main thread: 2 downloads the forced version and 1 the optional one, for
     * example needUpdate "2.1.0" gives the file "_2.1.0.apk".
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 2) {
                downloadApk(androidDownloadUrl, "_" + needForceUpdate + ".apk");
            } else if (msg.what == 1) {
                downloadApk(androidDownloadUrl, "_" + needUpdate + ".apk");
            }
        }
    };

    /**
     * Pairs with MobclickAgent.onPause below so that Umeng analytics can time this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        int type = getIntType();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 跳转到发现
     */
    public void jumpFindFragment() {
        // Same switch as the quotes-tab case in onClick, with its own transaction and commit, so
        // it can be called from onNewIntent type 6 outside a click.
        beginTransaction = fm.beginTransaction();
        //行情
        setBottomTitleSelect(R.id.mTvQuotes, 0);
        if (mFindFragment == null) {
            mFindFragment = new FindFragment();
        }
        // A first add leaves FindFragment visible by default, so only the other fragments are
        // hidden.
        if (!mFindFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mFindFragment);
            if (mQuotesFragment != null) {
                beginTransaction.hide(mQuotesFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mOnlineLoginFragment != null) {
                beginTransaction.hide(mOnlineLoginFragment);
            }
            if (mShopFragment != null) {
                beginTransaction.hide(mShopFragment);
            }
        } else {
            if (mQuotesFragment != null) {
                beginTransaction.hide(mQuotesFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mOnlineLoginFragment != null) {
                beginTransaction.hide(mOnlineLoginFragment);
            }
            if (mShopFragment != null) {
                beginTransaction.hide(mShopFragment);
            }
            beginTransaction.show(mFindFragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 选择切换到行情界面
     */
    public void selectFragmentmQuotes() {
        // Same switch as the trading-tab click: FragmentNewQuotes with bar position 1, committed
        // in its own transaction.
        beginTransaction = fm.beginTransaction();
        setBottomTitleSelect(R.id.mTvTrading, 1);
        if (mQuotesFragment == null) {
            mQuotesFragment = new FragmentNewQuotes();
        }
        if (!mQuotesFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mQuotesFragment);
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mFindFragment != null) {
                beginTransaction.hide(mFindFragment);
            }
            if (mShopFragment != null) {
                beginTransaction.hide(mShopFragment);
            }
            if (mOnlineLoginFragment != null) {
                beginTransaction.hide(mOnlineLoginFragment);
            }
        } else {
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mFindFragment != null) {
                beginTransaction.hide(mFindFragment);
            }
            if (mShopFragment != null) {
                beginTransaction.hide(mShopFragment);
            }
            if (mOnlineLoginFragment != null) {
                beginTransaction.hide(mOnlineLoginFragment);
            }
            beginTransaction.show(mQuotesFragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    public void selectFragmentShop() {
        // Same switch as the shop-tab click: ShopFragment with bar position 3, committed in its
        // own transaction.
        beginTransaction = fm.beginTransaction();
        setBottomTitleSelect(R.id.mTvShop, 3);
        if (mShopFragment == null) {
            mShopFragment = new ShopFragment();
        }
        if (!mShopFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mShopFragment);
            if (mQuotesFragment != null) {
                beginTransaction.hide(mQuotesFragment);
            }
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mFindFragment != null) {
                beginTransaction.hide(mFindFragment);
            }
            if (mOnlineLoginFragment != null) {
                beginTransaction.hide(mOnlineLoginFragment);
            }
        } else {
            if (mTradingFragment != null) {
                beginTransaction.hide(mTradingFragment);
            }
            if (mMineFragment != null) {
                beginTransaction.hide(mMineFragment);
            }
            if (mFindFragment != null) {
                beginTransaction.hide(mFindFragment);
            }
            if (mOnlineLoginFragment != null) {
                beginTransaction.hide(mOnlineLoginFragment);
            }
            if (mQuotesFragment != null) {
                beginTransaction.hide(mQuotesFragment);
            }
            beginTransaction.show(mShopFragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }
}
