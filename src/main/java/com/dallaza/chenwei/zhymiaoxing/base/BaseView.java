package com.dallaza.chenwei.zhymiaoxing.base;

/**
 * 所有 view 的基接口：presenter 在构造时调用 setPresenter(this) 把自己交给 view。
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
