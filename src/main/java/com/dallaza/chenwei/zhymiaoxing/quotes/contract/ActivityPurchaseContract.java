/*
 * Pairs a purchase presenter's three requests with View callbacks: a general success carrying a
 * DataResult plus an int flag, a shared error string, an amount-specific success and a purchase
 * success with no payload.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface ActivityPurchaseContract {
    interface Presenter extends BasePresenter {

        void loadInfo(String stockId);

        void loadPurchaseInfo(String stockId, String time, String realTime, String payWxA);

        void loadAmountInfo();
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(DataResult dataResult, int flag);

        void loadingError(String result);

        void loadingAmountSuccess(DataResult result);

        void loadingPurchaseSuccess();
    }
}
