/*
 * Defines the transaction list's MVP contract. Presenter has one paged load taking an offset and a
 * time, and View receives the result as TransactionBean items, the type that
 * TradingTranscationsListAdapter displays, or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.TransactionBean;

import java.util.List;

public interface TransactionFragmentContract {
    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<TransactionBean> list);

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int offset, int time);
    }
}
