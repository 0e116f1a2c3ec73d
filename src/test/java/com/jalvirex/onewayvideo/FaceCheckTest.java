/*
 * Runs MediaMuxerActivity's witness recording with a local HTTP server standing in for the
 * face-check URL. Each preview frame the test pushes with WitnessRig.frame should lead to a form
 * POST. The handler records every funcNo and answers with face_pass taken from facePasses, which
 * the test flips between phases. Polls through WitnessRig.waitFor then check the start button,
 * whether the activity is finishing, and its result. WitnessRig.install and the permission grants
 * run before each activity is built.
 */
package com.jalvirex.onewayvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.jalvirex.onewayvideo.muxer.MediaMuxerActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Face check during the witness: preview frames go over HTTP to the page's server (here one on 127.0.0.1); a face the
 * server passes lets the user start, and a face it refuses while recording ends the recording as a face-check failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VisualizerRangeShadow.class, YuvImageJpegShadow.class})
public class FaceCheckTest {

    private HttpServer server;
    // Filled on the server's thread and read by the test thread, hence a copy-on-write list.
    private final List<String> funcNos = new CopyOnWriteArrayList<>();
    // Read by the server thread on each request; volatile so the test's flip is seen by the next
    // answer.
    private volatile boolean facePasses = true;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        WitnessRig.install();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/face", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads the whole form body until read returns no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            for (String pair : body.toString("UTF-8").split("&")) {
                // substring(7) drops the seven characters of funcNo=, and the value is URL-decoded
                // as form data.
                if (pair.startsWith("funcNo=")) {
                    funcNos.add(URLDecoder.decode(pair.substring(7), "UTF-8"));
                }
            }
            String pass = facePasses ? "1" : "0";
            String reply;
            try {
                // Only face_pass varies; single face and compare always pass, so facePasses alone
                // decides each answer.
                reply = new JSONObject().put("error_no", "0").put("results", new JSONArray().put(new JSONObject()
                        .put("is_single_face", "1").put("face_pass", pass).put("compare_pass", "1")
                        .put("check_desc", "请正对屏幕"))).toString();
            } catch (Exception e) {
                // JSONObject.put throws a checked JSONException, which the handler may not
                // declare.
                throw new RuntimeException(e);
            }
            byte[] bytes = reply.getBytes(Charset.forName("UTF-8"));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void faceRefusedWhileRecordingEndsAsFaceCheckFailure() throws Exception {
        JSONArray questions = new JSONArray().put(new JSONObject()
                .put("tip_content", "请问您是否自愿开户？").put("prompt", "是")
                .put("standardans", "是").put("failans", "否").put("wait_time", "20"));
        // One question, the local /face URL, and faceDetectInterval and
        // maxFailureCountPerFaceDetect both set to 1.
        Intent record = new Intent(RuntimeEnvironment.getApplication(), MediaMuxerActivity.class)
                .putExtra("questionJson", questions.toString())
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/face")
                .putExtra("faceDetectInterval", 1)
                .putExtra("maxFailureCountPerFaceDetect", 1);
        final MediaMuxerActivity muxer = Robolectric.buildActivity(MediaMuxerActivity.class, record).setup().get();
        // Five seconds of looper time let the activity start up; the start button must then be
        // shown but disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(WitnessRig.shown(muxer, R.id.tv_start_video));
        assertTrue("start waits for a passed face", !muxer.findViewById(R.id.tv_start_video).isEnabled());

        // Each pass pushes one frame and checks the button, so frames keep going until a passed
        // face enables start.
        assertTrue(WitnessRig.waitFor(() -> {
            WitnessRig.frame(muxer);
            return muxer.findViewById(R.id.tv_start_video).isEnabled();
        }));
        muxer.findViewById(R.id.tv_start_video).performClick();
        // From here the server refuses every face, so frames sent during recording must end the
        // activity with the failure result.
        facePasses = false;
        assertTrue(WitnessRig.waitFor(() -> {
            WitnessRig.frame(muxer);
            return muxer.isFinishing();
        }));

        assertEquals(MediaMuxerActivity.RESULT_CODE_FAILED, shadowOf(muxer).getResultCode());
        assertEquals(MediaMuxerActivity.FACE_DETECT_FAILED,
                shadowOf(muxer).getResultIntent().getIntExtra(MediaMuxerActivity.RESULT_FAILED_TYPE, -1));
        // The first request the server saw carried funcNo 15000000.
        assertEquals("15000000", funcNos.get(0));
    }

    @Test
    public void retryAfterAHeadsetBreakInResumesTheFaceCheck() throws Exception {
        JSONArray questions = new JSONArray().put(new JSONObject()
                .put("tip_content", "请问您是否自愿开户？").put("prompt", "是")
                .put("standardans", "是").put("failans", "否").put("wait_time", "20"));
        // Same intent as above but without maxFailureCountPerFaceDetect.
        Intent record = new Intent(RuntimeEnvironment.getApplication(), MediaMuxerActivity.class)
                .putExtra("questionJson", questions.toString())
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/face")
                .putExtra("faceDetectInterval", 1);
        final MediaMuxerActivity muxer = Robolectric.buildActivity(MediaMuxerActivity.class, record).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(WitnessRig.waitFor(() -> {
            WitnessRig.frame(muxer);
            return muxer.findViewById(R.id.tv_start_video).isEnabled();
        }));

        // Plugging in a headset with state 1 must disable start again and show a dialog whose
        // btn_right is the retry.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("start waits for the face check again", !muxer.findViewById(R.id.tv_start_video).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After retry, new frames must re-enable start through the face check, and the activity
        // must still be running.
        assertTrue("the face check runs again after retry", WitnessRig.waitFor(() -> {
            WitnessRig.frame(muxer);
            return muxer.findViewById(R.id.tv_start_video).isEnabled();
        }));
        assertTrue(!muxer.isFinishing());
    }
}
