/*
 * Holds one frozen-funds entry: id, creation time, stock code and name, price and a type label.
 * All six are Strings with getters and setters.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 冻结明细
 */
public class InUseDetailBean {
    private String id;
    /**
     * The time is a String here, so sorting by it compares text, not numeric time values.
     */
    private String createTime;
    private String stockCode;
    private String price;
    private String stockName;
    private String typeStr;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getTypeStr() { return typeStr; }
    public void setTypeStr(String typeStr) { this.typeStr = typeStr; }
}
