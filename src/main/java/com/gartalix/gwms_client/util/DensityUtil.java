/*
 * Rounds pixel sizes to ints without letting a small positive size vanish.
 */
package com.gartalix.gwms_client.util;

/**
 * Pixel sizes for views.
 */
public class DensityUtil {

    /**
     * A pixel size read as a float (Resources.getDimension) as a whole pixel count, rounded to
     * the nearest pixel, with at least one pixel for any positive size.
     */
    public static int toPixel(float px) {
        int size = Math.round(px);
        // 0.4 rounds to 0 but returns 1; zero and negative sizes come back rounded as they are.
        if (size == 0 && px > 0) {
            return 1;
        }
        return size;
    }
}
