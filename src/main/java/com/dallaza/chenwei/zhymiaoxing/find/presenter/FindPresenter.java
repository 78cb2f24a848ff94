package com.dallaza.chenwei.zhymiaoxing.find.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.find.contract.FindContract;

import java.util.List;

/**
 * 发现：轮播图、广播、资讯列表和消息未读数。FindFragment and FragmentNewQuotes both use it.
 */
public class FindPresenter implements FindContract.Presenter {
    private FindContract.View mView;

    public FindPresenter(FindContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadFindBannerInfo(int start, int limit, String position) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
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
                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }
                        if ("0".equals(response.status)) {
                            mView.loadingBannerSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadFindBroadInfo(int start, int limit) {
        AppCompatRepository.post()
                .url("http://api.service.example/api.php/Notification/findList")
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<FindBean.BroadListBean>() {
                    @Override
                    public void onListComplete(List<FindBean.BroadListBean> beanList, DataResponse response) {
                        if ("0".equals(response.status)) {
                            mView.loadingBroadSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadFindContentInfo(long time, int limit, int start) {
        AppCompatRepository.post()
                .url("http://api.service.example/api.php/Notification/getByType")
                .addParam("time", time + "")
                .addParam("limit", limit + "")
                .addParam("start", start + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<FindBean.DiscoverListBean>() {
                    @Override
                    public void onListComplete(List<FindBean.DiscoverListBean> beanList, DataResponse response) {
                        if ("0".equals(response.status)) {
                            mView.loadingContentSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void loadInfoRed() {
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://api.service.example/api.php/Notification/unread")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if ("0".equals(dataResult.status)) {
                            mView.loadSuccess(dataResult.data.getString("unreadNum"));
                        } else {
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
