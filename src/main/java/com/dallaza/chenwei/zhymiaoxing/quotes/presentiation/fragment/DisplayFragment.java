/*
 * Shows a paged list of DisplayBean rows that the presenter loads 20 at a time, sorted by the sort
 * code in priceSort and offset by pager. onCreateView inflates the layout once and builds a
 * DisplayPresenter; mPresenter is only assigned in setPresenter, so that presenter must call it
 * before onViewCreated sends the first loadInfo. Header clicks, pull-to-refresh, load-more and tab
 * visibility each set pager and priceSort and call loadInfo, and replies come back through
 * loadingSuccess or loadingError. Those callbacks replace or extend mData, rebuild or notify the
 * adapter, switch between the list and the empty layout, and end the refresh state of both
 * BGARefreshLayouts.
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

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DisplayBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.DisplayContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.DisplayPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.DisPlayListAdapter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:看盘
 */

public class DisplayFragment extends BaseFragment implements View.OnClickListener,//多类点击
        DisPlayListAdapter.OnAttentionClickListener,//点击关注
        DisplayContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {


    private ImageView mIvQuotesDisPlayPrice, mIvQuotesDisPlayCountDown;
    private LinearLayout mLayoutQuotesDisPlayPrice, mLayoutQuotesDisPlayUnit;
    private TextView mTvQuotesDisPlayPrice, mTvQuotesDisPlayUnit, mTvQuotesDisPlayCountDown;
    private LinearLayout mLayoutQuotesDisPlayCountDown;
    private ListView mListQuotesDisPlayCountDown;//列表
    private BGARefreshLayout mRefreshQuotesDisPlayCountDown, mLayoutRefreshNull;
    private ImageView mLayoutNull;
    private View rootView;
    /**
     * Becomes false when onCreateView finds rootView already built, so onViewCreated then skips
     * initView and the initial load.
     */
    private boolean isFirst = true;
    /**
     * Two three-step header toggles: isChange and isChangeUp drive the countdown column, isClick
     * and isClickUp drive the price column, and clicking one column resets the other's pair to
     * true.
     */
    private boolean isClick = true, isClickUp = true, isChange = true, isChangeUp = true;
    /**
     * isRefresh records whether the last reply had rows, which decides if the next load-more moves
     * pager forward; isUpRefresh is set only when load-more is pulled while mData is empty.
     */
    private boolean isRefresh = true, isUpRefresh = false;//（上拉加载、上拉刷新）
    private DisPlayListAdapter mAdapter;
    /**
     * Moves in steps of 20, the page size passed to every loadInfo call, and is reset to 0
     * whenever the order, unit or visibility changes.
     */
    private int pager = 0;//分页偏移量
    private boolean mLoadingMore = false;//是否正在上拉加载

    /**
     * Sort code sent to loadInfo: 0 by default and after the first countdown click, 1 after the
     * second countdown click, 2 and 3 for the price column's first and second clicks.
     */
    private int priceSort = 0;
    /**
     * True while the unit label reads 元/秒; the value is handed to the adapter each time one is
     * built in loadingSuccess.
     */
    private boolean isPriceRefresh = true;

    /**
     * A page-0 reply replaces this reference with the returned list, and later pages are appended
     * to it in place.
     */
    private List<DisplayBean> mData;

    private DisplayContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView, so a recreated view shows the same
        // list and listeners without reloading.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_quotes_display, container,
                    false);
            mRefreshQuotesDisPlayCountDown = rootView.findViewById(R.id.mRefreshQuotesDisPlayCountDown);
            mLayoutRefreshNull = rootView.findViewById(R.id.mLayoutRefreshNull);
            initRefresh();
        } else {
            isFirst = false;
        }
        // A View can have only one parent, so the kept rootView is detached from its old container
        // before being returned again.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (null != mViewGroup) {
            mViewGroup.removeView(rootView);
        }
        if (null == mData) {
            mData = new ArrayList<>();
        }

        // A new presenter is built on every call, including when rootView is reused.
        new DisplayPresenter(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initView();
            //加载网络请求数据
            mPresenter.loadInfo(pager, 20, priceSort);
        }
    }

    private void initView() {
        mLayoutQuotesDisPlayUnit = rootView.findViewById(R.id.mLayoutQuotesDisPlayUnit);
        mLayoutQuotesDisPlayUnit.setOnClickListener(this);

        mLayoutQuotesDisPlayPrice = rootView.findViewById(R.id.mLayoutQuotesDisPlayPrice);
        mTvQuotesDisPlayPrice = rootView.findViewById(R.id.mTvQuotesDisPlayPrice);
        mTvQuotesDisPlayUnit = rootView.findViewById(R.id.mTvQuotesDisPlayUnit);
        mIvQuotesDisPlayPrice = rootView.findViewById(R.id.mIvQuotesDisPlayPrice);
        mLayoutQuotesDisPlayPrice.setOnClickListener(this);

        mLayoutQuotesDisPlayCountDown = rootView.findViewById(R.id.mLayoutQuotesDisPlayCountDown);
        mTvQuotesDisPlayCountDown = rootView.findViewById(R.id.mTvQuotesDisPlayCountDown);
        mIvQuotesDisPlayCountDown = rootView.findViewById(R.id.mIvQuotesDisPlayCountDown);
        mLayoutQuotesDisPlayCountDown.setOnClickListener(this);

        mListQuotesDisPlayCountDown = rootView.findViewById(R.id.mListQuotesDisPlayCountDown);

        // position indexes mData directly, which matches because every adapter is built on the
        // current mData list.
        mListQuotesDisPlayCountDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StockDetailDisplayActivity.showClass(getActivity(),String.valueOf(mData.get(position).getId()),"3");
            }
        });
    }

    /**
     * Both layouts delegate here, so pulling on either the list or the empty layout triggers the
     * same callbacks; the list starts hidden until a non-empty page arrives.
     */
    private void initRefresh() {
        mRefreshQuotesDisPlayCountDown.setDelegate(this);

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshQuotesDisPlayCountDown.setRefreshViewHolder(refreshViewHolder);
        mRefreshQuotesDisPlayCountDown.setVisibility(View.GONE);

        mLayoutRefreshNull.setDelegate(this);

        BGANormalRefreshViewHolder refreshViewHolderNull = new BGANormalRefreshViewHolder(getContext(), true);
        mLayoutRefreshNull.setRefreshViewHolder(refreshViewHolderNull);
        mLayoutRefreshNull.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks cycle up arrow with priceSort 0, then down arrow with priceSort 1, then the
            // default icon with priceSort 0, each time reloading from offset 0.
            case R.id.mLayoutQuotesDisPlayCountDown:
                if (isChange) {
                    if (isChangeUp) {
                        //升序
                        mTvQuotesDisPlayCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvQuotesDisPlayCountDown, R.drawable.ic_collection_up);//上下箭头
                        isChangeUp = false;
                        pager = 0;
                        priceSort = 0;
                        mPresenter.loadInfo(pager, 20, priceSort);
                    } else {
                        //降序
                        mTvQuotesDisPlayCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        ViewUtil.bindView(mIvQuotesDisPlayCountDown, R.drawable.ic_collection_down);//上下箭头
                        isChange = false;
                        isChangeUp = true;
                        pager = 0;
                        priceSort = 1;
                        mPresenter.loadInfo(pager, 20, priceSort);
                    }
                } else {
                    //默认
                    mTvQuotesDisPlayCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvQuotesDisPlayCountDown, R.drawable.ic_collection_home);//上下箭头
                    isChange = true;
                    pager = 0;
                    priceSort = 0;
                    mPresenter.loadInfo(pager, 20, priceSort);
                }
                // Resets the price column so only one column shows a sort arrow at a time.
                ViewUtil.bindView(mIvQuotesDisPlayPrice, R.drawable.ic_collection_home);//上下箭头
                isClick = true;
                isClickUp = true;
                break;
            // Price clicks cycle up arrow with priceSort 2, down arrow with priceSort 3, then the
            // default icon with priceSort 0, and reset the countdown column.
            case R.id.mLayoutQuotesDisPlayPrice:
                if (isClick) {
                    if (isClickUp) {
                        //升序
                        ViewUtil.bindView(mIvQuotesDisPlayPrice, R.drawable.ic_collection_up);//上下箭头
                        pager = 0;
                        priceSort = 2;
                        mPresenter.loadInfo(pager, 20, priceSort);
                        isClickUp = false;
                    } else {
                        //降序
                        ViewUtil.bindView(mIvQuotesDisPlayPrice, R.drawable.ic_collection_down);//上下箭头
                        pager = 0;
                        priceSort = 3;
                        mPresenter.loadInfo(pager, 20, priceSort);
                        isClick = false;
                        isClickUp = true;
                    }
                } else {
                    //默认
                    ViewUtil.bindView(mIvQuotesDisPlayPrice, R.drawable.ic_collection_home);//上下箭头
                    pager = 0;
                    priceSort = 0;
                    mPresenter.loadInfo(pager, 20, priceSort);
                    isClick = true;
                }
                mTvQuotesDisPlayCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvQuotesDisPlayCountDown, R.drawable.ic_collection_home);//上下箭头
                isChange = true;
                isChangeUp = true;
                break;
            // Leaves priceSort unchanged, flips the label and isPriceRefresh, and reloads page 0.
            case R.id.mLayoutQuotesDisPlayUnit://点击元/秒 元/小时
                if (!isPriceRefresh) {
                    mTvQuotesDisPlayPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                    mTvQuotesDisPlayUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                    mTvQuotesDisPlayUnit.setText("元/秒");
                    pager = 0;
                    mPresenter.loadInfo(pager, 20, priceSort);
                    isPriceRefresh = true;
                } else {
                    mTvQuotesDisPlayPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mTvQuotesDisPlayUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    pager = 0;
                    mPresenter.loadInfo(pager, 20, priceSort);
                    mTvQuotesDisPlayUnit.setText("元/小时");
                    isPriceRefresh = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(final int position, boolean b, final String id, final TextView
            v) {
        // Following or unfollowing needs a login; otherwise the login screen opens and nothing is
        // sent.
        if (AppDataSharedPreferences.getLogin()) {
            if (b) {
                mPresenter.loadCollection(id, "1", v, getContext());
            } else {
                // Unfollowing asks for confirmation first, and only a callback value of -1 sends
                // loadCollection with "0".
                new DialogImpl().showDialog(getContext(), "", "确认要取消关注吗", "确认", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        if (-1 == which) {
                            mPresenter.loadCollection(id, "0", v, getContext());
                        }
                    }
                }).show();
            }
        } else {
            LoginActivity.showClass(getActivity(), 0);
        }
    }

    @Override
    public void loadingSuccess(List<DisplayBean> mDisplayContracts) {
        mLoadingMore = false;
        if (null != mDisplayContracts) {
            // Page 0 replaces the whole list and builds a new adapter; an empty page 0 shows the
            // empty layout and clears isRefresh.
            if (0 == pager) {
                if (null != mData && mData.size() > 0) {
                    mData.clear();
                }
                mData = mDisplayContracts;
                if (mData.size() > 0) {
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    mRefreshQuotesDisPlayCountDown.setVisibility(View.VISIBLE);
                    mAdapter = new DisPlayListAdapter(getContext(), mData, isPriceRefresh);
                    mListQuotesDisPlayCountDown.setAdapter(mAdapter);

                    isRefresh = true;
                } else {
                    isRefresh = false;
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                    mRefreshQuotesDisPlayCountDown.setVisibility(View.GONE);
                }
            } else {
                // Later pages append; with pager 20 and 20 rows returned, mData grows from 20 to
                // 40 and the adapter is notified. An empty page clears isRefresh, so the next
                // load-more asks for offset 20 again instead of 40.
                if (mDisplayContracts.size() > 0) {
                    mData.addAll(mData.size(), mDisplayContracts);
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new DisPlayListAdapter(getContext(), mData, isPriceRefresh);
                        mListQuotesDisPlayCountDown.setAdapter(mAdapter);
                    }
                    isRefresh = true;
                } else {
                    isRefresh = false;
                    toast("没有更多数据了");
                }
            }
            // 首次加载为空时还没有适配器
            if (null != mAdapter) {
                mAdapter.setAttentionClickListener(this);
            }
        } else {
            // A null reply on page 0 shows the empty layout; on later pages it clears isRefresh so
            // the offset is not advanced.
            if (0 == pager) {
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshQuotesDisPlayCountDown.setVisibility(View.GONE);
            } else {
                isRefresh = false;
                toast("没有更多数据了");
            }
            if (isUpRefresh) {
                toast("没有更多数据了");
            }
        }

        // Both layouts are ended because either one may have started the refresh or load-more.
        mRefreshQuotesDisPlayCountDown.endRefreshing();
        mRefreshQuotesDisPlayCountDown.endLoadingMore();

        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingError(String msg) {
        // On page 0, the two follow-result messages keep the list visible; any other message swaps
        // to the empty layout.
        if (0 == pager) {
            if ((msg.equals("取消关注成功")) || (msg.equals("关注成功"))) {
                mRefreshQuotesDisPlayCountDown.setVisibility(View.VISIBLE);
                mLayoutRefreshNull.setVisibility(View.GONE);
            } else {
                mRefreshQuotesDisPlayCountDown.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            }
        } else if (mLoadingMore) {
            // A failed load-more keeps the offset, so the next one asks for the same rows again.
            // Follow results also arrive here and leave it as it is.
            isRefresh = false;
        }
        // Cleared after every error so the next reply is not treated as a load-more.
        mLoadingMore = false;
        mRefreshQuotesDisPlayCountDown.endRefreshing();
        mRefreshQuotesDisPlayCountDown.endLoadingMore();

        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();

        // Every message passed in is shown to the user, including follow results.
        toast(msg);

    }

    @Override
    public void setPresenter(DisplayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pulling down always restarts from offset 0, so the reply replaces the list.
        pager = 0;
        isUpRefresh = false;
        mPresenter.loadInfo(pager, 20, priceSort);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows already shown, the offset moves by 20 only if the last reply had rows, so a
        // failed or empty page is asked for again. With no rows, the current offset is asked for
        // again and isUpRefresh is set.
        if (null != mData && mData.size() > 0) {
            if (isRefresh) {
                pager = pager + 20;
            }
            mLoadingMore = true;
            mPresenter.loadInfo(pager, 20, priceSort);
        } else {
            isUpRefresh = true;
            mPresenter.loadInfo(pager, 20, priceSort);
        }

        // Returns true in every branch; loading-more is ended by the endLoadingMore calls in
        // loadingSuccess and loadingError.
        return true;
    }

    /**
     * Left empty; loads start from onViewCreated, the refresh callbacks, the header clicks and
     * setUserVisibleHint.
     */
    @Override
    protected void onLoadData() {

    }

    /**
     * 重写setUserVisibleHint，当tab切换自动刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has created the presenter, hence the null check.
        // It always asks for offset 0 in the current priceSort order; the priceSort field and the
        // arrows are left as they are.
        if (isVisibleToUser && mPresenter != null) {
            // Resetting pager makes loadingSuccess treat the reply as page 0 and replace the list
            // instead of appending.
            pager = 0;
            isUpRefresh = false;
            mPresenter.loadInfo(0, 20, priceSort);
        }
    }
}
