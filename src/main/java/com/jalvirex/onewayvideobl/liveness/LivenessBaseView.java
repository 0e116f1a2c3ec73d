/*
 * Lets a liveness engine query the hosting screen for its camera, camera id, rotation state and
 * the layout where preview frames are shown.
 */
package com.jalvirex.onewayvideobl.liveness;

import android.hardware.Camera;
import android.widget.RelativeLayout;

public interface LivenessBaseView {
    int getCurrentRotateState();

    /**
     * 摄像头id
     */
    int getCurrentCameraId();

    /**
     * 获取摄像头的实例
     */
    Camera getCurrentCamera();

    /**
     * 获取活体布局对象，为了把视频流数据回显到该空间
     */
    RelativeLayout getReflectLayout();
}
