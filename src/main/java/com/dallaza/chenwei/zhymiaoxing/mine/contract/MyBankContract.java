/*
 * Declares loading a user's bank entries by a string user id and deleting one entry by id. The
 * delete success callback carries no data, so it does not say which entry was removed.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;

import java.util.List;

public interface MyBankContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingBankSuccess(List<MyBankBean> bean);

        void loadingDeleteSuccess();
    }

    interface Presenter extends BasePresenter {
        void loadMyBankInfo(String userId);

        void loadDeleteBank(String id);
    }
}
