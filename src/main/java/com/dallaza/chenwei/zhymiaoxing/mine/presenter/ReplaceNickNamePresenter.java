/*
 * Sends a nickname change for the current user to the server and reports the outcome to its view.
 * The constructor registers the presenter with the view through setPresenter. loadInfo shows a
 * loading indicator when the view is a BaseActivity, then posts the user id and the new nickname.
 * On completion it hides the indicator and calls loadingSuccess, or loadingError with the server
 * message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplaceNickNameContract;

public class ReplaceNickNamePresenter implements ReplaceNickNameContract.Presenter {
    private ReplaceNickNameContract.View mView;

    public ReplaceNickNamePresenter(ReplaceNickNameContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String nickName) {
        // The loading view exists only on BaseActivity, so a view of any other type gets no
        // indicator; the dismiss in onComplete uses the same check.
        if (mView instanceof BaseActivity){
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository
                .post()
                .url("http://app.api-host.example/api.php/User/updateName")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .addParam("nickname", nickName)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity){
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Success is decided by "0".endsWith(result.status), which holds for a
                        // status of "0"; any other status passes the server's message to
                        // loadingError.
                        if("0".endsWith(result.status)){
                            mView.loadingSuccess();
                        }else{
                            mView.loadingError(result.message);
                        }
                    }
                });
    }
}
