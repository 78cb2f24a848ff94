/*
 * Shows the signed-in user's account figures (total, available, in-use and market amounts) and
 * opens the bill, in-use, investment-record, bank-card, film, recharge and withdraw screens.
 * onCreate binds the views, builds the presenter and calls loadInfo. The presenter answers through
 * loadingSuccess or loadingError. Pull-to-refresh and onRestart call loadInfo again. Each
 * successful load also writes the figures into the user object held by MainContext and stores it
 * back with MainContext.setUser. Recharge and withdraw open only after checks on that cached
 * user's authentication and pay-password state.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FinancialManagmentActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.FinancialManagmentPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.FilmShouyiActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

public class FinancialManagementActivity extends BaseParamActivity implements View.OnClickListener, FinancialManagmentActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;

    private TextView mTvFinancialTotalAmount;
    private TextView mTvFinancialAvailableAmount;
    private TextView mTvFinancialInUseAmount;
    private TextView mTvFinancialMarketAmount;
    private LinearLayout mLayoutFinancialBillDetails;
    private LinearLayout mLayoutFinancialInUseDetails;
    private LinearLayout mLayoutInvestRecordDetails;
    private TextView mLayoutFinancialRecharge;
    private TextView mLayoutFinancialWithdraw;
    private LinearLayout mLayoutFinancialMyBankCard;
    private LinearLayout mLayoutFinancialfilm;   //电影分红界面
    /**
     * Filled by ButterKnife.bind in onCreate, unlike every other view here, which initView looks
     * up by id. It stays null until bind runs.
     */
    @BindView(R.id.mLayoutFinancialfilmview)
    View mLayoutFinancialfilmview;      //下划线

    /**
     * Assigned only in setPresenter, and every loadInfo call below goes through it.
     */
    private FinancialManagmentActivityContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_management);
        // Must run after setContentView so the view exists, and before initView, which changes
        // this bound view's visibility.
        ButterKnife.bind(this);
        setHeaderTitle("财务管理");
        initView();
        // The new instance is not kept here. Because mPresenter is filled only through
        // setPresenter, that call must have happened before loadInfo on the next line.
        new FinancialManagmentPresenter(this);
        mPresenter.loadInfo();
    }

    @Override
    protected void onInitParams(Bundle args) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from a screen opened here, such as recharge. A logged-out
        // user closes this page; otherwise the figures are reloaded.
        if (!AppDataSharedPreferences.getLogin()) {
            finish();
        } else {
            mPresenter.loadInfo();
        }
    }

    private void initView() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));

        mTvFinancialTotalAmount = (TextView) findViewById(R.id.mTvFinancialTotalAmount);
        mTvFinancialAvailableAmount = (TextView) findViewById(R.id.mTvFinancialAvailableAmount);
        mTvFinancialInUseAmount = (TextView) findViewById(R.id.mTvFinancialInUseAmount);
        mTvFinancialMarketAmount = (TextView) findViewById(R.id.mTvFinancialMarketAmount);
        mLayoutFinancialBillDetails = (LinearLayout) findViewById(R.id.mLayoutFinancialBillDetails);
        mLayoutFinancialBillDetails.setOnClickListener(this);
        mLayoutFinancialInUseDetails = (LinearLayout) findViewById(R.id.mLayoutFinancialInUseDetails);
        mLayoutFinancialInUseDetails.setOnClickListener(this);
        mLayoutInvestRecordDetails = (LinearLayout) findViewById(R.id.mLayoutInvestRecordDetails);
        mLayoutInvestRecordDetails.setOnClickListener(this);
        mLayoutFinancialRecharge = (TextView) findViewById(R.id.mLayoutFinancialRecharge);
        mLayoutFinancialRecharge.setOnClickListener(this);
        mLayoutFinancialWithdraw = (TextView) findViewById(R.id.mLayoutFinancialWithdraw);
        mLayoutFinancialWithdraw.setOnClickListener(this);
        mLayoutFinancialMyBankCard = (LinearLayout) findViewById(R.id.mLayoutFinancialMyBankCard);
        mLayoutFinancialMyBankCard.setOnClickListener(this);
        mLayoutFinancialfilm = (LinearLayout) findViewById(R.id.mLayoutFinancialfilm);
        mLayoutFinancialfilm.setOnClickListener(this);
        // The film entry and its divider are made visible only when the cached user's isInves
        // value is the string "1". For any other value they keep the visibility set in the layout.
        UserInfoBean user = MainContext.getUser_2();
        if (user.getUser().getIsInves().equals("1")) {
            mLayoutFinancialfilmview.setVisibility(View.VISIBLE);
            mLayoutFinancialfilm.setVisibility(View.VISIBLE);
        }
    }

    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, FinancialManagementActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutFinancialBillDetails:
                DetailBillAct.showClass(this);
                break;
            case R.id.mLayoutFinancialInUseDetails:
                InUseDetailActivity.showClass(this);
                break;
            case R.id.mLayoutInvestRecordDetails:
                InvestRecordActivity.showClass(this);
                break;
            case R.id.mLayoutFinancialRecharge:
                // Recharge needs two earlier steps, checked in order. An empty authentication
                // sends the user to certification first. Next, a missing pay password sends them
                // to the pay-password screen. Only with both in place does the recharge screen
                // open. For example, a certified user without a pay password lands on
                // ReplacePayPassWordActivity.
                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                    PersonCertificationActivity.showClass(this);
                } else if (!MainContext.getUser_2().getUser().isPayPassword()) {
                    ReplacePayPassWordActivity.showClass(this);
                } else {
                    RechargeActivity.showClass(this, 0);
                }
                break;
            case R.id.mLayoutFinancialWithdraw:
                // Same two checks as recharge, ending at the withdraw screen.
                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                    PersonCertificationActivity.showClass(this);
                } else if (!MainContext.getUser_2().getUser().isPayPassword()) {
                    ReplacePayPassWordActivity.showClass(this);
                } else {
                    WithDrawActivity.showClass(this);
                }
                break;
            case R.id.mLayoutFinancialfilm:
                startActivity(new Intent(getContext(), FilmShouyiActivity.class));
                break;
            case R.id.mLayoutFinancialMyBankCard:
                MyBankCard.showClass(this);
                break;

        }
    }

    @Override
    public void loadingSuccess(DataResult data) {
        // data.data holds the account figures keyed by name. The same four keys feed both the
        // labels and the cached user.
        DataItem item = data.data;
        ViewUtil.bindView(mTvFinancialInUseAmount, item.getString("freezeAccount"));
        ViewUtil.bindView(mTvFinancialAvailableAmount, item.getString("balanceAccount"));
        ViewUtil.bindView(mTvFinancialTotalAmount, item.getString("totalAccountV1"));
        ViewUtil.bindView(mTvFinancialMarketAmount, item.getString("tradeBalanceAccount"));

        // Copies the four figures and the charge flag into the cached user and stores it back, so
        // it matches what is shown. The totalAccountV1 value goes into setTotalAccount.
        UserInfoBean user = MainContext.getUser_2();
        UserInfoBean.UserBean userBean = user.getUser();
        userBean.setFreezeAccount(item.getString("freezeAccount"));
        userBean.setBalanceAccount(item.getString("balanceAccount"));
        userBean.setTotalAccount(item.getString("totalAccountV1"));
        userBean.setTradeBalanceAccount(item.getString("tradeBalanceAccount"));
        userBean.setCharge(item.getBool("charge"));
        user.setUser(userBean);
        MainContext.setUser(user);

        // Ends the pull indicator. The loadInfo calls from onCreate and onRestart also arrive
        // here, when no pull is running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

    }

    @Override
    public void loadingError(String message) {
        // On failure the previous figures stay on screen and in the cached user. Only a toast is
        // shown and the indicators are stopped.
        showToast(message);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void setPresenter(FinancialManagmentActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull gives a full reload through the same path as onCreate; loadingSuccess or
        // loadingError stops the indicator.
        mPresenter.loadInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more, so pulling up starts no load.
        return false;
    }

}
