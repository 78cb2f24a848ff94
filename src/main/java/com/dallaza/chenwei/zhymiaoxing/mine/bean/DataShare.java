/*
 * Carries what a web-page share needs: the page url, a title, a detail title and an image url.
 * Each of these has a getter and a setter.
 */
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

    public void setUrl(String url) { this.url = url; }
    public void setTitle(String title) { this.title = title; }
    public void setDetailTitle(String detailTitle) { this.detailTitle = detailTitle; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
