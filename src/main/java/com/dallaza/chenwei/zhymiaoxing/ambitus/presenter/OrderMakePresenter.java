/*
 * Backs the order-placing screen: loadInfo fetches the goods to show and loadSubmitInfo posts the
 * filled-in form, each with the login token header. Both show a loading view before the request
 * and dismiss it in the callback when the view is a BaseActivity, then report status "0" as
 * success and anything else through loadingError with the server message. The view is bound at
 * construction through setPresenter.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.presenter;

import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodSubmitBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodsBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.contract.OrderMakeContract;

public class OrderMakePresenter implements OrderMakeContract.Presenter {
    private OrderMakeContract.View mView;

    @Override
    public void loadSubmitInfo(String area, String demand, String itemId, String name, String num, String place, String telephone, String payPassword) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.PostString().url(Config.order_make).
                appendHeader("token", MainContext.getToken()).
                addString("area", area + "").addString("demand", demand + "").addString("itemId", itemId + "").
                addString("name", name + "").addString("num", num + "").addString("place", place + "").addString("payPassword", UnilHelper.sgStringWithString(payPassword)).addString("telephone", telephone + "").
                isDisk(false).isResetCache(false).build().execute(
                new AppCompatDataCallback<GoodSubmitBean>() {
                    @Override
                    public void onComplete(GoodSubmitBean goodsBean, DataResponse dataResponse) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // On success the GoodSubmitBean parsed from the response goes to
                        // loadingSubmitSuccess.
                        if (dataResponse.status.equals("0")) {
                            mView.loadingSubmitSuccess(goodsBean);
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
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Any status other than "0" leaves goodsBean unused and shows
                        // dataResponse.msg instead.
                        if (dataResponse.status.equals("0")) {
                            mView.loadingSuccess(goodsBean);
                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                }
        );
    }

    public OrderMakePresenter(OrderMakeContract.View mView) {
        // The presenter registers itself on the view during construction; requests start only from
        // the load methods.
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


}
