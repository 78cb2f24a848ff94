/*
 * Holds one dream-investment record: id, name, code, price, small image, percentage and creation
 * time. Everything except the time is text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 追梦记录
 */
public class DreamInvestRecordListBean {
    private String id;
    private String name;
    private String code;
    private String price;
    private String smallImg;
    /**
     * The percentage is text, so any numeric use needs parsing, and its format is whatever the
     * source supplies.
     */
    private String percentage;
    /**
     * Numeric, unlike the String times in several other beans here.
     */
    private long createTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSmallImg() { return smallImg; }
    public void setSmallImg(String smallImg) { this.smallImg = smallImg; }
    public String getPercentage() { return percentage; }
    public void setPercentage(String percentage) { this.percentage = percentage; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
