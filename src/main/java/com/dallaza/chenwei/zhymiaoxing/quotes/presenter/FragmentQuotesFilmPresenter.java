/*
 * Requests one page of the video list without a token header and hands it to a fragment view as
 * FilmBean items. The fragment's loading view is shown while the request runs.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.FilmBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesFilmContract;

import java.util.List;

public class FragmentQuotesFilmPresenter implements FragmentQuotesFilmContract.Presenter {
    private FragmentQuotesFilmContract.View mView;

    public FragmentQuotesFilmPresenter(FragmentQuotesFilmContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadStockListInfo(int start, int limit) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        // start and limit are the paging window, sent as decimal strings.
        AppCompatRepository.post()
                .url("http://api.service.example/api.php/video/videolist")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<FilmBean>() {
                    @Override
                    public void onListComplete(List<FilmBean> beanList, DataResponse response) {
                        // Dismissing first clears the spinner for both outcomes.
                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }
                        // Only an exact "0" status yields loadingSuccess; anything else sends the
                        // server message to loadingError.
                        if (response.status.equals("0")) {
                            mView.loadingSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Empty; the view triggers loading through loadStockListInfo.
     */
    @Override
    public void start() {
    }
}
