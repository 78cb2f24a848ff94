/*
 * Holds the bill summary: overall income and spending, plus one row per type with its amount and
 * count. It has getters only, so shown code can read instances but cannot build or change them
 * through methods.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import java.util.List;

/**
 * 账单汇总
 */
public class BillFragmentBean {
    private String allIncome;
    private String allExpenditure;
    private List<IncomeAndExpenditureBean> incomeAndExpenditure;

    public String getAllIncome() { return allIncome; }
    public String getAllExpenditure() { return allExpenditure; }
    public List<IncomeAndExpenditureBean> getIncomeAndExpenditure() { return incomeAndExpenditure; }

    public static class IncomeAndExpenditureBean {
        private String type;
        private String price;
        /**
         * The count is a String like the amounts, so it must be parsed before any arithmetic.
         */
        private String num;

        public String getType() { return type; }
        public String getPrice() { return price; }
        public String getNum() { return num; }
    }
}
