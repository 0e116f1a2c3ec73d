/*
 * Ties the back camera's life to the preview surface: surfaceCreated opens the camera and attaches
 * the holder, surfaceChanged restarts the preview rotated 90 degrees, and surfaceDestroyed stops
 * and releases it. mCamera is null before the surface exists and after it goes, so users of the
 * field must check it.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Live preview of the back camera for {@link CameraActivity}: opens the camera when the surface is made and
 * releases it when the surface goes. {@link #mCamera} is what the activity focuses and shoots with.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera mCamera;

    public CameraPreview(Context context) {
        super(context);
        // Registering as the holder's callback is what drives the three surface methods.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null) {
            return;
        }
        try {
            // The preview is stopped before the orientation changes and started again afterwards;
            // any failure is only logged.
            mCamera.stopPreview();
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Clearing the field keeps later calls from reaching a released camera.
            mCamera = null;
        }
    }
}
