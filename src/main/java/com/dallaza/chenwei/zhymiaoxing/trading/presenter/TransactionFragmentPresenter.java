/*
 * Loads a page of the user's trade balance details and hands the list to the transaction view.
 * loadInfo posts uid, start and limit to a fixed endpoint and shows and dismisses the loading view
 * only when the view is a BaseActivity. It picks loadingSuccess or loadingError from the response
 * status. The view, set in the constructor, is the only state.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.TransactionBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.TransactionFragmentContract;

import java.util.List;

public class TransactionFragmentPresenter implements TransactionFragmentContract.Presenter {

    private TransactionFragmentContract.View mView;

    /**
     * Passes itself to the view via setPresenter so the view can call loadInfo.
     */
    public TransactionFragmentPresenter(TransactionFragmentContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(final int start, int limit) {
        if (mView instanceof BaseActivity)
            ((BaseActivity) mView).showLoadingView();
        MainContext.getInstance();
        // Building uid needs getUser_2() and its user to be non-null, or the chain throws
        // NullPointerException before any request is built.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getToken())
                .url("https://api.example/api.php/TradeBalance/Detailed")
                .addParam("uid", MainContext.getUser_2().getUser().getId() + "")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<TransactionBean>() {
                    @Override
                    public void onListComplete(List<TransactionBean> list, DataResponse response) {
                        if (mView instanceof BaseActivity)
                            ((BaseActivity) mView).dismissLoadingView();
                        // Status "0" succeeds under the endsWith test, while "10" does not; the
                        // error path shows response.msg.
                        if ("0".endsWith(response.status)) {
                            mView.loadingSuccess(list);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }


}
