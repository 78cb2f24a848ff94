/*
 * Fetches a single finance detail record, chosen by type and id for the current user, and gives
 * the parsed FundsBean to its view. The view gets the loading indicator only if it is a
 * BaseActivity. The indicator is dismissed before either result callback runs.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FundsBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FundsContract;

public class FundsPresenter implements FundsContract.Presenter {

    private FundsContract.View mView;

    public FundsPresenter(FundsContract.View view){
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String type, String id) {

        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("http://service.example/api.php/Finance/finalInfo")
                .addParam("type", type)
                .addParam("uid", MainContext.getUser_2().getUser().getId())
                .addParam("id",id)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<FundsBean>() {
                    @Override
                    public void onComplete(FundsBean fundsBean, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // The check uses the DataResponse status, so the bean reaches
                        // loadingSuccess only when that status equals "0".
                        if(dataResponse.status.equals("0")){
                            mView.loadingSuccess(fundsBean);
                        }else{
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });
    }
}
