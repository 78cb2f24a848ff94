package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class MineAddreassBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;
        private String mobile;
        private String address;
        private String where;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getWhere() { return where; }
        public void setWhere(String where) { this.where = where; }
    }
}
