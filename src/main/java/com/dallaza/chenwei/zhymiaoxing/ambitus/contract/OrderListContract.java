/*
 * Pairs the order list screen with its presenter, which fetches one page of orders and hands back
 * either the list or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.contract;

import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderListBean;
import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

import java.util.List;

public interface OrderListContract {
    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<OrderListBean> bean);

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int page, int num);
    }

}
