/*
 * Runs a single-take video recording step: it starts MediaMuxerActivity with this activity's own
 * intent, then shows the recording it returns as a preview or shows a failure note.
 * onActivityResult sends successes to onResultOK and failures to onResultFailed. onResultOK stores
 * the video path, image path, start time and length in fields, and uploadVideo and onVideoSuccess
 * later read them. onResultFailed counts each failure type against a limit taken from the intent,
 * and on submit the files are Base64-encoded on a worker thread. The result goes out as JSON
 * through either a callback id or an AppMessage.
 */
package com.jalvirex.onewayvideobl;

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
import com.jalvirex.onewayvideobl.base.BaseActivity;
import com.jalvirex.onewayvideobl.muxer.MediaMuxerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartVideoActivity extends BaseActivity
{
    /**
     * Request code for the recorder launch; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE_VIDEO_RECORDER = 1;
    public static final String TRANSFORMER = "transformer";

    private SurfaceView svVideoPreviewVideo;

    private TextView uploadVideo;
    private TextView reloadVideo;
    private TextView reloadVideo2;
    private ImageView previewBack;

    private View videoSuccessView;
    private View videoFailedView;
    private TextView tvVideoFailedNotes;

    private TextView tvPreview;
    private ImageView ivPreviewImage;
    private View ivPreviewShade;
    private ImageView ivPlay;
    private TextView tvPreviewCompareFailure;
    private TextView tvPreviewDetectFailure;
    private ImageView ivPreviewCompareFailure;
    private ImageView ivPreviewDetectFailure;
    private View tvPreviewMoreFace;

    /**
     * Filled by initData from the VIDEO_SAVE_PATH system config, or from the default path when
     * that is empty.
     */
    private String savePath;
    /**
     * Created by initVideoPlayer and released and nulled by stopPlayer; previewView does nothing
     * while it is null.
     */
    private MediaPlayer player;
    /**
     * Progress dialog shown during upload; dismissDialog closes it and sets it back to null.
     */
    private AlertDialog uploadDialog;
    /**
     * Per-type failure counters for this activity instance; only onResultFailed increments them
     * and nothing resets them, so they add up across retries.
     */
    private int currDetectFailureCount = 0;
    private int currCompareFailureCount = 0;
    private int currNoVoiceFailureCount = 0;
    private int currWrongAnswerFailureCount = 0;

    /**
     * Recording from the last successful result; onResultFailed clears all four and
     * startVideoRecorder clears videoPath.
     */
    private String videoPath;
    private String imagePath;
    private long startTime;
    private long videoLength;
    /**
     * Set while the recorder activity is open so that a second launch is refused; onActivityResult
     * resets it.
     */
    private boolean startRecorder = false;

    /**
     * When this equals "2", the result carries the video file path instead of the video as Base64.
     */
    private String resultType;
    /**
     * True only when the isRejectToH5 extra is exactly 1; then the first failure of types 0 to 3
     * ends the activity.
     */
    private boolean isRejectToH5;
    /**
     * When present, the result goes through TkCallbackManager; otherwise it is sent as an
     * AppMessage to moduleName.
     */
    private String callbackId;
    private String mainColor;
    private String moduleName;
    /**
     * When non-empty, submitting first shows a confirmation dialog with this text as HTML.
     */
    private String uploadTipString;
    /**
     * Values from the recorder result; the code only checks whether each is above zero.
     */
    private int detectFailureCount;
    private int compareFailureCount;
    private int moreThanOneCount;
    private boolean hasFaceDetect;
    private boolean hasFaceCompare;
    /**
     * Per-type failure limits from the intent, 3 each when the extra is absent.
     */
    private int totalFaceDetectFailureCount;
    private int totalFaceCompareFailureCount;
    private int totalNoVoiceFailureCount;
    private int totalWrongAnswerFailureCount;
    /**
     * Confirmation dialog; showCommitDialog dismisses any copy that is still showing before it
     * builds a new one.
     */
    private Dialog commitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and initData runs before
        // them so savePath is ready early.
        setContentView(R.layout.tk_kh_lan_activity_smart_video_main);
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

        // With the default of 3, the first two face-detect failures show the failed view and the
        // third posts error -4 and closes.
        totalFaceDetectFailureCount = getIntent().getIntExtra("totalFaceDetectFailureCount", 3);
        totalFaceCompareFailureCount = getIntent().getIntExtra("totalFaceCompareFailureCount", 3);
        totalNoVoiceFailureCount = getIntent().getIntExtra("totalNoVoiceFailureCount", 3);
        totalWrongAnswerFailureCount = getIntent().getIntExtra("totalWrongAnswerFailureCount", 3);
        isRejectToH5 = (1 == getIntent().getIntExtra("isRejectToH5", 0));

        callbackId = getIntent().getStringExtra("callbackId");
        resultType = getIntent().getStringExtra("resultType");
        mainColor = getIntent().getStringExtra("mainColor");
        moduleName = getIntent().getStringExtra("moduleName");

        // Falls back to the default open-account module name for AppMessage routing.
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = BaseConstant.OPEN_MODEL_NAME;
        }

        uploadTipString = getIntent().getStringExtra("uploadTipString");
        // Runs after the views are looked up, because it tints them.
        initMainColor();
        // The recorder opens at once, so the preview screen is only seen after a result comes
        // back.
        startVideoRecorder();
    }

    /**
     * Tints the back icon, the restart button background and text, and the two submit-style
     * backgrounds with mainColor; it does nothing when mainColor is empty. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse, so mainColor must be a form such as
     * #RRGGBB.
     */
    private void initMainColor()
    {
        if (!TextUtils.isEmpty(mainColor)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.tk_kh_smart_video_ic_back);
            drawable = PictureUtils.setDrawableColor(drawable, mainColor);
            previewBack.setImageDrawable(drawable);
            drawable = getResources().getDrawable(R.drawable.fxc_kh_oneway_video_restart_btn);
            drawable = PictureUtils.setDrawableColor(drawable, mainColor);
            reloadVideo.setBackground(drawable);
            reloadVideo.setTextColor(Color.parseColor(mainColor));
            drawable = getResources().getDrawable(R.drawable.fxc_kh_oneway_video_submit_btn);
            drawable = PictureUtils.setDrawableColor(drawable, mainColor);
            reloadVideo2.setBackground(drawable);
            drawable = getResources().getDrawable(R.drawable.fxc_kh_oneway_video_submit_btn);
            drawable = PictureUtils.setDrawableColor(drawable, mainColor);
            uploadVideo.setBackground(drawable);
        }
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Reads the save path from the framework's system config.
        savePath = ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");

        if (TextUtils.isEmpty(savePath)) {
            // 如果未配置，则使用默认的路径
            savePath = "/mobiletrader";
        }
    }

    /**
     * Reuses the intent returned by getIntent and retargets it to MediaMuxerActivity, so every
     * extra this activity received (limits, colors, callbackId) also reaches the recorder.
     */
    public void startVideoRecorder()
    {
        videoSuccessView.setVisibility(View.GONE);
        videoSuccessView.setVisibility(View.GONE);

        // Guards against a double launch, for example from two quick taps on restart before the
        // recorder appears.
        if (!startRecorder) {
            startRecorder = true;
            Intent intent = getIntent();
            intent.setClass(this, MediaMuxerActivity.class);
            startActivityForResult(intent, REQUEST_CODE_VIDEO_RECORDER);
            // Drops the earlier recording's path; a later successful result sets it again.
            videoPath = null;
        } else {
            Log.e("startRecorder = true");
        }
    }

    /**
     * onBackPressed here only calls finish, which does not stop playback right away, so stopPlayer
     * still runs after it.
     */
    public void back(View v)
    {
        onBackPressed();
        stopPlayer();
    }

    /**
     * Returns the play button, label and cover image to the paused state, then stops and releases
     * the player; it does nothing when no player exists. The false tag is what previewView reads
     * as "not playing".
     */
    private void stopPlayer()
    {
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
     * Starts the recorder, then releases the preview player of the old recording.
     */
    public void restartVideo(View v)
    {
        startVideoRecorder();
        stopPlayer();
    }

    /**
     * Playback is stopped before the dialog or upload, so the video does not keep playing under
     * the progress dialog.
     */
    public void submitVideo(View v)
    {
        stopPlayer();

        if (!TextUtils.isEmpty(uploadTipString)) {
            showCommitDialog("请您确认", uploadTipString);
        } else {
            uploadVideo();
        }
    }

    /**
     * Toggles playback, using the play icon's tag as the playing flag; a missing tag counts as not
     * playing. The completion listener shows the cover image again and resets the button, so the
     * next tap plays again.
     */
    public void previewView(View view)
    {
        if (player == null) {
            return;
        }

        Boolean isPlay = (Boolean) ivPlay.getTag();

        if (isPlay != null && isPlay) {
            ivPlay.setTag(false);
            player.pause();
            ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_play);
            tvPreview.setText("点击预览");
        } else {
            ivPlay.setTag(true);
            ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_stop);
            tvPreview.setText("点击暂停");
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    ivPreviewImage.setVisibility(View.VISIBLE);
                    ivPlay.setTag(false);
                    ivPlay.setImageResource(R.mipmap.tk_kh_smart_video_ic_play);
                    tvPreview.setText("点击预览");
                }
            });
            player.start();
            // Hiding the cover image lets the SurfaceView behind it show the video.
            ivPreviewImage.setVisibility(View.GONE);
        }
    }

    /**
     * Only finishes; no result is posted to the caller on this path.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    protected String getCookieUrl()
    {
        return null;
    }

    /**
     * startRecorder is reset for every result so a new recording can start. Cancel closes the
     * screen, and OK with an existing file shows the preview. OK without a file shows a generic
     * failure with type -1, which no counter or limit covers. Result codes not handled below leave
     * the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        startRecorder = false;

        if (requestCode == REQUEST_CODE_VIDEO_RECORDER) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                String videoPath = data.getStringExtra("videoPath");

                if (videoPath != null && new File(videoPath).exists()) {
                    onResultOK(data);
                } else {
                    onResultFailed(-1);
                }
            } else if (resultCode == RESULT_FIRST_USER + 1) {
                // RESULT_FIRST_USER + 1 is 2; the recorder's failure type defaults to 1, the
                // no-voice case, when the extra is missing.
                onResultFailed(data.getIntExtra("failedType", 1));
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (videoPath != null) {
            // deleteOnExit only registers the file for deletion when the JVM exits; it is not
            // removed when the activity is destroyed.
            new File(videoPath).deleteOnExit();
        }
    }

    /**
     * The locals shadow the fields of the same name and are copied into them below, so uploadVideo
     * and onVideoSuccess see this recording.
     */
    private void onResultOK(Intent data)
    {
        String videoPath = data.getStringExtra("videoPath");
        String imagePath = data.getStringExtra("imagePath");
        long startTime = data.getLongExtra("startTime", 0);
        long videoLength = data.getLongExtra("videoLength", 0);
        int videoWidth = data.getIntExtra("videoWidth", 0);
        int videoHeight = data.getIntExtra("videoHeight", 0);
        detectFailureCount = data.getIntExtra("detectFailureCount", 0);
        compareFailureCount = data.getIntExtra("compareFailureCount", 0);
        hasFaceDetect = data.getBooleanExtra("hasFaceDetect", false);
        hasFaceCompare = data.getBooleanExtra("hasFaceCompare", false);
        moreThanOneCount = data.getIntExtra("moreThanOneCount", 0);

        this.videoPath = videoPath;
        this.imagePath = imagePath;
        this.startTime = startTime;
        this.videoLength = videoLength;

        // Switches from the failed view to the success view, in case an earlier attempt failed.
        videoSuccessView.setVisibility(View.VISIBLE);
        videoFailedView.setVisibility(View.GONE);

        Log.d("PreviewImagePath = " + imagePath);

        if (imagePath != null) {
            Bitmap image = PictureUtils.loadBitmapWithFile(imagePath);

            if (image != null) {
                ivPreviewImage.setImageBitmap(image);
                ivPreviewImage.setVisibility(View.VISIBLE);
            }

            // Runs even when the bitmap failed to load; reMeasuredImageSize then returns at once.
            reMeasuredImageSize(image);
        }

        // When face detection ran, its row shows a pass or error icon and text. When it did not
        // run, the row is INVISIBLE, which keeps its space in the layout, while the multi-face
        // notice is GONE.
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

            // The multi-face notice shows when more than one face was seen at least once, whatever
            // the detection result.
            if (moreThanOneCount > 0) {
                tvPreviewMoreFace.setVisibility(View.VISIBLE);
            } else {
                tvPreviewMoreFace.setVisibility(View.GONE);
            }
        } else {
            ivPreviewDetectFailure.setVisibility(View.INVISIBLE);
            tvPreviewDetectFailure.setVisibility(View.INVISIBLE);
            tvPreviewMoreFace.setVisibility(View.GONE);
        }

        // Same pass/error pattern for face comparison, driven by hasFaceCompare and
        // compareFailureCount.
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

        // isActivated is the View's activated state. When it is false, the player is built in
        // surfaceCreated once the surface exists, and surfaceDestroyed releases it. Each call here
        // adds another callback to the holder.
        if (svVideoPreviewVideo.isActivated()) {
            initVideoPlayer(videoPath);
        } else {
            svVideoPreviewVideo.getHolder().addCallback(new SurfaceHolder.Callback()
            {
                @Override
                public void surfaceCreated(SurfaceHolder holder)
                {
                    initVideoPlayer(videoPath);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
                {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder)
                {
                    stopPlayer();
                }
            });
        }
    }

    /**
     * Releases any existing player, then builds a new one bound to the preview surface and
     * prepares it synchronously. If setup or prepare throws, the whole setup is run again 200 ms
     * later on the main thread, and this repeats for as long as it fails. A null path does
     * nothing.
     */
    private void initVideoPlayer(final String videoPath)
    {
        if (videoPath != null) {
            if (player != null) {
                player.reset();
                player.release();
            }

            player = new MediaPlayer();
            player.reset();
            // The display must be set before prepare so the frames render into the preview
            // surface.
            player.setDisplay(svVideoPreviewVideo.getHolder());

            try {
                player.setDataSource(videoPath);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();

                svVideoPreviewVideo.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        initVideoPlayer(videoPath);
                    }
                }, 200);
            }
        }
    }

    /**
     * Sizes the cover image, the video surface and the shade to the bitmap's aspect ratio on the
     * next layout pass. The SurfaceView has no width before that pass.
     */
    private void reMeasuredImageSize(final Bitmap image)
    {
        if (image == null) {
            return;
        }

        ivPreviewImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself first, so the layout changes made below do not run
                // it again.
                ivPreviewImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                float imageWidth = image.getWidth();
                float imageHeight = image.getHeight();

                float displayWidth = svVideoPreviewVideo.getWidth();
                // Example: a 640x480 bitmap on a 1000 px wide surface gives 480 / 640 * 1000 = 750
                // px.
                float displayHeight = imageHeight / imageWidth * displayWidth;

                float padding = ScreenUtil.dpToPx(SmartVideoActivity.this, 40);
                float maxWidth = ScreenUtil.getScreenWidth(SmartVideoActivity.this) - padding * 2;

                // Example: a 1080 px screen at density 3 gives padding 120 px and a limit of 840
                // px. A 480x640 bitmap first gives 1333 px, which is over the limit, so it becomes
                // 640 / 480 * 840 = 1120 px high and 840 px wide. The parent layout is shrunk to
                // the same size.
                if (displayHeight > maxWidth) {
                    displayHeight = imageHeight / imageWidth * maxWidth;

                    RelativeLayout parent = (RelativeLayout) ivPreviewImage.getParent();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                    // Adding 0.5 before the int cast rounds the positive size to the nearest
                    // pixel.
                    params.width = (int) (maxWidth + 0.5f);
                    params.height = (int) (displayHeight + 0.5f);
                    parent.setLayoutParams(params);
                    displayWidth = maxWidth;
                }

                RelativeLayout.LayoutParams params;
                params = (RelativeLayout.LayoutParams) ivPreviewImage.getLayoutParams();
                params.width = (int) (displayWidth + 0.5f);
                params.height = (int) (displayHeight + 0.5f);
                ivPreviewImage.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) svVideoPreviewVideo.getLayoutParams();
                params.width = (int) (displayWidth + 0.5f);
                params.height = (int) (displayHeight + 0.5f);
                svVideoPreviewVideo.setLayoutParams(params);

                // The shade is 5 dp larger on each side; a 1000x750 px box at density 3 gets 15 px
                // of padding, so the shade is 1030x780 px.
                params = (RelativeLayout.LayoutParams) ivPreviewShade.getLayoutParams();
                float shadePadding = ScreenUtil.dpToPx(SmartVideoActivity.this, 5);
                params.width = (int) (displayWidth + 0.5f) + (int) shadePadding * 2;
                params.height = (int) (displayHeight + 0.5f) + (int) shadePadding * 2;
                ivPreviewShade.setLayoutParams(params);
            }
        });
    }

    /**
     * Types 0 to 3 map to error codes -7, -6, -4 and -5. The pre-increment counts the current
     * failure, so with a limit of 3 the third failure of a type posts the error and closes. When
     * isRejectToH5 is true, the || short-circuits, the counter is not incremented, and the first
     * failure closes. Any other type, such as -1, is never counted.
     */
    private void onResultFailed(int failedType)
    {
        if (failedType == 0) {
            if (isRejectToH5 || ++currWrongAnswerFailureCount >= totalWrongAnswerFailureCount) {
                onVideoError(-7, "回答不通过，本次视频见证失败，您可重新发起录制。");
                finish();
                return;
            }
        }

        if (failedType == 1) {
            if (isRejectToH5 || ++currNoVoiceFailureCount >= totalNoVoiceFailureCount) {
                onVideoError(-6, "由于长时间未检测您的声音，本次视频见证失败，请重新录制。");
                finish();
                return;
            }
        }

        if (failedType == 2) {
            if (isRejectToH5 || ++currDetectFailureCount >= totalFaceDetectFailureCount) {
                onVideoError(-4, "由于长时间未检测到面部在框，本次视频录制失败，请重新录制。");
                finish();
                return;
            }
        }

        if (failedType == 3) {
            if (isRejectToH5 || ++currCompareFailureCount >= totalFaceCompareFailureCount) {
                onVideoError(-5, "人脸比对不通过，请确保为本人录制，本次视频录制失败，请重新录制。");
                finish();
                return;
            }
        }

        // Clearing the recording makes uploadVideo refuse with a toast until a new successful
        // result arrives.
        videoPath = null;
        imagePath = null;
        startTime = 0;
        videoLength = 0;

        videoSuccessView.setVisibility(View.GONE);
        videoFailedView.setVisibility(View.VISIBLE);

        // Known types reuse the same text as their error posts; any other type shows its number in
        // brackets, so -1 gives "[-1]" followed by the generic failure text.
        String notify = failedType == 0 ? "回答不通过，本次视频见证失败，您可重新发起录制。"
                : failedType == 1 ? "由于长时间未检测您的声音，本次视频见证失败，请重新录制。"
                : failedType == 2 ? "由于长时间未检测到面部在框，本次视频录制失败，请重新录制。"
                : failedType == 3 ? "人脸比对不通过，请确保为本人录制，本次视频录制失败，请重新录制。"
                : "[" + failedType + "]本次视频见证失败，请重新录制。";

        tvVideoFailedNotes.setText(notify);
    }

    /**
     * Checks both paths and files and shows a toast if either is missing. It then shows the
     * progress dialog and, on a worker thread, reads whole files into Base64 strings in memory
     * before posting the success result.
     */
    private void uploadVideo()
    {
        if (imagePath == null) {
            Toast.makeText(this, "读取文件失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if (videoPath == null) {
            Toast.makeText(this, "读取视频文件失败", Toast.LENGTH_SHORT).show();
            return;
        }

        final File videoFile = new File(videoPath);
        final File imageFile = new File(imagePath);

        if (!(videoFile.isFile() && videoFile.exists())) {
            Toast.makeText(this, "读取视频文件失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!(imageFile.isFile() && imageFile.exists())) {
            Toast.makeText(this, "读取文件失败", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress();

        new Thread()
        {
            @Override
            public void run()
            {
                try {
                    // resultType "2" sends only the image as Base64 plus the video's file path;
                    // every other value sends both files as Base64 and no path.
                    if ("2".equals(resultType)) {
                        String imgBase64 = Base64Utils.getBase64FromInputStream(new FileInputStream(imageFile));
                        System.gc();
                        onVideoSuccess(null, imgBase64, videoPath);
                    } else {
                        System.gc();
                        String videoBase64 = Base64Utils.getBase64FromInputStream(new FileInputStream(videoFile));
                        System.gc();
                        String imgBase64 = Base64Utils.getBase64FromInputStream(new FileInputStream(imageFile));
                        System.gc();
                        onVideoSuccess(videoBase64, imgBase64, null);
                    }

                    // Schedules a second dismiss and finish one second later on the framework's
                    // handler.
                    JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dismissDialog();
                            finish();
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
                    finish();
                }
            }
        }.start();
    }

    private void showProgress()
    {
        // The content layout is set after show(), once the dialog's window has been created.
        uploadDialog = new AlertDialog.Builder(this, R.style.FXC_LoadingDialog).create();
        uploadDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不消失
        uploadDialog.show();
        uploadDialog.setContentView(R.layout.tk_kh_lan_smart_upload_dialog);
    }

    /**
     * Calling this a second time does nothing, because the first call sets the field to null.
     */
    private void dismissDialog()
    {
        if (uploadDialog != null) {
            if (uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }

            uploadDialog = null;
        }
    }

    /**
     * The start time is formatted in the device's default time zone, or sent as "0" when it is
     * unset. The length uses integer division by 1000, so 65400 becomes 65.
     */
    private void onVideoSuccess(String videoBase64, String imgBase64, String videoFilePath)
    {
        postWitnessResultToH5(0, "视频录制成功", videoBase64, imgBase64, videoFilePath,
                startTime > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime)) : "0",
                videoLength > 0 ? videoLength / 1000 : 0, null);
    }

    /**
     * start_time is passed as null, and org.json's put removes a key whose value is null, so error
     * results have no start_time and a video_length of 0.
     */
    private void onVideoError(int error_no, String error_info)
    {
        postWitnessResultToH5(error_no, error_info, null, null, null, null, 0, null);
    }

    /**
     * Builds the JSON on the framework's handler, so callers on the worker thread can use it.
     * Base64 payloads get data-URI prefixes, and every caller here passes null for moreMaxFailNum.
     */
    private void postWitnessResultToH5(final int error_no,
                                       final String error_info,
                                       final String videoBase64,
                                       final String imgeBase64,
                                       final String videoFilePath,
                                       final String startTime,
                                       final long videoLength,
                                       final String moreMaxFailNum)
    {
        JalvirexInitializer.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                JSONObject jo = new JSONObject();

                try {
                    jo.put("error_no", error_no);
                    jo.put("error_info", error_info);
                    jo.put("start_time", startTime);

                    if (videoBase64 != null) {
                        jo.put("videoBase64", "data:video/mp4;base64," + videoBase64);
                    }

                    if (imgeBase64 != null) {
                        jo.put("headBase64", "data:image/jpg;base64," + imgeBase64);
                    }

                    if (videoFilePath != null) {
                        jo.put("filePath", videoFilePath);
                    }

                    jo.put("video_length", videoLength);

                    if (moreMaxFailNum != null) {
                        jo.put("moreMaxFailNum", moreMaxFailNum);
                    }

                    // A callbackId sends the JSON back to that callback; otherwise it goes as
                    // message 60063 to moduleName.
                    if (callbackId != null) {
                        TkCallbackManager.getInstance().excute(callbackId, jo);
                    } else {
                        AppMessage message = new AppMessage(moduleName, 60063, jo);
                        MessageManager.getInstance(SmartVideoActivity.this).sendMessage(message);
                    }
                } catch (JSONException e) {
                    // A JSON error is only printed, and no result is delivered.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces any dialog still showing with a new one that cannot be cancelled by back or by an
     * outside touch. Its body is rendered as HTML; the left button only closes it, and the right
     * button closes it and starts the upload.
     */
    private void showCommitDialog(String title, String contentStr)
    {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }

        commitDialog = new Dialog(this);
        View contentView = View.inflate(this, R.layout.fxc_kh_lan_smart_video_commit_dialog, null);
        // Inflating with a null parent gives the root no layout params, so they are set here to
        // make it fill the dialog's width.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commitDialog.setContentView(contentView);
        // A transparent window background lets the layout's own background and shape show.
        commitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        commitDialog.setCanceledOnTouchOutside(false);
        commitDialog.setCancelable(false);

        Button btnLeft = (Button) contentView.findViewById(R.id.btn_left);
        Button btnRight = (Button) contentView.findViewById(R.id.btn_right);
        TextView tvDialogContent = (TextView) contentView.findViewById(R.id.dialog_content);
        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.dialog_title);
        tvDialogContent.setText(Html.fromHtml(contentStr));
        tvDialogTitle.setText(title);

        btnLeft.setText("取消");
        btnRight.setText("确认");

        btnLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                commitDialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                commitDialog.dismiss();
                uploadVideo();
            }
        });

        commitDialog.show();
    }
}
