/*
 * Pairs the plan-list presenter, which loads plans for one stock id, with a view that receives
 * either the plan list or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.film.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmPlanBean;

import java.util.List;

public interface FilmPlanContract {
    interface Presenter extends BasePresenter {
        void loadPlans(String stock_id);
    }

    interface View extends BaseView<Presenter> {

        void loadingSuccess(List<FilmPlanBean> filmPlanBeans);

        void loadingError(String msg);

    }
}
