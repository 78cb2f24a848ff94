/*
 * Shows a paged list of frozen-amount records with their total, fetched through a presenter that
 * calls back loadingSuccess or loadingError. onCreate loads the first page with an empty cursor; a
 * pull-to-refresh does the same and sets isRefresh, while load-more sends the last record's id and
 * clears it. loadingSuccess either replaces mData behind a new adapter or appends to it, and
 * switches between the list layout and an empty-state layout. Both refresh layouts use this
 * activity as delegate, so either one can start a load, and each result stops both layouts'
 * indicators.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataItemArray;
import cc.elnotia.data.model.model.DataResult;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.BillDetailAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.InUseDetailBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.InUseDetailActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.InUseDetailActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 冻结明细
 */

public class InUseDetailActivity extends BaseParamActivity implements InUseDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mRefreshInUse;
    private ListView mListInUseDetail;
    private TextView mTvInUseDetailTotal;
    /**
     * Page size sent with each request; also the divisor that decides whether another page may
     * exist.
     */
    private int limit = 20;
    /**
     * Cursor for the next request: empty for the first page, later the last loaded record's id.
     */
    private String time = "";
    private InUseDetailActivityContract.Presenter mPresenter;
    private List<InUseDetailBean> mData;
    /**
     * Chooses replace (true) or append (false) when a page arrives; it starts true so the load
     * from onCreate replaces.
     */
    private boolean isRefresh = true;
    /**
     * Empty-state layout, shown at start and whenever a refresh brings no records; it has its own
     * pull-to-refresh so the user can retry from it.
     */
    private BGARefreshLayout mLayoutRefreshNull;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }
    private BillDetailAdapter mAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inuse_detail);
        setHeaderTitle("冻结明细 ");
        initView();
        mData = new ArrayList<>();
        // The next line needs mPresenter, which is assigned only through setPresenter.
        new InUseDetailActivityPresenter(InUseDetailActivity.this);
        mPresenter.loadInfo(limit,time);

    }

    private void initView() {
        mRefreshInUse = (BGARefreshLayout) findViewById(R.id.mRefreshInUse);
        mRefreshInUse.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshInUse.setRefreshViewHolder(viewHolder);
        // The list layout stays hidden until a page with records arrives, so the empty-state
        // layout is what the user sees first.
        mRefreshInUse.setVisibility(View.GONE);

        mLayoutRefreshNull = (BGARefreshLayout) findViewById(R.id.mLayoutRefreshNull);
        mLayoutRefreshNull.setDelegate(this);
        BGANormalRefreshViewHolder viewHolders = new BGANormalRefreshViewHolder(this, true);
        mLayoutRefreshNull.setRefreshViewHolder(viewHolders);
        mLayoutRefreshNull.setVisibility(View.VISIBLE);


        mTvInUseDetailTotal = (TextView) findViewById(R.id.mTvInUseDetailTotal);

        mListInUseDetail = (ListView) findViewById(R.id.mListInUseDetail);
    }

    /**
     * Starts the screen with a plain intent; onInitParams reads nothing from it.
     */
    public static void showClass(Activity activity){
        activity.startActivity(new Intent(activity,InUseDetailActivity.class));
    }

    @Override
    public void loadingSuccess(DataResult result) {
        if (result !=null){
            // The total comes from the response's allPrice field and is shown even when the record
            // list is empty.
            ViewUtil.bindView(mTvInUseDetailTotal,"冻结金额:"+result.data.getString("allPrice")+"元");
            DataItemArray list = result.data.getDataItemArray("list");
            // A missing or empty list switches to the empty-state layout on refresh; load-more keeps
            // the loaded records.
            if ( list != null && list.size()>0){
                // Each list item is copied field by field into a bean; its id later serves as the
                // load-more cursor.
                List<InUseDetailBean> listData = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    InUseDetailBean bean = new InUseDetailBean();
                    bean.setCreateTime(list.getItem(i).getString("createTime"));
                    bean.setStockCode(list.getItem(i).getString("stockCode"));
                    bean.setPrice(list.getItem(i).getString("price"));
                    bean.setStockName(list.getItem(i).getString("stockName"));
                    bean.setTypeStr(list.getItem(i).getString("typeStr"));//类型
                    bean.setId(list.getItem(i).getString("id"));
                    listData.add(bean);
                }
                if (isRefresh){
                    mRefreshInUse.setVisibility(View.VISIBLE);
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    // On refresh the old records are dropped: mData now points to the new page and
                    // a fresh adapter is set on the list.
                    mData = listData;
                    mAdapter = new BillDetailAdapter(getContext(),mData);
                    mListInUseDetail.setAdapter(mAdapter);
                }else {
                   // Appends at the end of mData; if no adapter exists yet, one is built over the
                   // combined list.
                   mData.addAll(mData.size(),listData);
                    if (mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mAdapter = new BillDetailAdapter(getContext(),mData);
                        mListInUseDetail.setAdapter(mAdapter);
                    }
                }
            }else if (isRefresh){
                mRefreshInUse.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            }
        }else {
            // A null result always shows the empty state, even when it answers a load-more.
            mRefreshInUse.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
        // Either layout may have started the load, so both stop their refresh and load-more
        // indicators.
        mRefreshInUse.endRefreshing();
        mRefreshInUse.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingError(String errorDesc) {
        // Errors only show a toast; the shown records and isRefresh stay as they were.
        showToast(errorDesc);
        mRefreshInUse.endRefreshing();
        mRefreshInUse.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void setPresenter(InUseDetailActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Back to the first page: isRefresh makes the response replace mData, and the empty cursor
        // matches the first request from onCreate.
        isRefresh = true;
        time = "";
        mPresenter.loadInfo(limit,time);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // Only asks for more while the list holds a non-zero multiple of limit items, e.g. 20 after
        // the first page; returning false tells the layout that nothing is loading.
        if (mData.size() > 0 && mData.size() % limit == 0){
            // The cursor is the last record's id, e.g. with 20 records loaded it passes the id at
            // index 19 together with limit 20.
            mPresenter.loadInfo(limit,mData.get(mData.size()-1).getId());
            return true;
        }
        return false;
    }
}
