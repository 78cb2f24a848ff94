/*
 * Loads the current user's finance summary and passes the raw DataResult to its view. loadInfo
 * shows a loading indicator when the view is a BaseActivity and posts the user id with a token
 * header. It then dismisses the indicator and reports either success or the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FinancialManagmentActivityContract;

public class FinancialManagmentPresenter implements FinancialManagmentActivityContract.Presenter {

    private FinancialManagmentActivityContract.View mView;

    public FinancialManagmentPresenter(FinancialManagmentActivityContract.View view){
        mView = view;
        mView.setPresenter(this);
    }


    /**
     * Does nothing, so the summary appears only after the view calls loadInfo.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadInfo() {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://service.example/api.php/User/finance")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Status and message are both read from the DataResult rather than the
                        // DataResponse, and status "0" leads to loadingSuccess.
                        if("0".endsWith(dataResult.status)){
                            mView.loadingSuccess(dataResult);
                        }else{
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }
}
