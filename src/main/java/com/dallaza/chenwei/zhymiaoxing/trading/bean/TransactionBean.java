/*
 * Holds one trade record: operation, stock name and code, trade price, volume and trade value as
 * Strings, plus a long createTime and a collected flag. Each field has a getter and setter.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 成交明细
 */
public class TransactionBean {
    private String operation;
    private String stockName;
    private String stockCode;
    /**
     * tradeValue is stored as given, not computed from tradePrice and volume in this class.
     */
    private String tradePrice;
    private String volume;
    private String tradeValue;
    /**
     * A raw long with no unit set in this class.
     */
    private long createTime;
    /**
     * Defaults to false until set.
     */
    private boolean collected;

    public String getOperation() { return operation; }
    public void setOperation(String operation) { this.operation = operation; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getTradePrice() { return tradePrice; }
    public void setTradePrice(String tradePrice) { this.tradePrice = tradePrice; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public String getTradeValue() { return tradeValue; }
    public void setTradeValue(String tradeValue) { this.tradeValue = tradeValue; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
}
