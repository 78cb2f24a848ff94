/*
 * Holds one announcement: id, title, content and a formatted time string, each with a getter and
 * setter.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 公告
 */
public class MsgBean {
    /**
     * The broadcast-prefixed names differ from BroadNoticeBean's id and title, so the two types
     * are not interchangeable.
     */
    private String broadcastId;
    private String broadcastTitle;
    private String broadcastContent;
    private String timeStr;

    public String getBroadcastId() { return broadcastId; }
    public void setBroadcastId(String broadcastId) { this.broadcastId = broadcastId; }
    public String getBroadcastTitle() { return broadcastTitle; }
    public void setBroadcastTitle(String broadcastTitle) { this.broadcastTitle = broadcastTitle; }
    public String getBroadcastContent() { return broadcastContent; }
    public void setBroadcastContent(String broadcastContent) { this.broadcastContent = broadcastContent; }
    public String getTimeStr() { return timeStr; }
    public void setTimeStr(String timeStr) { this.timeStr = timeStr; }
}
