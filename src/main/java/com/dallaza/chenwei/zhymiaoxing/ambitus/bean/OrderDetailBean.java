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
    public void setId(String id) { this.id = id; }
    public String getAllSeconds() { return allSeconds; }
    public void setAllSeconds(String allSeconds) { this.allSeconds = allSeconds; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTrackingNo() { return trackingNo; }
    public void setTrackingNo(String trackingNo) { this.trackingNo = trackingNo; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public String getDemand() { return demand; }
    public void setDemand(String demand) { this.demand = demand; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
