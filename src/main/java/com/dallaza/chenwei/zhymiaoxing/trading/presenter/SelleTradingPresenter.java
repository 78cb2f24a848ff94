/*
 * Sends the trading screen's transfer-side requests and routes each reply to the contract view.
 * Every load method follows the same path. It shows the loading view when the view is a
 * BaseActivity, then builds a GET or POST with the session token header and the current user's id
 * where the endpoint takes one. It turns off disk caching and cache reset, executes the request,
 * and in the callback dismisses the loading view and calls a success or error method on mView
 * according to the returned status. The view is the only state, set once in the constructor.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presenter;

import cc.elnotia.data.builder.DataBuilder;
import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.SellTradingContract;

import java.util.List;

/**
 * 转让
 */
public class SelleTradingPresenter implements SellTradingContract.Presenter {

    /**
     * Receives every result; the instanceof BaseActivity checks on it decide whether a loading
     * view can be shown and dismissed.
     */
    private SellTradingContract.View mView;

    /**
     * Passes itself to the view through setPresenter, so constructing the presenter is all a
     * caller needs to wire the two together.
     */
    public SelleTradingPresenter(SellTradingContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Nothing is prepared here; each load method builds its own request when it is called.
     */
    @Override
    public void start() {

    }

    /**
     * Requests a page of positions by offset and size; start 0 with limit 10 sends start "0" and
     * limit "10" as string parameters.
     */
    @Override
    public void loadInfo(int start, int limit) {
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.get();
        MainContext.getInstance();
        // The user id chain needs getUser_2() and its user to be non-null, otherwise it throws
        // NullPointerException before the request is built.
        builder.appendHeader("token", MainContext.getToken())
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
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // The literal "0" is tested with endsWith against the status, so status
                        // "0" counts as success while "10" does not, because "0" does not end with
                        // "10"; a null status would make endsWith throw NullPointerException.
                        if ("0".endsWith(result.status)) {
                            mView.loadingSuccess(result);
                        } else {
                            // Any other status passes the server's message text to the shared
                            // loadingError handler.
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Submits a transfer order, and the arguments are renamed on the wire: posNum is sent as
     * "price", type as "seconds" and boundId as "stockId".
     */
    @Override
    public void loadSellInfo(String posNum, String type, String boundId, String totpPwd) {
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.post();
        MainContext.getInstance();
        // The payment password is not sent as given but is first passed through
        // UnilHelper.sgStringWithString.
        builder.appendHeader("token", MainContext.getToken())
                .url(Config.sell)
                .addParam("price", posNum)
                .addParam("seconds", type)
                .addParam("stockId", boundId)
                .addParam("payPassword", UnilHelper.sgStringWithString(totpPwd))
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
                            // Success hands the whole DataResult to loadSellSuccess, and failures
                            // reuse loadingError as loadInfo does.
                            mView.loadSellSuccess(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Expects a list reply, so the status and message are read from DataResponse (status, msg)
     * rather than from a DataResult.
     */
    @Override
    public void loadSellSearch(String keyword) {
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.get();
        MainContext.getInstance();
        builder.appendHeader("token", MainContext.getToken())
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
                            // The parsed SellSearchBean list goes to loadSearchSuccess unchanged.
                            mView.loadSearchSuccess(list);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * 五档买入数据
     *
     * @param boundId　股票ID
     */
    @Override
    public void loadBuyFive(String boundId) {
        // Uses the same loading view as the other requests, but a failure calls
        // loadingBuyFiveError with no message instead of loadingError.
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.get();
        MainContext.getInstance();
        builder.appendHeader("token", MainContext.getToken())
                .url(Config.buy_five)
                .addParam("stockId", boundId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<BuySellFiveBean>() {
                    // The list arrives as a raw List even though the callback is typed for
                    // BuySellFiveBean, and it is passed straight to the view.
                    @Override
                    public void onListComplete(List list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // Unlike the endsWith checks, this needs the status to be exactly "0"; a
                        // null status simply counts as failure, because equals returns false for
                        // null.
                        if ("0".equals(response.status)) {
                            mView.loadingBuyFiveSuccess(list);
                        } else {
                            mView.loadingBuyFiveError();
                        }
                    }
                });
    }

    /**
     * 五档卖出数据
     *
     * @param boundId
     */
    @Override
    public void loadSellFive(String boundId) {
        // Mirrors loadBuyFive against Config.sell_five: success goes to loadingSellFiveSuccess and
        // failure to loadingSellError.
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.get();
        MainContext.getInstance();
        builder.appendHeader("token", MainContext.getToken())
                .url(Config.sell_five)
                .addParam("stockId", boundId)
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
                        } else {
                            mView.loadingSellError();
                        }
                    }
                });
    }

    /**
     * Posts to a fixed finance endpoint rather than a Config constant, sending only the user id as
     * "id".
     */
    @Override
    public void loadFinacialInfo() {
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.post();
        MainContext.getInstance();
        // The id is added as getId() returns it, without the string concatenation the other
        // requests use.
        builder.appendHeader("token", MainContext.getToken())
                .url("https://api.example/api.php/User/finance")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // Success goes to loadFinacialSuccess. A non-"0" status shows
                        // result.message as an error.
                        if ("0".endsWith(result.status)) {
                            mView.loadFinacialSuccess(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * 获取转让价格
     *
     * @param boundId
     */
    @Override
    public void loadPriceLimit(String boundId) {
        // Fetches the transfer price limit for one stock, given by boundId, as a GET on
        // Config.price_limit.
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        DataBuilder builder = AppCompatRepository.get();
        MainContext.getInstance();
        builder.appendHeader("token", MainContext.getToken())
                .url(Config.price_limit)
                .addParam("stockId", boundId)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Needs an exact "0" status. Any other status shows result.message as an
                        // error.
                        if ("0".equals(result.status)) {
                            // The full result goes to loadingPriceLimit, which leaves reading the
                            // limit fields to the view.
                            mView.loadingPriceLimit(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }


}
