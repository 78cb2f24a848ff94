/*
 * Holds the confirm-order reply: a status, an items string and a data object with the goods id,
 * name, sku attributes, picture, unit and total amounts, and a nested address. Every field has
 * only a getter.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 确认订单
 */
public class ShopOrderBean {
    private String status;
    private String items;
    private DataBean data;

    public String getStatus() { return status; }
    public String getItems() { return items; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Nested address object; it is null until filled, so check it before reading its fields.
         */
        private AddressBean address;
        private String goodsid;
        private String name;
        private String skuattr;
        private String pic;
        private String price;
        private String score;
        /**
         * Totals arrive as strings from the reply; this class computes nothing from price or
         * score.
         */
        private String totalprice;
        private String totalscore;

        public AddressBean getAddress() { return address; }
        public String getGoodsid() { return goodsid; }
        public String getName() { return name; }
        public String getSkuattr() { return skuattr; }
        public String getPic() { return pic; }
        public String getPrice() { return price; }
        public String getScore() { return score; }
        public String getTotalprice() { return totalprice; }
        public String getTotalscore() { return totalscore; }

        /**
         * Address record of id, name, mobile and address text, all strings.
         */
        public static class AddressBean {
            private String id;
            private String name;
            private String mobile;
            private String address;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getMobile() { return mobile; }
            public String getAddress() { return address; }
        }
    }
}
