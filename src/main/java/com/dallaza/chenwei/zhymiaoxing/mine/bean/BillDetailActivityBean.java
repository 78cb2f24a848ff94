/*
 * Holds one month of bill details: the month label, its income and spending totals, and the
 * entries for that month. Every amount is a String, so any sum or comparison has to parse it
 * first.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 账单明细（按月）
 */
public class BillDetailActivityBean {
    private String dateStr;
    private String allIncome;
    private String allPay;
    /**
     * The entries for this month. The field stays null when nothing sets it, so callers iterating
     * it should handle that.
     */
    private List<ItemBean> item;

    public String getDateStr() { return dateStr; }
    public void setDateStr(String dateStr) { this.dateStr = dateStr; }
    public String getAllIncome() { return allIncome; }
    public void setAllIncome(String allIncome) { this.allIncome = allIncome; }
    public String getAllPay() { return allPay; }
    public void setAllPay(String allPay) { this.allPay = allPay; }
    public List<ItemBean> getItem() { return item; }
    public void setItem(List<ItemBean> item) { this.item = item; }

    public static class ItemBean {
        private String billStyle;
        private String remark;
        private String itemPrice;
        /**
         * Unlike BillFragmentListBean, which keeps time as a String, this is a long, so moving an
         * entry between the two types needs a conversion.
         */
        private long time;

        public String getBillStyle() { return billStyle; }
        public void setBillStyle(String billStyle) { this.billStyle = billStyle; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getItemPrice() { return itemPrice; }
        public void setItemPrice(String itemPrice) { this.itemPrice = itemPrice; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
    }
}
