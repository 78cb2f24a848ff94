/*
 * Submits withdrawals and loads the user's saved bank entries. loadInfo and loadLianInfo post a
 * withdrawal to two different endpoints and pass the DataResult to loadingSuccess. loadAirPayInfo
 * and loadMyBankInfo issue the same GET for the user's bank list and differ only in whether the
 * list goes to loadingAirSuccess or loadingBankSuccess. Each request wraps the call in the
 * BaseActivity loading view when the view is one, and each failure reaches loadingError with the
 * server message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.WithDrawContract;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;

import java.util.List;

public class WithDrawPresenter implements WithDrawContract.Presenter {
    private WithDrawContract.View mView;

    public WithDrawPresenter(WithDrawContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


    /**
     * Posts to the withdraw endpoint without a token header and identifies the user by the userid
     * param. type is sent as text, so type 2 becomes "2", and password goes through MD5Util first.
     */
    @Override
    public void loadInfo(String number, String name, String password, String price, int type) {
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository
                .post()
                .url("http://app.api-host.example/api.php/Withdraw/withdrawPost")
                .addParam("userid", MainContext.getUser_2().getUser().getId())
                .addParam("alipayaccount", number)
                .addParam("alipayname", name)
                .addParam("paytype", ""+type)
                .addParam("paypassword", MD5Util.getMD5Str(password))
                .addParam("price", price)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Unlike the other presenters in this package, this uses equals, so only a
                        // status of exactly "0" counts as success; a null status also goes to
                        // loadingError, since "0".equals(null) is false.
                        if("0".equals(result.status)){
                            mView.loadingSuccess(result);
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Posts price, account name, card number and payPassword to Config.lian_with_draw with the
     * session token; payPassword is sent as passed in, without the MD5Util step that loadInfo
     * applies.
     */
    @Override
    public void loadLianInfo(String price, String acctName, String payPassword, String cardNo) {
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository
                .post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.lian_with_draw)
                .addParam("price", price)
                .addParam("acctName", acctName)
                .addParam("payPassword", payPassword)
                .addParam("cardNo", cardNo)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if("0".equals(result.status)){
                            mView.loadingSuccess(result);
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });

    }

    /**
     * Builds the GET path from Config.my_bank, the user id and "/banks" (for example, id 42 gives
     * my_bank + "/42/banks") and filters it with the type query param. The token here comes from
     * getUser_2() rather than getInstance().
     */
    @Override
    public void loadAirPayInfo(String type) {
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getUser_2().getToken())
                .url(Config.my_bank + "/" + MainContext.getUser_2().getUser().getId() + "/banks")
                .addParam("type", type)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<MyBankBean>() {
                    @Override
                    public void onListComplete(List<MyBankBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Status and message come from the DataResponse here, since the list
                        // callback supplies no DataResult; an exact "0" sends the parsed
                        // MyBankBean list to loadingAirSuccess.
                        if (response.status.equals("0")) {
                            mView.loadingAirSuccess(list);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Sends the same request as loadAirPayInfo; only the success target differs,
     * loadingBankSuccess, so the view can route the same list to a different handler.
     */
    @Override
    public void loadMyBankInfo(String type) {
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getUser_2().getToken())
                .url(Config.my_bank + "/" + MainContext.getUser_2().getUser().getId() + "/banks")
                .addParam("type", type)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<MyBankBean>() {
                    @Override
                    public void onListComplete(List<MyBankBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")) {
                            mView.loadingBankSuccess(list);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }
}
