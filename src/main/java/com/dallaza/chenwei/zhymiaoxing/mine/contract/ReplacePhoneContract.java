/*
 * Declares the view and presenter pair for changing the phone number, with one update call taking
 * phone, code and type and one code request; success carries an int type.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface ReplacePhoneContract {

    interface View extends BaseView<ReplacePhoneContract.Presenter>
    {
        void loadingSuccess(int type);

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String phone, String code, String type);

        void loadCode(String phone);
    }

}
