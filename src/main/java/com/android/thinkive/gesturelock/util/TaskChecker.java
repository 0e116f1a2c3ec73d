/*
 * Asks the activity manager for the single most recent running task and compares the full class
 * name of its top activity with the name given.
 */
package com.android.thinkive.gesturelock.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Tells which activity is on top of the app's task.
 */
public class TaskChecker {

    @SuppressWarnings("deprecation")
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        // className must be the fully qualified name, as getClassName returns it; a missing
        // manager, an empty task list or a null top activity all give false.
        return top != null && className.equals(top.getClassName());
    }
}
