/*
 * Starts a recharge through one of several payment channels and forwards the server reply to a
 * RechargeContract.View. Every method shows the activity loading view and posts the amount. Its
 * callback hides that view and splits on status "0". Three channels return a parsed DataResult and
 * share loadingSuccess, told apart by a channel number: 1 for the first recharge endpoint, 2 for
 * Config.UpPay and 3 for Config.LianPay. The Config.YibaoPay and Config.HuanXunPay channels return
 * raw text instead, and each delivers it to its own success method. All methods except loadInfo
 * send the MainContext token as a header.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import android.util.Log;

import cc.elnotia.data.callback.AppCompatStringCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.RechargeContract;

public class RechargePresenter implements RechargeContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor.
     */
    private RechargeContract.View mView;

    /**
     * Registers this presenter with the view as part of construction, so the view can start
     * calling it straight away.
     */
    public RechargePresenter(RechargeContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Posts money, userid and a digest built from both to the first recharge endpoint. For
     * example, user 12 recharging "100" produces the digest "12充值了100". No token header is
     * appended on this path, and the user id comes from MainContext.getUser_2().
     */
    @Override
    public void loadInfo(String typeCode, String money) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.example/api.php/Alipay/recharge")
                .addParam("digest", MainContext.getUser_2().getUser().getId()+"充值了"+money)
                .addParam("money", money)
                .addParam("userid", MainContext.getUser_2().getUser().getId())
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
                            // Channel number 1 tells the view that this DataResult came from the
                            // first recharge endpoint.
                            mView.loadingSuccess(result,1);
                        }else {
                            mView.loadingError(result.message);
                        }
                    }
                });

    }

    /**
     * Sends the amount as price to Config.UpPay. A status-"0" DataResult goes to loadingSuccess
     * with channel 2.
     */
    @Override
    public void loadUPPay(String money) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url(Config.UpPay)
                .appendHeader("token", MainContext.getToken())
                .addParam("price", money)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Status and message are read from DataResult on this path.
                        if ("0".endsWith(result.status)){
                            mView.loadingSuccess(result,2);
                        }else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Same request shape as loadUPPay but aimed at Config.LianPay. Success is reported with
     * channel 3, so the view can tell it apart from channels 1 and 2.
     */
    @Override
    public void loadLianPay(String money) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url(Config.LianPay)
                .appendHeader("token", MainContext.getToken())
                .addParam("price", money)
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
                            mView.loadingSuccess(result,3);
                        }else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Uses a string callback, so the view receives the unparsed reply body through
     * loadingYibaoSuccess. Status and msg are read from DataResponse instead.
     */
    @Override
    public void loadYiBaoPay(String money) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url(Config.YibaoPay)
                .appendHeader("token", MainContext.getToken())
                .addParam("price", money)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatStringCallBack() {
                    @Override
                    public void onComplete(String result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // The success branch passes result as text, leaving any parsing to the
                        // view.
                        if ("0".endsWith(response.status)){
                            mView.loadingYibaoSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }

                    // This second completion path only logs the response text; no view method runs
                    // here.
                    @Override
                    public void onCompletes(String errorString, String response) {
                        Log.e("response++++++++",response+"");
                    }
                });
    }

    /**
     * Mirrors loadYiBaoPay against Config.HuanXunPay and delivers the raw reply text to
     * loadingHuanXunSuccess.
     */
    @Override
    public void loadHuanXunPay(String money) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url(Config.HuanXunPay)
                .appendHeader("token", MainContext.getToken())
                .addParam("price", money)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatStringCallBack() {
                    @Override
                    public void onComplete(String result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        if ("0".endsWith(response.status)){
                            mView.loadingHuanXunSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }

                    // This second completion path only logs the response text and does not touch
                    // the loading view.
                    @Override
                    public void onCompletes(String errorString, String response) {
                        Log.e("response++++++++",response+"");
                    }
                });
    }
}
