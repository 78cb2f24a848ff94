/*
 * Declares a submit of a name, a card number and a title string, plus a request by code. The view
 * has a success callback without data, a success callback that carries a DataResult, and an error
 * callback.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface PersonCertificationContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess();

        void loadingCertificationSuccess(DataResult result);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(String name, String cardNumber, String dreamTitle);

        void loadMsg(String code);

    }
}
