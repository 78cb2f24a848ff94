/*
 * Holds one film-investment record: ids, level, titles, profit info, delta, preview image and
 * creation time. All fields are text except the long createTime.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 影视投资记录
 */
public class FilmInvestRecordListBean {
    private String id;
    private String stockId;
    /**
     * The level is text, so ordering or comparing levels requires parsing or explicit string
     * matching.
     */
    private String level;
    private String title;
    private String subTitle;
    private String profitInfo;
    /**
     * The delta is text and must be parsed before any sign or numeric check.
     */
    private String delta;
    private String previewImg;
    /**
     * Numeric, so it can be compared directly, unlike the text fields above.
     */
    private long createTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStockId() { return stockId; }
    public void setStockId(String stockId) { this.stockId = stockId; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getProfitInfo() { return profitInfo; }
    public void setProfitInfo(String profitInfo) { this.profitInfo = profitInfo; }
    public String getDelta() { return delta; }
    public void setDelta(String delta) { this.delta = delta; }
    public String getPreviewImg() { return previewImg; }
    public void setPreviewImg(String previewImg) { this.previewImg = previewImg; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
