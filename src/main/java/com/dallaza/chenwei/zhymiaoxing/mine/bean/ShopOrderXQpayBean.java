package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 积分商城订单支付
 */
public class ShopOrderXQpayBean {
    private String paytype;
    private String data;
    private String time;
    private String oid;
    private String money;
    private String name;

    public String getPaytype() { return paytype; }
    public void setPaytype(String paytype) { this.paytype = paytype; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getOid() { return oid; }
    public void setOid(String oid) { this.oid = oid; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
