/*
 * Declares a minimal view and presenter pair for the settings screen: one argument-free load
 * answered by a bare success or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface SettingActivityContract {

    interface View extends BaseView<SettingActivityContract.Presenter>
    {
        void loadingSuccess();

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo();
    }

}
