// Stand-in for the Alibaba NUI speech SDK: workspace helpers (the stand-in has no model files to copy).
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    /** Makes the workspace folder; true when it exists afterwards. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui_workspace").getAbsolutePath();
    }
}
