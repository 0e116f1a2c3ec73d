/*
 * Drives the one-way witness under Robolectric. SmartVideoActivity starts MediaMuxerActivity for a
 * result, but Robolectric only records that start, so each test builds the muxer itself from the
 * recorded intent. The test then clicks start and lets WitnessRig speak or stay silent. It checks
 * the muxer's result code and failure type, then hands the result back through receiveResult to
 * check SmartVideoActivity's failure view or its report to the page. setUp must run first: it
 * initialises the framework, installs the rig's devices and registers the web view that receives
 * the final report.
 */
package com.jalvirex.onewayvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.view.MyWebView;
import com.gartalix.gwms_client.AppRig;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.onewayvideo.muxer.MediaMuxerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rules of the one-way witness: a wrong answer ends the recording, each failure offers a retry, and the third failure
 * of a kind is reported to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VisualizerRangeShadow.class, YuvImageJpegShadow.class})
public class SmartVideoRulesTest {

    private Application app;
    // Registered under "open", the same name witness() passes as moduleName; the third-failure
    // test reads the report from this view's last loaded URL.
    private MyWebView webView;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        // Installed before any activity is built, so the camera info and microphone source are in
        // place when the muxer opens them.
        WitnessRig.install();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // MyWebView needs an activity context, so a plain Activity that has been set up serves as
        // its host.
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    // Holds one question, and speaking a word from failans fails it. The silence test can only
    // finish if a wait_time of 5 runs out well inside waitFor's roughly 20 s.
    private Intent witness() throws Exception {
        JSONArray questions = new JSONArray().put(new JSONObject()
                .put("tip_content", "请问您是否自愿开户？").put("prompt", "是")
                .put("standardans", "是|愿意").put("failans", "否|不").put("wait_time", "5"));
        return new Intent(app, SmartVideoActivity.class).putExtra("moduleName", "open")
                .putExtra("questionJson", questions.toString());
    }

    @Test
    public void refusingTheQuestionEndsTheRecordingAsAWrongAnswer() throws Exception {
        SmartVideoActivity smart = Robolectric.buildActivity(SmartVideoActivity.class, witness()).setup().get();
        // Robolectric records the started activity instead of launching it, so the muxer is built
        // by hand from this intent.
        Intent record = shadowOf(smart).getNextStartedActivityForResult().intent;
        final MediaMuxerActivity muxer = Robolectric.buildActivity(MediaMuxerActivity.class, record).setup().get();
        // Advances the main looper's clock by 2 s, so work posted with a delay during setup has
        // run before start is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        muxer.findViewById(R.id.tv_start_video).performClick();
        // The words are queued only once the countdown shows, so the microphone reads them inside
        // the answer window.
        assertTrue(WitnessRig.waitFor(() -> WitnessRig.shown(muxer, R.id.tv_answer_countdown)));
        // 不 is one of the failans words, so this counts as a wrong answer.
        WitnessRig.say("不");
        assertTrue(WitnessRig.waitFor(muxer::isFinishing));

        assertEquals(MediaMuxerActivity.RESULT_CODE_FAILED, shadowOf(muxer).getResultCode());
        Intent result = shadowOf(muxer).getResultIntent();
        // The -1 default makes a missing failure type fail the assertion.
        assertEquals(MediaMuxerActivity.ANSWER_FAILED, result.getIntExtra(MediaMuxerActivity.RESULT_FAILED_TYPE, -1));

        // Hands the muxer's own result back, as the platform would when the muxer returns.
        shadowOf(smart).receiveResult(record, MediaMuxerActivity.RESULT_CODE_FAILED, result);
        assertTrue(WitnessRig.shown(smart, R.id.view_video_failed));
        assertEquals("回答不通过，本次视频见证失败，您可重新发起录制。",
                ((TextView) smart.findViewById(R.id.tv_video_failed_notes)).getText().toString());
        // A single failure leaves the activity open on the failure view, offering a retry.
        assertFalse(smart.isFinishing());
    }

