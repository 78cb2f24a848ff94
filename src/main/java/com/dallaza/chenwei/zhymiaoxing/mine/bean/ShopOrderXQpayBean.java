/*
 * Holds a payment reply: pay type, data, time, order id, amount and name, all read-only text.
 */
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
    public String getData() { return data; }
    public String getTime() { return time; }
    public String getOid() { return oid; }
    public String getMoney() { return money; }
    public String getName() { return name; }
}
