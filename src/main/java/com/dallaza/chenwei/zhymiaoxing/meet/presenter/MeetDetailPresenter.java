/*
 * Loads one page of meet detail entries for a MeetContract.View and reports either the list or the
 * server message back to that same view. The constructor stores the view and registers itself
 * through setPresenter. After that, loadMeetDetail sends a GET with the token header, and when the
 * view is also a BaseActivity it wraps the request in that activity's loading view.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetDetailListBean;
import com.dallaza.chenwei.zhymiaoxing.meet.conttact.MeetContract;

import java.util.List;

public class MeetDetailPresenter implements MeetContract.Presenter {
    private MeetContract.View mView;
    /**
     * The view must be non-null and ready to accept setPresenter, because setPresenter is called
     * here before the constructor returns.
     */
    public MeetDetailPresenter(MeetContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }
    @Override
    public void loadMeetDetail(int start, int page) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // page is sent as the limit parameter, so loadMeetDetail(0, 20) requests start "0" and
        // limit "20".
        AppCompatRepository.get()
                .url(Config.meet_list)
                .appendHeader("token",MainContext.getToken())
                .addParam("start", ""+start)
                .addParam("limit", ""+page)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<MeetDetailListBean>() {
                    @Override
                    public void onListComplete(List<MeetDetailListBean> result, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if (response.status.equals("0")){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });



    }

    @Override
    public void start() {

    }
}
