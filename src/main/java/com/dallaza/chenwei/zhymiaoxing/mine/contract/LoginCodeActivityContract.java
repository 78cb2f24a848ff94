/*
 * Declares three requests: a load that takes an int type, a settings load that takes a string type
 * and an app version, and a code request by phone. The view answers with an error text, a
 * DataResult together with an int type, or a VersionInfo.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

public interface LoginCodeActivityContract {
    interface View extends BaseView<Presenter> {

        void loadingError(String info);

        void loadingSuccess(DataResult bean, int type);

        void loadingSetSuccess(VersionInfo bean);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(String phone, String pass, String phoneNumber, int type);

        void loadSetting(String phone, String pass, String phoneNumber, String type, String appVersion);

        void loadCode(String phone);
    }
}
