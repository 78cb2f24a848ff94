/*
 * Declares a paged load that also takes a target string. The view answers with a raw DataResult or
 * an error text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface InUseDetailActivityContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(DataResult bean);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int page, String target);
    }
}
