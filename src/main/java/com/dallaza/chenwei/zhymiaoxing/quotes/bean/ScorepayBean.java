/*
 * Holds a points-payment reply: status and message at the top level, with paytime and oid inside a
 * data object that is null until filled.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 积分支付结果
 */
public class ScorepayBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String paytime;
        private String oid;

        public String getPaytime() { return paytime; }
        public String getOid() { return oid; }
    }
}
