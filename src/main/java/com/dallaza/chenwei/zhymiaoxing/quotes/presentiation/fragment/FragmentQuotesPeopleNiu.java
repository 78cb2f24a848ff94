/*
 * Shows a paged list of MyCollectionBeanNew items with the same refresh and load-more flow as the
 * film list, plus a header with three clickable controls. Two of the controls cycle through sort
 * states, and one switches the price unit text between per hour and per second. Every request
 * sends start, limit, a fixed type and the current sort. Each sort click sets start to 0, so its
 * reply replaces the list through the first-page branch of loadingSuccess. Each sort control puts
 * the other back to its neutral look and flags, so only one is highlighted at a time.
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
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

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

public class FragmentQuotesPeopleNiu extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        FragmentQuotesContract.View {
    private View rootView;

    private boolean isFirst = true;
    private boolean isPriceRefresh = true;

    private int start = 0;
    /**
     * Sent with every request. 3 is the value each control sends in its neutral state, and clicks
     * set 4, 2 or 1. type never changes in this class.
     */
    private int sort = 3;
    private int limit = 20;
    private int type = 2;


    /**
     * State of the price sort control. false/false is neutral, false/true shows the up icon with
     * sort 2, and true/false shows the down icon with sort 1; clicks cycle through them in that
     * order.
     */
    private boolean isChange = false;
    private boolean isChangeUp = false;
    /**
     * State of the change control. true/true is neutral, true/false shows the up icon with sort 4,
     * and false/true shows the down icon; clicks cycle neutral, up, down, neutral. Both the down
     * and neutral states send sort 3.
     */
    private boolean isClick = true;
    private boolean isClickUp = true;

    @BindView(R.id.mListQuotesNiu)
    RecyclerView mListQuotesNiu;
    @BindView(R.id.mRefreshListQuotesNiu)
    BGARefreshLayout mRefreshListQuotesNiu;
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    @BindView(R.id.mLayoutQuotesChangeNiu)
    LinearLayout mLayoutQuotesChangeNiu;
    @BindView(R.id.mLayoutQuotesPriceNiu)
    LinearLayout mLayoutQuotesPriceNiu;
    @BindView(R.id.mLayoutQuotesSortNiu)
    LinearLayout mLayoutQuotesSortNiu;
    @BindView(R.id.mTvQuotesUnitNiu)
    TextView mTvQuotesUnitNiu;
    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;
    @BindView(R.id.mTvChargeNiu)
    TextView mTvChargeNiu;
    @BindView(R.id.mIvChargeNiu)
    ImageView mIvChargeNiu;
    @BindView(R.id.mPriceSort)
    TextView mPriceSort;
    @BindView(R.id.mIvSortNiu)
    ImageView mIvSortNiu;
    Unbinder unbinder;

    private FragmentQuotesContract.Presenter mPresenter;
    private FragmentChildAdapter mAdapter;
    private List<MyCollectionBeanNew> mData;
    private boolean isUpRefresh = false;
    private boolean isRefresh = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_niu, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);

        // A layout still attached to an old parent must be removed before it is returned, or
        // adding it again fails.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // the presenter registers itself through setPresenter
        new FragmentQuotesPresenter(this);
        // Starts empty on each view creation, so load-more sends the current start unchanged until
        // a first page is loaded.
        mData = new ArrayList<>();
        if (isFirst) {
            start = 0;
            // Asks for the first page with the default type and sort, before onViewCreated sets up
            // the layouts.
            mPresenter.loadStockListInfo(start, limit, type, sort);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            // Runs only for a newly inflated layout, because a reused one keeps its delegates and
            // layout manager.
            initRefresh();
            initView();
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mListQuotesNiu.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    private void initRefresh() {
        //设置上拉加载下拉刷新RefreshLayout
        mRefreshListQuotesNiu.setDelegate(this);
        BGARefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshListQuotesNiu.setRefreshViewHolder(bgaRefreshViewHolder);
        // Until a non-empty first page arrives, only the empty layout shows. Both layouts share
        // this delegate, so either one can refresh.
        mRefreshListQuotesNiu.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets the offset but keeps the current sort, so a refresh reloads the list in its
        // current order.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadStockListInfo(start, limit, type, sort);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: after two good pages start is 20. The next load-more asks for 40, but asks for
        // 20 again if the last reply was empty or failed.
        if (mData != null && mData.size() > 0) {
            if (isRefresh) {
                start += limit;
            }
            mPresenter.loadStockListInfo(start, limit, type, sort);
            return true;
        } else {
            isUpRefresh = true;
            mPresenter.loadStockListInfo(start, limit, type, sort);
            return true;
        }
    }


    @OnClick({R.id.mLayoutQuotesChangeNiu, R.id.mLayoutQuotesPriceNiu, R.id.mLayoutQuotesSortNiu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first click highlights the control and asks for sort 4. The second switches to
            // the down icon and asks for sort 3. The third restores the grey neutral look and asks
            // for sort 3.
            case R.id.mLayoutQuotesChangeNiu:
                if (isClick) {
                    if (isClickUp) {
                        mTvChargeNiu.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeNiu, R.drawable.ic_collection_charge_up);
                        isClickUp = false;
                        start = 0;
                        sort = 4;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    } else {
                        mTvChargeNiu.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeNiu, R.drawable.ic_collection_charge_down);
                        isClick = false;
                        isClickUp = true;
                        start = 0;
                        sort = 3;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    }
                } else {
                    mTvChargeNiu.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvChargeNiu, R.drawable.ic_collection_charge);
                    isClick = true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                }
                // Reset the price sort control, so the next click on it starts again from its up
                // state.
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortNiu, R.drawable.ic_collection_charge);
                isChange = false;
                isChangeUp = false;
                break;
            case R.id.mLayoutQuotesPriceNiu:
                // Changing the unit sends no request; it only changes the flag, the icon and the
                // label.
                if (isPriceRefresh) {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_hours);
                    mTvQuotesUnitNiu.setText("单位：元/小时");
                    isPriceRefresh = false;
                } else {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_seconds);
                    mTvQuotesUnitNiu.setText("单位：元/秒");
                    isPriceRefresh = true;
                }
                // Rebuilding the adapter over the current items lets rows redraw with the new unit
                // flag. With no items, the next first-page reply builds the adapter with the flag.
                if (mData != null && mData.size() > 0) {
                    mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesNiu.setAdapter(mAdapter);
                }
                break;
            case R.id.mLayoutQuotesSortNiu:
                // In its down state the price sort control goes back to neutral with sort 3.
                // Otherwise it goes from neutral to up with sort 2, or from up to down with sort
                // 1.
                if (isChange) {
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvSortNiu, R.drawable.ic_collection_charge);
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                    isChange = false;
                } else if (!isChangeUp) {
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                    ViewUtil.bindView(mIvSortNiu, R.drawable.ic_collection_charge_up);
                    start = 0;
                    sort = 2;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                    isChangeUp = true;
                } else {
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                    ViewUtil.bindView(mIvSortNiu, R.drawable.ic_collection_charge_down);
                    start = 0;
                    sort = 1;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                    isChangeUp = false;
                    isChange = true;
                }
                // Reset the change control to neutral, so the next click on it starts from its up
                // state.
                mTvChargeNiu.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeNiu, R.drawable.ic_collection_charge);
                isClick = true;
                isClickUp = true;
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the root view makes the next onCreateView inflate and bind a new layout instead
        // of reusing this one.
        rootView = null;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void setPresenter(FragmentQuotesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<MyCollectionBeanNew> mCompanyBeans) {
        // The view fields are null after unbind; the next created view loads again.
        if (mRefreshListQuotesNiu == null) {
            return;
        }
        // A reply counts as a first page whenever start is 0, which covers the initial load, a
        // pull-down refresh and every sort click.
        if (start == 0) {
            if (mData != null && mData.size() > 0) {
                mData.clear();
            }
            mData = mCompanyBeans;
            if (mData != null && mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesNiu.setVisibility(View.VISIBLE);
                // A new adapter is built over the received list with the current unit flag.
                mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                mListQuotesNiu.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                // The toast shows only if this request came from a load-more on an empty list. An
                // empty reply to a refresh or sort click just shows the empty layout.
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesNiu.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {
            // Later pages are appended in place, and the existing adapter is notified. An adapter
            // is created if none exists yet.
            if (mCompanyBeans != null && mCompanyBeans.size() > 0) {
                mData.addAll(mData.size(), mCompanyBeans);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesNiu.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                // An empty later page keeps start where it is, so a further load-more asks for the
                // same offset.
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Ending both states on both layouts covers a request from either layout or a sort click,
        // which starts neither state.
        mRefreshListQuotesNiu.endLoadingMore();
        mRefreshListQuotesNiu.endRefreshing();

        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingBannerSuccess(List<FindBean.BannerListBean> mCompanyBeans) {

    }

    @Override
    public void loadingError(String string) {
        toast(string);
        // The next load-more asks for the same offset again.
        isRefresh = false;
        if (mRefreshListQuotesNiu != null) {
            mRefreshListQuotesNiu.endLoadingMore();
            mRefreshListQuotesNiu.endRefreshing();
        }
        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }

    @Override
    public void loadingBannerError(String string) {

    }
}
