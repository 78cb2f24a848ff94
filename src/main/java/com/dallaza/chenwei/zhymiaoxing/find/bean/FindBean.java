/*
 * Groups the three kinds of rows the discover screen shows: carousel banners, broadcast titles and
 * news items, each a static nested class with plain getters and setters. The outer class has no
 * fields of its own; the nested classes are used on their own, as in FindContract and
 * ZixunPresenter, where DiscoverListBean is the element type of the news list.
 */
package com.dallaza.chenwei.zhymiaoxing.find.bean;

/**
 * 发现页
 */
public class FindBean {

    /** 轮播 */
    public static class BannerListBean {
        /**
         * Identifies the stock behind a banner; price and both rise-fall values are kept as text,
         * so no number parsing happens here.
         */
        private String stockId;
        private String banner;
        private String name;
        private String code;
        private String stage;
        private String type;
        private String stockStatus;
        private String price;
        private String risefallCount;
        private String risefallCountNum;
        /**
         * The two times are longs and read 0 when never set; nothing here checks their order or
         * unit.
         */
        private long countStartTime;
        private long countdownTime;

        public String getStockId() { return stockId; }
        public void setStockId(String stockId) { this.stockId = stockId; }
        public String getBanner() { return banner; }
        public void setBanner(String banner) { this.banner = banner; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getStage() { return stage; }
        public void setStage(String stage) { this.stage = stage; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getStockStatus() { return stockStatus; }
        public void setStockStatus(String stockStatus) { this.stockStatus = stockStatus; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getRisefallCount() { return risefallCount; }
        public void setRisefallCount(String risefallCount) { this.risefallCount = risefallCount; }
        public String getRisefallCountNum() { return risefallCountNum; }
        public void setRisefallCountNum(String risefallCountNum) { this.risefallCountNum = risefallCountNum; }
        public long getCountStartTime() { return countStartTime; }
        public void setCountStartTime(long countStartTime) { this.countStartTime = countStartTime; }
        public long getCountdownTime() { return countdownTime; }
        public void setCountdownTime(long countdownTime) { this.countdownTime = countdownTime; }
    }

    /** 公告 */
    public static class BroadListBean {
        /**
         * A broadcast item carries only its title; the view receives a list of these through
         * loadingBroadSuccess.
         */
        private String broadcastTitle;

        public String getBroadcastTitle() { return broadcastTitle; }
        public void setBroadcastTitle(String broadcastTitle) { this.broadcastTitle = broadcastTitle; }
    }

    /** 资讯 */
    public static class DiscoverListBean {
        /**
         * Every news field is text, createTime included, unlike the long times in BannerListBean,
         * so a caller shows or parses it as received; unset fields read null.
         */
        private String id;
        private String title;
        private String brief;
        private String minPic;
        private String minPicKey;
        private String createTime;
        private String flow;
        private String coll;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getBrief() { return brief; }
        public void setBrief(String brief) { this.brief = brief; }
        public String getMinPic() { return minPic; }
        public void setMinPic(String minPic) { this.minPic = minPic; }
        public String getMinPicKey() { return minPicKey; }
        public void setMinPicKey(String minPicKey) { this.minPicKey = minPicKey; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getFlow() { return flow; }
        public void setFlow(String flow) { this.flow = flow; }
        public String getColl() { return coll; }
        public void setColl(String coll) { this.coll = coll; }
    }
}
