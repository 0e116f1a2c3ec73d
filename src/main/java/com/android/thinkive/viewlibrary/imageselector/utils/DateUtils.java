/*
 * Formats millisecond timestamps using the China locale, and gives a file's last-modified day as
 * yyyy-MM-dd.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String format2(long timestamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timestamp));
    }

    public static String formatDate(long timestamp) {
        return format2(timestamp, "yyyy-MM-dd");
    }

    public static String fileDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            return formatDate(file.lastModified());
        }
        // A missing file gives this fixed date instead of null.
        return "1970-01-01";
    }
}
