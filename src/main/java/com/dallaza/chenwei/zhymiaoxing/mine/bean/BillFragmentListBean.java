/*
 * Holds one row of a monthly bill list: id, type, bill style, remark, amount and time. All six are
 * Strings with plain getters and setters.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 月账单列表项
 */
public class BillFragmentListBean {
    private String id;
    private String type;
    private String billStyle;
    private String remark;
    private String itemPrice;
    /**
     * The time is kept as text here, whereas BillDetailActivityBean.ItemBean holds it as a long.
     */
    private String time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBillStyle() { return billStyle; }
    public void setBillStyle(String billStyle) { this.billStyle = billStyle; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getItemPrice() { return itemPrice; }
    public void setItemPrice(String itemPrice) { this.itemPrice = itemPrice; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
