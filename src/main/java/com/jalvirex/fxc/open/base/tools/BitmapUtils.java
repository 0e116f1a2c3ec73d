/*
 * Converts between Base64 strings, files, content URIs and bitmaps for the capture screens.
 * Encoding always goes through JPEG at quality 100 unless compressImage lowers it. Base64 output
 * uses NO_WRAP, so the string has no line breaks. compressImage and loadBitmapWithUri both work in
 * two steps: they measure first, then decode at the chosen quality or size, and loadBitmapWithUri
 * gets its power-of-two factor from PictureUtils.calculateInSampleSize. Read failures on files or
 * URIs are printed and returned as null, and only saveBitmap lets an IOException out.
 */
package com.jalvirex.fxc.open.base.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading, JPEG encoding and Base64 conversion for the capture screens.
 */
public class BitmapUtils {

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // A data-URI prefix such as "data:image/jpeg;base64," is cut off, so a bare Base64 body
        // and a full data URI decode the same way.
        int comma = base64.indexOf("base64,");
        if (comma >= 0) {
            base64 = base64.substring(comma + "base64,".length());
        }
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException. Well-formed bytes
        // that are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String fileToBase64(String path) {
        try {
            // getBase64FromInputStream closes the FileInputStream. A missing file throws
            // FileNotFoundException, which is an IOException, so it also ends in null.
            return Base64Utils.getBase64FromInputStream(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Re-encodes the bitmap at falling JPEG quality until it fits in maxSizeKb kilobytes (or quality 10 is reached).
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is compared in whole kilobytes by integer division, so 200.9 KB counts as 200. With
        // maxSizeKb 200 and a 450 KB first encoding, quality falls 100, 90, 80 and so on until the
        // size fits, and never goes below 10.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            // reset empties the buffer, so each pass measures only the newest encoding.
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The returned bitmap is decoded from the compressed bytes, so it carries the artefacts of
        // the chosen quality.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Decodes the image at uri, sub-sampled so that it is not much larger than maxWidth x maxHeight.
     */
    public static Bitmap loadBitmapWithUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = PictureUtils.calculateInSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first so the FileOutputStream can open. An existing
        // file at path is overwritten.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
