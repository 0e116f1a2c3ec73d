/*
 * Adapts an interactive, action-based liveness detector to the app's ISilentLiveness interface.
 * init turns a comma-separated action list into detector motion codes and starts a background
 * HandlerThread. On that thread it copies the license and model assets into the cache, then
 * configures and starts the detector. Camera frames given to inputData are queued onto the same
 * thread and reach the detector only while both initialized and mStartInputData are true, and
 * every detector call is made while holding this instance's monitor. Detector callbacks arrive in
 * mLivenessListener, which turns motion, status, failure and success events into
 * LivenessEventListener calls and writes the captured frames to JPEG files on success.
 */
package com.jalvirex.faceliveness.liveness.impl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.util.Log;
import com.sensetime.ssidmobile.sdk.liveness.interactive.OnInteractiveLivenessListener;
import com.sensetime.ssidmobile.sdk.liveness.interactive.STException;
import com.sensetime.ssidmobile.sdk.liveness.interactive.STLivenessDetector;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.FaceStatus;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.Location;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.STImage;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.config.CustomConfig;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.config.InteractiveConfig;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.config.ModelsConfig;
import com.jalvirex.faceliveness.liveness.ISilentLiveness;
import com.jalvirex.faceliveness.liveness.LivenessBaseView;
import com.jalvirex.faceliveness.liveness.LivenessEventListener;
import com.jalvirex.faceliveness.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class SenseInteractiveLivenessV3Impl implements ISilentLiveness {

    private static final String TAG = "SSIDV3";

    /**
     * Folder inside the app assets. Every model and license name below is prefixed with it, and
     * FileUtil.copyAssetsToFile receives these names as asset paths.
     */
    public static final String FILE_PATH = "sensetime/interactive/";

    /**
     * 动作静默式活体识别的model文件名
     */
    // 对齐模型
    public static final String MODEL_ALIGN_FILE_NAME = FILE_PATH
            + "KM_Align_occlusion_106_1.19.6.model";
    public static final String MODEL_AUGUST_FACE_FILE_NAME = FILE_PATH
            + "KM_August_Face_Gray_PPL_2.6.3_half_compression_v2_origin.model";
    public static final String MODEL_EYESTATE_FILE_NAME = FILE_PATH
            + "KM_eyestate_ppl_3.6.1_half_compression_v2_origin.model";
    public static final String MODEL_HEADPOSE_FILE_NAME = FILE_PATH
            + "KM_Headpose_106_ppl_2.3.0_half_compression_v2_origin.model";
    public static final String MODEL_HUNTER_FILE_NAME = FILE_PATH
            + "KM_Hunter_LargeFace_Gray_ppl_4.13.0_half_compression_v2_origin.model";
    public static final String MODEL_PAGEANT_FILE_NAME = FILE_PATH
            + "KM_Pageant_88id_Fcfp32_ppl_1.0.7_half_compression_v2_origin.model";
    // 动作静默式活体识别模型
    public static final String MODEL_RGB_GENERAL_FILE_NAME = FILE_PATH
            + "KM_RGB_Liveness_General_Full_FP16_7.1.28_half_compression_v2_origin.model";
    /**
     * Default license asset, used only when the system config value "senseLicenseFileName" is
     * empty or absent.
     */
    public static final String FACE_LICENSE_FILE_NAME = FILE_PATH
            + "SSID_LVENESS_INTERACTIVE.lic";

    /**
     * Set by initResultFile to the cache directory plus "/silent_liveness". Models are copied into
     * its "models/" subfolder, and success images are written directly into it.
     */
    public String filesPath;

    /**
     * Orientation passed to the detector by init, start and reBegin. Nothing in this class changes
     * it.
     */
    private int mFaceOrientation = 3;

    private Context mContext;
    /**
     * Becomes true only at the end of a successful background init, and release sets it back to
     * false. inputData, start and reBegin all check it first.
     */
    public boolean initialized = false;
    /**
     * Gate for frame delivery. init, start and reBegin set it, while stop and a failed init clear
     * it. start and reBegin restart the detector only while it is false, so a second start call
     * does nothing.
     */
    protected boolean mStartInputData = false;


    private STLivenessDetector mDetector;

    private LivenessEventListener eventListener;
    private HandlerThread qualityThread;
    private Handler qualityHandler;
    /**
     * Last SDK motion type reported by onMotionSet; stop resets it to 0.
     */
    private int mLastMotion;

    /**
     * Static, so all instances share it and each init overwrites it. It holds SDK motion codes
     * (1..4) in the order they are requested, and onStatusUpdate indexes it with
     * mCurrentMotionIndex.
     */
    static int[] MOTIONS;


    @Override
    public void init(Context context, Map<String, String> config,
                     LivenessBaseView livenessBaseView) throws Exception {
        this.mContext = context.getApplicationContext();
        mDetector = new STLivenessDetector();
        // The "actionGroup" entry must be present: a null value makes split throw, and a
        // non-integer entry makes parseInt throw, both before the worker thread exists. For
        // example, "0,2,3" gives MOTIONS {1,3,4}.
        String actionGroupStr = config.get("actionGroup");
        String[] actionStrs = actionGroupStr.split(",");
        MOTIONS = new int[actionStrs.length];

        for (int i = 0; i < actionStrs.length; i++) {
            int index = Integer.parseInt(actionStrs[i]);
            MOTIONS[i] = conver2STMotion(index);
        }
        Log.d(TAG + ">> actionGroup " + actionGroupStr);
        // This single worker runs the setup and all frame input, so frames posted during setup
        // wait behind it and are handled in order.
        qualityThread = new HandlerThread("quality");
        qualityThread.start();
        qualityHandler = new Handler(qualityThread.getLooper());
        // Must run before the post, because the runnable builds modelRoot from filesPath.
        initResultFile();
        qualityHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locks the same monitor as start, reBegin, release and frame input, so none
                    // of them can touch the detector while it is being configured.
                    synchronized (SenseInteractiveLivenessV3Impl.this) {
                        String licenseFileName = ConfigManager.getInstance().getSystemConfigValue
                                ("senseLicenseFileName");
                        if (TextUtils.isEmpty(licenseFileName)) {
                            licenseFileName = FACE_LICENSE_FILE_NAME;
                        }
                        // For example, a filesPath of ".../cache/silent_liveness" gives
                        // ".../cache/silent_liveness/models/".
                        String modelRoot = String.format("%s/models/", filesPath);

                        // Each copy returns a file path that is handed to the detector config
                        // below.
                        final String SenseLicensePath = FileUtil.copyAssetsToFile(mContext, licenseFileName,
                                modelRoot);

                        final String SenseAlignModelPath = FileUtil.copyAssetsToFile(mContext, MODEL_ALIGN_FILE_NAME,
                                modelRoot);
                        final String SenseAugustModelPath = FileUtil.copyAssetsToFile(mContext,
                                MODEL_AUGUST_FACE_FILE_NAME, modelRoot);
                        final String SenseEyeStateModelPath = FileUtil.copyAssetsToFile(mContext,
                                MODEL_EYESTATE_FILE_NAME, modelRoot);
                        final String SenseHeadPoseModelPath = FileUtil.copyAssetsToFile(mContext,
                                MODEL_HEADPOSE_FILE_NAME, modelRoot);
                        final String SenseHunterModelPath = FileUtil.copyAssetsToFile(mContext,
                                MODEL_HUNTER_FILE_NAME, modelRoot);
                        final String SensePageantModelPath = FileUtil.copyAssetsToFile(mContext,
                                MODEL_PAGEANT_FILE_NAME, modelRoot);
                        final String SenseRGBGeneralModelPath = FileUtil.copyAssetsToFile(mContext,
                                MODEL_RGB_GENERAL_FILE_NAME, modelRoot);

                        CustomConfig customConfig;
                        // Only the exact string "true" turns off the mouth, brow and eye occlusion
                        // checks and the mouth-open check. Any other value, or no value, turns
                        // them on. Both branches use a minimum detect duration of 10000.
                        if ("true".equals(ConfigManager.getInstance()
                                .getSystemConfigValue("FXC.useSenseQuality"))) {
                            customConfig = new CustomConfig.Builder()
                                    .setMinDetectDuration(10000)
                                    .setMouthOcclusionEnable(false)
                                    .setBrowOcclusionEnable(false)
                                    .setEyeOcclusionEnable(false)
                                    .setMouthOpenEnable(false)
                                    .build();
                        } else {
                            customConfig = new CustomConfig.Builder()
                                    .setMinDetectDuration(10000)
                                    .setMouthOcclusionEnable(true)
                                    .setBrowOcclusionEnable(true)
                                    .setEyeOcclusionEnable(true)
                                    .setMouthOpenEnable(true)
                                    .build();
                        }
                        // Registers mLivenessListener as the receiver of every detector event.
                        mDetector.initWithConfig(new InteractiveConfig.Builder()
                                        .withLicensePath(SenseLicensePath)
                                        .withModelsConfig(new ModelsConfig.Builder()
                                                .withAlignModelPath(SenseAlignModelPath)
                                                .withAugustModelPath(SenseAugustModelPath)
                                                .withEyeStateModelPath(SenseEyeStateModelPath)
                                                .withHeadPoseModelPath(SenseHeadPoseModelPath)
                                                .withHunterModelPath(SenseHunterModelPath)
                                                .withPageantModelPath(SensePageantModelPath)
                                                .withLivenessModelPath(SenseRGBGeneralModelPath)
                                                .build())
                                        .withCustomConfig(customConfig)
                                        .build()
                                , mLivenessListener);

                        mDetector.setOrientation(mFaceOrientation);
                        // Timeouts of 10000 for each motion and 15000 for the ready phase, in the
                        // SDK's own units.
                        mDetector.setMotionTimeoutDuration(10000);
                        mDetector.setReadyTimeoutDuration(15000);
                        mDetector.setDetectMotionTypes(MOTIONS);
                        // 加载检测框
                        mDetector.setTargetRect(new Rect(48, 128, 432, 512));
                        mDetector.start();
                        Log.d(TAG + ">>mDetector.init()");
                        // Both flags are set last, so inputData drops frames until the detector
                        // has actually started.
                        initialized = true;
                        mStartInputData = true;
                    }
                } catch (final STException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    mStartInputData = false;
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (eventListener != null) {
                                eventListener.onError(e.getLocalizedMessage());
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Creates the result directory if it is missing. init needs this before posting the setup
     * work.
     */
    private void initResultFile() throws IOException {
        filesPath = mContext.getCacheDir().getAbsolutePath() + "/silent_liveness";
        File file = new File(filesPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Sole listener passed to initWithConfig. It forwards each event to eventListener only when
     * one is set.
     */
    private OnInteractiveLivenessListener mLivenessListener = new OnInteractiveLivenessListener() {

        @Override
        public void onMotionSet(int nOrder, int motionType) {
            Log.d(TAG + ">>onMotionSet(index=" + nOrder + ", motion" + motionType + ")");
            mLastMotion = motionType;
            // The SDK's position of the current motion. onStatusUpdate uses it to look up MOTIONS;
            // it stays -1 until the first call here.
            mCurrentMotionIndex = nOrder;
            if (eventListener != null) {
                eventListener.onMotionUpdate(mCurrentMotionIndex, conver2TKMotion(mLastMotion));
            }
        }


        @Override
        public void onFailure(final int errorType) {
            Log.d(TAG + ">>onFailure(" + errorType + ")");

            // Error 104 gets the long-timeout message and 102 the message about another person
            // appearing. Every other value, including 103 and 31, gets the generic retry message.
            if(errorType == 103){
                if (eventListener != null) {
                    eventListener.onFailed("活体识别不通过，请重试。");
                }
            }else if( errorType == 104){
                if (eventListener != null) {
                    eventListener.onFailed("由于长时间活体识别未通过，本次人脸认证失败，请重新检测。");
                }
            }else if( errorType == 31){
                if (eventListener != null) {
                    eventListener.onFailed("活体识别不通过，请重试。");
                }
            }else if( errorType == 102){
                if (eventListener != null) {
                    eventListener.onFailed("检测到有他人出现，请重试。");
                }
            }else{
                if (eventListener != null) {
                    eventListener.onFailed("活体识别不通过，请重试。");
                }
            }
        }

        @Override
        public void onSuccess(byte[] bestImage,STImage[] otherImage) {
            Log.d(TAG + ">>onSuccess()");

            // The first element of otherImage becomes the main picture, named by the current time.
            // The others get an "_i" suffix and are collected in order. With three images this
            // gives T0.jpg, T1_1.jpg and T2_2.jpg, where each T is read again when its name is
            // built.
            String picturePath = filesPath + "/" + System.currentTimeMillis() + ".jpg";
            saveSTImage2File(otherImage[0],picturePath);

            ArrayList<String> images = new ArrayList<>();
            for(int i =1;i<otherImage.length;i++){

                String path = filesPath + "/" + System.currentTimeMillis() + "_"+i+".jpg";
                saveSTImage2File(otherImage[i],path);
                images.add(path);
            }

            if (eventListener != null) {
                eventListener.onCompleted(picturePath, images);
            }
        }

        @Override
        public void onStatusUpdate(@FaceStatus int nStatus) {
            Log.d(TAG + ">>track_callback status :::" + nStatus);
            // Each listed status code maps to exactly one listener call: face lost, an occlusion
            // (brow, eye, mouth or nose), too close, too far, out of bounds, or bad angle. Any
            // other status is reported as ongoing checking.
            if(nStatus == 3003){
                if (eventListener != null) {
                    eventListener.onFaceMiss();
                }
            }else if (nStatus == 2006){
                if (eventListener != null) {
                    eventListener.onOcclusionBrow();
                }
            }else if (nStatus == 2003) {
                if (eventListener != null) {
                    eventListener.onOcclusionEye();
                }
            }else if(nStatus == 2005){
                if (eventListener != null) {
                    eventListener.onOcclusionMouth();
                }
            }else if(nStatus == 2004){
                if (eventListener != null) {
                    eventListener.onOcclusionNose();
                }
            }else if(nStatus == 2010){
                if (eventListener != null) {
                    eventListener.onFaceTooClose();
                }
            }else if(nStatus == 2009){
                if (eventListener != null) {
                    eventListener.onFaceTooFar();
                }
            }else if(nStatus == 2008){
                if (eventListener != null) {
                    eventListener.onFaceOutOfBound();
                }
            }else if(nStatus == 3002){
                if (eventListener != null) {
                    eventListener.onFaceAngleFail();
                }
            }else {
                // -1 means no motion has been set yet, either initially or after stop, so the
                // checking event is skipped. Otherwise, with MOTIONS {1,3,4} and index 1,
                // MOTIONS[1]=3 is converted to app motion 2.
                if(mCurrentMotionIndex == -1){
                    return;
                }
                if (eventListener != null) {
                    eventListener.onFaceChecking(conver2TKMotion(
                            MOTIONS[mCurrentMotionIndex]));
                }
            }

        }

        // Face count and location events are ignored.
        @Override
        public void onFaceCount(int facesNum) {
        }

        @Override
        public void onFaceLocation(Location location) {
        }

    };

    /**
     * Declared after the listener, but it is only read from callbacks, which come after init. It
     * is -1 whenever no motion is active.
     */
    private int mCurrentMotionIndex = -1;

    /**
     * 保存图片到文件中
     *
     * @param image
     *            图片数据
     * @param file
     *            文件路径
     */
    private void saveSTImage2File(final STImage image, final String file) {
        // 3: NV21, 5: BGR
        if (image.format == 3) {
            FileUtil.saveNV21Bitmap2File(image.data, image.width, image.height, image.orientation, file);
        } else if (image.format == 5) {
            FileUtil.saveBGRBitmap2File(image.data, image.width, image.height, image.orientation, file);
        } else {
            throw new IllegalStateException("暂不支持该格式");
        }
    }


    @Override
    public void reBegin() {
        synchronized (this) {
            // Matches start exactly: it reapplies the orientation and motion list, then restarts
            // the detector. It does nothing before init completes, while input is already running,
            // or after release.
            if (isInitialized() && !mStartInputData) {
                mStartInputData = true;
                mDetector.setOrientation(mFaceOrientation);
                mDetector.setDetectMotionTypes(MOTIONS);
                mDetector.start();
                Log.d(TAG + ">>reBegin()");
            }
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            // Same guard as reBegin, so this restarts detection only after a stop. Calling it
            // before the background init has finished has no effect.
            if (isInitialized() && !mStartInputData) {
                mStartInputData = true;
                mDetector.setOrientation(mFaceOrientation);
                mDetector.setDetectMotionTypes(MOTIONS);
                mDetector.start();
                Log.d(TAG + ">>start()");
            }
        }
    }

    @Override
    public void stop() {
        Log.d(TAG + ">>stop()");
        // The detector itself is not stopped. Frames already queued check the flag again on the
        // worker thread and are skipped.
        mStartInputData = false;
        mCurrentMotionIndex = -1;
        mLastMotion = 0;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setEventListener(LivenessEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void inputData(final byte[] data, final int previewWidth, final int previewHeight,
                          final Rect rect, int rotation) {

        // A cheap check that avoids posting while idle. It is repeated under the lock because stop
        // or release may run before the runnable does.
        if (!initialized || !mStartInputData) {
            return;
        }

        // The data array is captured by reference and not copied here, so the caller's buffer
        // should stay unchanged until the worker has handled it.
        qualityHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SenseInteractiveLivenessV3Impl.this) {
                    if (initialized && mStartInputData) {
                        Log.d(TAG + ">>mDetector.input(,,,)");
                        // 3: NV21 preview frames
                        mDetector.input(data, 3, previewWidth, previewHeight);
                    }
                }
            }
        });
    }

    /**
     * Widens rect by a fixed fraction of its width on every side, clamped to the frame. For
     * example, a width of 100 gives a pad of (int)(100*0.12+0.5)=12, so left 50 becomes 38 and
     * right 150 becomes 162, capped at width.
     */
    private Rect addTemp(int width, int height, Rect rect) {
        int padHor = (int) ((rect.right - rect.left) * tempThreshold + 0.5f);
        int padVer = padHor;

        int left = Math.max(rect.left - padHor, 0);
        int top = Math.max(rect.top - padVer, 0);
        int right = Math.min(rect.right + padHor, width);
        int bottom = Math.min(rect.bottom + padVer, height);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Fraction of the rect width used as padding by addTemp.
     */
    private float tempThreshold = 0.12f;
    private Rect targetRect = null;


    @Override
    public void release() {
        // Holding the lock makes release wait for a running init or frame input. Clearing
        // initialized first makes queued frames skip the detector. quitSafely lets messages that
        // are already due run, then ends the looper.
        synchronized (this) {
            if (isInitialized()) {
                initialized = false;
                targetRect = null;
                mDetector.destroy();
                Log.d(TAG + ">>mDetector.destroy()");
            }
            if (qualityThread != null) {
                qualityThread.quitSafely();
            }
        }
    }

    // SDK motion type (1..4) to app motion index (0..3)
    private int conver2TKMotion(int motionType) {
        Log.d(TAG + ">>conver2TKMotion: " +motionType);
        if(motionType == 1){
            return 0;
        }else if(motionType == 2){
            return 1;
        }else if(motionType == 3){
            return 2;
        }else if(motionType == 4){
            return 3;
        }
        return 0;
    }

    // App motion index (0..3) to SDK motion type (1..4)
    private int conver2STMotion(int motionType) {
        if(motionType == 0){
            return 1;
        }else if(motionType == 1){
            return 2;
        }else if(motionType == 2){
            return 3;
        }else if(motionType == 3){
            return 4;
        }
        return 1;
    }

}
