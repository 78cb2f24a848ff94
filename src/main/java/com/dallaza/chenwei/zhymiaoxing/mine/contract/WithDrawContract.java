/*
 * Declares the view and presenter pair for withdrawals: two withdrawal calls, one of them taking
 * an int type, plus two list loads. The view receives the withdrawal DataResult, an error message,
 * or one of the two account lists.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;

import java.util.List;

public interface WithDrawContract {

    interface View extends BaseView<WithDrawContract.Presenter>
    {
        void loadingSuccess(DataResult result);

        void loadingError(String msg);

        /**
         * Both account lists share the MyBankBean element type.
         */
        void loadingBankSuccess(List<MyBankBean> list);

        void loadingAirSuccess(List<MyBankBean> list);
    }

    interface Presenter extends BasePresenter
    {
        void loadInfo(String price, String bankId, String payPassword, String id, int type);

        void loadMyBankInfo(String userId);

        void loadAirPayInfo(String type);

        void loadLianInfo(String price, String bankId, String payPassword, String id);
    }

}
