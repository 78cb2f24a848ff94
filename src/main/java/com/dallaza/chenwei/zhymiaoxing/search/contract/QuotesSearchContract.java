/*
 * Pairs the search screen's view and presenter. The presenter loads search results, hot searches
 * and follow toggles, then reports back through the view's callbacks, with errors and messages
 * going to loadingError.
 */
package com.dallaza.chenwei.zhymiaoxing.search.contract;

import android.content.Context;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.search.bean.hotBean;

import java.util.List;

public interface QuotesSearchContract {

    /**
     * Each load call ends in one of the View callbacks. loadCollection also receives the button to
     * restyle and a Context for resolving its colors.
     */
    interface Presenter extends BasePresenter {
        void loadInfo(String key);

        //获取热搜
        void loadHotInfo();

        //关注
        void loadCollection(String code,String status,TextView textView,Context context);
    }

    interface View extends BaseView<QuotesSearchContract.Presenter> {
        void loadingSuccess(List<SearchBean> list);

        void loadingError(String errorMsg);

        //获取热搜
        void loadingHotSuccess(List<hotBean> list);
    }
}
