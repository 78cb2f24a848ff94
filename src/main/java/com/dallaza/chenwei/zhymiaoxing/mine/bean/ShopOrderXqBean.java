/*
 * Holds an order detail result: a status plus one data object. That object carries the item,
 * quantity, buyer name, mobile and address, order id, time, status and two shipping fields. It has
 * getters only at every level.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 积分商城订单详情
 */
public class ShopOrderXqBean {
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public DataBean getData() { return data; }

    /**
     * The order itself. Unlike ShopOrderListBean.DataBean it also holds buyer contact, address and
     * shipping fields.
     */
    public static class DataBean {
        private ItemsBean items;
        private String totalnum;
        private String username;
        private String usermobile;
        private String useraddress;
        private String oid;
        private String ctime;
        private String status;
        private String fahuokd;
        /**
         * The counterpart of fahuokd. Both are plain text.
         */
        private String fahuokdnum;

        public ItemsBean getItems() { return items; }
        public String getTotalnum() { return totalnum; }
        public String getUsername() { return username; }
        public String getUsermobile() { return usermobile; }
        public String getUseraddress() { return useraddress; }
        public String getOid() { return oid; }
        public String getCtime() { return ctime; }
        public String getStatus() { return status; }
        public String getFahuokd() { return fahuokd; }
        public String getFahuokdnum() { return fahuokdnum; }

        /**
         * The ordered item. Compared with the list's item it adds skuattr, which is kept as a
         * single string.
         */
        public static class ItemsBean {
            private String name;
            private String price;
            private String score;
            private String skuattr;
            private String pic;

            public String getName() { return name; }
            public String getPrice() { return price; }
            public String getScore() { return score; }
            public String getSkuattr() { return skuattr; }
            public String getPic() { return pic; }
        }
    }
}
