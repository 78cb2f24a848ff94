/*
 * Holds one bank card (id, bank name, card number). The rows of MyBankAdapter and
 * PopupWithDrawAdapter are built from it.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 银行卡
 */
public class MyBankBean {
    /**
     * The id identifies the card, while bankNum is the number shown to the user.
     */
    private String id;
    private String bankName;
    private String bankNum;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankNum() { return bankNum; }
    public void setBankNum(String bankNum) { this.bankNum = bankNum; }
}
