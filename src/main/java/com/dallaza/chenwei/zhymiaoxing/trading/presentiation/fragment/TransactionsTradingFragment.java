/*
 * Shows a paged list of TransactionBean rows loaded through a presenter, and switches between a
 * list refresh layout and an empty-state refresh layout so that one is visible and the other gone.
 * Requests are keyed by start and limit: view creation, pull-to-refresh and becoming the visible
 * page fetch from offset 0, and load-more advances start by limit. The presenter answers through
 * loadingSuccess or loadingError. Results for start 0 replace the list and later results are
 * appended. Data is requested only when AppDataSharedPreferences reports a login; otherwise the
 * empty layout is shown.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.TradingTranscationsListAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.TransactionBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.TransactionFragmentContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.TransactionFragmentPresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TransactionsTradingFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, TransactionFragmentContract.View {

    private View rootView;
    private boolean isFirst = true;
    private ListView mListViewTranscationsTrading;
    private TransactionFragmentContract.Presenter mPresenter;
    private List<TransactionBean> mData;
    /**
     * Offset of the most recently requested page; loadingSuccess uses start == 0 to choose between
     * replacing and appending.
     */
    private int start = 0;
    private int limit = 20;
    private BGARefreshLayout mRefreshTransactionsTrading;
    private BGARefreshLayout mLayoutRefreshNull;//空界面
    private TradingTranscationsListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layouts and refresh delegates are set up only on the first inflation; later calls
        // reuse the cached view and set isFirst to false.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transactions_trading, container, false);
            mLayoutRefreshNull = (BGARefreshLayout) rootView.findViewById(R.id.mLayoutRefreshNull);
            mRefreshTransactionsTrading = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshTransactionsTrading);
            initRefresh();
        } else {
            isFirst = false;
        }
        // The cached view is detached from any previous parent because a view can have only one
        // parent.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        // A new presenter is created on each call; mPresenter is assigned only in setPresenter.
        new TransactionFragmentPresenter(this);
        // The check keeps repeated onCreateView calls from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each view creation starts again from an empty list at offset 0.
        mData = new ArrayList<>();
        start = 0;
        return rootView;
    }

    private void initRefresh() {
        mRefreshTransactionsTrading.setDelegate(this);
        // Both layouts use this fragment as their delegate, so a pull-to-refresh on either one
        // reaches onBGARefreshLayoutBeginRefreshing.
        BGANormalRefreshViewHolder headerRefresh = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshTransactionsTrading.setRefreshViewHolder(headerRefresh);
        // The empty layout starts out visible until a login check or a non-empty first page
        // switches to the list.
        mRefreshTransactionsTrading.setVisibility(View.GONE);

        mLayoutRefreshNull.setDelegate(this);
        BGANormalRefreshViewHolder headerRefresh2 = new BGANormalRefreshViewHolder(getContext(), true);
        mLayoutRefreshNull.setRefreshViewHolder(headerRefresh2);
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initView();
        }
        // On every view creation, a logged-in user sees the list layout and the first page is
        // requested; otherwise only the empty layout is shown.
        if(AppDataSharedPreferences.getLogin()){
            mRefreshTransactionsTrading.setVisibility(View.VISIBLE);
            mLayoutRefreshNull.setVisibility(View.GONE);
            mPresenter.loadInfo(start, limit);
        }else {
            mRefreshTransactionsTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLoadData() {

    }

    private void initView() {
        mListViewTranscationsTrading = (ListView) rootView.findViewById(R.id.mListViewTranscationsTrading);
    }

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When logged out no request is made, so the empty layout's refresh is ended here;
        // otherwise loadingSuccess or loadingError ends it.
        if(AppDataSharedPreferences.getLogin()){
            start = 0;
            mPresenter.loadInfo(start, limit);
        }else {
            mLayoutRefreshNull.endRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // More rows are requested only when every page loaded so far was full. For
        // example, with 20 rows start becomes 20 and rows 20–39 are requested.
        if (mData != null && mData.size() > 0) {
            if (mData.size() == start + limit) {
                start += limit;
                mPresenter.loadInfo(start, limit);
                return true;
            }
        }
        // A short last page stops further paging: with start 20 and 35 rows, 35 != 40, and false
        // tells the layout there is nothing more to load.
        return false;
    }

    @Override
    public void loadingSuccess(List<TransactionBean> mData) {
        // First page: a non-empty result replaces this.mData and gets a new adapter, while an
        // empty result leaves the empty layout showing.
        if (start == 0) {
            if (mData != null && mData.size() > 0) {
                mRefreshTransactionsTrading.setVisibility(View.VISIBLE);
                mLayoutRefreshNull.setVisibility(View.GONE);
                if (this.mData != null && this.mData.size() > 0) {
                    this.mData.clear();
                }
                this.mData = mData;
                mAdapter = new TradingTranscationsListAdapter(getContext(), mData);
                mListViewTranscationsTrading.setAdapter(mAdapter);
            } else {
                mRefreshTransactionsTrading.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            }
        } else {
            if (mData != null && mData.size() > 0) {
                // Later pages are appended after the existing rows; an empty later page only shows
                // a toast.
                this.mData.addAll(this.mData.size(), mData);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new TradingTranscationsListAdapter(getContext(), mData);
                    mListViewTranscationsTrading.setAdapter(mAdapter);
                }
            } else {
                toast("没有更多数据了");
            }
        }
        // Both layouts end refreshing and loading-more whichever one started the request, so no
        // indicator is left running.
        mRefreshTransactionsTrading.endRefreshing();
        mRefreshTransactionsTrading.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingError(String msg) {
        toast(msg);
        // A failed later page is asked for again by the next load-more.
        if (start > 0) {
            start -= limit;
        }
        if (start == 0) {
            mRefreshTransactionsTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
        mRefreshTransactionsTrading.endRefreshing();
        mRefreshTransactionsTrading.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void setPresenter(TransactionFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This EventBus delivers posted EventDetail events to a public method named onEvent; the body
     * is empty, so they are received and ignored.
     */
    public void onEvent(EventDetail eventDetail) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(AppDataSharedPreferences.getLogin()){
                if (mPresenter != null) {
                    start = 0;
                    mPresenter.loadInfo(0, 20);
                }
            }else {
                if(mRefreshTransactionsTrading != null && mLayoutRefreshNull != null){
                    mRefreshTransactionsTrading.setVisibility(View.GONE);
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
