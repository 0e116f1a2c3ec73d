/*
 * Picks the fragment helper that matches the kind of Context and starts the activity through it.
 * Null, Application and non-Activity contexts are rejected with IllegalArgumentException. Also
 * offers small helpers for main-thread checks and posting.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.thinkive.viewlibrary.imageselector.ResultCallback;

public class ActivityLauncher {
    public static void start(Context context, Intent intent, int requestCode, ResultCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start activity on a null Context");
        } else if (context instanceof Application) {
            throw new IllegalArgumentException("You cannot start activity on a Application Context");
        } else if (context instanceof FragmentActivity) {
            SupportFragmentHelper helper = new SupportFragmentHelper(((FragmentActivity) context));
            helper.start(intent, requestCode, callback);
        } else if (context instanceof Activity) {
            ActivityFragmentHelper helper = new ActivityFragmentHelper(((Activity) context));
            helper.start(intent, requestCode, callback);
        } else {
            throw new IllegalArgumentException("You cannot start activity on a valid Context");
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Each call builds a new Handler bound to the main looper.
     */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
