/*
 * Loads the user's collected stocks one page at a time and removes a single stock from the
 * collection, reporting both to a MyCollectionContract.View. Each call shows the activity loading
 * view and sends the request with the token from MainContext. Its callback hides the loading view
 * and checks the status string. Failures reach loadingError with position -1. A successful removal
 * also goes through loadingError, but with the list position of the removed item.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.MyCollectionContract;

import java.util.List;

public class MyCollectionPresenter implements MyCollectionContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor.
     */
    private MyCollectionContract.View mView;

    /**
     * Registers this presenter with the view as part of construction.
     */
    public MyCollectionPresenter(MyCollectionContract.View view) {
        mView=view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


    /**
     * Requests one page of the collection list. start, limit and sort are turned into strings, so
     * start 20, limit 10 and sort 1 are sent as "20", "10" and "1". The reply is parsed into
     * MyCollectionBean items.
     */
    @Override
    public void loadInfo(int start, int limit, int sort) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getToken())
                .url(Config.collection_list+MainContext.getUser_2().getUser().getId()+"/collectList")
                .addParam("start",""+start)
                .addParam("limit",""+limit)
                .addParam("sort",""+sort)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<MyCollectionBean>() {
                    @Override
                    public void onListComplete(List<MyCollectionBean> list, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // Success is judged from the DataResponse status of the list reply, and
                        // errors carry response.msg with position -1.
                        if ("0".endsWith(response.status)){
                            mView.loadingSuccess(list);
                        }else {
                            mView.loadingError(response.msg,-1);
                        }
                    }
                });
    }

    /**
     * Removes a stock from the collection by posting its id as stockId with status "0" to
     * Config.collection. The position argument is not sent; it is only handed back to the view.
     */
    @Override
    public void cancleLoadInfo(String id, int position) {
        if(mView instanceof BaseActivity){
            ((BaseActivity)mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getToken())
                .url(Config.collection)
                .addParam("stockId",id)
                .addParam("status","0")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if(mView instanceof BaseActivity){
                            ((BaseActivity)mView).dismissLoadingView();
                        }
                        // This callback reads status and message from DataResult rather than
                        // DataResponse.
                        if ("0".endsWith(result.status)){
                            // Success passes a fixed text and the caller's position, while failure
                            // passes the server message and -1. The position is therefore the
                            // argument that tells the two outcomes apart.
                            mView.loadingError("删除收藏成功",position);
                        }else {
                            mView.loadingError(result.message,-1);
                        }
                    }
                });
    }
}
