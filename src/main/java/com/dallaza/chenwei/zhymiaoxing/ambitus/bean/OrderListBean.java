/*
 * Order list item with a getter and setter for every field, so an item can be built or edited
 * field by field after loading. All values are text, including price, num and seconds, so totals
 * or counts need parsing first. descriptiont is spelled as it stands, and any JSON field name has
 * to match it.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.bean;

/**
 * 周边订单列表项
 */
public class OrderListBean {
    private String id;
    private String itemId;
    private String minPic;
    private String itemTitle;
    private String descriptiont;
    private String price;
    private String num;
    private String seconds;
    private String status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getMinPic() { return minPic; }
    public void setMinPic(String minPic) { this.minPic = minPic; }
    public String getItemTitle() { return itemTitle; }
    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }
    public String getDescriptiont() { return descriptiont; }
    public void setDescriptiont(String descriptiont) { this.descriptiont = descriptiont; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getSeconds() { return seconds; }
    public void setSeconds(String seconds) { this.seconds = seconds; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
