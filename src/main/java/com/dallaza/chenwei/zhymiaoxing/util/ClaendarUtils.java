/*
 * Offers one helper that returns a Calendar at local midnight of the day containing a millisecond
 * timestamp.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import java.util.Calendar;

/**
 * 日历工具。
 */
public class ClaendarUtils {

    /**
     * 毫秒时间戳所在那一天的零点（本地时区）。
     */
    public static Calendar zeroFromHour(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // For example, 15:42:10.500 local time gives 00:00:00.000 of the same date. Each call
        // returns a new Calendar.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
