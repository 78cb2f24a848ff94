/*
 * Holds an order list result: a status, a message and a list of orders. Each order nests one item
 * with its name, price, score and picture. It has getters only at every level.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 积分商城订单列表
 */
public class ShopOrderListBean {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * One order: id, creation time, status and a single item object, not a list.
     */
    public static class DataBean {
        private String id;
        private String ctime;
        private String status;
        private ItemsBean items;

        public String getId() { return id; }
        public String getCtime() { return ctime; }
        public String getStatus() { return status; }
        public ItemsBean getItems() { return items; }

        /**
         * The item inside an order. Price and score are separate text fields, so an order can
         * carry both.
         */
        public static class ItemsBean {
            private String name;
            private String price;
            private String score;
            private String pic;

            public String getName() { return name; }
            public String getPrice() { return price; }
            public String getScore() { return score; }
            public String getPic() { return pic; }
        }
    }
}
