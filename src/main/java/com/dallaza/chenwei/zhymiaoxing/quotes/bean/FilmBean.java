/*
 * Mutable row model for the film list: text fields are strings and the three counters are long,
 * each with a plain getter and setter and no checks. Unset strings read null and unset counters
 * read 0, so a row built without every setter shows those defaults.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 影视列表项
 */
public class FilmBean {
    private String id;
    private String previewImg;
    private String title;
    private String subTitle;
    private long subscriptNum;
    private long collectNum;
    private long videoNum;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPreviewImg() { return previewImg; }
    public void setPreviewImg(String previewImg) { this.previewImg = previewImg; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public long getSubscriptNum() { return subscriptNum; }
    public void setSubscriptNum(long subscriptNum) { this.subscriptNum = subscriptNum; }
    public long getCollectNum() { return collectNum; }
    public void setCollectNum(long collectNum) { this.collectNum = collectNum; }
    public long getVideoNum() { return videoNum; }
    public void setVideoNum(long videoNum) { this.videoNum = videoNum; }
}
