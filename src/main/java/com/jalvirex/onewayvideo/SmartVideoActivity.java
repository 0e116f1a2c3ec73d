/*
 * Records a one-way video through a separate recorder screen, previews what came back along with
 * face-check results, and reports the outcome as JSON. onCreate reads retry limits and options
 * from the launching intent and starts the recorder at once; onActivityResult sends each reply
 * either to onResultOK (preview image, sizing, status rows, a MediaPlayer drawn on the
 * SurfaceView) or to onResultFailed (per-kind retry counters). Submitting reads the image and
 * video files on a background thread, Base64-encodes them and passes them to
 * postWitnessResultToH5, which runs on the framework handler. The fields videoPath, imagePath,
 * startTime and videoLength are shared state: onResultOK fills them, a failure or a new recording
 * clears them, and uploadVideo reads them.
 */
package com.jalvirex.onewayvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.message.TkCallbackManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.tools.Base64Utils;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;
import com.jalvirex.onewayvideo.base.BaseActivity;
import com.jalvirex.onewayvideo.muxer.MediaMuxerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that sits between the caller and MediaMuxerActivity. It loops record → preview →
 * re-record until the user submits, a failure limit is reached or the user leaves.
 */
public class SmartVideoActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to pick out the recorder's reply.
     */
    private static final int REQUEST_CODE_VIDEO_RECORDER = 0x01;
    public static final String TRANSFORMER = "transformer";

    private String mainColor;
    /**
     * Falls back to BaseConstant.OPEN_MODEL_NAME when the intent has none. Used as the target
     * module of the AppMessage when there is no callbackId.
     */
    private String moduleName; //模块名称

    private SurfaceView svVideoPreviewVideo; //视频预览
    private ImageView ivPreviewImage;        //图片预览
    private View ivPreviewShade;             //图片预览阴影


    private ImageView previewBack;
    private TextView reloadVideo, reloadVideo2, uploadVideo;

    private View videoSuccessView, videoFailedView;
    private TextView tvVideoFailedNotes;

    private String callbackId;
    /**
     * resultType "2" makes the upload return the image Base64 plus the video file path; any other
     * value, null included, returns both files as Base64.
     */
    private String resultType, savePath;

    /**
     * Set only by onResultOK and cleared by onResultFailed; uploadVideo refuses to run while
     * videoPath or imagePath is null.
     */
    private String videoPath;
    private String imagePath;
    private long startTime;
    private long videoLength;
    private String uploadTipString;

    /**
     * Upper limits per failure kind, read from the intent with a default of 3.
     */
    private int totalFaceDetectFailureCount, totalFaceCompareFailureCount, totalNoVoiceFailureCount, totalWrongAnswerFailureCount;

    private boolean isRejectToH5;
    /**
     * Running counts for this activity instance, raised in onResultFailed. They are not reset by
     * re-recording, so failures add up across attempts.
     */
    private int currDetectFailureCount = 0, currCompareFailureCount = 0, currNoVoiceFailureCount = 0, currWrongAnswerFailureCount = 0;

    private ImageView ivPlay;
    private TextView tvPreview;
    private TextView tvPreviewCompareFailure;
    private ImageView ivPreviewCompareFailure;
    private TextView tvPreviewDetectFailure;
    private ImageView ivPreviewDetectFailure;
    private View tvPreviewMoreFace;
    /**
     * moreThanOneCount > 0 only shows the extra "more face" row; it never blocks submitting.
     */
    private int detectFailureCount, compareFailureCount, moreThanOneCount; //无人脸检测次数，人脸比对次数
    private boolean hasFaceDetect, hasFaceCompare; //是否有人脸检测、人脸比对
    private AlertDialog uploadDialog;
    //提交确认
    private Dialog commitDialog;

    @Override
    protected String getCookieUrl() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_kh_activity_smart_video_main);

        // Runs before the views are looked up; it only resolves savePath from system config.
        initData();

        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));

        previewBack = (ImageView) findViewById(R.id.tv_back);

        reloadVideo = (TextView) findViewById(R.id.fxc_kh_smart_video_reload);
        reloadVideo2 = (TextView) findViewById(R.id.fxc_kh_smart_video_reload2);
        uploadVideo = (TextView) findViewById(R.id.fxc_kh_smart_video_upload);

        videoSuccessView = findViewById(R.id.view_video_success);
        videoFailedView = findViewById(R.id.view_video_failed);
        tvVideoFailedNotes = (TextView) findViewById(R.id.tv_video_failed_notes);

        //预览视频
        ivPreviewImage = (ImageView) findViewById(R.id.iv_video_preview_image);
        ivPreviewShade = findViewById(R.id.iv_video_preview_shade);
        svVideoPreviewVideo = (SurfaceView) findViewById(R.id.sv_video_preview_video);

        ivPlay = (ImageView) findViewById(R.id.iv_play);
        tvPreview = (TextView) findViewById(R.id.tv_preview);

        tvPreviewCompareFailure = (TextView) findViewById(R.id.tv_preview_compare_failure);
        ivPreviewCompareFailure = (ImageView) findViewById(R.id.iv_preview_compare_failure);

        tvPreviewDetectFailure = (TextView) findViewById(R.id.tv_preview_detect_failure);
        ivPreviewDetectFailure = (ImageView) findViewById(R.id.iv_preview_detect_failure);

        tvPreviewMoreFace = findViewById(R.id.layout_preview_more_face);

        //获取检测或者比对到的错误次数
        totalFaceDetectFailureCount = this.getIntent().getIntExtra("totalFaceDetectFailureCount", 3);
        totalFaceCompareFailureCount = this.getIntent().getIntExtra("totalFaceCompareFailureCount", 3);
        totalNoVoiceFailureCount = this.getIntent().getIntExtra("totalNoVoiceFailureCount", 3);
        totalWrongAnswerFailureCount = this.getIntent().getIntExtra("totalWrongAnswerFailureCount", 3);
        // True only when the extra is exactly 1. In that case the first failure of kinds 0 to 3
        // ends the session without touching the counters.
        isRejectToH5 = 1 == getIntent().getIntExtra("isRejectToH5", 0);

        //接收回调id
        callbackId = getIntent().getStringExtra("callbackId");
        resultType = this.getIntent().getStringExtra("resultType");
        mainColor = getIntent().getStringExtra("mainColor");
        moduleName = this.getIntent().getStringExtra("moduleName");
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = BaseConstant.OPEN_MODEL_NAME;
        }
        uploadTipString = this.getIntent().getStringExtra("uploadTipString");

        //判断是否修改主题颜色
        initMainColor();

        //开始录制
        startVideoRecorder();
    }

    /**
     * 设置主色调
     */
    private void initMainColor() {

        //判断是否修改主题颜色
        if (!TextUtils.isEmpty(mainColor)) {

            //返回键
            Drawable llBackDraw = getResources().getDrawable(R.mipmap.tk_kh_smart_video_ic_back);
            llBackDraw = PictureUtils.setDrawableColor(llBackDraw, mainColor);
            previewBack.setImageDrawable(llBackDraw);

            //重新录制
            Drawable reloadVideoDrawable = getResources().getDrawable(R.drawable.fxc_kh_oneway_video_restart_btn);
            reloadVideoDrawable = PictureUtils.setDrawableColor(reloadVideoDrawable, mainColor);
            reloadVideo.setBackground(reloadVideoDrawable);
            reloadVideo.setTextColor(Color.parseColor(mainColor));

            //提交
            Drawable reloadVideo2Drawable = getResources().getDrawable(R.drawable.fxc_kh_oneway_video_submit_btn);
            reloadVideo2Drawable = PictureUtils.setDrawableColor(reloadVideo2Drawable, mainColor);
            reloadVideo2.setBackground(reloadVideo2Drawable);
            //提交
            Drawable uploadVideoDrawable = getResources().getDrawable(R.drawable.fxc_kh_oneway_video_submit_btn);
            uploadVideoDrawable = PictureUtils.setDrawableColor(uploadVideoDrawable, mainColor);
            uploadVideo.setBackground(uploadVideoDrawable);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        savePath = ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
        // Empty or missing config falls back to "/mobiletrader".
        if (TextUtils.isEmpty(savePath)) {
            savePath = "/mobiletrader";
        }
    }

    /**
     * Opens the recorder for a result and forgets the previous recording's path; the reply comes
     * back through onActivityResult.
     */
    public void startVideoRecorder() {

        videoSuccessView.setVisibility(View.GONE);
        videoSuccessView.setVisibility(View.GONE);

        // 跳转视频录制界面
        Intent intent = getIntent();
        intent.setClass(this, MediaMuxerActivity.class);
        startActivityForResult(intent, REQUEST_CODE_VIDEO_RECORDER);

        videoPath = null;
    }

    /**
     * 返回键
     *
     * @param view
     */
    public void back(View view) {
        // onBackPressed only calls finish(), so no result is posted to the caller on this path.
        onBackPressed();
        stopPlayer();
    }

    /**
     * Puts the preview controls back in the "not playing" state, shows the still image over the
     * surface and releases the player. Afterwards previewView returns early until initVideoPlayer
     * builds a new player.
     */
    private void stopPlayer() {
        if (player != null) {
            ivPlay.setTag(false);
            ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_play);
            tvPreview.setText("点击预览");
            ivPreviewImage.setVisibility(View.VISIBLE);
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Launches a new recording and tears down the current preview player.
     */
    public void restartVideo(View view) {
        startVideoRecorder();
        stopPlayer();
    }

    /**
     * Null whenever no preview has been prepared; previewView and pauseVideo both check it first.
     */
    private MediaPlayer player;

    /**
     * 暂停视频预览
     */
    private void pauseVideo() {
        if (player == null) {
            return;
        }
        // The Boolean tag on ivPlay is the only play/pause flag; previewView reads it to choose
        // between pausing and starting.
        ivPlay.setTag(false);
        player.pause();
        ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_play);
        tvPreview.setText("点击预览");

    }

    /**
     * 开始上传
     *
     * @param view
     */
    public void submitVideo(View view) {
        pauseVideo();
        if (!TextUtils.isEmpty(uploadTipString)) {
            showCommitDialog("请您确认", uploadTipString);
            return;
        }
        uploadVideo();
    }

    /**
     * 点击预览
     *
     * @param view
     */
    public void previewView(View view) {
        if (player == null) {
            return;
        }
        Boolean be = (Boolean) ivPlay.getTag();
        if (be != null && be.booleanValue()) {
            pauseVideo();
        } else {
            ivPlay.setTag(true);
            ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_stop);
            tvPreview.setText("点击暂停");
            // On completion the controls and the cover image go back to their idle state, so the
            // next tap calls start() again and replays.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ivPreviewImage.setVisibility(View.VISIBLE);
                    ivPlay.setTag(false);
                    ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_play);
                    tvPreview.setText("点击预览");
                }
            });
            player.start();
            // The still image sits over the SurfaceView and has to be hidden for the video frames
            // to show.
            ivPreviewImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_VIDEO_RECORDER:
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                    return;
                } else if (resultCode == Activity.RESULT_OK) {
                    final String videoPath = data.getStringExtra("videoPath");
                    // A missing or deleted file becomes failedType -1. That matches none of kinds
                    // 0 to 3, so it only shows the generic "[-1]" message and is never counted.
                    if (videoPath == null || !new File(videoPath).exists()) {
                        onResultFailed(-1);
                    } else {
                        onResultOK(data);
                    }
                } else if (resultCode == 0x02) {
                    // A reply without failedType is treated as kind 1, no voice.
                    onResultFailed(data.getIntExtra("failedType", 1));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the last recorded file for deletion when the VM terminates, via File.deleteOnExit.
        if (videoPath != null) {
            new File(videoPath).deleteOnExit();
        }
    }

    /**
     * 视频采集成功，展示预览结果
     *
     * @param data
     */
    private void onResultOK(Intent data) {
        // Copies the recording's metadata into the shared fields, switches to the success panel,
        // then builds the still image, sizing, status rows and player in that order.
        final String videoPath = data.getStringExtra("videoPath");
        final String imagePath = data.getStringExtra("imagePath");
        final long startTime = data.getLongExtra("startTime", 0);
        final long videoLength = data.getLongExtra("videoLength", 0);
        final int videoWidth = data.getIntExtra("videoWidth", 0);
        final int videoHeight = data.getIntExtra("videoHeight", 0);

        // These counts only choose the icon and text of the status rows. None of them stops the
        // user from submitting.
        detectFailureCount = data.getIntExtra("detectFailureCount", 0);
        compareFailureCount = data.getIntExtra("compareFailureCount", 0);
        hasFaceDetect = data.getBooleanExtra("hasFaceDetect", false);
        hasFaceCompare = data.getBooleanExtra("hasFaceCompare", false);

        moreThanOneCount = data.getIntExtra("moreThanOneCount", 0);

        this.videoPath = videoPath;
        this.imagePath = imagePath;
        this.startTime = startTime;
        this.videoLength = videoLength;

        videoSuccessView.setVisibility(View.VISIBLE);
        videoFailedView.setVisibility(View.GONE);

        Log.d("PreviewImagePath = " + imagePath);
        if (imagePath != null) {
            Bitmap bitmap = PictureUtils.loadBitmapWithFile(imagePath);
            // If decoding fails, the image view keeps whatever bitmap and visibility it already
            // had.
            if (null != bitmap) {
                ivPreviewImage.setImageBitmap(bitmap);
                ivPreviewImage.setVisibility(View.VISIBLE);
            }
        }

        // The real sizes are applied after the next layout pass, because ivPreviewImage's height
        // is not known yet.
        reMeasuredImageSize(videoWidth, videoHeight);   //重新计算预览图片大小

        //人脸检测
        if (hasFaceDetect) {
            ivPreviewDetectFailure.setVisibility(View.VISIBLE);
            tvPreviewDetectFailure.setVisibility(View.VISIBLE);
            if (detectFailureCount > 0) {
                ivPreviewDetectFailure.setImageResource(R.mipmap.tk_kh_smart_video_error_ic);
                tvPreviewDetectFailure.setText("请确保全程人脸对准屏幕");
            } else {
                ivPreviewDetectFailure.setImageResource(R.mipmap.tk_kh_smart_video_pass_ic);
                tvPreviewDetectFailure.setText("人脸检测通过");
            }
            if (moreThanOneCount > 0) {
                tvPreviewMoreFace.setVisibility(View.VISIBLE);
            } else {
                tvPreviewMoreFace.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // the check is turned off.
            ivPreviewDetectFailure.setVisibility(View.INVISIBLE);
            tvPreviewDetectFailure.setVisibility(View.INVISIBLE);
            tvPreviewMoreFace.setVisibility(View.GONE);
        }

        //人脸比对
        if (hasFaceCompare) {
            ivPreviewCompareFailure.setVisibility(View.VISIBLE);
            tvPreviewCompareFailure.setVisibility(View.VISIBLE);
            if (compareFailureCount > 0) {
                ivPreviewCompareFailure.setImageResource(R.mipmap.tk_kh_smart_video_error_ic);
                tvPreviewCompareFailure.setText("请确保全程为本人录制");
            } else {
                ivPreviewCompareFailure.setImageResource(R.mipmap.tk_kh_smart_video_pass_ic);
                tvPreviewCompareFailure.setText("人脸比对通过");
            }
        } else {
            ivPreviewCompareFailure.setVisibility(View.INVISIBLE);
            tvPreviewCompareFailure.setVisibility(View.INVISIBLE);
        }

        //加载预览视频
        if (svVideoPreviewVideo.isActivated()) {
            initVideoPlayer(videoPath);
        } else {
            svVideoPreviewVideo.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    initVideoPlayer(videoPath);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    stopPlayer();
                }
            });
        }
    }

    /**
     * 视频预览
     *
     * @param videoPath
     */
    private void initVideoPlayer(final String videoPath) {
        if (videoPath != null) {
            if (player != null) {
                player.reset();
                player.release();
            }
            player = new MediaPlayer();
            player.reset();
            player.setDisplay(svVideoPreviewVideo.getHolder());
            try {
                player.setDataSource(videoPath);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                svVideoPreviewVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initVideoPlayer(videoPath);
                    }
                }, 200);
            }
        }
    }

    /**
     * 重新计算预览图片大小
     *
     * @param videoWidth
     * @param videoHeight
     */
    private void reMeasuredImageSize(final float videoWidth, final float videoHeight) {
        ivPreviewImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once per call instead of on every
                // later layout pass.
                ivPreviewImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float height = (float) ivPreviewImage.getHeight();
                float width = videoWidth / videoHeight * height;

                float paddingX = ScreenUtil.dpToPx(SmartVideoActivity.this, 40);
                final float maxWidth = ScreenUtil.getScreenWidth(SmartVideoActivity.this) - paddingX * 2;
                if (width > maxWidth) {
                    width = maxWidth;
                    height = videoHeight / videoWidth * maxWidth;
                    // Only in the capped case is the parent container resized to match, so it does
                    // not stay taller than the shrunken preview.
                    RelativeLayout parent = (RelativeLayout) svVideoPreviewVideo.getParent();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                    lp.width = (int) (width + 0.5f);
                    lp.height = (int) (height + 0.5f);
                    parent.setLayoutParams(lp);
                }

                //图片预览
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivPreviewImage.getLayoutParams();
                lp1.width = (int) (width + 0.5f);
                lp1.height = (int) (height + 0.5f);
                ivPreviewImage.setLayoutParams(lp1);

                //视频预览
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) svVideoPreviewVideo.getLayoutParams();
                lp.width = (int) (width + 0.5f);
                lp.height = (int) (height + 0.5f);
                svVideoPreviewVideo.setLayoutParams(lp);

                //设置阴影
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPreviewShade.getLayoutParams();
                // The shadow is the preview size plus 5 dp on each side. For example, if 5 dp
                // converts to 15 px, a 563x1000 preview gets a 593x1030 shadow.
                int n = (int) ScreenUtil.dpToPx(SmartVideoActivity.this, 5) * 2;
                layoutParams.width = (int) (width + 0.5f) + n;
                layoutParams.height = (int) (height + 0.5f) + n;
                ivPreviewShade.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * 视频采集失败
     */
    private void onResultFailed(int failedType) {
        if (failedType == 0 && (isRejectToH5 || ++currWrongAnswerFailureCount >= totalWrongAnswerFailureCount)) {
            onVideoError(-7, "回答不通过，本次视频见证失败，您可重新发起录制。");
            this.finish();
            return;
        }

        if (failedType == 1 && (isRejectToH5 || ++currNoVoiceFailureCount >= totalNoVoiceFailureCount)) {
            onVideoError(-6, "由于长时间未检测您的声音，本次视频见证失败，请重新录制。");
            this.finish();
            return;
        }

        if (failedType == 2 && (isRejectToH5 || ++currDetectFailureCount >= totalFaceDetectFailureCount)) {
            onVideoError(-4, "由于长时间未检测到面部在框，本次视频录制失败，请重新录制。");
            this.finish();
            return;
        }

        if (failedType == 3 && (isRejectToH5 || ++currCompareFailureCount >= totalFaceCompareFailureCount)) {
            onVideoError(-5, "人脸比对不通过，请确保为本人录制，本次视频录制失败，请重新录制。");
            this.finish();
            return;
        }

        // Clears the shared recording state so a later submit cannot upload a rejected recording.
        this.videoPath = null;
        this.imagePath = null;
        this.startTime = 0;
        this.videoLength = 0;
        videoSuccessView.setVisibility(View.GONE);
        videoFailedView.setVisibility(View.VISIBLE);

        String msg;
        if (failedType == 0) {
            msg = "回答不通过，本次视频见证失败，您可重新发起录制。";
        } else if (failedType == 1) {
            msg = "由于长时间未检测您的声音，本次视频见证失败，请重新录制。";
        } else if (failedType == 2) {
            msg = "由于长时间未检测到面部在框，本次视频录制失败，请重新录制。";
        } else if (failedType == 3) {
            msg = "人脸比对不通过，请确保为本人录制，本次视频录制失败，请重新录制。";
        } else {
            // Unknown kinds, including the -1 from a missing file, show their number inside the
            // brackets.
            msg = "[" + failedType + "]本次视频见证失败，请重新录制。";
        }
        tvVideoFailedNotes.setText(msg);
    }

    /**
     * 上传视频信息--文件转内存
     */
    private void uploadVideo() {
        if (imagePath == null) {
            Toast.makeText(this, "读取文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (videoPath == null) {
            Toast.makeText(this, "读取视频文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final File imageFile = new File(imagePath);
        final File videoFile = new File(videoPath);
        if (!videoFile.isFile() || !videoFile.exists()) {
            Toast.makeText(this, "读取视频文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!imageFile.isFile() || !imageFile.exists()) {
            Toast.makeText(this, "读取文件失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Playback is released before the files are read for encoding.
        stopPlayer(); //停止播放

        //弹出提示框
        showProgress();
        // Encoding runs off the UI thread, because the whole video file is turned into one Base64
        // string in memory.
        new Thread() {
            @Override
            public void run() {
                try {
                    // In mode "2" only the image is encoded and the path to the video file is
                    // passed on; the other mode encodes both files.
                    if ("2".equals(resultType)) {
                        final String image = Base64Utils.getBase64FromInputStream(new FileInputStream(imageFile));
                        System.gc();
                        onVideoSuccess(null, image, videoPath);
                    } else {
                        System.gc();
                        final String video = Base64Utils.getBase64FromInputStream(new FileInputStream(videoFile));
                        System.gc();
                        final String image = Base64Utils.getBase64FromInputStream(new FileInputStream(imageFile));
                        System.gc();
                        onVideoSuccess(video, image, null);
                    }
                    JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            SmartVideoActivity.this.finish();
                        }
                    }, 1000);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    onVideoError(-1, "读取视频文件出错，请重试！");
                } catch (Exception e) {
                    e.printStackTrace();
                    onVideoError(-1, "获取视频文件失败，请重试！");
                } finally {
                    dismissDialog();
                    SmartVideoActivity.this.finish();
                }
            }
        }.start();

    }


    /**
     * The loading dialog cannot be dismissed by tapping outside it and shows a custom layout.
     */
    private void showProgress() {
        uploadDialog = new AlertDialog.Builder(this, R.style.FXC_LoadingDialog).create();
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.show();
        uploadDialog.setContentView(R.layout.tk_kh_smart_upload_dialog);
    }

    /**
     * Can be called more than once; after the first call the field is null and later calls do
     * nothing.
     */
    private void dismissDialog() {
        if (uploadDialog != null) {
            if (uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
            uploadDialog = null;
        }
    }

    /**
     * 视频录制成功
     *
     * @param videoBase64 视频base64
     * @param headBase64  图片base64
     * @param videoFile   视频文件路径
     */
    private void onVideoSuccess(final String videoBase64, final String headBase64, final String videoFile) {
        String startTime = null;
        if (this.startTime > 0) {
            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(this.startTime));
        } else {
            startTime = "0";
        }
        long videoLength = this.videoLength > 0 ? this.videoLength / 1000 : 0;
        final String moreMaxFailNum = null;
        postWitnessResultToH5(0, "视频录制成功", videoBase64, headBase64, videoFile, startTime, videoLength, moreMaxFailNum);

    }

    /**
     * 视频录制失败
     *
     * @param errorNo   错误码
     * @param errorInfo 错误码详情
     */
    private void onVideoError(final int errorNo, final String errorInfo) {
        postWitnessResultToH5(errorNo, errorInfo, null, null, null, null, 0, null);
    }

    /**
     * 统一输出回调结果
     *
     * @param errorNo     返回码
     * @param errorInfo   返回错误消息
     * @param videoBase64 视频Base64
     * @param headBase64  头像Base64
     * @param videoFile   视频路径,如果非null则把本参数传给H5页面
     * @param startTime   开始时间
     * @param videoLength 视频长度
     * @param moreMaxFailNum
     */
    private void postWitnessResultToH5(final int errorNo, final String errorInfo, final String videoBase64, final String headBase64,
                                       final String videoFile, final String startTime, final long videoLength, final String moreMaxFailNum) {
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    data.put("error_no", errorNo);
                    data.put("error_info", errorInfo);
                    data.put("start_time", startTime);
                    if (videoBase64 != null) {
                        data.put("videoBase64", "data:video/mp4;base64," + videoBase64);
                    }
                    if (headBase64 != null) {
                        data.put("headBase64", "data:image/jpg;base64," + headBase64);
                    }
                    if (videoFile != null) {
                        data.put("filePath", videoFile);
                    }
                    data.put("video_length", videoLength);
                    if (moreMaxFailNum != null) {
                        data.put("moreMaxFailNum", moreMaxFailNum);
                    }
                    if (callbackId != null) {
                        TkCallbackManager.getInstance().excute(callbackId, data);
                    } else {
                        AppMessage appMessage = new AppMessage(moduleName, 60027, data);
                        MessageManager.getInstance(SmartVideoActivity.this).sendMessage(appMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交确认
     * @param title
     * @param content
     */
    private void showCommitDialog(String title,String content) {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        commitDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.fxc_kh_smart_video_commit_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        commitDialog.setContentView(view);
        commitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        commitDialog.setCanceledOnTouchOutside(false);
        commitDialog.setCancelable(false);

        Button exit = (Button) view.findViewById(R.id.btn_left);
        Button commit = (Button) view.findViewById(R.id.btn_right);
        TextView content_tv = (TextView) view.findViewById(R.id.dialog_content);
        TextView mTitle = (TextView) view.findViewById(R.id.dialog_title);

        content_tv.setText(Html.fromHtml(content));
        mTitle.setText(title);

        exit.setText("取消");
        commit.setText("确认");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialog.dismiss();
                uploadVideo();
            }
        });
        commitDialog.show();
    }
}
