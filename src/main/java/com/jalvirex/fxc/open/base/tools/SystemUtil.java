/*
 * Works around the Android 8.0 check that rejects a fixed screen orientation on a translucent or
 * floating activity. isTranslucentOrFloating reads the activity's theme to tell whether the check
 * applies. fixOrientation then clears the orientation held in the activity's private ActivityInfo
 * by reflection.
 */
package com.jalvirex.fxc.open.base.tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Guards for the Android 8.0 rule that a translucent or floating activity may not fix its orientation.
 */
public class SystemUtil {

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Both attributes are read from the activity's theme, and a missing attribute counts as
        // false. The TypedArray is recycled in every case.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Resets the activity's requested orientation to unspecified before onCreate, so the platform check passes.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // This reads a platform-internal field by reflection. Any failure, such as a missing
            // field or denied access, is printed and reported as false. The method returns true
            // even when the field holds null.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
