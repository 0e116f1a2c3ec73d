/*
 * Fragment and task helpers. One commits a transaction that adds a fragment to a container view.
 * The other scans the running tasks for an activity class name.
 */
package com.gartalix.cicc_commonlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.orhanobut.logger.Logger;
import com.google.common.base.Preconditions;

import java.util.List;

public class FragmentTaskUtils {

    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment,
                                   int frameId) {
        // Fails fast with NullPointerException before any transaction is begun.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() only schedules the transaction, so the fragment is not attached when this
        // method returns.
        transaction.commit();
    }


    /**
     * Returns whether the given activity class is the top or base activity of one of the running tasks.
     */
    public static boolean isActivityInTask(Context context, String className) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running tasks are scanned, and names are compared as fully qualified
        // class names.
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskList) {

            // Both the top and base activity of each scanned task are logged before the
            // comparison.
            Logger.d("topActivity : " + taskInfo.topActivity.getClassName() + " activityName: " + className,
                    new Object[]{});
            Logger.d("baseActivity : " + taskInfo.baseActivity.toString() + " activityName: " + className,
                    new Object[]{});
            // A match on either the top or the base activity returns true at once; an empty task
            // list yields false.
            if (taskInfo.topActivity.getClassName().equals(className)
                    || taskInfo.baseActivity.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
