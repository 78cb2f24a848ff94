/*
 * Drives code-based login. It requests a code for a phone number, logs in with phone number and
 * code, and loads a guide record parsed as VersionInfo. Each method shows a loading indicator,
 * posts its request, then dismisses the indicator before calling the view. loadInfo uses the
 * BaseFragment indicator, while loadCode and loadSetting use the BaseActivity one, so which
 * indicator appears depends on the view's type. loadingSuccess receives a second argument, 1 after
 * login and 0 after a code request, which lets one view callback tell the two results apart.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.LoginCodeActivityContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

public class LoginCodeActivityPresenter implements LoginCodeActivityContract.Presenter {

    private LoginCodeActivityContract.View mView;

    public LoginCodeActivityPresenter(LoginCodeActivityContract.View view){
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    /**
     * Logs in with phone number and code; cid and type are forwarded as given, type as its decimal
     * text, and the device field is the fixed value "A".
     */
    @Override
    public void loadInfo(String phoneNum, String code, String cid, int type) {

        if(mView instanceof BaseFragment){
            ((BaseFragment)mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("https://service.example/api.php/User/login")
                .addParam("phoneNum",phoneNum)
                .addParam("code",code)
                .addParam("cid",cid)
                .addParam("type",type+"")
                .addParam("device","A")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if(mView instanceof BaseFragment){
                            ((BaseFragment)mView).dismissLoadingView();
                        }
                        // Status "0" is success with tag 1. A status matching "2000" hands the
                        // status code itself, not the message, to loadingError so the view can
                        // react to that code. Because startsWith is used, a prefix such as "20"
                        // also takes that branch; anything else passes the server message.
                        if("0".startsWith(dataResult.status)){
                            mView.loadingSuccess(dataResult,1);
                        }else if("2000".startsWith(dataResult.status)){
                            mView.loadingError(dataResult.status);
                        }
                        else{
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }

    @Override
    public void loadCode(String phone) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://service.example/api.php/User/checkcode")
                .addParam("phone",phone)
                .addParam("type","2")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Success passes tag 0, marking this as a code request rather than a
                        // login.
                        if("0".endsWith(dataResult.status)){
                            mView.loadingSuccess(dataResult,0);
                        }else{
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }

    @Override
    public void loadSetting(String phoneNum, String profitRate, String prossCount, String consessionCount, String rulerLink) {

        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        // Posts to the guide endpoint with no form parameters and parses the data as a
        // VersionInfo.
        AppCompatRepository.post()
                .url("http://service.example/api.php/Finance/finalGuide")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<VersionInfo>() {
                    @Override
                    public void onComplete(VersionInfo versionInfo, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // The outcome is judged on the DataResponse status and reported through
                        // loadingSetSuccess, a callback separate from the login and code results.
                        if("0".equals(dataResponse.status)){

                            mView.loadingSetSuccess(versionInfo);
                        }else{
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });
    }
}
