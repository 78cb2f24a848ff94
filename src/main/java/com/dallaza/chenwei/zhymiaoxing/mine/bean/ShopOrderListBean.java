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
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String ctime;
        private String status;
        private ItemsBean items;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getCtime() { return ctime; }
        public void setCtime(String ctime) { this.ctime = ctime; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public ItemsBean getItems() { return items; }
        public void setItems(ItemsBean items) { this.items = items; }

        public static class ItemsBean {
            private String name;
            private String price;
            private String score;
            private String pic;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getScore() { return score; }
            public void setScore(String score) { this.score = score; }
            public String getPic() { return pic; }
            public void setPic(String pic) { this.pic = pic; }
        }
    }
}
