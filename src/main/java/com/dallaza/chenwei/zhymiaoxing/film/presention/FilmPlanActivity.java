/*
 * Shows a pull-to-refresh list of support plans for one stock, fetched through a presenter that
 * reports back via loadingSuccess or loadingError. Two refresh layouts both use this activity as
 * their delegate: one wraps the list and one stands in when there is no data. loadingSuccess
 * decides which of them is visible. The stock id, name and profit info come in as launch extras
 * and go both to the presenter and to each adapter built here. The header's right-hand text opens
 * the profit explanation screen for the same stock.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.film.adapter.ActivityFilmPlanAdapter;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmPlanBean;
import com.dallaza.chenwei.zhymiaoxing.film.contract.FilmPlanContract;
import com.dallaza.chenwei.zhymiaoxing.film.presenter.FilmPlanPresenter;

import java.util.ArrayList;
import java.util.List;

public class FilmPlanActivity extends BaseParamActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, FilmPlanContract.View {
    @BindView(R.id.mRefreshListFilmPlans)
    BGARefreshLayout mRefreshListFilmPlans;//下拉刷新的控件
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;//没有数据的显示view
    @BindView(R.id.mListFilmPlans)
    RecyclerView mListFilmPlans;//电影列表控件
    /**
     * Replaced by the presenter's list on a fresh load and appended to on a later page.
     */
    private List<FilmPlanBean> mData;//列表依赖的数据
    private ActivityFilmPlanAdapter mAdapter;
    private String stock_id, stock_name;
    private String profit_info;
    Unbinder unbinder;
    private FilmPlanContract.Presenter mPresenter;
    /**
     * Passed unchanged to each adapter built here; nothing in this class changes it.
     */
    private boolean isPriceRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_plan);
        unbinder = ButterKnife.bind(this);

        setHeaderTitle("项目支持方案");
        // mPresenter is assigned only in setPresenter, so the loadPlans call below needs the
        // presenter constructor to have called it.
        new FilmPlanPresenter(this);
        mData = new ArrayList<>();
        initRefresh();//初始化刷新ui的控制
        initHeader();//初始化头部
        initView();//初始化列表ui
        mPresenter.loadPlans(stock_id);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Keys match those written by showClass; a bundle without them yields empty strings.
        stock_id = bundle.getString("stock_id", "");
        stock_name = bundle.getString("stock_name", "");
        profit_info = bundle.getString("profit_info", "");
    }

    public static void showClass(Activity a, String stock_id, String stock_name, String profit_info) {
        Intent intent = new Intent(a, FilmPlanActivity.class);
        intent.putExtra("stock_id", stock_id);
        intent.putExtra("stock_name", stock_name);
        intent.putExtra("profit_info", profit_info);
        a.startActivity(intent);
    }

    /**
     * Only decides whether an empty fresh load also shows the no-more-data toast; pull-to-refresh
     * resets it to false.
     */
    private boolean isUpRefresh = false;
    private boolean isRefresh = true;// 是否可以加载更多
    /**
     * Zero means the next result replaces the list; any other value makes loadingSuccess append
     * instead.
     */
    private int start = 0;
    private int limit = 20;

    @Override
    public void setPresenter(FilmPlanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 设置列表的样式
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mListFilmPlans.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    private void initRefresh() {
        mRefreshListFilmPlans.setDelegate(this);
        // The second argument enables the load-more footer on this layout.
        mRefreshListFilmPlans.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // Until data arrives, the empty layout is shown and the list layout is hidden, so
        // pull-to-refresh still works on an empty screen.
        mRefreshListFilmPlans.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    private void initHeader() {
        TextView textView = new TextView(this);
        textView.setText("收益说明");
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setGravity(Gravity.CENTER);
        mTitleHeaderBar.setCustomizedRightView(textView);
        mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes stock_id, which the target activity stores under its own stockId extra.
                FilmProfitInfoActivity.showClass(FilmPlanActivity.this, stock_id);
            }
        });

    }

    /**
     * 显示新的数据
     */

    @Override
    public void loadingSuccess(List<FilmPlanBean> newList) {
        if (start == 0) {//重新刷新数据
            // The old list is cleared before the field is pointed at the new one. A null or empty
            // result then selects the empty view.
            if (mData != null && mData.size() > 0) {
                mData.clear();
            }
            mData = newList;
            if (mData != null && mData.size() > 0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListFilmPlans.setVisibility(View.VISIBLE);
                // A new adapter is built on every fresh load rather than notifying the old one.
                mAdapter = new ActivityFilmPlanAdapter(getContext(), mData, isPriceRefresh, this, stock_id, stock_name, profit_info);
                mListFilmPlans.setAdapter(mAdapter);
                isRefresh = true;
            } else {
                if (isUpRefresh) {
                    showToast("没有更多数据了");
                }
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListFilmPlans.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {// 加载更多
            if (newList != null && newList.size() > 0) {
                // Appends at the end of the list; if no adapter exists yet, one is created over
                // the combined list.
                mData.addAll(mData.size(), newList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new ActivityFilmPlanAdapter(getContext(), mData, isPriceRefresh, this, stock_id, stock_name, profit_info);
                    mListFilmPlans.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                isRefresh = false;
                showToast("没有更多数据了");
            }
        }
        // Both layouts stop their refresh and load-more indicators, whichever one started the
        // request.
        mRefreshListFilmPlans.endLoadingMore();
        mRefreshListFilmPlans.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
    }

    @Override
    public void loadingError(String msg) {
        showToast(msg);
        // These guards let an error arrive after unbind has cleared the bound views without a
        // crash.
        if (mRefreshListFilmPlans != null) {
            mRefreshListFilmPlans.endLoadingMore();
            mRefreshListFilmPlans.endRefreshing();
        }
        if (mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endLoadingMore();
            mLayoutRefreshNull.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull resets paging to the first page and reloads the plans for the same stock.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadPlans(stock_id);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more request was started, so reaching the
        // bottom fetches nothing.
        return false;
    }
}
