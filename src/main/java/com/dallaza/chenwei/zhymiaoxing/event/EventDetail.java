/*
 * Holds an integer code plus, depending on the constructor, a stock id or a phone string; fields a
 * constructor leaves unset stay null.
 */
package com.dallaza.chenwei.zhymiaoxing.event;

public class EventDetail {
    public String stockId;
    public int code;
    public String phone;
    public EventDetail(String stockId,int code){
        this.code = code;
        this.stockId = stockId;
    }

    public EventDetail(int code){
        this.code = code;
    }

    public EventDetail(int code,String phone){
        this.code = code;this.phone = phone;
    }

}
