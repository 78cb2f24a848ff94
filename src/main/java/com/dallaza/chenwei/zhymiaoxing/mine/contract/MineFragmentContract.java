/*
 * Declares three loads without parameters, each with its own success callback and a shared error
 * callback. The unread result arrives as a String, and the other two arrive as DataResult.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface MineFragmentContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(DataResult result);

        void loadingUserSuccess(DataResult result);

        void loadingUnreadSuccess(String result);
    }

    interface Presenter extends BasePresenter {
        void loadInfo();

        void loadUserInfo();

        void loadUnReadInfo();
    }
}
