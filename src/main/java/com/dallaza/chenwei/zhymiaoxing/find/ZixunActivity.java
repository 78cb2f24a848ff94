/*
 * Shows a paged list of news rows with pull-to-refresh and load-more, asking the presenter for
 * pages by timestamp, page size and offset. onCreate builds the presenter, stamps the current time
 * and requests offset 0. Refresh resets both offset and time, while load-more advances the offset
 * by the page size and keeps the time. loadingContentSuccess replaces or extends mListData and
 * posts message 2 to mHandler, which creates or refreshes the adapter over that same list, and
 * loadingError steps the offset back. Tapping a row sends a DetailBean with the item's detail URL
 * and id, as JSON, to ActivityWebView.
 */
package com.dallaza.chenwei.zhymiaoxing.find;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.DateUtils;
import com.google.gson.Gson;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.find.adapter.ZixunAdapter;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.find.contract.ZixunContract;
import com.dallaza.chenwei.zhymiaoxing.find.presenter.ZixunPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZixunActivity extends BaseParamActivity implements ZixunContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Paging offset sent to the presenter; 0 marks a first load or a refresh, and each load-more
     * adds limit to it, so 0, 20, 40 with the default limit.
     */
    private int start = 0;
    private boolean isRefresh = true;

    private List<String> mData;
    private View headView;

    @BindView(R.id.zixunlistview)
    ListView zixunlistview;
    @BindView(R.id.zixunrefresh)
    BGARefreshLayout zixunrefresh;
    private ZixunAdapter mAdapter;
    /**
     * Backing list shared with mAdapter by reference; it is only cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged sees the new rows.
     */
    private List<FindBean.DiscoverListBean> mListData;
    private int limit = 20;
    /**
     * Timestamp of the current session; set on create and on refresh and reused unchanged for
     * every load-more page, so all pages of one session are requested against the same time.
     */
    private long time;
    private ZixunContract.Presenter mPresenter;

    /**
     * Runs on the looper of the thread that builds the activity, so adapter work happens there;
     * only message 2 is handled, and an empty list skips the adapter step.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 2:

                    if (mListData.size() > 0) {
                        setadapter();
                    }

                    break;
            }

        }
    };

    /**
     * Builds the adapter over mListData on the first call and afterwards only notifies it, since
     * the list it holds is the same object loadingContentSuccess changes.
     */
    private void setadapter() {

        if (mAdapter == null) {

            mAdapter = new ZixunAdapter(mListData, this);

            zixunlistview.setAdapter(mAdapter);

        } else {

            mAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        ButterKnife.bind(this);

        // the presenter registers itself through setPresenter
        new ZixunPresenter(this);

        mData = new ArrayList<>();

        mListData = new ArrayList<>();

        setHeaderTitle("资讯");

        time = DateUtils.nowDateToTimestamp();
        // mPresenter is assigned only in setPresenter, so the presenter has to be built above
        // before this call or the field is still null here.
        mPresenter.loadFindContentInfo(time, limit, start);

        initRefresh();

        // position indexes mListData directly, the same list the adapter shows.
        zixunlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DetailBean detailBean = new DetailBean();
                DetailBean.ParameterBean pa = new DetailBean.ParameterBean();
                pa.setTitle("资讯");
                // The detail URL ends with the item's id, which is also stored on the parameter;
                // the whole DetailBean then travels to ActivityWebView as one JSON string.
                pa.setUrl("http://news.example/api.php/Notification/findNewsDetail/id/" + mListData.get(position).getId());
                pa.setId(mListData.get(position).getId());
                detailBean.setParameter(pa);
                String json = new Gson().toJson(detailBean);
                ActivityWebView.showClass(ZixunActivity.this, json, true);
            }
        });

    }

    private void initRefresh() {
        zixunrefresh.setDelegate(this);
        zixunrefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));

    }

    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    public void setPresenter(ZixunContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadingContentSuccess(List<FindBean.DiscoverListBean> mListData) {
        if (mListData != null && mListData.size() > 0) {
            // Offset 0 means a first load or a refresh. The received list replaces the rows of
            // mListData (the adapter's list) instead of being appended.
            if (start == 0) {
                if (mData != null && mData.size() > 0) {

                    mData.clear();
                }

                this.mListData.clear();
                this.mListData.addAll(mListData);

                if (this.mListData.size() > 0) {
                    mHandler.sendEmptyMessage(2);
                    isRefresh = true;
                } else {
                    isRefresh = false;
                }

            } else {

                if (mListData.size() > 0) {
                    this.mListData.addAll(this.mListData.size(), mListData);
                    mHandler.sendEmptyMessage(2);
                    isRefresh = true;
                } else {
                    isRefresh = false;
                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }


        } else {

            // A null or empty page at offset 0 leaves the current rows untouched; at a later
            // offset it shows the no-more-data toast.
            if (start != 0) {
                isRefresh = false;
                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        }

        // Both indicators are closed on every result, since this one callback answers both refresh
        // and load-more.
        zixunrefresh.endRefreshing();
        zixunrefresh.endLoadingMore();
    }

    @Override
    public void loadingError(String error) {
        // A failed load-more page is requested again at the same offset next time.
        if (start > 0) {
            // Example: with limit 20, a failed request at offset 40 sets start back to 20, and the
            // next load-more adds 20 to ask for 40 again.
            start = start - limit;
        }
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        zixunrefresh.endRefreshing();
        zixunrefresh.endLoadingMore();
    }

    @Override
    public void loadSuccess(String value) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Offset 0 sends the result into the replace branch of loadingContentSuccess; the new
        // timestamp starts a new session.
        start = 0;
        time = DateUtils.nowDateToTimestamp();
        mPresenter.loadFindContentInfo(time, limit, start);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // With rows present the next page follows at start + limit, e.g. 20 becomes 40; with none
        // it falls back to a first load at offset 0 with a fresh time.
        if (mListData != null && mListData.size() > 0) {
            start = start + limit;
            mPresenter.loadFindContentInfo(time, limit, start);
        } else {
            start = 0;
            time = DateUtils.nowDateToTimestamp();
            mPresenter.loadFindContentInfo(time, limit, start);
        }

        // Returning true keeps the layout in its loading-more state until a result callback calls
        // endLoadingMore.
        return true;
    }
}
