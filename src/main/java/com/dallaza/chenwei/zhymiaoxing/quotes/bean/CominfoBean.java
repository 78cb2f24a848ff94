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
    public void setStatus(String status) { this.status = status; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;
        private String summary;
        private String price;
        private String score;
        private String num;
        private String content;
        private String issku;
        private List<String> listpic;
        private List<SkuinfoBean> skuinfo;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getIssku() { return issku; }
        public void setIssku(String issku) { this.issku = issku; }
        public List<String> getListpic() { return listpic; }
        public void setListpic(List<String> listpic) { this.listpic = listpic; }
        public List<SkuinfoBean> getSkuinfo() { return skuinfo; }
        public void setSkuinfo(List<SkuinfoBean> skuinfo) { this.skuinfo = skuinfo; }

        public static class SkuinfoBean {
            private String attrlabel;
            private List<ItemsBean> items;

            public String getAttrlabel() { return attrlabel; }
            public void setAttrlabel(String attrlabel) { this.attrlabel = attrlabel; }
            public List<ItemsBean> getItems() { return items; }
            public void setItems(List<ItemsBean> items) { this.items = items; }

            public static class ItemsBean {
                private String name;
                private String path;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getPath() { return path; }
                public void setPath(String path) { this.path = path; }
            }
        }
    }
}
