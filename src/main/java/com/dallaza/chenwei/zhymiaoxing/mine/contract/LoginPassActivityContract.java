/*
 * Declares the same loadInfo and loadSetting requests as a code login, but no code request. The
 * view's DataResult callback also carries no type back.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

public interface LoginPassActivityContract {
    interface View extends BaseView<Presenter> {

        void loadingError(String info);

        void loadingSuccess(DataResult bean);

        void loadingSetSuccess(VersionInfo bean);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(String phone, String pass, String phoneNumber, int type);

        void loadSetting(String phone, String pass, String phoneNumber, String type, String appVersion);

    }
}
