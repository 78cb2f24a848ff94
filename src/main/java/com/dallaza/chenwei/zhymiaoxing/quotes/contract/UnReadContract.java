/*
 * Declares an argument-free load whose outcome reaches the View as a raw string, on success or
 * error.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface UnReadContract {
    interface Presenter extends BasePresenter {
        void loadInfo();
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess (String result);

        void loadingError(String result);
    }
}
