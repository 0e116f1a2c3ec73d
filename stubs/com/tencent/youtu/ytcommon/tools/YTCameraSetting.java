// Stand-in for the Tencent YouTu common SDK: camera rotations (the stand-in reports none).
package com.tencent.youtu.ytcommon.tools;

import android.content.Context;

public class YTCameraSetting {
    public static int getRotate(Context context, int cameraId, int mode) {
        return 0;
    }

    public static int getVideoRotate(Context context, int cameraId) {
        return 0;
    }
}
