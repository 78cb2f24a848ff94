package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 商品规格详情
 */
public class ComSkuxqBean {
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String price;
        private String score;
        private String num;

        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
    }
}
