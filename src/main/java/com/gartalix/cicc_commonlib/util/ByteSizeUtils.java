/*
 * Converts a byte count to gigabytes, rounded to two decimal places.
 */
package com.gartalix.cicc_commonlib.util;

import java.util.Locale;

public class ByteSizeUtils {
    public static float bytesToGigabytes(long bytes) {
        return Float.valueOf(String.format(Locale.US, "%.2f",(bytes / (1024f * 1024f * 1024f))));
    }

}
