/*
 * Resolves attributes of the context's current theme, either to the resource id they reference or
 * to a color.
 */
package com.gartalix.cicc_commonlib.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public class ThemeUtils {
    public static int getThemeResourceId(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        // Stays 0 when the attribute cannot be resolved, since a new TypedValue starts with
        // resourceId 0.
        return typedValue.resourceId;
    }

    public static int getThemeColor(Context context, int s) {
        int[] attrs = new int[]{s};
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs);
        // Falls back to color 0 when the theme gives no value; the array is recycled right after
        // and must not be used afterwards.
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
