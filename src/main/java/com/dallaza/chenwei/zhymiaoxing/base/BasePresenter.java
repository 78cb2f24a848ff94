package com.dallaza.chenwei.zhymiaoxing.base;

/**
 * 所有 presenter 的基接口。
 */
public interface BasePresenter {
    void start();
}
