// Stand-in for the "yingke" MediaCodec recorder: the camera preview view; it starts the camera on resume, stops it on pause,
// reports preview start, size and end to the listener and feeds frames to the video encoder set while recording.
package com.yingke.mediacodec.recorder.glsurface;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.yingke.mediacodec.recorder.encoder.VideoEncoder;

public class MediaCodecRecordGlSurfaceView extends SurfaceView {
    private final CameraPreviewHelper helper = new CameraPreviewHelper();
    private CameraPreviewHelper.PreviewListener listener;
    private volatile VideoEncoder videoEncoder;
    private int imageWidth;
    private int imageHeight;

    public MediaCodecRecordGlSurfaceView(Context context) {
        this(context, null);
    }

    public MediaCodecRecordGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.setFrameSink(new CameraPreviewHelper.FrameSink() {
            @Override
            public void onFrame(byte[] data) {
                VideoEncoder encoder = videoEncoder;
                if (encoder != null) {
                    encoder.frameAvailable(data);
                }
            }
        });
    }

    public void setPreviewListener(CameraPreviewHelper.PreviewListener listener) {
        this.listener = listener;
        helper.setListener(listener);
    }

    public void setVideoEncoder(VideoEncoder encoder) {
        this.videoEncoder = encoder;
    }

    /** Width of the upright image: the camera preview is landscape and shown turned by 90 degrees. */
    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public Camera getCamera() {
        return helper.getCamera();
    }

    public void onResume() {
        if (helper.startPreview(getHolder())) {
            Camera.Size size = helper.getCamera().getParameters().getPreviewSize();
            imageWidth = size.height;
            imageHeight = size.width;
            if (listener != null) {
                listener.onStartPreviewSuccess();
                listener.onSurfaceChanged();
            }
        } else if (listener != null) {
            listener.onStartPreviewFail();
        }
    }

    public void onPause() {
        boolean wasPreviewing = helper.getCamera() != null;
        helper.stopPreview();
        if (wasPreviewing && listener != null) {
            listener.onSurfaceDestroyed();
        }
    }
}
