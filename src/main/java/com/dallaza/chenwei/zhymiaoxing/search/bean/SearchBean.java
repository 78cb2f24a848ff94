/*
 * Holds one search-result entry, with a getter and setter for each field. Price-like values
 * (price, delta, percent, balance) and the counts risefallCount and cjnum are kept as Strings.
 * stage, rise and zdstatus are ints, and collected is a boolean.
 */
package com.dallaza.chenwei.zhymiaoxing.search.bean;

/**
 * 搜索结果
 */
public class SearchBean {
    /**
     * All String fields stay null until set.
     */
    private String id;
    private String name;
    private String code;
    private String avatar;
    private String type;
    /**
     * Because these values are text, any comparison or arithmetic on them needs parsing first.
     */
    private String price;
    private String delta;
    private String percent;
    private String balance;
    private String risefallCount;
    private String cjnum;
    /**
     * The int fields default to 0, so a value of 0 cannot be told apart from one that was never
     * set.
     */
    private int stage;
    private int rise;
    private int zdstatus;
    /**
     * Defaults to false until setCollected is called.
     */
    private boolean collected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDelta() { return delta; }
    public void setDelta(String delta) { this.delta = delta; }
    public String getPercent() { return percent; }
    public void setPercent(String percent) { this.percent = percent; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getRisefallCount() { return risefallCount; }
    public void setRisefallCount(String risefallCount) { this.risefallCount = risefallCount; }
    public String getCjnum() { return cjnum; }
    public void setCjnum(String cjnum) { this.cjnum = cjnum; }
    public int getStage() { return stage; }
    public void setStage(int stage) { this.stage = stage; }
    public int getRise() { return rise; }
    public void setRise(int rise) { this.rise = rise; }
    public int getZdstatus() { return zdstatus; }
    public void setZdstatus(int zdstatus) { this.zdstatus = zdstatus; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
}
