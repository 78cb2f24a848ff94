/*
 * Declares a load over a date range given as two strings, start first. The view answers with one
 * FundsBean or an error text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FundsBean;

public interface FundsContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(FundsBean bean);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(String startDate, String endData);
    }
}
