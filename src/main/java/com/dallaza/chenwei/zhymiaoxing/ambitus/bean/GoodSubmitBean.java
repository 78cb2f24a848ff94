package com.dallaza.chenwei.zhymiaoxing.ambitus.bean;

/**
 * 周边下单结果
 */
public class GoodSubmitBean {
    private String id;
    private String itemId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
}
