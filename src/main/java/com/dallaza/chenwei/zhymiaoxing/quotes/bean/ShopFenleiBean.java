/*
 * Holds a category reply: a status string and a list of entries, each an id and a name, with the
 * list null until filled.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

import java.util.List;

/**
 * 商城分类
 */
public class ShopFenleiBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
