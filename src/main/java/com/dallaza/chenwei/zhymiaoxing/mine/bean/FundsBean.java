/*
 * Holds the details of one funds entry: type, payment fields, stock, amounts, order number,
 * account, times, failure message and purchase-win figures. It has getters only and no setters, so
 * shown code just reads it.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 资金明细详情
 */
public class FundsBean {
    private String type;
    private String payType;
    private String payStatus;
    private String stockName;
    private String money;
    private String brokerage;
    private String volume;
    private String price;
    private String no;
    private String payAccount;
    private String orderTime;
    private String successTime;
    /**
     * The failure text for this entry. It stays null when absent, so display code should check
     * before showing it.
     */
    private String falseMsg;
    /**
     * The win count and win price are Strings like every other amount here, so they need parsing
     * for arithmetic.
     */
    private String purchaseWinNum;
    private String purchaseWinPrice;

    public String getType() { return type; }
    public String getPayType() { return payType; }
    public String getPayStatus() { return payStatus; }
    public String getStockName() { return stockName; }
    public String getMoney() { return money; }
    public String getBrokerage() { return brokerage; }
    public String getVolume() { return volume; }
    public String getPrice() { return price; }
    public String getNo() { return no; }
    public String getPayAccount() { return payAccount; }
    public String getOrderTime() { return orderTime; }
    public String getSuccessTime() { return successTime; }
    public String getFalseMsg() { return falseMsg; }
    public String getPurchaseWinNum() { return purchaseWinNum; }
    public String getPurchaseWinPrice() { return purchaseWinPrice; }
}
