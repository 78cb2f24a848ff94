/*
 * Holds one wake lock that keeps the screen bright and wakes it when taken; turnScreenOn takes it
 * and turnScreenOff lets it go.
 */
package com.dm.utils.assist;

import android.content.Context;
import android.os.PowerManager;

/**
 * 下载等长时间任务期间保持屏幕常亮。需要 WAKE_LOCK 权限。
 */
public class WakeLock {

    private final PowerManager.WakeLock lock;

    @SuppressWarnings("deprecation")
    public WakeLock(Context context, String tag) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "dm:" + tag);
        // Without reference counting one release undoes any number of acquires, and the isHeld
        // checks make repeated calls do nothing.
        lock.setReferenceCounted(false);
    }

    public void turnScreenOn() {
        if (!lock.isHeld()) lock.acquire();
    }

    public void turnScreenOff() {
        if (lock.isHeld()) lock.release();
    }
}
