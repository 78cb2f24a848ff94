/*
 * Holds only a status string from a reply, read through one getter.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 行情分类
 */
public class QutesTitalBean {
    private String status;

    public String getStatus() { return status; }
}
