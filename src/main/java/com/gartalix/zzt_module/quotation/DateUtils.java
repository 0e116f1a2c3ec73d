/*
 * Helpers for digit date and time strings. parseDateToMillis turns yyyyMMdd into epoch
 * milliseconds through one shared Calendar, while formatDate and formatTime only insert separators
 * by position and never check for digits.
 */
package com.gartalix.zzt_module.quotation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Shared by all calls and never reset, so a failed parse returns whatever the previous call
     * set; a failure before any success returns the Calendar's creation time. Access is not
     * synchronized.
     */
    private static Calendar calendar;

    /**
     * 将yyyyMMdd格式的日期转化成毫秒数，解析失败时返回上一次的值
     */
    public static long parseDateToMillis(String strDate) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        try {
            Date date = new SimpleDateFormat("yyyyMMdd").parse(strDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他异常时保留上一次的值
        }
        return calendar.getTimeInMillis();
    }

    public static String formatDate(String inDate) {
        if (inDate == null) {
            return "";
        }
        // Shorter strings come back unchanged and longer ones are cut to 8 characters, so
        // "123456789" becomes "1234-56-78".
        if (inDate.length() < 8) {
            return inDate;
        }
        if (inDate.length() > 8) {
            inDate = inDate.substring(0, 8);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(inDate.substring(0, 4));
        sb.append("-");
        sb.append(inDate.substring(4, 6));
        sb.append("-");
        sb.append(inDate.substring(6));
        return sb.toString();
    }

    public static String formatTime(String inTime) {
        if (inTime == null) {
            return "";
        }
        // A 7-character input gets a leading zero, and anything past the sixth character stays in
        // the last part: "1234567" gives "01-23 45:67".
        if (inTime.length() < 7) {
            return inTime;
        }
        if (inTime.length() == 7) {
            inTime = "0" + inTime;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(inTime.substring(0, 2));
        sb.append("-");
        sb.append(inTime.substring(2, 4));
        sb.append(" ");
        sb.append(inTime.substring(4, 6));
        sb.append(":");
        sb.append(inTime.substring(6));
        return sb.toString();
    }

}
