/*
 * Loads the film plans for one stock id with a GET request carrying the session token, and passes
 * either the list or the server message to the FilmPlanContract.View. Around the request it shows
 * and then hides the loading view, but only when the view is a BaseParamActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmPlanBean;
import com.dallaza.chenwei.zhymiaoxing.film.contract.FilmPlanContract;

import java.util.List;

public class FilmPlanPresenter implements FilmPlanContract.Presenter {

    private FilmPlanContract.View mView;

    public FilmPlanPresenter(FilmPlanContract.View view) {
        this.mView = view;
        // Constructing the presenter also hands it to the view through setPresenter.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPlans(String stockId) {

        if (mView instanceof BaseParamActivity) {
            ((BaseParamActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_film_plan)
                .addParam("stockId", stockId)
                .isDisk(false).isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<FilmPlanBean>() {
                    @Override
                    public void onListComplete(List<FilmPlanBean> list, DataResponse dataResponse) {

                        if (mView instanceof BaseParamActivity) {
                            ((BaseParamActivity) mView).dismissLoadingView();
                        }

                        // Only status "0" delivers the list; any other status sends
                        // dataResponse.msg to loadingError, and the list is dropped.
                        if (dataResponse.status.equals("0")) {

                            mView.loadingSuccess(list);

                        } else {
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });
    }
}
