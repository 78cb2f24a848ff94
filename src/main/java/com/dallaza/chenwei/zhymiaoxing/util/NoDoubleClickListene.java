/*
 * A click listener base that passes a click on to onNoDoubleClick only when at least one second
 * has gone by since the last click it passed on.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：一秒内的第二次点击不响应。
 */
public abstract class NoDoubleClickListene implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the very first click pass, even just after boot when
     * elapsedRealtime is still small.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        // elapsedRealtime keeps counting steadily, so changing the wall clock can neither block
        // clicks nor let them through.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
