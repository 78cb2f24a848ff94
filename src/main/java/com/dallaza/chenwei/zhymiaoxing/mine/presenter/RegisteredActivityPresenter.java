/*
 * Handles account entry: sending a registration code, registering, logging in, checking whether a
 * phone number exists, checking an invitation code and fetching a guide record into VersionInfo.
 * Each method shows a loading view and sends its request. Its callback hides that view and calls
 * either a success method or loadingError. Several outcomes share loadingSuccess and are told
 * apart by an integer: 0 after a code is sent, 1 after registration and 3 after the phone check.
 * loadCodeInfo pairs the loading view with BaseFragment rather than BaseActivity and reports
 * through its own success and error methods.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import android.util.Log;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatStringCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.RegisteredActivityContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;

public class RegisteredActivityPresenter implements RegisteredActivityContract.Presenter {
    /**
     * Receives every result; it is set once in the constructor.
     */
    private RegisteredActivityContract.View mView;

    /**
     * Hands this presenter to the view during construction, so the view can call it straight away.
     */
    public RegisteredActivityPresenter(RegisteredActivityContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


    /**
     * Registers with phone, code and invitationCode. The password goes through MD5Util.getMD5Str
     * rather than being sent as typed, so the server receives only that derived value. Success
     * reports code 1.
     */
    @Override
    public void loadInfo(String phone, String code, String psw, String yaoqingma) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("https://app.example/api.php/User/register")
                .appendHeader("token", MainContext.getToken())
                .addParam("phone", phone)
                .addParam("code", code)
                .addParam("password", MD5Util.getMD5Str(psw))
                .addParam("invitationCode", yaoqingma)
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if ("0".endsWith(result.status)) {
                            mView.loadingSuccess(1);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Requests a registration code with type "1" from the same check-code endpoint that the
     * real-name flow calls with type "5". Success reports code 0, so the view can start waiting
     * for the code.
     */
    @Override
    public void loadCode(String phone) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        // Logs only whether a token exists, never the token itself.
        Log.e("TEST", " Registered token present = " + (MainContext.getToken() != null));
        AppCompatRepository.post()
                .appendHeader("token", MainContext.getToken())
                .url("http://app.example/api.php/User/checkcode")
                .addParam("phone", phone)
                .addParam("type", "1")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if ("0".endsWith(result.status)) {
                            mView.loadingSuccess(0);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Logs in without a token header. It sends the phone number, the password passed through
     * MD5Util.getMD5Str, cid, type "1" and device "A", and the whole DataResult goes to
     * loadingLoginSuccess.
     */
    @Override
    public void loadLogin(String phoneNum, String pwd, String cid) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("https://app.example/api.php/User/login")
                .addParam("phoneNum", phoneNum)
                .addParam("password", MD5Util.getMD5Str(pwd))
                .addParam("cid", cid)
                .addParam("type", "1")
                .addParam("device", "A")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {

                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        // Statuses are tested with "0".startsWith(status) and then
                        // "2000".startsWith(status). A status of "2000" is passed to loadingError
                        // as the code itself rather than as server text.
                        if ("0".startsWith(result.status)) {
                            mView.loadingLoginSuccess(result);
                        } else if ("2000".startsWith(result.status)){
                            mView.loadingError(result.status);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Checks a phone number with a GET request carrying the token. Status "0" reports code 3
     * through loadingSuccess, and any other status passes the server message to loadingError.
     */
    @Override
    public void loadCheckPhone(String phoneNum) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .url("http://app.example/api.php/User/checkPhone")
                .appendHeader("token", MainContext.getToken())
                .addParam("phone", phoneNum)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatUniversalCallback() {
                    @Override
                    public void onComplete(DataResult result, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if ("0".equals(result.status)) {
                            mView.loadingSuccess(3);
                        } else {
                            mView.loadingError(result.message);
                        }
                    }
                });
    }

    /**
     * Posts to the guide endpoint without adding any parameters or token header. The reply is
     * parsed into VersionInfo and handed to loadingSetSuccess when the DataResponse status is "0".
     */
    @Override
    public void loadSetting(String name, String id, String phone, String nick, String pwd) {
        if (mView instanceof BaseActivity) {
            ((BaseActivity) mView).showLoadingView();
        }
        AppCompatRepository.post()
                .url("http://app.example/api.php/Finance/finalGuide")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatDataCallback<VersionInfo>() {
                    @Override
                    public void onComplete(VersionInfo versionInfo, DataResponse response) {
                        if (mView instanceof BaseActivity) {
                            ((BaseActivity) mView).dismissLoadingView();
                        }
                        if ("0".equals(response.status)) {
                            mView.loadingSetSuccess(versionInfo);
                        } else {
                            mView.loadingError(response.msg);
                        }
                    }
                });
    }

    /**
     * Checks an invitation code with a GET request to Config.code_test and no token header. The
     * loading view is shown and hidden only when the view is a BaseFragment.
     */
    @Override
    public void loadCodeInfo(String code) {
        if (mView instanceof BaseFragment) {
            ((BaseFragment) mView).showLoadingView();
        }
        AppCompatRepository.get()
                .url(Config.code_test)
                .addParam("invitationCode", code)
                .isResetCache(false)
                .isDisk(false)
                .build()
                .execute(new AppCompatStringCallBack() {
                    @Override
                    public void onComplete(String result, DataResponse response) {
                        if (mView instanceof BaseFragment) {
                            ((BaseFragment) mView).dismissLoadingView();
                        }
                        // Outcomes go to loadingCodeSuccess and loadingCodeError rather than the
                        // shared loadingSuccess and loadingError pair.
                        if (response.status.equals("0")) {
                            mView.loadingCodeSuccess();
                        } else {
                            mView.loadingCodeError(response.msg);
                        }
                    }

                    // This second completion path only logs the response text; no view method runs
                    // here.
                    @Override
                    public void onCompletes(String errorString, String
                            response) {
                        Log.e("response++++++++", response + "");
                    }
                });
    }
}
