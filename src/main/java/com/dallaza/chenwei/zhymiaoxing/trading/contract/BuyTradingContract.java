/*
 * Defines the buy screen's MVP contract as two nested interfaces. Presenter lists the requests the
 * screen can make: the five-level buy and sell books, line data, two searches, buy and sell
 * submissions, price limit and financial info. View lists callbacks named after those requests,
 * most of them in success and error pairs, carrying either typed bean lists or a raw DataResult.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.LineBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;

import java.util.List;

public interface BuyTradingContract {
    interface View extends BaseView<Presenter> {
        /**
         * Unlike the other callbacks, this one receives an int position along with the DataResult.
         */
        void loadingSuccess(DataResult t, int position);

        void loadingError(String msg);

        void loadingBuyFiveSuccess(List<BuySellFiveBean> list);

        void loadingBuyFiveError();

        void loadingSellFiveSuccess(List<BuySellFiveBean> list);

        void loadingSellFiveError();

        /**
         * Line data comes back as LineBean items. Its request takes a long start time, a stock
         * code and a String interval.
         */
        void loadLineSuccess(List<LineBean> list);

        void loadLineError(String msg);

        /**
         * Results from the two searches use different beans, SellSearchBean for the sell search
         * and SearchBean for the buy search.
         */
        void loadSearchSellSuccess(List<SellSearchBean> t);

        void loadSellSuccess(DataResult t);//卖

        void loadSearchSuccess(List<SearchBean> t);

        void loadingBuySuccess(DataResult t);//买

        void loadingPriceLimit(DataResult t);

        void loadFinancialSuccess(DataResult t);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int offset, int time);
        void loadBuyFive(String stockCode);
        void loadSellFive(String stockCode);
        void loadLineInfo(long starttime, String stockCode, String interval);
        void loadBuySerach(String query);
        /**
         * Buy and sell submissions take the same four String arguments: action, transactionDate,
         * volume and stockCode.
         */
        void loadSellInfo(String action, String transactionDate, String volume, String stockCode);
        void loadSellSearch(String query);
        void loadBuyInfo(String action, String transactionDate, String volume, String stockCode);
        void loadPriceLimit(String stockId);
        void loadFinaciaInfo();
    }
}
