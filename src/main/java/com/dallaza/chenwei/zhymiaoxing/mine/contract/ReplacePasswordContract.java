/*
 * Declares the view and presenter pair for password changes: a change with phone and code, a code
 * request, and a change that also sends the pay password. The view's success callback carries an
 * int type.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface ReplacePasswordContract {

    interface View extends BaseView<ReplacePasswordContract.Presenter>
    {
        void loadingSuccess(int type);
        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String phone, String code, String pass);
        void loadCode(String phone);
        void loadForwardInfo(String payPwd, String password, String phone);
    }

}
