/*
 * Declares a paged notice-list load and a delete request. The delete carries the row position
 * along with the id, and the matching success callback receives that position back.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BroadNoticeBean;

import java.util.List;

public interface BroadCastContract {
    interface View extends BaseView<Presenter> {
        void loadingError(String info);

        void loadingSuccess(List<BroadNoticeBean> list);

        void loadingDeleteSuccess(int position);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int page, int pageSize);

        void loadDeleteItem(String id, int position);
    }
}
