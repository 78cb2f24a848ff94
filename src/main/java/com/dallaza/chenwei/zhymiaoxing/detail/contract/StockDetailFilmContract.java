package com.dallaza.chenwei.zhymiaoxing.detail.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.FilmDetailBean;

/**
 * contract
 * if don't like ,can delete and build it again
 */

public interface StockDetailFilmContract {

    /**
     * loadInfo and loadNewInfo fetch the same detail, differing only in the success callback.
     * loadCollection posts the given status.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载详情
         *
         * @param stockId
         */
        void loadInfo(String stockId);

        /**
         * 重置加载
         * @param stockId
         */
        void loadNewInfo(String stockId);

        /**
         * 收藏
         * @param stockId
         * @param status
         */
        void loadCollection(String stockId, String status);
    }

    /**
     * loadingError is shared by all three requests, so it cannot tell which one failed.
     */
    interface View extends BaseView<Presenter> {

        void loadingSuccess(FilmDetailBean filmDetailBean);

        void loadingError(String error);

        void loadingNewInfoSuccess(FilmDetailBean filmDetailBean);

        void loadingCollectionSuccess(DataResult dataResponse);
    }
}
