package com.dallaza.chenwei.zhymiaoxing.find.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;

import java.util.List;

public interface FindContract {
    interface Presenter extends BasePresenter {
        //轮播图
        void loadFindBannerInfo(int start, int limit, String position);

        //广播
        void loadFindBroadInfo(int start, int limit);

        /**
         * time stays the same while paging, so later pages follow the first one.
         */
        void loadFindContentInfo(long time, int limit, int start);

        //消息未读数
        void loadInfoRed();
    }

    interface View extends BaseView<Presenter> {
        void loadingBannerSuccess(List<FindBean.BannerListBean> result);

        void loadingBroadSuccess(List<FindBean.BroadListBean> result);

        void loadingContentSuccess(List<FindBean.DiscoverListBean> result);

        void loadingError(String errorMsg);

        /**
         * The unread count as the server sends it; the view parses it.
         */
        void loadSuccess(String result);
    }
}
