/*
 * Shows lowercase ASCII letters in a field as capitals. ReplacementTransformationMethod maps each
 * char in getOriginal to the char at the same index in getReplacement, and only the displayed text
 * changes.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.bean;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框小写字母显示为大写（身份证号末位 x 显示为 X）
 */
public class A2bigA extends ReplacementTransformationMethod {
    /**
     * Both arrays must keep the same length and alphabetical order, because the mapping pairs them
     * by index.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
