package com.dallaza.chenwei.zhymiaoxing.detail.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

/**
 * contract
 * if don't like ,can delete and build it again
 */

public interface StockDetailContract {

    /**
     * The shown presenter appends id to the detail URL as-is.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载详情
         *
         * @param id
         */
        void loadInfo(String id);
    }

    interface View extends BaseView<Presenter> {

        /**
         * Receives the raw DataResult; failures arrive at loadingError with its message.
         */
        void loadingSuccess(DataResult dataResult);

        void loadingError(String error);
    }
}
