/*
 * Wraps a prediction list: an int status and DataBean rows holding id, name, code, price and
 * avatar as text. Same shape as FindHostSeachBean, but its rows have no status and no rise-fall
 * value.
 */
package com.dallaza.chenwei.zhymiaoxing.find.bean;

import java.util.List;

/**
 * 先知预测
 */
public class FindTImePassBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String code;
        private String price;
        private String avatar;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
        public String getPrice() { return price; }
        public String getAvatar() { return avatar; }
    }
}
