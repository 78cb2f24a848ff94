package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 网页分享参数
 */
public class DataShare {
    private String url;
    private String title;
    private String detailTitle;
    private String imgUrl;

    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getDetailTitle() { return detailTitle; }
    public String getImgUrl() { return imgUrl; }
}
