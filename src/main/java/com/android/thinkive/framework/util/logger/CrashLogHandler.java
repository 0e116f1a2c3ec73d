/*
 * Installs itself as the process-wide default uncaught-exception handler. init must run before any
 * crash, because it records the application context and the handler it replaces. On a crash, the
 * thread name and stack trace go to a timestamped file in the app's private files directory. The
 * exception is then handed to the replaced handler.
 */
package com.android.thinkive.framework.util.logger;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to files/tk_crash/crash-&lt;time&gt;.log, then hands it on to the
 * handler that was set before.
 */
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashLogHandler INSTANCE = new CrashLogHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashLogHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // This singleton lives for the whole process, so it keeps the application context; holding
        // an activity would keep that activity from being freed.
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not record this handler as its own predecessor, or uncaughtException
        // would call itself endlessly.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(mContext.getFilesDir(), "tk_crash");
            if (dir.exists() || dir.mkdirs()) {
                // Names have one-second precision, so two crashes in the same second share a name,
                // and FileWriter replaces the earlier file.
                String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
                PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
                writer.close();
            }
        } catch (Exception ignored) {
            // the log is best effort; the crash still goes to the previous handler
        }
        // When no handler was set before, the exception goes no further than the file.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
