/*
 * Holds one holding row with get/set accessors. Descriptive and price-like values (cost, price,
 * percent, delta, stockPercent) are Strings, quantities and status codes are ints, createTime is a
 * long, and meet is a boolean. Every field starts at null, 0 or false until set.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 持仓
 */
public class PositionsBean {
    /**
     * The String fields stay null until a setter fills them.
     */
    private String id;
    private String stockId;
    private String stockName;
    private String stockAvatar;
    private String stockCode;
    /**
     * cost, price and the percent and delta values are text, so any profit or change calculation
     * needs parsing first.
     */
    private String cost;
    private String price;
    private String percent;
    private String delta;
    private String meetReason;
    private String stockPercent;
    /**
     * available and volume are separate ints, so the available amount is not derived from volume
     * here.
     */
    private int available;
    private int volume;
    /**
     * These int fields default to 0, so an unset value reads as 0.
     */
    private int rise;
    private int meetTtl;
    private int stockRise;
    private int stage;
    private int type;
    /**
     * A raw long with no unit set in this class.
     */
    private long createTime;
    /**
     * Defaults to false until setMeet is called.
     */
    private boolean meet;

    public void setId(String id) { this.id = id; }
    public String getStockId() { return stockId; }
    public void setStockId(String stockId) { this.stockId = stockId; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getStockAvatar() { return stockAvatar; }
    public void setStockAvatar(String stockAvatar) { this.stockAvatar = stockAvatar; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getCost() { return cost; }
    public void setCost(String cost) { this.cost = cost; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPercent() { return percent; }
    public void setPercent(String percent) { this.percent = percent; }
    public String getDelta() { return delta; }
    public void setDelta(String delta) { this.delta = delta; }
    public void setMeetReason(String meetReason) { this.meetReason = meetReason; }
    public String getStockPercent() { return stockPercent; }
    public void setStockPercent(String stockPercent) { this.stockPercent = stockPercent; }
    public int getAvailable() { return available; }
    public void setAvailable(int available) { this.available = available; }
    public int getVolume() { return volume; }
    public void setVolume(int volume) { this.volume = volume; }
    public int getRise() { return rise; }
    public void setRise(int rise) { this.rise = rise; }
    public void setMeetTtl(int meetTtl) { this.meetTtl = meetTtl; }
    public int getStockRise() { return stockRise; }
    public void setStockRise(int stockRise) { this.stockRise = stockRise; }
    public int getStage() { return stage; }
    public void setStage(int stage) { this.stage = stage; }
    public int getType() { return type; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public void setMeet(boolean meet) { this.meet = meet; }
}
