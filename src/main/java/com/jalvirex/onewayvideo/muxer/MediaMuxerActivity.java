/*
 * Runs a one-way video witness session: it shows a camera preview, records an MP4 through
 * MediaMuxerManager, speaks each configured question with a speech synthesiser, listens for the
 * spoken answer with a speech transcriber, and, when a server URL is given, sends preview frames
 * to a FaceDetector. Control moves through UI steps held in currStep. Preview start leads to
 * READY_CHECK, the start button begins recording and the question loop, and each finished playback
 * reported to speechSynListener moves on to answering, the next question, or the end words.
 * Headset, Bluetooth and transcription errors interrupt through breakInRecoding and a retry
 * dialog. The outcome goes back to the caller through setResult, either as video path, timings,
 * sizes, first-frame image and face counters, or as a failure type.
 */
package com.jalvirex.onewayvideo.muxer;

import android.Manifest;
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.jalvirex.onewayvideo.R;
import com.jalvirex.onewayvideo.liveness.FaceDetector;
import com.jalvirex.onewayvideo.speech.AbsSpeechSynListener;
import com.jalvirex.onewayvideo.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideo.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideo.speech.SpeechSynListener;
import com.jalvirex.onewayvideo.speech.SpeechSynthesisHelper;
import com.jalvirex.onewayvideo.speech.SpeechTranscriptionHelper;
import com.jalvirex.onewayvideo.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideo.util.MediaController;
import com.jalvirex.onewayvideo.util.YUVImageUtils;
import com.jalvirex.onewayvideo.view.CircleVolumeView;
import com.jalvirex.onewayvideo.view.ScrollTextView;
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
 * State shared between the callbacks: currStep decides what a finished playback means, start gates
 * the audio-state receiver, and startVideoRecorder gates first-frame capture and the face-failure
 * counters.
 */
public class MediaMuxerActivity extends AppCompatActivity {

    private static final String TAG = "MediaMuxerActivity";
    private static final int FRAME_RATE = 44;//帧率44Hz
    private static final int BIT_RATE = 600000;//600kbps
    private static final String VIDEO_FILE_NAME = "OneWayVideo.mp4";
    public static final int RECORD_MAX_TIME = 5000;

    /**
     * Defaults for the requested encoder size, used when the intent lacks the
     * videoWidth/videoHeight extras.
     */
    public static final int IMAGE_WIDTH = 480; // 默认图像宽度为480像素
    public static final int IMAGE_HEIGHT = 640; // 默认图像高度为640像素
    public static final String EXTRA_SENSETIME_KEY = "senseTimeKey";
    public static final String EXTRA_SENSETIME_SECRET = "senseTimeSecret";

    public static final String EXTRA_ALIYUN_TOKEN = "aliYunToken";
    public static final String EXTRA_ALIYUN_KEY = "aliYunKey";
    public static final String EXTRA_ALIYUN_URL = "aliYunUrl";

    public static final String EXTRA_TENCENT_APP_ID = "tencentYunAppId";
    public static final String EXTRA_TENCENT_SECRET_ID = "tencentYunSecretId";
    public static final String EXTRA_TENCENT_SECRET_KEY = "tencentYunSecretKey";
    public static final String EXTRA_IFLY_APPID = "iflyAppId";

    public static final String EXTRA_QUESTION_JSON = "questionJson";

    public static final String EXTRA_QUESTION_WORDS = "questionWords";
    public static final String EXTRA_READY_WORDS = "readyWords";
    public static final String EXTRA_PREPARE_WORDS = "prepareWords";
    public static final String EXTRA_END_WORDS = "endWords";

    /**
     * Failure types sent under RESULT_FAILED_TYPE with RESULT_CODE_FAILED; ANSWER_FAILED is also
     * passed as the bare result code when the user cancels or setup fails.
     */
    public static final int NOT_ANSWER = 1;
    public static final int FACE_DETECT_FAILED = 2;
    public static final int FACE_COMPARE_FAILED = 3;
    public static final int ANSWER_FAILED = 0;
    /**
     * Values for currStep; setUIStep switches on them to change the views, and onPlayCompleted
     * reads them to choose what follows a finished playback.
     */
    private static final int UI_STEP_READY_CHECK = 0;
    private static final int UI_STEP_START = 1;
    private static final int UI_STEP_READY = 4;
    private static final int UI_STEP_START_RECORDING = 5;
    private static final int UI_STEP_START_ANSWER = 6;
    private static final int UI_STEP_RECORD_SUCCESS = 7;
    private static final String CHECK_SUCCESS_TEXT = "请您保持全脸在人像框内";
    private static final String READY_TEXT = "请您保持全脸在人像框内";
    private static final String RECORD_SUCCESS_TEXT = "录制完毕，感谢您的配合。";
    private static final int READY_TIME = 3000;
    public static final String RESULT_VIDEO_PATH = "videoPath";
    public static final String RESULT_START_TIME = "startTime";
    public static final String RESULT_VIDEO_LENGTH = "videoLength";
    public static final String RESULT_VIDEO_WIDTH = "videoWidth";
    public static final String RESULT_VIDEO_HEIGHT = "videoHeight";
    public static final String RESULT_IMAGE_PATH = "imagePath";
    public static final String RESULT_FAILED_TYPE = "failedType";
    /**
     * Result code for a session that ended early; the reason travels in the RESULT_FAILED_TYPE
     * extra.
     */
    public static final int RESULT_CODE_FAILED = 2;

