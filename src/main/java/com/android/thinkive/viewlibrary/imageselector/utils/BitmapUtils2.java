/*
 * Encodes bitmaps as JPEG, either into a Base64 string or shrunk under a size limit and decoded
 * back into a Bitmap.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils2 {

    /**
     * level is the JPEG quality, and 0 means 100. A null bitmap yields null. NO_WRAP keeps line
     * breaks out of the string.
     */
    public static String toBase64(Bitmap bitmap, int level) {
        ByteArrayOutputStream baos = null;
        String result = null;
        try {
            int qualityLevel = 100;
            if (level != 0) {
                qualityLevel = level;
            }
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualityLevel, baos);
                result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            }
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    // maxSize is in KB; quality drops by 10 until the JPEG fits
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int q;
            // Sizes are floored to whole KB. With maxSize 100, a 300,000-byte result at quality
            // 100 is 292 KB, so it retries at 90, then 80 and so on, until the floored size is at
            // most 100.
            for (q = 90; baos.toByteArray().length / 1024 > maxSize; q -= 10) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, q, baos);
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            return BitmapFactory.decodeStream(isBm, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
