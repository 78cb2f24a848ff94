package com.dallaza.chenwei.zhymiaoxing.wxapi;

/**
 * 微信支付结果回调：支付页面在 onResume 里通过 WXPayEntryActivity.setiZhiFuBack 登记。
 */
public interface IZhiFuBack {
    void onSuccess();

    void onError();
}
