/*
 * Fetches and deletes the logged-in user's bank cards over the network and reports each outcome to
 * a MyBankContract.View. Each request first shows the activity's loading view. Its callback then
 * hides that view and branches on the response status: "0" goes to the matching success method,
 * and any other status goes to loadingError with the server message. Both requests read the user
 * id and the token from MainContext.getUser_2(), so a user must be logged in before either method
 * is called.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import android.util.Log;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatStringCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.MyBankContract;

import java.util.List;

public class MyBankPresente implements MyBankContract.Presenter {

    /**
     * The view that receives every result; it is assigned once in the constructor and never
     * replaced.
     */
    private MyBankContract.View mView;



    /**
     * Hands this presenter back to the view during construction, so the view holds its presenter
     * as soon as the presenter exists.
     */
    public MyBankPresente(MyBankContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Lists bank cards filtered by type with a GET request. For user id 12 the path is
     * Config.my_bank followed by "/12/banks", with type as a parameter, and the reply is parsed
     * into MyBankBean items.
     */
    @Override
    public void loadMyBankInfo(String type) {
        // The loading view is shown only when the view is a BaseActivity. The callback hides it
        // under the same check, so showing and hiding stay paired.
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getUser_2().getToken())
                .url(Config.my_bank+"/"+MainContext.getUser_2().getUser().getId()+"/banks" )
                .addParam("type",type)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<MyBankBean>() {
                    @Override
                    public void onListComplete(List<MyBankBean> list, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Status and error text come from DataResponse here, as status and msg.
                        if (response.status.equals("0")){
                            mView.loadingBankSuccess(list);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Deletes one card with a PUT request. No separator is added after Config.delete_my_bank, so
     * for user 12 and card 7 the path is that value followed by "12/bank/7".
     */
    @Override
    public void loadDeleteBank(String id) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.put()
                .appendHeader("token", MainContext.getUser_2().getToken())
                .url(Config.delete_my_bank+MainContext.getUser_2().getUser().getId()+"/bank/"+id )
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatStringCallBack() {
                    @Override
                    public void onComplete(String result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")){
                            mView.loadingDeleteSuccess();
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }

                    // This second completion path only logs the raw response text; it does not
                    // hide the loading view or call the view.
                    @Override
                    public void onCompletes(String errorString, String response) {
                        Log.e("response++++++++",response+"");
                    }
                });
    }
}
