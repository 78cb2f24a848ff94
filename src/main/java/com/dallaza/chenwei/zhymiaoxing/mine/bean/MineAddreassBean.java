/*
 * Holds an address list result: a status string and one entry per address, each with id, name,
 * mobile, address and a where field. All of these are read-only.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class MineAddreassBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    /**
     * One address. It has getters only, so shown code cannot edit an entry in place.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String mobile;
        private String address;
        private String where;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getAddress() { return address; }
        public String getWhere() { return where; }
    }
}
