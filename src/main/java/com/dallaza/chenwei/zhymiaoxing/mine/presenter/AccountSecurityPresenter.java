/*
 * Drives an account-security screen by posting form requests to the User API and reporting results
 * back to its view. Each of the three load methods follows the same sequence: show the loading
 * view when the view is a BaseActivity, send the request without disk caching, then in the
 * callback dismiss the loading view and route the response by its status. The constructor
 * registers this presenter with the view, so the view holds it from construction on.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.umeng.socialize.utils.Log;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FileUploadBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.AccountSecurityContract;

import java.util.List;

public class AccountSecurityPresenter implements AccountSecurityContract.Presenter {

    /**
     * The only state, set once in the constructor and read by every callback after its request
     * returns.
     */
    private AccountSecurityContract.View mView;

    public AccountSecurityPresenter(AccountSecurityContract.View view) {

        mView = view;
        mView.setPresenter(this);

    }

    /**
     * Uploads an image key and hands the key of the first returned FileUploadBean to the view.
     */
    @Override
    public void loadInfoFile(String hash) {

        // Only BaseActivity views get a loading indicator; other view types still receive the
        // callbacks.
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.service.example/api.php/User/upload")
                .addParam("imgKey", hash)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<FileUploadBean>() {
                    @Override
                    public void onListComplete(List<FileUploadBean> list, DataResponse response) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        // The list callback delivers a DataResponse rather than a DataResult, so
                        // status and msg are read from it.
                        if ("0".equals(response.status)) {
                            mView.loadingFileSuccess(list.get(0).getKey());
                            Log.e("12322222222313",list.get(0).getKey());
                        }
                        else
                            mView.loadingError(response.msg);
                    }
                });



    }

    /**
     * Saves the image key as the current user's photo, with the id taken from MainContext; success
     * is reported with type 1.
     */
    @Override
    public void loadPhotoInfo(String pic) {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.service.example/api.php/User/updatePhoto")
                .addParam("imgKey", pic)
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse dataResponse) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        if ("0".endsWith(result.status))
                            mView.loadingSuccess(result, 1);
                        else
                            mView.loadingError(result.message);
                    }
                });

    }

    /**
     * Fetches the current user's profile; success is reported with type 2, distinct from the photo
     * update's 1.
     */
    @Override
    public void loadUserInfo() {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.service.example/api.php/User/userinfo")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse dataResponse) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        if ("0".endsWith(result.status))
                            mView.loadingSuccess(result, 2);
                        else
                            mView.loadingError(result.message);
                    }
                });

    }

    /**
     * Empty, so requests start only when the view calls a load method.
     */
    @Override
    public void start() {

    }
}
