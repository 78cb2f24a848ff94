package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

import java.util.List;

/**
 * 商城分类
 */
public class ShopFenleiBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
