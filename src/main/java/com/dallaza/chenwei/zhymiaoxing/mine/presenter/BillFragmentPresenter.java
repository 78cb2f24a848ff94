/*
 * Backs a bill fragment with two POST calls to the Finance API: one for a filtered, paged list of
 * entries and one for a summary for a date. Both send the current user's id as uid from
 * MainContext and skip disk caching. Both wrap the request in the fragment's loading view when the
 * view is a BaseFragment. Results go to the view's list or summary success callback, or to
 * loadingError with the server message.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BillFragment;

import java.util.List;

public class BillFragmentPresenter implements BillFragment.Presenter {

    /**
     * Set once in the constructor, which also registers this presenter with the view.
     */
    private BillFragment.View mView;

    public BillFragmentPresenter(BillFragment.View view)
    {

        mView = view;
        mView.setPresenter(this);

    }


    /**
     * Every numeric argument is turned into a decimal string with + "", so date 20 and page 3
     * become "20" and "3"; page is sent under the limit key.
     */
    @Override
    public void loadBillListInfo(long date, int type, long startDate, int page) {

        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.service.example/api.php/Finance/finaceList")
                .addParam("date", date + "")
                .addParam("type", type + "")
                .addParam("uid", MainContext.getUser_2().getUser().getId())
                .addParam("startDate", startDate + "")
                .addParam("limit", page + "")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<BillFragmentListBean>() {
                    @Override
                    public void onListComplete(List<BillFragmentListBean> list, DataResponse response) {

                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }

                        // Only a status equal to "0" counts as success; anything else forwards
                        // response.msg.
                        if (response.status.equals("0"))
                            mView.loadingBillListSuccess(list);
                        else
                            mView.loadingError(response.msg);

                    }
                });

    }

    /**
     * Fetches the summary for one date; unlike the list call it sends no type or paging fields.
     */
    @Override
    public void loadBillUserInfo(long date) {

        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("http://app.service.example/api.php/Finance/finaceTop")
                .addParam("date", date + "")
                .addParam("uid", MainContext.getUser_2().getUser().getId())
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatDataCallback<BillFragmentBean>() {
                    @Override
                    public void onComplete(BillFragmentBean billFragmentBean, DataResponse response) {

                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }

                        if (response.status.equals("0"))
                            mView.loadingUserSuccess(billFragmentBean);
                        else
                            mView.loadingError(response.msg);

                    }
                });

    }

    @Override
    public void start() {

    }
}
