package com.dallaza.chenwei.zhymiaoxing.detail.bean;

/**
 * 影视详情
 */
public class FilmDetailBean {
    private String name;
    private String title;
    private String subTitle;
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
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getProfitInfo() { return profitInfo; }
    public void setProfitInfo(String profitInfo) { this.profitInfo = profitInfo; }
    public String getProfitCompute() { return profitCompute; }
    public void setProfitCompute(String profitCompute) { this.profitCompute = profitCompute; }
    public String getPreviewVideo() { return previewVideo; }
    public void setPreviewVideo(String previewVideo) { this.previewVideo = previewVideo; }
    public String getPreviewImg() { return previewImg; }
    public void setPreviewImg(String previewImg) { this.previewImg = previewImg; }
    public String getSumPrice() { return sumPrice; }
    public void setSumPrice(String sumPrice) { this.sumPrice = sumPrice; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public long getSubscriptNum() { return subscriptNum; }
    public void setSubscriptNum(long subscriptNum) { this.subscriptNum = subscriptNum; }
    public long getCollectNum() { return collectNum; }
    public void setCollectNum(long collectNum) { this.collectNum = collectNum; }
    public long getVideoNum() { return videoNum; }
    public void setVideoNum(long videoNum) { this.videoNum = videoNum; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
