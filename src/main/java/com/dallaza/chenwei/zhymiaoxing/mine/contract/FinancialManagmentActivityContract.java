/*
 * Declares one load without parameters. The view gets the raw DataResult on success and an error
 * text otherwise.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface FinancialManagmentActivityContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(DataResult result);
    }

    interface Presenter extends BasePresenter {
        void loadInfo();
    }
}
