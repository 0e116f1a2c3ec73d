/*
 * Records a front-camera video with sound into a fixed file, after a spoken prompt, then hands the
 * file to a preview screen. onCreate builds the output path, checks microphone and camera
 * permissions and plays the prompt. Finishing the prompt enables the start button, and the surface
 * callbacks open the camera and resize the preview. Start configures a MediaRecorder on the
 * unlocked camera and starts a one-second timer. The timer counts the remaining time down on
 * screen, fills the progress bar and presses stop at the maximum length. Stop enforces the minimum
 * length and opens PreviewVideoActivity, whose result either ends this screen or starts another
 * take.
 */
package com.jalvirex.account.v4.mobile.account.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.util.FileUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.AudioRecordUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.mobile.account.video.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制视频
 */

public class RecordVideoActivity extends OpenAcBaseActivity
{
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Daemon timer created fresh for each take, because a cancelled Timer cannot be scheduled
     * again.
     */
    private Timer mTimer;
    private RecordTimerTask mRecordTimerTask;
    private TextView recordTimeTv;
    private TextView noticeTv;
    private Button startRecord;
    private Button stopRecord;
    private View tvBack;

    private ProgressBar progressBar; // 时长条（显示录制时长）
    private MediaRecorder mMediaRecorder; // 视频录制
    private Camera mCamera;
    private MediaPlayer mMediaPlayer;

    private int mTimeCount; // 当前录制视频时长
    private int recordMaxTime; // 最长录制视频时长
    /**
     * Shortest allowed take in seconds; the stop button refuses to stop before mTimeCount reaches
     * it.
     */
    private int recordMinTime;
    /**
     * Single fixed output file, so each take overwrites the last and preview results delete it.
     */
    private String videoFileName;
    private String path = null;
    private TextView longText;
    private ScrollView longScroll;
    private String longReadString;
    private String readString;
    private String moduleName;
    private String start_time;

    private Drawable redPoint;

