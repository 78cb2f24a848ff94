/*
 * Declares a paged list load by page number and size; the View receives either a list of FilmBean
 * items or an error message string.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.FilmBean;

import java.util.List;

public interface FragmentQuotesFilmContract {
    interface Presenter extends BasePresenter {
        void loadStockListInfo(int pageNum, int pageSize);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<FilmBean> refreshItemBeans);

        void loadingError(String result);
    }
}
