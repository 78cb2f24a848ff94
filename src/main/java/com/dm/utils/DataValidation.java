/*
 * Static checks that return true or false for emptiness and common input formats. Every format
 * check returns false on null before matching, and the ID card and bank card checks add a checksum
 * once the pattern passes.
 */
package com.dm.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用的空值与格式校验。
 */
public class DataValidation {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Two lookaheads require at least one letter and one digit, while the main class allows only
     * letters and digits. So abc123 passes and abcdef fails.
     */
    private static final Pattern LETTER_DIGIT = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    /**
     * Checks structure only: the month must be 01 to 12 and the day 01 to 31, but the day is not
     * checked against the month.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{15,19}$");

    /** null、空串、空集合/Map/数组都算空；字符串 "null" 不算空，由调用方自己判断。 */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        // Reflection lets this cover primitive arrays as well as object arrays.
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        // Any other object, numbers included, is never empty.
        return false;
    }

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位。 */
    public static boolean checkMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /** 密码：6-20 位，字母和数字都要有。 */
    public static boolean isLetterDigit(String s) {
        return s != null && LETTER_DIGIT.matcher(s).matches();
    }

    public static boolean checkEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** 18 位身份证：格式、出生日期段，以及末位校验码。 */
    public static boolean checkIdCard(String s) {
        if (s == null || !ID_CARD.matcher(s).matches()) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        // The weighted sum of the first 17 digits modulo 11 picks a character from the check
        // string. E.g. a remainder of 2 requires X, compared case-insensitively.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    /** 银行卡号：15-19 位数字，并通过 Luhn 校验。 */
    public static boolean checkBankCard(String s) {
        if (s == null || !BANK_CARD.matcher(s).matches()) return false;
        int sum = 0;
        boolean dbl = false;
        // Walks from the rightmost digit and doubles every second digit. A doubled 7 becomes 14,
        // then 5 after subtracting 9.
        for (int i = s.length() - 1; i >= 0; i--) {
            int d = s.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }
}
