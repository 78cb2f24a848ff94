/*
 * Mutable row model for the subscription list; unlike the other row beans here its id is an int,
 * while name, code, price and photo stay strings. Each field has a plain getter and setter with no
 * checks, and countdownTime reads 0 until set.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 申购列表项
 */
public class PurchaseBean {
    private int id;
    private String stockName;
    private String stockCode;
    private String stockPrice;
    private String stockPhoto;
    private long countdownTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getStockPrice() { return stockPrice; }
    public void setStockPrice(String stockPrice) { this.stockPrice = stockPrice; }
    public String getStockPhoto() { return stockPhoto; }
    public void setStockPhoto(String stockPhoto) { this.stockPhoto = stockPhoto; }
    public long getCountdownTime() { return countdownTime; }
    public void setCountdownTime(long countdownTime) { this.countdownTime = countdownTime; }
}
