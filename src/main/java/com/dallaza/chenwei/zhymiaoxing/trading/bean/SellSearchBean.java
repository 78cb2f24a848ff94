/*
 * Holds one entry of the transferable-search results: id, avatar, name, code, price, delta,
 * percent, balance and type as Strings, and rise and stage as ints. Each field has a getter and
 * setter.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.bean;

/**
 * 可转让搜索结果
 */
public class SellSearchBean {
    private String id;
    private String avatar;
    private String name;
    private String code;
    /**
     * Price, delta, percent and balance are text, so any arithmetic or sorting by value needs
     * parsing first.
     */
    private String price;
    private String delta;
    private String percent;
    private String balance;
    private String type;
    /**
     * rise and stage default to 0 when never set.
     */
    private int rise;
    private int stage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDelta() { return delta; }
    public void setDelta(String delta) { this.delta = delta; }
    public String getPercent() { return percent; }
    public void setPercent(String percent) { this.percent = percent; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getRise() { return rise; }
    public void setRise(int rise) { this.rise = rise; }
    public int getStage() { return stage; }
    public void setStage(int stage) { this.stage = stage; }
}
