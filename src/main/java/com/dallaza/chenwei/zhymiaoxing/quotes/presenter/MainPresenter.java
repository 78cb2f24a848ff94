/*
 * Backs the main activity with two requests. One is an unauthenticated GET whose body is parsed
 * into a VersionInfo object. The other is a token-authenticated POST for the current user's
 * finance data. Both show the activity's loading view first and hide it at the start of the
 * callback. Each success goes to its own hook, while failures from either share loadingError.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.MainContract;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mView;

    public MainPresenter(MainContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // AppCompatDataCallback<VersionInfo> hands the payload back as one typed object, and the
        // status is read from the response envelope.
        AppCompatRepository.get()
                .url("http://api.service.example/api.php/Finance/finalGuide")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<VersionInfo>() {
                    @Override
                    public void onComplete(VersionInfo versionInfo, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // A status of "0" passes the parsed VersionInfo to loadingSuccess;
                        // otherwise the envelope message goes to loadingError.
                        if ("0".endsWith(response.status)) {
                            mView.loadingSuccess(versionInfo);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadAmountInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // The user id is read through MainContext.getUser_2(), so a user record must be present
        // when this is called.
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
                // Here status and message come from the DataResult, not from the envelope.
                if ("0".endsWith(dataResult.status)) {
                    mView.loadSuccessAmount(dataResult);
                } else {
                    mView.loadingError(dataResult.message);
                }
            }
        });
    }
}
