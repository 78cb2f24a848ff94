/*
 * Runs the two network requests of the invest screen and hands their outcome to the
 * FilmInvestContract.View. Each request first shows the loading view when the view is a
 * BaseActivity, then posts with the session token as a header. The callback hides the loading view
 * before it checks the status. Status "0" counts as success; otherwise the server message goes to
 * loadingError.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presenter;

import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmInvestBean;
import com.dallaza.chenwei.zhymiaoxing.film.contract.FilmInvestContract;

public class FilmInvestPresenter implements FilmInvestContract.Presenter {

    private FilmInvestContract.View mView;

    public FilmInvestPresenter(FilmInvestContract.View view) {
        this.mView = view;
        // The presenter registers itself with the view here, so constructing one is enough to give
        // the view its presenter.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInvestInfo(String stock_id, String id, String money_pwd_status, String password) {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // Parameters are renamed on the wire: id is sent as price and money_pwd_status as email,
        // and the password passes through UnilHelper.sgStringWithString before sending.
        AppCompatRepository.post().url(Config.stock_film_create_order)
                .appendHeader("token", MainContext.getInstance().getToken())
                .addParam("stockId", stock_id)
                .addParam("price", id)
                .addParam("email", money_pwd_status)
                .addParam("payPassword", UnilHelper.sgStringWithString(password))
                .isDisk(false).isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<FilmInvestBean>() {
                    @Override
                    public void onComplete(FilmInvestBean info, DataResponse dataResponse) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Only the exact status "0" delivers the order bean; any other value sends
                        // dataResponse.msg to the view instead.
                        if (dataResponse.status.equals("0")) {

                            mView.loadingInvestSuccess(info);

                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });
    }


    @Override
    public void loadAmountInfo() {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // The account is identified by the id of the user held in MainContext.getUser_2(), not by
        // a parameter of this method.
        AppCompatRepository.post().url("https://app.example/api.php/User/finance")
                .appendHeader("token", MainContext.getInstance().getToken())
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false).isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Unlike loadInvestInfo, this branch reads status and message from
                        // dataResult rather than from dataResponse.
                        if ("0".endsWith(dataResult.status)) {

                            mView.loadingAmountSuccess(dataResult);

                        } else {
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }
}
