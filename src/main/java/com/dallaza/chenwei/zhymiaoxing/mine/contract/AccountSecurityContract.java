/*
 * Pairs an account-security view with its presenter. The presenter declares a user-info load and
 * two loads that take a path, and the view declares an error callback, a result callback that
 * carries a type, and a file-path callback.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface AccountSecurityContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(DataResult result, int type);

        void loadingFileSuccess(String path);
    }

    interface Presenter extends BasePresenter {
        void loadUserInfo();

        void loadInfoFile(String path);

        void loadPhotoInfo(String path);
    }
}
