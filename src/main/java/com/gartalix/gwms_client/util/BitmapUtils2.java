/*
 * Bitmap helpers for scaling, PNG encoding, shrinking to a target size in KB and saving to a
 * gwms_picture folder. compressToSize repeatedly PNG-encodes through toPngBytes and rescales
 * through scaleBitmap until the encoding fits. saveBitmapToFile picks external storage when it is
 * mounted and the app's files directory otherwise, and it recycles the bitmap after writing it.
 * Null or recycled bitmaps give null.
 */
package com.gartalix.gwms_client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils2 {
    /**
     * 按照指定的文件大小(KB)缩小图片尺寸,返回缩小后的图片对象
     */
    public static Bitmap compressToSize(Bitmap bitmap, double size) {
        if (null == bitmap)
            return null;
        if (bitmap.isRecycled())
            return null;

        // Each pass measures the current bitmap and scales it again, so one loop may take several
        // steps when PNG size doesn't shrink in proportion to area.
        double radio = 0d;
        do {
            // Integer division rounds down, so a 1023-byte encoding counts as 0 KB.
            int imageSizeKB = toPngBytes(bitmap, false).length / 1024;
            if (imageSizeKB <= size) {
                break;
            }

            // Dividing each side by the square root of the ratio shrinks the area by the ratio:
            // 400 KB with a target of 100 gives ratio 4, so width and height are halved.
            radio = imageSizeKB / size;
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(radio), bitmap.getHeight() / Math.sqrt(radio));
        } while(true);

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double w, double h) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        // A target width or height of zero or less gives null rather than an empty bitmap.
        if (w <= 0 || h <= 0) {
            return null;
        }

        float oldW = bitmap.getWidth();
        float oldH = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors are target over current size, so a 200x100 bitmap asked for 100x100
        // gets (0.5, 1.0).
        matrix.postScale((float) w / oldW, (float) h / oldH);

        // filter=true smooths the pixels while scaling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) oldW, (int) oldH, matrix, true);

        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean isNeedRecy) {
        if (null == bitmap)
            return null;
        if (bitmap.isRecycled())
            return null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless and the quality value 100 is ignored for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // The bytes are already in the stream at this point, so recycling the bitmap here does not
        // affect the returned array.
        if (isNeedRecy)
            bitmap.recycle();
        byte[] bitmapArray = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            Logger.e("error : ", e.toString());
        }
        return bitmapArray;
    }

    public static File saveBitmapToFile(Context context, String fileName,
                                        Bitmap bitmap, boolean overwriteExists) {
        if (context == null || bitmap == null) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        File saveToFile = null;
        FileOutputStream out = null;
        String saveFilePath = null;

        try {
            //Environment.getExternalStorageState()与其他几个SDCard状态的判断,如果sdcard存在,则会返回MOUNTED状态
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // On mounted external storage the file goes to <storage
                // root>/gwms_picture/<fileName>, and mkdirs creates any missing parent
                // directories.
                saveFilePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "gwms_picture" + File.separator + fileName;
                File targetDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "gwms_picture" + File.separator);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
            } else {
                saveFilePath = context.getFilesDir().getAbsolutePath()
                        + File.separator + "gwms_picture" + File.separator + fileName;
                File targetDir = new File(context.getFilesDir().getAbsolutePath()
                        + File.separator + "gwms_picture" + File.separator);
                if (!targetDir.exists()) {
                    // mkdir creates only the last directory level, gwms_picture, under the app
                    // files directory.
                    targetDir.mkdir();
                }
            }
            saveToFile = new File(saveFilePath);
            // When the file exists and overwriteExists is false, the existing file is returned
            // unchanged, the bitmap is not written and it is not recycled.
            if (saveToFile != null && saveToFile.exists() && !overwriteExists) {
                Log.i("FileSave",
                        "saveDrawableToFile " + fileName + " success, save path is "
                                + saveFilePath);
                return saveToFile;
            }
            // Any existing file is removed first, so a failed write does not leave the old content
            // behind.
            saveToFile.delete();
            out = new FileOutputStream(saveToFile);

            // Only names ending in lowercase ".jpg" are written as JPEG at quality 75; anything
            // else, ".jpeg" included, is written as PNG.
            if (fileName.endsWith(".jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            // The bitmap is recycled after a successful write, so the caller must not draw it
            // again.
            bitmap.recycle();
            Log.i("FileSave",
                    "saveDrawableToFile " + fileName + " success, save path is "
                            + saveFilePath);

        } catch (Exception e1) {
            Log.e("FileSave", "saveDrawableToFile: " + fileName
                    + " , error", e1);
            // Any failure makes the method return null, even if part of the file was already
            // written.
            saveToFile = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e2) {
                    Log.e("FileSave", "saveDrawableToFile, close error", e2);
                }
            }
        }
        return saveToFile;
    }
}
