/*
 * Submits user feedback by posting the text, type, pictures and user id to the User API, then
 * reports the DataResult or its message to the view. The loading view wraps the request only for
 * BaseActivity views.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FeedBackContract;

import java.util.List;

public class FeedBackPresenter implements FeedBackContract.Presenter{

    private FeedBackContract.View mView;

    public FeedBackPresenter(FeedBackContract.View view) {

        mView = view;
        mView.setPresenter(this);

    }

    /**
     * title is sent under the type key. pics is turned into one string by concatenation, so the
     * server gets the list's toString form rather than separate values.
     */
    @Override
    public void loadSubmitInfo(String title, String content, List<String> pics) {

        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.service.example/api.php/User/feedback")
                .addParam("content", content)
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .addParam("pic", "" + pics)
                .addParam("type", title)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }

                        // Success forwards the whole DataResult; failure forwards only its
                        // message.
                        if ("0".endsWith(result.status))
                            mView.loadingSuccess(result);
                        else
                            mView.loadingError(result.message);

                    }
                });

    }

    /**
     * Empty; submission happens only through loadSubmitInfo.
     */
    @Override
    public void start() {

    }
}
