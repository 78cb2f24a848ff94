/*
 * Holds the id, name and code of a hot-search entry as Strings, each with a plain getter and
 * setter. All three start as null.
 */
package com.dallaza.chenwei.zhymiaoxing.search.bean;

/**
 * 热门搜索
 */
public class hotBean {
    private String id;
    private String name;
    private String code;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
