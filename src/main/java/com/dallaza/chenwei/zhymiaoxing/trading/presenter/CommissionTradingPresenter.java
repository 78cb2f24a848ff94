/*
 * Loads and revokes the user's trade orders for a CommissionTradingContract.View. Two list loads
 * fetch bid orders and purchase orders. Three revoke calls cancel a bid, an ask or a purchase
 * order, and each reports back with a type code and the caller's row position. Each call brackets
 * its request with a loading indicator, then sends the view either a success callback or
 * loadingError with the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.CommissionedBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.MyPurchaseBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.CommissionTradingContract;

import java.util.List;

public class CommissionTradingPresenter implements CommissionTradingContract.Presenter {

    /**
     * Set once in the constructor. The list loads check it against BaseActivity and the revoke
     * calls check it against BaseFragment to decide whether to show an indicator.
     */
    private CommissionTradingContract.View mView;

    public CommissionTradingPresenter(CommissionTradingContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Pages bid orders by POST with uid, start and limit. No token header is added, so the user is
     * identified by uid alone.
     */
    @Override
    public void loadInfo(int start,int limit) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.tradedesk.example/api.php/TradeBalance/bidOrder")
                .addParam("uid", MainContext.getUser_2().getUser().getId() + "")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<CommissionedBean>() {
                    @Override
                    public void onListComplete(List<CommissionedBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".endsWith(response.status)) {
                            mView.loadingSuccess(list);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Loads the user's purchase orders in one request with no paging values. Success uses
     * equals("0"), so only an exact "0" passes, whereas the endsWith test in loadInfo also accepts
     * an empty status.
     */
    @Override
    public void loadPurchaseInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("http://app.tradedesk.example/api.php/TradeBalance/purchaseOrder")
                .addParam("uid", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<MyPurchaseBean>() {
                    @Override
                    public void onListComplete(List<MyPurchaseBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        if ("0".equals(response.status)) {
                            mView.loadingPurchaseSuccess(list);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Revokes a bid order. position is not sent to the server; the callback captures it and passes
     * it back unchanged to loadingRevokedSuccess.
     */
    @Override
    public void loadRevokedBuy(String bid, int position) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }

        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://app.tradedesk.example/api.php/TradeBalance/revokeBidOrder")
                .addParam("bid", bid)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseFragment)
                            ((BaseFragment) mView).dismissLoadingView();
                        if ("0".endsWith(result.status)) {
                            // Type code 0 marks a revoked bid; loadRevokedSell passes 1 and
                            // loadRevokedPurchase passes 2. That code is how the view tells the
                            // three apart.
                            mView.loadingRevokedSuccess(0, position);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Revokes an ask order, yet the id still goes in a parameter named bid, the same name
     * loadRevokedBuy uses.
     */
    @Override
    public void loadRevokedSell(String bid, int position) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://app.tradedesk.example/api.php/TradeBalance/revokeAskOrder")
                .addParam("bid", bid)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseFragment)
                            ((BaseFragment) mView).dismissLoadingView();
                        if ("0".endsWith(result.status)) {
                            mView.loadingRevokedSuccess(1, position);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Revokes a purchase order with a PUT to Config.revoked, the only PUT request across these
     * presenters.
     */
    @Override
    public void loadRevokedPurchase(String purchaseOrderId, int position) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        AppCompatRepository.put()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.revoked)
                .addParam("purchaseOrderId", purchaseOrderId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseFragment)
                            ((BaseFragment) mView).dismissLoadingView();
                        if ("0".endsWith(result.status)) {
                            mView.loadingRevokedSuccess(2, position);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }
}
