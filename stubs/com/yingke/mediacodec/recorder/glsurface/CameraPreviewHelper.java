// Stand-in for the "yingke" MediaCodec recorder: opens the front camera (android.hardware.Camera), previews it and passes
// every preview frame to the listener and to the video encoder.
package com.yingke.mediacodec.recorder.glsurface;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraPreviewHelper implements Camera.PreviewCallback {
    public interface PreviewListener {
        void onPreviewFrame(byte[] data, Camera camera);

        void onStartPreviewSuccess();

        void onStartPreviewFail();

        void onSurfaceDestroyed();

        void onSurfaceChanged();
    }

    private Camera camera;
    private PreviewListener listener;
    private FrameSink sink;

    interface FrameSink {
        void onFrame(byte[] data);
    }

    void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    void setFrameSink(FrameSink sink) {
        this.sink = sink;
    }

    Camera getCamera() {
        return camera;
    }

    /** Opens the front camera if there is one (else the first); false when none opens. */
    boolean startPreview(SurfaceHolder holder) {
        if (camera != null) {
            return true;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            if (camera == null) {
                return false;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            stopPreview();
            return false;
        }
    }

    void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (sink != null) {
            sink.onFrame(data);
        }
        if (listener != null) {
            listener.onPreviewFrame(data, camera);
        }
    }
}
