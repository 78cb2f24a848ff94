/*
 * Loads frozen-fund entries for the current user and hands the raw DataResult to its view.
 * loadInfo posts a limit, a time value and the user id. It shows and then dismisses a loading
 * indicator when the view is a BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.InUseDetailActivityContract;

public class InUseDetailActivityPresenter implements InUseDetailActivityContract.Presenter {

    private InUseDetailActivityContract.View mView;

    public InUseDetailActivityPresenter(InUseDetailActivityContract.View view){
        mView =view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void loadInfo(int limit, String time) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        // Both values are turned into text by string concatenation, e.g. limit 20 becomes "20"; a
        // null time would be sent as the text "null".
        AppCompatRepository.post()
                .url("http://service.example/api.php/Finance/Frozen")
                .addParam("limit",limit+"")
                .addParam("time",time+"")
                .addParam("uid", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Unlike FundsPresenter, status and message come from the DataResult;
                        // success requires status "0".
                        if("0".endsWith(dataResult.status)){
                            mView.loadingSuccess(dataResult);
                        }else{
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }
}
