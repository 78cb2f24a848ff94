/*
 * Loads film detail data and sends a collection request for a stock id, each request carrying the
 * current user's token header. loadInfo and loadNewInfo make the same GET with stockId as a
 * parameter and differ only in the success callback. loadCollection POSTs stockId and status,
 * parses the reply as a generic DataResult and hands it whole to the view. Each callback dismisses
 * a loading view when the view has the expected activity type, before it reports the outcome.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.FilmDetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailFilmContract;

/**
 * performer
 *
 */

public class StockDetailFilmPresenter implements StockDetailFilmContract.Presenter {

    private StockDetailFilmContract.View mView;

    public StockDetailFilmPresenter(StockDetailFilmContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadInfo(String stockId) {
        // Unlike the dream presenter, stockId travels as a request parameter rather than being
        // appended to the URL.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_film_detail)
                .addParam("stockId", stockId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<FilmDetailBean>() {
                    @Override
                    public void onComplete(FilmDetailBean filmDetailBean, DataResponse response) {
                        // Dismissed before dispatch, and only for BaseParamActivity views, whereas
                        // loadCollection checks BaseActivity instead.
                        if(mView instanceof BaseParamActivity){
                            ((BaseParamActivity)mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")) {
                            mView.loadingSuccess(filmDetailBean);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadNewInfo(String stockId) {
        // Same request as loadInfo; only the success path differs, calling loadingNewInfoSuccess
        // so the view can treat the result as a refresh.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_film_detail)
                .addParam("stockId", stockId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<FilmDetailBean>() {
                    @Override
                    public void onComplete(FilmDetailBean filmDetailBean, DataResponse response) {
                        if(mView instanceof BaseParamActivity){
                            ((BaseParamActivity)mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")) {
                            mView.loadingNewInfoSuccess(filmDetailBean);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadCollection(String stockId, String status) {

        // POST whose status parameter is passed through unchanged from the caller; its allowed
        // values are not checked here.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_film_collection)
                .addParam("stockId", stockId)
                .addParam("status", status)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Status and message come from the DataResult body rather than from
                        // DataResponse, and on success the whole result is given to the view.
                        if ("0".endsWith(dataResult.status)) {
                            mView.loadingCollectionSuccess(dataResult);
                        } else {
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }

    @Override
    public void start() {


    }
}
