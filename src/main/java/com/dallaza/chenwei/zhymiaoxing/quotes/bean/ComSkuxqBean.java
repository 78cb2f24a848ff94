/*
 * Holds a parsed reply with a status string and a data object whose price, score and num are kept
 * as strings exactly as received; there are getters only, no setters.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 商品规格详情
 */
public class ComSkuxqBean {
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String price;
        private String score;
        private String num;

        public String getPrice() { return price; }
        public String getScore() { return score; }
        public String getNum() { return num; }
    }
}
