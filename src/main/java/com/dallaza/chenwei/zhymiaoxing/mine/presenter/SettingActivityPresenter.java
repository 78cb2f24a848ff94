/*
 * Posts the current user's id with the session token to the Config.login_out endpoint and reports
 * the result to its view. The constructor attaches the presenter through setPresenter, and
 * loadInfo wraps the request in the BaseActivity loading view when the view is one.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.SettingActivityContract;

public class SettingActivityPresenter implements SettingActivityContract.Presenter {
    private SettingActivityContract.View mView;

    public SettingActivityPresenter(SettingActivityContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo() {
        // The loading view is shown only for a BaseActivity view, and onComplete dismisses it
        // before either outcome so it does not stay up.
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        // The token comes from MainContext.getInstance() and the id from MainContext.getUser_2(),
        // both read each time loadInfo runs.
        AppCompatRepository
                .post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.login_out)
                .addParam("id", ""+MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // A status accepted by "0".endsWith, such as "0", leads to loadingSuccess
                        // with no arguments and the view decides what follows; any other status
                        // yields loadingError(result.message).
                        if("0".endsWith(result.status)){
                            mView.loadingSuccess();
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

}
