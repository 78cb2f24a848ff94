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
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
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
