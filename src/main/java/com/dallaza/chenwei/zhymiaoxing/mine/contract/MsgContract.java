/*
 * Declares one paged message load by page and page size. The view answers with a list of MsgBean
 * or an error text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MsgBean;

import java.util.List;

public interface MsgContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(List<MsgBean> list);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int page, int pageSize);
    }
}
