/*
 * Sends messages to the Android log and turns throwables into stack trace text; format, describe
 * and getStackTrace all return the same AppLogger text.
 */
package com.gartalix.zzt_module;

import android.util.Log;

import app.io.AppLogger;

/**
 * The module's log front end: messages go to the Android log under the given tag; the helpers turn
 * an exception into its stack trace text.
 */
public class AppLog {

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches the log.
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logException(Throwable e) {
        // Logged at error level under the fixed tag "error", whatever the caller's tag.
        Log.e("error", getStackTrace(e));
    }

    public static String getStackTrace(Throwable e) {
        return AppLogger.stackTraceOf(e);
    }

    public static String format(Throwable e) {
        return getStackTrace(e);
    }

    public static String describe(Throwable e) {
        return getStackTrace(e);
    }
}
