/*
 * Sends the two network requests behind the invest screen and routes each outcome to the view.
 * Each method shows the loading view when the view is a BaseActivity and posts with the stored
 * token. On completion it dismisses the loading view before calling either the matching success
 * callback or loadingError. A status of "0" means success.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.presenter;

import cc.elnotia.data.builder.DataBuilder;
import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.dream.bean.DreamInvestBean;
import com.dallaza.chenwei.zhymiaoxing.dream.contract.DreamInvestContract;

public class DreamInvestPresenter implements DreamInvestContract.Presenter {

    /**
     * Set once. The constructor also registers this presenter with the view, so the two are linked
     * from construction on.
     */
    private DreamInvestContract.View mView;
    public DreamInvestPresenter(DreamInvestContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    /**
     * Nothing is loaded here; the view has to call loadAmountInfo or loadInvestInfo itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadInvestInfo(String projectId, String price, String remarks, String pass) {
        // Only an activity-backed view gets the loading indicator; other View implementations
        // still receive the callbacks.
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        DataBuilder builder = AppCompatRepository.post()
                .url(Config.stock_dream_create_order);
        MainContext.getInstance();
        // starId carries the project id and msg the remarks. The password is passed through
        // UnilHelper.sgStringWithString before it is sent, not as typed.
        builder.appendHeader("token", MainContext.getToken())
                .addParam("starId", projectId)
                .addParam("price", price)
                .addParam("msg", remarks)
                .addParam("payPassword", UnilHelper.sgStringWithString(pass))
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<DreamInvestBean>() {
                    @Override
                    public void onComplete(DreamInvestBean companyTrackList, DataResponse error) {
                        // Dismissing before the branch closes the indicator on both the success
                        // path and the error path.
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Here success and the error text are both read from the DataResponse
                        // argument.
                        if (error.status.equals("0")) {
                            mView.loadingInvestSuccess(companyTrackList);
                        } else {
                            mView.loadingError(error.msg);
                        }
                    }


                });
    }

    @Override
    public void loadAmountInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // Posts only the current user's id from MainContext, and the whole DataResult is passed on
        // to the view.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("https://app.host.example/api.php/User/finance")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse error) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Unlike loadInvestInfo, the status and message come from the DataResult.
                        // The constant-first equals tolerates a null status and treats it as an
                        // error.
                        if ("0".equals(dataResult.status)) {
                            mView.loadingAmountSuccess(dataResult);
                        } else {
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }
}
