/*
 * Pairs the news-list presenter, whose one call loads a page of news, with the view that gets back
 * either that page's items or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.find.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;

import java.util.List;

public interface ZixunContract {
    interface Presenter extends BasePresenter {
        /**
         * Same news feed as the discover screen: time stays the same while paging.
         */
        void loadFindContentInfo(long time, int limit, int start);
    }

    interface View extends BaseView<Presenter> {
        /**
         * ZixunPresenter calls this only when the response status is "0".
         */
        void loadingContentSuccess(List<FindBean.DiscoverListBean> result);

        void loadingError(String errorMsg);

        void loadSuccess(String result);
    }
}
