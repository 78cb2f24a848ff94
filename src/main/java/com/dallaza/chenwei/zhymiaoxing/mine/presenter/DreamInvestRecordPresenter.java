/*
 * Loads a page of investment records with an authenticated GET to the Config endpoint and forwards
 * the list or error message to its view. Unlike the presenters here that check for BaseActivity,
 * this one shows and dismisses the loading view only when the view is a BaseParamActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DreamInvestRecordListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.DreamInvestRecordContract;

import java.util.List;

public class DreamInvestRecordPresenter implements DreamInvestRecordContract.Presenter {

    private DreamInvestRecordContract.View mView;

    public DreamInvestRecordPresenter(DreamInvestRecordContract.View view) {

        mView = view;
        mView.setPresenter(this);

    }



    /**
     * page is sent as start and size as limit, both as decimal strings, so arguments (20, 10)
     * become start=20 and limit=10.
     */
    @Override
    public void loadInvestRecord(int page, int size) {

        if (mView instanceof BaseParamActivity) {
            ((BaseParamActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.stock_dream_order_list)
                .addParam("start", page + "")
                .addParam("limit", size + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<DreamInvestRecordListBean>() {
                    @Override
                    public void onListComplete(List<DreamInvestRecordListBean> list, DataResponse response) {

                        if (mView instanceof BaseParamActivity) {
                            ((BaseParamActivity) mView).dismissLoadingView();
                        }

                        // Only status "0" counts as success; any other status forwards
                        // response.msg and no list.
                        if (response.status.equals("0"))
                            mView.loadingSuccess(list);
                        else
                            mView.loadingError(response.msg);

                    }
                });

    }

    /**
     * Empty; the view must call loadInvestRecord itself.
     */
    @Override
    public void start() {

    }
}
