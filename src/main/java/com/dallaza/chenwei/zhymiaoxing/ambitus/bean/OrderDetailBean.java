/*
 * Order detail held entirely as text, with getters for every field. status is the only field with
 * a setter, so it is the only value that can change after loading; the others keep what was read
 * in.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.bean;

/**
 * 周边订单详情
 */
public class OrderDetailBean {
    private String id;
    private String allSeconds;
    private String num;
    private String createTime;
    private String orderNo;
    private String name;
    private String trackingNo;
    private String telephone;
    private String area;
    private String place;
    private String demand;
    private String status;

    public String getId() { return id; }
    public String getAllSeconds() { return allSeconds; }
    public String getNum() { return num; }
    public String getCreateTime() { return createTime; }
    public String getOrderNo() { return orderNo; }
    public String getName() { return name; }
    public String getTrackingNo() { return trackingNo; }
    public String getTelephone() { return telephone; }
    public String getArea() { return area; }
    public String getPlace() { return place; }
    public String getDemand() { return demand; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
