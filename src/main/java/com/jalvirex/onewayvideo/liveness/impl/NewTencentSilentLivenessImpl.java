/*
 * Runs silent face liveness detection through YtSDKKitFramework and reports the outcome to a
 * LivenessEventListener. init checks the license, loads the native libraries and sets up the
 * framework with the camera and layout taken from a LivenessBaseView. After that, camera frames go
 * in through inputData, while start and stop fire the begin and cancel events. Framework events
 * arrive in handleEvents, which moves them to the main thread. There it turns tips into numbered
 * face-state codes for notifyFaceState, and a final succeed or failed action into a saved image or
 * an error. The initialized and mStartInputData flags gate frame input across init, release and
 * reBegin.
 */
package com.jalvirex.onewayvideo.liveness.impl;

import android.content.Context;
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
import com.jalvirex.onewayvideo.liveness.ISilentLiveness;
import com.jalvirex.onewayvideo.liveness.LivenessBaseView;
import com.jalvirex.onewayvideo.liveness.LivenessEventListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewTencentSilentLivenessImpl implements ISilentLiveness {
    private static final String TAG = "TencentSilentLive";

    private Context appContext;

    private boolean initialized;

    private LivenessEventListener eventListener;

    private LivenessBaseView livenessView;

    /**
     * Absolute path of the result JPEG under the app's files directory. success overwrites it on
     * each passing run and hands it to onCompleted.
     */
    private String fileImage;

    /**
     * Scale factors from camera preview pixels to the 720x1280 target space, set once in
     * initYoutuInstance and applied to face rectangles in getPoseJudge.
     */
    private float maskWidthRatio;
    private float maskHeightRatio;

    private final int TARGET_MASK_WIDTH = 720;
    private final int TARGET_MASK_HEIGHT = 1280;
    /**
     * Frame counter used only for logging in inputData; release and reBegin reset it to zero.
     */
    private int count;

    /**
     * The setup runs only while initialized is false. If initAuth fails, the exception leaves
     * initialized false, so a later call retries the whole sequence. A repeat call after success
     * only turns frame input back on.
     */
    @Override
    public void init(Context context, Map<String, String> params,
                     LivenessBaseView livenessBaseView) throws Exception {
        if (!initialized) {
            this.appContext = context.getApplicationContext();
            String fileFolder = appContext.getFilesDir().getAbsolutePath()
                    + "/jalvirex/silent_liveness/";
            File fp = new File(fileFolder);
            // The boolean result of mkdirs is not checked, so a failure here only shows up later
            // when success tries to save the image.
            if (!fp.exists()) {
                try {
                    fp.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fileImage = fileFolder + "silent_liveness_image.jpg";
            // The native libraries are loaded before initAuth and before any framework call that
            // may rely on them.
            YTUtils.loadLibrary("YTCommon");
            YTUtils.loadLibrary("opencv_world");

            YTCommonExInterface.setIsEnabledNativeLog(true); //是否开启native层日志打印
            YTCommonExInterface.setIsEnabledLog(true);        //是否开启log打印
            int YTFTAuthRet = YTCommonInterface.initAuth(appContext, "APP_LICENSE_PLACEHOLDER.lic", 0);
            if (YTFTAuthRet != 0) {
                throw new IllegalStateException("Auth check failed. "
                        + YTCommonInterface.getFailedReason(YTFTAuthRet));
            } else {
                Log.i(TAG, "Auth success. auth end timestamp: "
                        + YTCommonInterface.getEndTime());
            }
            // livenessView must be assigned before initYoutuInstance, which reads the camera and
            // layout from it and throws if it is null.
            this.livenessView = livenessBaseView;
            initYoutuInstance(appContext);
        }
        initialized = true;
        mStartInputData = true;
    }

    /**
     * Fills the shared platform context from the liveness view, initialises the framework in
     * silent mode, and sets both the preview and detect rectangles to the full size of the reflect
     * layout.
     */
    private void initYoutuInstance(Context context) {
        YtSDKKitFramework.YtSDKPlatformContex ctx = YtSDKKitFramework.getInstance()
                .getPlatformContext();
        if (livenessView != null) {

            ctx.currentCamera = livenessView.getCurrentCamera();
            ctx.currentCameraId = livenessView.getCurrentCameraId();
            ctx.currentRotateState = YTCameraSetting.getRotate(appContext,
                    livenessView.getCurrentCameraId(), 1);
            ctx.reflectLayout = livenessView.getReflectLayout();
            ctx.currentAppContex = appContext;


            // Example: with a 480x640 preview, maskWidthRatio = 720/480 = 1.5 and maskHeightRatio
            // = 1280/640 = 2.0, so a face edge at x=100 maps to 150.
            maskWidthRatio = (float) TARGET_MASK_WIDTH / ctx.currentCamera.getParameters().getPreviewSize().width;
            maskHeightRatio = (float) TARGET_MASK_HEIGHT / ctx.currentCamera.getParameters().getPreviewSize().height;
        } else {
            throw new IllegalStateException("init YoutuInstance failed. please set livenessView! ");
        }

        YtSDKKitFramework.YtSDKKitFrameworkWorkMode workMode = YtSDKKitFramework
                .YtSDKKitFrameworkWorkMode.YT_FW_SILENT_TYPE;
        // configObj is null if the asset could not be read or parsed, and it is passed on to init
        // as is.
        JSONObject configObj = getYtConfigObject(context, workMode);
        YtSDKKitFramework.getInstance().init(ctx,
                configObj,
                workMode,
                YtSDKKitConfigHelper.getPipleStateNames(workMode),
                new YtSDKKitFramework.IYtSDKKitFrameworkEventListener() {
                    @Override
                    public void onFrameworkEvent(HashMap<String, Object> hashMap) {
                        handleEvents(hashMap);
                    }

                    // Network requests from the framework go through YtSDKKitNetHelper, and the
                    // given caller parses the response.
                    @Override
                    public void onNetworkRequestEvent(String urlPath,
                                                      String httpMethod,
                                                      HashMap<String, String> headers,
                                                      YtSDKKitFramework.IYtSDKKitNetResponseParser caller) {
                        YtSDKKitNetHelper.getInstance()
                                .sendNetworkRequest(urlPath,
                                        httpMethod,
                                        headers,
                                        caller);
                    }
                });
        // getPoseJudge tests face rectangles against the detect rect set here, so both depend on
        // the layout's size at the moment init runs.
        YtSDKKitFramework.getInstance()
                .setPreviewRect(new Rect(0, 0, ctx.reflectLayout.getWidth(), ctx.reflectLayout.getHeight()));
        //检测框与预览框大小一致
        YtSDKKitFramework.getInstance().setDetectRect(new Rect(0, 0, ctx.reflectLayout.getWidth(), ctx.reflectLayout.getHeight()));
    }

    /**
     * Reads configs/YtSDKSettings.json from the assets and picks the settings for the work mode
     * out of its sdk_settings object. Any exception is logged, and null is returned.
     */
    @Nullable
    private JSONObject getYtConfigObject(Context context, YtSDKKitFramework
            .YtSDKKitFrameworkWorkMode workMode) {
        JSONObject configObj = null;
        try {
            String jsonString = FileUtils.readAssetFile(context, "configs/YtSDKSettings.json").toString();
            JSONObject configFile = new JSONObject(jsonString);
            configObj = YtSDKKitConfigHelper.getSDKConfig(workMode,
                    configFile.getJSONObject("sdk_settings"));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return configObj;
    }

    /**
     * Upper limits on the absolute pitch, yaw and roll of the face; getPoseJudge reports a wrong
     * posture when any limit is exceeded.
     */
    private int yawThreshold = 25; //摇头临界角度
    private int pitchThreshold = 30; //点头临界角度
    private int rollThreshold = 25; //歪头临界角度

    /**
     * Turned on by init and reBegin and off by release. While it is off, inputData drops frames
     * and getFacePreviewAdvise returns -1.
     */
    private boolean mStartInputData;

    /**
     * Framework callbacks may arrive off the main thread, so each event is posted to the main
     * looper before listener calls. Tips map to face-state codes: no face gives 1, too close gives
     * 3, too far gives 2, outside the rect gives 4, several faces give 6.
     */
    private void handleEvents(final HashMap<String, Object> eventDict) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (eventDict.containsKey("ui_tips")) {
                    Log.d(TAG,
                            "tips:" + eventDict.get("ui_tips"));
                    String tipKeyValue =
                            (String) eventDict.get("ui_tips");
                    if ("fl_no_face".equals(tipKeyValue)) {
                        notifyFaceState(1);
                    } else if ("fl_no_chin".equals(tipKeyValue)
                            || "fl_no_mouth".equals(tipKeyValue)
                            || "fl_no_nose".equals(tipKeyValue)
                            || "fl_no_left_eye".equals(tipKeyValue)
                            || "fl_pose_keep".equals(tipKeyValue)) {
                        notifyFaceState(5);
                    } else if ("fl_no_left_face".equals(tipKeyValue)) {
                        notifyFaceState(7);
                    } else if ("fl_no_right_face".equals(tipKeyValue)) {
                        notifyFaceState(8);
                    } else if ("fl_no_left_eye".equals(tipKeyValue)) {
                        notifyFaceState(9);
                    } else if ("fl_no_right_eye".equals(tipKeyValue)) {
                        notifyFaceState(10);
                    } else if ("fl_pose_keep".equals(tipKeyValue)) {
                        notifyFaceState(1);
                    } else if ("fl_pose_not_in_rect".equals(tipKeyValue)) {
                        notifyFaceState(4);
                    } else if ("fl_pose_closer".equals(tipKeyValue)) {
                        notifyFaceState(3);
                    } else if ("fl_pose_farer".equals(tipKeyValue)) {
                        notifyFaceState(2);
                    } else if ("fl_too_many_faces".equals(tipKeyValue)) {
                        notifyFaceState(6);
                    }
                } else if (eventDict.containsKey("ui_action")) {
                    Log.d(TAG, "ui action :" + eventDict.get("ui_action"));
                    if (eventDict.get("ui_action")
                            .equals("network_request")) {
                        notifyFaceState(0);
                    } else if (eventDict.get("ui_action")
                            .equals("not_pass")) {
                        notifyFaceState(4);
                    } else if (eventDict.get("ui_action")
                            .equals("pass")) {
                        //success started
                        notifyFaceState(0);
                    } else if (eventDict.get("ui_action")
                            .equals("process_finished")) {
                        //success end or failed end
                    } else if (eventDict.get("ui_action")
                            .equals("timeout_count_begin")) {

                    }
                }
                // This check is separate from the tip and action branches, so a single event can
                // both notify a face state and finish the run.
                if (eventDict.containsKey("process_action")) {
                    //success end or failed end
                    if (eventDict.get("process_action").equals("succeed")) {
                        //success
                        YuvImage yuvImage = (YuvImage) eventDict.get("extra_message");
                        success(PictureUtils.yuvImageToString(yuvImage));
                    } else if (eventDict.get("process_action").equals("failed")) {
                        //Failed result
                        int errCode = (Integer) eventDict.get("error_code");
                        String msg = (String) eventDict.get("message");
                        failed(errCode, msg);
                    }
                }
            }
        });
    }


    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setEventListener(LivenessEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /*
     * rawData 为当前帧画面；
     * width 为当前帧画面宽度；
     * height 为当前帧画面高度；
     * fd 为人脸坐标信息，可为空；
     * orientation 为旋转信息；
     */
    @Override
    public void inputData(byte[] rawData, int width, int height, Rect fd, int orientation) {
        if (!initialized) {
            return;
        }
        if (mStartInputData) {
            YtSDKKitFramework.getInstance()
                    .updateWithFrameData(rawData, width, height, 1);
            Log.e("inputData", "count :" + (++count));
        }
    }


    /**
     * 获取检测之后拿到 人脸检测的结果的输出
     */
    @Override
    public int getFacePreviewAdvise(byte[] rawData,
                                    int width,
                                    int height,
                                    Rect fd,
                                    int orientation) {
        if (!initialized) {
            return -1;
        }
        if (mStartInputData) {
            // 检测图片中的人脸位置
            YTFaceTrack.FaceStatus[] status = YTFaceTrack.getInstance()
                    .DoDetectionProcessYUV(rawData,
                            width,
                            height,
                            YtSDKKitFramework.getInstance()
                                    .getPlatformContext().currentRotateState, null);
            int temp = getFacePreviewAdvise(status);
            Log.e(TAG, "advised : " + temp);
            return temp;
        }
        return -1;
    }

    /**
     * 首先检测人脸位置，保证框人脸在脸部识别框，其次检查人脸位置动作
     *
     * @param status 人脸数据
     * @return 0:正确;1:没检测到人脸;2:太远;3:太近;4:不在范围内;5:姿态不对;6:不唯一
     */
    private int getFacePreviewAdvise(YTFaceTrack.FaceStatus[] status) {

        if (status != null) {
            if (status.length > 1) {
                return 6;
            }
            return getPoseJudge(status);
        }
        return 1;
    }

    /**
     * Checks run in a fixed order: containment in the detect rect (4), then face area ratio (2 or
     * 3), then head angles (5). The first check that fails decides the result.
     */
    private int getPoseJudge(YTFaceTrack.FaceStatus[] status) {
        if (status[0] == null) {
            return 1;
        }
        //这里的脸部框是4个int，分别为left,right,top,bottom
        Rect rect = YTFaceUtils.getFaceScreen(status[0]);
        Rect defaultRect = YtSDKKitFramework.getInstance().getDetectRect();

        // The face rect is scaled by the mask ratios before comparing, so it is measured in the
        // same space as the detect rect.
        Rect rectOffset = new Rect(0, 0, 0, 0);
        rectOffset.left = (int) (rect.left * maskWidthRatio);
        rectOffset.right = (int) (rect.right * maskWidthRatio);

        rectOffset.top = (int) (rect.top * maskHeightRatio);
        rectOffset.bottom = (int) (rect.bottom * maskHeightRatio);

        boolean bRect = defaultRect.contains(rectOffset);

        int rectW = rectOffset.right - rectOffset.left;
        int rectH = rectOffset.bottom - rectOffset.top;

        //画面面积的大小
        int defaultRectW = defaultRect.right - defaultRect.left;
        int defaultRectH = defaultRect.bottom - defaultRect.top;

        // Example: a 200x300 face in a 720x1280 detect rect gives 60000/921600, about 0.065. That
        // lies between FAR_RATE 0.01 and CLOSE_RATE 0.80, so the size check passes.
        float sizeRate = (float) (rectW * rectH) / (defaultRectW * defaultRectH);

        YtFSMBaseState action_state = YtFSM.getInstance()
                .getStateByName(YtSDKKitCommon.StateNameHelper.classNameOfState(YtSDKKitCommon.StateNameHelper.StateClassName.ACTION_STATE));
        // The angle limits are skipped while the action state reports current_action_type 3 or 4.
        boolean bThreshold = true;
        if (action_state != null) {
            Object yaw = action_state.getStateDataBy("current_action_type");
            if (yaw != null
                    && ((Integer) yaw == 3
                    || (Integer) yaw == 4)) {
                bThreshold = false;
            }
        }

        if (!bRect) {//不在脸部识别框
            return 4;
        }

        if (sizeRate < FAR_RATE) {//人脸在识别框，但过小
            return 2;
        } else if (sizeRate > CLOSE_RATE) {//人脸在识别框，但过大
            return 3;
        }

        //如果不是左右 则判断pitch yaw roll 三个角度
        if (bThreshold && !(Math.abs(status[0].pitch) <= pitchThreshold
                && Math.abs(status[0].yaw) <= yawThreshold
                && Math.abs(status[0].roll) <= rollThreshold)) {//人脸与手机的姿势不对
            return 5;
        }
        //正确
        return 0;
    }


    @Override
    public void release() {
        // Clears both flags after deInit, so frames are ignored and a later init performs full
        // setup again.
        YtSDKKitFramework.getInstance().deInit();
        mStartInputData = false;
        initialized = false;
        count = 0;
    }

    @Override
    public void reBegin() {
        // Resets the framework without deInit and turns frame input back on; initialized is left
        // unchanged.
        YtSDKKitFramework.getInstance().reset();
        mStartInputData = true;
        count = 0;
    }

    @Override
    public void start() {
        YtSDKKitFramework.getInstance().fireEvent(YtSDKKitFramework.YtFrameworkFireEventType.YT_EVENT_TRIGGER_BEGIN_LIVENESS, null);
    }


    @Override
    public void stop() {
        YtSDKKitFramework.getInstance().fireEvent(YtSDKKitFramework.YtFrameworkFireEventType.YT_EVENT_TRIGGER_CANCEL_LIVENESS, null);
    }


    /**
     * Codes 0 to 10 each map to one listener callback. Any code not listed, including 0, falls
     * through to onFaceChecking, and nothing happens without a listener.
     */
    private void notifyFaceState(int code) {
        if (eventListener != null) {
            if (1 == code) {
                eventListener.onFaceMissed();
            } else if (7 == code) {
                eventListener.onNoLeftFace();
            } else if (8 == code) {
                eventListener.onNoRightFace();
            } else if (9 == code) {
                eventListener.onNoLeftEye();
            } else if (10 == code) {
                eventListener.onNoRightEye();
            } else if (2 == code) {
                eventListener.onFaceTooFar();
            } else if (3 == code) {
                eventListener.onFaceTooClose();
            } else if (4 == code) {
                eventListener.onFaceOutOfBound();
            } else if (5 == code) {
                eventListener.onFacePostureIncorrect();
            } else if (6 == code) {
                eventListener.onFaceMoreThanOne();
            } else {//0
                eventListener.onFaceChecking();
            }
        }
    }

    /**
     * Decodes the string as base64, rotates it back against the camera's video rotation, and
     * writes it to fileImage. An IOException is reported through failed with code -1 instead of
     * completing.
     */
    public void success(final String jpegData) {
        Log.e("jpegData", "success : " + jpegData);
        try {
            int degree =
                    YTCameraSetting.getVideoRotate(appContext, livenessView.getCurrentCameraId());
            // Example: a rotation of 90 gives 360 - 90 = 270 degrees, and 0 gives a full turn of
            // 360, since % binds tighter than the subtraction.
            BitmapUtils.saveBitmap(PictureUtils.rotateBitmapByDegree(BitmapUtils.base64ToBitmap(jpegData), 360 - degree % 360), fileImage);
        } catch (IOException e) {
            e.printStackTrace();
            failed(-1, e.toString());
            return;
        }

        // Completion is posted with a null first argument and the image path once the save above
        // has succeeded.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onCompleted(null, fileImage);
                }
            }
        });
    }

    /**
     * Logs the message and posts onFailed with only the message text to the initializer's handler.
     */
    public void failed(int errorCode, final String errorInfo) {
        Log.e("jpegData", "failed : " + errorInfo);
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onFailed(errorInfo);
                }
            }
        });
    }

    /**
     * Bounds on the face area as a fraction of the detect-rect area; below FAR_RATE the face is
     * too far, above CLOSE_RATE it is too close.
     */
    public final static double CLOSE_RATE = 0.80;
    public final static double FAR_RATE = 0.01;
    /**
     * 小图片尺寸
     */
    private final static int IMG_SIZE = 50;
}
