/*
 * Small text helpers: lenient integer parsing, a digits-only test, and GBK encoding, which SM4Util
 * uses to build its key.
 */
package com.android.thinkive.framework.util;

import java.nio.charset.Charset;

/**
 * String helpers of the framework.
 */
public class StringUtils {

    private static final Charset GBK = Charset.forName("GBK");

    /** The number in the text, or 0 when it holds none. */
    public static int parseInt(String text) {
        try {
            // Blank text, text such as "12a", and a number beyond int range all give 0, the same
            // as the text "0".
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNumeric(String text) {
        // An empty string, or a signed value such as "-5", is not numeric.
        return text != null && text.matches("\\d+");
    }

    public static byte[] getBytesGBK(String text) {
        return text == null ? new byte[0] : text.getBytes(GBK);
    }
}
