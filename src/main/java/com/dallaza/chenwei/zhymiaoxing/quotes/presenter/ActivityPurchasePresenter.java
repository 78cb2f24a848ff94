/*
 * Drives a purchase screen through three token-authenticated requests: stock detail, purchase
 * submission, and the user's finance figures. Each method shows the host activity's loading view
 * before sending and hides it as the first step of the callback. It then routes the result to the
 * view's success or error hook. loadInfo and loadPurchaseInfo share loadingSuccess and pass a tag
 * of 0 or 1 with it, so the view must branch on that tag to know which result it got.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.ActivityPurchaseContract;

public class ActivityPurchasePresenter implements ActivityPurchaseContract.Presenter {
    private ActivityPurchaseContract.View mView;

    /**
     * Wires both directions at once: the presenter keeps the view, and the view receives this
     * presenter through setPresenter, so view must be ready to accept it when constructed.
     */
    public ActivityPurchasePresenter(ActivityPurchaseContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String stockId) {
        // Only a view that is a BaseActivity gets a spinner; other implementations of the contract
        // still receive the callbacks.
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // The stock id is appended directly to the detail base URL, so it must already be in the
        // form that URL expects; disk caching and cache reset are both off.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_detail + stockId)
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatUniversalCallback() {
            @Override
            public void onComplete(DataResult dataResult, DataResponse response) {
                // Dismissing before the status check clears the spinner on both the success and
                // the error branch.
                if (mView instanceof BaseActivity) {
                    ((BaseActivity) mView).dismissLoadingView();
                }
                // A status of "0" counts as success; any other status sends the server's message
                // to loadingError.
                if ("0".endsWith(dataResult.status)) {
                    mView.loadingSuccess(dataResult, 0);
                } else {
                    mView.loadingError(dataResult.message);
                }
            }
        });
    }

    @Override
    public void loadPurchaseInfo(String stockId, String price, String times, String pwd) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // The password is not added as given; the value sent is the result of
        // UnilHelper.sgStringWithString(pwd). Price and duration travel as the strings the caller
        // supplies.
        AppCompatRepository.post()
                .url(Config.purchase_initiated)
                .appendHeader("token", MainContext.getInstance().getToken())
                .addParam("stockId", stockId)
                .addParam("stockPrice", price)
                .addParam("timeSeconds", times)
                .addParam("payPassword", UnilHelper.sgStringWithString(pwd))
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatUniversalCallback() {
            @Override
            public void onComplete(DataResult dataResult, DataResponse response) {
                if (mView instanceof BaseActivity) {
                    ((BaseActivity) mView).dismissLoadingView();
                }
                if ("0".endsWith(dataResult.status)) {
                    // Tag 1 marks this as the purchase result, distinct from tag 0 for the detail
                    // result.
                    mView.loadingSuccess(dataResult, 1);
                } else {
                    mView.loadingError(dataResult.message);
                }
            }
        });
    }

    @Override
    public void loadAmountInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // The id comes from the chain MainContext.getUser_2().getUser().getId(), so a user record
        // must be present when this is called.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://api.service.example/api.php/User/finance")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatUniversalCallback() {
            @Override
            public void onComplete(DataResult dataResult, DataResponse response) {
                if (mView instanceof BaseActivity) {
                    ((BaseActivity) mView).dismissLoadingView();
                }
                if ("0".endsWith(dataResult.status)) {
                    // Finance data has its own hook, loadingAmountSuccess, instead of the tagged
                    // loadingSuccess.
                    mView.loadingAmountSuccess(dataResult);
                } else {
                    mView.loadingError(dataResult.message);
                }
            }
        });
    }
}
