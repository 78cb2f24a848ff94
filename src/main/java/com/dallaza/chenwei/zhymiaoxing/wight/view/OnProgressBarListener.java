/*
 * Callback for progress updates, given the current value and the maximum.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

/**
 * 进度条监听器
 */

public interface OnProgressBarListener {
    public void onProgressChange(int current, int max);
}
