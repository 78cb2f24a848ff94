/*
 * Mutable row model for the trading list; TransactionPresenter receives lists of this type.
 * Identity, price, picture, stage and rise/fall count are strings, and status is an int that reads
 * 0 until set. Each field has a plain getter and setter with no checks.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 交易列表项
 */
public class TransactionBean {
    private String id;
    private String name;
    private String code;
    private String price;
    private String avatar;
    private String stage;
    /**
     * Kept as text, so whatever sign or format the source uses stays as it is.
     */
    private String risefallCount;
    private int status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }
    public String getRisefallCount() { return risefallCount; }
    public void setRisefallCount(String risefallCount) { this.risefallCount = risefallCount; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
