/*
 * Runs a one-way video witness session. It shows a camera preview and checks storage, camera and
 * microphone access and the audio route. It then records an MP4 while speech synthesis reads each
 * configured question aloud, and where a question has a standard answer, speech transcription
 * checks the customer's spoken reply. Control flows from onStartPreviewSuccess to initVideo,
 * startVideo and the start button's startRecordVideo, then loops through nextQuestions and
 * onPlayCompleted, which branches on currStep, and ends in onRecordSuccess and a result Intent.
 * Optional face detection inspects each preview frame, and its callbacks enable or disable the
 * start button and count failures during recording. The start flag gates the audio-route receiver,
 * startVideoRecorder gates first-frame capture and failure counting, and stopForce tears down
 * synthesis, transcription, detection and the recorder before the activity finishes.
 */
package com.jalvirex.onewayvideobl.muxer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.fxc.open.base.tools.AudioRecordUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.onewayvideo.QuestionJson;
import com.jalvirex.onewayvideobl.R;
import com.jalvirex.onewayvideobl.liveness.FaceDetector;
import com.jalvirex.onewayvideobl.speech.AbsSpeechSynListener;
import com.jalvirex.onewayvideobl.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideobl.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideobl.speech.SpeechSynListener;
import com.jalvirex.onewayvideobl.speech.SpeechSynthesisHelper;
import com.jalvirex.onewayvideobl.speech.SpeechTranscriptionHelper;
import com.jalvirex.onewayvideobl.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideobl.util.MediaController;
import com.jalvirex.onewayvideobl.util.YUVImageUtils;
import com.jalvirex.onewayvideobl.view.CircleVolumeView;
import com.jalvirex.onewayvideobl.view.ScrollTextView;
import com.yingke.mediacodec.recorder.encoder.MediaEncoder;
import com.yingke.mediacodec.recorder.encoder.MediaMuxerManager;
import com.yingke.mediacodec.recorder.encoder.VideoEncoder;
import com.yingke.mediacodec.recorder.glsurface.MediaCodecRecordGlSurfaceView;
import com.yingke.mediacodec.recorder.glsurface.CameraPreviewHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 视频见证界面
 */
public class MediaMuxerActivity extends AppCompatActivity {

    // 0=回答失败 1=未应答 2=人脸检测失败 3=截图比对失败
    public static final int ANSWER_FAILED = 0;
    /**
     * ANSWER_FAILED (0) is also passed straight to setResult on back, cancel and preview failures,
     * where 0 equals Activity.RESULT_CANCELED. Paths that use RESULT_CODE_FAILED instead carry one
     * of these codes in the RESULT_FAILED_TYPE extra.
     */
    public static final int NOT_ANSWER = 1;
    public static final int FACE_DETECT_FAILED = 2;
    public static final int FACE_COMPARE_FAILED = 3;

    private static final String TAG = MediaMuxerActivity.class.getSimpleName();
    /**
     * These extra keys are also the map keys handed to SpeechSynthesisHelper.get and
     * SpeechTranscriptionHelper.get, so renaming one changes both the Intent contract and the
     * helper parameters.
     */
    public static final String EXTRA_ALIYUN_TOKEN = "aliYunToken";
    public static final String EXTRA_ALIYUN_KEY = "aliYunKey";
    public static final String EXTRA_ALIYUN_URL = "aliYunUrl";
    public static final String EXTRA_SENSETIME_KEY = "senseTimeKey";
    public static final String EXTRA_SENSETIME_SECRET = "senseTimeSecret";
    public static final String EXTRA_TENCENT_APP_ID = "tencentYunAppId";
    public static final String EXTRA_TENCENT_SECRET_ID= "tencentYunSecretId";
    public static final String EXTRA_TENCENT_SECRET_KEY = "tencentYunSecretKey";
    /*云端合成用到的语音AppId*/
    public static final String EXTRA_IFLY_APPID = "iflyAppId";
    public static final String EXTRA_QUESTION_JSON = "questionJson";
    public static final String EXTRA_READY_WORDS = "readyWords";
    public static final String EXTRA_PREPARE_WORDS = "prepareWords";
    public static final String EXTRA_END_WORDS = "endWords";
    public static final String EXTRA_QUESTION_WORDS = "questionWords";

    /*录制视频结束后回传给调用方的参数*/
    public static final String RESULT_VIDEO_PATH = "videoPath";
    /**
     * Filled only on success by recordSuccess, which also adds the face-check counters and flags
     * under literal keys.
     */
    public static final String RESULT_START_TIME = "startTime";
    public static final String RESULT_VIDEO_LENGTH = "videoLength";
    public static final String RESULT_VIDEO_WIDTH = "videoWidth";
    public static final String RESULT_VIDEO_HEIGHT = "videoHeight";
    // 回传参数: 拍摄失败类型
    public static final String RESULT_FAILED_TYPE = "failedType";
    // 回传参数: 第一帧视频的存储路径
    public static final String RESULT_IMAGE_PATH = "imagePath";
    // 录制失败时的结果码
    public static final int RESULT_CODE_FAILED = 2;

    /*录制视频帧数*/
    private static final int FRAME_RATE = 44; // 视频帧率
    private static final int BIT_RATE = 600000; // 视频比特率（质量）
    public static final int RECORD_MAX_TIME = 5000;

    /*ui访问状态*/
    private static final int UI_STEP_READY_CHECK = 0; // 等待验证设备
    /**
     * The step values are not contiguous. currStep holds one of them, and onPlayCompleted branches
     * on it, so the step that is active when playback ends decides what happens next.
     */
    private static final int UI_STEP_START = 1; // 开始介绍见证须知
    private static final int UI_STEP_READY = 4; // 准备开始录制视频
    private static final int UI_STEP_START_RECORDING = 5; // 开始录制视频
    private static final int UI_STEP_START_ANSWER = 6; // 提示开始语音回答
    private static final int UI_STEP_RECORD_SUCCESS = 7; //  录制结束

    private static final int READY_TIME = 3000;

    private final static String VIDEO_FILE_NAME = "OneWayVideo.mp4";
    private final static String READY_TEXT = "请您保持全脸在人像框内";
    private static final String RECORD_SUCCESS_TEXT = "录制完毕，感谢您的配合。";
    private static final String CHECK_SUCCESS_TEXT = "请您保持全脸在人像框内";

