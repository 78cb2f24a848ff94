/*
 * Holds one appointment order's details as read-only fields named all in lower case, so the
 * getters are getStockname and the like rather than camel case. Alongside the int status it keeps
 * a separate statusprocess text; the two times are longs that read 0 when never set.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean;

/**
 * 约见订单详情
 */
public class MeetOrderBean {
    private String id;
    private String stockavatar;
    private String stockname;
    private String stockcode;
    private String timescopename;
    private String statusprocess;
    private String appointmentdemand;
    private String area;
    private String address;
    private long demandtime;
    private long appointmenttime;
    private int status;

    public String getId() { return id; }
    public String getStockavatar() { return stockavatar; }
    public String getStockname() { return stockname; }
    public String getStockcode() { return stockcode; }
    public String getTimescopename() { return timescopename; }
    public String getStatusprocess() { return statusprocess; }
    public String getAppointmentdemand() { return appointmentdemand; }
    public String getArea() { return area; }
    public String getAddress() { return address; }
    public long getDemandtime() { return demandtime; }
    public long getAppointmenttime() { return appointmenttime; }
    public int getStatus() { return status; }
}
