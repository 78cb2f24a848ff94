/*
 * Declares the view and presenter pair for registration, sign-up settings and login, linked
 * through BaseView's presenter type. Every presenter input is a String. The view receives outcomes
 * through a success callback keyed by an int type and separate error callbacks for general and
 * verification-code steps. It also receives typed payloads for the settings and login steps.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

public interface RegisteredActivityContract {

    interface View extends BaseView<RegisteredActivityContract.Presenter>
    {
        void loadingSuccess(int type);
        void loadingError(String msg);
        void loadingCodeSuccess();
        void loadingCodeError(String msg);
        void loadingSetSuccess(VersionInfo versionInfo);
        void loadingLoginSuccess(DataResult dataResult);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String phone, String code, String type, String inviteCode);
        void loadCheckPhone(String phone);
        void loadCode(String phone);
        void loadSetting(String phone, String nickName, String password, String inviteCodes, String payPassword);
        void loadLogin(String phone, String password, String cid);
        void loadCodeInfo(String phone);
    }

}
