/*
 * Lists the current user's notices and deletes single notices through the Notification API,
 * reporting to its view. Both calls post the user id from MainContext and show and dismiss the
 * loading view for BaseActivity views. Both route results by status to a success callback or
 * loadingError. Only the delete call carries the session token as a header.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BroadNoticeBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BroadCastContract;

import java.util.List;

public class BroadCastPresenter implements BroadCastContract.Presenter{

    private BroadCastContract.View mView;

    public BroadCastPresenter(BroadCastContract.View view)
    {

        mView = view;
        mView.setPresenter(this);

    }

    /**
     * size is sent as start and startPage as limit, each converted with + "", so arguments (0, 10)
     * post start=0 and limit=10.
     */
    @Override
    public void loadInfo(int size, int startPage) {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.service.example/api.php/Notification/listLettersByUser")
                .addParam("start", size + "")
                .addParam("limit", startPage + "")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<BroadNoticeBean>() {
                    @Override
                    public void onListComplete(List<BroadNoticeBean> list, DataResponse response) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        if ("0".endsWith(response.status))
                            mView.loadingSuccess(list);
                        else
                            mView.loadingError(response.msg);

                    }
                });

    }

    /**
     * Deletes the notice whose id is sent as sid. The position argument is not sent; it is only
     * passed back through loadingDeleteSuccess on success.
     */
    @Override
    public void loadDeleteItem(String id, int position) {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://app.service.example/api.php/Notification/deleteNoticeById")
                .addParam("sid", id)
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        // The universal callback yields a DataResult, so status and message are
                        // read from it rather than from the DataResponse.
                        if ("0".endsWith(result.status))
                            mView.loadingDeleteSuccess(position);
                        else
                            mView.loadingError(result.message);

                    }
                });

    }

    /**
     * Empty; nothing loads until the view calls a load method.
     */
    @Override
    public void start() {

    }
}
