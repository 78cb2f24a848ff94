/*
 * Defines the contract for the invest screen. The Presenter starts the two requests, and the View
 * receives one success callback per request plus a shared loadingError.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.dream.bean.DreamInvestBean;

public interface DreamInvestContract {
    interface View extends BaseView<DreamInvestContract.Presenter> {
        void loadingAmountSuccess(DataResult dataResult);

        void loadingError(String msg);

        void loadingInvestSuccess(DreamInvestBean investBean);
    }

    interface Presenter extends BasePresenter {
        /**
         * All four values are passed as strings and sent on as request parameters.
         */
        void loadInvestInfo(String projectId, String price, String remarks, String pass);

        void loadAmountInfo();
    }
}
