/*
 * Runs a full-screen portrait camera screen for ID-card recognition and leaves the UI and result
 * handling to subclasses. onCreate stacks the preview surface under the subclass view, picks a
 * back camera and starts the recognition engine off the main thread; onResume opens the camera and
 * onPause releases it. In auto mode each preview frame comes through a one-shot callback, is
 * recognised on its own thread, and the callback is re-armed until onRecognizeResult returns true.
 * In manual mode takeMyPicture captures a still and restartPreview resumes.
 */
package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrofen.idcardscan.sdk.IDCardScanSDK;
import com.pelrofen.idcardscan.sdk.ResultData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Camera screen of the ID-card scanner: shows the back camera's preview under the subclass's view
 * ({@link #getCustomView()}), hands preview frames to the OCR SDK in auto mode, and takes a picture in manual mode
 * ({@link #onPictureTaken(byte[])}).
 */
public abstract class TkIDScannerBaseActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "TkIDScannerBase";

    protected boolean isAutoMode = true;
    /**
     * True while a frame is being recognised; other frames are dropped meanwhile.
     */
    protected boolean isRecognizing = false;

    private IDCardScanSDK sdk;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private int defaultCameraId;
    /**
     * Set while a still is being taken, so repeated taps are ignored until the preview restarts.
     */
    private boolean isStopPreview = false;
    /**
     * Set on the main thread only after sdk.init returned 0; until then every frame is ignored.
     */
    private boolean sdkReady = false;
    /**
     * Only the latest recognition thread is kept, for onDestroy to wait on.
     */
    private Thread mRecognizeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SurfaceView surfaceView = new SurfaceView(this);
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.parseColor("#89000000"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added first, so the subclass view is drawn over the preview.
        root.addView(surfaceView, lp);
        root.addView(getCustomView(), lp);
        setContentView(root);

        Camera.CameraInfo info = new Camera.CameraInfo();
        // Keeps the last back-facing camera found; with none, the id stays 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
            }
        }

        sdk = new IDCardScanSDK();
        final String appKey = getAppKey();
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                return sdk.init(TkIDScannerBaseActivity.this, appKey);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result != 0) {
                    onInitError(result);
                } else {
                    sdkReady = true;
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opened on every resume, because onPause releases the camera.
            mCamera = Camera.open(defaultCameraId);
            mCamera.setDisplayOrientation(90);
            // If the surface isn't ready yet, surfaceCreated starts the preview instead.
            if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
                startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无法连接到相机,请检查权限设置", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            Camera camera = mCamera;
            // Cleared before release, so the methods that check mCamera stop using the released
            // camera.
            mCamera = null;
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Waits for a frame still being recognised, so no recognize call runs on a released engine.
        if (mRecognizeThread != null) {
            try {
                mRecognizeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (sdk != null) {
            sdk.release();
        }
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            // A failed display binding is only logged, and the preview still starts.
            Log.e(TAG, "setPreviewDisplay", e);
        }
        mCamera.startPreview();
        isStopPreview = false;
        if (isAutoMode) {
            // One-shot, so each frame must re-arm it through onPreviewFrame or
            // resumePreviewCallback.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * An auto-mode frame: recognised in the background; the next frame is asked for until the subclass accepts a
     * result.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // A dropped frame does not re-arm the one-shot callback, so a frame that arrives before
        // the engine is ready stops auto scanning until restartPreview, setAutoMode or the next
        // resume.
        if (!isAutoMode || isRecognizing || !sdkReady || data == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // Set before the thread starts, so a frame arriving meanwhile is dropped.
        isRecognizing = true;
        mRecognizeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Recognition and onRecognizeResult run on this worker thread, so subclasses must
                // move to the main thread before touching views.
                ResultData result = sdk.recognize(data, ImageFormat.NV21, 0, getImageFolder(), 0);
                boolean accepted = result != null && onRecognizeResult(result);
                isRecognizing = false;
                // On rejection, including a null result, the next frame is requested on the main
                // thread; on acceptance no further frames come.
                if (!accepted) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resumePreviewCallback();
                        }
                    });
                }
            }
        });
        mRecognizeThread.start();
    }

    protected void setAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        if (mCamera != null) {
            // Turning auto mode on requests a frame at once; turning it off cancels the pending
            // one.
            mCamera.setOneShotPreviewCallback(isAutoMode ? this : null);
        }
    }

    protected void takeMyPicture() {
        if (!isAutoMode && mCamera != null && !isStopPreview) {
            isStopPreview = true;
            // The preview stops after takePicture, so restartPreview is needed to go on.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    TkIDScannerBaseActivity.this.onPictureTaken(data);
                }
            });
        }
    }

    protected void restartPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
            isStopPreview = false;
        }
        if (isAutoMode) {
            resumePreviewCallback();
        }
    }

    private void resumePreviewCallback() {
        // Skipped after onPause or while finishing, when the camera is gone or closing.
        if (mCamera != null && !isFinishing()) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Recognises a taken or picked picture; null when nothing is recognised.
     */
    protected ResultData recPhoto(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 100 and recognised on the caller's thread.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return sdk.recognize(out.toByteArray(), ImageFormat.JPEG, 0, getImageFolder(), 0);
    }

    protected abstract String getAppKey();

    protected abstract View getCustomView();

    protected abstract void onInitError(Integer errorCode);

    protected abstract String getImageFolder();

    protected abstract boolean onRecognizeResult(ResultData resultData);

    protected abstract void onPictureTaken(byte[] picData);
}
