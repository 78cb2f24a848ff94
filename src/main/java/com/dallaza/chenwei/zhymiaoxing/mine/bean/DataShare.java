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
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDetailTitle() { return detailTitle; }
    public void setDetailTitle(String detailTitle) { this.detailTitle = detailTitle; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
