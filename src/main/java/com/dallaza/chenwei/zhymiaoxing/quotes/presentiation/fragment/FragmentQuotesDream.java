/*
 * Shows a paged list of DreamBeanss in a RecyclerView wrapped in a pull-to-refresh layout. A
 * second refresh layout, mLayoutRefreshNull, takes its place when the first page is empty. Pages
 * are requested from the presenter by offset (start) and page size (limit). mPresenter is assigned
 * only in setPresenter, so the code relies on the presenter's constructor calling it before
 * loadStockListInfo runs. Results come back through loadingSuccess or loadingError, which update
 * start, isRefresh and the visible layout, and end the animations on both refresh layouts.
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
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DreamBeanss;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesDreamContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.FragmentQuotesDreamPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.FragmentDreamAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆梦：行情列表里的圆梦标签页，DreamBeanss 分页加载，与影视标签页同样的做法。Tapping a row opens
 * the dream detail (FragmentDreamAdapter).
 */
public class FragmentQuotesDream extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        FragmentQuotesDreamContract.View {
    /**
     * A cached inflated view. It is reused if onCreateView runs again before onDestroyView sets it
     * to null.
     */
    private View rootView;

    /**
     * Gates the first load and the view setup. It becomes false once onCreateView finds an
     * existing rootView.
     */
    private boolean isFirst = true;
    /**
     * Passed unchanged to every FragmentDreamAdapter this fragment creates.
     */
    private boolean isPriceRefresh = true;

    /**
     * Offset of the page being requested. loadingSuccess treats a start of 0 as a first page and
     * replaces the list; any other value appends.
     */
    private int start = 0;
    /**
     * Page size. With every page full, start goes 0, 20, 40 across successive load-more calls.
     */
    private int limit = 20;

    @BindView(R.id.mListQuotesDream)
    RecyclerView mListQuotesDream;
    @BindView(R.id.mRefreshListQuotesDream)
    BGARefreshLayout mRefreshListQuotesDream;
    /**
     * Shown instead of the list while there is no data. It shares this fragment's delegate, so
     * pulling it also reloads.
     */
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    /**
     * Set by ButterKnife.bind on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private FragmentQuotesDreamContract.Presenter mPresenter;
    private FragmentDreamAdapter mAdapter;
    private List<DreamBeanss> mData;
    /**
     * True only when load-more fired with no data. In that case an empty first page shows the "no
     * more data" toast; a pull-down refresh resets it.
     */
    private boolean isUpRefresh = false;
    /**
     * Whether the next load-more should advance start. It is cleared after an empty page, or after
     * an error with start above 0, so the next attempt re-requests the same offset.
     */
    private boolean isRefresh = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_dream, container, false);
        } else {
            isFirst = false;
        }
        // Binding runs even when rootView is reused, because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, rootView);

        // A reused rootView may still be attached to its old parent. Returning it without
        // detaching would make the framework throw when it adds the view again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The presenter instance is not stored here. It hands itself back through setPresenter.
        new FragmentQuotesDreamPresenter(this);
        // The list starts empty on each view creation. It is replaced by the presenter's list on
        // the first page.
        mData = new ArrayList<>();
        if (isFirst) {
            start = 0;
            // Only a freshly inflated view triggers the first request, and it always starts at
            // offset 0.
            mPresenter.loadStockListInfo(start, limit);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and the layout manager are set up only for a newly inflated view.
        if (isFirst) {
            initRefresh();
            initView();
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mListQuotesDream.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Both refresh layouts report to this fragment. The list stays hidden, and the empty layout
     * shown, until a non-empty first page arrives.
     */
    private void initRefresh() {
        mRefreshListQuotesDream.setDelegate(this);
        // The true argument turns on the load-more footer for this layout.
        BGARefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshListQuotesDream.setRefreshViewHolder(bgaRefreshViewHolder);
        mRefreshListQuotesDream.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down refresh always goes back to the first page. isUpRefresh is cleared so an
        // empty result does not toast.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadStockListInfo(start, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With data present, start moves on only if isRefresh is true. For example, at start 20
        // with isRefresh true the request is for offset 40; if the last page was empty, offset 20
        // is requested again.
        if (mData != null && mData.size() > 0) {
            if (isRefresh) {
                start += limit;
            }
            mPresenter.loadStockListInfo(start, limit);
            // Returning true tells BGARefreshLayout that loading has begun, so its footer stays
            // until endLoadingMore, which both result callbacks call.
            return true;
        } else {
            // With no data there is nothing to page past, so the current start is retried. The
            // flag makes an empty answer show the toast.
            isUpRefresh = true;
            mPresenter.loadStockListInfo(start, limit);
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Clearing the cache makes the next onCreateView inflate a new view.
        rootView = null;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void setPresenter(FragmentQuotesDreamContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<DreamBeanss> mCompanyBeans) {
        // After unbind these fields are null, so a result that arrives once the view is gone is
        // dropped.
        if (mListQuotesDream == null) {
            return;
        }
        if (start == 0) {
            if (mData != null && mData.size() > 0) {
                mData.clear();
            }
            // mData becomes the presenter's list object itself, so later pages are appended into
            // that same list.
            mData = mCompanyBeans;
            if (mData != null && mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesDream.setVisibility(View.VISIBLE);
                // A new adapter is built for every first page, wrapping the new mData.
                mAdapter = new FragmentDreamAdapter(getContext(), mData, isPriceRefresh, getActivity());
                mListQuotesDream.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesDream.setVisibility(View.GONE);
                // An empty first page stops offset advancing, so the next load-more asks for
                // offset 0 again.
                isRefresh = false;
            }
        } else {
            if (mCompanyBeans != null && mCompanyBeans.size() > 0) {
                // New items go at the end. For example, 20 held plus 20 received gives 40, and the
                // existing adapter is notified.
                mData.addAll(mData.size(), mCompanyBeans);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new FragmentDreamAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesDream.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                // An empty later page keeps start as it is, so a retry requests the same offset
                // instead of skipping past it.
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Both layouts are ended because either one may have started the request.
        mRefreshListQuotesDream.endLoadingMore();
        mRefreshListQuotesDream.endRefreshing();

        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingError(String string) {
        toast(string);
        // start was already advanced when the request was sent, for example to 40. Clearing
        // isRefresh makes the next load-more re-request 40 instead of moving to 60.
        if (start > 0) {
            isRefresh = false;
        }
        // These null checks cover an error that arrives after onDestroyView has unbound the views.
        if (mRefreshListQuotesDream != null) {
            mRefreshListQuotesDream.endLoadingMore();
            mRefreshListQuotesDream.endRefreshing();
        }
        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }
}
