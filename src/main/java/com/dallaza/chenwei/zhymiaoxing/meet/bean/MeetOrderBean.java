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
    public void setId(String id) { this.id = id; }
    public String getStockavatar() { return stockavatar; }
    public void setStockavatar(String stockavatar) { this.stockavatar = stockavatar; }
    public String getStockname() { return stockname; }
    public void setStockname(String stockname) { this.stockname = stockname; }
    public String getStockcode() { return stockcode; }
    public void setStockcode(String stockcode) { this.stockcode = stockcode; }
    public String getTimescopename() { return timescopename; }
    public void setTimescopename(String timescopename) { this.timescopename = timescopename; }
    public String getStatusprocess() { return statusprocess; }
    public void setStatusprocess(String statusprocess) { this.statusprocess = statusprocess; }
    public String getAppointmentdemand() { return appointmentdemand; }
    public void setAppointmentdemand(String appointmentdemand) { this.appointmentdemand = appointmentdemand; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public long getDemandtime() { return demandtime; }
    public void setDemandtime(long demandtime) { this.demandtime = demandtime; }
    public long getAppointmenttime() { return appointmenttime; }
    public void setAppointmenttime(long appointmenttime) { this.appointmenttime = appointmenttime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
