/*
 * Exercises the recorded-video handler. openRecorder sends a 60030 call with a shortest time, a
 * longest time and a text to read. It builds RecordVideoActivity from the intent the host started,
 * waits out the prompt and presses record. WitnessRig.install runs in setUp before any activity is
 * built, and the web view registered as "open" receives the 60031 reply. One test records to the
 * longest time and submits from PreviewVideoActivity; the other stops too early and expects a
 * refusal without a preview.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.account.v4.mobile.account.activitys.PreviewVideoActivity;
import com.jalvirex.account.v4.mobile.account.activitys.RecordVideoActivity;
import com.jalvirex.mobile.account.video.R;
import com.jalvirex.onewayvideo.WitnessRig;

import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Recorded video: the page calls 60030, the prompt plays, the user records until the longest time, previews and
 * submits; the video reaches the page as message 60031.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60030Test {

    private Application app;
    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        MessageService.getInstance().registerMsgHandler("60030", new Message60030());
        WitnessRig.install();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Returns a recorder that is already recording. The times use the unit that video_length
     * reports back, so a longest of 2 gives video_length 2.
     */
    private RecordVideoActivity openRecorder(int shortest, int longest) throws Exception {
        JSONObject call = new JSONObject().put("funcNo", "60030").put("moduleName", "open")
                .put("shortestTime", shortest).put("longestTime", longest).put("readString", "本人自愿开户");
        assertEquals(1, new JSONObject(page.callMessage(call.toString())).getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), open.getComponent().getClassName());
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, open).setup().get();
        // Empties the recorder's queue of for-result starts made while it was being set up, so the
        // preview found later is the one that recording produced.
        while (shadowOf(recorder).getNextStartedActivityForResult() != null) {
            // starts made before the recorder opened
        }
        // One second of looper time lets the prompt finish; the test expects the record button to
        // be enabled only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("start waits for the prompt", recorder.findViewById(R.id.fxc_kh_single_video_record).isEnabled());
        recorder.findViewById(R.id.fxc_kh_single_video_record).performClick();
        return recorder;
    }

    @Test
    public void recordedVideoIsPreviewedAndSentToThePage() throws Exception {
        final RecordVideoActivity recorder = openRecorder(1, 2);
        // A one-slot array lets the lambda keep the intent it sees, since captured locals must be
        // effectively final.
        final Intent[] preview = new Intent[1];
        // The check passed to WitnessRig.waitFor succeeds once the recorder has started its
        // preview, and waitFor must report true.
        assertTrue(WitnessRig.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(recorder).getNextStartedActivityForResult();
            if (next != null) {
                preview[0] = next.intent;
            }
            return preview[0] != null;
        }));
        assertEquals(PreviewVideoActivity.class.getName(), preview[0].getComponent().getClassName());
        // video_length 2 equals the longest time given, since recording ran to the limit.
        assertEquals(2, preview[0].getIntExtra("video_length", -1));
        // What the platform recorder wrote (Robolectric's MediaRecorder writes no file).
        try (FileOutputStream out = new FileOutputStream(preview[0].getStringExtra("fileName"))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }

        // Built from the same intent, so it reads the file just written.
        PreviewVideoActivity previewer = Robolectric.buildActivity(PreviewVideoActivity.class, preview[0]).setup().get();
        previewer.findViewById(R.id.fxc_kh_preview_video_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview reports RESULT_OK once the video has gone to the page.
        assertEquals(Activity.RESULT_OK, shadowOf(previewer).getResultCode());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        JSONObject toPage = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        assertEquals("60031", toPage.getString("funcNo"));
        // error_no 0 in the reply marks success, while the earlier 1 only acknowledged the call.
        assertEquals(0, toPage.getInt("error_no"));
        assertEquals(2, toPage.getInt("video_length"));
        assertTrue(toPage.getString("videoBase64").startsWith("data:video/mp4;base64,"));

        // Hands the preview's OK result back to the recorder, as the system would when the preview
        // closes; the recorder then finishes.
        shadowOf(recorder).receiveResult(preview[0], Activity.RESULT_OK, null);
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void stoppingBeforeTheShortestTimeIsRefused() throws Exception {
        // With a shortest time of 10, pressing stop about a second into recording comes too early.
        RecordVideoActivity recorder = openRecorder(10, 20);
        recorder.findViewById(R.id.fxc_kh_single_video_stop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No preview starts, stop stays usable for another try, and a toast explains the refusal.
        assertNull(shadowOf(recorder).getNextStartedActivityForResult());
        assertTrue(recorder.findViewById(R.id.fxc_kh_single_video_stop).isEnabled());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
