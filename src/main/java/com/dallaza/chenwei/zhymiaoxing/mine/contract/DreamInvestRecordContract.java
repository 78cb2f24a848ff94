/*
 * Declares one paged investment-record load by page and page size. The view answers with a list of
 * DreamInvestRecordListBean or an error text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DreamInvestRecordListBean;

import java.util.List;

public interface DreamInvestRecordContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(List<DreamInvestRecordListBean> bean);
    }

    interface Presenter extends BasePresenter {
        void loadInvestRecord(int page, int pageSize);
    }
}
