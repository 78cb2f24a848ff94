/*
 * Declares the view and presenter pair for a recharge screen, linked through BaseView's presenter
 * type. Every presenter method takes the amount as a String. The view gets a generic result with a
 * type code, an error message, or raw response strings.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface RechargeContract {

    interface View extends BaseView<RechargeContract.Presenter>
    {
        void loadingSuccess(DataResult result, Integer type);

        void loadingError(String msg);

        void loadingYibaoSuccess(String response);

        void loadingHuanXunSuccess(String response);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String bankId, String money);

        void loadYiBaoPay(String money);

        void loadHuanXunPay(String money);

        void loadUPPay(String money);

        void loadLianPay(String money);
    }

}
