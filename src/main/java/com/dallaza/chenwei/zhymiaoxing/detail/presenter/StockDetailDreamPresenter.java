/*
 * Fetches dream detail data by GET, sending the current user's token as a header and appending the
 * id to Config.stock_dream_detail. loadInfo and loadNewInfo send the same request and differ only
 * in which view callback receives a successful result. Failures go to loadingError with the server
 * message either way. No loading view is shown here; the callbacks only dismiss one.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DreamDetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailDreamContract;

/**
 * performer
 *
 */

public class StockDetailDreamPresenter implements StockDetailDreamContract.Presenter {

    private StockDetailDreamContract.View mView;

    /**
     * Registers itself as the view's presenter at construction.
     */
    public StockDetailDreamPresenter(StockDetailDreamContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadInfo(String id) {
        // The id is concatenated onto the endpoint, so it must already form a valid path suffix.
        // The token is read at call time, so a later login or logout affects the next request.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_dream_detail + id)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<DreamDetailBean>() {
                    @Override
                    public void onComplete(DreamDetailBean dreamDetailBean, DataResponse response) {
                        // The dismiss happens only when the view is a BaseParamActivity; other
                        // views get no loading callback.
                        if(mView instanceof BaseParamActivity){
                            ((BaseParamActivity)mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")) {
                            mView.loadingSuccess(dreamDetailBean);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadNewInfo(String id) {
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_dream_detail + id)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<DreamDetailBean>() {
                    @Override
                    public void onComplete(DreamDetailBean dreamDetailBean, DataResponse response) {
                        if(mView instanceof BaseParamActivity){
                            ((BaseParamActivity)mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")) {
                            // Success goes to the reset callback, which lets the view tell a
                            // refresh apart from the first load.
                            mView.loadingNewInfoSuccess(dreamDetailBean);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void start() {


    }
}
