package com.dm.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额：BigDecimal 计算，默认保留两位小数（四舍五入），toString 为普通小数串，如 "7200.00"。
 */
public class Money implements Comparable<Money> {

    private static final int SCALE = 2;
    private final BigDecimal amount;

    public Money(String amount) {
        this(new BigDecimal(amount.trim()), SCALE);
    }

    public Money(double amount) {
        this(BigDecimal.valueOf(amount), SCALE);
    }

    private Money(BigDecimal amount, int scale) {
        this.amount = amount.setScale(scale, RoundingMode.HALF_UP);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Money add(Money other) {
        return new Money(amount.add(other.amount), SCALE);
    }

    public Money subtract(Money other) {
        return new Money(amount.subtract(other.amount), SCALE);
    }

    public Money multiply(long n) {
        return new Money(amount.multiply(BigDecimal.valueOf(n)), SCALE);
    }

    public Money multiply(double n) {
        return new Money(amount.multiply(BigDecimal.valueOf(n)), SCALE);
    }

    public Money multiply(BigDecimal n) {
        return new Money(amount.multiply(n), SCALE);
    }

    /** 相乘后保留 scale 位小数。 */
    public Money multiply(BigDecimal n, int scale) {
        return new Money(amount.multiply(n), scale);
    }

    public Money divide(double n) {
        return new Money(amount.divide(BigDecimal.valueOf(n), SCALE, RoundingMode.HALF_UP), SCALE);
    }

    /** 相除，结果保留两位小数。 */
    public BigDecimal divide(BigDecimal n) {
        return amount.divide(n, SCALE, RoundingMode.HALF_UP);
    }

    @Override
    public int compareTo(Money other) {
        return amount.compareTo(other.amount);
    }

    @Override
    public String toString() {
        return amount.toPlainString();
    }
}
