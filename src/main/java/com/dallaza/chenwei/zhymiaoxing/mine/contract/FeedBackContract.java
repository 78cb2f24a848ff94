/*
 * Declares a single submit request that carries a text, a phone string and a list of file strings.
 * The view receives a DataResult or an error text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

import java.util.List;

public interface FeedBackContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(DataResult result);
    }

    interface Presenter extends BasePresenter {
        void loadSubmitInfo(String info, String phone, List<String> files);

    }
}