    /**
     * Written only by setUIStep. onPlayCompleted and onSynthesisReady read it to choose the next
     * action.
     */
    private int currStep;
    private TextView tvAnswerCountdown, ivReadyCountDown, tvNotice;
    private ScrollTextView tvQuestion;
    private TextView tvActionTips;
    /**
     * startTime is set just after the muxer starts recording. videoLength is the wall-clock time
     * in milliseconds from then until the closing words finish playing.
     */
    private long videoLength, startTime;
    private View bottomBar;
    private ImageView mLivenessBoxLine;
    private Dialog dialog;
    private View mTopMasking, mLivenessBox, mStartVideo;
    private String mFileVideoName;
    private View serviceSpeakingFluctuate, customSpeakingFluctuate;
    private CircleVolumeView customVolume;
    /**
     * Taken from the preview surface in adjustPreviewSize and returned as the result width and
     * height, not the exVideo values that size the encoder.
     */
    private int realVideoWidth;
    private int realVideoHeight;
    /**
     * Requested encoder size from the caller's Intent, 480 by 640 by default; MediaMuxerManager
     * receives the height first.
     */
    private int exVideoWidth;
    private int exVideoHeight;
    /* 最大脸部检测失败次数及最大脸部比对失败次数 */
    private int maxCompareFailureCount;
    private int maxDetectFailureCount;
    /**
     * Counters grow only while startVideoRecorder is true. Each is compared with its max field,
     * and all are returned in the success Intent.
     */
    private int compareFailureCount;
    private int detectFailureCount;

    private boolean saveImage;
    /**
     * Path returned by YUVImageUtils.saveYuvImage for a frame seen while recording. It stays null
     * until a save returns non-null, so a failed save is retried on later frames.
     */
    private String firstFrame;
    private String imageFileName;
    /**
     * True from a successful startMediaRecorder until stopMediaRecorder. It enables first-frame
     * capture and the face failure counters.
     */
    private boolean startVideoRecorder;
    private SoundPool soundPool;
    private FaceDetector faceDetector;
    private BroadcastReceiver mReceiver;
    /**
     * Set once startVideo or restart passes checkAudioState, and cleared by stopForce. The audio
     * broadcast receiver ignores every event while it is false.
     */
    private boolean start;
    private String aliYunToken = ""; // 阿里云 token
    private String aliYunKey = ""; // 阿里云 key
    private String aliYunUrl = ""; // 阿里云 url
    private String senseTimeKey = "YOUR_SENSETIME_KEY";
    private String senseTimeSecret = "YOUR_SENSETIME_SECRET";
    private String tencentYunAppId = ""; // 腾讯云app id
    private String tencentYunSecretId= ""; // 腾讯云 secretId
    private String tencentYunSecretKey = ""; // 腾讯云 secretKey
    /**
     * Counts multi-face events during recording. onFaceMoreThanOne limits it with
     * maxDetectFailureCount.
     */
    private int moreThanOneCount;
    private String mainColor; /*主题颜色*/

    private String path;

