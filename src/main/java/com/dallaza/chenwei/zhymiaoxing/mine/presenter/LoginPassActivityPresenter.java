/*
 * Handles password login and loads the same guide record as the code-login presenter. loadInfo
 * hashes the password with MD5Util and posts it together with phone number, cid, type and the
 * fixed device "A", showing the BaseFragment loading indicator. loadSetting shows the BaseActivity
 * indicator and delivers a VersionInfo. Both dismiss their indicator before calling the view.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.LoginPassActivityContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;

public class LoginPassActivityPresenter implements LoginPassActivityContract.Presenter {

    private LoginPassActivityContract.View mView;


    public LoginPassActivityPresenter(LoginPassActivityContract.View view){
        mView = view;
        mView.setPresenter(this);
    }


    /**
     * Empty, so nothing loads until the view calls loadInfo or loadSetting.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String phoneNum, String password, String cid, int type) {

        if(mView instanceof BaseFragment){
            ((BaseFragment)mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("https://service.example/api.php/User/login")
                .addParam("phoneNum",phoneNum)
                .addParam("password", MD5Util.getMD5Str(password))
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
                        // Status "0" gives loadingSuccess. A status matching "2000" sends the
                        // status itself to loadingError; that match uses startsWith, so prefixes
                        // such as "20" match as well. Any other status sends the server message.
                        if("0".startsWith(dataResult.status)){
                            mView.loadingSuccess(dataResult);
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
    public void loadSetting(String phoneNum, String profitRate, String prossCount, String consessionCount, String rulerLink) {

        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        // Posts to the guide endpoint without form parameters.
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
                        // Only a DataResponse status of "0" passes the parsed VersionInfo to
                        // loadingSetSuccess; otherwise the response message goes to loadingError.
                        if("0".equals(dataResponse.status)){

                            mView.loadingSetSuccess(versionInfo);
                        }else{
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });
    }
}
