/*
 * Drives the order-detail screen by sending three requests that each carry the login token header
 * and routing every response to the matching view callback. The view is stored at construction and
 * registered back through setPresenter, so every callback reports to that one view. Each callback
 * treats status "0" as success and otherwise passes the server message to loadingError. The
 * loading view is touched only when the view is a BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodsBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderDetailBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.contract.OrderDetailContract;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private OrderDetailContract.View mView;

    @Override
    public void loadCancelInfo(String id, String cancelReason) {
        AppCompatRepository.put().url(Config.order_detail + id).
                appendHeader("token", MainContext.getToken()).addParam("cancelReason", cancelReason).
                isDisk(false).isResetCache(false).build().execute(
                new AppCompatDataCallback<Object>() {
                    @Override
                    public void onComplete(Object o, DataResponse dataResponse) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if (dataResponse.status.equals("0")) {
                            mView.loadingCancelSuccess(o);
                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                }
        );
    }

    @Override
    public void loadOrderDetailInfo(String id) {
        AppCompatRepository.get().url(Config.order_detail + id).
                appendHeader("token", MainContext.getToken()).
                isDisk(false).isResetCache(false).build().execute(
                new AppCompatDataCallback<OrderDetailBean>() {
                    @Override
                    public void onComplete(OrderDetailBean orderDetailBean, DataResponse dataResponse) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if (dataResponse.status.equals("0")) {
                            mView.loadingOrderDetailSuccess(orderDetailBean);
                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                }
        );
    }

    @Override
    public void loadInfo(String id) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get().url(Config.order_good_detail + id).
                appendHeader("token", MainContext.getToken()).
                isDisk(false).isResetCache(false).build().execute(
                new AppCompatDataCallback<GoodsBean>() {
                    @Override
                    public void onComplete(GoodsBean goodsBean, DataResponse dataResponse) {
                        if (dataResponse.status.equals("0")) {
                            mView.loadingSuccess(goodsBean);
                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                }
        );
    }

    /**
     * Registers this presenter with the view at once, so the view has its presenter as soon as
     * construction returns.
     */
    public OrderDetailPresenter(OrderDetailContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


}
