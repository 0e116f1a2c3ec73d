/*
 * A SurfaceView that runs the camera preview and takes JPEG pictures. The surface and the camera
 * become ready independently, so startPreView starts only when both a camera and surfaceReady are
 * present, and each side calls it. setCamera_Orientation instead defers opening until the surface
 * is created. The taking flag guards picture taking, and only startPreView clears it. close
 * releases the camera, while surfaceDestroyed only stops the preview.
 */
package com.jalvirex.fxc.open.base.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalvirex.fxc.open.base.tools.OpenJpegCallback;

import java.io.IOException;

/**
 * Camera preview of the photo screens: opens the back or front camera, shows its preview and hands a taken picture
 * to the {@link OpenJpegCallback}.
 */
public class OpenPhotoView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * These are Camera.CameraInfo facing values, compared directly with info.facing in open.
     */
    public static final int BEHIND_CAMERA = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int FRONT_CAMERA = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static final String TAG = "OpenPhotoView";

    private Camera camera;
    /**
     * Holds a facing value, BEHIND_CAMERA or FRONT_CAMERA, used when the camera is opened from
     * surfaceCreated.
     */
    private int cameraOrientation = BEHIND_CAMERA;
    private OpenJpegCallback jpegCallback;
    private boolean surfaceReady;
    private boolean taking;
    /** Set by setCamera_Orientation: the camera facing that way opens when the surface is ready. */
    private boolean openOnSurface;

    public OpenPhotoView(Context context) {
        this(context, null);
    }

    public OpenPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamera_Orientation(int orientation) {
        this.cameraOrientation = orientation;
        this.openOnSurface = true;
    }

    public void setMyJpegCallback(OpenJpegCallback callback) {
        this.jpegCallback = callback;
    }

    /** Opens the camera facing the given way (BEHIND_CAMERA or FRONT_CAMERA) and starts its preview. */
    public void open(int orientation) {
        cameraOrientation = orientation;
        // Any camera already open is released first, because a camera can be held by only one open
        // at a time.
        close();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with a matching facing is used. If none matches, camera stays null and
        // startPreView does nothing.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == orientation) {
                try {
                    camera = Camera.open(i);
                    // The preview is always turned a fixed 90 degrees, whatever the camera's
                    // reported orientation.
                    camera.setDisplayOrientation(90);
                } catch (RuntimeException e) {
                    Log.e(TAG, "open camera " + i, e);
                    camera = null;
                }
                break;
            }
        }
        startPreView();
    }

    public void startPreView() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            Log.e(TAG, "setPreviewDisplay", e);
        }
        // startPreview runs even when setPreviewDisplay failed and only logged.
        camera.startPreview();
        // Clearing taking re-enables takePicture, since the camera stops its preview after each
        // picture and this is where it restarts.
        taking = false;
    }

    public void takePicture() {
        if (camera == null || taking) {
            return;
        }
        // Set before the call, so repeated taps while a picture is being taken are ignored.
        taking = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Without a callback, the picture is dropped.
                if (jpegCallback != null) {
                    jpegCallback.onMyJpegCallback(data, camera);
                }
            }
        });
    }

    public void close() {
        if (camera != null) {
            // The field is cleared before release, so no other method reaches a released camera.
            Camera c = camera;
            camera = null;
            c.stopPreview();
            c.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // This is the deferred open requested by setCamera_Orientation. Otherwise an already open
        // camera resumes its preview on the new surface.
        if (camera == null && openOnSurface) {
            open(cameraOrientation);
        } else {
            startPreView();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open, so a new surface can restart its preview through surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
