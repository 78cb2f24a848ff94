/*
 * The item-click version of the same one-second throttle. The timer belongs to the listener
 * instance, so all items of one list share a single timer.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项防连点：一秒内的第二次点击不响应。
 */
public abstract class NoDoubleItemListener implements AdapterView.OnItemClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        // Example: for clicks at 5000 ms and 5800 ms, the second is dropped (800 < 1000) and does
        // not reset the timer, so a later click at 6000 ms passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(parent, view, position, id);
        }
    }

    public abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
