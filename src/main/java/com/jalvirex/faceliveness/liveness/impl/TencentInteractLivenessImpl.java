/*
 * Adapts the Tencent Youtu SDK kit framework, in action mode, to the app's ISilentLiveness
 * contract. init loads the native libraries, checks the license, fills the framework's shared
 * platform context from the liveness view's camera, and starts the framework with an action
 * sequence built from a comma-separated parameter. Framework events are posted to the main looper
 * and turned into LivenessEventListener callbacks. Camera frames from inputData reach the SDK only
 * after start or reBegin sets mStartInputData, and stop clears it again. A succeeded process event
 * writes the image to a fixed JPEG path and reports it; a failed one reports a message looked up
 * among string resources.
 */
package com.jalvirex.faceliveness.liveness.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.tencent.youtu.sdkkitframework.common.FileUtils;
import com.tencent.youtu.sdkkitframework.common.YtCameraSetting;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitConfigHelper;
import com.tencent.youtu.sdkkitframework.framework.YtSDKKitFramework;
import com.tencent.youtu.sdkkitframework.net.YtSDKKitNetHelper;
import com.tencent.ytcommon.util.YTCommonInterface;
import com.jalvirex.faceliveness.liveness.ISilentLiveness;
import com.jalvirex.faceliveness.liveness.LivenessBaseView;
import com.jalvirex.faceliveness.liveness.LivenessEventListener;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.PictureUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯优图动作活体检测实现
 */
public class TencentInteractLivenessImpl implements ISilentLiveness {

    /**
     * Log tag for the SDK lifecycle and event messages logged below.
     */
    private final static String TAG = "TencentSilentLive";

    /**
     * May be null or replaced at any time; every callback site checks it at the moment of
     * dispatch, so events arriving without a listener are dropped.
     */
    private LivenessEventListener eventListener;
    /**
     * Guards inputData and makes repeated init calls skip setup; only release sets it back to
     * false.
     */
    private boolean initialized;
    /**
     * Target path written by success on every pass, so each result overwrites the previous image.
     */
    private String fileImage;
    private int count;
    private LivenessBaseView livenessView;
    private Context appContext;

    /**
     * Holds -1 until the first motion tip arrives and 0 to 3 afterwards; comparing against it is
     * how a repeated tip is told apart from a new one.
     */
    private  int mCurrentMotionIndex = -1;//当前提示的动作序号

    /**
     * Set by start and reBegin, cleared by stop and release.
     */
    private boolean    mStartInputData;//是否向SDK送入帧数据

