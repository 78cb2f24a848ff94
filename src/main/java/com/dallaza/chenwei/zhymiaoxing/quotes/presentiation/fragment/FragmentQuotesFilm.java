/*
 * Shows a paged list of FilmBean items in a RecyclerView, with pull-down refresh and pull-up
 * load-more handled by two BGARefreshLayouts: one wraps the list, and the other is shown while
 * there are no items. onCreateView builds the presenter and asks it for the first page. The
 * presenter answers through loadingSuccess or loadingError. The fields start, isRefresh and
 * isUpRefresh carry state between the refresh callbacks that send requests and the result
 * callbacks: start tells whether a reply is a first page, and isRefresh tells whether the next
 * load-more moves the offset forward.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.FilmBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesFilmContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.FragmentQuotesFilmPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.FragmentFilmAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuotesFilm extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        FragmentQuotesFilmContract.View {
    private View rootView;

    /**
     * True until onCreateView meets a root view it already holds; it gates both the first request
     * and the one-time setup in onViewCreated.
     */
    private boolean isFirst = true;
    /**
     * Handed unchanged to every adapter built here; nothing in this class changes it.
     */
    private boolean isPriceRefresh = true;

    /**
     * Offset of the next request; with a limit of 20, successful load-mores ask for 0, then 20,
     * then 40.
     */
    private int start = 0;
    private int limit = 20;

    @BindView(R.id.mListQuotesFilm)
    RecyclerView mListQuotesFilm;
    @BindView(R.id.mRefreshListQuotesFilm)
    BGARefreshLayout mRefreshListQuotesFilm;
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    Unbinder unbinder;

    private FragmentQuotesFilmContract.Presenter mPresenter;
    private FragmentFilmAdapter mAdapter;
    private List<FilmBean> mData;
    /**
     * Set when load-more runs with an empty list, so an empty first-page reply shows the
     * no-more-data toast; pull-down refresh clears it.
     */
    private boolean isUpRefresh = false;
    /**
     * False after an empty or failed page, so the next load-more repeats the current start instead
     * of adding limit.
     */
    private boolean isRefresh = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A held root view is rebound and taken off its old parent, because a View can have only
        // one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_film, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // the presenter registers itself through setPresenter
        new FragmentQuotesFilmPresenter(this);
        // A new empty list on every view creation, so load-more takes its empty-list branch until
        // a first page arrives.
        mData = new ArrayList<>();
        if (isFirst) {
            start = 0;
            mPresenter.loadStockListInfo(start, limit);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initRefresh();
            initView();
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mListQuotesFilm.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    private void initRefresh() {
        //设置上拉加载下拉刷新RefreshLayout
        mRefreshListQuotesFilm.setDelegate(this);
        BGARefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshListQuotesFilm.setRefreshViewHolder(bgaRefreshViewHolder);
        // Until a non-empty first page arrives, only the empty layout is visible. Both layouts
        // share this delegate, so pulling either one runs the same callbacks.
        mRefreshListQuotesFilm.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        start = 0;
        isUpRefresh = false;
        mPresenter.loadStockListInfo(start, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: start is 20, and the last page was empty, so isRefresh is false. Load-more then
        // asks for 20 again rather than 40. Returning true leaves the layout loading until a
        // result callback ends it.
        if (mData != null && mData.size() > 0) {
            if (isRefresh) {
                start += limit;
            }
            mPresenter.loadStockListInfo(start, limit);
            return true;
        } else {
            isUpRefresh = true;
            mPresenter.loadStockListInfo(start, limit);
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void setPresenter(FragmentQuotesFilmContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<FilmBean> mCompanyBeans) {
        // A first-page reply replaces the list: the old items are cleared, the field takes the
        // received list, and later pages append to that list.
        if (start == 0) {
            if (mData != null && mData.size() > 0) {
                mData.clear();
            }
            mData = mCompanyBeans;
            if (mData != null && mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesFilm.setVisibility(View.VISIBLE);
                mAdapter = new FragmentFilmAdapter(getContext(), mData, isPriceRefresh, getActivity());
                mListQuotesFilm.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesFilm.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {
            if (mCompanyBeans != null && mCompanyBeans.size() > 0) {
                mData.addAll(mData.size(), mCompanyBeans);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new FragmentFilmAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesFilm.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Both states are ended on both layouts, because the request may have come from either
        // layout and either gesture.
        mRefreshListQuotesFilm.endLoadingMore();
        mRefreshListQuotesFilm.endRefreshing();

        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingError(String string) {
        toast(string);
        // A failed first page leaves isRefresh as it is, and only later pages stop the offset from
        // advancing.
        if (start > 0) {
            isRefresh = false;
        }
        if (mRefreshListQuotesFilm != null) {
            mRefreshListQuotesFilm.endLoadingMore();
            mRefreshListQuotesFilm.endRefreshing();
        }
        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }
}
