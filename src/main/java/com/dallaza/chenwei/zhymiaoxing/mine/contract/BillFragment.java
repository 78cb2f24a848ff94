/*
 * Groups two loads for a bill screen. One is a paged bill list that takes a long time value, page,
 * user id and page size, and the other is a per-user summary. The view has one success callback
 * for each load and a shared error callback.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentListBean;

import java.util.List;

public interface BillFragment {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingBillListSuccess(List<BillFragmentListBean> list);

        void loadingUserSuccess(BillFragmentBean fragmentBeans);
    }

    interface Presenter extends BasePresenter {
        void loadBillListInfo(long time, int page, long userId, int pageSize);

        void loadBillUserInfo(long userId);
    }
}
