/*
 * Holds one purchase order: type, stock name and code, volume and stock price as Strings, plus a
 * long createTime and a collected flag, each with a getter and setter.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 申购订单
 */
public class MyPurchaseBean {
    private String type;
    private String stockName;
    private String stockCode;
    /**
     * Volume and price are text, so computing a total from them needs parsing first.
     */
    private String volume;
    private String stockPrice;
    /**
     * Stored as a raw long with no unit set in this class.
     */
    private long createTime;
    private boolean collected;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public String getStockPrice() { return stockPrice; }
    public void setStockPrice(String stockPrice) { this.stockPrice = stockPrice; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
}