    /**
     * Performs the full setup only while not yet initialized. If the license check or camera setup
     * throws, initialized stays false, so a later call retries from the start.
     */
    @Override
    public void init(final Context context, final Map<String, String> param, LivenessBaseView livenessView) throws Exception {

        if(!this.initialized) {

            this.appContext = context.getApplicationContext();

            // Directory under the app's internal files dir, created once here before the image
            // path is built on it.
            String filePath = appContext.getFilesDir().getAbsolutePath() + "/jalvirex/face_liveness/";
            File folderFile = new File(filePath);
            if (!folderFile.exists()) {
                try {
                    folderFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            fileImage = filePath + "liveness_image.jpg";

            // 加载SDK依赖的本地库
            com.tencent.youtu.sdkkitframework.common.FileUtils.loadLibrary("YTCommon");
            // Both native libraries are loaded before the first YTCommonInterface call below.
            FileUtils.loadLibrary("opencv_tinyworld");

            // The license file name comes from system config key YTLicenceFile; only a null value
            // falls back to the default.
            String fileName = ConfigManager.getInstance().getSystemConfigValue("YTLicenceFile");
            if(fileName == null){
                fileName = "YTLicence.lic"; // 默认的文件名称
            }

            // 授权检查
            int result = YTCommonInterface.initAuth(appContext, fileName, 0);
            // A non-zero result aborts init with the SDK's reason text appended to the exception
            // message.
            if (result != 0) {
                throw new IllegalStateException("Auth check failed. " + YTCommonInterface.getFailedReason(result));
            }
            Log.i(TAG, "Auth success. auth end timestamp: " + YTCommonInterface.getEndTime());

            // Must be stored before initYoutuInstance runs, because that method reads the camera
            // from it and throws when it is null.
            this.livenessView = livenessView;
            //初始化
           String actionGroup =  param.get("actionGroup");
            // A missing actionGroup makes the split below throw inside its try block, so the
            // framework then starts without action_default_seq.
            initYoutuInstance(this.appContext, actionGroup);
        }

        // Reached only when no exception was thrown, including on repeat calls that skipped setup.
        this.initialized = true;
    }

    /**
     * Fills the framework's singleton platform context, sets up the camera, builds the action-mode
     * config and starts the framework with a listener. Throws IllegalStateException when
     * livenessView is null or camera setup returns non-zero.
     */
    private void initYoutuInstance(Context context, String actionGroup){

        YtSDKKitFramework.YtSDKPlatformContext ytSDKPlatformContext = YtSDKKitFramework.getInstance().getPlatformContext();

        // 设置相机预览
        if(livenessView != null) {
            ytSDKPlatformContext.currentCamera =  livenessView.getCurrentCamera();
            ytSDKPlatformContext.currentCameraId = livenessView.getCurrentCameraId();
            ytSDKPlatformContext.currentRotateState = com.tencent.youtu.sdkkitframework.common.YtCameraSetting.getRotate(appContext, livenessView.getCurrentCameraId(), 1);
            ytSDKPlatformContext.reflectLayout = null;
            ytSDKPlatformContext.currentAppContext = appContext;
        }else{
            throw new IllegalStateException("init YoutuInstance failed. please set livenessView! ");
        }

        // Uses the camera and id just copied from the view; any non-zero return stops
        // initialization.
        int ret = com.tencent.youtu.sdkkitframework.common.YtCameraSetting.initCamera(appContext, ytSDKPlatformContext.currentCamera, ytSDKPlatformContext.currentCameraId);
        if (ret != 0) {
            throw new IllegalStateException("Camera setting failed.");
        }

        // 在初始化SDK前，可以加载配置文件
        YtSDKKitFramework.YtSDKKitFrameworkWorkMode workMode = YtSDKKitFramework.YtSDKKitFrameworkWorkMode.YT_FW_ACTION_TYPE;
        // May be null when the asset cannot be read, in which case the put below throws and is
        // swallowed by the same catch.
        JSONObject ytConfigJsonObj = getYtConfigObject(context, workMode);
        try{
            //指定动作
            JSONArray jsonArray = new JSONArray();
            // Each element is parsed and mapped through conver2TenMotion, e.g. "0,2" becomes
            // [1,3]. A non-numeric element throws NumberFormatException, and the whole sequence is
            // then left out of the config.
            String[] split = actionGroup.split(",");
            for (int i = 0; i < split.length; i++) {
                jsonArray.put(conver2TenMotion(Integer.parseInt(split[i])));
            }
            Log.i(TAG, "init action_default_seq: " + jsonArray.toString());
            ytConfigJsonObj.put("action_default_seq", jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Framework events go to handleEvents; network requests are forwarded to YtSDKKitNetHelper
        // after any configured extra headers are merged in.
        YtSDKKitFramework.getInstance().init(ytSDKPlatformContext, ytConfigJsonObj, workMode, YtSDKKitConfigHelper.getPipleStateNames(workMode), new YtSDKKitFramework.IYtSDKKitFrameworkEventListener() {
            public void onFrameworkEvent(HashMap<String, Object> value) {
                handleEvents(value);
            }

            public void onNetworkRequestEvent(String url, String method, HashMap<String, String> headers, YtSDKKitFramework.IYtSDKKitNetResponseParser responseParser) {

                // Expected to be a JSON object string such as {"X-A":"1"}, whose pairs are added
                // as request headers, replacing any header with the same key.
                String tencentRequestHeader = ConfigManager.getInstance().getSystemConfigValue("YTRequestHeaders");//动态请求头

                com.android.thinkive.framework.util.Log.d("YTRequestHeaders >> " + tencentRequestHeader);

                if(!TextUtils.isEmpty(tencentRequestHeader)) {//可以配置数据头

                    // The framework may pass null headers; a fresh map lets the configured pairs
                    // still be sent.
                    if(headers == null){
                        headers = new HashMap<>();
                    }

                    try {
                        // If the config string is not valid JSON, the stack trace is printed and
                        // the request goes out with the headers as they were.
                        JSONObject jsonObject = new JSONObject(tencentRequestHeader);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()){
                            String key = iterator.next();
                            String value = jsonObject.getString(key);
                            headers.put(key, value);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The request is always sent, whether or not extra headers were configured.
                YtSDKKitNetHelper.getInstance().sendNetworkRequest(url, method, headers, responseParser);
            }
        });
    }

    /**
     * Reads the bundled settings asset, takes its sdk_settings object and lets
     * YtSDKKitConfigHelper select the part for the given work mode. Any exception is logged and
     * null is returned.
     */
    @Nullable
    private JSONObject getYtConfigObject(Context context, YtSDKKitFramework.YtSDKKitFrameworkWorkMode workMode) {
        JSONObject ytConfigJsonObj = null;
        try {
            String configAssetName = "tencent/configs/YtSDKSettings.json";
            Object jsonObj = FileUtils.readAssetFile(context, configAssetName);

            String config = jsonObj.toString();
            JSONObject allActionSettingJsonObj = new JSONObject(config);
            JSONObject configInfo = allActionSettingJsonObj.getJSONObject("sdk_settings");

            // 获取动作配置信息
             ytConfigJsonObj = YtSDKKitConfigHelper.getSDKConfig(workMode, configInfo);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return ytConfigJsonObj;
    }

    /**
     * Runs every event on the main thread. A single dictionary may carry several keys, which are
     * checked independently in the order ui_tips, ui_action, process_action, countdown_time.
     */
    private void handleEvents(final HashMap<String, Object> eventDict) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Logs the whole dictionary as key: value pairs before it is interpreted.
                Set<HashMap.Entry<String, Object>> entries = eventDict.entrySet();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                for(Map.Entry<String, Object> entry : entries ){
                    stringBuilder.append(entry.getKey()).append(": ").append(entry.getValue()).append(", ");
                }
                stringBuilder.append("}");

                Log.d("EventDict", stringBuilder.toString());

                if (eventDict.containsKey("ui_tips")) {

                    Log.d(TAG, "tips:" + eventDict.get("ui_tips"));

                    // The ui_tips value is cast to String, so the framework must send tips as
                    // strings.
                    String tips = (String) eventDict.get("ui_tips");
                    if (eventListener != null) {
                        // For the four motion tips, a first appearance records its index and calls
                        // onMotionUpdate, and a repeat calls onFaceChecking. The second argument
                        // is not always the index: shake head is index 2 but code 3. For example,
                        // the first fl_act_shake_head calls onMotionUpdate(2, 3), and the next
                        // calls onFaceChecking(3).
                        if ("fl_act_blink".equals(tips)) {
                            if (mCurrentMotionIndex == 0) {
                                eventListener.onFaceChecking(0);
                            } else {
                                mCurrentMotionIndex = 0;
                                eventListener.onMotionUpdate(mCurrentMotionIndex, 0);
                            }
                        } else if ("fl_act_open_mouth".equals(tips)) {
                            if (mCurrentMotionIndex == 1) {
                                eventListener.onFaceChecking(1);
                            } else {
                                mCurrentMotionIndex = 1;
                                eventListener.onMotionUpdate(mCurrentMotionIndex, 1);
                            }

                        } else if ("fl_act_shake_head".equals(tips)) {

                            if (mCurrentMotionIndex == 2) {
                                eventListener.onFaceChecking(3);
                            } else {
                                mCurrentMotionIndex = 2;
                                eventListener.onMotionUpdate(mCurrentMotionIndex, 3);
                            }

                        } else if ("fl_act_nod_head".equals(tips)) {

                            if (mCurrentMotionIndex == 3) {
                                eventListener.onFaceChecking(2);
                            } else {
                                mCurrentMotionIndex = 3;
                                eventListener.onMotionUpdate(mCurrentMotionIndex, 2);
                            }
                        } else if ("fl_no_face".equals(tips)) {
                            // No face, face outside the rect and incorrect pose are all reported
                            // the same way.
                            eventListener.onFaceOutOfBound();

                        } else if ("fl_pose_not_in_rect".equals(tips)) {

                            eventListener.onFaceOutOfBound();

                        } else if ("fl_pose_incorrect".equals(tips)) {
                            eventListener.onFaceOutOfBound();
                        } else if ("fl_no_chin".equals(tips)) {
                            eventListener.onOcclusionChin();
                        } else if ("fl_no_mouth".equals(tips)) {

                            eventListener.onOcclusionMouth();

                        } else if ("fl_no_nose".equals(tips)) {

                            eventListener.onOcclusionNose();

                        } else if ("fl_no_left_eye".equals(tips)) {

                            // Left and right eye occlusion share one callback, as do the two
                            // face-side tips below.
                            eventListener.onOcclusionEye();

                        } else if ("fl_no_right_eye".equals(tips)) {

                            eventListener.onOcclusionEye();

                        } else if ("fl_no_left_face".equals(tips)) {

                            eventListener.onOcclusionFace();

                        } else if ("fl_no_right_face".equals(tips)) {

                            eventListener.onOcclusionFace();

                        } else if ("fl_pose_closer".equals(tips)) {
                            // The tip asking the user to come closer reports the face as too far,
                            // and the one asking them to move back reports it as too close.
                            eventListener.onFaceTooFar();

                        } else if ("fl_pose_farer".equals(tips)) {
                            eventListener.onFaceTooClose();
                        } else if ("fl_pose_open_eye".equals(tips)) {
                            // The remaining tips pass fixed Chinese prompt text; tips not listed
                            // here are ignored.
                            eventListener.onOtherErrorTip("请睁眼");

                        } else if ("fl_too_many_faces".equals(tips)) {
                            eventListener.onOtherErrorTip("检测到有他人出现");

                        } else if ("fl_act_silence".equals(tips)) {
                            eventListener.onOtherErrorTip("请保持静止不动");
                        } else if ("fl_act_screen_shaking".equals(tips)) {

                            eventListener.onOtherErrorTip("请不要晃动");

                        } else if ("fl_act_light_not_right".equals(tips)) {

                            eventListener.onOtherErrorTip("光线不合适");

                        } else if ("fl_act_error".equals(tips)) {

                            eventListener.onOtherErrorTip("动作错误");

                        }
                    }
                }

                if (eventDict.containsKey("ui_action")) {

                    Log.d(TAG, "ui action :" + eventDict.get("ui_action"));

                    if (eventListener != null) {
                        // Only these four action values have callbacks; timeout_count_begin and
                        // unknown values do nothing.
                        if (eventDict.get("ui_action").equals("network_request")) {
                            eventListener.processStart();
                        } else if (eventDict.get("ui_action").equals("not_pass")) {
                            eventListener.actionNotpass();
                        } else if (eventDict.get("ui_action").equals("pass")) {
                            eventListener.actionPass();
                        } else if (eventDict.get("ui_action").equals("process_finished")) {
                            eventListener.processFinish();
                        } else if (eventDict.get("ui_action").equals("timeout_count_begin")) {

                        }
                    }
                }

                // 处理流程信息
                if (eventDict.containsKey("process_action")) {

                    if (eventDict.get("process_action").equals("succeed")) {

                        // extra_message must be a YuvImage here. It is converted to a string that
                        // success decodes with base64ToBitmap.
                        YuvImage yuvImage = (YuvImage) eventDict.get("extra_message");
                        String imgBytes = PictureUtils.yuvImageToString(yuvImage);

                        success(imgBytes);

                    } else if (eventDict.get("process_action").equals("failed")) {
                        // error_code is unboxed to int, so it must be present as an Integer.
                        int errorCode = (int) eventDict.get("error_code");
                        String errMsg = (String) eventDict.get("message");
                        // 消息为JSON时取其中的errormsg
                        try{
                            // A JSON message is replaced by its errormsg field, or an empty string
                            // if that field is absent. Plain text or null leaves the message
                            // unchanged, because the parse exception is swallowed.
                            JSONObject json = new JSONObject(errMsg);
                            errMsg = json.optString("errormsg");
                        }catch (Throwable t){

                        }
                        // failed treats the message as a resource name when it picks the text to
                        // show.
                        failed(errorCode, errMsg);

                    }
                }


                if (eventDict.containsKey("countdown_time")) {
                    Long time_second = (Long) eventDict.get("countdown_time");
                    time_second.longValue();
                }
            }
        });
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Can be set before or after init, since callbacks read the field only when they run.
     */
    @Override
    public void setEventListener(LivenessEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Drops frames until init has completed and start or reBegin has been called. The preview rect
     * uses h as its width and w as its height, e.g. a 640x480 frame gives Rect(0,0,480,640). The
     * detect rect is a new copy of dataFrameRect.
     */
    @Override
    public void inputData(byte[] nv21, int w, int h, Rect dataFrameRect, int mirror) {
        if(initialized) {
            if(mStartInputData) {
                YtSDKKitFramework.getInstance().setPreviewRect(new Rect(0, 0, h, w));
                YtSDKKitFramework.getInstance().setDetectRect(new Rect(dataFrameRect.left, dataFrameRect.top, dataFrameRect.right, dataFrameRect.bottom));
                YtSDKKitFramework.getInstance().updateWithFrameData(nv21, w, h, 1);
                Log.e("inputData", dataFrameRect.left + "==" + dataFrameRect.top + "==" + dataFrameRect.right + "==" + dataFrameRect.bottom);
            }
        }
    }

    /**
     * Clears every flag, so the next init repeats the full setup including the license check. The
     * motion index returns to -1, so the first tip afterwards triggers onMotionUpdate.
     */
    @Override
    public void release() {
        mStartInputData = false;
        this.initialized = false;
        this.count = 0;
        mCurrentMotionIndex = -1;
        YtSDKKitFramework.getInstance().deInit();
    }

    /**
     * Resets the framework without deInit and resumes feeding frames, keeping the current
     * framework instance and config.
     */
    @Override
    public void reBegin() {
        mStartInputData = true;
        this.count = 0;
        YtSDKKitFramework.getInstance().reset();
    }

    /**
     * Enables frame input first, then fires the begin-liveness trigger.
     */
    @Override
    public void start() {
        mStartInputData = true;
        YtSDKKitFramework.getInstance().fireEvent(YtSDKKitFramework.YtFrameworkFireEventType.YT_EVENT_TRIGGER_BEGIN_LIVENESS, null);
    }

    /**
     * Stops frame input before firing the cancel trigger.
     */
    @Override
    public void stop() {
        mStartInputData = false;
        YtSDKKitFramework.getInstance().fireEvent(YtSDKKitFramework.YtFrameworkFireEventType.YT_EVENT_TRIGGER_CANCEL_LIVENESS, null);
    }

    /**
     * Saves the captured image to fileImage, then reports that path on the framework handler. If
     * saving throws IOException, the error is printed and onFailed is reported instead of
     * onCompleted.
     */
    public void success(final String jpegData) {
        Log.e("jpegData","success");

        try {
            // Only IOException is caught here, and it takes the onFailed path; other exceptions
            // leave this method unhandled.
            Bitmap bitmap = BitmapUtils.base64ToBitmap(jpegData);
            BitmapUtils.saveBitmap(bitmap, this.fileImage);
        } catch (IOException e) {
            e.printStackTrace();
            JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onFailed("识别失败");
                    }
                }
            });
            return;
        }

        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onCompleted(fileImage, null);
                }
            }
        });
    }

    /**
     * Uses info as the name of a string resource in the app's package. For example, an info of
     * face_timeout with a matching string resource reports that resource's text. When
     * getIdentifier returns 0, the generic message is used. errorCode only goes into the log line.
     */
    public void failed(int errorCode, final String info) {
        Log.e("jpegData","failed : " + info);
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {

                    String packageName = appContext.getPackageName();
                    Resources resources = appContext.getResources();
                    int id = resources.getIdentifier(info, "string", packageName);
                    boolean hasString = id > 0;
                    String failMsg = hasString ? appContext.getString(id) : "识别失败";
                    eventListener.onFailed(failMsg);
                }
            }
        });
    }


    /**
     * Maps SDK motion ids 1 to 4 back to 0 to 3, the inverse of conver2TenMotion; any other id
     * gives 0.
     */
    private int conver2TKMotion(int motionId) {
        if (motionId == 1) {
            return 0;
        } else if (motionId == 2) {
            return 1;
        } else if (motionId == 3) {
            return 2;
        } else if (motionId == 4) {
            return 3;
        }
        return 0;
    }

    /**
     * Maps the app's motion ids 0 to 3 to the SDK's 1 to 4. Any other value, e.g. 5, becomes 1, so
     * an unknown id is requested as the first action.
     */
    private int conver2TenMotion(int motionId) {
        if (motionId == 0) {
            return 1;
        } else if (motionId == 1) {
            return 2;
        } else if (motionId == 2) {
            return 3;
        } else if (motionId == 3) {
            return 4;
        }
        return 1;
    }
}
