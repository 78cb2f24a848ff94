/*
 * Shows a paged list of broadcast messages with pull-to-refresh and load-more, or an empty-state
 * refresh layout when the first page has no items. onCreateView inflates the layout once and keeps
 * it across view recreation, and it creates a MsgPresenter that hands itself back through
 * setPresenter. onViewCreated then asks the presenter for the first page. The presenter answers
 * through loadingSuccess or loadingError, which update the shared offset start, the list mData and
 * the adapter. Both refresh layouts share this fragment as their delegate, so a gesture on either
 * one goes through the same start/limit paging.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.MessageAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MsgBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.MsgContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.MsgPresenter;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment implements MsgContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Cached root view; it outlives one onCreateView/onDestroyView cycle, so the view fields found
     * in it stay valid when the fragment is shown again.
     */
    private View rootView;
    /**
     * Stays true only for the first onCreateView call; it decides whether onViewCreated wires up
     * the list.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and refresh setup happen only once; later calls reuse the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_broadcast, container, false);

            mLayoutRefreshNull = (BGARefreshLayout) rootView.findViewById(R.id.mLayoutRefreshNull);
            mLayoutRefreshNull.setDelegate(this);
            mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
            // The empty-state layout is shown and the list layout hidden until a first page with
            // at least one item arrives.
            mLayoutRefreshNull.setVisibility(View.VISIBLE);

            mRefreshBroadCast = (BGARefreshLayout) rootView.findViewById(R.id.mRefreshBroadCast);
            mRefreshBroadCast.setDelegate(this);
            mRefreshBroadCast.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
            mRefreshBroadCast.setVisibility(View.GONE);
        } else {
            isFirst = false;
        }
        // The cached root may still be attached to the container from an earlier view; a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //实例化Presnter（通过setPresenter回传）
        new MsgPresenter(this);
        // An empty list is made the first time the view is created and kept afterwards, so it stays
        // the adapter's list. A first-page success then replaces it with the returned list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs only on first inflation, but data is loaded on every view creation from
        // the first page.
        if (isFirst) {
            initView();
        }
        start = 0;
        //加载数据
        mPresenter.loadInfo(start, limit);


    }

    private ListView mListBroadCast;
    private BGARefreshLayout mLayoutRefreshNull;

    private BGARefreshLayout mRefreshBroadCast;

    //定义Presenter
    private MsgContract.Presenter mPresenter;
    //定义消息列表适配器
    private MessageAdapter mAdapter;
    //定义消息列表
    private List<MsgBean> mData;

    /**
     * Offset of the first message asked for; it moves in steps of limit, e.g. 0, 20, 40 after two
     * load-mores.
     */
    private int start = 0;
    private int limit = 20;

    private void initView() {

        mListBroadCast = (ListView) rootView.findViewById(R.id.mListBroadCast);
        mListBroadCast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the detail page request from the tapped message: the broadcast id is put
                // into both the URL and the id field.
                DetailBean bean = new DetailBean();
                DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
                parameterBean.setTitle("公告栏");
                parameterBean.setUrl("https://app.example/api.php/Notification/notifitionDetail/broadcastId/" + mData.get(position).getBroadcastId());
                parameterBean.setId(mData.get(position).getBroadcastId());
                bean.setParameter(parameterBean);
                // The detail parameters are passed to ActivityWebView as Gson JSON text.
                String json = new Gson().toJson(bean);
                ActivityWebView.showClass(getActivity(), json, true);
            }
        });
    }

    @Override
    public void loadingSuccess(List<MsgBean> msgBeans) {
        // start equal to 0 means the reply is for the first page, whether from the first load or
        // from a pull-to-refresh.
        if (start == 0) {
            if (msgBeans != null && msgBeans.size() > 0) {
                mRefreshBroadCast.setVisibility(View.VISIBLE);
                mLayoutRefreshNull.setVisibility(View.GONE);
                mData.clear();
                mData = msgBeans;
                // A new adapter is set over the returned list, so later pages appended to mData
                // show in it.
                mAdapter = new MessageAdapter(getContext(), 0, mData);
                mListBroadCast.setAdapter(mAdapter);
            } else {
                // An empty first page switches back to the empty-state layout, so pulling it down
                // can start a refresh again.
                mRefreshBroadCast.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            }
        } else {
            if (msgBeans != null && msgBeans.size() > 0) {
                // Later pages are added after the items already shown, keeping server order.
                mData.addAll(mData.size(), msgBeans);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new MessageAdapter(getContext(), 0, mData);
                    mListBroadCast.setAdapter(mAdapter);
                }
            } else {
                toast("没有更多数据了");
            }
        }

        // Either refresh layout may have started this load, so the refresh and load-more
        // indicators of both are stopped.
        mRefreshBroadCast.endRefreshing();
        mRefreshBroadCast.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();

    }

    @Override
    public void loadingError(String msg) {
        toast(msg);
        // A failed later page is asked for again by the next load-more.
        if (start > 0) {
            // For example, a failed request at start 40 sets start back to 20, and the next
            // load-more asks for 40 again.
            start -= limit;
        }
        mRefreshBroadCast.endRefreshing();
        mRefreshBroadCast.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void setPresenter(MsgContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * A pull-to-refresh always starts again from the first page, so loadingSuccess takes the
     * replace path.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        start = 0;
        mPresenter.loadInfo(start, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Load-more is only started when items are already shown; returning false in the other
        // case lets the refresh layout know that no load was started.
        if (mData != null && mData.size() > 0) {
            start += limit;
            mPresenter.loadInfo(start, limit);
            return true;
        } else {
            return false;
        }
    }
}
