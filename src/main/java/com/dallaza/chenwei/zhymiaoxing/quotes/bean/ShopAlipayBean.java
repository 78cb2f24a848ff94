/*
 * Holds an Alipay order reply flat: data, time, oid, money and name sit beside status and message
 * as strings, and every field has only a getter.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 支付宝下单结果
 */
public class ShopAlipayBean {
    private String status;
    private String message;
    private String data;
    private String time;
    private String oid;
    private String money;
    private String name;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getData() { return data; }
    public String getTime() { return time; }
    public String getOid() { return oid; }
    public String getMoney() { return money; }
    public String getName() { return name; }
}
