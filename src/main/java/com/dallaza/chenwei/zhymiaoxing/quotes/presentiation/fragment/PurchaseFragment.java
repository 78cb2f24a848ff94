/*
 * Shows a sortable, pull-to-refresh list of purchasable stock items and sends the user either to a
 * stock detail screen or to a purchase screen. onCreateView inflates the layout only once and
 * creates a PurchasePresenter; the presenter is stored only when it arrives through setPresenter,
 * and it must be set before onViewCreated requests the first load. Every request goes through
 * loadInfo(pager, priceSort, limit), and the answer comes back through processLoadingSuccess or
 * processLoadingError. Those two callbacks choose whether the list container or the empty-state
 * container is visible. The fields pager, priceSort, isRefresh and isUpRefresh carry state between
 * the two header click handlers, the refresh callbacks and the result callbacks.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.PurchaseBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.PurchaseContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.PurchasePresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.PurchaseActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.PurchaseListAdapter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.List;

/**
 * 报价 -- 预约股的抢购开始抢购
 */
public class PurchaseFragment extends BaseFragment implements PurchaseListAdapter.OnBuyListener, View.OnClickListener, PurchaseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Kept across view re-creation so the same inflated tree, with its listeners and adapter, is
     * returned each time.
     */
    private View rootView;
    private LinearLayout mLayoutQuotesPurchasePrice, mLayoutQuotesPurchaseCountDown;
    private TextView mTvQuotesPurchasePrice, mTvQuotesPurchaseUnit, mTvQuotesPurchaseCountDown;
    private ImageView mIvQuotesPurchasePrice, mIvQuotesPurchaseCountDown;
    private ListView mListQuotesPurchaseCountDown;
    private PurchaseListAdapter mAdapter;
    /**
     * Two refresh containers: the first wraps the list and the second is shown when there is
     * nothing to list; exactly one of them is visible after each load result.
     */
    private BGARefreshLayout mRefreshQuotesPurchaseCountDown,mLayoutRefreshNull;
    /**
     * 是否首次加载数据
     */
    private boolean isFirst = true;

    // 按钮点击的效果
    private boolean isClick = true;
    /**
     * The price header cycles through three states held in isClick and isClickUp; isChange and
     * isChangeUp do the same for the countdown header.
     */
    private boolean isClickUp = true;
    private boolean isChange = true;
    private boolean isChangeUp = true;
    /**
     * True when the last load returned items; load-more advances the offset only when it is true,
     * so an empty or failed page is requested again at the same offset.
     */
    private boolean isRefresh = true;
    /**
     * Set when load-more fires while no data is loaded, so that a null result is reported as "no
     * more data" rather than silently ignored.
     */
    private boolean isUpRefresh = false;


    private PurchaseContract.Presenter mPresenter;
    private List<PurchaseBean> mData;

    // 从第0页开始
    private int pager = 0;
    /**
     * Sort code passed to loadInfo: the price header uses 2 and 1, the countdown header uses 4 and
     * 3, and 1 is the default.
     */
    private int priceSort = 1;
    /**
     * Page size, and also the step added to pager, so pager works as an item offset: 0, 20, 40 and
     * so on.
     */
    private int limit = 20;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, presenter creation and refresh setup happen only on the first call; later
        // calls reuse rootView and mark the fragment as not first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_purchase, container, false);

            new PurchasePresenter(this);

            mRefreshQuotesPurchaseCountDown = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshQuotesPurchaseCountDown);
            mLayoutRefreshNull = (BGARefreshLayout) rootView.findViewById(R.id.mLayoutRefreshNull);
            initRefresh();

        } else {
            isFirst = false;
        }

        // An Android View can have only one parent, so the cached root is detached from its old
        // container before it is returned for re-attachment.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();

        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up and the first page is requested only on the first creation; a
        // re-created view keeps its existing adapter and data.
        if (isFirst) {
            initView();
            mPresenter.loadInfo(pager, priceSort, limit);
        }
    }

    @Override
    protected void onLoadData() {
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mLayoutQuotesPurchasePrice = (LinearLayout) rootView.findViewById(R.id.mLayoutQuotesPurchasePrice);
        mTvQuotesPurchasePrice = (TextView) rootView.findViewById(R.id.mTvQuotesPurchasePrice);
        mTvQuotesPurchaseUnit = (TextView) rootView.findViewById(R.id.mTvQuotesPurchaseUnit);
        mIvQuotesPurchasePrice = (ImageView) rootView.findViewById(R.id.mIvQuotesPurchasePrice);
        mLayoutQuotesPurchasePrice.setOnClickListener(this);

        mLayoutQuotesPurchaseCountDown = (LinearLayout) rootView.findViewById(R.id.mLayoutQuotesPurchaseCountDown);
        mTvQuotesPurchaseCountDown = (TextView) rootView.findViewById(R.id.mTvQuotesPurchaseCountDown);
        mIvQuotesPurchaseCountDown = (ImageView) rootView.findViewById(R.id.mIvQuotesPurchaseCountDown);
        mLayoutQuotesPurchaseCountDown.setOnClickListener(this);

        mListQuotesPurchaseCountDown = (ListView) rootView.findViewById(R.id.mListQuotesPurchaseCountDown);
        // The clicked position is used directly as an index into mData, so the adapter must show
        // mData in the same order.
        mListQuotesPurchaseCountDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //股票详情
                StockDetailDisplayActivity.showClass(getActivity(), String.valueOf(mData.get(position).getId()), "3");
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Both layouts share this fragment as delegate, so pulling either one runs the same
        // refresh and load-more callbacks.
        mRefreshQuotesPurchaseCountDown.setDelegate(this);
        mRefreshQuotesPurchaseCountDown.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // The list stays hidden until a non-empty first page arrives.
        mRefreshQuotesPurchaseCountDown.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int postion) {
        int id = mData.get(postion).getId();
        mData.get(postion).getStockPrice();
        mData.get(postion).getStockCode();
        mData.get(postion).getStockName();
        mData.get(postion).getStockPhoto();
        if (AppDataSharedPreferences.getLogin()) {
            PurchaseActivity.showClass(getActivity(), String.valueOf(id));
        } else {
            toast("未登录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 股价
            case R.id.mLayoutQuotesPurchasePrice:
                // Price header cycle: (isClick, isClickUp) starts at (true, true); a click loads
                // sort 2 and moves to (true, false); the next click loads sort 1 and moves to
                // (false, true); the next greys the header, loads sort 1 and returns to (true,
                // true). Each click restarts at offset 0.
                if (isClick) {
                    if (isClickUp) {
                        mTvQuotesPurchasePrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mTvQuotesPurchaseUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvQuotesPurchasePrice, R.drawable.ic_up_true);
                        isClickUp = false;
                        pager = 0;
                        priceSort = 2;
                        // Passes 20 directly, which is the same value as limit.
                        mPresenter.loadInfo(pager, priceSort, 20);
                    } else {
                        mTvQuotesPurchasePrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mTvQuotesPurchaseUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvQuotesPurchasePrice, R.drawable.image_down_true);
                        isClick = false;
                        isClickUp = true;
                        pager = 0;
                        priceSort = 1;
                        mPresenter.loadInfo(pager, priceSort, 20);
                    }
                } else {
                    mTvQuotesPurchasePrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mTvQuotesPurchaseUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvQuotesPurchasePrice, R.drawable.image_down_false);
                    isClick = true;
                    pager = 0;
                    priceSort = 1;
                    mPresenter.loadInfo(pager, priceSort, 20);
                }
                // Choosing the price sort resets the countdown header to grey and to its starting
                // flags, so the next countdown click begins its cycle with sort 4.
                mTvQuotesPurchaseCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvQuotesPurchaseCountDown, R.drawable.image_down_false);
                isChange = true;
                isChangeUp = true;
                break;
            case R.id.mLayoutQuotesPurchaseCountDown:
                // Countdown header cycle mirrors the price header: sort 4, then 3, then a grey
                // header with sort 3, then back to the start.
                if (isChange) {
                    if (isChangeUp) {
                        mTvQuotesPurchaseCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvQuotesPurchaseCountDown, R.drawable.ic_up_true);
                        isChangeUp = false;
                        pager = 0;
                        priceSort = 4;
                        mPresenter.loadInfo(pager, priceSort, 20);
                    } else {
                        mTvQuotesPurchaseCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvQuotesPurchaseCountDown, R.drawable.image_down_true);
                        isChange = false;
                        isChangeUp = true;
                        pager = 0;
                        priceSort = 3;
                        mPresenter.loadInfo(pager, priceSort, 20);
                    }
                } else {
                    mTvQuotesPurchaseCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvQuotesPurchaseCountDown, R.drawable.image_down_false);
                    isChange = true;
                    pager = 0;
                    priceSort = 3;
                    mPresenter.loadInfo(pager, priceSort, 20);
                }
                // Choosing the countdown sort resets the price header and its flags to their
                // starting state.
                mTvQuotesPurchasePrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvQuotesPurchaseUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvQuotesPurchasePrice, R.drawable.image_down_false);
                isClick = true;
                isClickUp = true;
                break;
        }
    }

    @Override
    public void processLoadingError(String message) {
        // A failure on the first page leaves only the empty-state container visible; a failure
        // while loading more keeps the current list on screen.
        if(pager == 0){
            mRefreshQuotesPurchaseCountDown.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
        toast(message);
        // Both layouts are stopped whichever one started the request, because the callback does
        // not say which layout that was.
        mRefreshQuotesPurchaseCountDown.endRefreshing();
        mRefreshQuotesPurchaseCountDown.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void processLoadingSuccess(List<PurchaseBean> purchaseBeanList) {
        if (purchaseBeanList != null) {
            // Offset 0 replaces the data: the new list becomes mData and gets a fresh adapter, or
            // the empty-state container is shown when the list has no items.
            if (pager == 0) {
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                }
                mData = purchaseBeanList;
                if (mData.size() > 0) {
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    mRefreshQuotesPurchaseCountDown.setVisibility(View.VISIBLE);
                    mAdapter = new PurchaseListAdapter(getContext(), mData);
                    mListQuotesPurchaseCountDown.setAdapter(mAdapter);
                    isRefresh = true;
                } else {
                    isRefresh = false;
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                    mRefreshQuotesPurchaseCountDown.setVisibility(View.GONE);
                }
            } else {
                if (purchaseBeanList.size() > 0) {
                    // Later pages are appended to mData; the adapter is created here if the first
                    // page never produced one.
                    mData.addAll(mData.size(), purchaseBeanList);
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }else{
                        mAdapter = new PurchaseListAdapter(getContext(), mData);
                        mListQuotesPurchaseCountDown.setAdapter(mAdapter);
                    }
                    isRefresh = true;
                } else {
                    // An empty page clears isRefresh, so the next load-more asks for the same
                    // offset again instead of skipping ahead.
                    isRefresh = false;
                    toast("没有更多数据了");
                }
            }
            // Set after every successful load because the adapter may have just been replaced.
            if (mAdapter != null) {
                mAdapter.setBuyListener(this);
            }
        } else {
            // A null list on the first page counts as no data; on later pages the message appears
            // only for a load-more that started with no data.
            if(pager == 0){
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshQuotesPurchaseCountDown.setVisibility(View.GONE);
            }
            if(isUpRefresh){
                toast("没有更多数据了");
            }
        }
        mRefreshQuotesPurchaseCountDown.endRefreshing();
        mRefreshQuotesPurchaseCountDown.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void setPresenter(PurchaseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts at offset 0 but keeps the current sort code.
        pager = 0;
        isUpRefresh = false;
        mPresenter.loadInfo(pager, priceSort, limit);
    }

    /**
     * 上拉加载数据
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with items loaded, pager 0 and isRefresh true, the offset becomes 20 before the
        // request. With no data, the offset stays the same and isUpRefresh is set. Both branches
        // return true, which tells BGARefreshLayout that loading more has started.
        if (mData != null && mData.size() > 0) {
            if (isRefresh) {
                pager = pager + limit;
            }
            mPresenter.loadInfo(pager, priceSort, limit);
            return true;
        } else {
            isUpRefresh = true;
            mPresenter.loadInfo(pager, priceSort, limit);
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null check covers calls that arrive before onCreateView has created the
            // presenter.
            if(mPresenter != null){
                // 从第0页开始
                pager = 0;
                isUpRefresh = false;
                // 1 表示股价顺序
                mPresenter.loadInfo(0, 1, 20);
            }
        }

    }
}
