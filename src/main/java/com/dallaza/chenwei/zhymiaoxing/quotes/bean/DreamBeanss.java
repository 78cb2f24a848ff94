/*
 * Mutable row model with four string fields, each read and written through a plain getter and
 * setter; all of them start null until set.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

/**
 * 追梦列表项
 */
public class DreamBeanss {
    private String id;
    private String s_img;
    private String title;
    private String num;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getS_img() { return s_img; }
    public void setS_img(String s_img) { this.s_img = s_img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
}
