/*
 * Saves a camera frame in NV21 layout as a JPEG file and returns its absolute path, or null when
 * writing fails. The frame is first encoded at quality 100. Only when a rotation or a mirror is
 * requested is that JPEG decoded to a Bitmap, transformed with a Matrix and encoded again at
 * quality 80 before it is written.
 */
package com.jalvirex.onewayvideo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YUVImageUtils {


    public static String saveYuvImage(byte[] yuvData, int w, int h, int rotation, boolean flipY,
            String path) {

        YuvImage image = new YuvImage(yuvData, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, w, h), 100, stream);

        // rotation % 360 treats 0, 360 and -360 alike, so a whole turn skips the decode and
        // re-encode.
        if (rotation % 360 != 0 || flipY) {
            byte[] imageData = stream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            Matrix matrix = new Matrix();
            if (rotation % 360 != 0) {
                matrix.setRotate(rotation);
            }

            if (flipY) {
                // Applied after the rotation, so it mirrors the already rotated image from left to
                // right.
                matrix.postScale(-1, 1);
            }

            // w and h describe the source area; for 90 or 270 the output bitmap comes out with
            // width and height swapped.
            Bitmap bp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
            // Frees the decoded source at once; only bp and the new stream are used after this.
            bitmap.recycle();

            stream = new ByteArrayOutputStream();
            bp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }

        File f = new File(path);
        File parentFile = f.getParentFile();
        if (!parentFile.exists()) {
            // mkdir creates only the last directory level of the path.
            parentFile.mkdir();
        }

        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            // FileOutputStream truncates an existing file, so an older image at the same path is
            // replaced.
            FileOutputStream outputStream = new FileOutputStream(f);
            try {
                stream.writeTo(outputStream);
            } finally {
                outputStream.close();
            }
            return f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
