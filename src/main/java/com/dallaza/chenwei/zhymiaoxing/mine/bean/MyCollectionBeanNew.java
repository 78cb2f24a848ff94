/*
 * Holds one quote or collection list item: id, avatar, name, code, stage, type, status, price,
 * rise-fall count, cjnum and whether it is collected. Everything except collected is text.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 行情/收藏列表项
 */
public class MyCollectionBeanNew {
    private String id;
    private String avatar;
    private String name;
    private String code;
    private String stage;
    private String type;
    private String status;
    private String price;
    /**
     * Text, so checking whether it is positive or negative means parsing it first.
     */
    private String risefallCount;
    private String cjnum;
    /**
     * The only boolean and the only flag here. It defaults to false when nothing sets it, and
     * setCollected lets a list flip it in place after the user acts.
     */
    private boolean collected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRisefallCount() { return risefallCount; }
    public void setRisefallCount(String risefallCount) { this.risefallCount = risefallCount; }
    public String getCjnum() { return cjnum; }
    public void setCjnum(String cjnum) { this.cjnum = cjnum; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
}
