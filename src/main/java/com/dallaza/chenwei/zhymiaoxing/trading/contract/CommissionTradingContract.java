/*
 * Defines the commission screen's MVP contract. Presenter loads the commissioned list and the
 * purchase list, and revokes a buy, a sell or a purchase entrust by its id. View receives the two
 * lists as typed beans and a revoke outcome as two ints.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.CommissionedBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.MyPurchaseBean;

import java.util.List;

public interface CommissionTradingContract {
    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<CommissionedBean> t);

        void loadingError(String msg);

        void loadingPurchaseSuccess(List<MyPurchaseBean> t);

        void loadingRevokedSuccess(int flag, int i);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int offset, int time);

        void loadPurchaseInfo();

        /**
         * All three revoke requests take an entrust id string and an int flag, and the same flag
         * type reappears in loadingRevokedSuccess.
         */
        void loadRevokedBuy(String entrustId, int flag);
        void loadRevokedSell(String entrustId, int flag);
        void loadRevokedPurchase(String entrustId, int flag);
    }
}
