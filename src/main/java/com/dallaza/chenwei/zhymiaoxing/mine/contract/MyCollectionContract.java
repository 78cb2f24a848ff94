/*
 * Declares a paged load and a cancel request that both carry a position. Only the error callback
 * receives a position back, and the success callback gets just the list.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBean;

import java.util.List;

public interface MyCollectionContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info, int position);

        void loadingSuccess(List<MyCollectionBean> list);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int page, int pageSize, int position);

        void cancleLoadInfo(String id, int position);
    }
}
