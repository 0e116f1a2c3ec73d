/*
 * Drives a whole one-way video witness through Robolectric: a JSON call enters through the web
 * view's JavaScript interface, the registered handler opens the smart-video activity, and that
 * activity starts the muxer activity for a result. The scripted answer lets the recording end, the
 * muxer's result is handed back to the smart activity by hand, and after upload the reply is read
 * from the last URL the web view loaded. The handler, the two activity classes and the two message
 * numbers sit in protected fields so a subclass can run the same tests against another module. Two
 * further tests check the recorded video's size against the camera preview, and check that each
 * synthesis engine releases its audio track.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.onewayvideo.R;
import com.jalvirex.onewayvideo.SmartVideoActivity;
import com.jalvirex.onewayvideo.VisualizerRangeShadow;
import com.jalvirex.onewayvideo.WitnessRig;
import com.jalvirex.onewayvideo.YuvImageJpegShadow;
import com.jalvirex.onewayvideo.muxer.MediaMuxerActivity;
import com.yingke.mediacodec.recorder.glsurface.MediaCodecRecordGlSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * One-way smart video witness: the page calls 60026, the question is read out, the spoken answer is heard and
 * recognised, the video is recorded and muxed, and on submit it reaches the page as message 60027.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VisualizerRangeShadow.class, YuvImageJpegShadow.class})
public class Message60026Test {

    // Message60062Test runs the same path through the newer copy (onewayvideobl)
    protected String funcNo = "60026", replyNo = "60027";
    // Set at construction, and JUnit builds a fresh instance for every test, so a subclass
    // constructor that reassigns these fields takes effect before setUp registers the handler.
    protected IMessageHandler handler = new Message60026();
    protected Class<? extends Activity> smartClass = SmartVideoActivity.class, muxerClass = MediaMuxerActivity.class;

    private Application app;
    // A plain activity that only hosts the web view; the handler's first activity start is read
    // from it.
    private Activity host;
    private MyWebView webView;
    // The JavaScript interface the page itself would call; the tests send their calls through it
    // directly.
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        // Registered under funcNo, so the call built in the test reaches this handler.
        MessageService.getInstance().registerMsgHandler(funcNo, handler);
        WitnessRig.install();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        // Registered under "open", the same name the tests pass as moduleName.
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        // Granted up front, before any activity that uses the camera or microphone is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void answeredWitnessIsRecordedAndSentToThePage() throws Exception {
        JSONArray questions = new JSONArray().put(new JSONObject()
                .put("tip_content", "请问您是否自愿开户？")
                .put("prompt", "是")
                .put("standardans", "是|愿意")
                .put("failans", "否|不")
                .put("wait_time", "5"));
        JSONObject call = new JSONObject().put("funcNo", funcNo).put("moduleName", "open")
                .put("questionJson", questions.toString()).put("endWords", "录制完毕");
        // callMessage returns the immediate reply as a JSON string.
        JSONObject answer = new JSONObject(page.callMessage(call.toString()));
        // This immediate reply carries error_no 1; the witness outcome comes later, as a separate
        // message numbered replyNo.
        assertEquals(1, answer.getInt("error_no"));
        // Runs the tasks queued on the main looper before the started activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(smartClass.getName(), open.getComponent().getClassName());
        // Built from the started intent so the smart activity sees the extras the handler put on
        // it.
        final Activity smart = Robolectric.buildActivity(smartClass, open).setup().get();
        // The smart activity requests the muxer for a result during setup; this same intent is
        // needed again when the result is delivered back.
        Intent record = shadowOf(smart).getNextStartedActivityForResult().intent;
        assertEquals(muxerClass.getName(), record.getComponent().getClassName());
        final Activity muxer = Robolectric.buildActivity(muxerClass, record).setup().get();

        // After the notice (1.5 s in) the user starts; the question is read out, then the answer is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(WitnessRig.shown(muxer, R.id.tv_start_video));
        muxer.findViewById(R.id.tv_start_video).performClick();
        WitnessRig.frame(muxer);
        assertTrue("question read out", WitnessRig.waitFor(() -> WitnessRig.shown(muxer, R.id.tv_answer_countdown)));
        WitnessRig.say("是");
        assertTrue("answer heard, end words read out", WitnessRig.waitFor(muxer::isFinishing));

        // The muxer must finish with RESULT_OK and an intent naming a non-empty video file and a
        // head image.
        assertEquals(Activity.RESULT_OK, shadowOf(muxer).getResultCode());
        Intent result = shadowOf(muxer).getResultIntent();
        File video = new File(result.getStringExtra("videoPath"));
        assertTrue(video.length() > 0);
        assertNotNull(result.getStringExtra("imagePath"));
        // The two activities were built separately, so the result is delivered by hand, paired
        // with the original request intent.
        shadowOf(smart).receiveResult(record, Activity.RESULT_OK, result);
        assertTrue(WitnessRig.shown(smart, R.id.view_video_success));

        smart.findViewById(R.id.fxc_kh_smart_video_upload).performClick();
        assertTrue(WitnessRig.waitFor(smart::isFinishing));
        // the result goes to the page from the upload thread, through the main looper
        WitnessRig.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        JSONObject toPage = lastMessageToPage();
        assertEquals(replyNo, toPage.getString("funcNo"));
        assertEquals(0, toPage.getInt("error_no"));
        // Both files come back as data URLs: the video as MP4 and the head image as JPG, each
        // Base64 encoded.
        assertTrue(toPage.getString("videoBase64").startsWith("data:video/mp4;base64,"));
        assertTrue(toPage.getString("headBase64").startsWith("data:image/jpg;base64,"));
    }

    @Test
    public void theRecordingReportsTheSizeOfItsVideo() throws Exception {
        JSONArray questions = new JSONArray().put(new JSONObject().put("tip_content", "请问您是否自愿开户？")
                .put("prompt", "是").put("standardans", "是|愿意").put("failans", "否|不").put("wait_time", "5"));
        // Built straight from an intent carrying moduleName and questionJson, without going
        // through the message handler.
        ActivityController<? extends Activity> smart = Robolectric.buildActivity(smartClass,
                new Intent(app, smartClass).putExtra("moduleName", "open").putExtra("questionJson", questions.toString()));
        // Stays null if setup fails before the muxer is built, so the finally block only tears
        // down what exists.
        ActivityController<? extends Activity> recorder = null;
        try {
            Intent record = shadowOf(smart.setup().get()).getNextStartedActivityForResult().intent;
            recorder = Robolectric.buildActivity(muxerClass, record).setup();
            final Activity muxer = recorder.get();
            // The preview size is read from the camera behind the preview view before recording
            // starts.
            Camera.Size preview = ((MediaCodecRecordGlSurfaceView) muxer.findViewById(R.id.camera_preview)).getCamera()
                    .getParameters().getPreviewSize();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            muxer.findViewById(R.id.tv_start_video).performClick();
            WitnessRig.frame(muxer);
            assertTrue(WitnessRig.waitFor(() -> WitnessRig.shown(muxer, R.id.tv_answer_countdown)));
            WitnessRig.say("是");
            assertTrue(WitnessRig.waitFor(muxer::isFinishing));

            // the preview is landscape and the video upright
            Intent result = shadowOf(muxer).getResultIntent();
            // Width and height are crossed: a 640 by 480 preview must give videoWidth 480 and
            // videoHeight 640. A missing extra reads as 0 and fails.
            assertEquals(preview.height, result.getIntExtra("videoWidth", 0));
            assertEquals(preview.width, result.getIntExtra("videoHeight", 0));
        } finally {
            if (recorder != null) {
                // Takes both activities through pause, stop and destroy even when an assertion
                // fails.
                recorder.pause().stop().destroy();
            }
            smart.pause().stop().destroy();
        }
    }

    @Test
    public void theAliSynthesisEnginesReleaseTheirAudioTrackWhenDestroyed() throws Exception {
        // One engine from each module, built with the same arguments and checked in the same way.
        Object[] engines = {new com.jalvirex.onewayvideo.speech.impl.AliSpeechSynthesisImpl("token", "key"),
                new com.jalvirex.onewayvideobl.speech.impl.AliSpeechSynthesisImpl("token", "key")};
        for (Object engine : engines) {
            // Both private fields are reached by reflection: first the engine's audioPlayer, then
            // that player's audioTrack.
            Field player = engine.getClass().getDeclaredField("audioPlayer");
            player.setAccessible(true);
            Object audioPlayer = player.get(engine);
            Field track = audioPlayer.getClass().getDeclaredField("audioTrack");
            track.setAccessible(true);
            AudioTrack audioTrack = (AudioTrack) track.get(audioPlayer);
            assertEquals(AudioTrack.STATE_INITIALIZED, audioTrack.getState());
            engine.getClass().getMethod("onDestroy").invoke(engine);
            // The engine's class name is the failure message, so a failure shows which module's
            // copy left its track initialized.
            assertEquals(engine.getClass().getName(), AudioTrack.STATE_UNINITIALIZED, audioTrack.getState());
        }
    }

    // Returns the argument of the last URL loaded into the web view as JSON:
    // "javascript:callMessage({...})" loses its prefix and final parenthesis, leaving "{...}". The
    // argument must be a single JSON object for this to parse.
    private JSONObject lastMessageToPage() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        String prefix = "javascript:callMessage(";
        assertTrue(url, url.startsWith(prefix));
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }
}
