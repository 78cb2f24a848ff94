/*
 * Holds one point of the line as text: a time plus open, high, low and close values, each with a
 * getter and setter.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 分时线
 */
public class LineBean {
    private String time;
    /**
     * The four price fields are Strings, so drawing or comparing them needs parsing first.
     */
    private String open;
    private String high;
    private String low;
    private String close;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getOpen() { return open; }
    public void setOpen(String open) { this.open = open; }
    public String getHigh() { return high; }
    public void setHigh(String high) { this.high = high; }
    public String getLow() { return low; }
    public void setLow(String low) { this.low = low; }
    public String getClose() { return close; }
    public void setClose(String close) { this.close = close; }
}
