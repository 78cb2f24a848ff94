/*
 * Shows a paged list of broadcast notices with pull-to-refresh and pull-up loading, and deletes a
 * notice after a long press and a confirmation dialog. onCreateView inflates the layout once and
 * keeps rootView for later views, then creates a presenter; mPresenter itself is filled only
 * through setPresenter. onViewCreated asks the presenter for the page at start/limit, and the
 * presenter's answers come back through loadingSuccess, loadingError and loadingDeleteSuccess.
 * These callbacks share start, mLoadingMore, mData and mAdapter. Two refresh layouts, one around
 * the list and one for the empty state, swap visibility and both send their pull events to this
 * fragment.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.BroadCastAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BroadNoticeBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BroadCastContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.BroadCastPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：喊话Fragment
 */
public class BroadCastFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, BroadCastContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /*Fragment视图对象控件*/
    private ListView mListBroadCast;
    private BGARefreshLayout mRefreshBroadCast;  //下拉刷新控件
    private BroadCastAdapter mAdapter;

    /**
     * Empty-state layout shown in place of the list; it is itself a refresh layout, so the user
     * can pull on it to retry.
     */
    private BGARefreshLayout mLayoutRefreshNull;

    /**
     * Rows behind mAdapter; later pages are appended to this same list and the adapter is then
     * notified.
     */
    private List<BroadNoticeBean> mData;

    /*此对象是为了知道是否重新加载布局，
    当第一次创建视图时此对象为true需要加载界面信息（调用initView方法），之后复用已有布局
    就不需要调用了*/
    private boolean isFirst = true;
    /**
     * Kept across onCreateView calls so the layout, its list and its listeners are built only
     * once.
     */
    private View rootView;  //布局对象

    private BroadCastContract.Presenter mPresenter;

    //起始位置
    private int start = 0;
    //每页条数
    private int limit = 20;
    //是否正在上拉加载
    private boolean mLoadingMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 判断当前rootView是否已创建绑定数据,rootView未创建isFirst不处理
         */
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_broadcast, container, false);
            mRefreshBroadCast = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshBroadCast);
            mLayoutRefreshNull = (BGARefreshLayout) rootView.findViewById(R.id.mLayoutRefreshNull);
            //设置刷新控件事件监听
            initListener();
        } else {
            // On a reused view isFirst turns false, so onViewCreated skips initView; the ListView
            // and its long-click listener are still in place on the kept rootView.
            isFirst = false;
        }
        // A kept rootView can still be attached to the container of the previous view; returning
        // it while it has a parent would make Android throw when the view is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        /*创建Presenter*/
        new BroadCastPresenter(this);

        // mData is created once and kept with the reused list and its adapter. A re-created view
        // reloads from the first page, which replaces mData and the adapter together.
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            start = 0;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mPresenter is assigned only in setPresenter, so the load below needs that call to have
        // happened already. It uses the current start, which is reset to 0 when the view is re-created.
        if (isFirst) {
            //初始化视图控件
            initView();
        }
        /*请求加载数据*/
        mPresenter.loadInfo(start, limit);
    }

    /**
     * @Description:加载界面组件
     */
    private void initView() {
        // Found only on the first view creation; later views reuse this same ListView instance
        // through the kept rootView.
        mListBroadCast = (ListView) rootView.findViewById(R.id.mListBroadCast);
        //设置长按事件对象
        mListBroadCast.setOnItemLongClickListener(this);
    }

    /**
     * @Description:设置刷新控件监听
     */
    private void initListener() {
        // Both refresh layouts delegate to this fragment, so a pull on either one runs the same
        // refresh and load-more callbacks.
        mRefreshBroadCast.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshBroadCast.setRefreshViewHolder(refreshViewHolder);
        // The list stays hidden until a first page with rows arrives; the empty layout is shown
        // until then.
        mRefreshBroadCast.setVisibility(View.GONE);

        mLayoutRefreshNull.setDelegate(this);
        BGARefreshViewHolder nullRefresh = new BGANormalRefreshViewHolder(getContext(),true);
        mLayoutRefreshNull.setRefreshViewHolder(nullRefresh);
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    /**
     * @Description:ListView出现长按事件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The callback keeps the pressed position; when confirmed, the row's id and that position
        // go to the presenter, and the position comes back to loadingDeleteSuccess.
        new DialogImpl().showDialog(getContext(), "", "确认要删除这条消息吗？", "确认", "取消", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.loadDeleteItem(mData.get(position).getId(), position);
                }
            }
        }).show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    /*加载数据成功*/
    @Override
    public void loadingSuccess(List<BroadNoticeBean> mData) {
        // start 0 means a first load or a pull-to-refresh, so the returned page replaces the list
        // and gets a new adapter instead of being appended.
        if (start == 0) {
            if (mData != null && mData.size() > 0) {
                mRefreshBroadCast.setVisibility(View.VISIBLE);
                mLayoutRefreshNull.setVisibility(View.GONE);
                // The parameter hides the field of the same name; the field now points at the
                // returned list.
                this.mData = mData;
                mAdapter = new BroadCastAdapter(getContext(), 1, this.mData);
                mListBroadCast.setAdapter(mAdapter);
            } else {
                mRefreshBroadCast.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            }
        } else {
            if (mData != null && mData.size() > 0) {
                // Later pages go to the end; for example with start 20 and limit 20, the second
                // page's rows follow the first 20.
                this.mData.addAll(this.mData.size(), mData);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new BroadCastAdapter(getContext(), 1, this.mData);
                    mListBroadCast.setAdapter(mAdapter);
                }
            } else {
                toast("没有更多数据了");
            }
        }
        // Indicators on both layouts are ended whichever one was pulled, since either layout can
        // start a load.
        mLoadingMore = false;
        mRefreshBroadCast.endRefreshing();
        mRefreshBroadCast.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    /*加载数据失败*/
    @Override
    public void loadingError(String error) {
        // A failed load-more moves start back one page, so the next attempt asks for the same
        // rows; for example 40 returns to 20. A failed refresh leaves start at 0.
        if (mLoadingMore) {
            start -= limit;
        }
        mLoadingMore = false;
        mRefreshBroadCast.endRefreshing();
        mRefreshBroadCast.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }
    
    /**  
    * @Description: 删除某个Item成功
    */  
    @Override
    public void loadingDeleteSuccess(int position) {
        toast("删除成功");
        if (mData != null && mData.size() > 0) {
            // Only the deleted row is removed, so the pages already loaded are kept.
            mData.remove(position);
            // The rows after it move up by one on the server, so the next page starts one earlier.
            start--;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // Deleting the last remaining row switches to the empty layout.
            if (mData.isEmpty()) {
                mRefreshBroadCast.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            }
        } else {
            // With nothing loaded there is no row to remove, so only the empty state is shown.
            mRefreshBroadCast.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void setPresenter(BroadCastContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * @Description:下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting start to 0 makes loadingSuccess replace the list instead of appending to it.
        start = 0;
        mPresenter.loadInfo(start, limit);
    }

    /*上拉加载*/
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loading more only runs when rows are already shown; it advances start by one page (0 to
        // 20) and marks mLoadingMore so a failure can undo the step. Returning false tells the
        // refresh layout not to enter its loading-more state.
        if (mData != null && mData.size() > 0) {
            start += limit;
            mLoadingMore = true;
            mPresenter.loadInfo(start, limit);
            return true;
        } else {
            return false;
        }
    }
}
