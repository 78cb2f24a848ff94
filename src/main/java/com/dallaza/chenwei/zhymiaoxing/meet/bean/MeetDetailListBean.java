/*
 * One row of the user's appointment list: the stock's id, avatar, name and code, the time-scope
 * name and a status, all as text, plus two long times, each with a getter and setter. Nothing
 * checks the values; unset strings read null and unset times 0.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean;

/**
 * 我的约见列表项
 */
public class MeetDetailListBean {
    private String id;
    private String stockAvatar;
    private String stockName;
    private String stockCode;
    private String timeScopeName;
    /**
     * status is text here, while MeetOrderBean keeps its status as an int, so values from the two
     * are compared differently.
     */
    private String status;
    private long demandTime;
    private long appointmentTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStockAvatar() { return stockAvatar; }
    public void setStockAvatar(String stockAvatar) { this.stockAvatar = stockAvatar; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getStockCode() { return stockCode; }
    public void setStockCode(String stockCode) { this.stockCode = stockCode; }
    public String getTimeScopeName() { return timeScopeName; }
    public void setTimeScopeName(String timeScopeName) { this.timeScopeName = timeScopeName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public long getDemandTime() { return demandTime; }
    public void setDemandTime(long demandTime) { this.demandTime = demandTime; }
    public long getAppointmentTime() { return appointmentTime; }
    public void setAppointmentTime(long appointmentTime) { this.appointmentTime = appointmentTime; }
}
