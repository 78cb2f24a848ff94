/*
 * Declares a paged bill-detail load that takes a page number and a long user id. The view receives
 * either an error text or a list of BillDetailActivityBean.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillDetailActivityBean;

import java.util.List;

public interface BillDetailActivityContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(List<BillDetailActivityBean> listBeans);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int page, long userId);
    }
}
