/*
 * Fetches stock detail with the user's token header and the id appended to Config.stock_detail. It
 * then hands the raw DataResult to the view, or its message to loadingError. No loading view is
 * touched here.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailContract;

/**
 * performer
 *
 */

public class StockDetailPresenter implements StockDetailContract.Presenter {

    private StockDetailContract.View mView;

    public StockDetailPresenter(StockDetailContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadInfo(String id) {
        // Uses the generic callback, so the view receives an unparsed DataResult rather than a
        // typed bean.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_detail + id)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse dataResponse) {
                        // The outcome is decided by the status field of the result body.
                        if ("0".endsWith(result.status)) {
                            mView.loadingSuccess(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    @Override
    public void start() {


    }
}
