/*
 * Works on captured pictures. It decodes JPEG bytes or files into bitmaps, optionally sub-sampled,
 * rotates them, tints drawables, turns YUV frames into Base64 JPEG, and writes results to disk.
 * Every saveBitmap overload ends in the private save, which creates the folder, writes a JPEG at
 * the given quality and returns the absolute path or null. Two overloads first pass through
 * addWatermark, which draws the watermark centred at half the picture's width on a mutable copy.
 * The third also searches for a quality that meets a size limit. BitmapUtils shares
 * calculateInSampleSize.
 */
package com.jalvirex.fxc.open.base.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, tinting, rotating, watermarking and saving of captured pictures.
 */
public class PictureUtils {

    /**
     * Finds the largest power of two that keeps both decoded sides at least reqWidth by reqHeight.
     * For a 4000x3000 picture and 1000x750, it accepts 2 (2000x1500) and then 4 (1000x750), and
     * stops before 8 (500x375), giving 4.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A zero or negative requested size means no sub-sampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap getSmallBitmap(byte[] data, int reqWidth, int reqHeight) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is a bounds-only decode: it returns null and just fills options.outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap loadBitmapWithByte(byte[] data) {
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap loadBitmapWithFile(String path) {
        // A blank path or a missing file gives null before decodeFile is tried.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // Multiples of 360, including 0 and -360, return the same bitmap instance, so callers
        // cannot count on getting a new bitmap.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The rotation matrix swaps width and height for 90 and 270 degrees. filter true smooths
        // the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A mutable copy of the drawable tinted with the colour string (e.g. "#2F85FF"); the drawable as it is when
     * the colour is empty.
     */
    public static Drawable setDrawableColor(Drawable drawable, String color) {
        if (drawable == null || TextUtils.isEmpty(color)) {
            return drawable;
        }
        // mutate keeps the filter on this drawable and off others sharing its constant state.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        Drawable tinted = drawable.mutate();
        // SRC_IN keeps the drawable's shape, its alpha, and paints all of it in the given colour.
        tinted.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        return tinted;
    }

    public static String yuvImageToString(YuvImage image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String dir, String fileName) {
        // The picture is saved as it is, at quality 100.
        return save(bitmap, 100, dir, fileName);
    }

    public static String saveBitmap(Bitmap bitmap, Bitmap watermark, String dir, String fileName) {
        return save(addWatermark(bitmap, watermark), 100, dir, fileName);
    }

    /**
     * Saves the watermarked picture, re-encoded at falling quality until it fits in compressSize kilobytes
     * (compressSize 0 or less: quality 100).
     */
    public static String saveBitmap(Bitmap bitmap, int compressSize, Bitmap watermark, String dir, String fileName) {
        Bitmap marked = addWatermark(bitmap, watermark);
        if (marked == null) {
            return null;
        }
        int quality = 100;
        // The loop only picks the quality; its bytes are thrown away and save encodes again at
        // that quality. With a 300 KB limit, encodings of 500 KB at 100, 350 KB at 90 and 280 KB
        // at 80 give a file written at quality 80.
        if (compressSize > 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            marked.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.size() / 1024 > compressSize && quality > 10) {
                out.reset();
                quality -= 10;
                marked.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
        }
        return save(marked, quality, dir, fileName);
    }

    private static Bitmap addWatermark(Bitmap bitmap, Bitmap watermark) {
        // Without a watermark, the original bitmap itself is returned, not a copy.
        if (bitmap == null || watermark == null) {
            return bitmap;
        }
        // A mutable ARGB_8888 copy lets the canvas draw on it and leaves the caller's bitmap
        // untouched.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        int h = result.getHeight();
        // The watermark is scaled to half the picture's width, keeps its aspect ratio, and is
        // centred. For a 1000x800 picture and a 400x100 watermark: markW is 500, markH is
        // 100*500/400 = 125, left is 250 and top is (800-125)/2 = 337.
        int markW = Math.max(1, w / 2);
        // Math.max(1, ...) keeps each size at least one pixel and avoids dividing by zero.
        int markH = Math.max(1, watermark.getHeight() * markW / Math.max(1, watermark.getWidth()));
        int left = (w - markW) / 2;
        int top = (h - markH) / 2;
        canvas.drawBitmap(watermark, null, new Rect(left, top, left + markW, top + markH), null);
        return result;
    }

    private static String save(Bitmap bitmap, int quality, String dir, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        // Missing folders are created. A file with the same name is overwritten.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write failure is printed and returned as null, so callers check for null rather
            // than catching.
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
