/*
 * Holds a status string and a list of feedback type names, read-only.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 反馈类型
 */
public class FeedbacktypeBean {
    private String status;
    private List<String> data;

    public String getStatus() { return status; }
    public List<String> getData() { return data; }
}
