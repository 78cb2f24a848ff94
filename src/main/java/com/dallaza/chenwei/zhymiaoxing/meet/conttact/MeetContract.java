/*
 * Pairs a view that gets either a generically typed loaded result or an error message with a
 * presenter that loads data from a start and a page value.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.conttact;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface MeetContract {

    interface View extends BaseView<Presenter> {

        <T> void loadingSuccess(T meetDetailListBean);

        void loadingError(String errorMsg);
    }

    interface  Presenter extends BasePresenter {

        void loadMeetDetail(int start, int page);
    }
}
