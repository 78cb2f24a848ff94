package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 积分商城订单详情
 */
public class ShopOrderXqBean {
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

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
        private String fahuokdnum;

        public ItemsBean getItems() { return items; }
        public void setItems(ItemsBean items) { this.items = items; }
        public String getTotalnum() { return totalnum; }
        public void setTotalnum(String totalnum) { this.totalnum = totalnum; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getUsermobile() { return usermobile; }
        public void setUsermobile(String usermobile) { this.usermobile = usermobile; }
        public String getUseraddress() { return useraddress; }
        public void setUseraddress(String useraddress) { this.useraddress = useraddress; }
        public String getOid() { return oid; }
        public void setOid(String oid) { this.oid = oid; }
        public String getCtime() { return ctime; }
        public void setCtime(String ctime) { this.ctime = ctime; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getFahuokd() { return fahuokd; }
        public void setFahuokd(String fahuokd) { this.fahuokd = fahuokd; }
        public String getFahuokdnum() { return fahuokdnum; }
        public void setFahuokdnum(String fahuokdnum) { this.fahuokdnum = fahuokdnum; }

        public static class ItemsBean {
            private String name;
            private String price;
            private String score;
            private String skuattr;
            private String pic;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getScore() { return score; }
            public void setScore(String score) { this.score = score; }
            public String getSkuattr() { return skuattr; }
            public void setSkuattr(String skuattr) { this.skuattr = skuattr; }
            public String getPic() { return pic; }
            public void setPic(String pic) { this.pic = pic; }
        }
    }
}
