/*
 * Formats and parses dates with SimpleDateFormat, using the Chinese locale and the default time
 * zone. A new formatter is built on every call, so no instance is shared between threads. The
 * String timestamp overloads trim and parse as long, so non-numeric text throws
 * NumberFormatException. formatDate, formatDateMonth and the reformat helpers instead return their
 * input unchanged when it cannot be read.
 */
package com.dm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。时间戳除 nowDateTimestamp 外都以毫秒计。
 */
public class DateUtils {

    private static String format(long ms, String fmt) {
        // Uses the device's default time zone, so the same millisecond value can print as a
        // different day under another zone.
        return new SimpleDateFormat(fmt, Locale.CHINA).format(new Date(ms));
    }

    private static Date parse(String s, String fmt) throws ParseException {
        return new SimpleDateFormat(fmt, Locale.CHINA).parse(s);
    }

    /** 当前时间戳（毫秒），用作列表请求的起点。 */
    public static long nowDateToTimestamp() {
        return System.currentTimeMillis();
    }

    /** 当前时间戳（秒），与签名里的 _ts 一致。 */
    public static long nowDateTimestamp() {
        // Integer division drops any fraction of a second.
        return System.currentTimeMillis() / 1000;
    }

    /** 按 fmt 解析日期字符串，返回毫秒时间戳。 */
    public static long dateToTimestamp(String date, String fmt) throws ParseException {
        return parse(date, fmt).getTime();
    }

    public static String timestampToDate(long ms, String fmt) {
        return format(ms, fmt);
    }

    public static String timestampToDate(String ms, String fmt) {
        // A null string throws NullPointerException from trim, and text such as 12ab throws
        // NumberFormatException.
        return format(Long.parseLong(ms.trim()), fmt);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getNowTime() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM */
    public static String getNowMonth() {
        return format(System.currentTimeMillis(), "yyyy-MM");
    }

    /** yyyy-MM-dd */
    public static String getNowDate() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** 时间戳的日期部分 yyyy-MM-dd。 */
    public static String timestampToDateTime(long ms) {
        return format(ms, "yyyy-MM-dd");
    }

    public static String timestampToDateTime(String ms) {
        return timestampToDateTime(Long.parseLong(ms.trim()));
    }

    /** 时间戳的时间部分 HH:mm:ss。 */
    public static String timestampToTimeDate(long ms) {
        return format(ms, "HH:mm:ss");
    }

    public static String timestampToTimeDate(String ms) {
        return timestampToTimeDate(Long.parseLong(ms.trim()));
    }

    /** 列表里的时间 yyyy-MM-dd HH:mm。 */
    public static String timeToDate(long ms) {
        return format(ms, "yyyy-MM-dd HH:mm");
    }

    public static String timeToDate(String ms) {
        return timeToDate(Long.parseLong(ms.trim()));
    }

    /** 月账单里的日期 MM-dd。 */
    public static String timeToMonth(long ms) {
        return format(ms, "MM-dd");
    }

    /** 按 fmt 解析后只取月份，如 "2017-03" 或 "03" 得 "3"；解析失败原样返回。 */
    public static String formatDateMonth(String date, String fmt) {
        try {
            // Pattern M prints the month without a leading zero, so 03 becomes 3 and 12 stays 12.
            return format(parse(date, fmt).getTime(), "M");
        } catch (ParseException e) {
            return date;
        }
    }

    /** yyyy-MM-dd 的日期按 fmt 输出；解析失败原样返回。 */
    public static String getDateForMat(String date, String fmt) {
        return reformat(date, "yyyy-MM-dd", fmt);
    }

    /** yyyy-MM 的月份按 fmt 输出；解析失败原样返回。 */
    public static String getDateForMatMonth(String date, String fmt) {
        return reformat(date, "yyyy-MM", fmt);
    }

    /** 毫秒时间戳字符串按 fmt 输出；不是数字时原样返回。 */
    public static String formatDate(String time, String fmt) {
        // Only all-digit text after trimming is converted, so a value with a minus sign comes back
        // as is, and null comes back as null.
        if (time == null || !time.trim().matches("\\d+")) return time;
        return format(Long.parseLong(time.trim()), fmt);
    }

    /** date 早于 other 返回 -1，相等 0，晚于 1。 */
    public static int compareDateWithNow(Date date, Date other) {
        // A null argument throws NullPointerException.
        return Long.compare(date.getTime(), other.getTime());
    }

    private static String reformat(String date, String from, String to) {
        try {
            // Any ParseException returns the input, so the caller cannot tell a failed parse from
            // a string that was returned unchanged.
            return format(parse(date, from).getTime(), to);
        } catch (ParseException e) {
            return date;
        }
    }
}
