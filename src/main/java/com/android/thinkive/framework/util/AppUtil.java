/*
 * Answers questions about the running app: whether this is its main process, whether it was
 * updated since the last check, its label, and an intent that installs an APK file.
 */
package com.android.thinkive.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.android.thinkive.framework.JalvirexInitializer;

import java.io.File;

/**
 * Facts about the running app.
 */
public class AppUtil {

    private static final String KEY_LAST_UPDATE_TIME = "tk_app_last_update_time";

    /**
     * Finds this process by its pid among the running processes; the main process is the one named
     * exactly like the package.
     */
    public static boolean isCurrentMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            // When the process list is unavailable, the process counts as main.
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // A process such as "<package>:push" has a different name and is not main.
                return context.getPackageName().equals(info.processName);
            }
        }
        // If this pid is not in the list, the process still counts as main.
        return true;
    }

    /**
     * True when the app was installed over an older copy since the last call (its update time changed).
     */
    public static boolean isCoverInstalled(Context context) {
        long lastUpdateTime;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            lastUpdateTime = info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
        // Each call saves the current update time, so only the first call after an update returns
        // true. On a first run nothing is saved yet, so the result is false; if times 100 then 200
        // are seen, the second call returns true and the next returns false.
        String saved = PreferencesUtil.getString(context, KEY_LAST_UPDATE_TIME, null);
        PreferencesUtil.putString(context, KEY_LAST_UPDATE_TIME, String.valueOf(lastUpdateTime));
        return saved != null && !saved.equals(String.valueOf(lastUpdateTime));
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * The installer for an APK file; from Android 7 the file goes out through the framework's
     * file provider (authority "&lt;package&gt;.tkfileprovider").
     */
    public static Intent getInstallIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = JalvirexInitializer.getInstance().getContext();
            // The app's manifest must declare a FileProvider with this authority whose paths cover
            // the file, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".tkfileprovider", file);
            // Lets the installer read the content URI without holding storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
