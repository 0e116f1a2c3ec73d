/*
 * Wraps android.util.Log so every call is dropped unless the static DEBUG flag is true; each level
 * has a two-argument form and a one-argument form that logs under the fixed tag TK_HQ_PUSH.
 */
package com.android.jalvirex.framework.push.utils;

import android.util.Log;

public class LOG {
    /**
     * Public and mutable, so any caller can switch all output of this class on or off at run time;
     * false by default.
     */
    public static boolean DEBUG = false;
    public static final String TAG = "TK_HQ_PUSH";

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }
}
