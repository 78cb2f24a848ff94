/*
 * Loads one page of bill detail records with an authenticated GET and passes the list or the error
 * message to its view. The token header comes from MainContext and the endpoint from Config. The
 * loading view is shown and dismissed only for BaseActivity views.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillDetailActivityBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BillDetailActivityContract;

import java.util.List;

public class BillDetailActivityPresenter implements BillDetailActivityContract.Presenter {

    private BillDetailActivityContract.View mView;

    public BillDetailActivityPresenter(BillDetailActivityContract.View view) {

        mView = view;
        mView.setPresenter(this);

    }



    /**
     * Both numbers are sent as decimal strings, so page 2 and startDate 1500 become limit=2 and
     * time=1500; page goes out under the limit key.
     */
    @Override
    public void loadInfo(int page, long startDate) {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.bill_detail)
                .addParam("limit", page + "")
                .addParam("time", startDate + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<BillDetailActivityBean>() {
                    @Override
                    public void onListComplete(List<BillDetailActivityBean> list, DataResponse response) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        // On a non-success status only response.msg is passed on, not the list.
                        if ("0".endsWith(response.status))
                            mView.loadingSuccess(list);
                        else
                            mView.loadingError(response.msg);

                    }
                });

    }

    /**
     * Empty, so nothing loads until loadInfo is called.
     */
    @Override
    public void start() {

    }
}
