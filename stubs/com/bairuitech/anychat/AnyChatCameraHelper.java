// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): camera helper bound to the local preview surface.
package com.bairuitech.anychat;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    public final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private int facing = CAMERA_FACING_FRONT;
    private android.content.Context context;

    public void SetContext(android.content.Context context) {
        this.context = context;
    }

    /** Turns the preview to the display's rotation; no camera is open in the stand-in. */
    public void setCameraDisplayOrientation() {
    }

    public int GetCameraNumber() {
        return Camera.getNumberOfCameras();
    }

    public void SelectVideoCapture(int facing) {
        this.facing = facing;
    }

    /**
     * Empty here, so no camera opens when the surface appears, unlike the SDK helper, which starts
     * capture at this point.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
