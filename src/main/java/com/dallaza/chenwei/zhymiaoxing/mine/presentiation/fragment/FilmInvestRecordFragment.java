/*
 * Shows a paged list of film investment records in a RecyclerView, loaded through a presenter and
 * refreshed by pull-down. Two BGARefreshLayout containers take turns on screen: mLayoutRefreshNull
 * while there is no data, and mRefreshListQuotesFilm once a non-empty page arrives. Both send
 * their pull-down to the same delegate. onCreateView creates the presenter and makes the first
 * request with start 0 and limit 20. Replies come back through loadingSuccess or loadingError,
 * which replace or extend mData and stop the spinners on both layouts.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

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

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.FilmInvestRecordAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FilmInvestRecordListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FilmInvestRecordContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.FilmInvestRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class FilmInvestRecordFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, FilmInvestRecordContract.View {
    @BindView(R.id.mListQuotesFilm)
    RecyclerView mListQuotesFilm;
    @BindView(R.id.mRefreshListQuotesFilm)
    BGARefreshLayout mRefreshListQuotesFilm;
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, whose unbind nulls
     * the three bound views.
     */
    Unbinder unbinder;

    private FilmInvestRecordAdapter mAdapter;
    private List<FilmInvestRecordListBean> mData;
    private View rootView;
    private FilmInvestRecordContract.Presenter mPresenter;
    /**
     * Stays true only while onCreateView inflates a fresh root; when a retained root is reused it
     * turns false, which skips both the initial load and the setup in onViewCreated.
     */
    private boolean isFirst = true;
    /**
     * Passed unchanged to each new FilmInvestRecordAdapter.
     */
    private boolean isPriceRefresh = true;

    /**
     * Offset of the requested page; 0 makes loadingSuccess replace the list, and any other value
     * makes it append.
     */
    private int start = 0;
    /**
     * Page size sent with every request.
     */
    private int limit = 20;
    private boolean isUpRefresh = false;
    /**
     * Records whether the last reply held rows: true after a non-empty page, false after an empty
     * one.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_film, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);
        // A View can have only one parent, so a reused root is detached from its old container
        // before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // mPresenter is assigned only in setPresenter, so the load below depends on this
        // constructor passing itself back through that method.
        new FilmInvestRecordPresenter(this);
        mData = new ArrayList<>();
        if (isFirst) {
            mPresenter.loadInvestRecord(start, limit);
        }
        return rootView;
    }

    @Override
    protected void onLoadData() {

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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mListQuotesFilm.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    }

    private void initRefresh() {
        mRefreshListQuotesFilm.setDelegate(this);
        BGANormalRefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshListQuotesFilm.setRefreshViewHolder(mRefreshViewHolder);
        // Starts in the empty state: the list container stays hidden until loadingSuccess gets a
        // non-empty first page.
        mRefreshListQuotesFilm.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        BGANormalRefreshViewHolder mRefreshLayViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mLayoutRefreshNull.setRefreshViewHolder(mRefreshLayViewHolder);
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always reloads from the first page, so the reply goes through the replace
        // branch of loadingSuccess.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadInvestRecord(start, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
    }

    @Override
    public void setPresenter(FilmInvestRecordContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void loadingSuccess(List<FilmInvestRecordListBean> mData) {
        // After onDestroyView the bound views are null, so a late reply is dropped here instead of
        // touching them.
        if (mRefreshListQuotesFilm == null) {
            return;
        }
        if (start == 0) {

            // The old list is cleared before it is replaced; the previous adapter wraps it, and a
            // fresh adapter is built on the new list below.
            if (this.mData != null && this.mData.size() > 0)
                this.mData.clear();
            this.mData = mData;
            if (this.mData != null && this.mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesFilm.setVisibility(View.VISIBLE);
                mAdapter = new FilmInvestRecordAdapter(getContext(), this.mData, isPriceRefresh, getActivity());
                mListQuotesFilm.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                // On an empty first page the no-more-data toast appears only when isUpRefresh is
                // set; otherwise only the empty layout is shown.
                if (isUpRefresh)
                    toast("没有更多数据了");
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesFilm.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {
            if (mData != null && mData.size() > 0) {
                // Appends at the end, e.g. 20 held rows plus a 20-row page gives 40, then redraws,
                // or creates an adapter if none exists yet.
                this.mData.addAll(this.mData.size(), mData);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new FilmInvestRecordAdapter(getContext(), this.mData, isPriceRefresh, getActivity());
                    mListQuotesFilm.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Both layouts are stopped whichever one started the request, since either can trigger a
        // load.
        mRefreshListQuotesFilm.endLoadingMore();
        mRefreshListQuotesFilm.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingError(String message) {
        toast(message);
        // The null checks cover errors that arrive after the views were unbound.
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
