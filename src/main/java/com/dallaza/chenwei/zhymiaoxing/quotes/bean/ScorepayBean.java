package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 积分支付结果
 */
public class ScorepayBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String paytime;
        private String oid;

        public String getPaytime() { return paytime; }
        public void setPaytime(String paytime) { this.paytime = paytime; }
        public String getOid() { return oid; }
        public void setOid(String oid) { this.oid = oid; }
    }
}
