/*
 * Defines the sell screen's MVP contract. Presenter covers the five-level sell and buy books, a
 * sell submission, a sell search, a price limit for a stock id and financial info. View gets list
 * results as BuySellFiveBean or SellSearchBean, and the other results as raw DataResult.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;

import java.util.List;

public interface SellTradingContract {
    interface View extends BaseView<Presenter> {
        void loadingSuccess(DataResult t);

        void loadingError(String msg);

        void loadingSellFiveSuccess(List<BuySellFiveBean> list);

        void loadingBuyFiveSuccess(List<BuySellFiveBean> list);

        void loadingSellError();

        void loadingBuyFiveError();


        void loadSellSuccess(DataResult dataResult);

        void loadSearchSuccess(List<SellSearchBean> list);

        void loadingPriceLimit(DataResult dataResult);

        void loadFinacialSuccess(DataResult dataResult);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int offset, int time);
        void loadSellFive(String stockCode);
        void loadBuyFive(String stockCode);

        /**
         * The second argument here is named price. The buy screen's matching request names this
         * slot transactionDate.
         */
        void loadSellInfo(String action, String price, String volume, String stockCode);
        void loadSellSearch(String query);
        void loadPriceLimit(String stockId);

        void loadFinacialInfo();
    }
}
