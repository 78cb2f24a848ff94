/*
 * Wraps a hot-search response: an int status and a list of DataBean rows, each with id, name,
 * code, avatar, price and rise-fall as text plus its own int status. Getters only; data reads null
 * if never set.
 */
package com.dallaza.chenwei.zhymiaoxing.find.bean;

import java.util.List;

/**
 * 热搜榜
 */
public class FindHostSeachBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String code;
        private String avatar;
        private String price;
        private String risefallCountNum;
        private int status;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
        public String getAvatar() { return avatar; }
        public String getPrice() { return price; }
        public String getRisefallCountNum() { return risefallCountNum; }
        public int getStatus() { return status; }
    }
}
