/*
 * Fetches the trading list and hands it back through TransactionContract.View. The constructor
 * registers itself on the view; each loadInfo call builds one request through
 * AppCompatRepository.get() with the token header and paging and sort parameters, and shows and
 * hides the loading view only when the view is a BaseFragment.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.TransactionBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.TransactionContract;

import java.util.List;

/**
 * 已上架（交易中）列表。TransactionFragment passes (start, limit, sort).
 */
public class TransactionPresenter implements TransactionContract.Presenter {
    private TransactionContract.View mView;

    public TransactionPresenter(TransactionContract.View view) {
        this.mView = view;
        // Done here so the view holds its presenter before any load is asked for.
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
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.transaction)
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .addParam("sort", sort + "")
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatListCallBack<TransactionBean>() {
            @Override
            public void onListComplete(List<TransactionBean> beanList, DataResponse response) {
                if (mView instanceof BaseFragment) {
                    ((BaseFragment) mView).dismissLoadingView();
                }
                // Only status "0" counts as success; any other status passes response.msg to the
                // view, and the loading view is dismissed first either way.
                if ("0".equals(response.status)) {
                    mView.loadingSuccess(beanList);
                } else {
                    mView.loadingError(response.msg);
                }
            }
        });
    }
}
