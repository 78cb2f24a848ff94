/*
 * Reports an investment result as two read-only strings: level and profit.
 */
package com.dallaza.chenwei.zhymiaoxing.film.bean;

/**
 * 影视投资结果
 */
public class FilmInvestBean {
    private String level;
    private String profit;

    public String getLevel() { return level; }
    public String getProfit() { return profit; }
}
