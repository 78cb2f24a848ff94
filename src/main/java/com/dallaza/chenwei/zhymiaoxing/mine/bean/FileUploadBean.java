/*
 * Holds an upload's returned key and url, each with a getter and setter.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

/**
 * 上传结果
 */
public class FileUploadBean {
    private String key;
    private String url;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
