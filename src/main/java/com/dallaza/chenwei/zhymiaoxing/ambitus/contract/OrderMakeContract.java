/*
 * Pairs the order-placing screen with its presenter: loadInfo fetches the goods to show,
 * loadSubmitInfo submits the order form, and the view receives each result or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.contract;

import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodSubmitBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodsBean;
import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface OrderMakeContract {
    interface View extends BaseView<Presenter> {
        void loadingSuccess(GoodsBean bean);

        void loadingError(String msg);

        void loadingSubmitSuccess(GoodSubmitBean bean);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(String itemId);

        /**
         * Every form field, quantity included, arrives as a string.
         */
        void loadSubmitInfo(String area, String demand, String itemId, String name, String num, String place,
                            String telephone, String payPassword);
    }

}
