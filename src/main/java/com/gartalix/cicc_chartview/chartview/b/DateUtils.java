/*
 * Static helpers that turn epoch-millisecond timestamps into display strings and count days
 * against the current clock. Each formatter builds a new SimpleDateFormat per call, so no
 * formatter is shared between callers. All patterns use the default locale and time zone.
 * formatRelativeTime reuses formatTime and formatDateTime, choosing between them by calendar date,
 * while the day counters measure whole 24-hour blocks rather than calendar days.
 */
package com.gartalix.cicc_chartview.chartview.b;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static Calendar calendar = Calendar.getInstance();

    /**
     * 毫秒时间戳，精确到了毫秒
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 日期格式化
     * 格式 : "yy-MM-dd HH:mm"如17-04-08 14:14
     */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 日期格式化
     * 格式 : "yyMMdd"如170408
     */
    public static String formatShortDate(long time) {
        return new SimpleDateFormat("yyMMdd").format(new Date(time));
    }

    /**
     * 日期格式化
     * 格式 : 2016年05月23日
     */
    public static String formatChineseDate(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
    }

    /**
     * 年月中文显示 2016年05月
     */
    public static String formatChineseMonth(long time) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(time));
    }

    /**
     * 日中文显示 23日
     */
    public static String formatChineseDay(long time) {
        return new SimpleDateFormat("dd日").format(new Date(time));
    }

    /**
     * 获取2016-12-12日期格式
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * 获取16:35 时间格式
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /**
     * 按日历日期比较：同一天显示16:35，相差一天显示 昨天 16:35，否则显示 17-04-08 14:14
     */
    public static String formatRelativeTime(long time) {
        String showTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar curCal = Calendar.getInstance();
        Date sendDate = new Date(time);
        String curData = format.format(curCal.getTime());
        String sendData = format.format(sendDate);
        // Stepping the current calendar back one day gives yesterday's date, and Calendar carries
        // over month and year, so on 2017-03-01 the previous date formats as 20170228.
        curCal.add(Calendar.DAY_OF_MONTH, -1);
        String prevData = format.format(curCal.getTime());
        // Compares full calendar dates (year, month and day) in the default time zone.
        int day = curData.equals(sendData) ? 0 : (prevData.equals(sendData) ? 1 : -1);
        // Times before yesterday and times after today both take the default branch, so tomorrow
        // at 09:00 shows in the full yy-MM-dd HH:mm form.
        switch (day) {
            case 0:
                showTime = formatTime(time);
                break;
            case 1:
                showTime = "昨天 " + formatTime(time);
                break;
            default:
                showTime = formatDateTime(time);
                break;
        }
        return showTime;
    }

    /**
     * 返回当前日期+星期，例如 2017-12-12 星期一
     */
    public static String formatDateWithWeekday(long time) {
        // The E field writes the weekday name in the default locale, so the text after the date
        // follows the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd E");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前时间是否是上午
     */
    public static boolean isMorning(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // AM_PM is 0 for Calendar.AM, so any time from 00:00 to 11:59 in the default time zone
        // counts as morning.
        return cal.get(Calendar.AM_PM) == 0;
    }

    /**
     * 获取从今天起多少天之前
     */
    public static int daysSince(long time) {
        // daysBetween takes the absolute difference, so a future timestamp also gives a positive
        // count here.
        return daysBetween(time, System.currentTimeMillis());
    }

    /**
     * 获取两个日期之间多少天
     */
    public static int daysBetween(long time1, long time2) {
        // The 86,400,000 ms day fits in an int, and integer division drops partial days: 36 hours
        // apart gives 1 and 23 hours gives 0, whatever calendar dates the two times fall on.
        return (int) (Math.abs(time1 - time2) / (1000 * 60 * 60 * 24));
    }

    /**
     * 获取从今天起多少天之后
     */
    public static int daysUntil(long time) {
        // The result is signed and truncated toward zero: 36 hours ahead gives 1, 36 hours ago
        // gives -1, and anything within 24 hours either way gives 0.
        return (int) ((time - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
    }
}
