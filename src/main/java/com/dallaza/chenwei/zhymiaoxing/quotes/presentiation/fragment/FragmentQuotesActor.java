/*
 * Shows a paged, sortable list of MyCollectionBeanNew items with pull-to-refresh and load-more,
 * fetched through a FragmentQuotesContract presenter. onCreateView inflates or reuses the root
 * view and requests the first page. Each refresh, load-more or header click sets start and sort
 * and calls loadStockListInfo(start, limit, type, sort), and the presenter answers through
 * loadingSuccess or loadingError. Those callbacks replace or extend mData, rebuild or notify the
 * adapter, and switch between two BGARefreshLayouts: one wraps the list and one is shown when
 * there is no data. Three header groups each cycle through their own sort codes and reset the
 * other two, while the price header only toggles the unit passed to the adapter.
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

/**
 * Acts as the refresh delegate for both refresh layouts and as the contract's view, so every load
 * and its result pass through this instance.
 */
public class FragmentQuotesActor extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, FragmentQuotesContract.View {

    @BindView(R.id.mTvQuotesActorUnit)
    TextView mTvQuotesActorUnit;
    @BindView(R.id.mLayoutQuotesActorPrice)
    LinearLayout mLayoutQuotesActorPrice;
    @BindView(R.id.mIvActorSort)
    ImageView mIvActorSort;
    @BindView(R.id.mLayoutQuotesActorSort)
    LinearLayout mLayoutQuotesActorSort;
    @BindView(R.id.mTvActorCharge)
    TextView mTvActorCharge;
    @BindView(R.id.mIvActorCharge)
    ImageView mIvActorCharge;
    @BindView(R.id.mLayoutQuotesActorChange)
    LinearLayout mLayoutQuotesActorChange;
    /**
     * Refresh layout shown instead of the list when the current first page is empty, so pulling
     * still works with no rows.
     */
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    @BindView(R.id.mListQuotesActor)
    RecyclerView mListQuotesActor;
    /**
     * Refresh layout wrapping the list; loadingSuccess shows it only when a first page arrives
     * with rows.
     */
    @BindView(R.id.mRefreshListQuotesActor)
    BGARefreshLayout mRefreshListQuotesActor;
    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;
    @BindView(R.id.mPriceSort)
    TextView mPriceSort;
    @BindView(R.id.mChengjiaoSort)
    TextView mChengjiaoSort;
    @BindView(R.id.mIvActorChengjiao)
    ImageView mIvActorChengjiao;
    @BindView(R.id.mLayoutQuotesActorChengjiao)
    LinearLayout mLayoutQuotesActorChengjiao;
    /**
     * Inflated once and kept until onDestroyView clears it; a non-null value on entry to
     * onCreateView means the view is being reused.
     */
    private View rootView;
    Unbinder unbinder;
    private FragmentQuotesContract.Presenter mPresenter;

    private FragmentChildAdapter mAdapter;
    private List<MyCollectionBeanNew> mData;

    /**
     * Stays true until onCreateView finds an existing rootView; while true, the first page is
     * requested and the refresh layouts and list manager are set up.
     */
    private boolean isFirst=true;
    /**
     * Unit flag handed to every new FragmentChildAdapter; starts true and flips on each click of
     * the price header.
     */
    private boolean isPriceRefresh=true;

