/*
 * Read-only goods detail. Every value, including price, seconds and quantity, is kept as text, so
 * arithmetic needs parsing first.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.bean;

/**
 * 周边商品详情
 */
public class GoodsBean {
    private String id;
    private String title;
    private String minPic;
    private String descriptiont;
    private String price;
    private String seconds;
    private String quantity;
    private String available;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getMinPic() { return minPic; }
    public String getDescriptiont() { return descriptiont; }
    public String getPrice() { return price; }
    public String getSeconds() { return seconds; }
    public String getQuantity() { return quantity; }
    public String getAvailable() { return available; }
}
