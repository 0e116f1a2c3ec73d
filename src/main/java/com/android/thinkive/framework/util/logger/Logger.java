/*
 * Puts a tag and a space before each message and passes it to the framework Log, so all lines
 * share Log's single tag; d is dropped unless Log.isDebug is on, while e always writes.
 */
package com.android.thinkive.framework.util.logger;

import com.android.thinkive.framework.util.Log;

/**
 * Tagged log lines of the framework; debug lines only when Log.isDebug is on.
 */
public class Logger {

    public static void d(String tag, Object message) {
        Log.d(tag + " " + message);
    }

    public static void e(String tag, String message) {
        Log.e(tag + " " + message);
    }

    public static void e(String tag, String message, Throwable tr) {
        Log.e(tag + " " + message, tr);
    }
}