    /**
     * Offset of the next page: reset to 0 for refreshes and sort changes, advanced by limit on
     * load-more, so with limit 20 pages start at 0, 20, 40.
     */
    private int start=0;
    /**
     * Sort code sent with every request; 3 is the value each header returns to when its cycle
     * ends.
     */
    private int sort=3;
    private int limit=20;
    /**
     * Passed unchanged on every request.
     */
    private int type=1;
    /**
     * State pair for the sort header: (false,false) next sends 2, (false,true) next sends 1, and
     * once isChange is true the next click sends 3.
     */
    private boolean isChange=false;
    private boolean isChangeUp=false;
    /**
     * State pair for the charge header; both true is its resting state, restored whenever another
     * header is clicked.
     */
    private boolean isClick=true;
    private boolean isClickUp=true;
    /**
     * Set when load-more is triggered with an empty list, so the resulting empty first page raises
     * the no-more-data toast; a pull-down refresh clears it.
     */
    private boolean isUpRefresh=false;
    /**
     * Whether the last page came back with rows; load-more advances start only when true, so after
     * an empty or failed page the same offset is requested again.
     */
    private boolean isRefresh=true;
    /**
     * State pair for the chengjiao header: (false,false) next sends 5, (false,true) next sends 6,
     * (true,false) next sends 3.
     */
    private boolean isChengjiao=false;
    private boolean ischengjiaoup=false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_actor, container, false);

        } else {
            isFirst=false;
        }
        // Binding on every call points the fields at views inside rootView, whether it was just
        // inflated or reused.
        unbinder=ButterKnife.bind(this, rootView);
        // A reused root view may still be attached to its old container; detaching it avoids the
        // exception Android throws when a view that has a parent is added to another.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // The lines below call mPresenter, which is only assigned in setPresenter, so constructing
        // the presenter must lead to that call before this method goes on.
        new FragmentQuotesPresenter(this);
        mData=new ArrayList<>();
        if(isFirst){
            start=0;
            // Only the first creation requests the first page; a reused view keeps whatever it
            // already shows.
            mPresenter.loadStockListInfo(start,limit,type,sort);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only for a freshly inflated view, matching the load started in onCreateView.
        if(isFirst){
          initRefresh();
            initView();
        }

    }

    private void initView() {
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        mListQuotesActor.setLayoutManager(manager);
        // Vertical is also the manager's default, so setting it after setLayoutManager changes
        // nothing.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    private void initRefresh(){
        //默认数据显示布局应该是没有数据的布局，因为他做刷新使用
        mRefreshListQuotesActor.setDelegate(this);
        mRefreshListQuotesActor.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // Both layouts share this delegate, so a pull on either runs the same reload; the empty
        // layout is shown first and loadingSuccess swaps them once rows arrive.
        mRefreshListQuotesActor.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why the load callbacks check views for null
        // before use.
        unbinder.unbind();
        // Cleared so that the next onCreateView inflates a new view.
        rootView=null;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts at the first page with the current sort; clearing
        // isUpRefresh keeps an empty result from showing the no-more-data toast.
        start=0;
        isUpRefresh=false;
        mPresenter.loadStockListInfo(start,limit,type,sort);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows shown this is paging: start moves on only if the previous page had rows.
        if(mData!=null&&mData.size()>0){

            if (isRefresh) {
                // Example: start 20 with limit 20 gives a request for offset 40.
                start+=limit;
            }
            mPresenter.loadStockListInfo(start,limit,type,sort);
            // Returning true keeps the load-more indicator showing until loadingSuccess or
            // loadingError calls endLoadingMore.
            return true;
        }else{
            // With no rows the empty layout is the one loading more, so the current offset is
            // requested again and an empty result is reported by toast.
            isUpRefresh=true;
            mPresenter.loadStockListInfo(start,limit,type,sort);
            return true;
        }
    }

    @OnClick({R.id.mLayoutQuotesActorChange, R.id.mLayoutQuotesActorChengjiao,R.id.mLayoutQuotesActorPrice, R.id.mLayoutQuotesActorSort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutQuotesActorPrice:
                // Flips the unit label and icon; the adapter is rebuilt with the new flag only
                // when rows are present, as later loads pick up the flag anyway.
                if(isPriceRefresh){
                    ViewUtil.bindView(mIvPrice,R.drawable.ic_collection_hours);
                    mTvQuotesActorUnit.setText("单价：元/小时");
                    isPriceRefresh=false;
                }
                else {
                    ViewUtil.bindView(mIvPrice,R.drawable.ic_collection_seconds);
                    mTvQuotesActorUnit.setText("单价：元/秒");
                    isPriceRefresh=true;
                }
                if(mData!=null&&mData.size()>0){
                    mAdapter=new FragmentChildAdapter(getContext(),mData,isPriceRefresh,getActivity());
                    mListQuotesActor.setAdapter(mAdapter);
                }
                break;
            case R.id.mLayoutQuotesActorSort:
                // Three-click cycle: sort 2 with the up arrow, then sort 1 with the down arrow,
                // then back to sort 3 with the neutral icon; each step reloads from offset 0.
                if (!isChange) {
                    if (!isChangeUp) {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvActorSort, R.drawable.ic_collection_charge_up);
                        //刷新
                        start = 0;
                        sort = 2;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        isChangeUp = true;
                    } else {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        //设置为向下的箭头
                        ViewUtil.bindView(mIvActorSort, R.drawable.ic_collection_charge_down);
                        //刷新
                        start = 0;
                        sort = 1;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                        isChangeUp = false;
                        isChange = true;
                    }
                } else {
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvActorSort, R.drawable.ic_collection_charge);

                    //刷新
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);


                    isChange = false;
                }
                //其他的点击还原到原始状态
                mTvActorCharge.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvActorCharge,R.drawable.ic_collection_charge);
                mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvActorChengjiao,R.drawable.ic_collection_charge);
                // Resetting the other two headers' state means their next click starts their own
                // cycle from the beginning.
                isClick=true;
                isClickUp=true;
                ischengjiaoup=false;
                isChengjiao=false;
                break;

            case R.id.mLayoutQuotesActorChange:
                // Three-click cycle: sort 4 with the up arrow, then sort 3 with the down arrow,
                // then sort 3 again with the neutral icon and isClick restored.
                if (isClick) {
                    if (isClickUp) {
                        mTvActorCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        //置为向上
                        ViewUtil.bindView(mIvActorCharge, R.drawable.ic_collection_charge_up);
                        //刷新
                        isClickUp=false;
                        start = 0;
                        sort = 4;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    } else {
                        mTvActorCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        //置为向下
                        ViewUtil.bindView(mIvActorCharge, R.drawable.ic_collection_charge_down);
                        //刷新
                        isClick=false;
                        isClickUp=true;
                        start = 0;
                        sort = 3;
                        mPresenter.loadStockListInfo(start, limit, type, sort);
                    }
                } else {
                    mTvActorCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    //设置 不排序
                    ViewUtil.bindView(mIvActorCharge, R.drawable.ic_collection_charge);
                    //刷新为默认
                    isClick=true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start, limit, type, sort);
                }
                //其他的点击还原到原始状态
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvActorSort,R.drawable.ic_collection_charge);
                mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvActorChengjiao,R.drawable.ic_collection_charge);
                isChange=false;
                isChangeUp=false;
                ischengjiaoup=false;
                isChengjiao=false;
                break;
            case R.id.mLayoutQuotesActorChengjiao:
               // Three-click cycle: sort 5 with the up arrow, then sort 6 with the down arrow,
               // then sort 3 and the neutral state; this header sets its icon directly rather than
               // through ViewUtil.
               if(!isChengjiao){
                   mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                   if(!ischengjiaoup){
                       ischengjiaoup=true;
                       mIvActorChengjiao.setImageResource(R.drawable.ic_collection_charge_up);
                       //刷新
                       start = 0;
                       sort = 5;
                       mPresenter.loadStockListInfo(start, limit, type, sort);
                   }
                   else{
                       ischengjiaoup=false;
                       isChengjiao=true;
                       start = 0;
                       sort = 6;
                       mPresenter.loadStockListInfo(start, limit, type, sort);
                       mIvActorChengjiao.setImageResource(R.drawable.ic_collection_charge_down);
                   }
               }
               else{
                   mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                   isChengjiao=false;
                   mIvActorChengjiao.setImageResource(R.drawable.ic_collection_charge);
                   ischengjiaoup=false;
                   start = 0;
                   sort = 3;
                   mPresenter.loadStockListInfo(start, limit, type, sort);
               }
               //其余归位
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvActorSort,R.drawable.ic_collection_charge);
                mTvActorCharge.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                ViewUtil.bindView(mIvActorCharge,R.drawable.ic_collection_charge);
               isChange=false;
               isChangeUp=false;
               isClick=true;
               isClickUp=true;
                break;
        }
    }

    @Override
    public void setPresenter(FragmentQuotesContract.Presenter presenter) {
       // Every later request goes through this reference, so it must be set before the first load
       // in onCreateView.
       mPresenter=presenter;
    }

    /**
     * Both banner callbacks are part of the contract but have no view to update here, so they do
     * nothing.
     */
    @Override
    public void loadingBannerSuccess(List<FindBean.BannerListBean> bannerListBeans) {

    }

    @Override
    public void loadingBannerError(String msg) {

    }

    @Override
    public void loadingSuccess(List<MyCollectionBeanNew> data) {
        // Bound views are nulled once the binding is unbound, so a reply after that is dropped.
        if(mListQuotesActor==null){
            return;
        }
        // start 0 means this page answers a refresh or sort change, so it replaces the list
        // instead of appending to it.
        if(start==0){
            if(mData!=null&&mData.size()>0){
                // Clearing empties the list the current adapter holds before mData is pointed at
                // the new page.
                mData.clear();
            }
            mData=data;
            if(mData!=null&&mData.size()>0){
                //两个刷新视图多余的需要隐藏
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesActor.setVisibility(View.VISIBLE);
                // A new adapter rather than a notify, so the current isPriceRefresh value goes
                // with the new rows.
                mAdapter=new FragmentChildAdapter(getContext(),mData,isPriceRefresh,getActivity());
                mListQuotesActor.setAdapter(mAdapter);
                isRefresh=true;
            }
            else{
                if(isUpRefresh){
                    toast("没有更多数据了");
                }
                // An empty first page hides the list and shows the empty layout, which stays
                // pullable.
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesActor.setVisibility(View.GONE);
                isRefresh=false;
            }
        }
        else{
            // Later pages are appended at the end and the existing adapter is notified; if no
            // adapter exists yet, one is created.
            if(data!=null&&data.size()>0){
                mData.addAll(mData.size(),data);
                if(mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                else{
                    mAdapter=new FragmentChildAdapter(getContext(),mData,isPriceRefresh,getActivity());
                    mListQuotesActor.setAdapter(mAdapter);
                }
                isRefresh=true;
            }else{
                // Marking the page empty keeps the next load-more at the same offset.
                isRefresh=false;
                toast("没有更多数据了");
            }
        }
        // Both layouts are ended because either one may have started the load.
        mRefreshListQuotesActor.endLoadingMore();
        mRefreshListQuotesActor.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();

    }

    @Override
    public void loadingError(String msg) {
        toast(msg);
        // A failed later page stops start from advancing on the next load-more, so the same offset
        // is requested again; a failed first page leaves isRefresh unchanged.
        if(start>0){
            isRefresh=false;
        }
        // The views may already be unbound when the error arrives.
        if(mRefreshListQuotesActor!=null){
            mRefreshListQuotesActor.endLoadingMore();
            mRefreshListQuotesActor.endRefreshing();
        }
        if(mLayoutRefreshNull!=null){
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }

    }
}
