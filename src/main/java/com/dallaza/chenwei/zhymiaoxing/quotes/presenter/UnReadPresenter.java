/*
 * Reports the unread message count as a string to UnReadContract.View. loadInfo checks the stored
 * login flag first; when logged in it posts the user's id with the token header, then passes
 * unreadNum from the reply data on success or the reply message on failure.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presenter;

import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.UnReadContract;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

/**
 * 消息未读数。Logged out there is nothing to count, so "0" is reported without a request.
 */
public class UnReadPresenter implements UnReadContract.Presenter {
    private UnReadContract.View mView;

    public UnReadPresenter(UnReadContract.View view) {
        this.mView = view;
        // Registering here lets the view call loadInfo as soon as it is built.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo() {
        if (!AppDataSharedPreferences.getLogin()) {
            mView.loadingSuccess("0");
            return;
        }
        // Reached only after the login check passes, since the id sent below comes from the
        // current user.
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getInstance().getToken())
                .url("http://service.example/api.php/Notification/unread")
                .addParam("id", MainContext.getUser_2().getUser().getId())
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult dataResult, DataResponse dataResponse) {
                        if ("0".equals(dataResult.status)) {
                            // Status "0" is success; the count is read from data under unreadNum
                            // and handed on as a string.
                            mView.loadingSuccess(dataResult.data.getString("unreadNum"));
                        } else {
                            mView.loadingError(dataResult.message);
                        }
                    }
                });
    }
}
