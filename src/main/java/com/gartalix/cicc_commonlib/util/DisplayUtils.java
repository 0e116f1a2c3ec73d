/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.gartalix.cicc_commonlib.util;

import android.content.Context;

public final class DisplayUtils {

    public static int dpToPx(Context mContext, double dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, which becomes 15.
        return (int) (dp * scale + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
