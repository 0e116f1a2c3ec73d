/*
 * Builds a JPEG file path named after the current time to the second, without creating the file.
 * It goes in the public pictures directory when external storage is mounted and in the app cache
 * otherwise.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFileUtils {

    public static File createImageFile(Context context) {
        File dir;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            dir = context.getCacheDir();
        }
        // Two calls within the same second return the same path.
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, name + ".jpg");
    }
}
