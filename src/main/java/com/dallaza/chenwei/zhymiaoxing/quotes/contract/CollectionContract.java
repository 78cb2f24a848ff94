/*
 * Defines a paged collection load, by type, page index and page size, whose results arrive on the
 * View as a list of MyCollectionBeanNew or an error string.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;

import java.util.List;

public interface CollectionContract {
    interface Presenter extends BasePresenter {
        void loadInfo(int type, int pageIndex, int pageSize);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<MyCollectionBeanNew> refreshItemBeans);

        void loadingError(String result);
    }
}
