/*
 * Pairs the order-detail screen with its presenter: the presenter exposes three requests, and the
 * view receives the goods, order-detail or cancel result, or an error message for any of them.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.contract;

import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodsBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderDetailBean;
import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface OrderDetailContract {
    interface View extends BaseView<Presenter> {
        void loadingSuccess(GoodsBean bean);

        void loadingError(String msg);

        void loadingOrderDetailSuccess(OrderDetailBean bean);

        /**
         * Receives the untyped cancel response body as it is parsed.
         */
        void loadingCancelSuccess(Object o);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(String itemId);

        void loadOrderDetailInfo(String id);

        void loadCancelInfo(String id, String cancelReason);
    }

}
