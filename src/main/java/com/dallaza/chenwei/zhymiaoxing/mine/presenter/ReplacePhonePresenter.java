/*
 * Moves the current user's account to a new phone number. loadCode requests a verification code
 * for a phone. loadInfo posts the user id, the phone, that code and the new phone, together with
 * the session token. Each call shows the BaseActivity loading view and hides it in the callback.
 * It then reports loadingSuccess(0) for the code, loadingSuccess(1) for the change, or
 * loadingError with the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplacePhoneContract;

public class ReplacePhonePresenter implements ReplacePhoneContract.Presenter {
    private ReplacePhoneContract.View mView;

    public ReplacePhonePresenter(ReplacePhoneContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String phone, String code, String newPhone){
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        // The id comes from MainContext.getUser_2() when the request is built; phone and newphone
        // are sent as given, with no format check in this class.
        AppCompatRepository
                .post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://app.api-host.example/api.php/User/phone")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .addParam("phone", phone)
                .addParam("code", code)
                .addParam("newphone", newPhone)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        // Only a status for which "0".endsWith(status) holds, such as "0", counts
                        // as success; the tag 1 marks the number change rather than the code
                        // request.
                        if("0".endsWith(result.status)){
                            mView.loadingSuccess(1);
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Posts the phone with the fixed type "4", the same body the password presenters send for
     * their codes, and reports success as 0.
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
}
