/*
 * Loads a paged display list for a fragment and toggles a stock's follow state. Both requests show
 * the fragment's loading view and hide it at the start of the callback. loadCollection takes the
 * tapped TextView and a Context from the caller and restyles that view directly once the server
 * confirms the change. That view object must therefore still be usable when the callback arrives.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DisplayBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.DisplayContract;

import java.util.List;

public class DisplayPresenter implements DisplayContract.Presenter {
    private DisplayContract.View mView;

    public DisplayPresenter(DisplayContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(int start, int limit, int sort) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        // A GET that carries limit, start and sort as query parameters in string form, with the
        // user token in the header.
        AppCompatRepository.get()
                .appendHeader("token", MainContext.getInstance().getToken())
                .addParam("limit", limit + "")
                .addParam("start", start + "")
                .addParam("sort", sort + "")
                .url(Config.display)
                .isDisk(false)
                .isDisk(false)
                .build().execute(new AppCompatListCallBack<DisplayBean>() {
            @Override
            public void onListComplete(List<DisplayBean> beanList, DataResponse response) {
                if (mView instanceof BaseFragment) {
                    ((BaseFragment) mView).dismissLoadingView();
                }
                if ("0".endsWith(response.status)) {
                    mView.loadingSuccess(beanList);
                } else {
                    mView.loadingError(response.msg);
                }
            }
        });
    }

    /**
     * The status argument is sent to the server and is also reused after success to pick the
     * button style, which is why it is declared final for the callback.
     */
    @Override
    public void loadCollection(String id, final String status, final TextView view, final Context context) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url(Config.collection)
                .addParam("stockId", id)
                .addParam("status", status)
                .isDisk(false)
                .isResetCache(false)
                .build().execute(new AppCompatUniversalCallback() {
            @Override
            public void onComplete(DataResult dataResult, DataResponse response) {
                if (mView instanceof BaseFragment) {
                    ((BaseFragment) mView).dismissLoadingView();
                }
                // The server status must be "0" before the button is touched. Otherwise the button
                // keeps its current look and the server message is shown.
                if ("0".endsWith(dataResult.status)) {
                    // A requested status of "0" restores the unfollowed look: buy-circle
                    // background, white text, label 关注. Any other status sets the followed look,
                    // with the attention background, orange text and label 已关注.
                    if ("0".endsWith(status)) {
                        view.setBackgroundResource(R.drawable.purchase_buy_circle);
                        view.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
                        view.setText("关注");
                        // The confirmation text is delivered through loadingError, the same hook
                        // used for failures.
                        mView.loadingError("取消关注成功");
                    } else {
                        view.setBackgroundResource(R.drawable.attention_bg_circle);
                        view.setTextColor(ContextCompat.getColor(context, R.color.color_ff5000));
                        view.setText("已关注");
                        mView.loadingError("关注成功");
                    }
                } else {
                    mView.loadingError(dataResult.message);
                }
            }
        });
    }
}