    private boolean mediaPlayer; // 进入播放器播放标识
    /**
     * Request code that onActivityResult uses to recognise the preview screen's answer.
     */
    private static final int PREVIEW_CODE = 100;
    private String resultType;
    private int exVideoWidth; // 框架传入分辨率 宽
    private int exVideoHeight; // 框架传入分辨率 高
    private int mVideoWidth; // 相机厂商配置分辨率 宽
    private int mVideoHeight; // 相机厂商配置分辨率 高
    private static final int DEFAULT_VIDEO_WIDTH = 480; // 默认视频（宽）大小
    private static final int DEFAULT_VIDEO_HEIGHT = 640; // 默认视频（高）大小
    private TextView tvReadyTip;
    /**
     * -1 means openCamera found no supported preview rates, and initConfig then leaves the
     * recorder's frame rate unset.
     */
    private int defaultVideoFrameRate = -1; // 默认视频帧率

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //初始化录制视频的路径
        try {
            // If the storage path cannot be resolved, the IOException branch below shows a toast
            // and ends the activity before any camera or recorder work.
            String filepath = DirectoryLoader.getExtSDCardPath();
            path = filepath+ ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last folder level, so the configured sub-path must sit
                // directly under an existing directory.
                file.mkdir();
            }
            videoFileName = path +"/openAccount.mp4";
        } catch (IOException e) {
            Toast.makeText(this,"启动视频失败，请检查是否开启SD卡读写权限",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The prompt only plays when every check passes; on failure checkPermission has already
        // called finish.
        if (checkPermission()) {
            startMediaPlayer();
        }
    }

    /**
     * 检查mic和camera的权限，以及麦克风是否被占用
     */
    private boolean checkPermission()
    {
        PackageManager pm = getPackageManager();
        // Checks whether the permissions are granted to the package; it does not ask the user for
        // them.
        boolean permission_mic = (pm.checkPermission(
                "android.permission.RECORD_AUDIO",
                getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_camera = (pm.checkPermission(
                "android.permission.CAMERA",
                getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (permission_mic && permission_camera) {
            // A state of 1 or 2 ends the screen with its matching toast, and any other value
            // counts as a usable microphone.
            int result = AudioRecordUtils.getRecordState();
            if (result == 1) {
                Toast.makeText(this,"打开麦克风失败，请检查麦克风权限是否开启",Toast.LENGTH_SHORT).show();
                finish();
                return false;
            }else if (result == 2) {
                Toast.makeText(this,"打开麦克风失败，请检查麦克风是否被占用",Toast.LENGTH_SHORT).show();
                finish();
                return false;
            }
            return true;
        }else {
            Toast.makeText(this,"请授予相机和录音权限,否则不能进行录制！",Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
    }

    /**
     * 播放提示语
     */
    private void startMediaPlayer()
    {
        // The flag blocks overlapping playback and is cleared on completion, error or stop, which
        // also enables the start button.
        if (mediaPlayer) {
            return;
        }
        mediaPlayer = true;
        if (mMediaPlayer == null) {
            // The player is built once and reused; stopPlayer nulls it, so the next call builds
            // and wires a new one.
            mMediaPlayer = MediaPlayer.create(this, R.raw.fxc_common_notice_record_prepare);

            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {

                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    mediaPlayer = false;
                    startRecord.setEnabled(true);
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlayer = false;
                    startRecord.setEnabled(true);
                    // Returning false lets MediaPlayer go on to call the completion listener as
                    // well, which only repeats the same reset.
                    return false;
                }
            });
        }
        mMediaPlayer.start();
    }

    private void stopPlayer()
    {
        // Playback can only be stopped while a player exists, and stopping it counts as done, so
        // the start button is enabled here too.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mediaPlayer = false;
            startRecord.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fxc_kh_activity_new_video_record;
    }

    @Override
    public void findViews()
    {
        tvBack = findViewById(R.id.tv_back);
        noticeTv = (TextView) findViewById(R.id.fxc_kh_single_video_notice_text);
        startRecord = (Button) findViewById(R.id.fxc_kh_single_video_record);
        stopRecord = (Button) findViewById(R.id.fxc_kh_single_video_stop);
        mSurfaceView = (SurfaceView) findViewById(R.id.fxc_kh_single_video_surfaceview);
        recordTimeTv = (TextView) findViewById(R.id.fxc_kh_single_video__record_time);
        progressBar = (ProgressBar) findViewById(R.id.fxc_kh_single_video_progressBar);
        longScroll = (ScrollView) findViewById(R.id.fxc_kh_single_video_long_text_scroll);
        longText = (TextView) findViewById(R.id.fxc_kh_single_video_long_text);
        tvReadyTip = (TextView) findViewById(R.id.tv_ready_tip);
    }

    @Override
    protected void initData()
    {
        super.initData();
        moduleName = getIntent().getStringExtra("moduleName");
        // Without extras a take may last 20 seconds at most and must last at least 10.
        recordMaxTime = getIntent().getIntExtra("longestTime", 20);
        recordMinTime = getIntent().getIntExtra("shortestTime", 10);
        readString = getIntent().getStringExtra("readString");
        longReadString = getIntent().getStringExtra("longReadString");
        // These sizes are only targets; openCamera picks the nearest size the camera supports.
        exVideoWidth = getIntent().getIntExtra("videoWidth", DEFAULT_VIDEO_WIDTH);
        exVideoHeight = getIntent().getIntExtra("videoHeight", DEFAULT_VIDEO_HEIGHT);
        resultType = getIntent().getStringExtra("resultType");
        if (TextUtils.isEmpty(readString)) {
            readString = "我自愿开立证券账户。";
        }
        // Bounds must be set because setCompoundDrawables, used when recording starts, draws a
        // drawable at its own bounds.
        redPoint = getResources().getDrawable(R.drawable.fxc_kh_record_video_recording_point);
        redPoint.setBounds(0, 0, redPoint.getMinimumWidth(),
                redPoint.getMinimumHeight());
    }

    @Override
    protected void initViews()
    {
        startRecord.setVisibility(View.VISIBLE);
        stopRecord.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(readString)) {
            noticeTv.setText(readString);
        }
        // HTML long text replaces the short notice and is shown in a scroll view.
        if (!TextUtils.isEmpty(longReadString)) {
            noticeTv.setVisibility(View.GONE);
            longScroll.setVisibility(View.VISIBLE);
            longText.setVisibility(View.VISIBLE);
            longText.setText(Html.fromHtml(longReadString));
            // 超出大小适配
            longScroll.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            // The listener removes itself on its first call, so the height cap is
                            // applied once, after the first layout pass.
                            longScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int height = longScroll.getMeasuredHeight();
                            // Text taller than 180dp is clipped to a 180dp scroll area; shorter
                            // text keeps its natural height.
                            if(height>(ScreenUtil.dpToPx(RecordVideoActivity.this, 180))){
                                ViewGroup.LayoutParams params = longScroll.getLayoutParams();
                                params.height = (int) ScreenUtil.dpToPx(RecordVideoActivity.this, 180);
                                longScroll.setLayoutParams(params);
                            }
                        }
                    });
        }
        SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                MyLogger.e("surfaceCreated");
                try
                {
                    // A camera kept from before is reused; otherwise openCamera opens one and may
                    // finish the activity if none can be opened.
                    if (mCamera == null)
                    {
                        openCamera();
                    }
                    if (mCamera != null)
                    {
                        mCamera.setPreviewDisplay(mSurfaceHolder);
                        mCamera.startPreview();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                    Common.tips(RecordVideoActivity.this, "打开相机失败");
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {
                MyLogger.e("surfaceChanged");
                // Runs after creation, so the preview size chosen in openCamera is available for
                // the aspect calculation.
                adjustPreviewSize();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                MyLogger.e("surfaceDestroyed");
                // Losing the surface tears down the player, recorder and camera and returns the UI
                // to its idle state.
                stop();
            }
        };
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(callback);
        mSurfaceHolder.setKeepScreenOn(true);

        progressBar.setMax(recordMaxTime);
        progressBar.setProgress(0);
    }

    @Override
    public void setListeners()
    {
        tvBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The recorder is released before leaving so it no longer holds the camera.
                releaseRecord();
                finish();
            }
        });
        // 开始录制
        startRecord.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tvReadyTip.setVisibility(View.VISIBLE);
                tvReadyTip.setText("开始");
                // The start tip disappears 1.5 seconds later, while recording begins at once.
                tvReadyTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvReadyTip.setVisibility(View.GONE);
                    }
                }, 1500);
                startRecording();
            }
        });
        // 停止录制
        stopRecord.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mTimeCount < recordMinTime)
                {
                    Common.tips(RecordVideoActivity.this, "录制时间不得少于" + recordMinTime + "秒");
                    return;
                }
                // Disabling the button keeps a second tap, or the timer's auto-click, from
                // stopping the recorder twice.
                stopRecord.setEnabled(false);
                stopRecording();
                tvReadyTip.setVisibility(View.VISIBLE);
                tvReadyTip.setText("结束");
                // After 500 ms the preview screen gets the file name, the start time and the
                // length in whole seconds.
                tvReadyTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(RecordVideoActivity.this, PreviewVideoActivity.class);
                        intent.putExtra("moduleName", moduleName);
                        intent.putExtra("start_time", start_time);
                        intent.putExtra("video_length", mTimeCount);
                        intent.putExtra("fileName", videoFileName);
                        intent.putExtra("resultType", resultType);
                        RecordVideoActivity.this.startActivityForResult(intent, PREVIEW_CODE);
                        tvReadyTip.setVisibility(View.GONE);
                    }
                }, 500);
            }
        });
    }

    /**
     * 加载UI 录制重载
     */
    private void onReloadUIState()
    {
        startRecord.setVisibility(View.VISIBLE);
        stopRecord.setVisibility(View.GONE);
        recordTimeTv.setText("00:00");
        // Removes the red recording dot that startRecording placed in front of the time text.
        recordTimeTv.setCompoundDrawables(null, null, null, null);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

    }

    /**
     * 开始录制
     */
    private void startRecording()
    {
        if (!TextUtils.isEmpty(videoFileName))
        {
            File f = new File(videoFileName);
            // Deletes the previous take first so no stale file remains if the recorder fails to
            // write.
            if (f.exists())
            {
                f.delete();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        start_time = sdf.format(new Date(System.currentTimeMillis()));
        mTimeCount = 0;// 时间计数器重新赋值
        recordTimeTv.setCompoundDrawables(redPoint, null, null, null);
        recordTimeTv.setText("00:00");

        progressBar.setMax(recordMaxTime);
        progressBar.setProgress(0);

        startRecord.setVisibility(View.GONE);
        stopRecord.setVisibility(View.VISIBLE);
        stopRecord.setEnabled(true);
        try
        {
            // initConfig starts the recorder, so the timer starts only if recording really began;
            // any exception stops everything and ends the activity.
            initConfig();
            mTimer = new Timer(true);
            mRecordTimerTask = new RecordTimerTask();
            // The clock shows time left, e.g. a 20-second limit starts at "00:20" and each tick
            // lowers it by one.
            refreshCountDown(recordMaxTime);
            // First tick comes one second after start, then every second.
            mTimer.schedule(mRecordTimerTask, 1000, 1000);
        } catch (Exception e)
        {
            e.printStackTrace();
            Common.tips(RecordVideoActivity.this, "录制异常，请重试！");
            stop();
            finish();
        }

    }

    /**
     * 配置录制视频文件
     *
     * @throws IOException
     */
    @SuppressLint("NewApi")
    private void initConfig() throws IOException
    {
        if (mMediaRecorder == null)
        {
            mMediaRecorder = new MediaRecorder();
        }
        if (mCamera != null)
        {
            // The camera is handed over to MediaRecorder here; releaseCameraResource later takes
            // it back with lock().
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
        }
        // MediaRecorder needs sources set before the output format and encoders after it, and
        // prepare before start, so these calls must keep this order.
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The listed device models get the AAC_ELD audio encoder, and every other model uses plain
        // AAC.
        if (Build.MODEL.equals("PE-TL00M") || Build.MODEL.equals("PE-UL00") || Build.MODEL.equals("PE-CL00")
                || Build.MODEL.equals("HM NOTE 1LTETD")) {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC_ELD);
        }else{
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        mMediaRecorder.setAudioEncodingBitRate(48000);

        mMediaRecorder.setAudioSamplingRate(16000);
        // 设置视频旋转角度
        if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
            mMediaRecorder.setOrientationHint(90);
        } else {
            mMediaRecorder.setOrientationHint(270);
        }
        // Records at the preview size chosen in openCamera, so the file matches what the preview
        // showed.
        mMediaRecorder.setVideoSize(mVideoWidth, mVideoHeight);
        // Bit rate grows with pixel count, e.g. 640 x 480 gives 640 * 480 * 3 / 2 = 460800 bits
        // per second.
        int mVideoEncodingBitRate = mVideoWidth * mVideoHeight * 3 / 2;
        mMediaRecorder.setVideoEncodingBitRate(mVideoEncodingBitRate);
        // 设置系统评估帧率
        if (defaultVideoFrameRate != -1) {
            mMediaRecorder.setVideoFrameRate(defaultVideoFrameRate);
        }
        mMediaRecorder.setOutputFile(videoFileName);
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    /**
     * 停止录制
     */
    private void stopRecording()
    {
        if (mTimer != null)
        {
            // Both the timer and its task are cancelled so no more ticks change the count or press
            // stop.
            mTimer.cancel();
        }
        if (mRecordTimerTask != null)
        {
            mRecordTimerTask.cancel();
        }
        if (mMediaRecorder != null)
        {
            try
            {
                // stop throws if the recorder never started or captured no data; the exception is
                // swallowed so teardown can go on.
                mMediaRecorder.stop();
                // reset brings the recorder back to its initial state, so initConfig can configure
                // the same object for the next take.
                mMediaRecorder.reset();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开前置摄像头
     */
    private boolean openFrontCamera()
    {
        try {
            int cameraNum = Camera.getNumberOfCameras();
            // With a single camera, the default camera is opened whichever way it faces.
            if (cameraNum == 1)// 只有一个摄像头
            {
                mCamera = Camera.open();
                return true;
            } else
            {
                MyLogger.e("camera numbers = " + cameraNum);
                for (int i = 0; i < Camera.getNumberOfCameras(); i++)
                {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    // The first front-facing camera wins; if none faces front, or there are no
                    // cameras, the method returns false.
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)// 前置
                    {
                        mCamera = Camera.open(i);
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Common.tips(RecordVideoActivity.this, "相机打开失败,请检查手机拍照权限");
            return false;
        }
        return false;
    }

    /**
     * 打开camera
     */
    @SuppressLint("NewApi")
    public void openCamera()
    {
        try
        {
        // Any camera already held is released first so it can be opened again.
        releaseCameraResource();
            if (!openFrontCamera()) {
                finish();
                return;
            }
        if (mCamera != null)
        {
            // 机型白名单
            if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
                    // Display orientation and the recorder's orientation hint are chosen as a pair
                    // for the same models in both places.
                    mCamera.setDisplayOrientation(270);
            } else {
                    mCamera.setDisplayOrientation(90);
            }

            List<Integer> listFps = mCamera.getParameters().getSupportedPreviewFrameRates();
            if (listFps != null && listFps.size() > 0) {
                // 优先使用15帧，否则取第一个支持的帧率
                boolean is15Fps = false;
                for (int i = 0; i < listFps.size(); i++) {
                    // The whole list is scanned for 15; if it is missing, the first listed rate is
                    // used, e.g. [24, 30] gives 24.
                    if (listFps.get(i) == 15) {
                        is15Fps = true;
                    }
                }
                if (is15Fps) {
                    defaultVideoFrameRate = 15;
                } else {
                    defaultVideoFrameRate = listFps.get(0);
                }
            }
            Camera.Parameters parameters = mCamera.getParameters();

            // The caller's width goes into the helper's height parameter; with 480 x 640
            // requested, the helper looks for a 640-wide by 480-high camera size.
            int[] result = getExpectedSize(parameters.getSupportedPictureSizes(), exVideoWidth, exVideoHeight);
            parameters.setPictureSize(result[0], result[1]);
            // The preview size found here becomes the recording size and the base for
            // adjustPreviewSize.
            result = getExpectedSize(parameters.getSupportedPreviewSizes(), exVideoWidth, exVideoHeight);
            // 设置预览的尺寸，如果设置有误会导致预览时候被拉伸
            mVideoWidth = result[0];
            mVideoHeight = result[1];
            parameters.setPreviewSize(result[0], result[1]);

            parameters.setRotation(0);
            mCamera.setParameters(parameters);
        }
    } catch (Exception e) {
        e.printStackTrace();
        // The recorder may hold the camera, so it is released before the activity finishes.
        releaseRecord();
        Common.tips(RecordVideoActivity.this, "无法启动相机服务，请您检测下相机状态和相机权限！");
        finish();
    }
    }

    /**
     * Returns an exact width and height match at once; otherwise it returns the size with the
     * smallest halved sum of differences. For target 640 x 480, 720 x 480 scores (80 + 0) / 2 = 40
     * and beats 640 x 360 at (0 + 120) / 2 = 60. Because the comparison is strict, the earlier
     * size wins a tie. An empty list throws, and openCamera's catch handles it.
     */
    private int[] getExpectedSize(List<Camera.Size> list, int height, int width) {
        int index = 0, size = Integer.MAX_VALUE;
        for (int ix = 0; ix < list.size(); ix++) {
            if (list.get(ix).width == width && list.get(ix).height == height)
                return new int[]{width, height};

            if (size > (Math.abs(list.get(ix).width - width) + Math.abs(list.get(ix).height - height)) / 2) {
                size = (Math.abs(list.get(ix).width - width) + Math.abs(list.get(ix).height - height)) / 2;
                index = ix;
            }
        }
        return new int[]{list.get(index).width, list.get(index).height};
    }

    /**
     * 停止视频录制
     */
    private void stop()
    {
        // The steps run in this order: stop the recorder before releasing it, and release it
        // before locking and releasing the camera it was using.
        stopPlayer();
        stopRecording();
        releaseRecord();
        releaseCameraResource();
        onReloadUIState();
    }

    /**
     * 释放资源
     */
    public void releaseRecord()
    {
        try
        {
        if (mMediaRecorder != null)
        {
                // Detaches the preview surface before release; any exception here is logged and
                // ignored.
                mMediaRecorder.setPreviewDisplay(null);
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        } catch (Exception e) {
            e.printStackTrace();
                }
    }

    /**
     * 释放照相机
     */
    public void releaseCameraResource()
    {
        if (mCamera != null)
        {
            // Takes the camera back from MediaRecorder after the unlock in initConfig, before the
            // preview stops and the camera is released.
            mCamera.lock();
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 根据视频流尺寸调整预览画面尺寸
     */
    public void adjustPreviewSize()
    {
        float mWidth = mVideoWidth;
        float mHeight = mVideoHeight;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float newHeight = ((float) displayMetrics.heightPixels);
        // Fills the screen height and keeps the video's aspect ratio. With a 640 x 480 preview on
        // a 1920-pixel-high screen, the width is 1920 * 480 / 640 = 1440.
        float newWidth = (newHeight * mHeight / mWidth);

        ViewGroup parent = (ViewGroup) mSurfaceView.getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.width = (int) newWidth;
        layoutParams.height = (int) (newHeight);
        // A preview wider than the screen is centred by a negative left margin, e.g. (1440 - 1080)
        // / 2 = 180 pixels on a 1080-wide screen.
        if (newWidth > displayMetrics.widthPixels)
        {
            layoutParams.setMargins((int) (-(newWidth - displayMetrics.widthPixels) / 2), 0, 0, 0);
        }
        parent.setLayoutParams(layoutParams);
        // The overlay area is sized to the whole screen, independent of the preview's width.
        RelativeLayout diagpicview = (RelativeLayout) findViewById(R.id.frame_local_area);
        ViewGroup.LayoutParams remotelayoutParams = diagpicview.getLayoutParams();
        remotelayoutParams.width = displayMetrics.widthPixels;
        remotelayoutParams.height = displayMetrics.heightPixels;
        diagpicview.setLayoutParams(remotelayoutParams);
    }

    /**
     * 删除已经录制的视频
     */
    private void deleteVideo()
    {
        // A resultType of "2" keeps the file after preview; any other value, including none,
        // deletes it.
        if (!"2".equals(resultType))
        {
            FileUtil.deleteFile(new File(videoFileName));
        }
    }

    /**
     * 定时器录制倒计时
     *
     * @param counts
     */
    private void refreshCountDown(int counts)
    {
        // Formats seconds as mm:ss, e.g. 5 gives "00:05" and 75 gives minute 1 and second 15,
        // shown as "01:15".
        if (counts < 60)
        {
            if (counts < 10)
            {
                recordTimeTv.setText("00" + ":" + "0" + counts);
            } else
            {
                recordTimeTv.setText("00" + ":" + counts);
            }
        } else
        {
            int second = counts % 60;
            int minute = counts / 60;
            if (second < 10)
            {
                recordTimeTv.setText("0" + minute + ":" + "0" + second);
            } else
            {
                recordTimeTv.setText("0" + minute + ":" + second);
            }
        }
    }

    /**
     * Timer thread task that moves every UI and counter update onto the main thread.
     */
    class RecordTimerTask extends TimerTask
    {
        @Override
        public void run()
        {

            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Ticks that arrive after the recorder was released change nothing.
                    if (mMediaRecorder == null)
                    {
                        return;
                    }
                    mTimeCount++;
                    int counts = recordMaxTime - mTimeCount;
                    refreshCountDown(counts);
                    // The progress bar counts up by elapsed seconds while the clock shows what is
                    // left.
                    if (mTimeCount <= recordMaxTime)
                    {
                        progressBar.setProgress(mTimeCount);
                    }
                    if (mTimeCount == recordMaxTime)
                    {
                        // Reaching the limit runs the same handler as a tap, including the
                        // minimum-length check and the preview launch.
                        stopRecord.performClick();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW_CODE)
        {
            // The file is deleted for every preview result, unless resultType is "2", before the
            // screen either ends or records again.
            deleteVideo();
            // OK and CANCELED both end this screen.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)
            {
                finish();
            } else if (resultCode == RESULT_FIRST_USER)
            {
                // RESULT_FIRST_USER means record again: start stays disabled until the prompt
                // replays and its completion listener enables it.
                startRecord.setEnabled(false);
                startMediaPlayer();
            }
        }
    }
}
