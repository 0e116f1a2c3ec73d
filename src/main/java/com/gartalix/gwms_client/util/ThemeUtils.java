/*
 * Maps the theme name saved in shared preferences to a style resource and reads attributes from a
 * context's current theme; unknown names fall back to the default style.
 */
package com.gartalix.gwms_client.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;

public class ThemeUtils
{
    public final static String defaultTheme = "default";
	
	public static String getSelectedTheme() {
        Context context = GwmsApplication.getInstance();
        return SharedPrefsUtils.getStringPref(context, "APP_THEME_SELECTED", defaultTheme);
	}
	
    public static int getCurrentThemeResId() {
    	return getThemeResId(getSelectedTheme());
    }
	
    public static int getThemeResId(String theme) {
    	// theme must not be null, because switching on a String dereferences it.
    	switch (theme) {
    	case "default":
			return R.style.DefaultTheme;
    	case "light":
    		return R.style.LightTheme;
    	}
		return R.style.DefaultTheme;
    }
    
    public static int resolveThemeAttrResId(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // Stays 0 when the attribute is not defined in the theme or resolves to a plain value with
        // no resource behind it.
        return typedValue.resourceId;
    }
    
    public static int resolveThemeAttrColor(Context context, int attr) {
    	final int[] ATTR = new int[] { attr };
        TypedArray a = context.getTheme().obtainStyledAttributes(ATTR);
        int defaultColor = 0;
        // Falls back to 0, a fully transparent color, when the attribute is missing; recycle must
        // follow so the TypedArray is returned for reuse.
        int color = a.getColor(0, defaultColor);
        a.recycle();
        return color;
    }
}
