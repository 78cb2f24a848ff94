/*
 * Holds one page of the goods list: status, message and a list of entries with id, name, pic,
 * price and score strings. FragmentShopAdapter draws pic, name, price and score from each entry.
 */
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
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String pic;
        private String price;
        private String score;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPic() { return pic; }
        public String getPrice() { return price; }
        public String getScore() { return score; }
    }
}
