/*
 * Turns one NV21 frame into a JPEG file. The frame is first compressed at quality 100 into memory.
 * Only when rotation or a horizontal mirror is needed is that JPEG decoded, transformed by a
 * Matrix and re-encoded at quality 80. The bytes are then written to imageUrl, creating the parent
 * directory and file if absent. The absolute path is returned, or null after an IOException.
 */
package com.jalvirex.onewayvideobl.util;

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
    public static String saveYuvImage(byte[] yuvData, int width, int height, int orientation, boolean reverseY, String imageUrl){

        YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21,
                width, height, null);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0,
                width, height), 100, out);

        // 图片方向
        int rotationDegrees = orientation % 360;

        if (rotationDegrees != 0 || reverseY) {

            byte[] data = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            if (rotationDegrees != 0) {
                matrix.setRotate(orientation);
            }
            if (reverseY) {
                // postScale applies after the rotation, so the rotated image is flipped left to
                // right.
                matrix.postScale(-1, 1);
            }

            // The source rectangle is the whole decoded frame, and the output size follows the
            // matrix, so a 640x480 frame rotated by 90 becomes 480x640.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            bitmap.recycle();
            out = new ByteArrayOutputStream();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }

        File file = new File(imageUrl);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdir();
        }

        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileOut = new FileOutputStream(file);
            try {
                out.writeTo(fileOut);
            } finally {
                fileOut.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
