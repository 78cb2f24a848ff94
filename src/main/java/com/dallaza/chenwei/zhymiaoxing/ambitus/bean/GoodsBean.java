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
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMinPic() { return minPic; }
    public void setMinPic(String minPic) { this.minPic = minPic; }
    public String getDescriptiont() { return descriptiont; }
    public void setDescriptiont(String descriptiont) { this.descriptiont = descriptiont; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSeconds() { return seconds; }
    public void setSeconds(String seconds) { this.seconds = seconds; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getAvailable() { return available; }
    public void setAvailable(String available) { this.available = available; }
}
