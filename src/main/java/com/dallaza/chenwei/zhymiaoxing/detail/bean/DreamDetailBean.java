/*
 * Holds the details of one dream item as read-only fields: nine text values, two long times and an
 * int status. Its dealNull override runs each text field through BaseBean's dealEmpty, so calling
 * it once before reading lets views use the text getters without their own null checks.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.bean;

import com.dallaza.chenwei.zhymiaoxing.base.bean.BaseBean;

/**
 * 追梦详情
 */
public class DreamDetailBean extends BaseBean {
    private String name;
    private String code;
    private String limitVolume;
    private String bigImg;
    private String percentage;
    private String remainVolume;
    private String volume;
    private String personInfo;
    private String proInfo;
    private long startTime;
    private long endTime;
    private int status;

    public String getName() { return name; }
    public String getCode() { return code; }
    public String getLimitVolume() { return limitVolume; }
    public String getBigImg() { return bigImg; }
    public String getPercentage() { return percentage; }
    public String getRemainVolume() { return remainVolume; }
    public String getVolume() { return volume; }
    public String getPersonInfo() { return personInfo; }
    public String getProInfo() { return proInfo; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public int getStatus() { return status; }

    /** 文本字段为空或 "null" 时置为空串 */
    @Override
    public void dealNull() {
        // Only the String fields go through dealEmpty; startTime, endTime and status are
        // primitives, read 0 if never set, and need no cleaning.
        name = dealEmpty(name);
        code = dealEmpty(code);
        limitVolume = dealEmpty(limitVolume);
        bigImg = dealEmpty(bigImg);
        percentage = dealEmpty(percentage);
        remainVolume = dealEmpty(remainVolume);
        volume = dealEmpty(volume);
        personInfo = dealEmpty(personInfo);
        proInfo = dealEmpty(proInfo);
    }
}
