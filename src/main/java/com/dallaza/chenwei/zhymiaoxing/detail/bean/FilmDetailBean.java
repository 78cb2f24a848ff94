/*
 * Holds the details of one film offering as read-only fields, with no setters and, unlike
 * DreamDetailBean, no null handling, so the text getters can return null. Money comes in two
 * forms, sumPrice as text and price as a double; the three counts are longs and collected is a
 * boolean, reading 0 or false when never set.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.bean;

/**
 * 影视详情
 */
public class FilmDetailBean {
    private String name;
    private String title;
    private String content;
    private String profitInfo;
    private String profitCompute;
    private String previewVideo;
    private String previewImg;
    private String sumPrice;
    private double price;
    private long subscriptNum;
    private long collectNum;
    private long videoNum;
    private boolean collected;
    private int status;

    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getProfitInfo() { return profitInfo; }
    public String getProfitCompute() { return profitCompute; }
    public String getPreviewVideo() { return previewVideo; }
    public String getPreviewImg() { return previewImg; }
    public String getSumPrice() { return sumPrice; }
    public double getPrice() { return price; }
    public long getSubscriptNum() { return subscriptNum; }
    public long getCollectNum() { return collectNum; }
    public long getVideoNum() { return videoNum; }
    public boolean isCollected() { return collected; }
    public int getStatus() { return status; }
}
