package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 反馈类型
 */
public class FeedbacktypeBean {
    private String status;
    private List<String> data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<String> getData() { return data; }
    public void setData(List<String> data) { this.data = data; }
}
