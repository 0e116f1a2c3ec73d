/*
 * Shrinks images and finds their files on disk. compressImageUri reads a content Uri twice, first
 * only for its bounds and then at a reduced sample size. It hands the bitmap to compressToSize,
 * which scales it until its PNG encoding fits a kilobyte limit, then writes it through
 * saveBitmapToFile as a JPEG on external storage and returns a file Uri. getRealPathFromUri turns
 * a content Uri into a path with one of three MediaStore lookups, chosen by SDK level.
 */
package com.gartalix.openaccount.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils2 {

    /**
     * Returns null for null or recycled input; otherwise returns the input if it already fits, or
     * a scaled copy.
     */
    public static Bitmap compressToSize(Bitmap bmp, double toSizeKb) {
        if(bmp == null)
            return null;

        if(bmp.isRecycled())
            return null;

        // length / 1024 is integer division, so sizes are compared as whole kilobytes rounded
        // down.
        double bmpSizeKb = bitmapToPngBytes(bmp, false).length / 1024;
        while(bmpSizeKb > toSizeKb) {
            // Dividing each side by the square root of the size ratio cuts the area by that ratio:
            // 4096 KB against a 1024 KB limit gives ratio 4, which halves width and height. The
            // size is measured again after each pass.
            double scale = bmpSizeKb / toSizeKb;
            bmp = scaleBitmap(bmp, bmp.getWidth() / Math.sqrt(scale), bmp.getHeight() / Math.sqrt(scale));
            bmpSizeKb = bitmapToPngBytes(bmp, false).length / 1024;
        }

        return bmp;
    }

    /**
     * Returns the file Uri of the compressed JPEG, or null when the bounds can't be read or no
     * bitmap results; stream errors propagate as IOException.
     */
    public static Uri compressImageUri(Context context, Uri src) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(src);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated; both stay -1 if decoding fails.
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        //read bitmap size
        BitmapFactory.decodeStream(is, null, options);
        is.close();

        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;

        if (imgWidth == -1 || imgHeight == -1)
            return null;

        // 进行缩放
        float targetWidth = 800, targetHeight = 1280;
        // The sample size is the truncated ratio of the longer side to its target: a 3000x2000
        // landscape gives 3000/800 = 3, and a 2000x4000 portrait gives 4000/1280 = 3. Square
        // images and ones within the target keep 1.
        int scale = 1;
        if (imgWidth > imgHeight && imgWidth > targetWidth) {
            scale = (int) (imgWidth / targetWidth);
        } else if (imgWidth < imgHeight && imgHeight > targetHeight) {
            scale = (int) (imgHeight / targetHeight);
        } else {
            scale = 1;
        }
        if (scale <= 0) {
            scale = 1;
        }
        //Decode to bitmap
        options = new BitmapFactory.Options();
        // A fresh Options object drops inJustDecodeBounds so this pass decodes pixels. It reads
        // from a reopened stream, since the first was consumed and closed.
        options.inSampleSize = scale;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        is = context.getContentResolver().openInputStream(src);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();

        bitmap = compressToSize(bitmap, 1024);
        if(bitmap != null) {
            // true overwrites any existing file, and the bitmap is recycled once written.
            return saveBitmapToFile(context, bitmap, true);
        }
        return null;
    }

    /**
     * Stretches to the exact target size with separate x and y factors, so the aspect ratio
     * follows the targets; returns null for null, recycled or non-positive targets.
     */
    public static Bitmap scaleBitmap(Bitmap src, double targetWidth, double targetHeight) {
        if(src == null)
            return null;

        if(src.isRecycled())
            return null;

        if(targetWidth <= 0 || targetHeight <= 0)
            return null;

        float sourceWidth = src.getWidth(), sourceHeight = src.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float)targetWidth / sourceWidth, (float)targetHeight / sourceHeight);
        return Bitmap.createBitmap(src, 0, 0,
                (int)sourceWidth, (int)sourceHeight, matrix, true);
    }

    /**
     * PNG encoding is lossless, so the quality value of 100 has no effect on the bytes.
     */
    public static byte[] bitmapToPngBytes(Bitmap sourceBitmap, boolean autoRecycle) {
        if(sourceBitmap == null)
            return null;

        if(sourceBitmap.isRecycled())
            return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Recycling after compress leaves the encoded bytes valid; callers passing true must not
        // use the bitmap again.
        if(autoRecycle) {
            sourceBitmap.recycle();
        }

        byte[] retData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e("error : ", e.toString());
        }
        return retData;
    }

    /**
     * Names the file by the current millisecond time and returns its file Uri, or null on null
     * input or a write error; a written bitmap is recycled, so callers must not reuse it.
     */
    public static Uri saveBitmapToFile(Context context, Bitmap bitmap, boolean override) {
        //文件保存路径
        File mParentFile = new File(Environment.getExternalStorageDirectory().getPath() + "/example_open_account/camera/temp/");
        String mFilePath = "" + mParentFile + System.currentTimeMillis() + ".jpg";

        if (!mParentFile.exists()) {
            mParentFile.mkdirs();
        }

        FileOutputStream fos = null;
        if(context == null || bitmap == null)
            return null;

        if (TextUtils.isEmpty(mFilePath))
            return null;
        try {
            //文件对象
            File file = new File(mFilePath);
            // An existing file is kept and returned as it is unless override is set
            if (!file.exists() || override) {
                // delete returns false when there is no old file, and that result is ignored.
                file.delete();

                fos = new FileOutputStream(file);
                if (mFilePath.endsWith(".jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.flush();
                bitmap.recycle();
            }
            Log.i("FileSave", "saveDrawableToFile " + mFilePath + " success, save path is " + mFilePath);

            Uri uri = Uri.fromFile(file);
            return uri;
        } catch (Exception e) {
            Log.e("FileSave", "saveDrawableToFile: " + mFilePath + " , error", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.e("FileSave", "saveDrawableToFile, close error", e);
                }
            }

        }
        return null;
    }

    /**
     * Returns the real path of a chosen file from the media gallery.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Below level 11 the Uri is queried directly; 11 to 18, such as 16, go through a
        // CursorLoader; 19 and up resolve the document id.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 11) {
            return getPathFromContentUri(context, contentUri);
        }
        if (sdkVersion < 19) {
            return getPathFromCursorLoader(context, contentUri);
        } else {
            return getPathFromDocumentUri(context, contentUri);
        }
    }

    @TargetApi(19)
    private static String getPathFromDocumentUri(Context context, Uri contentUri){

        String docId = DocumentsContract.getDocumentId(contentUri);

        // Expects a document id of the form type:rowId, such as image:42; the part after the colon
        // is the MediaStore row id used in the query below.
        String[] parts = docId.split(":");
        String id = parts[1];

        String[] column = { MediaStore.Images.Media.DATA };
        String selection = "";
        String[] selectionArgs = new String[] {id };

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, selection, selectionArgs, null);

        String filePath = null;

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    private static String getPathFromCursorLoader(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        // Called directly, loadInBackground runs the query on the current thread.
        Cursor cursor = loader.loadInBackground();

        String result = null;

        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    private static String getPathFromContentUri(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;

        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }
}
