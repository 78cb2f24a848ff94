/*
 * Sends the HTTP requests for the buy-side trading screen and routes each reply back to a
 * BuyTradingContract.View. Every load method follows one pattern. It shows the loading view when
 * the view is a BaseActivity, builds a request through the AppCompatRepository builder with the
 * token and parameters, and in the callback hides the loading view. It then calls a success or an
 * error method on the view, depending on the reply's status field. The presenter holds only the
 * view reference. User id and token are read from MainContext each time a request is built, so
 * they must be available before any method that reads them is called.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presenter;

import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.LineBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.BuyTradingContract;

import java.util.List;

public class BuyTradingPresenter implements BuyTradingContract.Presenter {

    /**
     * The only state. It is set once in the constructor and read by every callback, and those
     * callbacks run after the method that issued the request has returned.
     */
    private BuyTradingContract.View mView;

    /**
     * Registers this presenter with the view right away, so the two reference each other. The view
     * passed in must not be null, because setPresenter is called on it at once.
     */
    public BuyTradingPresenter(BuyTradingContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * Does nothing. All requests start when the view calls the load methods directly.
     */
    @Override
    public void start() {
    }

    /**
     * Requests one page of positions by GET, sending start and limit as strings; for example,
     * start 20 and limit 10 are sent as "20" and "10".
     */
    @Override
    public void loadInfo(int start, int limit) {
        // Only a BaseActivity view gets the loading indicator. A view of any other type still
        // triggers the request, but without an indicator.
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.positions)
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .addParam("userId", MainContext.getUser_2().getUser().getId() + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        // The indicator is dismissed before the status check, so it is hidden on
                        // both the success path and the error path.
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // "0".endsWith(status) is true for a status of "0" and also for an empty
                        // status, since every string ends with the empty string. A null status
                        // makes endsWith throw.
                        if ("0".endsWith(result.status)) {
                            // The second argument tags the reply: 1 here for positions, and 0 from
                            // loadFinaciaInfo. This lets the view tell the two apart through the
                            // same loadingSuccess method.
                            mView.loadingSuccess(result,1);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Places a buy order by POST with the caller's price, seconds and stock id, plus the current
     * user's id.
     */
    @Override
    public void loadBuyInfo(String price, String seconds, String stockId, String payPassword) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        // The payment password is not sent as typed. It first goes through
        // UnilHelper.sgStringWithString, the same call loadSellInfo uses.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.buy)
                .addParam("price", price)
                .addParam("seconds", seconds)
                .addParam("stockId", stockId)
                .addParam("userId", MainContext.getUser_2().getUser().getId() + "")
                .addParam("payPassword", UnilHelper.sgStringWithString(payPassword))
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".endsWith(result.status)) {
                            mView.loadingBuySuccess(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Searches stocks by keyword. Unlike the other requests here, it sends no token header and
     * uses a fixed URL instead of a Config constant.
     */
    @Override
    public void loadBuySerach(String keyword) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("http://app.tradedesk.example/api.php/stock/search")
                .addParam("keyword", keyword)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<SearchBean>() {
                    @Override
                    public void onListComplete(List<SearchBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();

                        // List callbacks read status and msg from DataResponse, whereas the
                        // single-result callbacks read status and message from DataResult.
                        if ("0".endsWith(response.status)) {
                            mView.loadSearchSuccess(list);
                        } else {
                            mView.loadingError(response.msg);
                        }

                    }
                });
    }

    /**
     * Mirrors loadBuyInfo but posts to Config.sell with the same parameters; only the order in
     * which they are added differs, and success goes to loadSellSuccess.
     */
    @Override
    public void loadSellInfo(String price, String seconds, String stockId, String payPassword) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.sell)
                .addParam("price", price)
                .addParam("seconds", seconds)
                .addParam("stockId", stockId)
                .addParam("payPassword", UnilHelper.sgStringWithString(payPassword))
                .addParam("userId", MainContext.getUser_2().getUser().getId() + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".endsWith(result.status)) {
                            mView.loadSellSuccess(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Searches by keyword with a GET to Config.sell_search and the token header, and parses the
     * list as SellSearchBean rather than SearchBean.
     */
    @Override
    public void loadSellSearch(String keyword) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.sell_search)
                .addParam("keyword", keyword)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<SellSearchBean>() {
                    @Override
                    public void onListComplete(List<SellSearchBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();

                        if ("0".endsWith(response.status)) {
                            mView.loadSearchSellSuccess(list);
                        } else {
                            mView.loadingError(response.msg);
                        }

                    }
                });
    }

    /**
     * Fetches a BuySellFiveBean list for one stock from Config.buy_five. The callback takes a raw
     * List, so its elements are not typed at this point.
     */
    @Override
    public void loadBuyFive(String stockId) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.buy_five)
                .addParam("stockId", stockId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<BuySellFiveBean>() {
                    @Override
                    public void onListComplete(List list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // Uses equals, so only an exact "0" counts as success. On any other status
                        // the view gets loadingBuyFiveError, which carries no message.
                        if ("0".equals(response.status)) {
                            mView.loadingBuyFiveSuccess(list);
                        }else{
                            mView.loadingBuyFiveError();
                        }
                    }
                });
    }

    /**
     * Same as loadBuyFive, but against Config.sell_five and reporting to the sell variants of the
     * view callbacks.
     */
    @Override
    public void loadSellFive(String stockId) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.sell_five)
                .addParam("stockId", stockId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<BuySellFiveBean>() {
                    @Override
                    public void onListComplete(List list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".equals(response.status)) {
                            mView.loadingSellFiveSuccess(list);
                        }else{
                            mView.loadingSellFiveError();
                        }
                    }
                });
    }

    /**
     * POSTs the user id as "id" to the finance endpoint. The id is passed without the + "" string
     * conversion used in the other methods.
     */
    @Override
    public void loadFinaciaInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://app.tradedesk.example/api.php/User/finance")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".endsWith(result.status)) {
                            // Tag 0 marks finance data, which shares loadingSuccess with the
                            // positions page (tag 1).
                            mView.loadingSuccess(result, 0);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Fetches the price limit for one stock. On success, the whole DataResult is handed to
     * loadingPriceLimit.
     */
    @Override
    public void loadPriceLimit(String stockId) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.price_limit)
                .addParam("stockId", stockId)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".equals(result.status)) {
                            mView.loadingPriceLimit(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Loads LineBean items for a stock starting from startTime with the given unit. endTime is
     * always sent as an empty string.
     */
    @Override
    public void loadLineInfo(long startTime,String stockId, String unit) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        // Reads the token through the static MainContext.getToken() rather than the
        // getInstance().getToken() call used elsewhere in this class.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getToken())
                .url(Config.line_data)
                .addParam("endTime", "")
                .addParam("startTime", startTime + "")
                .addParam("stockId", stockId)
                .addParam("unit", unit)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<LineBean>() {
                    @Override
                    public void onListComplete(List<LineBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();

                        // Uses equals on response.status, so only an exact "0" passes. Errors go
                        // to loadLineError instead of the shared loadingError.
                        if (response.status.equals("0")) {
                            mView.loadLineSuccess(list);
                        } else {
                            mView.loadLineError(response.msg);
                        }
                    }
                });
    }
}
