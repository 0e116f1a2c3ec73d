/*
 * Exposes the host's current camera, camera id, rotation state and a relative layout to a liveness
 * engine.
 */
package com.jalvirex.onewayvideo.liveness;

import android.hardware.Camera;
import android.widget.RelativeLayout;

public interface LivenessBaseView{
    Camera getCurrentCamera();

    int getCurrentCameraId();

    RelativeLayout getReflectLayout();

    int getCurrentRotateState();
}
