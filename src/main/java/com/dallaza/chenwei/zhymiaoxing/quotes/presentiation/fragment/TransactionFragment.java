/*
 * Shows a paged, sortable list of TransactionBean rows that are loaded through a
 * TransactionContract presenter. onCreateView inflates and caches the root view once, reuses it on
 * later calls and creates a presenter; mPresenter is set only through setPresenter. Header clicks,
 * pull-to-refresh, load-more and becoming visible all set the item offset pager and call
 * loadInfo(pager, limit, priceSort). loadingSuccess and loadingError then replace or extend the
 * list, choose between the list layout and the empty layout, and stop the spinners on both refresh
 * layouts.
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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.TransactionBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.TransactionContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.TransactionPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.TransRecycleListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情交易界面Fragment
 */
public class TransactionFragment extends BaseFragment
   implements View.OnClickListener, TransactionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate{
    private View rootView;
    private TransactionContract.Presenter mPresenter;
    /**
     * Becomes false when onCreateView finds a cached root view, so initView wires the views only
     * on the first creation.
     */
    private boolean isFirst = true;
    private LinearLayout mLayoutQuotesTransactionPriceSort;
    private BGARefreshLayout mLayoutRefreshNull;
    private LinearLayout mLayoutQuotesTransactionPrice;
    private TextView mTvQuotesTransactionPrice;
    private ImageView mIvQuotesTransactionPrice;
    private LinearLayout mLayoutQuotesTransactionChange;
    private TextView mTvQuotesTransactionChange;
    private ImageView mIvQuotesTransactionChange;
    private RecyclerView mListQuotesTransaction;
    private BGARefreshLayout mRefreshListQuotesTransaction;
    /**
     * The flag pairs isClick/isClickUp and isChange/isChangeUp each encode a three-state cycle
     * (neutral, up, down) for the price column and the change column.
     */
    private boolean isClick = true;
    private boolean isClickUp = true;
    private boolean isChange = true;
    private boolean isChangeUp = true;
    /**
     * An item offset rather than a page number: load-more adds limit, so with limit 20 the second
     * request asks for offset 20 and the third for offset 40.
     */
    private int pager = 0;
    private int limit = 20;
    private TextView mTvQuotesTransactionUnit;
    private List<TransactionBean> mData;
    private TransRecycleListAdapter mAdapter;
    /**
     * The sort code sent with every load: the price column sends 2, then 1, then 3; the change
     * column sends 4, then 3, then 3; 3 is the starting value.
     */
    private int priceSort = 3;
    /**
     * Taken from VersionInfo in onCreateView and left false when no version is available; it picks
     * the change-column label and enables its sorting.
     */
    private boolean isHomeShow = false;
    /**
     * True only when the last load returned rows; load-more advances pager only while it is true,
     * so after an empty or failed page the same offset is requested again.
     */
    private boolean isRefresh = true;
    /**
     * Set when load-more is triggered while the list is empty, so that an empty first page then
     * shows the no-more-data toast.
     */
    private boolean isUpRefresh = false;
    /**
     * Starts true, so the first unit click takes the else branch and switches to the hourly unit;
     * the flag is also passed to each new adapter.
     */
    private boolean isPriceRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState){
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_quotes_transaction,container,false);
            // Both refresh layouts must be found here, before initView, because initRefresh
            // configures them immediately.
            mRefreshListQuotesTransaction = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshListQuotesTransaction);
            mLayoutRefreshNull = (BGARefreshLayout) rootView.findViewById(R.id.mLayoutRefreshNull);
            initRefresh();
        }else {
            isFirst = false;
        }

        // A cached root view may still be attached to the container from an earlier creation, and
        // adding a view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        // A new presenter and an empty list are created on every onCreateView, and the offset
        // restarts at 0 even when the view itself is reused.
        new TransactionPresenter(this);
        mData = new ArrayList<>();
        pager = 0;
        if (MainContext.getVersion() != null){
            isHomeShow = MainContext.getVersion().isHomeShowUpDown();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // On reuse, the view fields still point into the cached root view, so they need not be
        // looked up again.
        if (isFirst){
            initView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Relies on initView having already set the change-column views; this is also where the
        // first load is requested.
        if (isHomeShow){
            mTvQuotesTransactionChange.setText("涨跌幅");
            mIvQuotesTransactionChange.setVisibility(View.VISIBLE);
        }else {
            mTvQuotesTransactionChange.setText("状态");
            mIvQuotesTransactionChange.setVisibility(View.GONE);
        }
        mPresenter.loadInfo(pager,limit,priceSort);
    }

    private void initView(){
        mLayoutRefreshNull = (BGARefreshLayout) rootView.findViewById(R.id.mLayoutRefreshNull);
        mLayoutQuotesTransactionPriceSort = (LinearLayout) rootView.findViewById(R.id
                .mLayoutQuotesTransactionPriceSort);
        mLayoutQuotesTransactionPriceSort.setOnClickListener(this);

        mLayoutQuotesTransactionPrice = (LinearLayout) rootView.findViewById(R.id.mLayoutQuotesTransactionPrice);
        mTvQuotesTransactionPrice = (TextView) rootView.findViewById(R.id.mTvQuotesTransactionPrice);
        mTvQuotesTransactionUnit = (TextView) rootView.findViewById(R.id.mTvQuotesTransactionUnit);
        mIvQuotesTransactionPrice = (ImageView) rootView.findViewById(R.id.mIvQuotesTransactionPrice);
        mLayoutQuotesTransactionPrice.setOnClickListener(this);

        mLayoutQuotesTransactionChange = (LinearLayout) rootView.findViewById(R.id.mLayoutQuotesTransactionChange);
        mTvQuotesTransactionChange = (TextView) rootView.findViewById(R.id.mTvQuotesTransactionChange);
        mIvQuotesTransactionChange = (ImageView) rootView.findViewById(R.id.mIvQuotesTransactionChange);
        mLayoutQuotesTransactionChange.setOnClickListener(this);

        mRefreshListQuotesTransaction = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshListQuotesTransaction);

        mListQuotesTransaction = (RecyclerView) rootView.findViewById(R.id.mListQuotesTransaction);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mListQuotesTransaction.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Both layouts start hidden until the first result decides which one to show; both use this
     * fragment as delegate, so pulling on the empty view reloads the same way as pulling on the
     * list.
     */
    private void initRefresh(){
        mRefreshListQuotesTransaction.setDelegate(this);
        mRefreshListQuotesTransaction.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mRefreshListQuotesTransaction.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v){
        // Each sort click resets pager to 0 so the newly sorted list replaces the old one instead
        // of being appended.
        switch (v.getId()){
        //涨跌幅
            case R.id.mLayoutQuotesTransactionChange:
                // The change column reacts only when isHomeShow is true; otherwise clicks on it do
                // nothing.
                if (isHomeShow){
                    if (isChange){
                        if (isChangeUp){
                            mTvQuotesTransactionChange.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff5000));
                            ViewUtil.bindView(mIvQuotesTransactionChange,R.drawable.ic_collection_up);
                            isChangeUp = false;
                            pager = 0;
                            priceSort = 4;
                            mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                        }else {
                            mTvQuotesTransactionChange.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff5000));
                            ViewUtil.bindView(mIvQuotesTransactionChange,R.drawable.ic_collection_down);
                            isChange = false;
                            isChangeUp = true;
                            pager = 0;
                            priceSort = 3;
                            mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据

                        }
                    }else {
                        mTvQuotesTransactionChange.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                        ViewUtil.bindView(mIvQuotesTransactionChange,R.drawable.ic_collection_home);
                        isChange = true;
                        pager = 0;
                        priceSort = 3;
                        mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                    }

                    // Clicking the change column returns the price column to neutral, so only one
                    // column shows an active sort at a time.
                    ViewUtil.bindView(mIvQuotesTransactionPrice,R.drawable.ic_collection_home);
                    isClick = true;
                    isClickUp = true;
                }
                break;
    //价格排序
            case R.id.mLayoutQuotesTransactionPrice:
                // Cycle trace from neutral: the first click shows the up icon and sends 2, the
                // second shows the down icon and sends 1, and the third returns to the neutral
                // icon and sends 3.
                if (isClick){
                    if (isClickUp){
                        ViewUtil.bindView(mIvQuotesTransactionPrice,R.drawable.ic_collection_up);

                        isClickUp = false;
                        pager = 0;
                        priceSort = 2;
                        mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                    }else {
                        ViewUtil.bindView(mIvQuotesTransactionPrice,R.drawable.ic_collection_down);
                        isClickUp = true;
                        isClick = false;
                        pager = 0;
                        priceSort = 1;
                        mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                    }

                }else {
                    ViewUtil.bindView(mIvQuotesTransactionPrice,R.drawable.ic_collection_home);
                    isClick = true;
                    pager = 0;
                    priceSort = 3;
                    mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                }
                // The price click likewise resets the change column to its grey neutral state.
                mTvQuotesTransactionChange.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvQuotesTransactionChange,R.drawable.ic_collection_home);
                isChange = true;
                isChangeUp = true;
                break;
     //价格显示，此处目前控制每元/每秒和每元/每小时
            case R.id.mLayoutQuotesTransactionPriceSort:
                // The unit toggle keeps the current priceSort and reloads from offset 0; the flag
                // is flipped after the request is issued.
                if (!isPriceRefresh){
                    mTvQuotesTransactionPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff5000));
                    mTvQuotesTransactionUnit.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff5000));
                    mTvQuotesTransactionUnit.setText("元/秒");
                    pager = 0;
                    mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                    isPriceRefresh = true;
                }else {
                    mTvQuotesTransactionPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                    mTvQuotesTransactionUnit.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                    mTvQuotesTransactionUnit.setText("元/小时");
                    pager = 0;
                    mPresenter.loadInfo(pager,limit,priceSort);//请求排序后的数据
                    isPriceRefresh = false;
                }
            // The unit case has no break and falls through into default, which only breaks, so the
            // fall-through has no effect.
            default:
                break;
        }
    }

    @Override
    public void loadingSuccess(List<TransactionBean> mData){
        // When no version is available, no result is applied at all, but the spinners are still
        // stopped below.
        VersionInfo version = MainContext.getVersion();
        if (version != null){
            boolean isFeeShow = version.isHomeShowUpDown();
            // Offset 0 means the response replaces the whole list rather than being appended to
            // it.
            if (pager == 0){
                if (this.mData != null && this.mData.size()>0){
                    // The old list object is still held by the old adapter, so it is emptied
                    // before the field switches to the new list.
                    this.mData.clear();
                }
                // The field now holds the presenter's own list object, and the new adapter shares
                // that object.
                this.mData = mData;

                if (this.mData != null && this.mData.size()>0){
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    mRefreshListQuotesTransaction.setVisibility(View.VISIBLE);
                    mAdapter = new TransRecycleListAdapter(getContext(),this.mData,isFeeShow,isPriceRefresh,
                            getActivity());
                    mListQuotesTransaction.setAdapter(mAdapter);
                    isRefresh = true;
                }else {
                    // When isUpRefresh is false, an empty first page switches to the empty layout
                    // without a toast.
                    if (isUpRefresh){
                        toast("没有更多数据了");
                    }

                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                    mRefreshListQuotesTransaction.setVisibility(View.GONE);
                    isRefresh = false;

                }
            }else {
                // Here mData is the parameter, which shadows the field; this.mData is the list
                // that the adapter displays.
                if (mData != null && mData.size()>0){
                    // Because the adapter shares this.mData, appending rows and calling
                    // notifyDataSetChanged is enough to show them.
                    this.mData.addAll(this.mData.size(),mData);
                    if (mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mAdapter = new TransRecycleListAdapter(getContext(),this.mData,isFeeShow,isPriceRefresh,
                                getActivity());
                        mListQuotesTransaction.setAdapter(mAdapter);
                    }
                    isRefresh = true;
                }else {
                    // isRefresh is set to false, so the next load-more asks for this same offset
                    // again instead of skipping ahead.
                    isRefresh = false;
                    toast("没有更多数据了");
                }
            }
        }

        //停止刷新
        mRefreshListQuotesTransaction.endRefreshing();
        mRefreshListQuotesTransaction.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingError(String msg){
        // Only a failed first page swaps to the empty layout; a failed later page keeps the rows
        // already shown.
        if (pager == 0){
            mRefreshListQuotesTransaction.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
        // Clearing isRefresh makes the next load-more retry the same offset.
        isRefresh = false;
        toast(msg);
        //停止刷新
        mRefreshListQuotesTransaction.endRefreshing();
        mRefreshListQuotesTransaction.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();

    }

    @Override
    public void setPresenter(TransactionContract.Presenter presenter){
        // This is the only place mPresenter is assigned; every load path calls it, so it must be
        // set before onActivityCreated runs.
        mPresenter = presenter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout){
        //下拉刷新
        pager = 0;
        // A pull-down restarts at offset 0 and clears isUpRefresh, so an empty result shows no
        // toast.
        isUpRefresh = false;
        mPresenter.loadInfo(pager,limit,priceSort);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout){
        //上拉加载更多
        if (mData != null && mData.size()>0){
            if (isRefresh){
                pager += limit;
            }
            mPresenter.loadInfo(pager,limit,priceSort);
            return true;
        }else {
            // With no rows loaded, pager stays unchanged and only isUpRefresh is set.
            isUpRefresh = true;
            mPresenter.loadInfo(pager,limit,priceSort);
            return true;
        }

    }

    @Override
    protected void onLoadData(){

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // mPresenter is null until onCreateView has run, so a visibility hint that arrives
            // earlier loads nothing, and onActivityCreated makes the first request.
            if (mPresenter != null){
                pager = 0;
                isUpRefresh = false;
                // Loads with the stored priceSort, so it matches the header icons and later pages.
                mPresenter.loadInfo(0,limit,priceSort);
            }
        }
    }
}
