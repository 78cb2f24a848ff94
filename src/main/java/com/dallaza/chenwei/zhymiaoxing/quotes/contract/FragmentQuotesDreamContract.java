/*
 * Declares a paged stock list load by page index and size; the View receives either a list of
 * DreamBeanss or an error message string.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DreamBeanss;

import java.util.List;

public interface FragmentQuotesDreamContract {
    interface Presenter extends BasePresenter {
        void loadStockListInfo(int pageIndex, int pageSize);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<DreamBeanss> refreshItemBeans);

        void loadingError(String result);
    }
}
