/*
 * Holds a WeChat order reply as flat strings: status, paytype, time, oid, money and name, each
 * with only a getter and null until filled.
 */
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
    public String getPaytype() { return paytype; }
    public String getTime() { return time; }
    public String getOid() { return oid; }
    public String getMoney() { return money; }
    public String getName() { return name; }
}
