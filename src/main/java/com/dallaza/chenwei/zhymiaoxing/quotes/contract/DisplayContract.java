/*
 * Declares a paged list load answered by a DisplayBean list or an error string, plus a collect
 * action.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import android.content.Context;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DisplayBean;

import java.util.List;

public interface DisplayContract {
    interface Presenter extends BasePresenter {
        void loadInfo(int flag,int pageIndex, int pageSize);

        /**
         * Receives the TextView and Context directly, so an implementation can update that widget
         * without a View callback.
         */
        void loadCollection(String fundId,String isCollect, TextView tv_collect,Context context);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<DisplayBean> refreshItemBeans);

        void loadingError(String result);
    }
}
