/*
 * Sends the search screen's network requests and routes each reply to the view. Each request is a
 * POST through AppCompatRepository with disk caching off, and its callback checks the status
 * before calling loadingSuccess, loadingHotSuccess or loadingError. loadHotInfo and loadCollection
 * show the activity's loading view before sending and dismiss it in the callback, but only when
 * the view is a BaseActivity. loadCollection also restyles the follow button it is given.
 */
package com.dallaza.chenwei.zhymiaoxing.search.presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.search.bean.hotBean;
import com.dallaza.chenwei.zhymiaoxing.search.contract.QuotesSearchContract;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.List;

public class QuotesSearchPresenter implements QuotesSearchContract.Presenter {
    private QuotesSearchContract.View mView;

    /**
     * Registers itself with the view, so creating the presenter is enough to wire the pair.
     */
    public QuotesSearchPresenter(QuotesSearchContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadInfo(String key) {
        // Guests search with an empty userid, while logged-in users send their id.
        String userId = "";
        if (AppDataSharedPreferences.getLogin()) {
            userId = MainContext.getUser_2().getUser().getId();
        }
        AppCompatRepository.post()
                .url("http://app.api-host.example/api.php/stock/search")
                .addParam("keyword", key)
                .addParam("userid", userId)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<SearchBean>() {
                    @Override
                    public void onListComplete(List<SearchBean> data, DataResponse response) {
                        // "0".endsWith(status) holds when status is a suffix of "0". So "0"
                        // succeeds, while "10" or "1" goes to loadingError with the server
                        // message.
                        if ("0".endsWith(response.status)) {
                            mView.loadingSuccess(data);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }
    @Override
    public void loadHotInfo() {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.api-host.example/api.php/stock/hot")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<hotBean>() {

                    @Override
                    public void onListComplete(List<hotBean> data, DataResponse response) {
                        // The loading view is dismissed before the status check, so both the
                        // success and error paths close it.
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if ("0".endsWith(response.status)) {
                            mView.loadingHotSuccess(data);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }
    @Override
    public void loadCollection(String code, String status, final TextView textView, final Context context) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // Unlike loadInfo, this reads the user id with no login check. The status is sent as given
        // and also decides how the button is restyled.
        AppCompatRepository.post()
                .url("http://app.api-host.example/api.php/Stock/stockCollect")
                .addParam("sid",code)
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .addParam("status",status)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // This reply's status and message come from the DataResult, not from the
                        // DataResponse used by the list calls.
                        if ("0".endsWith(result.status)) {
                            // A status of "0" marks an unfollow, so the button returns to the
                            // filled follow style, and any other status shows the followed style.
                            // Both success texts go through loadingError, the view's only message
                            // callback.
                            if ("0".endsWith(status)){
                                textView.setBackgroundResource(R.drawable.purchase_buy_circle);
                                textView.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff));
                                textView.setText("关注");
                                mView.loadingError("取消关注成功");
                            }else {
                                textView.setBackgroundResource(R.drawable.attention_bg_circle);
                                textView.setTextColor(ContextCompat.getColor(context,R.color.color_ff5000));
                                textView.setText("已关注");
                                mView.loadingError("关注成功");
                            }
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }
    @Override
    public void start() {

    }
}
