/*
 * Lists the user's shop orders, filtered by a status tab and paged 20 at a time, with
 * pull-to-refresh, load-more and a tap that opens the order details. getdata posts start, limit,
 * status and user id. Its callback tags the parsed reply with the request's generation and start
 * and sends it to handler, which updates the list on the handler's thread. Each request from
 * offset 0 begins a new generation, so replies to older requests are dropped. The flags loading
 * and noMore keep load-more from starting while a request is pending or after an empty page.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.ShopOrderListAdaActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.ShopOrderListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ShopOrderListXqActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderlistActivity extends BaseParamActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.mLayoutDetailPurchaseShare)
    LinearLayout mLayoutDetailPurchaseShare;
    @BindView(R.id.mShopOrderlistCallBack)
    LinearLayout mShopOrderlistCallBack;
    @BindView(R.id.Shoporderlistlist)
    ListView Shoporderlistlist;//订单列表
    @BindView(R.id.Shoporderlistfresh)
    BGARefreshLayout Shoporderlistfresh;//下拉刷新上拉加载
    @BindView(R.id.Shoporderlistquanbu)
    TextView Shoporderlistquanbu;
    @BindView(R.id.Shoporderlistwancheng)
    TextView Shoporderlistwancheng;
    @BindView(R.id.Shoporderlistyi)
    TextView Shoporderlistyi;
    @BindView(R.id.Shoporderlistweifukuan)
    TextView Shoporderlistweifukuan;
    /**
     * Holds every order shown so far for the current tab; the adapter and the item click both read
     * it by position.
     */
    private List<ShopOrderListBean.DataBean> list;
    private ShopOrderListAdaActivity adaActivity;
    private Context context;

    private ShopOrderListBean listBean;
    private int start = 0;
    private int limit = 20;
    /**
     * True from the moment getdata sends a request until its reply or failure is handled for the
     * current generation.
     */
    private boolean loading;
    /**
     * Set when the latest page came back empty; it is recomputed on every success, so a non-empty
     * first page after a refresh lets load-more run again.
     */
    private boolean noMore;
    /**
     * Incremented by each request from offset 0; a reply whose generation no longer matches
     * belongs to an older tab or refresh and is ignored.
     */
    private int generation;
    /**
     * Status code sent with each request; each tab sets its own value, and "1" is the starting
     * tab.
     */
    private String status = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_orderlist);
        ButterKnife.bind(this);

        context = this;
        list = new ArrayList<>();

        // The first page is requested before the refresh delegate and item click are set up.
        getdata();
        initRefresh();
    }

    private void initRefresh() {
        Shoporderlistfresh.setDelegate(this);
        Shoporderlistfresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        Shoporderlistfresh.setIsShowLoadingMoreView(true);
        Shoporderlistlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转订单详情
                Intent intent = new Intent(context, ShopOrderListXqActivity.class);
                // The detail screen gets the id of the order at the tapped position in list.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        start = 0;
        // The list is emptied before getdata so the first-page reply replaces the old orders
        // instead of adding to them.
        list.clear();
        getdata();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // Returns without requesting while a request is still pending or after an empty page;
        // otherwise the offset moves on by one page, e.g. from 20 to 40.
        if (loading || noMore) {
            return false;
        }
        start = start + limit;
        getdata();
        return false;
    }

    @OnClick(R.id.mShopOrderlistCallBack)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.Shoporderlistquanbu, R.id.Shoporderlistwancheng, R.id.Shoporderlistweifukuan, R.id.Shoporderlistyi})
    public void onViewClicked(View view) {
        // Every tab label is reset to the normal color first; the tapped tab is then given the
        // highlight color.
        bianse();
        switch (view.getId()) {
            case R.id.Shoporderlistquanbu:
                //全部订单
                Shoporderlistquanbu.setTextColor(ContextCompat.getColor(context, R.color.faa029));
                // Changing tab restarts paging at 0 with an empty list, so getdata starts a new
                // generation and any reply still pending for the old tab is dropped.
                status = "1";
                start = 0;
                list.clear();
                getdata();
                break;
            case R.id.Shoporderlistwancheng:
                //已完成
                status = "4";
                start = 0;
                list.clear();
                getdata();
                Shoporderlistwancheng.setTextColor(ContextCompat.getColor(context, R.color.faa029));
                break;
            case R.id.Shoporderlistyi:
                status = "3";
                start = 0;
                list.clear();
                getdata();
                Shoporderlistyi.setTextColor(ContextCompat.getColor(context, R.color.faa029));
                break;
            case R.id.Shoporderlistweifukuan:
                //未付款
                Shoporderlistweifukuan.setTextColor(ContextCompat.getColor(context, R.color.faa029));
                status = "2";
                start = 0;
                list.clear();
                getdata();
                break;
        }
    }

    private void bianse() {
        Shoporderlistquanbu.setTextColor(ContextCompat.getColor(context, R.color.color_22222d));
        Shoporderlistwancheng.setTextColor(ContextCompat.getColor(context, R.color.color_22222d));
        Shoporderlistyi.setTextColor(ContextCompat.getColor(context, R.color.color_22222d));
        Shoporderlistweifukuan.setTextColor(ContextCompat.getColor(context, R.color.color_22222d));
    }

    @Override
    protected void onInitParams(Bundle arguments) {

    }

    /**
     * Applies a parsed reply: what 1 is a success page and what 2 is a reply whose status was not
     * "0". arg1 carries the request's generation and arg2 its start offset.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stale replies are dropped before they touch loading, list or start.
            if (msg.arg1 != generation) {
                return;
            }
            loading = false;
            ShopOrderListBean bean = (ShopOrderListBean) msg.obj;
            switch (msg.what) {
                case 1:
                    if (bean.getData().size()>0){
                        for (int i=0;i<bean.getData().size();i++){
                            list.add(bean.getData().get(i));
                        }
                    }
                    // An empty page marks the end of the data, so no further load-more requests
                    // are sent.
                    noMore = bean.getData().size() == 0;
                    setadapter();
                    Shoporderlistfresh.endRefreshing();
                    Shoporderlistfresh.endLoadingMore();
                    break;
                case 2:
                    // A rejected later page sets the offset back one page, e.g. a request at 40
                    // leaves start at 20, so the next load-more asks for 40 again.
                    if (msg.arg2 > 0) {
                        start = msg.arg2 - limit;
                    }
                    ((BaseActivity) context).dismissLoadingView();
                    // Shows the message text from the rejected reply.
                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    Shoporderlistfresh.endRefreshing();
                    Shoporderlistfresh.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * Dismisses the loading view started by getdata. The adapter is created once over the shared
     * list; later changes only notify it.
     */
    private void setadapter() {
        ((BaseActivity) context).dismissLoadingView();
        if (adaActivity == null) {
            adaActivity = new ShopOrderListAdaActivity(context, list);
            Shoporderlistlist.setAdapter(adaActivity);
        } else {
            adaActivity.notifyDataSetChanged();
        }
    }

    private void getdata() {
        ((BaseActivity) context).showLoadingView();
        // A first-page request starts a new generation. The adapter is notified because callers
        // empty the list just before this call.
        if (start == 0) {
            generation++;
            if (adaActivity != null) {
                adaActivity.notifyDataSetChanged();
            }
        }
        loading = true;
        // The generation and offset of this request are copied into finals so its reply and
        // failure can be matched to it later, even if the fields have changed by then.
        final int requestGeneration = generation;
        final int requestStart = start;
        JSONObject object = new JSONObject();
        try {
            object.put("start", start);
            object.put("limit", limit);
            object.put("status", status);
            // The user id is read from MainContext at the time of each request.
            object.put("userid", MainContext.getUser_2().getUser().getId());
            Log.e("商城json", object + "");
            HttpUtils.post(context, "https://app.example/api.php/Shop/orderlist", object, new TextCallBack() {
                @Override
                protected void onSuccess(String text) {

                    Log.e("商城text", text + "");
                    Message message = new Message();
                    // listBean is overwritten by each response; the handler reads the copy carried
                    // in the message.
                    listBean = GsonUtil.gsonStr2Object(text, ShopOrderListBean.class);
                    message.obj = listBean;
                    message.arg1 = requestGeneration;
                    message.arg2 = requestStart;

                    // A status of "0" in the reply is treated as success; any other value goes to
                    // the error branch of the handler.
                    if (listBean.getStatus().equals("0")) {

                        message.what = 1;
                    } else {
                        message.what = 2;
                    }
                    handler.sendMessage(message);
                }

                @Override
                protected void onFailure(ResponseException e) {
                    ((BaseActivity) context).dismissLoadingView();
                    // A failure only resets state if no newer first-page request has started; the
                    // offset is set back one page as in the handler's error branch.
                    if (requestGeneration == generation) {
                        loading = false;
                        if (requestStart > 0) {
                            start = requestStart - limit;
                        }
                        Shoporderlistfresh.endRefreshing();
                        Shoporderlistfresh.endLoadingMore();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
