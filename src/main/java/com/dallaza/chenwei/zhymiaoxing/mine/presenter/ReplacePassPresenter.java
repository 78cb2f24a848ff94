/*
 * Drives a password reset against the server for a phone number. loadCode asks the server for a
 * verification code, and loadInfo and loadForwardInfo submit the phone, that code and an MD5 hash
 * of the new password. Each request shows the BaseActivity loading view when the view is one, and
 * its callback hides it again before reporting. Success reaches the view as loadingSuccess(0) for
 * the code request and loadingSuccess(1) for a password change, so one view method can tell the
 * two apart; failures go to loadingError with the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplacePasswordContract;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;

public class ReplacePassPresenter implements ReplacePasswordContract.Presenter {
    private ReplacePasswordContract.View mView;

    public ReplacePassPresenter(ReplacePasswordContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String phone, String code, String password){
        // Only a BaseActivity view gets the loading indicator; onComplete dismisses it with the
        // same check before either outcome, so it is not left showing.
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        // Sends the session token from MainContext as a header, the phone and code as given, and
        // the new password hashed with MD5Util, so the plain password is not among the params.
        AppCompatRepository
                .post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://app.api-host.example/api.php/User/findPassword")
                .addParam("phone", phone)
                .addParam("code", code)
                .addParam("newPassword", MD5Util.getMD5Str(password))
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Accepted when "0".endsWith(result.status), which is true for status "0";
                        // the tag 1 tells the view that a password change succeeded rather than a
                        // code request.
                        if("0".endsWith(result.status)){
                            mView.loadingSuccess(1);
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Requests a verification code for phone with a fixed type of "4"; it posts no password, and
     * its success is reported as loadingSuccess(0).
     */
    @Override
    public void loadCode(String phone){
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }

        AppCompatRepository
                .post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://app.api-host.example/api.php/User/checkcode")
                .addParam("phone", phone)
                .addParam("type", "4")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if("0".endsWith(result.status)){
                            mView.loadingSuccess(0);
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Same request and outcome handling as loadInfo, including the MD5 hash of password, except
     * that no token header is appended.
     */
    @Override
    public void loadForwardInfo(String phone, String code, String password) {
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository
                .post()
                .url("https://app.api-host.example/api.php/User/findPassword")
                .addParam("phone", phone)
                .addParam("code", code)
                .addParam("newPassword", MD5Util.getMD5Str(password))
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if("0".endsWith(result.status)){
                            mView.loadingSuccess(1);
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }
}
