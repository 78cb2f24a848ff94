/*
 * Holds the parsed product-detail reply: status and details at the top, then a data object with
 * the item's text fields, a picture list and its attribute groups. Every field has only a getter,
 * so nothing here changes or checks values.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

import java.util.List;

/**
 * 商品详情
 */
public class CominfoBean {
    private String status;
    private String details;
    private DataBean data;

    public String getStatus() { return status; }
    public String getDetails() { return details; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String summary;
        private String price;
        private String score;
        private String num;
        private String content;
        /**
         * issku is kept as a raw string; this class does not interpret it.
         */
        private String issku;
        /**
         * listpic and skuinfo start null and stay null unless filled, so check them before
         * iterating.
         */
        private List<String> listpic;
        private List<SkuinfoBean> skuinfo;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getSummary() { return summary; }
        public String getPrice() { return price; }
        public String getScore() { return score; }
        public String getNum() { return num; }
        public String getContent() { return content; }
        public String getIssku() { return issku; }
        public List<String> getListpic() { return listpic; }
        public List<SkuinfoBean> getSkuinfo() { return skuinfo; }

        /**
         * One attribute group: a label plus the list of choices under it.
         */
        public static class SkuinfoBean {
            private String attrlabel;
            private List<ItemsBean> items;

            public String getAttrlabel() { return attrlabel; }
            public List<ItemsBean> getItems() { return items; }

            /**
             * One choice within a group, given as a name and a path string.
             */
            public static class ItemsBean {
                private String name;
                private String path;

                public String getName() { return name; }
                public String getPath() { return path; }
            }
        }
    }
}
