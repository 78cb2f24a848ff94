/*
 * Fetches stock, time-scope, appointment list, order detail, remark list, submit and cancel
 * results from the server through AppCompatRepository, and hands each outcome to the BaseView1
 * passed into that call. Each load method follows the same path: it shows the loading view when
 * the held Context is a BaseActivity, then builds a request with isDisk and isResetCache both
 * false. In the callback it dismisses the loading view, then calls loadingSuccess when the
 * response status is "0" or loadingError with the response message otherwise. The Context is the
 * only state kept, so calls aimed at different views can share one instance.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.presenter;

import android.content.Context;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView1;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetDetailListBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetListBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetOrderBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.StockInfoBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.SubmitBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.TimeScopeBean;
import com.dallaza.chenwei.zhymiaoxing.meet.conttact.MeetNewContract;

import java.util.List;

public class MeetDetailNewPresenter implements MeetNewContract.Presenter {
    /**
     * Used only to reach BaseActivity's loading view; a context of any other type turns the show
     * and dismiss steps into no-ops.
     */
    private Context mContext;

    public MeetDetailNewPresenter(Context context) {
        this.mContext = context;
    }
    /**
     * Sends a GET with the token header to Config.stock_detail with stockId appended directly, so
     * stockId "42" yields Config.stock_detail followed by 42, with no separator added here.
     */
    @Override
    public void loadStockDetailInfo(String stockId, final BaseView1<StockInfoBean> mView) {
        // The callback guards the dismiss with the same instanceof test, so the loading view is
        // shown only when it can also be dismissed.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token",MainContext.getToken())
                .url(Config.stock_detail + stockId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<StockInfoBean>() {
                    @Override
                    public void onComplete(StockInfoBean result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        // Comparing from the literal means a null status takes the error branch
                        // instead of throwing.
                        if ("0".equals(response.status)){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }

                    }
                });
    }

    /**
     * Takes no paging from the caller; it always sends start 0 and limit 1000 along with the token
     * header.
     */
    @Override
    public void loadTimeScopeInfo(final BaseView1<List<TimeScopeBean>> mView) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token",MainContext.getToken())
                .url(Config.time_scope)
                .addParam("start","0")
                .addParam("limit","1000")
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<TimeScopeBean>() {
                    @Override
                    public void onListComplete(List<TimeScopeBean> result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        if ("0".equals(response.status)){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }
    /**
     * 约会详情列表
     * @param start
     * @param limit
     */
    @Override
    public void loadMeetDetailInfo(int start, int limit, final BaseView1<List<MeetDetailListBean>> mView) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        // Unlike the token-header requests, this POST identifies the user by the uid parameter
        // read from MainContext's current user. start and limit become decimal strings by
        // concatenation, so start 20 and limit 10 go out as "20" and "10".
        AppCompatRepository.post()
                .url("http://api.appserver.example/api.php/Subject/appointmentList")
                .addParam("uid",MainContext.getUser_2().getUser().getId())
                .addParam("start", ""+start)
                .addParam("limit", ""+limit)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<MeetDetailListBean>() {
                    @Override
                    public void onListComplete(List<MeetDetailListBean> result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        if (response.status.equals("0")){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });

    }

    /**
     * 约会订单详情
     * @param meetId
     * @param mView
     */
    @Override
    public void loadMeetOrderDetailInfo(String  meetId, final BaseView1<MeetOrderBean> mView) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        // Posts the appointment id under the key id with no token header; the reply is parsed as a
        // single MeetOrderBean, not a list.
        AppCompatRepository.post()
                .url("http://api.appserver.example/api.php/Subject/appointmentDetail")
                .addParam("id",meetId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<MeetOrderBean>() {
                    @Override
                    public void onComplete(MeetOrderBean result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        if (response.status.equals("0")){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * 留言列表
     * @param orderId
     * @param mView
     */
    @Override
    public void loadMeetListInfo(String orderId, final BaseView1<List<MeetListBean>> mView) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        // The order id goes out under the same key id as in loadMeetOrderDetailInfo, but the reply
        // here is parsed as a list of MeetListBean.
        AppCompatRepository.post()
                .url("http://api.appserver.example/api.php/Subject/remarkList")
                .addParam("id",orderId)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatListCallBack<MeetListBean>() {
                    @Override
                    public void onListComplete(List<MeetListBean> result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        if (response.status.equals("0")){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * 预约提交
     * @param appointmentAddress
     * @param appointmentDemand
     * @param appointmentTime
     * @param demandTime
     * @param scopeId
     * @param stockId
     * @param mView
     */
    @Override
    public void loadSubmitInfo(String appointmentAddress, String appointmentDemand, long appointmentTime, long demandTime, String scopeId, String stockId, final BaseView1<SubmitBean> mView) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        // The two long times are sent as decimal strings, so an appointmentTime of 1500 becomes
        // "1500". The text fields and ids pass through unchanged, and the request carries the
        // token header.
        AppCompatRepository.post()
                .appendHeader("token",MainContext.getToken())
                .url(Config.submit_meet)
                .addParam("appointmentAddress",appointmentAddress)
                .addParam("appointmentDemand",appointmentDemand)
                .addParam("appointmentTime", ""+appointmentTime)
                .addParam("demandTime",""+demandTime)
                .addParam("scopeId",scopeId)
                .addParam("stockId",stockId)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatDataCallback<SubmitBean>() {
                    @Override
                    public void onComplete(SubmitBean result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        if (response.status.equals("0")){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });


    }

    /**
     * 取消约会
     * @param remark
     * @param status
     * @param id
     * @param mView
     */
    @Override
    public void loadCancleMeetInfo(String remark, String status, String id, final BaseView1 mView) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }
        // status is forwarded as given, so this one call serves whatever operation the server ties
        // to that value; the reply is parsed as a plain Object.
        AppCompatRepository.post()
                .url("http://api.appserver.example/api.php/Subject/appointmentOperate")
                .addParam("id",id)
                .addParam("remark",remark)
                .addParam("status",status)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatDataCallback<Object>() {
                    @Override
                    public void onComplete(Object result, DataResponse response) {
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissLoadingView();
                        }
                        // The untyped result reaches the raw view as it is, and any cast is left
                        // to the receiver.
                        if (response.status.equals("0")){
                            mView.loadingSuccess(result);
                        }else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Empty; nothing loads until one of the load methods is called.
     */
    @Override
    public void start() {

    }

}
