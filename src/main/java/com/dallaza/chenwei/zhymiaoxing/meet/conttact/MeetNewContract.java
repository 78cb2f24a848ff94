/*
 * Declares one presenter whose load methods each take, besides their request inputs, the BaseView1
 * that should receive that call's outcome. One presenter instance can therefore serve several
 * screens whose result types differ. The view's type argument on each method matches the payload
 * that call delivers, such as a list of time scopes or a single stock record.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.conttact;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView1;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetDetailListBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetListBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetOrderBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.StockInfoBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.SubmitBean;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.TimeScopeBean;

import java.util.List;

public interface  MeetNewContract  {

    interface Presenter extends BasePresenter {

        void loadStockDetailInfo(String stockId, BaseView1<StockInfoBean> mView);

        void loadTimeScopeInfo(BaseView1<List<TimeScopeBean>> mView);

        /**
         * start and page give the offset and size of the window; the implementation sends the
         * second value as the limit parameter.
         */
        void loadMeetDetailInfo(int start, int page, BaseView1<List<MeetDetailListBean>> mView);

        void loadMeetOrderDetailInfo(String  meetId, BaseView1<MeetOrderBean> mView);

        void  loadMeetListInfo(String orderId, BaseView1<List<MeetListBean>>  mView);

        void loadSubmitInfo(String appointmentAddress,
                            String appointmentDemand,
                            long appointmentTime,
                            long demandTime,
                            String scopeId,
                            String stockId,
                            BaseView1<SubmitBean> mView);

        /**
         * Takes a raw BaseView1, so the result that reaches the view carries no declared type.
         */
        void loadCancleMeetInfo(String remark, String status, String id, BaseView1 mView);
    }

}
