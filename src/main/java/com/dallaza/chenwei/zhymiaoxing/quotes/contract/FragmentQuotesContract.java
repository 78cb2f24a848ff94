/*
 * Declares two independent requests, a paged stock list filtered by flag and typeId and a banner
 * fetch by request index, ad type and user id, each answered by its own success and error callback
 * on the View.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;

import java.util.List;

public interface FragmentQuotesContract {
    interface Presenter extends BasePresenter {
        void loadStockListInfo(int flag,int pageIndex, int pageSize, int typeId);

        void loadFindBannerInfo(int requestIndex,int adType, String userId);
    }

    interface View extends BaseView<Presenter> {
        void loadingSuccess(List<MyCollectionBeanNew> refreshItemBeans);

        void loadingError(String result);

        void loadingBannerError(String msg);

        void loadingBannerSuccess(List<FindBean.BannerListBean> banners);
    }
}
