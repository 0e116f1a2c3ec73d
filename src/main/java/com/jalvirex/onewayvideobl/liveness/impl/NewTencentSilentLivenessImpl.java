/*
 * Runs a silent face liveness check on camera frames and reports face-position hints and a final
 * result to a LivenessEventListener. init loads the native libraries, checks the license and fills
 * the shared YtSDKKitFramework platform context from the LivenessBaseView before initialising the
 * framework with a listener. Frames passed to inputData go to the framework, whose events
 * handleEvents maps to numeric face states or to success, which saves a rotated JPEG, or to
 * failed. getFacePreviewAdvise separately runs face tracking on one frame and judges position,
 * size and pose using the same numeric codes. The flags initialized and mStartInputData gate all
 * frame input: release clears both, and reBegin sets only the second.
 */
package com.jalvirex.onewayvideobl.liveness.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.tencent.youtu.sdkkitframework.common.FileUtils;
import com.tencent.youtu.sdkkitframework.framework.YtFSM;
import com.tencent.youtu.sdkkitframework.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitCommon;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitConfigHelper;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitFramework;
import com.tencent.youtu.sdkkitframework.net.YtSDKKitNetHelper;
import com.tencent.youtu.ytcommon.YTCommonExInterface;
import com.tencent.youtu.ytcommon.tools.YTCameraSetting;
import com.tencent.youtu.ytcommon.tools.YTFaceUtils;
import com.tencent.youtu.ytcommon.tools.YTUtils;
import com.tencent.youtu.ytfacetrack.YTFaceTrack;
import com.tencent.ytcommon.util.YTCommonInterface;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.onewayvideobl.liveness.ISilentLiveness;
import com.jalvirex.onewayvideobl.liveness.LivenessBaseView;
import com.jalvirex.onewayvideobl.liveness.LivenessEventListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewTencentSilentLivenessImpl implements ISilentLiveness {
    private static final String TAG = "TencentSilentLive";
    private LivenessBaseView livenessView;
    private Context appContext;
    /**
     * Set to true at the end of every init call that does not throw, so a second init skips the
     * whole setup block and only re-enables input.
     */
    private boolean initialized;
    /**
     * The same path is used on every run, so each successful result overwrites the image saved by
     * the one before.
     */
    private String fileImage;
    private LivenessEventListener eventListener;

    /**
     * Together with the preview size, these give the scale factors that map face coordinates from
     * preview space into a 720x1280 space before they are compared with the detect rect.
     */
    private final int TARGET_MASK_WIDTH = 720;  // 目标裁切的屏宽
    private final int TARGET_MASK_HEIGHT = 1280;  // 目标裁切的屏高
    /**
     * Computed in initYoutuInstance as target size divided by preview size; for example, a
     * 1440x2560 preview gives 0.5 for both ratios.
     */
    private float maskWidthRatio;
    private float maskHeightRatio;

    /** 人脸阈值 */
    private int pitchThreshold = 30;
    /**
     * Together with pitchThreshold, any absolute pitch, yaw or roll above its limit makes
     * getPoseJudge return 5, unless the current action type skips pose checks.
     */
    private int yawThreshold = 25;
    private int rollThreshold = 25;
    private static final int IMG_SIZE = 50;
    /**
     * Bounds on the ratio of the scaled face area to the detect rect area: below 0.01 gives status
     * 2, and above 0.8 gives status 3.
     */
    public static final double FAR_RATE = 0.01; // 过远
    public static final double CLOSE_RATE = 0.8; // 过近

    /**
     * Counts frames forwarded to the framework, for logging only; release and reBegin reset it to
     * zero.
     */
    private int count;
    /**
     * Must be true, together with initialized, for inputData to forward frames and for
     * getFacePreviewAdvise to run detection.
     */
    private boolean mStartInputData;

    @Override
    public void init(Context context, Map<String, String> param, LivenessBaseView baseView) throws Exception {
        if (!initialized) {
            appContext = context.getApplicationContext();
            String sdCard = appContext.getFilesDir().getAbsolutePath();
            String dir = sdCard + "/jalvirex/silent_liveness/";
            File file = new File(dir);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fileImage = dir + "silent_liveness_image.jpg";

            // The native libraries are loaded before the license check and framework setup that
            // follow.
            YTUtils.loadLibrary("YTCommon");
            YTUtils.loadLibrary("opencv_world");    //算法关联的基础库
            YTCommonExInterface.setIsEnabledNativeLog(true);
            YTCommonExInterface.setIsEnabledLog(true);

            // ##license校验步骤##
            int auth = YTCommonInterface.initAuth(appContext, "YOUR_LICENSE_FILE.lic", 0);

            // A non-zero result throws before livenessView is stored and before initialized is
            // set, so a later init call retries the whole setup.
            if (auth != 0) {
                throw new IllegalStateException("Auth check failed. " + YTCommonInterface.getFailedReason(auth));
            } else {
                Log.i(TAG, "Auth success. auth end timestamp: " + YTCommonInterface.getEndTime());
            }

            // Must be assigned before initYoutuInstance, which throws IllegalStateException when
            // it is null; initialized then stays false.
            livenessView = baseView;
            initYoutuInstance(appContext);
        }
        initialized = true;
        mStartInputData = true;
    }

    private void initYoutuInstance(Context context) {
        // The platform context is singleton state shared with the framework; the camera, camera
        // id, rotation and layout set here are later read by getFacePreviewAdvise and
        // getDetectRect.
        final YtSDKKitFramework.YtSDKPlatformContex pc = YtSDKKitFramework.getInstance().getPlatformContext();
        if (livenessView == null) {
            throw new IllegalStateException("init YoutuInstance failed. please set livenessView! ");
        }
        pc.currentCamera = livenessView.getCurrentCamera();
        pc.currentCameraId = livenessView.getCurrentCameraId();
        pc.currentRotateState = YTCameraSetting.getRotate(appContext, livenessView.getCurrentCameraId(), 1);
        pc.reflectLayout = livenessView.getReflectLayout();
        pc.currentAppContex = appContext;

        // 计算裁切比
        maskWidthRatio = (float) TARGET_MASK_WIDTH / pc.currentCamera.getParameters().getPreviewSize().width;
        maskHeightRatio = (float) TARGET_MASK_HEIGHT / pc.currentCamera.getParameters().getPreviewSize().height;

        // 根据配置，获取当前需要支持的Pipe和State
        YtSDKKitFramework.YtSDKKitFrameworkWorkMode workMode = YtSDKKitFramework.YtSDKKitFrameworkWorkMode.YT_FW_SILENT_TYPE;
        // This may be null when the settings asset cannot be read, and it is passed to init as it
        // is.
        JSONObject ytConfigObject = getYtConfigObject(context, workMode);
        // Framework events are forwarded to handleEvents, and network requests are delegated to
        // YtSDKKitNetHelper together with the framework's response parser.
        YtSDKKitFramework.getInstance().init(pc, ytConfigObject, workMode, YtSDKKitConfigHelper.getPipleStateNames(workMode),
                new YtSDKKitFramework.IYtSDKKitFrameworkEventListener() { // 事件回调
                    @Override
                    public void onFrameworkEvent(HashMap<String, Object> eventDict) {
                        handleEvents(eventDict);
                    }

                    @Override
                    public void onNetworkRequestEvent(String fullUrl, String method, HashMap<String, String> datas, YtSDKKitFramework.IYtSDKKitNetResponseParser listener) {
                        YtSDKKitNetHelper.getInstance().sendNetworkRequest(fullUrl, method, datas, listener);
                    }
                });
        // Both rects span the full reflectLayout; getPoseJudge reads the detect rect back as the
        // border that the scaled face must lie inside.
        YtSDKKitFramework.getInstance().setPreviewRect(new Rect(0, 0, pc.reflectLayout.getWidth(), pc.reflectLayout.getHeight()));
        YtSDKKitFramework.getInstance().setDetectRect(new Rect(0,0,pc.reflectLayout.getWidth(),pc.reflectLayout.getHeight()));
    }

    @Nullable
    private JSONObject getYtConfigObject(Context context, YtSDKKitFramework.YtSDKKitFrameworkWorkMode workMode) {
        // Returns the sdk_settings object, filtered by getSDKConfig for the work mode, or null if
        // any step throws, such as a missing asset, invalid JSON or a missing key.
        JSONObject settingsDicts = null;
        try {
            final StringBuilder settings = FileUtils.readAssetFile(context, "configs/YtSDKSettings.json");
            JSONObject sdkSettings = new JSONObject(settings.toString());
            settingsDicts = sdkSettings.getJSONObject("sdk_settings");
            settingsDicts = YtSDKKitConfigHelper.getSDKConfig(workMode, settingsDicts);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            settingsDicts = null;
        }

        return settingsDicts;
    }


    /**
     * The body runs on the main looper. ui_tips and ui_action are handled in one if/else chain,
     * but process_action is checked on its own, so a single event can produce both a hint and a
     * final result.
     */
    private void handleEvents(final HashMap<String, Object> dicts) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dicts.containsKey("ui_tips")) {
                    Log.d(TAG,"tips:"+dicts.get("ui_tips"));
                    String s = (String) dicts.get("ui_tips");
                    // Tips map to the codes used by getPoseJudge: 1 for no face, 2 for too far, 3
                    // for too close, 4 for outside the rect, 5 for posture, 6 for several faces,
                    // and 7 to 10 for a missing face side or eye. Only the first matching branch
                    // runs, so fl_pose_keep and fl_no_left_eye both give 5.
                    if ("fl_no_face".equals(s))
                        notifyFaceState(1);
                    else if ("fl_no_chin".equals(s)||"fl_no_mouth".equals(s)||"fl_no_nose".equals(s))
                        notifyFaceState(5);
                    else if ("fl_no_left_eye".equals(s))
                        notifyFaceState(5);
                    else if ("fl_pose_keep".equals(s))
                        notifyFaceState(5);
                    else if ("fl_no_left_face".equals(s))
                        notifyFaceState(7);
                    else if ("fl_no_right_face".equals(s))
                        notifyFaceState(8);
                    else if ("fl_no_left_eye".equals(s))
                        notifyFaceState(9);
                    else if ("fl_no_right_eye".equals(s))
                        notifyFaceState(10);
                    else if ("fl_pose_keep".equals(s))
                        notifyFaceState(1);
                    else if ("fl_pose_not_in_rect".equals(s))
                        notifyFaceState(4);
                    else if ("fl_pose_closer".equals(s))
                        notifyFaceState(3);
                    else if ("fl_pose_farer".equals(s))
                        notifyFaceState(2);
                    else if ("fl_too_many_faces".equals(s)) {
                        // A tip that matches no branch produces no notification.
                        notifyFaceState(6);
                    }

                } else if (dicts.containsKey("ui_action")) {
                    Log.d(TAG, "ui action :" + dicts.get("ui_action"));

                    // Both network_request and pass send 0, which notifyFaceState turns into
                    // onFaceChecking; not_pass is reported as 4, out of bounds.
                    if (dicts.get("ui_action").equals("network_request")) {
                        notifyFaceState(0);
                    } else if (dicts.get("ui_action").equals("not_pass")) {
                        notifyFaceState(4);
                    } else if (dicts.get("ui_action").equals("pass")) {
                        notifyFaceState(0);
                    } else if (dicts.get("ui_action").equals("process_finished")) {
                        // 无需处理
                    } else if (dicts.get("ui_action").equals("timeout_count_begin")) {
                        // 无需处理
                    }
                }

                if (dicts.containsKey("process_action")) {
                    if (dicts.get("process_action").equals("succeed")) {
                        // On success, extra_message is cast to a YuvImage and converted to a
                        // string, which success then decodes as base64.
                        YuvImage yuv = (YuvImage) dicts.get("extra_message");
                        String jpegData = PictureUtils.yuvImageToString(yuv);
                        success(jpegData);
                    } else if (dicts.get("process_action").equals("failed")) {
                        // The value is unboxed from the event map; failed receives both values,
                        // but only the message reaches the listener.
                        int errorCode = (int) dicts.get("error_code");
                        String information = (String) dicts.get("message");

                        failed(errorCode, information);
                    }
                }
            }
        });
    }


    /*usage api interface*/

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setEventListener(LivenessEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void inputData(final byte[] yuvData, final int width, final int height, Rect faceRect, int requestCode) {
        // Frames that arrive before init, or after release, are dropped without any notice.
        if (initialized && mStartInputData) {
            YtSDKKitFramework.getInstance().updateWithFrameData(yuvData, width, height, 1);
            Log.e("inputData", "count :" + ++count);
        }
    }

    /**
     * 安静活体检测人脸是否符合要求
     * @param data 图像数据
     * @param width 图像宽
     * @param height 图像高
     * @param rect 未使用
     * @param orientation 未使用
     */
    @Override
    public int getFacePreviewAdvise(byte[] data, int width, int height, Rect rect, int orientation) {
        // Returns -1 when not ready, which is separate from the state codes 0 to 10.
        if(!(initialized&&mStartInputData)) return -1;
        // Detection uses the rotate state stored in the platform context during init.
        YTFaceTrack.FaceStatus[] faces = YTFaceTrack.getInstance().DoDetectionProcessYUV(data, width, height,
                YtSDKKitFramework.getInstance().getPlatformContext().currentRotateState, null);
        int advised = getFacePreviewAdvise(faces);
        Log.e(TAG, "advised : " + advised);
        return advised;
    }

    private int getFacePreviewAdvise(YTFaceTrack.FaceStatus[] faces)
    {
        // A null result is treated as no face (1), and more than one face gives 6; any other
        // result is judged by pose.
        if(faces==null) return 1;

        // 如果人脸个数大于1则提示只能一个人
        if (faces.length > 1)
            return 6;
        else { // 如果框住的人脸不符合要求，则提示放到框内
            return getPoseJudge(faces);
        }
    }

    /**
     * The checks run in a fixed order: outside the rect (4), too far (2), too close (3), pose (5),
     * otherwise 0. The first failing check wins, so a face outside the rect is never reported as
     * too far.
     */
    private int getPoseJudge(YTFaceTrack.FaceStatus[] faces)
    {
        int status = 0;  //正常

        YTFaceTrack.FaceStatus faceInfo = faces[0];
        if (faceInfo == null) { //没有人脸
            status = 1;
        } else {
            Rect orgFaceRect = YTFaceUtils.getFaceScreen(faceInfo);
            Rect borderRect = YtSDKKitFramework.getInstance().getDetectRect();  // 这里要求调用过镜像Rect的setter方法

            boolean stable = false;

            Rect faceRect = new Rect(0, 0, 0, 0); // 调整人脸框位置
            // Each edge is scaled and then truncated; for example, a left edge of 201 with a ratio
            // of 0.5 becomes 100.
            faceRect.left = (int) (orgFaceRect.left * maskWidthRatio);
            faceRect.right = (int) (orgFaceRect.right * maskWidthRatio);
            faceRect.top = (int) (orgFaceRect.top * maskHeightRatio);
            faceRect.bottom = (int) (orgFaceRect.bottom * maskHeightRatio);
            stable = borderRect.contains(faceRect);

            // For example, a scaled 200x250 face gives 50000 over a 720x1280 border of 921600,
            // about 0.054, which lies between 0.01 and 0.8 and so passes both size checks.
            float ratio = (float) ((faceRect.right - faceRect.left) * (faceRect.bottom - faceRect.top)) / ((borderRect.right - borderRect.left) * (borderRect.bottom - borderRect.top));
            boolean needCheckPose = true;
            YtFSMBaseState curActionState = YtFSM.getInstance().getStateByName(
                    YtSDKKitCommon.StateNameHelper.classNameOfState(YtSDKKitCommon.StateNameHelper.StateClassName.ACTION_STATE)
            );
            // If the state or its current_action_type value is missing, pose checking stays on.
            if(curActionState!=null)
            {
                Object o = curActionState.getStateDataBy("current_action_type");
                if(o!=null)
                {
                    int curAction = (int)o;
                    // 动作类型为3或4时不检测pose
                    if(curAction==3||curAction==4)
                        needCheckPose = false;
                }
            }
            if (!stable)
                status = 4;
            else if (ratio < FAR_RATE)//防过远
                status = 2;
            else if (ratio > CLOSE_RATE)
                status = 3;
            else if(needCheckPose&&(Math.abs(faceInfo.pitch) > pitchThreshold || Math.abs(faceInfo.yaw) > yawThreshold || Math.abs(faceInfo.roll) > rollThreshold))
                status = 5;
            else
                status = 0;
        }
        return status;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // After deInit, both flags are cleared, so input is ignored and the next init runs the
        // full setup again, including the license check.
        YtSDKKitFramework.getInstance().deInit();
        mStartInputData = false;
        initialized = false;
        count = 0;
    }

    @Override
    public void reBegin() {
        // reset is called without deInit. Input resumes only if initialized is still true; after
        // release, init is needed again.
        YtSDKKitFramework.getInstance().reset();
        mStartInputData = true;
        count = 0;
    }

    @Override
    public void start() {
        // Results of the liveness run come back asynchronously through handleEvents.
        YtSDKKitFramework.getInstance().fireEvent(YtSDKKitFramework.YtFrameworkFireEventType.YT_EVENT_TRIGGER_BEGIN_LIVENESS
                , null);
    }

    @Override
    public void stop() {
        YtSDKKitFramework.getInstance().fireEvent(YtSDKKitFramework.YtFrameworkFireEventType.YT_EVENT_TRIGGER_CANCEL_LIVENESS
                , null);
    }

    /*Helper method*/

    //人脸提示状态
    private void notifyFaceState(int state) {

        // Without a listener, every state is dropped. Code 0 and any code not listed here go to
        // onFaceChecking.
        if (eventListener != null) {
            if (1 == state) {
                eventListener.onFaceMissed();
            } else if (7 == state) {
                eventListener.onNoLeftFace();
            } else if (8 == state) {
                eventListener.onNoRightFace();
            } else if (9 == state) {
                eventListener.onNoLeftEye();
            } else if (10 == state) {
                eventListener.onNoRightEye();
            }else if (2 == state) {
                eventListener.onFaceTooFar();
            } else if (3 == state) {
                eventListener.onFaceTooClose();
            } else if (4 == state) {
                eventListener.onFaceOutOfBound();
            } else if (5 == state) {
                eventListener.onFacePostureIncorrect();
            } else if (6 == state) {
                eventListener.onFaceMoreThanOne();
            } else  {
                eventListener.onFaceChecking();
            }
        }
    }

    public void success(final String base64Img) {
        Log.e("jpegData", "success : " + base64Img);
        try {
            // The rotation is 360 - (videoRotate % 360): a videoRotate of 90 gives 270, and 0
            // gives 360, a full turn.
            int videoRotate = YTCameraSetting.getVideoRotate(appContext, livenessView.getCurrentCameraId());
            Bitmap bitmap = BitmapUtils.base64ToBitmap(base64Img);

            BitmapUtils.saveBitmap(PictureUtils.rotateBitmapByDegree(bitmap, 360 - (videoRotate % 360)), fileImage);
        } catch (final IOException e) {
            e.printStackTrace();
            JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onFailed(e.getMessage());
                    }
                }
            });
            return;
        }
        // onCompleted receives null as its first argument and the saved file path, and it is
        // posted to the JalvirexInitializer handler.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onCompleted(null, fileImage);
                }
            }
        });
    }

    public void failed(int errorCode, final String errorInfo) {
        Log.e("jpegData", "failed : " + errorInfo);
        // The listener is called on the JalvirexInitializer handler, as in success, and only if
        // one is set at that point.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onFailed(errorInfo);
                }
            }
        });
    }
}
