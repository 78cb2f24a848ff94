package com.dm.utils;

import java.util.Locale;

public class StringUtils {

    /** 用 separator 连接数组各项，null 数组返回 ""。 */
    public static String stringArrayJoin(String[] array, String separator) {
        if (array == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(array[i]);
        }
        return sb.toString();
    }

    /** 保留两位小数，如 37.5 得 "37.50"。 */
    public static String format2String(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
