/*
 * Loads one page of notifications, given a start offset and page size, and hands the parsed
 * MsgBean list to its view. The loading indicator is shown and dismissed only when the view is a
 * BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MsgBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.MsgContract;

import java.util.List;

public class MsgPresenter implements MsgContract.Presenter {

    private MsgContract.View mView;

    public MsgPresenter(MsgContract.View view){
        mView = view;
        mView.setPresenter(this);
    }


    /**
     * Empty; the first page loads only when the view calls loadInfo.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadInfo(int start, int limit) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }

        // The body holds just start and limit as decimal text, e.g. start 20 and limit 10 are sent
        // as "20" and "10".
        AppCompatRepository.post()
                .url("http://service.example/api.php/Notification/findList")
                .addParam("start",start+"")
                .addParam("limit",limit+"")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<MsgBean>() {
                    @Override
                    public void onListComplete(List<MsgBean> list, DataResponse dataResponse) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }

                        // Status "0" from the DataResponse passes the list on; otherwise the
                        // response message goes to loadingError.
                        if("0".endsWith(dataResponse.status)){
                            mView.loadingSuccess(list);
                        }else{
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });
    }
}
