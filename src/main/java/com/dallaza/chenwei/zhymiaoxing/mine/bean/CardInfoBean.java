/*
 * Holds the card number from identity verification, exposed read-only.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 实名认证信息
 */
public class CardInfoBean {
    private String cardNo;

    public String getCardNo() { return cardNo; }
}
