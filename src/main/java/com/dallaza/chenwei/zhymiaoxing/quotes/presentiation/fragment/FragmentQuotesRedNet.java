/*
 * Shows a paged list of quote rows and sorts it by price, change ratio or volume, using a column
 * header for each sort. Every load goes through the presenter's loadStockListInfo(start, limit,
 * type, sort), and the results come back in loadingSuccess or loadingError. An offset of 0
 * replaces the list and any other offset appends to it. Two BGARefreshLayouts take turns on
 * screen: one wraps the list and the other is shown while there are no rows. Both send
 * pull-to-refresh and load-more to this fragment. A header click resets the offset to 0, sets a
 * new sort code and clears the markers on the other two headers.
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

public class FragmentQuotesRedNet extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,FragmentQuotesContract.View {
    /**
     * 刷新layout
     */
    @BindView(R.id.mRefreshListQuotesRedNet)
    BGARefreshLayout mRefreshListQuotesRedNet;
    /**
     * 行情RecyclerView
     */
    @BindView(R.id.mListQuotesRedNet)
    RecyclerView mListQuotesRedNet;
    /**
     * 显示数据为空是显示
     */
    @BindView(R.id.mRefreshListQuotesNiu_null)
    BGARefreshLayout mLayoutRefreshNull;
    /**
     * 切换价格单位
     */
    @BindView(R.id.mLayoutQuotesPriceRedNet)
    LinearLayout mLayoutQuotesPriceRedNet;
    /**
     * 显示价格单位
     */
    @BindView(R.id.mTvQuotesUnitRedNet)
    TextView mTvQuotesUnitRedNet;
    @BindView(R.id.mIvSortRedNet)
    ImageView mIvSortRedNet;
    /**
     * 点击价格排序
     */
    @BindView(R.id.mLayoutQuotesSortRedNet)
    LinearLayout mLayoutQuotesSortRedNet;
    @BindView(R.id.mTvChargeRedNet)
    TextView mTvChargeRedNet;
    @BindView(R.id.mIvChargeRedNet)
    ImageView mIvChargeRedNet;
    @BindView(R.id.mLayoutQuotesChangeRedNet)
    LinearLayout mLayoutQuotesChangeRedNet;
    /**
     * 时刻价格按钮
     */
    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;

    @BindView(R.id.mPriceSort)
    TextView mPriceSort;

    /**
     *成交变化
     */
    @BindView(R.id.mLayoutQuotesChengjiaoRedNet)
    LinearLayout mLayoutQuotesChengjiaoRedNet;
    /**
     * 成交图标
     */
    @BindView(R.id.mIvchengjiaoRedNet)
    ImageView mIvchengjiaoRedNet;
    /**
     * 成交名称
     */
    @BindView(R.id.mPricechengjiao)
    TextView mPricechengjiao;

    Unbinder unbinder;
    /**
     * 是否是第一次加载
     */
    private boolean isFirst = true;
    /**
     * When true, prices are shown per second, and when false, per hour. The value is passed to
     * every new FragmentChildAdapter, so changing it requires a new adapter.
     */
    private boolean isPriceRefresh = true;
    /**
     * Assigned only in setPresenter. onCreateView calls loadStockListInfo right after constructing
     * FragmentQuotesPresenter, so that constructor must lead to setPresenter first, or the call
     * fails with a null presenter.
     */
    private FragmentQuotesContract.Presenter mPresenter;
    private List<MyCollectionBeanNew> mData;
    /**
     * rootView
     */
    private View rootView;
    /**
     * 偏移量
     */
    private int start = 0;
    /**
     * 排序 1 price_down 降序 2 price_up 升序 3 change_radio_down 涨幅降序  4 change_radio_up 涨幅升序   5volume_down 成交量降序  6volume_up 成交量升序
     */
    private int sort = 3;
    /**
     * 每页总数
     */
    private int limit = 20;
    /**
     * type的值 为1表示关注的股票，为2表示指数。3全部
     */
    private int type = 3;
    /**
     * isChange and isChangeUp together track a three-step cycle for price sorting: neutral, then
     * ascending (sort 2), then descending (sort 1), then back to neutral (sort 3).
     */
    private boolean isChange = false;
    private boolean isChangeUp = false;
    private FragmentChildAdapter mAdapter;
    /**
     * isClick and isClickUp track the change-ratio column. The first press sends sort 4 with the
     * up icon. The second sends sort 3 with the down icon. The third sends sort 3 with the neutral
     * icon.
     */
    private boolean isClick = true;
    private boolean isClickUp = true;
    /**
     * Set to true only by a load-more that starts with no rows, so that an empty reply shows the
     * "no more data" toast. A pull-to-refresh sets it back to false, so an empty refresh shows no
     * toast.
     */
    private boolean isUpRefresh = false;
    /**
     * Whether the last load returned rows. Load-more advances the offset only while this is true,
     * so after an empty or failed page the same offset is requested again.
     */
    private boolean isRefresh=true;
    /**
     * isChengjiao and ischengjiaoup track the volume column. The first press sends sort 5 with the
     * up icon. The second sends sort 6 with the down icon. The third sends sort 3 with the neutral
     * icon.
     */
    private boolean isChengjiao=false;
    private boolean ischengjiaoup=false;



    public FragmentQuotesRedNet() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is non-null here only when onCreateView runs again without onDestroyView in
        // between. In that case the old view is reused and isFirst turns false, so no new request
        // is made and the refresh layouts are not set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_rednet, container, false);
        } else {
            isFirst = false;
        }
        // Binding runs on every call, including for a reused rootView, so the @BindView fields
        // always point into the view being returned.
        unbinder = ButterKnife.bind(this, rootView);

        // A reused view may still be attached to its old container, and a view can have only one
        // parent. It is detached here so the caller can add it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        new FragmentQuotesPresenter(this);

        // mData is replaced by an empty list on every call. A later load-more then treats the
        // screen as empty until loadingSuccess puts rows into it.
        mData = new ArrayList<>();
        if (isFirst) {
            start = 0;
            mPresenter.loadStockListInfo(start, limit, type, sort);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle bundle) {
        super.onViewCreated(view,bundle);
        if (isFirst) {
            initRefresh();
            initView();
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mListQuotesRedNet.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    }

    private void initRefresh() {
        //显示数据刷新 时
        mRefreshListQuotesRedNet.setDelegate(this);
        mRefreshListQuotesRedNet.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // Until the first non-empty page arrives, only the empty-state layout is visible.
        // loadingSuccess swaps the two layouts once rows arrive.
        mRefreshListQuotesRedNet.setVisibility(View.GONE);


        //数据为空时
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the offset to 0 makes loadingSuccess replace the list rather than append to
        // it, and it keeps the current sort.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadStockListInfo(start, limit, type, sort);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows on screen, the offset moves forward one page only if the previous load
        // returned rows. For example, with start 0 and limit 20, the next request asks for start
        // 20. If that page comes back empty, the request after it asks for 20 again.
        if(mData!=null&&mData.size()>0){
           if(isRefresh){
               start+=limit;
           }
            mPresenter.loadStockListInfo(start,limit,type,sort);
        }else {
            // With no rows on screen, start is not advanced, so it is normally 0 and the reply
            // replaces the list. isUpRefresh makes an empty reply show a toast.
            isUpRefresh=true;
            mPresenter.loadStockListInfo(start,limit,type,sort);
        }
        // Returning true keeps the layout in its loading-more state until loadingSuccess or
        // loadingError calls endLoadingMore.
        return true;
    }




    @Override
    protected void onLoadData() {

    }

    @OnClick({R.id.mLayoutQuotesPriceRedNet, R.id.mLayoutQuotesChangeRedNet, R.id.mLayoutQuotesChengjiaoRedNet, R.id.mLayoutQuotesSortRedNet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutQuotesPriceRedNet:
                //切换价格显示
                if (isPriceRefresh) {

                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_hours);
                    mTvQuotesUnitRedNet.setText("单位：元/小时");
                    isPriceRefresh = false;
                } else {

                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_seconds);
                    mTvQuotesUnitRedNet.setText("单位：元/秒");
                    isPriceRefresh = true;
                }

                // The unit flag is read only when FragmentChildAdapter is built, so a new adapter
                // is created over the current rows. With no rows, only the header icon and label
                // change.
                if (mData != null && mData.size() > 0) {
                    mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesRedNet.setAdapter(mAdapter);
                }
                break;
            case R.id.mLayoutQuotesSortRedNet:
                //价格升降序的切换
                if (!isChange) {
                    if (!isChangeUp) {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortRedNet, R.drawable.ic_collection_charge_up);
                        // Each sort request starts again at offset 0, so the reply replaces the
                        // current rows rather than being appended to them.
                        start = 0;
                        sort = 2;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        isChangeUp = true;

                    } else {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortRedNet, R.drawable.ic_collection_charge_down);
                        start = 0;
                        sort = 1;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        isChangeUp = false;
                        isChange = true;
                    }

                } else {
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvSortRedNet, R.drawable.ic_collection_charge);
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                    isChange = false;
                }


                // Price sorting cannot be combined with the other columns. Their colours, icons
                // and flags go back to neutral, so the next press on either of them starts its
                // cycle from the first step.
                mTvChargeRedNet.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvChargeRedNet,R.drawable.ic_collection_charge);
                mPricechengjiao.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                mIvchengjiaoRedNet.setImageResource(R.drawable.ic_collection_charge);
                isClick=true;
                isClickUp=true;
                ischengjiaoup=false;
                isChengjiao=false;
                break;
            case R.id.mLayoutQuotesChangeRedNet:
                if(isClick){
                    if(isClickUp){
                        mTvChargeRedNet.setTextColor(ContextCompat.getColor(getContext(),R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeRedNet,R.drawable.ic_collection_charge_up);
                        isClickUp=false;
                        start = 0;
                        sort = 4;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    }else {
                        mTvChargeRedNet.setTextColor(ContextCompat.getColor(getContext(),R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeRedNet,R.drawable.ic_collection_charge_down);
                        isClick=false;
                        isClickUp=true;
                        start = 0;
                        sort = 3;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    }
                }else {
                    mTvChargeRedNet.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                    ViewUtil.bindView(mIvChargeRedNet,R.drawable.ic_collection_charge);
                    isClick=true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                }

                // Resets the price and volume headers and their flags, so that only the
                // change-ratio column shows an active sort.
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvSortRedNet,R.drawable.ic_collection_charge);
                mPricechengjiao.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                mIvchengjiaoRedNet.setImageResource(R.drawable.ic_collection_charge);
                isChange=false;
                isChangeUp=false;
                ischengjiaoup=false;
                isChengjiao=false;
                break;
            case R.id.mLayoutQuotesChengjiaoRedNet:
                if(!isChengjiao){
                    // This uses R.color.faa029, while the other columns use R.color.color_faa029
                    // for the active colour.
                    mPricechengjiao.setTextColor(ContextCompat.getColor(getContext(),R.color.faa029));
                    if(!ischengjiaoup){
                        ischengjiaoup=true;
                        mIvchengjiaoRedNet.setImageResource(R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 5;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    }else {
                       ischengjiaoup=false;
                        isChengjiao=true;
                        start = 0;
                        sort = 6;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        mIvchengjiaoRedNet.setImageResource(R.drawable.ic_collection_charge_down);
                    }

                }else {
                    mPricechengjiao.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                    mIvchengjiaoRedNet.setImageResource(R.drawable.ic_collection_charge);
                    isChengjiao=false;
                    ischengjiaoup=false;
                    start = 0;
                        sort = 3;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                }


                // Resets the price and change-ratio headers and their flags, so that only the
                // volume column shows an active sort.
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvSortRedNet,R.drawable.ic_collection_charge);
                mTvChargeRedNet.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvChargeRedNet,R.drawable.ic_collection_charge);
                isChange=false;
                isChangeUp=false;
                isClick=true;
                isClickUp=true;
                break;
        }
    }

    @Override
    public void setPresenter(FragmentQuotesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<MyCollectionBeanNew> myCollection) {

        // An offset of 0 means a refresh or a new sort. The reply list becomes mData itself, so
        // later pages are added directly into that list.
        if (start == 0) {
            // The old list is cleared before mData is reassigned.
            if (mData != null && mData.size() > 0) {
                mData.clear();
            }
            mData = myCollection;
            if (mData != null && mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesRedNet.setVisibility(View.VISIBLE);
                mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                mListQuotesRedNet.setAdapter(mAdapter);
                isRefresh=true;
            } else {
                // An empty first page shows a toast only when it came from load-more. Either way
                // the empty-state layout replaces the list.
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesRedNet.setVisibility(View.GONE);
                isRefresh=false;
            }

        } else {

            if (myCollection != null && myCollection.size() > 0) {
                // Later pages are added after the existing rows. If an adapter already exists, it
                // is told to redraw the whole list. Otherwise one is created over mData.
                mData.addAll(mData.size(), myCollection);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new FragmentChildAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesRedNet.setAdapter(mAdapter);
                }
                isRefresh=true;
            } else {
                // An empty later page leaves start unchanged, so the next load-more asks for the
                // same offset again.
                isRefresh=false;
                toast("没有更多数据了");
            }

        }
        // Both layouts are ended, because either one may have started the request and only one of
        // them is visible.
        mRefreshListQuotesRedNet.endLoadingMore();
        mRefreshListQuotesRedNet.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();

    }

    @Override
    public void loadingError(String error) {
        toast(error);
        // Only a failed later page keeps the offset from advancing. A failed first page leaves
        // isRefresh as it was.
        if (start > 0) {
            isRefresh = false;
        }
        // The null checks skip the end calls when the view fields are not set, so the error toast
        // still shows.
        if (mRefreshListQuotesRedNet != null) {
            mRefreshListQuotesRedNet.endLoadingMore();
            mRefreshListQuotesRedNet.endRefreshing();
        }
        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }

    /**
     * The banner callbacks belong to FragmentQuotesContract.View. This fragment does nothing with
     * them.
     */
    @Override
    public void loadingBannerSuccess(List<FindBean.BannerListBean> bannerList) {

    }

    @Override
    public void loadingBannerError(String bannerError) {

    }
}
