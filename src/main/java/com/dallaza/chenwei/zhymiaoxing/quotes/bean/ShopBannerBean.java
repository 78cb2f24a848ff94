/*
 * Holds a banner reply: a status string and a list of entries, each giving an id and a pic string;
 * the list is null until filled.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

import java.util.List;

/**
 * 商城轮播
 */
public class ShopBannerBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String pic;

        public String getId() { return id; }
        public String getPic() { return pic; }
    }
}
