package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 确认订单
 */
public class ShopOrderBean {
    private String status;
    private String items;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getItems() { return items; }
    public void setItems(String items) { this.items = items; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private AddressBean address;
        private String goodsid;
        private String name;
        private String skuattr;
        private String pic;
        private String price;
        private String score;
        private String totalprice;
        private String totalscore;

        public AddressBean getAddress() { return address; }
        public void setAddress(AddressBean address) { this.address = address; }
        public String getGoodsid() { return goodsid; }
        public void setGoodsid(String goodsid) { this.goodsid = goodsid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSkuattr() { return skuattr; }
        public void setSkuattr(String skuattr) { this.skuattr = skuattr; }
        public String getPic() { return pic; }
        public void setPic(String pic) { this.pic = pic; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getTotalprice() { return totalprice; }
        public void setTotalprice(String totalprice) { this.totalprice = totalprice; }
        public String getTotalscore() { return totalscore; }
        public void setTotalscore(String totalscore) { this.totalscore = totalscore; }

        public static class AddressBean {
            private String id;
            private String name;
            private String mobile;
            private String address;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
        }
    }
}
