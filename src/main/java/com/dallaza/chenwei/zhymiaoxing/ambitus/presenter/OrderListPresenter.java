/*
 * Loads one page of orders for the list screen and passes the list or the server message to the
 * view, showing a loading view before the request and dismissing it in the callback when the view
 * is a BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderListBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.contract.OrderListContract;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {
    private OrderListContract.View mView;

    @Override
    public void loadInfo(int page, int num) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get().url(Config.order_list).
                appendHeader("token", MainContext.getToken()).addParam("start", page * num + "").addParam("limit", num + "").
                isDisk(false).isResetCache(false).build().execute(
                new AppCompatListCallBack<OrderListBean>() {
                    @Override
                    public void onListComplete(List<OrderListBean> list, DataResponse dataResponse) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if ("0".endsWith(dataResponse.status)) {
                            mView.loadingSuccess(list);
                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                }
        );
    }

    public OrderListPresenter(OrderListContract.View mView) {
        // The constructor hands this presenter to the view straight away.
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


}
