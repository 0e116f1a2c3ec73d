/*
 * Runs an interactive face liveness check on top of the InteractiveLivenessApi engine. init turns
 * the comma-separated action group into motion codes, then starts a background HandlerThread that
 * copies the model assets into the cache, initializes the engine with the license and models, and
 * starts detection. Camera frames go from inputData through that same thread. Engine calls are
 * serialized by locking on this instance and gated by the initialized and mStartInputData flags.
 * Engine callbacks arrive in mLivenessListener, which maps status and result codes onto
 * LivenessEventListener calls and saves result images as JPEG files. init must come before start,
 * reBegin or inputData have any effect, and release tears down both the engine and the thread.
 */
package com.jalvirex.faceliveness.liveness.impl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.sensetime.sdk.interactive.InteractiveLivenessApi;
import com.sensetime.sdk.interactive.OnInteractiveLivenessListener;
import com.sensetime.sdk.interactive.model.FaceStatus;
import com.sensetime.sdk.interactive.model.ResultCode;
import com.sensetime.ssidmobile.sdk.model.Location;
import com.sensetime.ssidmobile.sdk.model.STImage;
import com.jalvirex.faceliveness.liveness.ISilentLiveness;
import com.jalvirex.faceliveness.liveness.LivenessBaseView;
import com.jalvirex.faceliveness.liveness.LivenessEventListener;
import com.jalvirex.faceliveness.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class SenseInteractiveLivenessImpl implements ISilentLiveness {


    /**
     * Static, so every instance shares one motion list, and each init call overwrites it. The
     * engine's motion index from onMotionSet is used as a position in this array.
     */
    static int[] MOTIONS ;

    private LivenessEventListener eventListener;

    private Handler qualityHandler;
    private HandlerThread qualityThread;
    private Context mContext;
    /**
     * Passed to InteractiveLivenessApi.setOrientation during init.
     */
    private int mFaceOrientation = 3; //设置哪一个方向的交互活体
    private int mLastMotion;

    public static final String FILE_PATH = "sensetime/interactive/";
    public String filesPath;
    public static final String FACE_LICENSE_FILE_NAME = FILE_PATH + "SENSESTUDIO-ID.lic";
    public static final String MODEL_RGB_DETECT_FILE_NAME = FILE_PATH + "M_Hunter_LargeFace_Gray_ppl_4.13"
            + ".0_pplwp_half_compression_v2_origin.model";
    public static final String MODEL_ALIGN_FILE_NAME = FILE_PATH + "M_Align_occlusion_106_1.19"
            + ".6_pplwp_half_compression_v2_origin.model";
    public static final String MODEL_MOTION_FILE_NAME = FILE_PATH + "M_Liveness_Cnn_half_3"
            + ".0.0_pplwp_half_compression_v2_origin.model";
    public static final String MODEL_LIVENESS_FRAME_SELECT_FILE_NAME = FILE_PATH + "M_Liveness_Cnn_half_3"
            + ".0.0_pplwp_half_compression_v2_origin.model";
    public static final String MODEL_LIVENESS_RGB_ANTI_SPOOFING_FILE_NAME = FILE_PATH + "IM_RGB_Liveness_General_Full_FP16_7"
            + ".1.28_pplwp_half_compression_v2_origin.model";

    private static final String TAG = "SenseInteractiveLivenessImpl";

    /**
     * Set to true only inside the init runnable after every setup call has returned. It is cleared
     * by release. start, stop and release use it to skip engine calls when setup never finished.
     */
    public boolean initialized = false;
    protected boolean mStartInputData = false;
    /**
     * Stays -1 until the first onMotionSet callback, which keeps onStatusUpdate from indexing
     * MOTIONS before a motion is assigned.
     */
    private int mCurrentMotionIndex = -1;

    @Override
    public void init(Context context, Map<String, String> params, LivenessBaseView mLivenessView) throws Exception {
        //实例化SDK引擎
        mContext = context.getApplicationContext();

        // A missing "actionGroup" entry makes split throw a NullPointerException, and a
        // non-numeric item makes parseInt throw. Both escape from init. For example, "1,3,0" fills
        // MOTIONS with {1, 3, 0}.
        String actionCodes = params.get("actionGroup");
        String[] actions = actionCodes.split(",");
        MOTIONS = new int[actions.length];
        for (int i = 0; i < actions.length; ++i) {
            int action = Integer.parseInt(actions[i]);
            MOTIONS[i] = conver2STMotion(action);
        }
        // A repeated init quits the earlier thread, so only the newest quality thread receives
        // work.
        if (qualityThread != null) {
            qualityThread.quit();
        }
        qualityThread = new HandlerThread("quality");
        qualityThread.start();
        qualityHandler = new Handler(qualityThread.getLooper());
        // Must run before the posted runnable, because that runnable and onResult build their
        // paths from filesPath.
        initResultFile();
        qualityHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same lock as start, reBegin, release and the frame runnables, so
                    // engine setup never interleaves with those calls.
                    synchronized (SenseInteractiveLivenessImpl.this) {
                        //将需要的五个module分别传入到init接口进行初始化，请确保LICENSE有效并且正确
                        String senseLicenseFileName = ConfigManager.getInstance().getSystemConfigValue("senseLicenseFileName");
                        // A system config value named senseLicenseFileName overrides the license
                        // asset. A null or empty value falls back to the bundled license path.
                        if(TextUtils.isEmpty(senseLicenseFileName)){
                            senseLicenseFileName = SenseInteractiveLivenessImpl.FACE_LICENSE_FILE_NAME;
                        }
                        // The model files are copied into a models folder under the
                        // silent_liveness cache directory.
                        String modelPath =  String.format("%s/models/", filesPath);
                        //人脸检测模型
                        String detect = FileUtil.copyAssetsToFile(mContext,
                                SenseInteractiveLivenessImpl.MODEL_RGB_DETECT_FILE_NAME,
                                modelPath);
                        //106关键点模型
                        String align = FileUtil.copyAssetsToFile(mContext,
                                SenseInteractiveLivenessImpl.MODEL_ALIGN_FILE_NAME,
                                modelPath);
                        //帧选模型
                        String frameSelect = FileUtil.copyAssetsToFile(mContext,
                                SenseInteractiveLivenessImpl.MODEL_LIVENESS_FRAME_SELECT_FILE_NAME,
                                modelPath);
                        //运动模型
                        String motion = FileUtil.copyAssetsToFile(mContext, SenseInteractiveLivenessImpl.MODEL_MOTION_FILE_NAME,
                                modelPath);

                        //防翻拍模型
                        String antiSpoofing = FileUtil.copyAssetsToFile(mContext,
                                SenseInteractiveLivenessImpl.MODEL_LIVENESS_RGB_ANTI_SPOOFING_FILE_NAME,
                                modelPath);

                        // Registers mLivenessListener, so every engine callback in this class
                        // comes through that object.
                        InteractiveLivenessApi.init(mContext.getApplicationContext(),
                                FileUtil.getLicenseContent(mContext, senseLicenseFileName), detect, align, frameSelect, motion, antiSpoofing, mLivenessListener);
                        InteractiveLivenessApi.enableLogcat(true);
                        //设置需要对哪一个方向的人脸做防翻拍
                        InteractiveLivenessApi.setOrientation(mFaceOrientation);
                        //设置最小人脸检测比例
                        InteractiveLivenessApi.setMinFaceRate(0.4f);
                        //设置最大人脸检测比例
                        InteractiveLivenessApi.setMaxFaceRate(1.0f);
                        InteractiveLivenessApi.setHackThreshold(0.9f);
                        // init starts with a second argument of 1, whereas start and reBegin pass
                        // 0.
                        InteractiveLivenessApi.start(MOTIONS, 1);
                        // Both flags are raised together, so inputData begins posting frames only
                        // after the engine is fully configured.
                        initialized = true;
                        mStartInputData = true;
                    }
                } catch (final Throwable throwable) {
                    // On any failure, initialized stays false, so later start, stop and release
                    // calls skip the engine. The error message is delivered on the initializer's
                    // handler rather than on the quality thread.
                    throwable.printStackTrace();
                    mStartInputData = false;
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(eventListener != null){
                                eventListener.onError(throwable.getLocalizedMessage());
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void reBegin(){
        synchronized (this) {
            if (isInitialized()) {
                mStartInputData = true;
                //开始检测
                InteractiveLivenessApi.start(MOTIONS, 0);
            }
        }
    }


    @Override
    public void start(){
        synchronized (this) {
            if (isInitialized()) {
                mStartInputData = true;
                //开始检测
                InteractiveLivenessApi.start(MOTIONS, 0);
            }
        }
    }

    @Override
    public void stop() {
        mStartInputData = false;
        if (isInitialized()) {
            //取消检测，和stop相对应。
            InteractiveLivenessApi.stop();
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setEventListener(LivenessEventListener eventListener) {
        this.eventListener = eventListener;
    }


    private OnInteractiveLivenessListener mLivenessListener = new OnInteractiveLivenessListener() {

        @Override
        public void onFaceLocation(Location location) {

        }

        @Override
        public void onMotionSet(int index, int motion) {
            // The index is remembered so that onStatusUpdate can report the current motion for
            // statuses it does not map explicitly.
            mLastMotion = motion;
            mCurrentMotionIndex = index;
            if(eventListener != null){
                eventListener.onMotionUpdate(mCurrentMotionIndex, conver2TKMotion(mLastMotion));
            }
        }

        @Override
        public void onStatusUpdate(@FaceStatus int status) {
            Log.d("TAG", "track_callback status :::" + status);
            // Each listed status code goes to one specific listener callback. Any other code
            // reports the current motion as still being checked, once a motion has been set.
            if(status ==  20){
                if(eventListener != null){
                    eventListener.onFaceOutOfBound();
                }
            }else if(status == 23){
                if(eventListener != null){
                    eventListener.onOcclusionBrow();
                }
            }else if(status == 24){
                if(eventListener != null){
                    eventListener.onOcclusionEye();
                }
            }else if(status == 26){
                if(eventListener != null){
                    eventListener.onOcclusionMouth();
                }
            }else if(status == 25){
                if(eventListener != null){
                    eventListener.onOcclusionNose();
                }
            }else if(status == 22){
                if(eventListener != null){
                    eventListener.onFaceTooClose();
                }
            }else if(status == 21){
                if(eventListener != null){
                    eventListener.onFaceTooFar();
                }
            }else{
                if(mCurrentMotionIndex != -1){
                    if(eventListener != null){
                        eventListener.onFaceChecking(conver2TKMotion(MOTIONS[mCurrentMotionIndex]));
                    }
                }
            }
        }

        @Override
        public void onResult(@ResultCode final int result, byte[] bytes, final STImage[] stImages) {
            // A null image array is reported as a failure whatever the result code is.
            if(stImages == null){
                if(eventListener != null){
                    eventListener.onFailed("活体识别不通过，请重试。");
                }
                return;
            }

            // On code 100, the first image is saved as the best frame and the rest follow it. Each
            // name uses the current millisecond time, and the other frames also carry their index.
            // For example, three images give T1.jpg, T2_1.jpg and T3_2.jpg in filesPath, where T1,
            // T2 and T3 are the millisecond times read for each file.
            if (result == 100) {//检测通过
                //保存第一张图片，其余图片依次保存
                String bestFrame = filesPath + System.currentTimeMillis() + ".jpg";
                FileUtil.saveSTImage2File(stImages[0], bestFrame);
                ArrayList<String> otherList = new ArrayList<>();
                for(int i = 1;i<stImages.length;i++){
                    String liveFrame = filesPath + System.currentTimeMillis() + "_"+i +".jpg";
                    FileUtil.saveSTImage2File(stImages[i], liveFrame);
                    otherList.add(liveFrame);
                }
                if(eventListener != null){
                    eventListener.onCompleted(bestFrame, otherList);
                }
            } else if (result == 103) {
                if(eventListener != null){
                    eventListener.onFailed("活体识别不通过，请重试。");
                }
            } else if (result == 104) {//太久未完成交互
                if(eventListener != null){
                    eventListener.onFailed("由于长时间活体识别未通过，本次人脸认证失败，请重新检测。");
                }
            }else if(result == 101){
                if(eventListener != null){
                    eventListener.onFailed("活体识别不通过，请重试。");
                }
            }else if(result == 102){//检测到有他人出现
                if(eventListener != null){
                    eventListener.onFailed("检测到有他人出现，请重试。");
                }
            }
        }

    };

        /**
         * Points filesPath at a silent_liveness folder in the app cache, with a trailing slash,
         * and creates the folder and its parents when they are absent.
         */
        private void initResultFile() throws IOException {
            filesPath = mContext.getCacheDir().getAbsolutePath() + "/silent_liveness/";
            File path = new File(filesPath);
            if(!path.exists()){
                path.mkdirs();
            }
        }

    @Override
    public void inputData(final byte[] data, final int previewWidth, final int previewHeight, final Rect viewRect, int rotation) {
        // The flags are read on the caller's thread, so frames are dropped rather than queued
        // while detection is stopped or setup is unfinished.
        if (initialized && mStartInputData) {
            qualityHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (SenseInteractiveLivenessImpl.this) {
                        // Checked again under the lock, because release may clear the flag after a
                        // frame was posted but before it runs.
                        if (!initialized) {
                            return;
                        }
                        //将预览区域旋转到图像坐标系
                        InteractiveLivenessApi.setApertureRect(new Rect(previewWidth - viewRect.bottom, viewRect.left, previewWidth - viewRect.top, viewRect.right));

                        //将Image传入到LivenessApi中检测
                        InteractiveLivenessApi.input(data, 3, previewWidth, previewHeight);
                    }
                }
            });
        }

    }


    @Override
    public void release() {
        // initialized is cleared before destroy, so any frame runnable that acquires the lock
        // afterward returns early. Quitting the thread's looper discards messages that have not
        // yet been delivered.
        synchronized (this) {
            if (isInitialized()) {
                initialized = false;
                InteractiveLivenessApi.destroy();
            }
            if (qualityThread != null) {
                qualityThread.quit();
            }
        }
    }


    /**
     * Returns actions 0 to 3 unchanged and turns any other value into 0, so an action of 5 becomes
     * motion 0.
     */
    private int conver2STMotion(int action){
        if(action == 0){
            return 0;
        }else if(action == 1){
            return 1;
        }else if(action == 2){
            return 2;
        }else if(action == 3){
            return 3;
        }
        return 0;
    }

    /**
     * Uses the same mapping in the other direction: 0 to 3 pass through unchanged, and anything
     * else is reported as 0.
     */
    private int conver2TKMotion(int action){
        if(action == 0){
            return 0;
        }else if(action == 1){
            return 1;
        }else if(action == 2){
            return 2;
        }else if(action == 3){
            return 3;
        }
        return 0;
    }
}
