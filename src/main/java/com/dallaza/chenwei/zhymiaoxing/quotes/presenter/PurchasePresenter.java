/*
 * Fetches a sorted, paged purchase list with the user token and passes it to an activity view. The
 * activity's loading view is shown while the request is waiting.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.PurchaseBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.PurchaseContract;

import java.util.List;

public class PurchasePresenter implements PurchaseContract.Presenter {
    private PurchaseContract.View mView;

    public PurchasePresenter(PurchaseContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Parameter order is start, sort, limit, unlike the start, limit, sort order of the other list
     * presenters, so callers must pass the values in this order.
     */
    @Override
    public void loadInfo(int start, int sort, int limit) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.purchase)
                .addParam("start", start + "")
                .addParam("sort", sort + "")
                .addParam("limit", limit + "")
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatListCallBack<PurchaseBean>() {
            @Override
            public void onListComplete(List<PurchaseBean> beanList, DataResponse response) {
                if (mView instanceof BaseActivity) {
                    ((BaseActivity) mView).dismissLoadingView();
                }
                // Dismissal runs before the check so both paths clear the spinner; a status of "0"
                // delivers the list.
                if ("0".endsWith(response.status)) {
                    mView.processLoadingSuccess(beanList);
                } else {
                    // Whatever the server said, the view gets the fixed text 网络访问失败 instead of
                    // response.msg.
                    mView.processLoadingError("网络访问失败");
                }
            }
        });
    }
}
