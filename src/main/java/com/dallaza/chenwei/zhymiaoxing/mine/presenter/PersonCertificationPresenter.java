/*
 * Drives a real-name check in two steps. loadMsg asks the server to send a verification code to
 * the logged-in user's phone. loadInfo then submits the real name, the ID card number and that
 * code. Both calls post with the MainContext token and take the phone number from
 * MainContext.getUser_2(), so a logged-in user is required. Each call shows the activity loading
 * view. Its callback hides that view and sends status "0" to a success method and any other status
 * to loadingError with the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.PersonCertificationContract;

public class PersonCertificationPresenter implements PersonCertificationContract.Presenter {

    /**
     * Receives every result; assigned once in the constructor.
     */
    private PersonCertificationContract.View mView;

    /**
     * Gives the view its presenter as soon as the presenter is built.
     */
    public PersonCertificationPresenter(PersonCertificationContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Requests a code with type "5" for the stored phone number. Success calls loadingSuccess with
     * no data, so the view only learns that the request was accepted.
     */
    @Override
    public void loadMsg(String userName) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getToken())
                .url("http://app.example/api.php/User/checkcode")
                .addParam("phone", MainContext.getUser_2().getUser().getPhone())
                .addParam("type","5")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        if ("0".endsWith(result.status)){
                            mView.loadingSuccess();
                        }else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Posts realName, cardNo and code together with the stored phone number, so the code is
     * matched against the same phone that loadMsg used.
     */
    @Override
    public void loadInfo(String userName, String idCard, String code) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getToken())
                .url("http://app.example/api.php/User/realNameV2")
                .addParam("cardNo",idCard)
                .addParam("code",code)
                .addParam("phone", MainContext.getUser_2().getUser().getPhone())
                .addParam("realName",userName)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // On success the whole DataResult is passed to
                        // loadingCertificationSuccess, so the view can read any fields the server
                        // returns.
                        if ("0".equals(result.status)){
                            mView.loadingCertificationSuccess(result);
                        }else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }
}
