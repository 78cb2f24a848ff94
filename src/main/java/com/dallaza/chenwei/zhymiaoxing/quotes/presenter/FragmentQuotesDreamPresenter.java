/*
 * Requests one page of dream entries without a token header and passes the list to a fragment
 * view. The fragment's loading view is shown while the request runs.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DreamBeanss;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesDreamContract;

import java.util.List;

public class FragmentQuotesDreamPresenter implements FragmentQuotesDreamContract.Presenter {
    private FragmentQuotesDreamContract.View mView;

    public FragmentQuotesDreamPresenter(FragmentQuotesDreamContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadStockListInfo(int start, int limit) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        // start and limit define the paging window and are sent as strings.
        AppCompatRepository.post()
                .url("http://api.service.example/api.php/dream/dream")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<DreamBeanss>() {
                    @Override
                    public void onListComplete(List<DreamBeanss> beanList, DataResponse response) {
                        // Dismissing before the check clears the spinner on both paths.
                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }
                        // Compared with equals, so only the exact string "0" counts as success;
                        // other statuses pass the server message to loadingError.
                        if (response.status.equals("0")) {
                            mView.loadingSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Nothing happens on start; loading begins only when loadStockListInfo is called.
     */
    @Override
    public void start() {
    }
}
