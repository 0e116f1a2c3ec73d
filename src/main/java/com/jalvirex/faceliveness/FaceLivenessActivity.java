package com.jalvirex.faceliveness;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.jalvirex.faceliveness.liveness.ISilentLiveness;
import com.jalvirex.faceliveness.liveness.LivenessBaseView;
import com.jalvirex.faceliveness.liveness.LivenessEventListener;
import com.jalvirex.faceliveness.liveness.impl.SenseInteractiveLivenessV3Impl;
import com.jalvirex.faceliveness.util.TextSpeaker;
import com.jalvirex.faceliveness.view.SilentLivenessOverlayView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动作活体检测界面：前置摄像头的预览帧送入活体检测，按提示完成动作。
 * Result (Message60007): faceImage and actionImage on success; error_info otherwise.
 */
public class FaceLivenessActivity extends Activity implements LivenessBaseView, LivenessEventListener,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int SPEAK_TIME = 1500;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ISilentLiveness liveness;
    private Camera camera;
    private int cameraId = -1;
    private int cameraOrientation;
    private SilentLivenessOverlayView overlayView;
    private TextView tipView;
    private final TextSpeaker speaker = new TextSpeaker();
    private final StringBuilder spoken = new StringBuilder();
    private String[] motionTips;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxc_kh_activity_face_liveness);
        overlayView = (SilentLivenessOverlayView) findViewById(R.id.fxc_kh_face_liveness_overlay);
        tipView = (TextView) findViewById(R.id.fxc_kh_face_liveness_tip);
        ((SurfaceView) findViewById(R.id.fxc_kh_face_liveness_sv)).getHolder().addCallback(this);
        motionTips = getResources().getStringArray(R.array.fxc_kh_liveness_motions);
        speaker.setMaxTime(SPEAK_TIME);
        speaker.setListener(new TextSpeaker.SpeakerListener() {
            @Override
            public void onSpeaking(String str) {
                spoken.append(str);
                tipView.setText(spoken);
            }
        });

        if (!openFrontCamera()) {
            finishWithError(getString(R.string.fxc_kh_liveness_camera_fail));
            return;
        }
        liveness = new SenseInteractiveLivenessV3Impl();
        liveness.setEventListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("actionGroup", getIntent().getStringExtra("actionGroup"));
        try {
            liveness.init(this, params, this);
        } catch (Exception e) {
            e.printStackTrace();
            finishWithError(e.getMessage());
        }
    }

    private boolean openFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                cameraOrientation = info.orientation;
                break;
            }
        }
        if (cameraId < 0) {
            return false;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewCallback(this);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation((360 - cameraOrientation % 360) % 360);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (liveness == null || done) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        liveness.inputData(data, size.width, size.height, overlayView.getMaskBounds(), cameraOrientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveness != null && liveness.isInitialized()) {
            liveness.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (liveness != null) {
            liveness.stop();
        }
    }

    @Override
    protected void onDestroy() {
        speaker.stop();
        if (liveness != null) {
            liveness.release();
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithError(getString(R.string.fxc_kh_liveness_cancel));
    }

    private void finishWithError(String info) {
        done = true;
        Intent data = new Intent();
        data.putExtra("error_info", info);
        setResult(RESULT_CANCELED, data);
        finish();
    }

    private void speak(String text) {
        speaker.stop();
        spoken.setLength(0);
        speaker.setContent(text);
        speaker.start();
    }

    private void showTip(final int resId) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tipView.setText(resId);
            }
        });
    }

    @Override
    public Camera getCurrentCamera() {
        return camera;
    }

    @Override
    public int getCurrentCameraId() {
        return cameraId;
    }

    @Override
    public void processStart() {
    }

    @Override
    public void processFinish() {
    }

    @Override
    public void onFaceChecking(final int motion) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (spoken.length() == 0 || spoken.length() >= motionTips[motion].length()) {
                    tipView.setText(motionTips[motion]);
                }
            }
        });
    }

    @Override
    public void onMotionUpdate(int index, final int motion) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                speak(motionTips[motion]);
            }
        });
    }

    @Override
    public void actionPass() {
    }

    @Override
    public void actionNotpass() {
    }

    @Override
    public void onFaceMiss() {
        showTip(R.string.fxc_kh_liveness_face_miss);
    }

    @Override
    public void onFaceOutOfBound() {
        showTip(R.string.fxc_kh_liveness_face_miss);
    }

    @Override
    public void onFaceTooFar() {
        showTip(R.string.fxc_kh_liveness_too_far);
    }

    @Override
    public void onFaceTooClose() {
        showTip(R.string.fxc_kh_liveness_too_close);
    }

    @Override
    public void onFaceAngleFail() {
        showTip(R.string.fxc_kh_liveness_angle);
    }

    @Override
    public void onOcclusionBrow() {
        showTip(R.string.fxc_kh_liveness_occlusion);
    }

    @Override
    public void onOcclusionEye() {
        showTip(R.string.fxc_kh_liveness_occlusion);
    }

    @Override
    public void onOcclusionNose() {
        showTip(R.string.fxc_kh_liveness_occlusion);
    }

    @Override
    public void onOcclusionMouth() {
        showTip(R.string.fxc_kh_liveness_occlusion);
    }

    @Override
    public void onOcclusionChin() {
        showTip(R.string.fxc_kh_liveness_occlusion);
    }

    @Override
    public void onOcclusionFace() {
        showTip(R.string.fxc_kh_liveness_occlusion);
    }

    @Override
    public void onOtherErrorTip(final String tip) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tipView.setText(tip);
            }
        });
    }

    @Override
    public void onError(final String message) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                finishWithError(message);
            }
        });
    }

    @Override
    public void onFailed(final String message) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                finishWithError(message);
            }
        });
    }

    @Override
    public void onCompleted(final String bestFramePath, final List<String> otherFramePaths) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                done = true;
                Intent data = new Intent();
                data.putExtra("faceImage", bestFramePath);
                data.putStringArrayListExtra("actionImage", otherFramePaths == null ? new ArrayList<String>() : new ArrayList<>(otherFramePaths));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
