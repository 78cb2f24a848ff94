/*
 * Holds one commissioned order: id, type, stock name and code, price, and total and remaining
 * volume, all as Strings. It also holds a long createTime and a collected flag, with a getter and
 * setter for each field.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 委托订单
 */
public class CommissionedBean {
    private String id;
    private String type;
    private String stockName;
    private String stockCode;
    /**
     * Price and both volumes are text, so working out an amount already filled from total minus
     * remaining needs parsing first.
     */
    private String price;
    private String totalVolume;
    private String remainVolume;
    /**
     * Stored as a raw long. This class neither sets its unit nor formats it.
     */
    private long createTime;
    /**
     * Defaults to false until set.
     */
    private boolean collected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTotalVolume() { return totalVolume; }
    public void setTotalVolume(String totalVolume) { this.totalVolume = totalVolume; }
    public String getRemainVolume() { return remainVolume; }
    public void setRemainVolume(String remainVolume) { this.remainVolume = remainVolume; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
}
