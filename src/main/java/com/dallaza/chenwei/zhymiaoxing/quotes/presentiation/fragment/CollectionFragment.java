/*
 * Shows the logged-in user's collection list with three sort columns, a price-unit toggle,
 * pull-to-refresh and paged load-more, and shows an add-collection panel instead when no login is
 * stored. Requests go out through mPresenter.loadInfo(start, limit, sort) and come back through
 * loadingSuccess or loadingError, which replace or extend mData, set up the adapter and stop both
 * refresh indicators. The fields start, sort and isRefresh tie clicks, refresh callbacks and
 * results together. Every sort change and pull-to-refresh restarts at offset 0, while load-more
 * advances start by limit only after a page that returned rows. mPresenter must be set through
 * setPresenter before any load is requested.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.MyCollectionAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.CollectionContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.CollectionPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.ActivityAddCollection;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectionFragment extends BaseFragment implements CollectionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;
    @BindView(R.id.mTvQuotesCollectionUnit)
    TextView mTvQuotesCollectionUnit;
    @BindView(R.id.mLayoutQuotesCollectionPrice)
    LinearLayout mLayoutQuotesCollectionPrice;
    @BindView(R.id.mIvCollectionSort)
    ImageView mIvCollectionSort;
    @BindView(R.id.mLayoutQuotesCollectionSort)
    LinearLayout mLayoutQuotesCollectionSort;
    @BindView(R.id.mTvCollectionCharge)
    TextView mTvCollectionCharge;
    @BindView(R.id.mIvCollectionCharge)
    ImageView mIvCollectionCharge;
    @BindView(R.id.mLayoutQuotesCollectionChange)
    LinearLayout mLayoutQuotesCollectionChange;
    @BindView(R.id.mTvAddCollection)
    TextView mTvAddCollection;
    @BindView(R.id.mLayoutAddCollection)
    RelativeLayout mLayoutAddCollection;
    @BindView(R.id.mListQuotesCollection)
    ListView mListQuotesCollection;
    @BindView(R.id.mRefreshListQuotesCollection)
    BGARefreshLayout mRefreshListQuotesCollection;
    @BindView(R.id.mPriceSort)
    TextView mPriceSort;
    @BindView(R.id.mChengjiaoSort)
    TextView mChengjiaoSort;
    @BindView(R.id.mIvChengjiaoSort)
    ImageView mIvChengjiaoSort;
    @BindView(R.id.mLayoutQuotesCollectionChengjiao)
    LinearLayout mLayoutQuotesCollectionChengjiao;

    /**
     * Inflated layout, reused while set and cleared in onDestroyView; onResume and
     * setUserVisibleHint load only while it is non-null.
     */
    private View rootView;
    /**
     * Set false only when onCreateView finds rootView already present, so onViewCreated installs
     * the refresh delegate only for a newly inflated layout.
     */
    private boolean isFirst = true;
    Unbinder unbinder;
    private boolean isPriceRefresh = true;  //  true:秒;false:时
    private boolean isChange = false;       // true:降序;false:升序
    private boolean isChangeUp = false;     // true:升序;false:降序
    /**
     * True when the last page result had rows; load-more adds limit to start only while it holds,
     * so after an empty or failed page the next load-more repeats the same offset (start 20 stays
     * 20).
     */
    private boolean isRefresh = true;
    /**
     * Set only when load-more fires on an empty list, so loadingSuccess toasts when that first
     * page is also empty; pull-to-refresh, onResume and becoming visible reset it.
     */
    private boolean isUpRefresh = false;
    private boolean isChengjiao = false;    //true:降序;false:升序
    private boolean ischengjiaoup = false;    //true:升序;false:降序

    private CollectionContract.Presenter mPresenter;
    /**
     * Row offset of the next request; 0 makes loadingSuccess replace mData instead of appending to
     * it.
     */
    private int start = 0;
    /**
     * Page size; setUserVisibleHint and onResume pass the literal 20, which equals it.
     */
    private int limit = 20;
    private int sort = 3;   //1:价格降序，2:价格升序，3:默认排序，4:涨跌降序，5:成交升序，6:成交降序
    private List<MyCollectionBeanNew> mData;
    private MyCollectionAdapter mAdapter;
    /**
     * State of the change-column cycle in onViewClicked: isClickUp is false after its first click,
     * and isClick is false after its second.
     */
    private boolean isClick = true;
    private boolean isClickUp = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reusing the cached layout marks the view as not first, so onViewCreated skips
        // initRefresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection, container, false);
        } else {
            isFirst = false;
        }
        // The row list starts empty for each view; loadingSuccess later swaps in the returned
        // list.
        mData = new ArrayList<>();
        // A reused view can still hang on its old parent, and Android refuses to add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // mPresenter is assigned only in setPresenter, so the loadInfo call below depends on this
        // constructor having called it; each onCreateView makes a new presenter.
        new CollectionPresenter(this);
        // Without a stored login no request is sent and the add-collection panel replaces the
        // list.
        if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
            mPresenter.loadInfo(start, limit, sort);
        } else {                                            // 没有登陆，则显示添加收藏布局
            mLayoutAddCollection.setVisibility(View.VISIBLE);
            mRefreshListQuotesCollection.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Releases the views bound in onCreateView; they are bound again only by the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.mTvAddCollection, R.id.mLayoutQuotesCollectionPrice, R.id.mLayoutQuotesCollectionSort,
            R.id.mLayoutQuotesCollectionChengjiao, R.id.mLayoutQuotesCollectionChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Three-click cycle, each step restarting at offset 0: up icon requesting sort 3, down
            // icon requesting sort 4, then the grey neutral icon requesting sort 3. Unlike the
            // price column, this branch requests without checking the login.
            case R.id.mLayoutQuotesCollectionChange:         //涨跌 默认为   正  序
                if (isClick) {
                    if (isClickUp) {
                        mTvCollectionCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvCollectionCharge, R.drawable.ic_collection_charge_up);
                        isClickUp = false;
                        start = 0;
                        sort = 3;
                        mPresenter.loadInfo(start, limit, sort);
                    } else {
                        mTvCollectionCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvCollectionCharge, R.drawable.ic_collection_charge_down);
                        isClick = false;
                        isClickUp = true;
                        start = 0;
                        sort = 4;
                        mPresenter.loadInfo(start, limit, sort);
                    }
                } else {
                    mTvCollectionCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvCollectionCharge, R.drawable.ic_collection_charge);
                    isClick = true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadInfo(start, limit, sort);

                }
                //重置价格和成交
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvCollectionSort, R.drawable.ic_collection_charge);
                mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChengjiaoSort, R.drawable.ic_collection_charge);
                // Clearing the other two columns' flags makes their next click start at the first
                // step of their own cycle, so only one column shows as active.
                isChange = false;
                isChangeUp = false;
                ischengjiaoup = false;
                isChengjiao = false;
                break;
            // Three-click cycle from offset 0: sort 5 with the up icon, sort 6 with the down icon,
            // then sort 3 with the neutral icon and grey text. No login check is made before
            // loading.
            case R.id.mLayoutQuotesCollectionChengjiao:  //成交 默认为   正  序
                if (!isChengjiao) {  //显示的是正序，点击切换为  降  序
                    mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                    if (!ischengjiaoup) {
                        ischengjiaoup = true;
                        mIvChengjiaoSort.setImageResource(R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 5;
                        mPresenter.loadInfo(start, limit, sort);
                    } else {
                        ischengjiaoup = false;
                        isChengjiao = true;
                        start = 0;
                        sort = 6;
                        mPresenter.loadInfo(start, limit, sort);
                        mIvChengjiaoSort.setImageResource(R.drawable.ic_collection_charge_down);
                    }
                } else {  //显示的降序，则恢复正序
                    mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    isChengjiao = false;
                    mIvChengjiaoSort.setImageResource(R.drawable.ic_collection_charge);
                    ischengjiaoup = false;
                    start = 0;
                    sort = 3;
                    mPresenter.loadInfo(start, limit, sort);
                    mIvChengjiaoSort.setImageResource(R.drawable.ic_collection_charge);
                }
                //重置价格和涨跌
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvCollectionSort, R.drawable.ic_collection_charge);
                mTvCollectionCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvCollectionCharge, R.drawable.ic_collection_charge);
                isChange = false;
                isChangeUp = false;
                isClick = true;
                isClickUp = true;
                break;
            // Switches the unit label between hours and seconds without requesting data;
            // isPriceRefresh ends true for seconds and false for hours.
            case R.id.mLayoutQuotesCollectionPrice:
                if (isPriceRefresh) {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_hours);
                    mTvQuotesCollectionUnit.setText("单价：元/小时");
                    if (!AppDataSharedPreferences.getLogin()) {  // 没有登陆，则显示添加收藏布局
                        mLayoutAddCollection.setVisibility(View.VISIBLE);
                        mRefreshListQuotesCollection.setVisibility(View.GONE);
                    }
                    isPriceRefresh = false;
                } else {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_seconds);
                    mTvQuotesCollectionUnit.setText("单价：元/秒");
                    if (!AppDataSharedPreferences.getLogin()) {  // 没有登陆，则显示添加收藏布局
                        mLayoutAddCollection.setVisibility(View.VISIBLE);
                        mRefreshListQuotesCollection.setVisibility(View.GONE);
                    }
                    isPriceRefresh = true;
                }
                // The adapter receives the unit flag only through its constructor, so a new one is
                // built over the current rows to redraw prices; with no rows nothing is rebuilt.
                if (mData != null && mData.size() > 0) {
                    mAdapter = new MyCollectionAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesCollection.setAdapter(mAdapter);
                }
                break;
            // Three-click cycle from offset 0: sort 2 with the up icon, sort 1 with the down icon,
            // then sort 3 with the neutral icon. Of the three columns only this one checks the
            // login, showing the add panel instead of loading.
            case R.id.mLayoutQuotesCollectionSort:
                if (!isChange) { // 正  序
                    if (!isChangeUp) {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvCollectionSort, R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 2;
                        if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
                            mPresenter.loadInfo(start, limit, sort);
                        } else {                                            // 没有登陆，则显示添加收藏布局
                            mLayoutAddCollection.setVisibility(View.VISIBLE);
                            mRefreshListQuotesCollection.setVisibility(View.GONE);
                        }
                        isChangeUp = true;
                    } else {
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvCollectionSort, R.drawable.ic_collection_charge_down);
                        start = 0;
                        sort = 1;
                        if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
                            mPresenter.loadInfo(start, limit, sort);
                        } else {                                            // 没有登陆，则显示添加收藏布局
                            mLayoutAddCollection.setVisibility(View.VISIBLE);
                            mRefreshListQuotesCollection.setVisibility(View.GONE);
                        }
                        isChangeUp = false;
                        isChange = true;
                    }
                } else { // 降    序---当然这里恢复正序
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvCollectionSort, R.drawable.ic_collection_charge);
                    start = 0;
                    sort = 3;
                    if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
                        mPresenter.loadInfo(start, limit, sort);
                    } else {                                            // 没有登陆，则显示添加收藏布局
                        mLayoutAddCollection.setVisibility(View.VISIBLE);
                        mRefreshListQuotesCollection.setVisibility(View.GONE);
                    }
                    isChange = false;
                }
                //恢复涨跌和成交
                mTvCollectionCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvCollectionCharge, R.drawable.ic_collection_charge);
                mChengjiaoSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChengjiaoSort, R.drawable.ic_collection_charge);
                // Resetting the change and chengjiao flags to their starting values means a later
                // click on either column begins its cycle again at step one.
                isClick = true;
                isClickUp = true;
                ischengjiaoup = false;
                isChengjiao = false;
                break;
            // A stored login opens the add-collection screen; otherwise the login screen opens,
            // passed 0.
            case R.id.mTvAddCollection:
                if (AppDataSharedPreferences.getLogin()) {
                    ActivityAddCollection.showClass(getActivity());
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Left empty; loading is started from onCreateView, onResume, visibility changes and the two
     * refresh callbacks.
     */
    @Override
    protected void onLoadData() {

    }

    @Override
    public void setPresenter(CollectionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<MyCollectionBeanNew> datas) {
        // First page: old rows are cleared and mData is replaced by datas; rows show the list with
        // a fresh adapter, while an empty or null result shows the add-collection panel.
        if (start == 0) {
            if (mData != null && mData.size() > 0) {
                mData.clear();
            }
            mData = datas;
            if (mData != null && mData.size() > 0) {
                mLayoutAddCollection.setVisibility(View.GONE);
                mRefreshListQuotesCollection.setVisibility(View.VISIBLE);
                mAdapter = new MyCollectionAdapter(getContext(), mData, isPriceRefresh, getActivity());
                mListQuotesCollection.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                // Only an empty first page reached through load-more on an empty list toasts; a
                // pull-to-refresh or resume that finds nothing just shows the panel.
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutAddCollection.setVisibility(View.VISIBLE);
                mRefreshListQuotesCollection.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {
            if (datas != null && datas.size() > 0) {
                // A later page appends after the existing rows and the adapter is notified, or
                // built if none exists; for example 20 rows plus a page of 20 gives 40, with start
                // at 20.
                mData.addAll(mData.size(), datas);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new MyCollectionAdapter(getContext(), mData, isPriceRefresh, getActivity());
                    mListQuotesCollection.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                // An empty later page leaves start unchanged and clears isRefresh, so the next
                // load-more asks for that offset again.
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Both indicators are ended whichever gesture started the load, since the result does not
        // record which one did.
        mRefreshListQuotesCollection.endRefreshing();
        mRefreshListQuotesCollection.endLoadingMore();
    }

    @Override
    public void loadingError(String errMsg) {
        toast(errMsg);
        // Stops both indicators on failure. start keeps any value load-more already advanced, and
        // the next load-more asks for that same offset again.
        isRefresh = false;
        mRefreshListQuotesCollection.endRefreshing();
        mRefreshListQuotesCollection.endLoadingMore();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // Sends pull-to-refresh and load-more gestures to the two delegate methods below; the
        // holder's true argument turns loading more on.
        mRefreshListQuotesCollection.setDelegate(this);
        mRefreshListQuotesCollection.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mRefreshListQuotesCollection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at offset 0 and keeps the current sort.
        start = 0;
        isUpRefresh = false;
        if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
            mPresenter.loadInfo(start, limit, sort);
        } else {                                            // 没有登陆，则显示添加收藏布局
            mLayoutAddCollection.setVisibility(View.VISIBLE);
            mRefreshListQuotesCollection.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows shown, start moves one page forward only if the previous page had rows, e.g. 0
        // to 20 after a full first page.
        if (mData != null && mData.size() > 0) {
            if (isRefresh) {
                start += limit;
            }
            if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
                mPresenter.loadInfo(start, limit, sort);
            } else {                                            // 没有登陆，则显示添加收藏布局
                mLayoutAddCollection.setVisibility(View.VISIBLE);
                mRefreshListQuotesCollection.setVisibility(View.GONE);
            }
        } else {
            // With no rows, the current offset is requested again and isUpRefresh is set so that
            // an empty answer is reported by toast.
            isUpRefresh = true;
            if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
                mPresenter.loadInfo(start, limit, sort);
            } else {                                            // 没有登陆，则显示添加收藏布局
                mLayoutAddCollection.setVisibility(View.VISIBLE);
                mRefreshListQuotesCollection.setVisibility(View.GONE);
            }
        }
        // Returning true keeps the load-more indicator showing until loadingSuccess or
        // loadingError calls endLoadingMore.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This hint can arrive before onCreateView, when neither the view nor the presenter
            // exists yet, so both are checked before loading.
            if (rootView != null && mPresenter != null) {
                if (AppDataSharedPreferences.getLogin()) {    // 已经登陆，则请求数据
                    start = 0;
                    isUpRefresh = false;
                    // Reloads the first page with the current sort every time the page becomes
                    // visible, matching start to the 0 sent.
                    mPresenter.loadInfo(0, 20, sort);
                } else {                                            // 没有登陆，则显示添加收藏布局
                    mLayoutAddCollection.setVisibility(View.VISIBLE);
                    mRefreshListQuotesCollection.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = AppDataSharedPreferences.getLogin();
        // Loads only once the view exists, then reloads the first page on every resume, so coming
        // back from the add-collection or login screen refreshes the list.
        if (rootView != null) {
            if (isLogin) {    // 已经登陆，则请求数据
                start = 0;
                isUpRefresh = false;
                mPresenter.loadInfo(0, 20, sort);
            } else {                                            // 没有登陆，则显示添加收藏布局
                mLayoutAddCollection.setVisibility(View.VISIBLE);
                mRefreshListQuotesCollection.setVisibility(View.GONE);
            }
        }
    }
}
