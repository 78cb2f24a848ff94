/*
 * Base fragment that keeps a reference to its host activity while attached and starts the
 * subclass's data load once the host activity is created. Toasts and loading indicators go to the
 * host when the host is a BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.dm.ui.activity.BaseActivity;

/**
 * Fragment 基类。加载框和提示交给宿主页面（BaseActivity）显示。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here and cleared in onDetach, so toast and the loading calls do nothing once the
        // fragment has left its host.
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time onActivityCreated does, for example again after the host is recreated, so
        // onLoadData should tolerate repeat calls.
        onLoadData();
    }

    /**
     * 视图和宿主都就绪后调用一次，用来加载数据。
     */
    protected abstract void onLoadData();

    /**
     * 空内容或未附着到页面时不提示。
     */
    public void toast(String msg) {
        if (mActivity == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showToast(msg);
        } else {
            // A host that is not a BaseActivity gets a plain short Toast instead.
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadingView() {
        // For any other host the loading view is simply not shown; dismissLoadingView below works
        // the same way.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingView();
        }
    }

    public void dismissLoadingView() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissLoadingView();
        }
    }
}
