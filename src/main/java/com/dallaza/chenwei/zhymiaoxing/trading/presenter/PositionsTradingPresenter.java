/*
 * Loads one page of trade records from the TradeBalance/Already endpoint for a
 * PositionsTradingContract.View, using start and limit for paging and a sort value. The view
 * registers through the constructor and receives either loadingSuccess with the whole DataResult
 * or loadingError with the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.PositionsTradingContract;

public class PositionsTradingPresenter implements PositionsTradingContract.Presenter {

    private PositionsTradingContract.View mView;

    public PositionsTradingPresenter(PositionsTradingContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * All three ints are sent as strings; for example, start 0, limit 10 and sort 1 become "0",
     * "10" and "1". The user is identified by uid, and no token header is added.
     */
    @Override
    public void loadInfo(int start,int limit,int sort) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.tradedesk.example/api.php/TradeBalance/Already")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .addParam("sort", sort + "")
                .addParam("uid", MainContext.getUser_2().getUser().getId() + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // endsWith accepts a status of "0" and also an empty status, and a null
                        // status throws before either view callback runs.
                        if ("0".endsWith(result.status)) {
                            mView.loadingSuccess(result);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }
}
