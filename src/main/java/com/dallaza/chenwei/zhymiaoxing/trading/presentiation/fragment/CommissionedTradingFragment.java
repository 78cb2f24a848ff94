/*
 * Shows the logged-in user's pending orders as one list that combines purchase entries with
 * commission rows, and lets the user revoke commission orders. A refresh runs in two steps: the
 * presenter's loadPurchaseInfo answers through loadingPurchaseSuccess, which stores the purchase
 * list and then requests a page of commission rows, answered by loadingSuccess or loadingError.
 * The start and limit fields carry the paging state between pull-to-refresh, load-more and those
 * callbacks. The login state picks between the list layout and a second refresh layout shown when
 * logged out or empty, and both layouts send their gestures back here.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.TradingCommissionListAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.CommissionedBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.MyPurchaseBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.CommissionTradingContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.CommissionTradingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名: CommissionedTradingFragment
 * @功能描述: 委托交易
 */
public class CommissionedTradingFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, CommissionTradingContract.View, TradingCommissionListAdapter.onCommissionListener {

    /**
     * Kept across view recreations so the inflated layout and its refresh setup are reused instead
     * of inflated again.
     */
    private View rootView;
    /**
     * Turns false once the cached view is reused, so initView is not run twice.
     */
    private boolean isFirst = true;
    private ListView mListViewCommissionTrading;
    private BGARefreshLayout mRefreshCommissionTrading;
    /**
     * Number of purchase entries, passed to every new adapter with both lists; set on a purchase
     * load and recounted after a purchase entry is revoked.
     */
    private int puchase;
    private List<CommissionedBean> mData;
    private List<MyPurchaseBean> mPurchaseData;
    /**
     * Offset of the next commission page: 0 after a refresh (the page replaces the list), advanced
     * by limit on load-more (the page is appended).
     */
    private int start = 0;
    private int limit = 20;

