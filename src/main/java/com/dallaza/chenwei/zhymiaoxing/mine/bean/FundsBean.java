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
    private String falseMsg;
    private String purchaseWinNum;
    private String purchaseWinPrice;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getPayStatus() { return payStatus; }
    public void setPayStatus(String payStatus) { this.payStatus = payStatus; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getBrokerage() { return brokerage; }
    public void setBrokerage(String brokerage) { this.brokerage = brokerage; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getNo() { return no; }
    public void setNo(String no) { this.no = no; }
    public String getPayAccount() { return payAccount; }
    public void setPayAccount(String payAccount) { this.payAccount = payAccount; }
    public String getOrderTime() { return orderTime; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public String getSuccessTime() { return successTime; }
    public void setSuccessTime(String successTime) { this.successTime = successTime; }
    public String getFalseMsg() { return falseMsg; }
    public void setFalseMsg(String falseMsg) { this.falseMsg = falseMsg; }
    public String getPurchaseWinNum() { return purchaseWinNum; }
    public void setPurchaseWinNum(String purchaseWinNum) { this.purchaseWinNum = purchaseWinNum; }
    public String getPurchaseWinPrice() { return purchaseWinPrice; }
    public void setPurchaseWinPrice(String purchaseWinPrice) { this.purchaseWinPrice = purchaseWinPrice; }
}
