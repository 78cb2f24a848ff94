/*
 * Holds one entry of the 五档 list: order and rise as ints, price as text, and volume as a long. All
 * fields are read and written through getters and setters.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 五档
 */
public class BuySellFiveBean {
    private int order;
    private int rise;
    private String price;
    /**
     * A long, so volumes beyond the int range fit.
     */
    private long volume;

    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public int getRise() { return rise; }
    public void setRise(int rise) { this.rise = rise; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public long getVolume() { return volume; }
    public void setVolume(long volume) { this.volume = volume; }
}
