package com.dallaza.chenwei.zhymiaoxing.dream.bean;

/**
 * 追梦支付结果
 */
public class DreamInvestBean {
}
