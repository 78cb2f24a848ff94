/*
 * Fetches one page of the current user's collected stocks and hands the list to a fragment view.
 * The fragment's loading view is shown for the duration of the request. The server's status string
 * decides between loadingSuccess and loadingError.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.CollectionContract;

import java.util.List;

public class CollectionPresenter implements CollectionContract.Presenter {
    private CollectionContract.View mView;

    public CollectionPresenter(CollectionContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(int start, int limit, int sort) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        // Paging and sort values are sent as decimal strings. The user id comes from MainContext,
        // so a user record must exist.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://api.service.example/api.php/User/stocks")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .addParam("sort", sort + "")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatListCallBack<MyCollectionBeanNew>() {
            @Override
            public void onListComplete(List<MyCollectionBeanNew> beanList, DataResponse response) {
                // Dismissing first makes the spinner go away whatever the outcome.
                if (mView instanceof BaseFragment) {
                    ((BaseFragment) mView).dismissLoadingView();
                }
                // Status and message come from the response envelope, not from a DataResult as in
                // the single-object presenters; a status of "0" counts as success.
                if ("0".endsWith(response.status)) {
                    mView.loadingSuccess(beanList);
                } else {
                    mView.loadingError(response.msg);
                }
            }
        });
    }
}