    /**
     * Assigned only through setPresenter; every load and revoke call goes through it.
     */
    private CommissionTradingContract.Presenter mPresenter;
    private TradingCommissionListAdapter mAdapter;
    /**
     * Refresh layout shown in place of the list when logged out or nothing loaded; it uses this
     * same delegate, so pulling it reloads too.
     */
    private BGARefreshLayout mLayoutRefreshNull;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first creation inflates and wires the refresh layouts; later calls reuse
        // rootView.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_commission_trading, container, false);
            mLayoutRefreshNull = rootView.findViewById(R.id.layoutRefreshNull);
            mRefreshCommissionTrading = rootView.findViewById(R.id.mRefreshCommissionTrading);
            initRefresh();
        } else {
            isFirst = false;
        }
        // A reused view can still be attached to its previous container, and Android refuses to
        // add a view that already has a parent.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(rootView);
        }
        // Both lists are replaced on every view creation, even when rootView is reused, so earlier
        // rows are dropped until the next load.
        mData = new ArrayList<>();
        mPurchaseData = new ArrayList<>();
        new CommissionTradingPresenter(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the list view only on first creation; a reused rootView already holds it.
        if (isFirst) {
            initView();
        }
        // Only a logged-in user triggers a load; otherwise the empty layout is shown.
        if (AppDataSharedPreferences.getLogin()) {
            mRefreshCommissionTrading.setVisibility(View.VISIBLE);
            mLayoutRefreshNull.setVisibility(View.GONE);
            mPresenter.loadPurchaseInfo();

        } else {
            mRefreshCommissionTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLoadData() {

    }

    private void initView() {
        mListViewCommissionTrading = rootView.findViewById(R.id.mListViewCommissionTrading);
    }

    private void initRefresh() {
        mRefreshCommissionTrading.setDelegate(this);
        mRefreshCommissionTrading.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mRefreshCommissionTrading.setVisibility(View.VISIBLE);

        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Back to the first page so loadingSuccess replaces the rows rather than appending.
        start = 0;
        mPresenter.loadPurchaseInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (null != mData && mData.size() > 0) {
            // Exactly limit rows held is taken as a full page that may have more after it: with 20
            // rows, start becomes 20 and loadInfo(20, 20) is requested. Returning false tells the
            // layout no loading starts.
            if (mData.size() == limit) {
                start += limit;
                mPresenter.loadInfo(start, limit);
                return true;
            } else {

                return false;

            }
        } else {
            return false;

        }
    }

    @Override
    public void loadingSuccess(List<CommissionedBean> data) {
        if (null != data && data.size() > 0) {
            mRefreshCommissionTrading.setVisibility(View.VISIBLE);
            mLayoutRefreshNull.setVisibility(View.GONE);
            // First page: the returned list becomes mData and a new adapter is built over it.
            if (start == 0) {
                if (null != mData && mData.size() > 0) {
                    mData.clear();
                }
                mData = data;
                mAdapter = new TradingCommissionListAdapter(getContext(), mData,puchase, mPurchaseData);
                mListViewCommissionTrading.setAdapter(mAdapter);
            } else {
                // Later page: rows are appended and the adapter rebuilt; a page shorter than limit
                // means the end was reached.
                for (int i = 0; i < data.size(); i++) {
                    mData.add(data.get(i));
                }
                mAdapter = new TradingCommissionListAdapter(getContext(), mData,puchase, mPurchaseData);
                mListViewCommissionTrading.setAdapter(mAdapter);
                if (null != data && data.size() < limit) {
                    toast("没有更多数据了");
                }
            }
        } else if (null != mPurchaseData && mPurchaseData.size() > 0) {
            mRefreshCommissionTrading.setVisibility(View.VISIBLE);
            mLayoutRefreshNull.setVisibility(View.GONE);
            if (start == 0) {
                mAdapter = new TradingCommissionListAdapter(getContext(), mData,puchase, mPurchaseData);
                mListViewCommissionTrading.setAdapter(mAdapter);
            } else {
                toast("没有更多数据了");
            }
        } else {
            mRefreshCommissionTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
        // A listener is attached only when an adapter exists and it has rows, so row clicks reach
        // onPurchaseClick, onCommissionBuyClick and onCommissionSellClick.
        if (null != mAdapter && (mPurchaseData.size() > 0 || mData.size() > 0)) {
            mAdapter.setPositionsListener(this);

        }
        // Either layout may have started the gesture, so both are stopped on each result.
        mRefreshCommissionTrading.endRefreshing();
        mRefreshCommissionTrading.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingPurchaseSuccess(List<MyPurchaseBean> data) {
        // Stores the purchase list and its count, then always requests the commission page at the
        // current start, which chains the two loads.
        if (null != data && data.size() > 0) {
            puchase = data.size();
            mPurchaseData.clear();
            mPurchaseData = data;
        } else if (null != mPurchaseData && mPurchaseData.size() > 0) {
            mPurchaseData.clear();
        }
        mPresenter.loadInfo(start, limit);
    }

    @Override
    public void loadingError(String msg) {
        toast(msg);
        // A failed first page hides the list; a failed later page keeps the rows already shown.
        if (start == 0) {
            mRefreshCommissionTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
        mRefreshCommissionTrading.endRefreshing();
        mRefreshCommissionTrading.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingRevokedSuccess(int type, int position) {
        // Types 0 and 1 remove the row from mData; any other type removes from mPurchaseData and
        // recounts puchase.
        if (type == 0) {
            if (null != mData && mData.size() > 0) {
                mData.remove(position);
            }
        } else if (type == 1) {
            if (null != mData && mData.size() > 0) {
                mData.remove(position);
            }
        } else {
            if (null != mPurchaseData && mPurchaseData.size() > 0) {
                mPurchaseData.remove(position);
                puchase = mPurchaseData.size();

            }
        }
        // The adapter is rebuilt from the changed lists, and the listener is set again because a
        // new adapter has none.
        mAdapter = new TradingCommissionListAdapter(getContext(), mData,puchase, mPurchaseData);
        mListViewCommissionTrading.setAdapter(mAdapter);
        mAdapter.setPositionsListener(this);
        toast("撤单成功");
    }

    @Override
    public void setPresenter(CommissionTradingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onPurchaseClick(int position) {
        // Purchase entries cannot be revoked, so only a message is shown.
        toast("申购中不可撤销");
    }

    @Override
    public void onCommissionBuyClick(final int position) {
        new DialogImpl().showDialog(getContext(), "", "是否撤销此订单", "确认", "取消", new DialogCallBack() {
            @Override
            public void onClick(int i) {
                if (DialogInterface.BUTTON_POSITIVE == i) {
                    // The order id is read from mData at the clicked position only when the user
                    // confirms.
                    mPresenter.loadRevokedBuy(mData.get(position).getId(), position);
                }
            }
        }).show();
    }

    @Override
    public void onCommissionSellClick(final int position) {
        new DialogImpl().showDialog(getContext(), "", "是否撤销此订单", "确认", "取消", new DialogCallBack() {
            @Override
            public void onClick(int i) {
                if (DialogInterface.BUTTON_POSITIVE == i) {
                    // Same as the buy case, but sends a sell revoke.
                    mPresenter.loadRevokedSell(mData.get(position).getId(), position);
                }
            }
        }).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppDataSharedPreferences.getLogin()) {
                if (mPresenter != null) {
                    start = 0;
                    mPresenter.loadPurchaseInfo();
                }
            } else {
                if (mRefreshCommissionTrading != null && mLayoutRefreshNull != null) {
                    mRefreshCommissionTrading.setVisibility(View.GONE);
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when MaimaiActivity reports type 1.
        if (MaimaiActivity.maimaitype() == 1) {
            if (AppDataSharedPreferences.getLogin()) {
                if (mPresenter != null) {
                    start = 0;
                    mPresenter.loadPurchaseInfo();
                }
            } else {
                if (mRefreshCommissionTrading != null && mLayoutRefreshNull != null) {
                    mRefreshCommissionTrading.setVisibility(View.GONE);
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
