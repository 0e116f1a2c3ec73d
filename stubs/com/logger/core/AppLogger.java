// Stand-in for the logging facade com.logger.core.AppLogger: formats the message and writes it to logcat.
package com.logger.core;

import android.util.Log;

public final class AppLogger {

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
