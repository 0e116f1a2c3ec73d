/*
 * Converts dp to whole pixels with the system density, rounded to nearest: 10dp at density 2.75
 * gives 28.
 */
package com.gartalix.cicc_chartview.chartview.b;

import android.content.res.Resources;

/**
 * dp to pixel conversion from the system display metrics, so it needs no Context and can run
 * while a class loads.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
