/*
 * Loads one page of news for a view. It shows a loading view when the view is a BaseActivity, then
 * posts time, limit and start to the news endpoint. When the reply arrives it hides the loading
 * view and hands the view either the list or the server's message.
 */
package com.dallaza.chenwei.zhymiaoxing.find.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.find.contract.ZixunContract;

import java.util.List;

/**
 * 资讯列表，与发现页的资讯同一个接口。
 */
public class ZixunPresenter implements ZixunContract.Presenter {
    private ZixunContract.View mView;

    public ZixunPresenter(ZixunContract.View view) {
        this.mView = view;
        // Registers itself on the view in the constructor, so the view can call
        // loadFindContentInfo as soon as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void loadFindContentInfo(long time, int limit, int start) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // Numbers go out as decimal strings: limit 10 and start 20 become "10" and "20".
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
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Only status "0" counts as success; the constant comes first so a null
                        // status takes the error path instead of throwing.
                        if ("0".equals(response.status)) {
                            mView.loadingContentSuccess(beanList);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
