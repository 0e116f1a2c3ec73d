/*
 * Parses and formats date strings in the "yyyy-MM-dd", "yyyyMMdd", "yyyyMMddHHmmss" and "HHmmss"
 * forms. Every parse method writes into one shared static Calendar. parseDate hands back that
 * shared Calendar, so its value changes on the next parse call. Formatting is done by cutting
 * substrings, and empty or short input gives "--", "" or the input unchanged.
 */
package com.gartalix.gwms_client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * One Calendar and one pair of formats are shared by all calls; a value read from the Calendar
     * must be copied out before any other parse method runs.
     */
    public static Calendar calendar = Calendar.getInstance();
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * If parsing fails, an IllegalArgumentException is thrown instead of returning the calendar.
     */
    public static Calendar parseDate(String date) {
        // Returns the shared calendar itself, not a copy.
        try {
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        return calendar;
    }

    public static long parseDateTime(String dateTime) {
        try {
            calendar.setTime(dateTimeFormat.parse(dateTime));

        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        return calendar.getTimeInMillis();
    }

    public static long parseCompactDate(String date) {
        try {
            // The return in finally runs even after a ParseException, so bad input returns
            // whatever time the shared calendar last held.
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            return calendar.getTimeInMillis();
        }
    }

    public static int toUnixSeconds(String date) {
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
            String timeStamp = String.valueOf(calendar.getTimeInMillis());
            // Dropping the last three digits of the milliseconds string gives whole seconds, e.g.
            // "1544457600000" becomes 1544457600; bad input returns 0.
            return Integer.valueOf(timeStamp.substring(0, timeStamp.length() - 3));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String removeDashes(String originDate) {
        if (null != originDate) {
            return originDate.replace("-", "");
        } else {
            return "";
        }
    }

    public static String truncateDate(String originDate) {
        // Keeps the first 10 characters, e.g. "2018-12-11 19:05:59" becomes "2018-12-11"; an empty
        // string gives "--".
        if (originDate.isEmpty()) {
            return "--";
        }
        try {
            if (originDate.length() > 10) {
                return originDate.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originDate;
    }

    /**
     * 传入"20181211" 返回 2018-12-11
     */
    public static String formatDate(String date) {
        if (date == null || date.isEmpty()) {
            return "--";
        }
        // Strings shorter than 8 come back as they are, and longer ones are cut to their first 8
        // characters before the dashes are inserted.
        if (date.length() < 8) {
            return date;
        }
        if (date.length() > 8) {
            date = date.substring(0, 8);
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    /**
     * 传入"190559" 返回 19:05:59
     */
    public static String formatTime(String time) {
        // Strings shorter than 6 give "", and anything past 6 characters stays in the seconds
        // part, e.g. "1905591" gives "19:05:591".
        if (time.length() < 6) {
            return "";
        }
        return time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, time.length());
    }

    /**
     * 传入"20181211190559" 返回 2018-12-11 19:05:59
     */
    public static String formatDateTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        if (dateTime.length() < 14) {
            return dateTime;
        }
        // Characters past position 14 are dropped, and input shorter than 14 is returned without
        // formatting.
        return formatDate(dateTime.substring(0, 8)) + " " + formatTime(dateTime.substring(8, 14));
    }
}
