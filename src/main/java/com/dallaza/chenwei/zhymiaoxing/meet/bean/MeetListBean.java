/*
 * One progress entry: a reason string and a long createTime, each with a getter and setter.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean;

/**
 * 约见进度
 */
public class MeetListBean {
    private String reason;
    private long createTime;

    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
