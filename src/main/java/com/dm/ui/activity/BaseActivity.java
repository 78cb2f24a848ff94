/*
 * Base activity that wires up an optional title bar after every setContentView and offers a shared
 * loading spinner and toasts. Each setContentView overload rescans the new layout, so
 * mTitleHeaderBar always matches the current content. The loading dialog is created lazily on the
 * UI thread, reused across calls and dismissed in onDestroy. Toast, show and dismiss all go
 * through runOnUiThread, so they can be called from background threads.
 */
package com.dm.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dm.ui.widget.TitleHeaderBar;

/**
 * 页面基类：标题栏、加载框和提示。
 * 布局里有 id 为 lib_common_bar 的 TitleHeaderBar 时，setContentView 之后 mTitleHeaderBar 指向它，
 * 左边返回区默认调用 onHeaderBackClick()；没有时 mTitleHeaderBar 为 null，标题写到窗口标题上。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null when the layout has no view with that id, or when the view there is another type.
     * Subclasses must check for null before use.
     */
    protected TitleHeaderBar mTitleHeaderBar;
    private ProgressDialog mLoadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initHeaderBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initHeaderBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initHeaderBar();
    }

    /**
     * The bar takes getTitle() as it is when setContentView runs. A title changed later reaches
     * the bar only through setHeaderTitle.
     */
    private void initHeaderBar() {
        View bar = findViewById(R.id.lib_common_bar);
        mTitleHeaderBar = bar instanceof TitleHeaderBar ? (TitleHeaderBar) bar : null;
        if (mTitleHeaderBar != null) {
            mTitleHeaderBar.setTitle(String.valueOf(getTitle()));
            mTitleHeaderBar.getLeftViewContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderBackClick();
                }
            });
        }
    }

    /**
     * 标题栏返回区的点击，默认等同系统返回键。
     */
    protected void onHeaderBackClick() {
        // Subclasses override this to change what the bar's back area does without touching the
        // system back key.
        onBackPressed();
    }

    public void setHeaderTitle(String title) {
        if (mTitleHeaderBar != null) {
            mTitleHeaderBar.setTitle(title);
        }
        // The window title is set too, so a later setContentView, which reads getTitle(), shows
        // the same text on the bar.
        setTitle(title);
    }

    /**
     * Returns the activity itself, so callers get an activity context rather than the application
     * context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * 空内容不提示；可在任意线程调用。
     */
    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the toast does not hold on to this activity.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示加载框。重复调用只显示一个；页面已结束时不显示。
     */
    public void showLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Runnable may run after the activity has started finishing. Showing the
                // dialog then would attach it to a closing window, so the call is skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ProgressDialog(BaseActivity.this);
                    mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mLoadingDialog.setMessage("加载中...");
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    public void dismissLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Dropped after dismissal so this activity no longer keeps a reference to the dialog.
        mLoadingDialog = null;
        super.onDestroy();
    }
}
