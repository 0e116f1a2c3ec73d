/*
 * Scales a bitmap to a requested size with filtering, handing it back unchanged when it is null or
 * either target side is zero or negative.
 */
package com.android.thinkive.gesturelock.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the gesture screens.
 */
public class BitmapUtil {

    /** The bitmap scaled to the given size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
