/*
 * Posts the app version to a fixed guide endpoint and reports the parsed VersionInfo, or the
 * server message, back to the view it was built with. A loading indicator wraps the request only
 * when that view is a BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.base.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.base.contract.GuideActivityContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

/**
 * performer
 *
 */

public class GuideActivityPresenter implements GuideActivityContract.Presenter {

    private GuideActivityContract.View mView;

    /**
     * Registers itself on the view at construction, so the view holds its presenter from this
     * point on.
     */
    public GuideActivityPresenter(GuideActivityContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadInfo(String token, String lat, String lng, String fromType, String appVersion) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://api.company.example/api.php/Finance/finalGuide")
                .addParam("version", appVersion)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<VersionInfo>() {
                    @Override
                    public void onComplete(VersionInfo versionInfo, DataResponse response) {
                        // The indicator is dismissed before either outcome is dispatched.
                        if(mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Status "0" marks success; comparing from the literal side avoids a
                        // NullPointerException if status is null.
                        if ("0".equals(response.status)) {
                            mView.loadingSuccess(versionInfo);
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
