package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 微信下单结果
 */
public class WxBean {
    private String status;
    private String paytype;
    private String time;
    private String oid;
    private String money;
    private String name;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPaytype() { return paytype; }
    public void setPaytype(String paytype) { this.paytype = paytype; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getOid() { return oid; }
    public void setOid(String oid) { this.oid = oid; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
