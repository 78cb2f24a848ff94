/*
 * Shows the user's paged order list with pull-to-refresh and load-more, and marks the opened order
 * as status "3" when an EventBus event with the matching code arrives. The presenter fetches pages
 * through loadInfo(start, limit) and answers with loadingSuccess or loadingError, and start is the
 * page counter that the refresh callbacks and those answers share. Results gather in dataList and
 * reach the list only when mHandler copies them into the adapter. Two refresh layouts take turns
 * being visible: one for the empty state and one that wraps the list.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.ambitus.adapter.OrderListAdapter;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderListBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.contract.OrderListContract;
import com.dallaza.chenwei.zhymiaoxing.ambitus.presenter.OrderListPresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderListActivity extends BaseParamActivity implements OrderListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Assigned only by setPresenter, so it stays null until the presenter is created in onCreate.
     */
    private OrderListContract.Presenter mPresenter;

    ListView orderListView;                 //订单列表
    OrderListAdapter orderListAdapter;      //订单列表适配器
    /**
     * Backing list for clicks and for the adapter; the first page replaces it and later pages are
     * appended to it.
     */
    List<OrderListBean> dataList;           //订单列表数据

    private List<OrderListBean> mData;

    /**
     * Page index passed to loadInfo, not a row offset: load more adds 1 and pull-to-refresh resets
     * it to 0.
     */
    private int start = 0;

    private int limit = 20;

    private boolean isRefresh = true;

    /**
     * Set when load more runs while the list is empty, so that an empty answer still shows the
     * no-more-data toast; pull-to-refresh clears it.
     */
    private boolean isUpRefresh = false;

    /**
     * mRefreshBillDetail wraps the list and mLayoutRefreshNull is the empty-state layout; onCreate
     * and loadingSuccess set their visibility opposite to each other.
     */
    private BGARefreshLayout mRefreshBillDetail, mLayoutRefreshNull;

    OrderListAdapter mAdapter;

    /**
     * Every message, whatever its what value, rebuilds the adapter from dataList, and the adapter
     * is created on the first message. Because addAll puts the current items into the adapter's
     * own list, rows appended to dataList later appear only after another message is sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mAdapter == null) {
                mAdapter = new OrderListAdapter(getContext());
                orderListView.setAdapter(mAdapter);
            }
            mAdapter.clear();
            mAdapter.addAll(dataList);
        }
    };

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setHeaderTitle("我的周边");
        EventBus.getDefault().register(this);
        orderListView = (ListView) findViewById(R.id.mOrderListView);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in dataList, which matches the adapter only because
                // the handler fills the adapter from dataList in the same order.
                OrderListBean listBean = dataList.get(position);
                // Remembered so that onEvent can update the status of the order being viewed.
                selectOrderListBean = listBean;
                OrderDetailActivity.showClass(OrderListActivity.this, listBean.getId(),listBean.getItemId());
            }
        });

        // Both layouts get this activity as delegate, so gestures on either one drive the same
        // paging callbacks.
        mRefreshBillDetail = (BGARefreshLayout) findViewById(R.id.mRefreshBroadCast);
        mRefreshBillDetail.setDelegate(this);
        mRefreshBillDetail.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // The screen starts in the empty state until a non-empty first page arrives.
        mRefreshBillDetail.setVisibility(View.GONE);
        mLayoutRefreshNull = (BGARefreshLayout) findViewById(R.id.mLayoutRefreshNull);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);

        dataList = new ArrayList<>();
        // The presenter must hand itself back through setPresenter while it is being constructed;
        // otherwise mPresenter is still null on the next line.
        new OrderListPresenter(this);
        mPresenter.loadInfo(start, limit);
    }

    /**
     * Launches this screen with no extras, which matches onInitParams reading nothing.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 0 and clears isUpRefresh.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadInfo(start, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // If rows are already shown, request the next page; if there are none, treat the gesture
        // as a reload of page 0.
        if (dataList != null && dataList.size() > 0) {
            start++;
            mPresenter.loadInfo(start, limit);
        } else {
            start = 0;
            isUpRefresh = true;
            mPresenter.loadInfo(start, limit);
        }
        // Returning true keeps the load-more state active until loadingSuccess or loadingError
        // calls endLoadingMore.
        return true;
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<OrderListBean> result) {
        // A non-empty first page replaces dataList and switches to the list layout, and a
        // non-empty later page is appended. A null or empty answer shows the empty layout for page
        // 0, or a no-more-data toast for later pages.
        if (result != null && result.size() > 0) {
            if (start == 0) {
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                }
                this.dataList = result;
                if (dataList.size() > 0) {
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    mRefreshBillDetail.setVisibility(View.VISIBLE);
                    // mHandler ignores the message number; any message refreshes the adapter.
                    mHandler.sendEmptyMessage(2);
                    isRefresh = true;
                } else {
                    isRefresh = false;
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                    mRefreshBillDetail.setVisibility(View.GONE);
                }
            } else if (result.size() > 0) {
                dataList.addAll(result);
                mHandler.sendEmptyMessage(2);
                isRefresh = true;
            } else {
                isRefresh = false;
                showToast("没有更多数据了");
            }
        } else {
            if (start == 0) {
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshBillDetail.setVisibility(View.GONE);
            } else {
                isRefresh = false;
                showToast("没有更多数据了");
            }
            if (isUpRefresh)
                showToast("没有更多数据了");
        }
        // Both layouts are ended because either one may have started the request.
        mRefreshBillDetail.endRefreshing();
        mRefreshBillDetail.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingError(String msg) {
        // Undo the load-more increment so the next attempt asks for the same page again: a failure
        // at start 2 leaves 1, and the next load more requests page 2 again.
        if (start > 0) {
            start--;
        }
        showToast(msg);
        mRefreshBillDetail.endRefreshing();
        mRefreshBillDetail.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }



    /**
     * The order most recently opened from the list; null until an item is clicked.
     */
    OrderListBean  selectOrderListBean;

    /**
     * EventBus calls this for posted EventDetail objects while the activity is registered. When
     * the code matches, the remembered order is set to status "3", which the adapter shows as 已取消,
     * and the list is redrawn.
     */
    public void onEvent(EventDetail detail) {
        if(null != detail && detail.code == 666999) {
            if (selectOrderListBean != null) {
                selectOrderListBean.setStatus("3");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
