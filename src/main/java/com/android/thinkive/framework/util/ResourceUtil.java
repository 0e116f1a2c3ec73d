/*
 * Resolves a resource type and name to its id in the app's own package; getIdentifier also yields
 * 0 for a name it cannot find, the same value the null guard returns.
 */
package com.android.thinkive.framework.util;

import android.content.Context;

/**
 * Finds a resource id by its type and name (0 when there is none).
 */
public class ResourceUtil {

    public static int getResourceID(Context context, String type, String name) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
