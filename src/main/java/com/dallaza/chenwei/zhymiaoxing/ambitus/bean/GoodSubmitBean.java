/*
 * Read-only holder for the two ids of an order result; nothing in it sets them.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.bean;

/**
 * 周边下单结果
 */
public class GoodSubmitBean {
    private String id;
    private String itemId;

    public String getId() { return id; }
    public String getItemId() { return itemId; }
}
