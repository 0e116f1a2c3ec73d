/*
 * Plays back a recorded video file named in the intent and lets the user record again, cancel or
 * submit it. Submitting builds a JSON result from the file and the intent's start time and length,
 * and posts it as an AppMessage to the intent's module. Every exit releases the MediaPlayer first,
 * and play replaces any earlier player, so at most one is alive.
 */
package com.jalvirex.account.v4.mobile.account.activitys;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.tools.Base64Utils;
import com.jalvirex.mobile.account.video.R;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

/**
 * 录制视频预览：重新录制（RESULT_FIRST_USER）、提交（结果发给 H5 后 RESULT_OK）、返回（RESULT_CANCELED）
 */
public class PreviewVideoActivity extends OpenAcBaseActivity {

    /** The page's reply to 60030, as 60026 is answered with 60027 and 60062 with 60063. */
    private static final int MSG_RECORD_VIDEO_RESULT = 60031;

    private SurfaceView surfaceView;
    private TextView playView;
    private MediaPlayer player;
    /**
     * Target module of the result message; it falls back to BaseConstant.OPEN_MODEL_NAME when the
     * extra is missing or empty.
     */
    private String moduleName;
    /**
     * startTime and videoLength are only copied into the result; a missing length is sent as 0.
     */
    private String startTime;
    private int videoLength;
    /**
     * Path of the recorded file, used both as the playback source and as the submitted video.
     */
    private String fileName;
    private String resultType;

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_preview_video;
    }

    @Override
    protected String getCookieUrl() {
        return null;
    }

    @Override
    protected void findViews() {
        surfaceView = (SurfaceView) findViewById(R.id.fxc_kh_preview_video_surfaceview);
        playView = (TextView) findViewById(R.id.fxc_kh_preview_video_play);
    }

    @Override
    protected void initData() {
        super.initData();
        moduleName = getIntent().getStringExtra("moduleName");
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = BaseConstant.OPEN_MODEL_NAME;
        }
        startTime = getIntent().getStringExtra("start_time");
        videoLength = getIntent().getIntExtra("video_length", 0);
        fileName = getIntent().getStringExtra("fileName");
        resultType = getIntent().getStringExtra("resultType");
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the back button through onBackPressed gives it the same release and
                // RESULT_CANCELED.
                onBackPressed();
            }
        });
        findViewById(R.id.fxc_kh_preview_video_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is released so playback stops before finishing; RESULT_FIRST_USER is
                // the caller's signal to record again.
                releasePlayer();
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });
        findViewById(R.id.fxc_kh_preview_video_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    private void play() {
        // Each tap starts from a new player, so replaying after completion or tapping twice never
        // leaves an old one running.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(fileName);
            player.setDisplay(surfaceView.getHolder());
            // prepare is synchronous, so the file is opened before start on the calling thread,
            // and any error lands in the catch.
            player.prepare();
            player.start();
            // The play button hides only after start has succeeded and comes back on completion,
            // so a failure leaves it visible for another try.
            playView.setVisibility(View.GONE);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            releasePlayer();
            Toast.makeText(this, "视频播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * resultType "2" sends the file path; any other value sends the video as Base64.
     */
    private void submit() {
        releasePlayer();
        File video = fileName == null ? null : new File(fileName);
        // A null or non-file path stops here with a toast and no result, leaving the page open.
        if (video == null || !video.isFile()) {
            Toast.makeText(this, "读取视频文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("error_no", 0);
            data.put("error_info", "视频录制成功");
            data.put("start_time", startTime);
            data.put("video_length", videoLength);
            if ("2".equals(resultType)) {
                data.put("filePath", fileName);
            } else {
                // The whole file is read into one string behind a data URI prefix, so memory use
                // grows with the video's size.
                data.put("videoBase64", "data:video/mp4;base64," + Base64Utils.getBase64FromInputStream(new FileInputStream(video)));
            }
        } catch (Exception e) {
            Toast.makeText(this, "读取视频文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final AppMessage message = new AppMessage(moduleName, MSG_RECORD_VIDEO_RESULT, data);
        // The message is posted to the framework handler and sent later, while setResult and
        // finish run at once without waiting for delivery.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                MessageManager.getInstance(PreviewVideoActivity.this).sendMessage(message);
            }
        });
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        releasePlayer();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player also when the activity ends without going through one of the
        // buttons.
        releasePlayer();
    }
}
