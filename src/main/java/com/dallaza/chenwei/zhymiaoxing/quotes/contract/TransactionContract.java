/*
 * Declares a paged transaction load by type, page index and page size, answered on the View by a
 * TransactionBean list or an error string.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.TransactionBean;

import java.util.List;

public interface TransactionContract {
    interface Presenter extends BasePresenter {
        void loadInfo(int type, int pageIndex, int pageSize);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<TransactionBean> refreshItemBeans);

        void loadingError(String result);
    }
}
