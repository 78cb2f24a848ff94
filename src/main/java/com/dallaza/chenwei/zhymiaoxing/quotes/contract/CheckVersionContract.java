/*
 * Couples a no-argument version check with three View outcomes; the success callback receives
 * status, version, download link and the two update flags as separate strings.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface CheckVersionContract {
    interface Presenter extends BasePresenter {
        void loadInfo();
    }

    interface View extends BaseView<Presenter> {
        void processVailVersionError();

        void processVailVersion(int status, String version, String downloadUrl, String androidNeedUpdate, String androidNeedForceUpdate);

        void checkVersionFailed(String msg);
    }
}
