package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 我的收藏
 */
public class MyCollectionBean {
}
