/*
 * Shows a paged, sortable list of quotes, fetched through the presenter and shown with
 * FragmentChildAdapter, with pull-to-refresh and load-more handled by two refresh layouts. A page
 * load starts in onCreateView, a pull or a header click, and each calls loadStockListInfo with the
 * shared start, limit, type and sort fields. The presenter answers through loadingSuccess or
 * loadingError, which read start to decide between replacing and appending rows and end both
 * layouts' indicators. One layout wraps the list and is shown when rows exist; the other is the
 * empty state, and both delegate to this fragment. The four header clicks keep exactly one sort
 * header highlighted.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.FragmentQuotesPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.FragmentChildAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuotesEntrepreneur extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        FragmentQuotesContract.View {

    @BindView(R.id.mTvQuotesUnitEnter)
    TextView mTvQuotesUnitEnter;
    @BindView(R.id.mLayoutQuotesPriceEnter)
    LinearLayout mLayoutQuotesPriceEnter;
    @BindView(R.id.mIvSortEnter)
    ImageView mIvSortEnter;
    @BindView(R.id.mLayoutQuotesSortEnter)
    LinearLayout mLayoutQuotesSortEnter;
    @BindView(R.id.mTvChargeEnter)
    TextView mTvChargeEnter;
    @BindView(R.id.mIvChargeEnter)
    ImageView mIvChargeEnter;
    @BindView(R.id.mLayoutQuotesChangeEnter)
    LinearLayout mLayoutQuotesChangeEnter;
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    @BindView(R.id.mListQuotesEnter)
    RecyclerView mListQuotesEnter;
    @BindView(R.id.mRefreshListQuoteEnter)
    BGARefreshLayout mRefreshListQuoteEnter;
    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;
    @BindView(R.id.mPriceSort)
    TextView mPriceSort;
    @BindView(R.id.mPriceChengjiao)
    TextView mPriceChengjiao;
    @BindView(R.id.mIvChengjiaoEnter)
    ImageView mIvChengjiaoEnter;
    @BindView(R.id.mLayoutQuotesChengjiaoEnter)
    LinearLayout mLayoutQuotesChengjiaoEnter;
    Unbinder unbinder;
    private View rootView;
    private FragmentQuotesContract.Presenter mPresenter;
    /**
     * Rows currently shown; replaced on a first-page result and appended to on later pages.
     */
    private List<MyCollectionBeanNew> mData;
    /**
     * Set to false when onCreateView finds the cached rootView, so the initial load and the view
     * setup are not repeated.
     */
    private boolean isFirst = true;
    private boolean isPriceRefresh = true;//判断单价是否是按照元/s(秒)计算的？
    private int start = 0;//数据的起始位置
    /**
     * Sort code sent to the presenter; 3 is the default and each header reset restores it.
     */
    private int sort = 3;
    private int limit = 20;//展示数据的个数
    /**
     * Never changed in this class, so every request sends 0.
     */
    private int type = 0;
    /**
     * isChange and isChangeUp track the three-step cycle of the sort header.
     */
    private boolean isChange = false;
    private boolean isChangeUp = false;
    /**
     * isClick and isClickUp track the cycle of the change header.
     */
    private boolean isClick = true;//默认是未选中的
    private boolean isClickUp = true;
    /**
     * True only when a load-more started from the empty state, so that an empty first page shows
     * the "no more data" toast.
     */
    private boolean isUpRefresh = false;
    private boolean isRefresh = true;//上次加载是否有数据，决定加载更多时是否后移起始位置
    /**
     * isChengjiao and ischengjiaoup track the cycle of the volume header.
     */
    private boolean isChengjiao = false;
    private boolean ischengjiaoup = false;
    private FragmentChildAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the inflated view if the fragment kept it, so the list survives being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_enterpreneur, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);
        // A reused rootView may still be attached to its old container, and adding it to a new one
        // would fail, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // the presenter registers itself through setPresenter
        new FragmentQuotesPresenter(this);
        // Any earlier rows are dropped here, even when the view is reused.
        mData = new ArrayList<>();
        if (isFirst) {
            start = 0;
            mPresenter.loadStockListInfo(start, limit, type, sort);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a reused view the delegates and layout manager set earlier stay attached, so setup
        // runs only the first time.
        if (isFirst) {
            initRefresh();
            initView();
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mListQuotesEnter.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    private void initRefresh() {
        // Both layouts use this fragment as delegate, so a pull on either runs the same refresh
        // and load-more handlers; the empty-state layout starts visible until loadingSuccess gets
        // rows.
        mRefreshListQuoteEnter.setDelegate(this);
        mRefreshListQuoteEnter.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mRefreshListQuoteEnter.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dropping the cache makes the next onCreateView inflate a new layout.
        rootView = null;
    }

    @Override
    protected void onLoadData() {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always reloads from offset 0; isUpRefresh is cleared so an empty result
        // shows no toast.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadStockListInfo(start, limit, type, sort);
    }

    /**
     * Returns true so the layout keeps its load-more indicator until loadingSuccess or
     * loadingError ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (mData != null && mData.size() > 0) {
            // Advances only if the last load returned rows. Example with limit 20: after page 0
            // succeeds, start becomes 20; if that page fails or is empty, isRefresh is false and
            // the next attempt asks for 20 again instead of 40.
            if (isRefresh) {
                start += limit;
            }
            mPresenter.loadStockListInfo(start, limit, type, sort);
            return true;
        } else {
            // With no rows shown, the same offset is requested again and flagged so that an empty
            // answer gets a toast.
            isUpRefresh = true;
            mPresenter.loadStockListInfo(start, limit, type, sort);
            return true;
        }
    }


    @OnClick({R.id.mLayoutQuotesPriceEnter, R.id.mLayoutQuotesSortEnter, R.id.mLayoutQuotesChangeEnter, R.id.mLayoutQuotesChengjiaoEnter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutQuotesPriceEnter://切换单价单位
                // Flips between per-hour and per-second display (true means seconds, the initial
                // state) without reloading; the adapter is rebuilt so rows render with the new
                // flag.
                if (isPriceRefresh) {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_hours);
                    mTvQuotesUnitEnter.setText("单位：元/小时");
                    isPriceRefresh = false;
                } else {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_seconds);
                    mTvQuotesUnitEnter.setText("单位：元/秒");
                    isPriceRefresh = true;
                }
                if (mData != null && mData.size() > 0) {
                    mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesEnter.setAdapter(mAdapter);
                }
                break;
            case R.id.mLayoutQuotesSortEnter:
                // Each click moves to the next step: sort 2 with the up arrow, then sort 1 with
                // the down arrow, then back to grey with sort 3. Every step restarts at offset 0.
                if (!isChange) {
                    if (!isChangeUp) {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortEnter, R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 2;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        isChangeUp = true;
                    } else {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortEnter, R.drawable.ic_collection_charge_down);
                        start = 0;
                        sort = 1;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        isChangeUp = false;
                        isChange = true;
                    }
                } else {
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvSortEnter, R.drawable.ic_collection_charge);
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                    isChange = false;
                }
                // Resets the other two headers' colour, icons and flags so only this header looks
                // active.
                mTvChargeEnter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeEnter, R.drawable.ic_collection_charge);
                mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChengjiaoEnter, R.drawable.ic_collection_charge);
                isClick = true;
                isClickUp = true;
                ischengjiaoup = false;
                isChengjiao = false;
                break;
            case R.id.mLayoutQuotesChangeEnter:
                // Starting from the default (isClick and isClickUp true), the first click sends
                // sort 4 with the up arrow, the second sends sort 3 with the down arrow, and the
                // third resets to grey with sort 3.
                if (!isClick) {
                    mTvChargeEnter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvChargeEnter, R.drawable.ic_collection_charge);
                    isClick = true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                } else {
                    if (!isClickUp) {
                        mTvChargeEnter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeEnter, R.drawable.ic_collection_charge_down);
                        isClick = false;
                        isClickUp = true;
                        start = 0;
                        sort = 3;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    } else {
                        mTvChargeEnter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeEnter, R.drawable.ic_collection_charge_up);
                        isClickUp = false;
                        start = 0;
                        sort = 4;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    }
                }
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortEnter, R.drawable.ic_collection_charge);
                mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChengjiaoEnter, R.drawable.ic_collection_charge);
                isChange = false;
                isChangeUp = false;
                ischengjiaoup = false;
                isChengjiao = false;
                break;

            case R.id.mLayoutQuotesChengjiaoEnter://按成交量进行排序
                // Cycles sort 5 with the up arrow, then sort 6 with the down arrow, then a reset
                // to sort 3; each reloads from offset 0.
                if (!isChengjiao) {
                    mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                    if (!ischengjiaoup) {
                        ischengjiaoup = true;
                        mIvChengjiaoEnter.setImageResource(R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 5;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    } else {
                        ischengjiaoup = false;
                        isChengjiao = true;
                        start = 0;
                        sort = 6;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        mIvChengjiaoEnter.setImageResource(R.drawable.ic_collection_charge_down);
                    }
                } else {
                    mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    isChengjiao = false;
                    mIvChengjiaoEnter.setImageResource(R.drawable.ic_collection_charge);
                    ischengjiaoup = false;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                }
                // Clears the price-sort and change headers so that only the volume header is
                // highlighted.
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortEnter, R.drawable.ic_collection_charge);
                mTvChargeEnter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeEnter, R.drawable.ic_collection_charge);
                isChange = false;
                isChangeUp = false;
                isClick = true;
                isClickUp = true;
                break;
        }
    }

    @Override
    public void setPresenter(FragmentQuotesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingBannerSuccess(List<FindBean.BannerListBean> mData) {

    }

    @Override
    public void loadingBannerError(String message) {

    }

    /**
     * The parameter shadows the field: mData is the new page and this.mData is the shown list.
     */
    @Override
    public void loadingSuccess(List<MyCollectionBeanNew> mData) {
        // The answer can arrive after onDestroyView has unbound the views, so it is dropped then.
        if (mListQuotesEnter == null) {
            return;
        }
        // Offset 0 means a fresh load, so the shown list is replaced and a new adapter is set.
        if (start == 0) {
            if (this.mData != null && this.mData.size() > 0) {
                this.mData.clear();
            }
            this.mData = mData;
            if (this.mData != null && this.mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuoteEnter.setVisibility(View.VISIBLE);
                mAdapter = new FragmentChildAdapter(getContext(), this.mData, isPriceRefresh, getActivity());
                mListQuotesEnter.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                // Only a load-more from the empty state toasts here; a pull or header click with
                // no results just shows the empty layout.
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuoteEnter.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {
            if (mData != null && mData.size() > 0) {
                // A later page is appended to the end, and the existing adapter is refreshed, or
                // one is created if none exists yet.
                this.mData.addAll(this.mData.size(), mData);
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }else {
                    mAdapter = new FragmentChildAdapter(getContext(), this.mData, isPriceRefresh, getActivity());
                    mListQuotesEnter.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                // Leaves start where it is, so the next load-more requests the same offset.
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Both layouts are ended because either one may have started the request.
        mRefreshListQuoteEnter.endLoadingMore();
        mRefreshListQuoteEnter.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingError(String message) {
        toast(message);
        // A failed later page keeps its offset for the retry; a failed first page leaves the shown
        // rows and flags as they are.
        if (start > 0) {
            isRefresh = false;
        }
        // The views may already be unbound when the error arrives, so each layout is checked for
        // null.
        if (mRefreshListQuoteEnter != null) {
            mRefreshListQuoteEnter.endRefreshing();
            mRefreshListQuoteEnter.endLoadingMore();
        }
        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }
}