    private String takeType; /*1=两方； 2=多方*/
    private String iflyAppId; /* 科大讯飞的appId */
    private boolean useDetect/*服务器配置好开始检测人脸的默认值*/, hasFaceDetect/*是否有过客户人脸检测*/, hasFaceCompare/*是否有过客户人脸比对*/;
    private String serverUrl, faceDetectFuncNo,faceDetectCompositeFuncNo, requestHeaders;
    private int faceDetectInterval;
    /**
     * When true, adjustPreviewSize returns without touching the layout.
     */
    boolean adjustPreviewSize = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, so the screen timeout does not
        // interrupt the preview and recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        takeType = getIntent().getStringExtra("takeType");
        // 1=两方； 2=多方
        int layout_resID;
        // takeType picks the layout: "2" and "1" each have their own layout, and any other value,
        // null included, gets the default one. Only the default case can enable face detection,
        // through useDetect below.
        if ("2".equals(takeType)) {
            layout_resID = R.layout.tk_kh_lan_activity_smart_media_muxer_np;
        } else if ("1".equals(takeType)) {
            layout_resID = R.layout.tk_kh_lan_activity_smart_media_muxer_2p;
        } else {
            layout_resID = R.layout.tk_kh_lan_activity_smart_media_muxer;
        }
        setContentView(layout_resID);
        mSurfaceView = findViewById(R.id.camera_preview);
        mLivenessBoxLine = findViewById(R.id.iv_liveness_box_line);
        mTopMasking = findViewById(R.id.v_top_masking);
        tvAnswerCountdown = findViewById(R.id.tv_answer_countdown);
        tvQuestion = findViewById(R.id.tv_question_content);
        tvActionTips = findViewById(R.id.tv_action_tips);
        tvNotice = findViewById(R.id.tv_notice);
        mStartVideo = findViewById(R.id.tv_start_video);
        bottomBar = findViewById(R.id.video_bottom_bar);
        serviceSpeakingFluctuate = findViewById(R.id.iv_service_speaking_fluctuate);
        ivReadyCountDown = findViewById(R.id.tv_ready_count_down);
        customSpeakingFluctuate = findViewById(R.id.custom_speaking_fluctuate);
        customVolume = findViewById(R.id.custom_volume);
        mLivenessBox = findViewById(R.id.iv_liveness_box);
        // questionText is replaced whenever this extra exists, even when it is empty. The three
        // word extras below replace their defaults only when they are non-empty.
        if (getIntent().hasExtra(EXTRA_QUESTION_WORDS)) {
            questionText = getIntent().getStringExtra(EXTRA_QUESTION_WORDS);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_READY_WORDS))) {
            readyWords = getIntent().getStringExtra(EXTRA_READY_WORDS);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PREPARE_WORDS))) {
            prepareWords = getIntent().getStringExtra(EXTRA_PREPARE_WORDS);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_END_WORDS))) {
            endWords = getIntent().getStringExtra(EXTRA_END_WORDS);
        }
        // ===============AI人脸检测====================
        senseTimeKey = getIntent().getStringExtra(EXTRA_SENSETIME_KEY);
        senseTimeSecret = getIntent().getStringExtra(EXTRA_SENSETIME_SECRET);
        // ===================阿里语音合成与回答识别================
        aliYunToken = getIntent().getStringExtra(EXTRA_ALIYUN_TOKEN);
        aliYunKey = getIntent().getStringExtra(EXTRA_ALIYUN_KEY);
        aliYunUrl = getIntent().getStringExtra(EXTRA_ALIYUN_URL);
        // ===================腾讯云语音合成与回答识别================
        tencentYunAppId = getIntent().getStringExtra(EXTRA_TENCENT_APP_ID);
        tencentYunSecretId = getIntent().getStringExtra(EXTRA_TENCENT_SECRET_ID);
        tencentYunSecretKey = getIntent().getStringExtra(EXTRA_TENCENT_SECRET_KEY);
        // ===================设置问题列表==========================
        mQuestionJsons = QuestionJson.formatFromJson(getIntent().getStringExtra(EXTRA_QUESTION_JSON));
        // ==================讯飞合成appId============================
        iflyAppId = getIntent().getStringExtra(EXTRA_IFLY_APPID);

        mainColor = getIntent().getStringExtra("mainColor");

        //视频宽高
        exVideoWidth = getIntent().getIntExtra(RESULT_VIDEO_WIDTH, 480);
        exVideoHeight = getIntent().getIntExtra(RESULT_VIDEO_HEIGHT, 640);

        // 最大脸部检测失败次数
        maxDetectFailureCount = getIntent().getIntExtra("maxFailureCountPerFaceDetect", 5);
        // 最大脸部比对失败次数
        maxCompareFailureCount = getIntent().getIntExtra("maxFailureCountPerFaceCompare", 3);
        // 人脸检测和人脸比对接口的功能号
        faceDetectFuncNo = getIntent().getStringExtra("faceDetectFuncNo");
        // 人脸检测和人脸比对接口的请求头
        requestHeaders = getIntent().getStringExtra("requestHeaders");
        // 人脸平滑比对的定制接口
        faceDetectCompositeFuncNo = getIntent().getStringExtra("faceDetectCompositeFuncNo");
        // 人脸检测的时间间隔
        faceDetectInterval = getIntent().getIntExtra("faceDetectInterval", 2);
        serverUrl = getIntent().getStringExtra("url");
        // 只有serverUrl不是空并且不是双方、多方会议才检人脸
        useDetect = !TextUtils.isEmpty(serverUrl) && !"2".equals(takeType) && !"1".equals(takeType);

        // The pool plays up to 10 streams on the music stream. The beep is loaded here, long
        // before playBeep, because SoundPool loads samples asynchronously.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            soundPool.load(this, R.raw.tk_kh_beep, 1);
        }

        // 为主题控件进行换色
        initMainColor();

        // Must run after the views are bound, because it installs the listener on mSurfaceView
        // that starts the rest of the flow.
        initPreviewLayout();
    }

    /**
     * Shared handler from the framework initializer, used for every delayed step in this class.
     * Posted work can still run after finish(), which is why several of those steps check
     * isFinishing.
     */
    public Handler getHandler() {
        return JalvirexInitializer.getInstance().getHandler();
    }

    /**
     * Default prompts. onCreate replaces each one only with a non-empty extra. readyWords is shown
     * in the ready-check step, and endWords is shown and spoken at the end.
     */
    private String readyWords = READY_TEXT;
    private String prepareWords = CHECK_SUCCESS_TEXT;
    private String endWords = RECORD_SUCCESS_TEXT;

    /**
     * Builds the output paths, then installs the preview listener. An IOException while building
     * the paths ends the session with ANSWER_FAILED before any listener is installed.
     */
    private void initPreviewLayout() {
        try {
            String videoPath = ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = "/mobiletrader";
            }
            // VIDEO_SAVE_PATH, or /mobiletrader when it is unset, is appended to the external card
            // root. That folder holds OneWayVideo.mp4 and firstFrame.jpg.
            path = DirectoryLoader.getExtSDCardPath() + videoPath;
            File file = new File(path);
            // mkdir creates only the last folder, so its parent must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            mFileVideoName = path + "/" + VIDEO_FILE_NAME;
            imageFileName = path + "/firstFrame.jpg";
        } catch (IOException e) {
            Toast.makeText(this, "启动拍照失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
            setResult(ANSWER_FAILED);
            finishVideo();
            return;
        }
        // Preview callbacks drive the session. A successful start runs the permission checks and
        // initVideo, while a start failure or a lost surface ends the session with ANSWER_FAILED.
        mSurfaceView.setPreviewListener(new CameraPreviewHelper.PreviewListener() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // The firstFrame null check limits capture to one successful save per activity,
                // taken from the first frames after recording starts.
                if (startVideoRecorder && firstFrame == null) {
                    Camera.Size cameraSize = camera.getParameters().getPreviewSize();
                    int imageWidth = cameraSize.width;
                    int imageHeight = cameraSize.height;
                    firstFrame = YUVImageUtils.saveYuvImage(data, imageWidth,
                            imageHeight, 0, true, imageFileName);
                }
                // initVideo creates the detector only after a delay, so earlier frames are not
                // inspected. The detection rect is recomputed for each frame from the current view
                // sizes.
                if (faceDetector != null) {
                    Camera.Size cameraSize = camera.getParameters().getPreviewSize();
                    int imageWidth = cameraSize.width;
                    int imageHeight = cameraSize.height;
                    faceDetector.setDetectRect(getApertureRect(imageWidth, imageHeight));
                    faceDetector.inputData(data, imageWidth, imageHeight);
                }
            }

            public Rect getApertureRect(int imageWidth, int imageHeight) {
                // 将人像框在预览控件中的位置换算为预览帧中的区域
                int previewWidthPixel = mSurfaceView.getWidth();
                int apertureWidthPixel = mLivenessBox.getWidth();
                int apertureHeightPixel = mLivenessBox.getHeight();
                int marginTopPixel = mTopMasking.getHeight();
                // The frame height is divided by the view width, treating the frame as rotated
                // against the portrait view, and that one ratio scales both axes. Example: frame
                // height 480, view width 1080, a 720 by 720 box and a 300 top mask give a ratio of
                // 0.444 and the rect 80,133 to 400,453.
                float ratio = imageHeight / (float)previewWidthPixel;
                int screenMarginWidthPixel = previewWidthPixel - apertureWidthPixel;
                int marginLeftPixel = screenMarginWidthPixel / 2;
                Rect apertureRect = new Rect();
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating.
                apertureRect.left = (int)(marginLeftPixel * ratio + 0.5f);
                apertureRect.top = (int)(marginTopPixel * ratio + 0.5f);
                apertureRect.right = (int)((marginLeftPixel + apertureWidthPixel) * ratio + 0.5f);
                apertureRect.bottom = (int)((marginTopPixel + apertureHeightPixel) * ratio + 0.5f);
                return apertureRect;
            }

            @Override
            public void onStartPreviewSuccess() {
                // Permissions are checked only after the preview has started. If any is missing,
                // hasPermissions shows a tip and the session ends with ANSWER_FAILED.
                if (hasPermissions()){
                    initVideo();
                }else{
                    setResult(ANSWER_FAILED);
                    finishVideo();
                }
            }

            @Override
            public void onStartPreviewFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MediaMuxerActivity.this, "启动摄像头失败", Toast.LENGTH_SHORT).show();
                        setResult(ANSWER_FAILED);
                        finishVideo();
                    }
                });
            }

            @Override
            public void onSurfaceDestroyed() {
                Log.w(TAG, "enter surfaceDestroyed method");
                // Skipped when the activity is already finishing, so a normal finish is not
                // reported as a cancellation. Losing the surface at any other time cancels the
                // session.
                if (!isFinishing()){
                    Toast.makeText(MediaMuxerActivity.this, "视频见证已取消", Toast.LENGTH_SHORT).show();
                    setResult(ANSWER_FAILED);
                    finishVideo();
                }
            }

            @Override
            public void onSurfaceChanged() {
                // Posted to the UI thread because adjustPreviewSize changes layout params.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adjustPreviewSize();
                    }
                });
            }
        });
    }

    private void initMainColor() {
        // 判断有无传入主题色，空就是保持默认
        if (!TextUtils.isEmpty(mainColor)) {
            // 进行图片与按钮的换色
            Drawable drawable = getResources().getDrawable(R.mipmap.tk_kh_smart_video_liveness_box3_1);
            // mainColor must be a string that Color.parseColor accepts. Color.parseColor throws
            // IllegalArgumentException for anything else, which would end onCreate with an
            // exception.
            mLivenessBoxLine.setImageDrawable(PictureUtils.setDrawableColor(drawable, mainColor));

            // The tinted background applies only in the enabled state. The empty state set matches
            // every other state, so a disabled button shows the unable drawable. Order matters
            // because a StateListDrawable uses the first state that matches.
            StateListDrawable selectedBg = new StateListDrawable();
            Drawable rightBtnDrawable = getResources().getDrawable(R.drawable.fxc_kh_smart_video_submit_btn);
            rightBtnDrawable = PictureUtils.setDrawableColor(rightBtnDrawable, mainColor);
            selectedBg.addState(new int[]{android.R.attr.state_enabled}, rightBtnDrawable);
            selectedBg.addState(new int[]{}, ContextCompat.getDrawable(this, R.drawable.fxc_kh_smart_video_submit_btn_unable));
            mStartVideo.setBackground(selectedBg);

            // 字体颜色
            tvActionTips.setTextColor(Color.parseColor(mainColor));
            tvQuestion.setTextColor(Color.parseColor(mainColor));
        }
    }

    /**
     * Gives the preview's parent the full screen width and a 3:4 height: with widthPixels 1080,
     * finalHeight is 480 × 1080 / 640 = 810. A negative top margin is applied only when that
     * height exceeds the screen, to center the preview; for example, a height of 2000 on a 1920
     * screen gives a margin of -40.
     */
    public void adjustPreviewSize() {
        if(adjustPreviewSize){
            return;
        }
        Log.e(TAG,"adjustPreviewSize()");
        realVideoWidth = mSurfaceView.getImageWidth();
        realVideoHeight = mSurfaceView.getImageHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float size = 640;
        float finalHeight = 480.0F * displayMetrics.widthPixels / size;
        float finalWidth = displayMetrics.widthPixels;
        ViewGroup parent = (ViewGroup) mSurfaceView.getParent();
        FrameLayout.LayoutParams cameraParams = (FrameLayout.LayoutParams)parent.getLayoutParams();
        cameraParams.width = (int) finalWidth;
        cameraParams.height = (int) finalHeight;

        if (finalHeight > displayMetrics.heightPixels) {
            int realDifference = (int)(-((finalHeight - displayMetrics.heightPixels) / 2.0F));
            cameraParams.setMargins(0, realDifference, 0, 0);
        }

        parent.setLayoutParams(cameraParams);

        // The overlay area is set to the full screen size, independent of the preview height
        // computed above.
        RelativeLayout localArea = findViewById(R.id.frame_local_area);
        ViewGroup.LayoutParams localAreaLayoutParams = localArea.getLayoutParams();
        localAreaLayoutParams.width = displayMetrics.widthPixels;
        localAreaLayoutParams.height = displayMetrics.heightPixels;
        localArea.setLayoutParams(localAreaLayoutParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the GL preview view; onPause does the same.
        if (mSurfaceView!=null){
            mSurfaceView.onResume();
        }
    }

    /**
     * 开始底部bar动画
     */
    private void startBottomBarAnimation() {
        // Slides the bar up from one bar-height below its place to its final position over 800 ms,
        // played once.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(800);
        mHiddenAction.setRepeatCount(0);
        mHiddenAction.setFillBefore(true);
        mHiddenAction.setRepeatMode(1);
        bottomBar.startAnimation(mHiddenAction);
    }

    /**
     * 设置ui访问步骤
     */
    private void setUIStep(int step) {
        // Each step sets only the views it needs. UI_STEP_START changes nothing, UI_STEP_READY
        // only shows the start button, and everything else stays as the previous step left it.
        this.currStep = step;
        if (step == UI_STEP_READY_CHECK) {
            tvQuestion.setVisibility(View.GONE);
            tvActionTips.setVisibility(View.VISIBLE);
            tvActionTips.setText(readyWords);
            mStartVideo.setVisibility(View.VISIBLE);
            mStartVideo.setEnabled(!useDetect); // 有人脸核查的时候需要等到人脸核查成功的消息才允许按钮点击
            serviceSpeakingFluctuate.setVisibility(View.GONE);
            customSpeakingFluctuate.setVisibility(View.GONE);
            ivReadyCountDown.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            tvAnswerCountdown.setVisibility(View.GONE);
        } else if (step == UI_STEP_START) {
            // 介绍见证须知时界面保持不变
        } else if (step == UI_STEP_START_ANSWER) {
            // currQuestion must already be set, which nextQuestions does. The first four
            // characters and the closing quote get the focus color, and the prompt gets yellow.
            // Example: prompt 是 gives length 6, with focus on 0 to 4, yellow on 4 to 5 and focus
            // on 5 to 6.
            String question = "请回答\"" + currQuestion.getPrompt() + "\"";
            SpannableStringBuilder sb = new SpannableStringBuilder(question);
            String focusColor;
            if (TextUtils.isEmpty(mainColor)) {
                focusColor = "#3CCDFF";
            } else {
                focusColor = mainColor;
            }
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(focusColor)),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD503")),4,currQuestion.getPrompt().length() + 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(focusColor)),question.length()-1 ,question.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvActionTips.setText(sb);
            tvActionTips.setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.GONE);
            tvAnswerCountdown.setVisibility(View.VISIBLE);
            serviceSpeakingFluctuate.setVisibility(View.GONE);
            customSpeakingFluctuate.setVisibility(View.VISIBLE);
        } else if (step == UI_STEP_READY) {
            mStartVideo.setVisibility(View.VISIBLE);
        } else if (step == UI_STEP_START_RECORDING) {
            // Shows the current question's title when it has one, otherwise its full text or the
            // default questionText.
            tvQuestion.setText(!TextUtils.isEmpty(questionTitle)?questionTitle:questionText);
            tvQuestion.setVisibility(View.VISIBLE);
            tvActionTips.setVisibility(View.GONE);
            mStartVideo.setVisibility(View.GONE);
            serviceSpeakingFluctuate.setVisibility(View.VISIBLE);
            customSpeakingFluctuate.setVisibility(View.GONE);
            ivReadyCountDown.setVisibility(View.GONE);
            tvAnswerCountdown.setVisibility(View.GONE);
        } else if(step == UI_STEP_RECORD_SUCCESS){
            // endWords is shown here and spoken by onRecordSuccess. When that playback completes,
            // the session finishes.
            tvActionTips.setText(endWords);
            tvAnswerCountdown.setVisibility(View.GONE);
            serviceSpeakingFluctuate.setVisibility(View.VISIBLE);
            customSpeakingFluctuate.setVisibility(View.GONE);
        }
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Runs from initVideo after its delay. It plays MediaController notice -2 and enters
     * UI_STEP_START only when checkAudioState passes. Otherwise start stays false and a failure
     * dialog is scheduled.
     */
    public void startVideo() {
        if (checkAudioState()){
            MediaController.getInstance().playNotice(this, -2, false);
            setUIStep(UI_STEP_START);
            start = true;
        }
    }

    /**
     * Start button handler. It stops notice playback, then starts the muxer before the first
     * question so that the whole question loop is recorded. Any exception from either step goes to
     * breakInRecoding, which stops everything and shows the retry dialog.
     */
    public void startRecordVideo(View v) {
        MediaController.getInstance().release();
        setUIStep(UI_STEP_START_RECORDING);
        try {
            startMediaRecorder();
            startQuestions();
        } catch (Exception e) {
            Log.e(TAG, "开始录制视频失败", e);
            breakInRecoding("视频见证失败", "启动录制视频失败");
        }
    }

    /**
     * Formats seconds as mm:ss with a leading zero before the minutes; for example, 7 gives 00:07
     * and 75 gives 01:15.
     */
    private String refreshCountDown(int second) {
        if (second < 60) {
            if (second < 10) {
                return "00:0" + second;
            } else {
                return "00:" + second;
            }
        } else {
            int s = (second % 60);
            int m = (second / 60);
            if (s < 10) {
                return "0" + m + ":0" + s;
            } else {
                return "0" + m + ":" + s;
            }
        }
    }

    private void playBeep() {
        // Plays sample ID 1 once at full left and right volume, with no loop and normal rate. It
        // relies on that ID being the beep loaded in onCreate.
        soundPool.play(1,1, 1, 0, 0, 1);
    }

    /**
     * Default question spoken and shown when no question list overrides it. nextQuestions replaces
     * it with each question's tip content.
     */
    private String questionText = "请问您是否自愿在我司开户，并同意相关协议吗？请回答是或否";
    /**
     * Starts at -1 so the increment in nextQuestions lands on index 0.
     */
    private int currQuestionIndex = -1;
    private List<QuestionJson> mQuestionJsons;
    private QuestionJson currQuestion;
    private String questionTitle;

    private void startQuestions() { // 开始问题
        currQuestionIndex = -1;
        nextQuestions();
    }

    private void nextQuestions(){ // 播报下一条问题，没有更多问题时结束录制
        // The index advances before it is read, so after the last question it equals the list size
        // and the loop ends. A null entry also ends the loop, and any questions after it are
        // skipped.
        currQuestionIndex++;
        if (mQuestionJsons != null && mQuestionJsons.size() > currQuestionIndex){
            currQuestion = mQuestionJsons.get(currQuestionIndex);
            if (currQuestion != null){
                questionText = currQuestion.getTip_content();
                questionTitle = currQuestion.getTip_title();
                setUIStep(UI_STEP_START_RECORDING);
                // When this speech finishes, onPlayCompleted runs with currStep at
                // UI_STEP_START_RECORDING and either moves to the next question or starts
                // listening.
                startSynthesizer(questionText);
                return;
            }
        }
        onRecordSuccess();
    }

    /**
     * Plays the closing words. With currStep at UI_STEP_RECORD_SUCCESS, the end of that playback
     * saves the length and path and returns RESULT_OK.
     */
    private void onRecordSuccess(){
        setUIStep(UI_STEP_RECORD_SUCCESS);
        startSynthesizer(endWords);
    }

    /**
     * 往上回退
     */
    @Override
    public void onBackPressed() {
        // Back always cancels the session with ANSWER_FAILED, whatever step is active.
        setResult(ANSWER_FAILED);
        finishVideo();
    }

    /**
     * 结束视频录制
     */
    private void finishVideo() {
        // stopForce runs before finish so the recorder and speech engines are stopped while the
        // activity is still alive.
        stopForce();
        finish();
    }

    /**
     * Clearing start first makes the audio receiver ignore events during teardown. Each part is
     * null-checked because this also runs from early failures, before initVideo has created them.
     */
    private void stopForce() {
        start = false;
        if(speechSynthesiser != null){
            speechSynthesiser.stopSynthesizer();
        }
        if (speechTranscriber != null){
            speechTranscriber.stopTranscribe();
        }
        if (faceDetector != null){
            faceDetector.stop();
        }
        // Also clears startVideoRecorder, so face failures after this point are no longer counted.
        stopMediaRecorder();
    }

    /**
     * 初始化录制
     */
    private void initVideo() {
        // Both speech engines are built before the first step, so later callbacks find them ready.
        initSpeechSynthesis(); // 播放流程
        initSpeechTranscriber(); // 识别流程
        setUIStep(UI_STEP_READY_CHECK);
        startBottomBarAnimation();
        // 延时一段时间再去跳入请按钮录制
        JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted work can run after finish(), so each delayed step checks isFinishing
                // first.
                if (isFinishing()) {
                    return;
                }
                startVideo();
                // The detector is created 1.5 s after initVideo and started 3 s after that. Until
                // onFaceChecking fires, the start button stays disabled in this mode.
                if (useDetect) {
                    //服务器有检测人脸则开始主动检测人脸
                    // 声明人脸检测的监听者
                    faceDetector = new FaceDetector(MediaMuxerActivity.this, serverUrl, faceDetectFuncNo, faceDetectCompositeFuncNo, faceDetectInterval, requestHeaders);
                    faceDetector.setDetectorListener(detectorListener);
                    JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            faceDetector.start();
                        }
                    }, 3000);
                }
            }
        }, 1500);
    }

    /**
     * 检测当前音频状态是否符合录制要求
     *
     * @return true 符合录制条件。
     */
    private boolean checkAudioState() {
        // Refuses to continue while a wired or Bluetooth headset is in use; 300 ms later it resets
        // to the ready-check step and shows the dialog. Otherwise it raises the music volume to at
        // least 70% and registers the audio receiver once.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUIStep(UI_STEP_READY_CHECK);
                    showFailedDialog("您当前在使用耳机", "请移除耳机后重试");
                }
            }, 300);
            return false;
        } else {
            boolean bluetoothScoOn = audioManager.isBluetoothScoOn();
            boolean bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
            if (bluetoothScoOn || bluetoothA2dpOn) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setUIStep(UI_STEP_READY_CHECK);
                        showFailedDialog("您当前已连接蓝牙耳机", "请断开蓝牙耳机后重试");
                    }
                }, 300);
                return false;
            } else {
                //设置默认音量
                float v = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Example: a max of 15 and a current volume of 8 give 0.53, which is below 0.7, so
                // the volume becomes (int)(10.5 + 0.5) = 11.
                float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (v / maxVolume < 0.7f) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            (int)(0.7 * (double)maxVolume + 0.5d), AudioManager.FLAG_SHOW_UI);
                }
                // Registered at most once per activity and unregistered in onDestroy. It acts only
                // while start is true.
                if (mReceiver == null) {
                    mReceiver = new AudioStateBroadcastReceiver();
                    IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
                    filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                    filter.addAction("android.media.VOLUME_CHANGED_ACTION");
                    filter.addAction(getScoChangeIntent());
                    registerReceiver(mReceiver, filter);
                }
            }
            return true;
        }
    }

    /**
     * API 14 and later broadcast ACTION_SCO_AUDIO_STATE_UPDATED; earlier releases use
     * ACTION_SCO_AUDIO_STATE_CHANGED.
     */
    private String getScoChangeIntent() {
        return Build.VERSION.SDK_INT >= 14 ? AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED : AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED;
    }

    /**
     * Watches the audio route during a session. Plugging in a headset or enabling a Bluetooth
     * route aborts through breakInRecoding, and a music volume below 70% is pushed back up.
     */
    class AudioStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!start) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {//耳机插拔状态监听
                if (intent.hasExtra("state")) {
                    // State 1 means a headset was plugged in. Unplug events are ignored.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {//插入耳机了
                        breakInRecoding("您当前在使用耳机", "请移除耳机后重试");
                    }
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED) ||
                    action.equals(getScoChangeIntent())) {

                // Reads the current route from AudioManager rather than from the Intent extras, so
                // any change that leaves SCO or A2DP on aborts the session.
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                boolean bluetoothScoOn = audioManager.isBluetoothScoOn();
                boolean bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
                if (bluetoothScoOn || bluetoothA2dpOn) {
                    breakInRecoding("您当前已连接蓝牙耳机", "请断开蓝牙耳机后重试");
                }
            }
            else if ("android.media.VOLUME_CHANGED_ACTION".equals(action) &&
                    intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) ==
                    AudioManager.STREAM_MUSIC) {
                // Applies the same 70% floor as checkAudioState, and only to music-stream volume
                // changes.
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                float v = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (v / maxVolume < 0.7f) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            (int)(0.7 * (double)maxVolume + 0.5d), AudioManager.FLAG_SHOW_UI);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSurfaceView!=null){
            mSurfaceView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // stopForce only calls the engines' stop methods. Their onDestroy, the pool release and
        // the receiver unregistration happen only here.
        super.onDestroy();
        if (speechTranscriber != null){
            speechTranscriber.onDestroy();
        }
        if (speechSynthesiser != null){
            speechSynthesiser.onDestroy();
        }
        if (soundPool != null){
            soundPool.release();
        }
        if (mReceiver != null){
            unregisterReceiver(mReceiver);
        }
        MediaController.getInstance().release();
    }

    /**
     * 是否拥有录制所需的权限且麦克风可用
     *
     * @return true 可以录制
     */
    private boolean hasPermissions() {
        // Checks storage, camera and microphone permission in that order and stops at the first
        // missing one with a tip. It then checks the recorder state: 2 (microphone busy per its
        // comment) and 1 (permission disabled) fail, and any other value passes.
        if (!PermissionsManager.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                    PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            return false;
        }
        if (!PermissionsManager.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                    PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.CAMERA)));
            return false;
        }
        if (!PermissionsManager.getInstance().hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                    PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.RECORD_AUDIO)));
            return false;
        }
        switch (AudioRecordUtils.getRecordState()) {
            case 2: // 麦克风被占用
                Common.tips(this, String.format(Locale.getDefault(), "打开麦克风失败，请检查麦克风是否被占用",
                        PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.RECORD_AUDIO)));
                return false;
            case 1: // 录音权限被禁用
                Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                        PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.RECORD_AUDIO)));
                return false;
        }
        return true;
    }


    /**
     * 重启
     */
    private void restart() {
        // Retry from the failure dialog. It re-checks the audio route and restarts face detection.
        // Recording and the question loop stay stopped, and the UI stays at the ready-check step
        // set by breakInRecoding.
        if (checkAudioState()) {
            start = true;
            if (faceDetector != null) {
                faceDetector.start();
            }
        }
    }

    /**
     * 录制异常
     */
    private void breakInRecoding(final String notice, final String msg) {
        // Posted to the UI thread because callers include the worker thread in startSynthesizer.
        // Everything is stopped before the dialog appears, so a retry starts from a stopped state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopForce();
                setUIStep(UI_STEP_READY_CHECK);
                showFailedDialog(notice, msg);
            }
        });
    }

    /**
     * 错误弹窗
     */
    private void showFailedDialog(String notice, String msg) {
        // Only one dialog is kept: a dialog that is still showing is dismissed before the field is
        // replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.common_dialog, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog cannot be dismissed by touch or back. The only ways out are 取消, which fails
        // the session with ANSWER_FAILED, and 重试, which calls restart.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button leftBtn = view.findViewById(R.id.btn_left);
        Button rightBtn = view.findViewById(R.id.btn_right);
        View itemView = View.inflate(this, R.layout.common_dialog_custom_view, null);
        TextView dialogTitle = itemView.findViewById(R.id.dialog_title);
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(notice);
        TextView dialogContent = itemView.findViewById(R.id.dialog_content);
        // msg is parsed as HTML, so any markup in error messages passed here, such as those from
        // the transcriber, is rendered.
        dialogContent.setText(Html.fromHtml(msg));
        LinearLayout linearLayout = view.findViewById(R.id.linear_dialog_panel);
        linearLayout.addView(itemView);
        leftBtn.setText("取消");
        rightBtn.setText("重试");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(ANSWER_FAILED);
                finishVideo();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                restart();
            }
        });
        dialog.show();
    }

    private ISpeechSynthesis speechSynthesiser;

    private MediaMuxerManager mMediaMuxerManager;
    /**
     * Formats milliseconds as seconds and two-digit milliseconds. initSpeechTranscriber sets its
     * zone to GMT so the value reads as a duration; for example, 5000 ms prints 05:00.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("ss:SS");

    // 编码器回调：音频数据送去语音识别并刷新音量显示
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onReadAudio(byte[] data, int size) {
            // Every audio buffer from the encoder goes to the transcriber whenever one exists. A
            // negative return is only logged.
            if (speechTranscriber != null){
                int len = speechTranscriber.sendAudio(data, data.length);
                if (len < 0) {
                    Log.i(TAG, "Failed to send audio!");
                }
            }
            final double finalVolume;
            // calculateVolume returns a decibel-like level, for example about 24 for steady
            // samples of magnitude 1000. Values above 40 are clamped to 40, then rounded to an int
            // for the UI thread.
            double volume = calculateVolume(data);
            Log.e(TAG, "volume : " + volume);
            // 音量显示上限为40
            if (volume > 40){
                finalVolume = 40;
            } else {
                finalVolume = volume;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customVolume.updateVolume((int) (finalVolume + 0.5));
                }
            });
        }

        @Override
        public void onPrepared(MediaEncoder encoder) {
            // Gives the video encoder to the GL view when it is prepared and removes it when it
            // stops, so the view holds it only between those two events.
            if (encoder instanceof VideoEncoder){
                mSurfaceView.setVideoEncoder((VideoEncoder) encoder);
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            if (encoder instanceof VideoEncoder){
                mSurfaceView.setVideoEncoder(null);
            }
        }
    };

    private MediaCodecRecordGlSurfaceView mSurfaceView;

    private void startMediaRecorder() throws IOException {
        try {
            // The same listener is passed for both listener slots. prepare must come before
            // startRecording, and startVideoRecorder and startTime are set only after both
            // succeed.
            mMediaMuxerManager = new MediaMuxerManager(mFileVideoName, exVideoHeight, exVideoWidth, mMediaEncoderListener, mMediaEncoderListener);
            mMediaMuxerManager.prepare();
            mMediaMuxerManager.startRecording();
            startVideoRecorder = true;
            startTime = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void stopMediaRecorder() {
        // After the first call, repeated calls only clear the flag, because the manager is set to
        // null.
        startVideoRecorder = false;
        if (mMediaMuxerManager != null) {
            mMediaMuxerManager.stopRecording();
            mMediaMuxerManager = null;
        }
    }

    /**
     * Synthesis callbacks: a failure aborts through breakInRecoding, and the end of playback
     * advances the session according to currStep.
     */
    private SpeechSynListener speechSynListener = new AbsSpeechSynListener() {

        @Override
        public void onSynthesisFailed(String s, int response) {
            // 语音合成失败
            Log.i("speechSynListener", "语音合成失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    breakInRecoding("提示", "语音合成失败");
                }
            });
        }

        @Override
        public void onSynthesisReady(String utterance, int iStartPos){
            // 语音合成就绪
            Log.i("speechSynListener", "语音合成就绪");
            // No step acts when synthesis becomes ready; the switch only logs.
            switch (currStep){
                case UI_STEP_START:
                    break;
            }
        }

        @Override
        public void onPlayCompleted(int response) {
            // 播报完成
            Log.i("speechSynListener", "语音播放完成");
            // The branch depends on the step when playback ends: UI_STEP_START moves to
            // UI_STEP_READY, UI_STEP_READY does nothing, UI_STEP_START_RECORDING handles the
            // question just spoken, and UI_STEP_RECORD_SUCCESS closes the session.
            if (currStep == UI_STEP_START){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setUIStep(UI_STEP_READY);
                    }
                });
            } else if (currStep == UI_STEP_READY){
            } else if (currStep == UI_STEP_START_RECORDING){
                // Runs 200 ms after the question audio ends. A question without a standard answer
                // needs no reply, so the loop moves on. Otherwise transcription starts with the
                // question's wait time, the answer prompt is shown and the beep plays.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(currQuestion.getStandardans())){
                            nextQuestions();
                        }else {
                            startTranscription(null);
                            String question = "请回答\"" + currQuestion.getPrompt() + "\"";
                            SpannableStringBuilder sb = new SpannableStringBuilder(question);
                            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#3CCDFF")),0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD503")),3,currQuestion.getPrompt().length() + 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#3CCDFF")),question.length()-1 ,question.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvActionTips.setText(sb);
                            setUIStep(UI_STEP_START_ANSWER);
                            playBeep();
                        }
                    }
                },200);
            } else if (currStep == UI_STEP_RECORD_SUCCESS) {
                // The path and length are read before the delayed stopForce sets
                // mMediaMuxerManager to null. videoLength therefore ends when the closing words
                // finish, not when the file is closed.
                mFileVideoName = mMediaMuxerManager.getOutputPath();
                videoLength = System.currentTimeMillis() - startTime;
                // stopForce runs 300 ms after playback, and recordSuccess waits another 500 ms, so
                // the result is set about 800 ms after the closing words end.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopForce();
                        recordSuccess();

                    }
                }, 300);

            }
        }

        @Override
        public void onFftDataCapture(byte[] bytes, int samplingRate) {
            super.onFftDataCapture(bytes, samplingRate);
        }
        // Builds the RESULT_OK Intent with the path, timing, surface size, first-frame path and
        // face-check counters. firstFrame is null if no frame was saved.
        private void recordSuccess() {
            Log.d(TAG, "recordSuccess()");
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_VIDEO_PATH, mFileVideoName);
                    intent.putExtra(RESULT_START_TIME, startTime);
                    intent.putExtra(RESULT_VIDEO_LENGTH, videoLength);
                    intent.putExtra(RESULT_VIDEO_WIDTH, realVideoWidth);
                    intent.putExtra(RESULT_VIDEO_HEIGHT, realVideoHeight);
                    intent.putExtra(RESULT_IMAGE_PATH, firstFrame);
                    intent.putExtra("detectFailureCount", detectFailureCount);
                    intent.putExtra("compareFailureCount", compareFailureCount);
                    intent.putExtra("moreThanOneCount", moreThanOneCount);
                    intent.putExtra("hasFaceDetect", hasFaceDetect);
                    intent.putExtra("hasFaceCompare", hasFaceCompare);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, 500);
        }
    };

    /**
     * 开启语音合成
     */
    private void initSpeechSynthesis() {
        // Passes every vendor's settings; SpeechSynthesisHelper.get decides which engine to use.
        Map<String, String> params = new HashMap<>();
        params.put(EXTRA_ALIYUN_TOKEN, aliYunToken);
        params.put(EXTRA_ALIYUN_KEY, aliYunKey);
        params.put(EXTRA_ALIYUN_URL, aliYunUrl);

        params.put(EXTRA_TENCENT_APP_ID, tencentYunAppId);
        params.put(EXTRA_TENCENT_SECRET_ID, tencentYunSecretId);
        params.put(EXTRA_TENCENT_SECRET_KEY, tencentYunSecretKey);

        params.put(EXTRA_IFLY_APPID, iflyAppId);
        
        // The listener is set before any startSynthesizer call, because playback completion drives
        // the session.
        speechSynthesiser = SpeechSynthesisHelper.get(this, params);
        speechSynthesiser.setListener(speechSynListener);
    }

    public void startSynthesizer(final String text){
        // Each call starts synthesis on a new thread. Any exception is reported through
        // breakInRecoding, which hands the work back to the UI thread.
        new Thread(){
            @Override
            public void run() {
                try {
                    speechSynthesiser.startSynthesizer(text);
                } catch (Exception e) {
                    e.printStackTrace();
                    breakInRecoding("语音播放失败", "语音转换异常");
                }
            }
        }.start();
    }

    ISpeechTranscriber speechTranscriber;

    /**
     * Requires currQuestion to be set. The wait time defaults to 5 seconds when empty, and a
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public void startTranscription(View view) {
        if (speechTranscriber == null){
            initSpeechTranscriber();
        }
        String answer = currQuestion.getStandardans();
        String unknownAnswer = currQuestion.getFailans();
        int waitSeconds;
        if (TextUtils.isEmpty(currQuestion.getWait_time())){
            waitSeconds = 5;
        }else {
            waitSeconds = Integer.parseInt(currQuestion.getWait_time());
        }
        // Example: a wait_time of 3 gives 3000 ms, shown as 03:00.
        tvAnswerCountdown.setText(formatter.format(waitSeconds * 1000));
        // Passes the failure answer first and the standard answer second, then listens for
        // waitSeconds.
        speechTranscriber.setVocabulary(unknownAnswer, answer);
        speechTranscriber.startTranscribe(waitSeconds);
    }

    /**
     * Reads the buffer as little-endian 16-bit samples, sums their magnitudes and returns
     * 10·log10(sum / length / 2 + 1). Silence gives 0, and a steady magnitude of 1000 gives 250
     * inside the log, about 24.
     */
    private double calculateVolume(byte[] data) {
        double sumVolume = 0.0;

        for (int i = 0; i < data.length; i += 2) {
            // The low byte comes first, then the high byte shifted by 8.
            int x = ((data[i] & 0xff) + ((data[i+1] & 0xff)<<8));
            /* 小端16位采样 */
            if (x >= 32768)
            {
                // Folds negative samples to a positive magnitude: bytes 0x18 and 0xFC give 64536,
                // which becomes 65535 − 64536 = 999.
                x = 65535 - x;
            }
            sumVolume += Math.abs(x);
        }
        return 10 * Math.log10(sumVolume / data.length / 2 + 1);
    }


    private void initSpeechTranscriber() {
        Map<String, String> params = new HashMap<>();
        params.put(EXTRA_ALIYUN_TOKEN, aliYunToken);
        params.put(EXTRA_ALIYUN_KEY, aliYunKey);
        params.put(EXTRA_ALIYUN_URL, aliYunUrl);

        params.put(EXTRA_TENCENT_APP_ID, tencentYunAppId);
        params.put(EXTRA_TENCENT_SECRET_ID, tencentYunSecretId);
        params.put(EXTRA_TENCENT_SECRET_KEY, tencentYunSecretKey);
        params.put(EXTRA_IFLY_APPID, iflyAppId);

        // startTranscription and onWaiting format through this formatter, so it is set to GMT
        // before either runs.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        speechTranscriber = SpeechTranscriptionHelper.get(this, params);
        speechTranscriber.setListener(new SpeechTranscriptionListener() {
            @Override
            public void onTranscriptionStarted(String s, int i) {
                Log.i("speechTranscription", "语音识别开始");
            }

            @Override
            public void onTranscriptionError(String s, int i) {
                breakInRecoding("提示", "语音识别异常");
            }

            @Override
            public void onTranscriptionFail(int response, String errorMessage) {
                // Response -999 ends the session as NOT_ANSWER with RESULT_CODE_FAILED and a 00:00
                // countdown. Any other code aborts to the retry dialog with the message.
                if(response == -999){
                    tvAnswerCountdown.setText("00:00");
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_FAILED_TYPE, NOT_ANSWER);
                    setResult(RESULT_CODE_FAILED, intent);
                    finishVideo();
                }else {
                    breakInRecoding("提示", errorMessage);
                }
            }

            @Override
            public void onTranscriptionResult(String fullResult, String partialResult, final boolean b) {
                Log.i("speechTranscription", "fullResult : " + fullResult + ", ok:" + b);
                // Listening stops at the first result, and b decides pass or fail. A single wrong
                // answer ends the session with ANSWER_FAILED.
                speechTranscriber.stopTranscribe();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(b){ // 回答正确
                            nextQuestions();
                        }else { // 回答错误
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_FAILED_TYPE, ANSWER_FAILED);
                            setResult(RESULT_CODE_FAILED, intent);
                            finishVideo();
                        }
                    }
                });

            }

            @Override
            public void onWaiting(int seconds, int waitTime) {
                    // Updates the countdown only once seconds reaches waitTime, showing the
                    // difference through formatter. The text turns red when waitTime exceeds 2000.
                    if (seconds >= waitTime) {
                        tvAnswerCountdown.setText(formatter.format(seconds - waitTime ));
                        tvAnswerCountdown.setTextColor(Color.parseColor(waitTime > 2000?"#FF0000":"#FFFFFF"));
                    }
                }
        });
    }

    /*人脸识别的监听者*/
    private FaceDetector.FaceDetectorListener detectorListener = new FaceDetector.FaceDetectorListener() {
        // A note equal to 1 records that a detection or comparison happened. Each checking
        // callback also hides the notice and enables the start button, which is the only way the
        // button becomes usable when useDetect disabled it.
        @Override
        public void onFaceChecking(String note, String compositeNote, String compareNote) {
            if ("1".equals(note)) {
                hasFaceDetect = true;
            }
            if ("1".equals(compositeNote)) {
                hasFaceDetect = true;
            }
            if ("1".equals(compareNote)) {
                hasFaceCompare = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvNotice.setText("检测中");
                    tvNotice.setVisibility(View.GONE);
                    mStartVideo.setEnabled(true);
                }
            });
        }

        // Disables the start button until a later onFaceChecking enables it. These failures are
        // never counted.
        @Override
        public void onFailed(final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvNotice.setText("人脸识别失败");
                    tvNotice.setVisibility(View.VISIBLE);
                    mStartVideo.setEnabled(false);
                }
            });
        }

        @Override
        public void onFaceMoreThanOne(String check_desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasFaceDetect = true;
                    // The multi-face count grows only while recording, once per event.
                    if (startVideoRecorder && ++moreThanOneCount > maxDetectFailureCount) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_FAILED_TYPE, FACE_DETECT_FAILED);
                        setResult(RESULT_CODE_FAILED, intent);
                        finishVideo();
                    } else {
                        tvNotice.setText(check_desc);
                        tvNotice.setVisibility(View.VISIBLE);
                        mStartVideo.setEnabled(false);
                    }
                }
            });
        }

        @Override
        public void onFaceDetectorNotPass(String check_desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasFaceDetect = true;
                    // Before recording, the counter does not change and only the notice is shown.
                    // During recording, with a max of 5, the sixth failure ends the session as
                    // FACE_DETECT_FAILED.
                    if (startVideoRecorder && ++detectFailureCount > maxDetectFailureCount) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_FAILED_TYPE, FACE_DETECT_FAILED);
                        setResult(RESULT_CODE_FAILED, intent);
                        finishVideo();
                    } else {
                        tvNotice.setText(check_desc);
                        tvNotice.setVisibility(View.VISIBLE);
                        mStartVideo.setEnabled(false);
                    }
                }
            });
        }

        @Override
        public void onFaceCompareNotPass(String check_desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasFaceCompare = true;
                    // Compared with maxCompareFailureCount, which defaults to 3. The fourth
                    // comparison failure during recording ends the session, reported with
                    // FACE_DETECT_FAILED as the type.
                    if (startVideoRecorder && ++compareFailureCount > maxCompareFailureCount) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_FAILED_TYPE, FACE_DETECT_FAILED);
                        setResult(RESULT_CODE_FAILED, intent);
                        finishVideo();
                    } else {
                        tvNotice.setText(check_desc);
                        tvNotice.setVisibility(View.VISIBLE);
                        mStartVideo.setEnabled(false);
                    }
                }
            });
        }
    };

}
