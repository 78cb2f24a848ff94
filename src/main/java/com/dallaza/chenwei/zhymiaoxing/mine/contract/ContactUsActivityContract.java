/*
 * Declares a load with no arguments and a success and an error callback, neither of which carries
 * data.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface ContactUsActivityContract {
    interface View extends BaseView<Presenter> {
        void loadingError();

        void laodingSuccess();
    }

    interface Presenter extends BasePresenter {
        void loadInfo();
    }
}
