/*
 * Parses addresses and formats byte sizes and percentages for display. The host, port and flag
 * readers take the same address text. The speed-result filter both edits the list it is given and
 * returns the addresses that remain.
 */
package com.android.thinkive.framework.util;

import android.text.TextUtils;

import com.android.thinkive.framework.speed.SocketSpeedThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Formats of the framework: address lists "a|b|c", addresses "[scheme://]host:port[#flag]"
 * (flag "0": the address takes no part in station selection), sizes and percentages.
 */
public class FormatUtil {

    public static ArrayList<String> getAddressList(String value) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        // The bar is escaped because split takes a regex. Parts are trimmed and blanks dropped, so
        // "a| |b " gives [a, b].
        for (String address : value.split("\\|")) {
            if (!TextUtils.isEmpty(address.trim())) {
                list.add(address.trim());
            }
        }
        return list;
    }

    private static String stripAddress(String url) {
        String address = url;
        int scheme = address.indexOf("://");
        if (scheme >= 0) {
            address = address.substring(scheme + 3);
        }
        int flag = address.indexOf('#');
        if (flag >= 0) {
            address = address.substring(0, flag);
        }
        int path = address.indexOf('/');
        if (path >= 0) {
            address = address.substring(0, path);
        }
        return address;
    }

    public static String formatUrlToHost(String url) {
        String address = stripAddress(url);
        int colon = address.indexOf(':');
        // With no colon the whole stripped address is the host.
        return colon >= 0 ? address.substring(0, colon) : address;
    }

    /** The port of the address; -1 when it has none. */
    public static int formatUrlToPort(String url) {
        String[] parts = stripAddress(url).split(":");
        if (parts.length < 2) {
            return -1;
        }
        // Only the text between the first and second colon is read as the port.
        return StringUtils.parseInt(parts[1]);
    }

    /** "0" when the address is marked as not taking part in station selection, else "1". */
    public static String formatUrlToNoStationSelectFlag(String url) {
        // A null url counts as "1". Only the exact text "0" after the first '#' gives "0", so
        // "#01" gives "1".
        int flag = url == null ? -1 : url.indexOf('#');
        if (flag >= 0 && "0".equals(url.substring(flag + 1))) {
            return "0";
        }
        return "1";
    }

    /**
     * Drops the failed results (spent time 9999 or 10000) from the list and returns the
     * addresses left, joined by "|".
     */
    public static String getSpeedValidAddressAndRemoveInvalid(List<SocketSpeedThread.SocketSpeedResponse> responses) {
        // The list passed in is changed in place: after the call it holds only the successful
        // results.
        StringBuilder builder = new StringBuilder();
        Iterator<SocketSpeedThread.SocketSpeedResponse> iterator = responses.iterator();
        while (iterator.hasNext()) {
            SocketSpeedThread.SocketSpeedResponse response = iterator.next();
            if (response.spentMillis == SocketSpeedThread.INVALID_URL_SPEED_MILLIS
                    || response.spentMillis == SocketSpeedThread.NETWORK_EXCEPTION_URL_SPEED_MILLIS) {
                iterator.remove();
                continue;
            }
            if (builder.length() > 0) {
                builder.append('|');
            }
            builder.append(response.urlAddress);
        }
        return builder.toString();
    }

    public static String getAppSize(long size) {
        // Each unit divides by 1024 and shows two decimals: 1536 gives "1.50KB". Locale.US keeps
        // the decimal point a dot.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    public static String getPercent(long finished, long total) {
        // A total of zero or less returns "0%" instead of dividing by zero.
        if (total <= 0) {
            return "0%";
        }
        // Computed in long arithmetic and cut to a whole number: 1 of 3 gives "33%".
        return (int) (finished * 100 / total) + "%";
    }
}
