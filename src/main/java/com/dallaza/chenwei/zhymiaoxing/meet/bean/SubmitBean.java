/*
 * Returns a single id string from a submission; there is no setter.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.bean;

/**
 * 约见提交结果
 */
public class SubmitBean {
    private String id;

    public String getId() { return id; }
}