    private String aliYunToken = "";
    private String aliYunKey = "";
    private String aliYunUrl = "";
    private String senseTimeKey = "YOUR_SENSETIME_KEY";
    private String senseTimeSecret = "YOUR_SENSETIME_SECRET";
    private String tencentYunAppId = "";
    private String tencentYunSecretId = "";
    private String tencentYunSecretKey = "";
    /**
     * 视频录制
     **/
    private MediaCodecRecordGlSurfaceView mSurfaceView;
    private ImageView              mLivenessBoxLine;
    private View mLivenessBox;
    private View mTopMasking;
    private TextView               tvAnswerCountdown;
    private ScrollTextView tvQuestion;
    private TextView               tvActionTips;
    private TextView tvNotice;
    private View                   mStartVideo;
    private View                   bottomBar;
    private TextView               ivReadyCountDown;
    private MediaMuxerManager mMediaMuxerManager; // 视频混合器
    /**
     * Created in initVideo and again in startTranscription if still null; fed live microphone
     * audio from mMediaEncoderListener.onReadAudio.
     */
    ISpeechTranscriber speechTranscriber;
    /**
     * Set to path plus OneWayVideo.mp4 in initPreviewLayout, then replaced by the muxer's own
     * output path when the end words finish playing; that final value is what the caller receives.
     */
    private String mFileVideoName;
    /**
     * Guards adjustPreviewSize so the layout is resized only on the first surface change.
     */
    boolean adjustPreviewSize = false; // 是否已经调整预览尺寸
    private SoundPool                  soundPool;
    /**
     * startTime is taken once the muxer has started recording; videoLength is measured when the
     * end words finish, so it covers all questions and the closing speech.
     */
    private long      startTime;
    private long                   videoLength;
    /**
     * True between a successful startMediaRecorder and stopMediaRecorder; only then is a first
     * frame saved and face failures counted toward the limits.
     */
    private boolean                startVideoRecorder;
    private String path;
    /**
     * Path returned by saveYuvImage for the first preview frame after recording starts; stays null
     * until that save returns a value.
     */
    private String firstFrame;
    private View serviceSpeakingFluctuate;
    private Dialog dialog;
    private BroadcastReceiver mReceiver;
    /**
     * Current UI step; written only by setUIStep.
     */
    private int                   currStep;
    /**
     * When non-empty, shown instead of questionText while a question is being spoken.
     */
    private String                questionTitle;
    private String                questionText      =
            "请问您是否自愿在我司开户，并同意相关协议吗？请回答是或否";
    private String                readyWords        = "请您保持全脸在人像框内";
    private String                prepareWords      = "请您保持全脸在人像框内";
    private String                endWords          = "录制完毕，感谢您的配合。";
    /**
     * Parsed from the questionJson extra; if null or empty, nextQuestions goes straight to the end
     * words.
     */
    private List<QuestionJson> mQuestionJsons;
    private QuestionJson          currQuestion;
    /**
     * onPlayCompleted is what drives the question loop: each synthesised speech ends here, and the
     * action taken depends on the step that was active when playback finished.
     */
    private SpeechSynListener     speechSynListener = new AbsSpeechSynListener() {

        @Override
        public void onFftDataCapture(byte[] data, int sampleRate) {
            super.onFftDataCapture(data, sampleRate);
        }

        @Override
        public void onSynthesisFailed(String s, int i) {
            // A synthesis failure stops everything and offers the retry dialog; breakInRecoding is
            // called through runOnUiThread here and again inside itself.
            Log.i("speechSynListener", "语音合成失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    breakInRecoding("提示", "语音合成失败");
                }
            });
        }

        @Override
        public void onSynthesisReady(String s, int i) {
            Log.i("speechSynListener", "语音合成就绪");
        }

        @Override
        public void onPlayCompleted(int i) {
            Log.i("speechSynListener", "语音播放完成");
            // After the opening speech the start button is shown; from READY nothing happens until
            // the user taps it.
            if (currStep == UI_STEP_START) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setUIStep(UI_STEP_READY);
                    }
                });

            } else if (currStep == UI_STEP_READY) {
                // 等待用户点击开始录制

            } else if (currStep == UI_STEP_START_RECORDING) {
                // Waits 200 ms after the question speech, then either moves on at once when the
                // question has no standard answer, or starts listening for the reply.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(currQuestion.getStandardans())) {
                            nextQuestions();
                        } else {
                            startTranscription(null);
                            // Colours the prompt in three parts. For a prompt of "是" the text is
                            // 请回答"是" with length 6: span 0 to 3 covers 请回答, span 3 to 5 covers the
                            // opening quote and 是, span 5 to 6 the closing quote.
                            // setUIStep(UI_STEP_START_ANSWER) just below sets tvActionTips again
                            // with its own spans.
                            String prompt = "请回答\"" + currQuestion.getPrompt() + "\"";
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prompt);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3CCDFF")),
                                    0, 3,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor
                                            ("#FFD503")),
                                    3,
                                    currQuestion.getPrompt().length() + 4,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor
                                            ("#3CCDFF")),
                                    prompt.length() - 1,
                                    prompt.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvActionTips.setText(spannableStringBuilder);
                            setUIStep(UI_STEP_START_ANSWER);
                            // The beep marks the moment the user should start answering.
                            playBeep();
                        }
                    }
                }, 200);

            } else if (currStep == UI_STEP_RECORD_SUCCESS) {
                // 说完之后结束录制
                mFileVideoName = mMediaMuxerManager.getOutputPath();
                // The output path was read on the line above while mMediaMuxerManager is still
                // set; stopForce then calls stopMediaRecorder, which nulls it.
                videoLength = System.currentTimeMillis() - startTime;
                // Stops recording 300 ms after the end words, and recordSuccess waits a further
                // 500 ms, so the result is delivered about 800 ms after playback ends.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopForce();
                        recordSuccess();
                    }
                }, 300);
            }
        }

        // Packs the recording details and the face-check counters and flags into the result intent
        // and closes the screen with RESULT_OK.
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
                    // The three counters only grow while recording, so they report failures seen
                    // during the video itself.
                    intent.putExtra("detectFailureCount", detectFailureCount);
                    intent.putExtra("compareFailureCount", compareFailureCount);
                    intent.putExtra("moreThanOneCount", moreThanOneCount);
                    intent.putExtra("hasFaceDetect", hasFaceDetect);
                    intent.putExtra("hasFaceCompare", hasFaceCompare);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, 500);
        }

    };
    private View                      customSpeakingFluctuate;
    private boolean               start;
    /**
     * Requested encoder size from the intent, passed to MediaMuxerManager; the preview's own size
     * is kept separately in realVideoWidth/realVideoHeight.
     */
    private int                   exVideoWidth;
    private int                   exVideoHeight;
    /**
     * Formats a millisecond count as seconds and milliseconds; initSpeechTranscriber sets its time
     * zone to GMT so 5000 prints as 05:00.
     */
    private SimpleDateFormat formatter  = new SimpleDateFormat("ss:SS");
    private CircleVolumeView customVolume;
    /**
     * Starts at -1 so the first nextQuestions call lands on index 0.
     */
    private int                   currQuestionIndex = -1;
    /**
     * True only when a server URL was given and takeType is neither "1" nor "2"; it controls
     * whether a FaceDetector is created and whether the start button begins disabled.
     */
    private boolean               useDetect;
    private String iflyAppId;
    /**
     * Limits from the intent, defaults 5 and 3; moreThanOneCount and detectFailureCount share the
     * detect limit.
     */
    private int maxDetectFailureCount;
    private int maxCompareFailureCount;
    /**
     * Incremented only while startVideoRecorder is true; reaching the matching limit ends the
     * session with a failure type.
     */
    private int detectFailureCount;
    private int compareFailureCount;
    private int           moreThanOneCount;
    /**
     * Preview image size read in adjustPreviewSize and returned to the caller as the video size.
     */
    private int realVideoWidth;
    private int realVideoHeight;
    /**
     * Set when a face callback reports the matching kind of check, returned to the caller.
     */
    private boolean       hasFaceDetect;
    private boolean       hasFaceCompare;
    private FaceDetector faceDetector;
    private String faceDetectFuncNo;
    private String faceDetectCompositeFuncNo;
    /**
     * Passed unchanged to FaceDetector; default 2 when the extra is absent.
     */
    private int faceDetectInterval;
    private String serverUrl;
    private String requestHeaders;
    private String mainColor;
    private ISpeechSynthesis          speechSynthesiser;
    private String imageFileName;
    private String                    takeType;

    /**
     * Shared by both encoders the muxer manager creates: audio buffers go to the transcriber and
     * the volume meter, and the video encoder is handed to the surface view while it is running.
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {

        @Override
        public void onReadAudio(byte [] data, int rate) {
            if (speechTranscriber != null) {
                // A negative return from sendAudio is only logged; recording continues.
                int i = speechTranscriber.sendAudio(data, data.length);
                if (i < 0) {
                    Log.i(TAG, "Failed to send audio!");
                }
            }
            // The level is capped at 40 before display, so 55.2 shows as 40 and 23.6 rounds to 24
            // on the volume view.
            double decibel = calculateVolume(data);
            Log.e(TAG, "volume : " + decibel);
            final double finalDecibel;
            if (decibel > 40) {
                finalDecibel = 40;
            } else {
                finalDecibel = decibel;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customVolume.updateVolume((int) (finalDecibel + 0.5));
                }
            });
        }

        @Override
        public void onPrepared(final MediaEncoder encoder) {
            // Giving the prepared video encoder to the surface view lets rendered preview frames
            // reach it; onStopped clears it again.
            if (encoder instanceof VideoEncoder)
                mSurfaceView.setVideoEncoder((VideoEncoder) encoder);
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof VideoEncoder)
                mSurfaceView.setVideoEncoder(null);
        }
    };

    /**
     * Delayed steps are posted to this handler from JalvirexInitializer; the ones posted by
     * initVideo check isFinishing before running.
     */
    public Handler getHandler(){
        return JalvirexInitializer.getInstance().getHandler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole session so the preview and recording are not cut by
        // sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // takeType "2" and "1" pick alternate layouts and also turn face detection off further
        // down; any other value uses the default layout.
        takeType = getIntent().getStringExtra("takeType");
        int layoutId = R.layout.tk_kh_activity_smart_media_muxer;
        if ("2".equals(takeType)) {
            layoutId = R.layout.tk_kh_activity_smart_media_muxer_np;
        } else if ("1".equals(takeType)) {
            layoutId = R.layout.tk_kh_activity_smart_media_muxer_2p;
        }

        setContentView(layoutId);
        mSurfaceView = (MediaCodecRecordGlSurfaceView) findViewById(R.id.camera_preview);
        mLivenessBoxLine = (ImageView) findViewById(R.id.iv_liveness_box_line);
        mTopMasking = findViewById(R.id.v_top_masking);
        tvAnswerCountdown = (TextView) findViewById(R.id.tv_answer_countdown);
        tvQuestion = (ScrollTextView) findViewById(R.id.tv_question_content);
        tvActionTips = (TextView) findViewById(R.id.tv_action_tips);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        mStartVideo = findViewById(R.id.tv_start_video);
        bottomBar = findViewById(R.id.video_bottom_bar);
        serviceSpeakingFluctuate = findViewById(R.id.iv_service_speaking_fluctuate);
        ivReadyCountDown = (TextView) findViewById(R.id.tv_ready_count_down);
        customSpeakingFluctuate = findViewById(R.id.custom_speaking_fluctuate);
        customVolume = (CircleVolumeView) findViewById(R.id.custom_volume);
        mLivenessBox = findViewById(R.id.iv_liveness_box);
        // hasExtra is used here, so even an empty questionWords extra replaces the default, while
        // the three word extras below need a non-empty value.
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
        // These replace the field defaults unconditionally, so a missing extra leaves the field
        // null.
        senseTimeKey = getIntent().getStringExtra(EXTRA_SENSETIME_KEY);
        senseTimeSecret = getIntent().getStringExtra(EXTRA_SENSETIME_SECRET);
        aliYunToken = getIntent().getStringExtra(EXTRA_ALIYUN_TOKEN);
        aliYunKey = getIntent().getStringExtra(EXTRA_ALIYUN_KEY);
        aliYunUrl = getIntent().getStringExtra(EXTRA_ALIYUN_URL);
        tencentYunAppId = getIntent().getStringExtra(EXTRA_TENCENT_APP_ID);
        tencentYunSecretId = getIntent().getStringExtra(EXTRA_TENCENT_SECRET_ID);
        tencentYunSecretKey = getIntent().getStringExtra(EXTRA_TENCENT_SECRET_KEY);
        mQuestionJsons = QuestionJson.formatFromJson(getIntent().getStringExtra(EXTRA_QUESTION_JSON));
        iflyAppId = getIntent().getStringExtra(EXTRA_IFLY_APPID);
        mainColor = getIntent().getStringExtra("mainColor");
        // The width and height extras use the same keys as the result extras; absent values fall
        // back to 480 by 640.
        exVideoWidth = getIntent().getIntExtra(RESULT_VIDEO_WIDTH, IMAGE_WIDTH);
        exVideoHeight = getIntent().getIntExtra(RESULT_VIDEO_HEIGHT, IMAGE_HEIGHT);
        maxDetectFailureCount = getIntent().getIntExtra("maxFailureCountPerFaceDetect", 5);
        maxCompareFailureCount = getIntent().getIntExtra("maxFailureCountPerFaceCompare", 3);
        faceDetectFuncNo = getIntent().getStringExtra("faceDetectFuncNo");
        requestHeaders = getIntent().getStringExtra("requestHeaders");
        faceDetectCompositeFuncNo = getIntent().getStringExtra("faceDetectCompositeFuncNo");
        faceDetectInterval = getIntent().getIntExtra("faceDetectInterval", 2);

        serverUrl = getIntent().getStringExtra("url");
        // Face detection needs a server URL and is off for takeType "1" and "2".
        useDetect = !TextUtils.isEmpty(serverUrl) && !"2".equals(takeType) && !"1".equals(takeType);
        if (soundPool == null) {
            // Up to 10 streams on the music stream; the beep is the only sound loaded, and
            // playBeep plays it as sound ID 1.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            soundPool.load(this, R.raw.tk_kh_beep, 1);
        }
        initMainColor();
        // initPreviewLayout registers the preview listener whose onStartPreviewSuccess starts the
        // rest of the flow through initVideo.
        initPreviewLayout();
    }

    /**
     * Builds the save folder and file names, then registers callbacks that capture the first
     * frame, feed face detection, resize the preview and end the session when the camera fails or
     * the surface goes away.
     */
    private void initPreviewLayout() {
        try {
            // The folder under external storage comes from the VIDEO_SAVE_PATH config value, or
            // /mobiletrader when that is empty.
            String tk_kh_video_save_path = ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
            if (TextUtils.isEmpty(tk_kh_video_save_path)) {
                tk_kh_video_save_path = "/mobiletrader";
            }
            path = DirectoryLoader.getExtSDCardPath() + tk_kh_video_save_path;
            File destDir = new File(path);
            if (!destDir.exists()) {
                // mkdir creates only the last folder level; a missing parent leaves it uncreated.
                destDir.mkdir();
            }
            mFileVideoName = path + "/" + VIDEO_FILE_NAME;
            imageFileName = path + "/firstFrame.jpg";
        } catch (IOException e) {
            // When the storage path cannot be resolved, the user is told, the result is
            // ANSWER_FAILED, and the return skips registering the preview listener.
            Toast.makeText(this, "启动拍照失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
            setResult(ANSWER_FAILED);
            finishVideo();
            return;
        }
        mSurfaceView.setPreviewListener(new CameraPreviewHelper.PreviewListener() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Saves one still of the recording: the first frame seen after startMediaRecorder
                // succeeds, written to firstFrame.jpg in the save folder.
                if (startVideoRecorder && firstFrame == null) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    int w = size.width;
                    int h = size.height;
                    firstFrame = YUVImageUtils.saveYuvImage(data, w, h, 270, true, imageFileName);
                }
                // Every preview frame goes to the detector together with the on-screen face box
                // mapped into image pixels.
                if (faceDetector != null) {
                    Camera.Size previewSize = camera.getParameters().getPreviewSize();
                    int width = previewSize.width;
                    int height = previewSize.height;
                    faceDetector.setDetectRect(getApertureRect(width, height));
                    faceDetector.inputData(data, width, height);
                }
            }

            // Maps the liveness box from view pixels to preview-image pixels using imageHeight
            // over the surface width. Example: surface width 1080, image height 480, box 720 wide,
            // top mask 300 and box 600 tall give ratio 0.444, left (1080 - 720) / 2 = 180, and a
            // rect of 80, 133, 400, 400.
            public Rect getApertureRect(int imageWidth, int imageHeight) {
                int surfaceWidth = mSurfaceView.getWidth();
                int apertureWidth = mLivenessBox.getWidth();
                int apertureHeight = mLivenessBox.getHeight();
                int topMaskHeight = mTopMasking.getHeight();
                float ratio = (float) imageHeight / surfaceWidth;
                int left = (surfaceWidth - apertureWidth) / 2;
                Rect rect = new Rect();
                rect.left = (int) (left * ratio + 0.5f);
                rect.top = (int) (topMaskHeight * ratio + 0.5f);
                rect.right = (int) ((left + apertureWidth) * ratio + 0.5f);
                rect.bottom = (int) ((topMaskHeight + apertureHeight) * ratio + 0.5f);
                return rect;
            }

            @Override
            public void onStartPreviewSuccess() {
                // The session only starts when storage, camera and microphone checks pass;
                // otherwise it finishes with ANSWER_FAILED after hasPermissions shows a tip.
                if (hasPermissions()) {
                    initVideo();
                } else {
                    setResult(ANSWER_FAILED);
                    finishVideo();
                }
            }

            @Override
            public void onStartPreviewFail() {
                // The failure callback may not come on the UI thread, so the toast and finish are
                // posted there.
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
                // Losing the surface mid-session cancels it, but not when the activity is already
                // finishing on its own.
                if (!isFinishing()) {
                    Toast.makeText(MediaMuxerActivity.this, "视频见证已取消", Toast.LENGTH_SHORT).show();
                    setResult(ANSWER_FAILED);
                    finishVideo();
                }
            }

            @Override
            public void onSurfaceChanged() {
                // Resizing must happen on the UI thread; adjustPreviewSize acts only the first
                // time.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adjustPreviewSize();
                    }
                });
            }
        });
    }

    /**
     * Tints the liveness box line, the start button and the two text views with mainColor when one
     * is given; otherwise the layout's own colours stay.
     */
    private void initMainColor() {
        if (!TextUtils.isEmpty(mainColor)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.tk_kh_smart_video_liveness_box3_1);
            drawable = PictureUtils.setDrawableColor(drawable, mainColor);
            mLivenessBoxLine.setImageDrawable(drawable);
            StateListDrawable stateListDrawable = new StateListDrawable();
            drawable = getResources().getDrawable(R.drawable.fxc_kh_smart_video_submit_btn);
            drawable = PictureUtils.setDrawableColor(drawable, mainColor);
            // A StateListDrawable uses the first matching state, so the enabled entry must come
            // before the empty fallback used for the disabled button.
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
            drawable = ContextCompat.getDrawable(this, R.drawable.fxc_kh_smart_video_submit_btn_unable);
            stateListDrawable.addState(new int[]{}, drawable);
            mStartVideo.setBackground(stateListDrawable);
            tvActionTips.setTextColor(Color.parseColor(mainColor));
            tvQuestion.setTextColor(Color.parseColor(mainColor));
        }
    }

    /**
     * 预览界面自适应
     **/
    public void adjustPreviewSize() {
        // Runs once; later surface changes keep the first layout.
        if (adjustPreviewSize)
            return;
        Log.e(TAG, "adjustPreviewSize()");
        adjustPreviewSize = true;
        float width = mSurfaceView.getImageWidth();
        float height = mSurfaceView.getImageHeight();
        realVideoHeight = (int) height;
        realVideoWidth = (int) width;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float screenHeight = dm.heightPixels;
        // Scales the preview to full screen height and keeps the image aspect ratio. Example:
        // image 480 by 640 on a 1080 by 1920 screen gives width 480 × 1920 / 640 = 1440.
        float screenWidth = width * screenHeight / height;
        ViewGroup parent = (ViewGroup) mSurfaceView.getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent
                .getLayoutParams();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int) screenHeight;
        // A preview wider than the screen is centred by a negative left margin: for width 1440 on
        // a 1080 screen the margin is -180.
        if (screenWidth > dm.widthPixels) {
            layoutParams
                    .setMargins((int) -((screenWidth - dm.widthPixels) / 2), 0, 0,
                            0);
        }
        parent.setLayoutParams(layoutParams);

        // The overlay area is fixed to the screen size so it does not follow the wider preview.
        RelativeLayout localAreaLayout = (RelativeLayout) findViewById(R.id.frame_local_area);
        ViewGroup.LayoutParams params = localAreaLayout.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        localAreaLayout.setLayoutParams(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSurfaceView != null)
            mSurfaceView.onResume();
    }

    /**
     * Slides the bottom bar up from one bar height below its place over 800 ms, once.
     */
    private void startBottomBarAnimation() {
        TranslateAnimation translateAnimation =
                new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(800);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillBefore(true);
        translateAnimation.setRepeatMode(Animation.RESTART);
        bottomBar.startAnimation(translateAnimation);
    }

    /**
     * Records the step in currStep and sets the visible views for it; UI_STEP_START changes
     * nothing on screen.
     */
    private void setUIStep(int step) {
        currStep = step;
        if (step == UI_STEP_READY_CHECK) {

            tvQuestion.setVisibility(View.GONE);
            tvActionTips.setVisibility(View.VISIBLE);
            tvActionTips.setText(readyWords);

            mStartVideo.setVisibility(View.VISIBLE);
            // With detection on the start button stays disabled until onFaceChecking enables it;
            // face failures disable it again.
            mStartVideo.setEnabled(!useDetect);
            serviceSpeakingFluctuate.setVisibility(View.GONE);
            customSpeakingFluctuate.setVisibility(View.GONE);
            ivReadyCountDown.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            tvAnswerCountdown.setVisibility(View.GONE);
        } else if (step == UI_STEP_START) {
        } else if (step == UI_STEP_READY) {
            mStartVideo.setVisibility(View.VISIBLE);
        } else if (step == UI_STEP_START_RECORDING) {
            // Shows the title if the question has one, else its text.
            tvQuestion.setText(!TextUtils.isEmpty(questionTitle) ? questionTitle : questionText);
            tvQuestion.setVisibility(View.VISIBLE);
            tvActionTips.setVisibility(View.GONE);
            mStartVideo.setVisibility(View.GONE);
            serviceSpeakingFluctuate.setVisibility(View.VISIBLE);
            customSpeakingFluctuate.setVisibility(View.GONE);
            ivReadyCountDown.setVisibility(View.GONE);
            tvAnswerCountdown.setVisibility(View.GONE);
        } else if (step == UI_STEP_START_ANSWER) {

            // Builds the answer prompt with mainColor, or #3CCDFF when none is set. For a prompt
            // of "是" the text is 请回答"是" with length 6: span 0 to 4 covers 请回答 and the opening
            // quote, 4 to 5 covers 是 in yellow, 5 to 6 the closing quote.
            String prompt = "请回答\"" + currQuestion.getPrompt() + "\"";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prompt);
            String finalColor;
            if (TextUtils.isEmpty(mainColor)) {
                finalColor = "#3CCDFF";
            } else {
                finalColor = mainColor;
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(finalColor)),
                    0, 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor
                            ("#FFD503")),
                    4,
                    currQuestion.getPrompt().length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor
                            (finalColor)),
                    prompt.length() - 1,
                    prompt.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvActionTips.setText(spannableStringBuilder);
            tvActionTips.setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.GONE);
            tvAnswerCountdown.setVisibility(View.VISIBLE);
            serviceSpeakingFluctuate.setVisibility(View.GONE);
            customSpeakingFluctuate.setVisibility(View.VISIBLE);
        } else if (step == UI_STEP_RECORD_SUCCESS) {
            // The end words replace the prompt while they are spoken; the answer countdown is
            // hidden.
            tvActionTips.setText(endWords);
            tvAnswerCountdown.setVisibility(View.GONE);
            serviceSpeakingFluctuate.setVisibility(View.VISIBLE);
            customSpeakingFluctuate.setVisibility(View.GONE);
        }
    }

    /**
     * back button
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Starts the opening notice only when no headset or Bluetooth audio is active; otherwise
     * checkAudioState shows the failure dialog and the step stays at READY_CHECK.
     */
    public void startVideo() {
        if (checkAudioState()) {
            MediaController.getInstance().playNotice(this, -2, false);
            setUIStep(UI_STEP_START);
            start = true;
        }
    }

    /**
     * The View parameter is not read. Any notice still playing is released first, then recording
     * and the question loop start; an exception from either ends in the retry dialog.
     */
    public void startRecordVideo(View view) {
        // 跳过语音播放后面的步骤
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
     * Formats seconds as mm:ss, e.g. 5 gives 00:05 and 75 gives 01:15.
     */
    private String refreshCountDown(int seconds) {
        if (seconds < 60) {
            if (seconds < 10) {
                return "00:0" + seconds;
            } else {
                return "00:" + seconds;
            }
        } else {
            int sec = seconds % 60;
            int min = seconds / 60;
            if (sec < 10) {
                return "0" + min + ":0" + sec;
            } else {
                return "0" + min + ":" + sec;
            }
        }
    }

    private void playBeep() {
        // Plays sound ID 1 at full left and right volume, no loop, normal rate.
        soundPool.play(1, 1, 1, 0, 0, 1);
    }

    /**
     * Resetting to -1 lets nextQuestions start from the first question each time recording begins.
     */
    private void startQuestions() {
        currQuestionIndex = -1;
        nextQuestions();
    }

    /**
     * Speaks the next question and shows its text; when the list ends, is missing, or holds a null
     * entry, the session moves to the end words instead.
     */
    private void nextQuestions() {
        currQuestionIndex++;
        if (mQuestionJsons != null && mQuestionJsons.size() > currQuestionIndex) {
            currQuestion = mQuestionJsons.get(currQuestionIndex);
            if (currQuestion != null) {
                questionText = currQuestion.getTip_content();
                questionTitle = currQuestion.getTip_title();
                setUIStep(UI_STEP_START_RECORDING);
                startSynthesizer(questionText);
                return;
            }
        }
        onRecordSuccess();
    }

    /**
     * The end words are spoken in UI_STEP_RECORD_SUCCESS, so their playback completion stops the
     * recording and returns the result.
     */
    private void onRecordSuccess() {
        setUIStep(UI_STEP_RECORD_SUCCESS);
        startSynthesizer(endWords);
    }

    /**
     * Back cancels the whole session with ANSWER_FAILED, stopping speech, detection and recording
     * first.
     */
    @Override
    public void onBackPressed() {
        setResult(ANSWER_FAILED);
        finishVideo();
    }

    private void finishVideo() {
        stopForce();
        finish();
    }

    /**
     * Clears start first so the audio-state receiver ignores broadcasts during teardown, then
     * stops speech, detection and the muxer. Calling it twice is harmless for the muxer because
     * the manager is nulled after stopping.
     */
    private void stopForce() {
        start = false;
        if (speechSynthesiser != null) {
            speechSynthesiser.stopSynthesizer();
        }
        if (speechTranscriber != null) {
            speechTranscriber.stopTranscribe();
        }
        if (faceDetector != null) {
            faceDetector.stop();
        }
        stopMediaRecorder();
    }

    /**
     * Sets up speech, shows READY_CHECK, then after 1500 ms plays the opening notice and, with
     * detection on, creates the FaceDetector and starts it 3000 ms later, about 4.5 s after this
     * call.
     */
    private void initVideo() {
        initSpeechSynthesis();
        initSpeechTranscriber();
        setUIStep(UI_STEP_READY_CHECK);
        startBottomBarAnimation();
        JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                startVideo();
            if (useDetect) {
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
     * Returns false when a wired or Bluetooth headset is active, showing the dialog 300 ms later.
     * Otherwise it raises the music volume to at least 70 percent and registers the audio-state
     * receiver once.
     */
    private boolean checkAudioState() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUIStep(UI_STEP_READY_CHECK);
                    showFailedDialog("您当前在使用耳机", "请移除耳机后重试");
                }
            }, 300);
            return false;
        }
        boolean scoOn = audioManager.isBluetoothScoOn();
        boolean a2dpOn = audioManager.isBluetoothA2dpOn();
        if (scoOn || a2dpOn) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUIStep(UI_STEP_READY_CHECK);
                    showFailedDialog("您当前已连接蓝牙耳机", "请断开蓝牙耳机后重试");
                }
            }, 300);
            return false;
        }

        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: with maximum 15 and current 7, 7 / 15 is below 0.7, so the volume is set to
        // (int)(10.5 + 0.5) = 11.
        if (currentVolume / maxVolume < 0.7f) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.7 + 0.5),
                    AudioManager.FLAG_SHOW_UI);
        }

        if (mReceiver == null) {
            mReceiver = new AudioStateBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            intentFilter.addAction(getScoChangeIntent());
            registerReceiver(mReceiver, intentFilter);
        }
        return true;
    }

    /**
     * Devices on API 14 and later broadcast the UPDATED action; older ones use CHANGED.
     */
    private String getScoChangeIntent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                ? AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED
                : AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED;
    }

    /**
     * While a session is running, plugging in a headset or connecting Bluetooth audio interrupts
     * it, and lowering the music volume below 70 percent is undone.
     */
    class AudioStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!start) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    // A state extra of 1 means a headset was plugged in; unplugging is ignored.
                    if (intent.getIntExtra("state", 0) == 1) {
                        breakInRecoding("您当前在使用耳机", "请移除耳机后重试");
                    }
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED) || action
                    .equals(getScoChangeIntent())) {
                AudioManager audioManager =
                        (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                boolean scoOn = audioManager.isBluetoothScoOn();
                boolean a2dpOn = audioManager.isBluetoothA2dpOn();
                if (scoOn || a2dpOn) {
                    breakInRecoding("您当前已连接蓝牙耳机", "请断开蓝牙耳机后重试");
                }
            } else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                // Only changes to the music stream are checked, since speech plays on it.
                int stream = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (stream == AudioManager.STREAM_MUSIC) {
                    AudioManager audioManager =
                            (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (currentVolume / maxVolume < 0.7f) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                (int) (maxVolume * 0.7 + 0.5),
                                AudioManager.FLAG_SHOW_UI);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSurfaceView != null)
            mSurfaceView.onPause();
    }

    /**
     * Releases speech engines, the beep pool, the audio receiver and the notice player; the
     * receiver is only unregistered if checkAudioState registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speechTranscriber != null) {
            speechTranscriber.onDestroy();
        }
        if (speechSynthesiser != null) {
            speechSynthesiser.onDestroy();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        MediaController.getInstance().release();
    }

    /**
     * Checks storage, camera and microphone permission in that order and stops at the first
     * missing one with a tip, then probes the recorder.
     */
    private boolean hasPermissions() {
        if (!PermissionsManager.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能", PermissionsUtil.getOpenNeedPermissionsName
                    (Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            return false;
        } else if (!PermissionsManager.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                    PermissionsUtil.getOpenNeedPermissionsName
                            (Manifest.permission.CAMERA)));
            return false;
        } else if (!PermissionsManager.getInstance().hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                    PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.RECORD_AUDIO)));
            return false;
        }
        // A record state of 1 shows the disabled-microphone tip and 2 the microphone-busy tip; any
        // other value passes.
        int recordState = AudioRecordUtils.getRecordState();
        if (recordState == 1) {
            Common.tips(this, String.format(Locale.getDefault(), "%s权限已被禁用，无法使用视频录制功能",
                    PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.RECORD_AUDIO)));
            return false;
        } else if (recordState == 2) {
            Common.tips(this, String.format(Locale.getDefault(), "打开麦克风失败，请检查麦克风是否被占用",
                    PermissionsUtil.getOpenNeedPermissionsName(Manifest.permission.RECORD_AUDIO)));
            return false;
        }
        return true;
    }

    /**
     * Used by the retry button: on a clean audio check it marks the session started and resumes
     * face detection, without recording.
     */
    private void restart() {
        if (checkAudioState()) {
            start = true;
            if (faceDetector != null) {
                faceDetector.start();
            }
        }
    }

    /**
     * Can be called from any thread; the stop, the return to READY_CHECK and the dialog all run on
     * the UI thread.
     */
    private void breakInRecoding(final String share_prop, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopForce();
                setUIStep(UI_STEP_READY_CHECK);
                showFailedDialog(share_prop, msg);
            }
        });
    }

    /**
     * Keeps at most one dialog open by dismissing the previous one. The dialog cannot be cancelled
     * by touch or back, so the user must pick cancel or retry; msg is rendered through
     * Html.fromHtml.
     */
    private void showFailedDialog(String share_prop, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        View content = View.inflate(this, R.layout.common_dialog,
                null);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button btnLeft = (Button) content.findViewById(R.id.btn_left);
        Button btnRight = (Button) content.findViewById(R.id.btn_right);
        View dialogContentView = View.inflate(this, R.layout.common_dialog_custom_view, null);
        TextView tvTitle = (TextView) dialogContentView.findViewById(R.id.dialog_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(share_prop);
        TextView confirmDlgContent = (TextView) dialogContentView.findViewById(R.id.dialog_content);
        confirmDlgContent.setText(Html.fromHtml(msg));
        LinearLayout dialogPanel = (LinearLayout) content.findViewById(R.id.linear_dialog_panel);
        dialogPanel.addView(dialogContentView);

        // Left button cancels the session with ANSWER_FAILED; right button retries.
        btnLeft.setText("取消");
        btnRight.setText("重试");

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(ANSWER_FAILED);
                finishVideo();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Retry re-runs the audio checks and resumes face detection. The screen is already back at READY_CHECK
                // from breakInRecoding.
                restart();
            }
        });
        dialog.show();
    }

    /**
     * startVideoRecorder and startTime are set only after startRecording returns, so a failure
     * leaves them unset; the IOException is rethrown to startRecordVideo.
     */
    private void startMediaRecorder() throws IOException {
        try {
            mMediaMuxerManager = new MediaMuxerManager(mFileVideoName, exVideoWidth, exVideoHeight, mMediaEncoderListener, mMediaEncoderListener);
            mMediaMuxerManager.prepare();
            mMediaMuxerManager.startRecording();
            startVideoRecorder = true;
            startTime = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Clearing startVideoRecorder first stops first-frame capture and face-failure counting; the
     * manager is nulled so a second call does nothing.
     */
    private void stopMediaRecorder() {
        startVideoRecorder = false;
        if (mMediaMuxerManager != null) {
            mMediaMuxerManager.stopRecording();
            mMediaMuxerManager = null;
        }
    }

    /**
     * Passes the credentials of all configured speech services in one map to
     * SpeechSynthesisHelper.get and attaches speechSynListener.
     */
    private void initSpeechSynthesis() {
        Map<String, String> param = new HashMap<>();
        param.put(EXTRA_ALIYUN_TOKEN, aliYunToken);
        param.put(EXTRA_ALIYUN_KEY, aliYunKey);
        param.put(EXTRA_ALIYUN_URL, aliYunUrl);

        param.put(EXTRA_TENCENT_APP_ID, tencentYunAppId);
        param.put(EXTRA_TENCENT_SECRET_ID, tencentYunSecretId);
        param.put(EXTRA_TENCENT_SECRET_KEY, tencentYunSecretKey);

        param.put(EXTRA_IFLY_APPID, iflyAppId);

        speechSynthesiser = SpeechSynthesisHelper.get(this, param);
        speechSynthesiser.setListener(speechSynListener);
    }

    public void startSynthesizer(final String words) {
        // Each call runs synthesis on a new thread so the UI thread is not held; any exception
        // ends in the retry dialog.
        new Thread() {

            @Override
            public void run() {
                try {
                    speechSynthesiser.startSynthesizer(words);
                } catch (Exception e) {
                    e.printStackTrace();
                    breakInRecoding("语音播放失败", "语音转换异常");
                }
            }
        }.start();
    }

    /**
     * The View parameter is not read. Uses the current question's failure and standard answers as
     * the vocabulary and its wait time in seconds as the limit, 5 when empty.
     */
    public void startTranscription(View v) {
        if (speechTranscriber == null) {
            initSpeechTranscriber();
        }
        String targetWords = currQuestion.getStandardans();
        String wrongWords = currQuestion.getFailans();
        // A non-numeric wait_time makes parseInt throw here.
        int limitTime = TextUtils.isEmpty(currQuestion.getWait_time()) ? 5 :  Integer.parseInt(currQuestion.getWait_time());

        // 显示倒计时文字
        tvAnswerCountdown.setText(formatter.format(limitTime * 1000));
        speechTranscriber.setVocabulary(wrongWords, targetWords);
        speechTranscriber.startTranscribe(limitTime);

    }

    /**
     * Reads the buffer as little-endian 16-bit samples and expects an even length. Bytes 00 01 FF
     * FF give samples 256 and 0xFFFF, the latter folded to 0; sum 256, divided by length 4 and by
     * 2 gives 32, and 10 × log10(33) ≈ 15.2. An empty buffer yields NaN.
     */
    private double calculateVolume(byte[] buffer) {
        double sumVolume = 0.0;
        double avgVolume;
        double volume = 0.0;
        for (int i = 0; i < buffer.length; i += 2) {
            int v1 = buffer[i] & 0xFF;
            int v2 = (buffer[i + 1] & 0xFF) << 8;
            int v = v1 + v2;

            // Values from 0x8000 up are folded by subtracting from 0xFFFF, so both signs add a
            // positive magnitude.
            if (v >= 0x8000) {
                v = 0xFFFF - v;
            }

            sumVolume += Math.abs(v);
        }

        avgVolume = sumVolume / buffer.length / 2;
        volume = Math.log10(1 + avgVolume) * 10;
        return volume;
    }

    /**
     * Builds the transcriber with the same credential map as the synthesiser and wires its results
     * into the question loop.
     */
    private void initSpeechTranscriber() {
        Map<String, String> param = new HashMap<>();
        param.put(EXTRA_ALIYUN_TOKEN, aliYunToken);
        param.put(EXTRA_ALIYUN_KEY, aliYunKey);
        param.put(EXTRA_ALIYUN_URL, aliYunUrl);

        param.put(EXTRA_TENCENT_APP_ID, tencentYunAppId);
        param.put(EXTRA_TENCENT_SECRET_ID, tencentYunSecretId);
        param.put(EXTRA_TENCENT_SECRET_KEY, tencentYunSecretKey);

        param.put(EXTRA_IFLY_APPID, iflyAppId);

        // GMT keeps the formatter from shifting millisecond counts by the local offset, so they
        // print as elapsed time.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        speechTranscriber = SpeechTranscriptionHelper.get(this, param);
        speechTranscriber.setListener(new SpeechTranscriptionListener() {
            @Override
            public void onTranscriptionStarted(String fullResult, int code) {
                Log.i("speechTranscription", "语音识别开始");
            }

            @Override
            public void onTranscriptionError(String s, int i) {
                breakInRecoding("提示", "语音识别异常");
            }

            @Override
            public void onTranscriptionFail(int i, String reason) {
                // -999: 超时未作答
                if (i == -999) {
                    tvAnswerCountdown.setText("00:00");
                    // A timeout ends the session with NOT_ANSWER directly, with no retry dialog;
                    // other failures go to the dialog.
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_FAILED_TYPE, NOT_ANSWER);
                    setResult(RESULT_CODE_FAILED, intent);
                    finishVideo();
                } else {
                    breakInRecoding("提示", reason);
                }
            }

            @Override
            public void onTranscriptionResult(String fullResult, String partResult, final
                                              boolean complete) {
                Log.i("speechTranscription", "fullResult : " + fullResult + ", ok:" + complete);
                // Transcription is stopped before acting, so one reply ends listening. A complete
                // result moves to the next question; otherwise the session ends with
                // ANSWER_FAILED.
                speechTranscriber.stopTranscribe();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (complete) {
                            nextQuestions();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_FAILED_TYPE, ANSWER_FAILED);
                            setResult(RESULT_CODE_FAILED, intent);
                            finishVideo();
                        }
                    }
                });

            }

            @Override
            public void onWaiting(int remaining, int limit) {
                // Shows remaining minus limit with the shared formatter, only while remaining is
                // at least limit, and colours it red when limit exceeds 2000.
                if (remaining >= limit) {
                    tvAnswerCountdown.setText(formatter.format(remaining - limit));
                    tvAnswerCountdown.setTextColor(Color.parseColor(limit > 2000 ? "#FF0000" :
                            "#FFFFFF"));
                }
            }
        });
    }

    /**
     * Callbacks from FaceDetector; each one that changes views posts to the UI thread. Failures
     * before recording only disable the start button, while during recording they count toward the
     * limits.
     */
    private FaceDetector.FaceDetectorListener detectorListener = new FaceDetector.FaceDetectorListener() {

        @Override
        public void onFaceChecking(String occlusion, String blur, String
                liveness) {
            // A value of "1" for occlusion or blur sets hasFaceDetect, and for liveness sets
            // hasFaceCompare.
            if ("1".equals(occlusion)) {
                hasFaceDetect = true;
            }
            if ("1".equals(blur)) {
                hasFaceDetect = true;
            }
            if ("1".equals(liveness)) {
                hasFaceCompare = true;
            }
            // A checking result hides the notice and enables the start button.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvNotice.setText("检测中");
                    tvNotice.setVisibility(View.GONE);
                    mStartVideo.setEnabled(true);
                }
            });
        }

        @Override
        public void onFailed(final String msg) {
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
        public void onFaceMoreThanOne(final String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasFaceDetect = true;
                    // The && short-circuit leaves the counter unchanged before recording. With the
                    // default limit 5, the fifth multiple-face report during recording ends the
                    // session with FACE_DETECT_FAILED.
                    if (startVideoRecorder && ++moreThanOneCount >= maxDetectFailureCount) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_FAILED_TYPE, FACE_DETECT_FAILED);
                        setResult(RESULT_CODE_FAILED, intent);
                        finishVideo();
                    } else {
                        tvNotice.setText(reason);
                        tvNotice.setVisibility(View.VISIBLE);
                        mStartVideo.setEnabled(false);
                    }
                }
            });
        }

        @Override
        public void onFaceDetectorNotPass(final String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasFaceDetect = true;
                    // Same pattern as above with detectFailureCount against the detect limit.
                    if (startVideoRecorder && ++detectFailureCount >= maxDetectFailureCount) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_FAILED_TYPE, FACE_DETECT_FAILED);
                        setResult(RESULT_CODE_FAILED, intent);
                        finishVideo();
                    } else {
                        tvNotice.setText(reason);
                        tvNotice.setVisibility(View.VISIBLE);
                        mStartVideo.setEnabled(false);
                    }
                }
            });
        }

        @Override
        public void onFaceCompareNotPass(final String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasFaceCompare = true;
                    // Compare failures use their own limit, default 3, and end with
                    // FACE_COMPARE_FAILED.
                    if (startVideoRecorder && ++compareFailureCount >= maxCompareFailureCount) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_FAILED_TYPE, FACE_COMPARE_FAILED);
                        setResult(RESULT_CODE_FAILED, intent);
                        finishVideo();
                    } else {
                        tvNotice.setText(reason);
                        tvNotice.setVisibility(View.VISIBLE);
                        mStartVideo.setEnabled(false);
                    }
                }
            });
        }
    };
}
