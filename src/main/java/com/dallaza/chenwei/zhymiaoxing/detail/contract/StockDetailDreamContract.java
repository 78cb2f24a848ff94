package com.dallaza.chenwei.zhymiaoxing.detail.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DreamDetailBean;

/**
 * contract
 * if don't like ,can delete and build it again
 */

public interface StockDetailDreamContract {

    /**
     * loadInfo and loadNewInfo make the same request; only the view callback for success differs.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载详情
         *
         * @param id
         */
        void loadInfo(String id);

        /**
         * 重置加载
         * @param id
         */
        void loadNewInfo(String id);
    }

    /**
     * Both loads report failure through the single loadingError.
     */
    interface View extends BaseView<Presenter> {

        void loadingSuccess(DreamDetailBean dreamDetailBean);

        void loadingError(String error);

        void loadingNewInfoSuccess(DreamDetailBean dreamDetailBean);
    }
}
