/*
 * Holds one in-site message: id, title, content, a ready-formatted time string and its read flag.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 站内信
 */
public class BroadNoticeBean {
    private String id;
    private String title;
    private String content;
    private String timeStr;
    /**
     * The read state is a String rather than a boolean, so callers compare its text instead of
     * testing it.
     */
    private String read;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTimeStr() { return timeStr; }
    public void setTimeStr(String timeStr) { this.timeStr = timeStr; }
    public String getRead() { return read; }
    public void setRead(String read) { this.read = read; }
}
