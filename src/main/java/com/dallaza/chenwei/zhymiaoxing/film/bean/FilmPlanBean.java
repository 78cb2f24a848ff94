/*
 * One investment plan: an id, a level, a starting amount and a profit, all kept as strings with
 * plain getters and setters; nothing here checks or converts the values.
 */
package com.dallaza.chenwei.zhymiaoxing.film.bean;

/**
 * 影视投资计划
 */
public class FilmPlanBean {
    private String id;
    private String level;
    private String startInvest;
    private String profit;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getStartInvest() { return startInvest; }
    public void setStartInvest(String startInvest) { this.startInvest = startInvest; }
    public String getProfit() { return profit; }
    public void setProfit(String profit) { this.profit = profit; }
}
