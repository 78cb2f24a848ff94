/*
 * Serves the quotes fragment with two list requests: the market list of stocks and the banners for
 * a given position. The market request attaches the user id only when the shared preferences
 * report a login, so it also works for guests. Each result goes to its own pair of view hooks, so
 * stock failures and banner failures reach the view separately.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesContract;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.List;

public class FragmentQuotesPresenter implements FragmentQuotesContract.Presenter {
    private FragmentQuotesContract.View mView;

    public FragmentQuotesPresenter(FragmentQuotesContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void loadStockListInfo(int start, int limit, int toggleFlag, int myOptional) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        // Starts with no id so a guest request still carries a uid parameter. It is filled only
        // after AppDataSharedPreferences.getLogin() returns true, so MainContext.getUser_2() is
        // not read when nobody is logged in.
        String id = "";
        if (AppDataSharedPreferences.getLogin()) {
            id = MainContext.getUser_2().getUser().getId();
        }
        // Note the mapping: myOptional goes out as sort and toggleFlag as type. For example,
        // toggleFlag 1 and myOptional 0 send type=1 and sort=0.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://api.service.example/api.php/Market/marketList")
                .addParam("uid",id)
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .addParam("sort", myOptional + "")
                .addParam("type", toggleFlag + "")
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<MyCollectionBeanNew>() {
                    @Override
                    public void onListComplete(List<MyCollectionBeanNew> beanList, DataResponse response) {
                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }
                        // Exact match on "0" selects loadingSuccess with the list of stocks.
                        if (response.status.equals("0")) {
                            mView.loadingSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadFindBannerInfo(int start, int limit, String position) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // No token header: banners are requested with only the paging values and the position key.
        AppCompatRepository.post()
                .url("http://api.service.example/api.php/Banner/getBannerByPosition")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .addParam("position", position)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<FindBean.BannerListBean>() {
                    @Override
                    public void onListComplete(List<FindBean.BannerListBean> beanList, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Banner results go to loadingBannerSuccess or loadingBannerError, leaving
                        // the stock-list hooks untouched.
                        if ("0".equals(response.status)) {
                            mView.loadingBannerSuccess(beanList);
                        } else {
                            mView.loadingBannerError(response.msg);
                        }

                    }
                });
    }

    @Override
    public void start() {

    }
}
