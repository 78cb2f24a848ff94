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
    public void setAllIncome(String allIncome) { this.allIncome = allIncome; }
    public String getAllExpenditure() { return allExpenditure; }
    public void setAllExpenditure(String allExpenditure) { this.allExpenditure = allExpenditure; }
    public List<IncomeAndExpenditureBean> getIncomeAndExpenditure() { return incomeAndExpenditure; }
    public void setIncomeAndExpenditure(List<IncomeAndExpenditureBean> incomeAndExpenditure) { this.incomeAndExpenditure = incomeAndExpenditure; }

    public static class IncomeAndExpenditureBean {
        private String type;
        private String price;
        private String num;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
    }
}
