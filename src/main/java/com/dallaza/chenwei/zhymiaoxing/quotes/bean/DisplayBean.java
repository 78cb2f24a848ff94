/*
 * Mutable row model for the issue list: each field has a plain getter and setter with no checks,
 * so rows can be filled one field at a time. Strings are stored as given, while countdownTime and
 * status read 0 and collected reads false until set.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 发行列表项
 */
public class DisplayBean {
    private String id;
    private String avatar;
    private String name;
    private String code;
    private String price;
    private long countdownTime;
    private boolean collected;
    private int status;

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
    public long getCountdownTime() { return countdownTime; }
    public void setCountdownTime(long countdownTime) { this.countdownTime = countdownTime; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
