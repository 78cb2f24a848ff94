package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

import java.util.List;

/**
 * 商城商品列表
 */
public class ShopshangpinlistBean {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;
        private String pic;
        private String price;
        private String score;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPic() { return pic; }
        public void setPic(String pic) { this.pic = pic; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
    }
}
