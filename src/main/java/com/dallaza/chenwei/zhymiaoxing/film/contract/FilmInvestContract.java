/*
 * Pairs the invest-screen presenter, which places an order or fetches account finance, with a view
 * that receives the order result, the finance result or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.film.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmInvestBean;

public interface FilmInvestContract {
    interface Presenter extends BasePresenter {
        void loadInvestInfo(String stock_id,String id,String money_pwd_status,String password);

        void loadAmountInfo();
    }

    interface View extends BaseView<Presenter> {

        void loadingInvestSuccess(FilmInvestBean filmInvestBean);

        void loadingAmountSuccess(DataResult result);

        void loadingError(String msg);

    }
}
