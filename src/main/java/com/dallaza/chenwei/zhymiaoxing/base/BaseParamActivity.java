/*
 * Base activity that hands its launch extras to subclasses right after BaseActivity's onCreate and
 * routes the header back button to an overridable onBackClick. It also offers helpers for the
 * content root view, a connectivity check and the status bar color.
 */
package com.dallaza.chenwei.zhymiaoxing.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.dallaza.chenwei.zhymiaoxing.util.StatusBarUtils;
import com.dm.ui.activity.BaseActivity;

/**
 * 带参数的页面基类。
 * onCreate 里先调用 onInitParams，传入 Intent 的 extras（没有时是空 Bundle，不会是 null），
 * 所以子类在 super.onCreate 之后就可以用读到的参数。
 */
public abstract class BaseParamActivity extends BaseActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a Context so subclasses can use it without a cast.
        mContext = this;
        // getIntent is checked as well, so onInitParams still runs when there is no intent.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        onInitParams(extras == null ? new Bundle() : extras);
    }

    /**
     * 读取页面参数，在子类 onCreate 的内容之前调用。
     */
    protected abstract void onInitParams(Bundle params);

    /**
     * 标题栏返回键的处理，默认关闭页面。返回 true 表示已处理。
     */
    public boolean onBackClick() {
        finish();
        return true;
    }

    @Override
    protected void onHeaderBackClick() {
        // The return value is ignored here, so overriding onBackClick is the one place to change
        // what the header back button does.
        onBackClick();
    }

    /**
     * 页面内容的根 View，用作弹窗的锚点。
     */
    public View getRootView() {
        // android.R.id.content is the frame holding the layout set with setContentView.
        return findViewById(android.R.id.content);
    }

    public boolean hasInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 设置状态栏颜色，参数是颜色资源 id。
     */
    public void setStatusColor(int colorRes) {
        StatusBarUtils.setWindowStatusBarColor(this, colorRes);
    }
}
