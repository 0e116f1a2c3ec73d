// Stand-in for the Tencent YouTu liveness SDK kit framework: camera set-up (the stand-in changes nothing).
package com.tencent.youtu.sdkkitframework.common;

import android.content.Context;
import android.hardware.Camera;

public class YtCameraSetting {
    public static int getRotate(Context context, int cameraId, int mode) {
        return 0;
    }

    public static int initCamera(Context context, Camera camera, int cameraId) {
        return 0;
    }
}
