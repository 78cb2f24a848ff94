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
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getLimitVolume() { return limitVolume; }
    public void setLimitVolume(String limitVolume) { this.limitVolume = limitVolume; }
    public String getBigImg() { return bigImg; }
    public void setBigImg(String bigImg) { this.bigImg = bigImg; }
    public String getPercentage() { return percentage; }
    public void setPercentage(String percentage) { this.percentage = percentage; }
    public String getRemainVolume() { return remainVolume; }
    public void setRemainVolume(String remainVolume) { this.remainVolume = remainVolume; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public String getPersonInfo() { return personInfo; }
    public void setPersonInfo(String personInfo) { this.personInfo = personInfo; }
    public String getProInfo() { return proInfo; }
    public void setProInfo(String proInfo) { this.proInfo = proInfo; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    /** 文本字段为空或 "null" 时置为空串 */
    @Override
    public void dealNull() {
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
