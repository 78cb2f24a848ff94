/*
 * Contract for one request's outcome: a parsed result on success, or a message on failure.
 */
package com.dallaza.chenwei.zhymiaoxing.base;

/**
 * 单次请求的回调：成功给结果，失败给提示文字，二者只回调一个。
 */
public interface BaseView1<T> {
    void loadingSuccess(T result);

    void loadingError(String msg);
}
