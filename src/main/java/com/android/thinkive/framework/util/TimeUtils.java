/*
 * Formats and parses times in the single pattern yyyy-MM-dd HH:mm:ss. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between callers or threads.
 */
package com.android.thinkive.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the framework, written "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    private static SimpleDateFormat defaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public static String getNowString() {
        return getNowString(defaultFormat());
    }

    public static String getNowString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** The time written in text, moved by timeSpan units of unit milliseconds. */
    public static Date getDate(String text, long timeSpan, int unit) {
        Date date = string2Date(text);
        // unit is a length in milliseconds, e.g. timeSpan 2 with unit 3600000 adds two hours. A
        // negative span moves back, and text that does not parse gives null.
        return date == null ? null : new Date(date.getTime() + timeSpan * unit);
    }

    public static Date string2Date(String text) {
        try {
            // Parsing uses the device's default time zone. Text that does not match, such as a
            // date with no time part, gives null.
            return defaultFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
