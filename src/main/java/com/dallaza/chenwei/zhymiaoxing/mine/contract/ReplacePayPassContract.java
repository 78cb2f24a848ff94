/*
 * Declares the view and presenter pair for the pay password. The presenter either sends a code
 * with a password and type or requests a code for a phone. The view gets the DataResult plus an
 * int type.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface ReplacePayPassContract {

    interface View extends BaseView<ReplacePayPassContract.Presenter>
    {
        void loadingSuccess(DataResult info, int type);

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String code, String password, String type);

        void loadCodeInfo(String phone);
    }

}
