/*
 * Pairs a guide-screen presenter, which loads version information, with a view that receives
 * either the resulting VersionInfo or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.base.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

/**
 * contract
 * if don't like ,can delete and build it again
 */

public interface GuideActivityContract {

    interface Presenter extends BasePresenter {
        void loadInfo(String token, String lat, String lng, String fromType, String appVersion);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(VersionInfo versionInfo);
        void loadingError(String error);
    }
}
