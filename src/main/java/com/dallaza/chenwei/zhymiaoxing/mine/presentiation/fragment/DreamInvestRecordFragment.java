/*
 * Shows a paged list of records in a RecyclerView, with pull-to-refresh and pull-up loading, and
 * views bound by ButterKnife. onCreateView binds the views and creates a presenter, resets mData,
 * and on a first creation requests the first page at once; mPresenter is set only through
 * setPresenter. onViewCreated then sets up the two refresh layouts and the list's layout manager.
 * The presenter answers through loadingSuccess and loadingError, which share start, isRefresh and
 * isUpRefresh with the pull callbacks to decide whether the next load-more moves to a new page.
 * onDestroyView clears rootView, so the next view is inflated fresh.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.DreamInvestRecordAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DreamInvestRecordListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.DreamInvestRecordContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.DreamInvestRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class DreamInvestRecordFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, DreamInvestRecordContract.View {

    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;
    @BindView(R.id.mRefreshListQuotesFilm)
    BGARefreshLayout mRefreshListQuotesFilm;

    @BindView(R.id.mListQuotesFilm)
    RecyclerView mListQuotesFilm;

    private boolean isFirst = true; //是否初次加载（Fragment）
    private View rootView;
    Unbinder unbinder;

    private DreamInvestRecordAdapter mAdapter;

    private List<DreamInvestRecordListBean> mData;

    private DreamInvestRecordContract.Presenter mPresenter;

    /**
     * Passed unchanged to every adapter created below; no code in this class changes it from true.
     */
    private boolean isPriceRefresh = true;    //此参数控制价格是否刷新

    //起始位置
    private int start = 0;
    //每页条数
    private int limit = 20;
    //是否上啦刷新
    private boolean isUpRefresh = false;
    /**
     * True when the last load returned rows; load-more advances start only while it is true,
     * otherwise it asks for the same page again.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 判断当前rootView是否已创建绑定数据,rootView未创建isFirst不处理
         */
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_film, container, false);
        } else {
            isFirst = false;
        }
        // Binding runs on every onCreateView, also when rootView is reused, so the fields point
        // into the view that is returned.
        unbinder = ButterKnife.bind(this, rootView);

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }

        /*创建Presenter*/
        new DreamInvestRecordPresenter(this);

        // Each new view starts with an empty list; the first successful page replaces it.
        mData = new ArrayList<>();
        // The first page is requested here, before onViewCreated has set up the refresh layouts,
        // so mPresenter must already be set at this point.
        if (isFirst) {
            start = 0;
            //加载数据
            mPresenter.loadInvestRecord(start, limit);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            //初始化刷新类
            initRefresh();
            /*设置列表*/
            initView();
        }
    }

    /**
     * @Description:初始化View
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mListQuotesFilm.setLayoutManager(linearLayoutManager);
        // Vertical is also LinearLayoutManager's default, so setting it after attaching the
        // manager changes nothing.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * @Description:设置刷新控件监听
     */
    private void initRefresh() {
        mRefreshListQuotesFilm.setDelegate(this);
        //创建刷新对象
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshListQuotesFilm.setRefreshViewHolder(refreshViewHolder);
        //隐藏列表控件，显示空视图
        mRefreshListQuotesFilm.setVisibility(View.GONE);

        mLayoutRefreshNull.setDelegate(this);
        BGARefreshViewHolder nullRefresh = new BGANormalRefreshViewHolder(getContext(),true);
        mLayoutRefreshNull.setRefreshViewHolder(nullRefresh);
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    /**
     * @Description:刷新事件
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull resets to the first page and clears isUpRefresh, so an empty first page then
        // shows no no-more-data toast.
        start = 0;
        isUpRefresh = false;
        //加载数据
        mPresenter.loadInvestRecord(start, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows shown, start advances one page only if the last load returned rows; for
        // example 0 becomes 20, but after an empty or failed page it stays at 20 and that page is
        // asked for again.
        if (mData != null && mData.size() > 0) {
            if (isRefresh) {
                start += limit;
            }
            //加载数据
            mPresenter.loadInvestRecord(start, limit);
            return true;
        } else {
            // With no rows, the current start is asked for again and isUpRefresh is set, so an
            // empty answer at start 0 shows the no-more-data toast. True is returned in both
            // branches, so the loading-more indicator runs until loadingSuccess or loadingError
            // ends it.
            isUpRefresh = true;
            mPresenter.loadInvestRecord(start, limit);
            return true;
        }
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView cleared, the next onCreateView inflates a new layout and isFirst keeps its
        // value; isFirst becomes false only if onCreateView runs again without onDestroyView in
        // between.
        rootView = null;        /*将视图对象设置为空*/
    }

    @Override
    public void setPresenter(DreamInvestRecordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * @Description:加载数据成功
     */
    @Override
    public void loadingSuccess(List<DreamInvestRecordListBean> list) {
        if (start == 0) {
            if (this.mData != null && this.mData.size() > 0) {
                // Empties the previous list, which the previous adapter was built from, before the
                // field is pointed at the new page.
                this.mData.clear();
            }
            // The presenter's list may be null or empty; the check below then shows the empty
            // layout.
            this.mData = list;
            if (this.mData != null && this.mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesFilm.setVisibility(View.VISIBLE);
                mAdapter = new DreamInvestRecordAdapter(getContext(), this.mData,isPriceRefresh,getActivity());
                mListQuotesFilm.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                if (isUpRefresh) {
                    toast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesFilm.setVisibility(View.GONE);
                // The empty first page is marked as giving no rows; a later load-more takes the
                // no-rows branch and keeps start unchanged.
                isRefresh = false;
            }
        } else {
            if (list != null && list.size() > 0) {
                // Appends the page after the rows already held; for example start 20 adds rows 21
                // to 40.
                this.mData.addAll(this.mData.size(), list);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new DreamInvestRecordAdapter(getContext(), this.mData,isPriceRefresh,getActivity());
                    mListQuotesFilm.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                // After an empty later page start stays, for example, at 20, so the next load-more
                // asks for 20 again instead of 40.
                isRefresh = false;
                toast("没有更多数据了");
            }
        }
        // Both layouts' indicators are ended, whichever one was pulled.
        mRefreshListQuotesFilm.endLoadingMore();
        mRefreshListQuotesFilm.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingError(String error) {
        // A failed later page clears isRefresh, so the next load-more retries the same start; for
        // example a failure at 40 asks for 40 again.
        if (start > 0) {
            isRefresh = false;
        }
        toast(error);
         if (mRefreshListQuotesFilm != null) {
             mRefreshListQuotesFilm.endLoadingMore();
           mRefreshListQuotesFilm.endRefreshing();
        }

        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }
}
