/*
 * Declares the view and presenter pair for changing the nickname: the presenter takes the new
 * name, and the view gets a bare success or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface ReplaceNickNameContract {

    interface View extends BaseView<ReplaceNickNameContract.Presenter>
    {
        void loadingSuccess();

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String nickName);
    }

}
