/*
 * Colors an activity's status bar from a color resource.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具。
 */
public class StatusBarUtils {

    /**
     * 把状态栏设成给定的颜色资源。
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and system-bar drawing is turned on, because
        // setStatusBarColor only takes effect when the window draws the bar background and the bar
        // is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }
}
