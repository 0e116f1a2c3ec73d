/*
 * Wraps android.util.Log under one fixed tag. Verbose, debug and info lines are written only while
 * the public isDebug flag is true, while warnings and errors always go out. String.valueOf turns a
 * null message into the text "null", so the platform call always gets a string.
 */
package com.android.thinkive.framework.util;

/**
 * The framework's log, under one tag; debug and info lines only when isDebug is on.
 */
public class Log {

    private static final String TAG = "jalvirex";

    public static boolean isDebug = false;

    public static void v(String msg) {
        if (isDebug) {
            android.util.Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            android.util.Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            android.util.Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        android.util.Log.e(TAG, String.valueOf(msg), tr);
    }
}
