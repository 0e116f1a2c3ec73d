/*
 * Writes debug and error lines to the Android log. A null message is logged as the text "null"
 * through String.valueOf, rather than being passed on as null.
 */
package com.jalvirex.fxc.open.base.tools;

import android.util.Log;

/**
 * Log helper of the account-opening screens, under one tag unless a tag is given.
 */
public class MyLogger {
    private static final String TAG = "fxc";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
