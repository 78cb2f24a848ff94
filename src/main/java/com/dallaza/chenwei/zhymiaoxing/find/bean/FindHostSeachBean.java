package com.dallaza.chenwei.zhymiaoxing.find.bean;

import java.util.List;

/**
 * 热搜榜
 */
public class FindHostSeachBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;
        private String code;
        private String avatar;
        private String price;
        private String risefallCountNum;
        private int status;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getRisefallCountNum() { return risefallCountNum; }
        public void setRisefallCountNum(String risefallCountNum) { this.risefallCountNum = risefallCountNum; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
