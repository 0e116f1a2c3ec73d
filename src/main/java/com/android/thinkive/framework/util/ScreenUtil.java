/*
 * Reads the display size and density from the context's resources and converts between dp and
 * pixels. It also makes the status bar see-through on the system versions that allow it.
 */
package com.android.thinkive.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen sizes and unit conversions.
 */
public class ScreenUtil {

    public static float dpToPx(Context context, float dp) {
        // density is pixels per dp, e.g. 1.5 on a 240 dpi screen, so 16 dp gives 24 px; pxToDp
        // divides by the same factor.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Lets the activity draw under a transparent status bar. */
    public static void setSystemBarTransparent(Activity activity) {
        // From Android 5.0 the app paints the bar itself in a transparent colour, with the layout
        // extended under it. On 4.4 only the translucent-status flag is available, and below that
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent-status flag would override setStatusBarColor, so it is cleared first.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content run under the bar, so the
            // activity's layout must leave room for the bar itself.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