    @Test
    public void silenceUntilTheTimeLimitEndsTheRecordingAsNoAnswer() throws Exception {
        SmartVideoActivity smart = Robolectric.buildActivity(SmartVideoActivity.class, witness()).setup().get();
        Intent record = shadowOf(smart).getNextStartedActivityForResult().intent;
        final MediaMuxerActivity muxer = Robolectric.buildActivity(MediaMuxerActivity.class, record).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        muxer.findViewById(R.id.tv_start_video).performClick();
        assertTrue(WitnessRig.waitFor(() -> WitnessRig.shown(muxer, R.id.tv_answer_countdown)));
        // Nothing is said, so the microphone reads only zero bytes until the time limit.
        assertTrue(WitnessRig.waitFor(muxer::isFinishing));

        assertEquals(MediaMuxerActivity.RESULT_CODE_FAILED, shadowOf(muxer).getResultCode());
        assertEquals(MediaMuxerActivity.NOT_ANSWER,
                shadowOf(muxer).getResultIntent().getIntExtra(MediaMuxerActivity.RESULT_FAILED_TYPE, -1));
    }

    @Test
    public void aRecorderThatCannotOpenItsFileStopsAtTheFailureDialogWithoutAsking() throws Exception {
        // A plain file holds the video folder's name, so the recorder cannot create its video file.
        String folder = ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
        // Built from VIDEO_SAVE_PATH under the external SD card path, or from /mobiletrader when
        // that value is empty. An empty regular file at this path makes creating the video folder
        // fail.
        File taken = new File(DirectoryLoader.getExtSDCardPath() + (TextUtils.isEmpty(folder) ? "/mobiletrader" : folder));
        taken.getParentFile().mkdirs();
        new FileOutputStream(taken).close();

        SmartVideoActivity smart = Robolectric.buildActivity(SmartVideoActivity.class, witness()).setup().get();
        Intent record = shadowOf(smart).getNextStartedActivityForResult().intent;
        final MediaMuxerActivity muxer = Robolectric.buildActivity(MediaMuxerActivity.class, record).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        muxer.findViewById(R.id.tv_start_video).performClick();
        // Runs what the click posted without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog texts are the assertion message, so a failure prints every dialog text that
        // was shown.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("启动录制视频失败"));
        assertTrue("no question is asked without a recording", WitnessRig.shown(muxer, R.id.tv_start_video));
        assertFalse(WitnessRig.shown(muxer, R.id.tv_question_content));
    }

    @Test
    public void thirdWrongAnswerIsReportedToThePageAndCloses() throws Exception {
        SmartVideoActivity smart = Robolectric.buildActivity(SmartVideoActivity.class, witness()).setup().get();
        // No muxer runs here: the same failed result is fed back for each of three recordings.
        Intent failed = new Intent().putExtra(MediaMuxerActivity.RESULT_FAILED_TYPE, MediaMuxerActivity.ANSWER_FAILED);
        for (int i = 1; i <= 3; i++) {
            // Each round needs a freshly started intent; the retry click below starts the next
            // recording.
            Intent record = shadowOf(smart).getNextStartedActivityForResult().intent;
            shadowOf(smart).receiveResult(record, MediaMuxerActivity.RESULT_CODE_FAILED, failed);
            shadowOf(Looper.getMainLooper()).idle();
            if (i < 3) {
                assertFalse(smart.isFinishing());
                assertNotNull(smart.findViewById(R.id.fxc_kh_smart_video_reload2));
                smart.findViewById(R.id.fxc_kh_smart_video_reload2).performClick();
            }
        }
        assertTrue(smart.isFinishing());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        // The URL has the form javascript:callMessage(<json>). Dropping the 23-character prefix
        // and the closing parenthesis leaves the JSON.
        JSONObject toPage = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        // funcNo 60027 with error_no -7 is the report the third wrong answer must send.
        assertEquals("60027", toPage.getString("funcNo"));
        assertEquals(-7, toPage.getInt("error_no"));
    }
}
