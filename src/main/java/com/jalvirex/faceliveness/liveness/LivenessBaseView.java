package com.jalvirex.faceliveness.liveness;

import android.hardware.Camera;

/**
 * 活体检测界面：提供当前打开的摄像头
 */
public interface LivenessBaseView {
    Camera getCurrentCamera();

    int getCurrentCameraId();
}
