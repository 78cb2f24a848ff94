/*
 * One appointment type: an id and a name as text and a long time value, each with a plain getter
 * and setter.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean;

/**
 * 约见类型
 */
public class TimeScopeBean {
    private String id;
    private String name;
    private long time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
