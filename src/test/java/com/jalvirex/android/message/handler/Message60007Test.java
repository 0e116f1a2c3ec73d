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
import android.os.Looper;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.view.MyWebView;
import com.gartalix.gwms_client.R;
import com.jalvirex.faceliveness.FaceLivenessActivity;
import com.jalvirex.onewayvideo.YuvImageJpegShadow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/**
 * Face liveness: the page calls 60007, the liveness screen asks for the motions of actionGroup, the front camera's
 * frames make (or miss) them, and the outcome reaches the page as message 60055.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YuvImageJpegShadow.class)
public class Message60007Test {

    private static final int WIDTH = 480;
    private static final int HEIGHT = 640;
    // the detector's target area (rows 128 to 512) in four bands: eyes, mouth, nod, shake
    private static final int AREA_TOP = 128;
    private static final int BAND = 96;

    private Application app;
    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        MessageService.getInstance().registerMsgHandler("60007", new Message60007());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void motionsMadeInFrontOfTheCameraPassAndTheFaceGoesToThePage() throws Exception {
        installLicence();
        FaceLivenessActivity liveness = openLiveness("0,1");

        feed(liveness, 120, 120, 120, 120); // a still face
        feed(liveness, 60, 120, 120, 120);  // blink
        feed(liveness, 60, 200, 120, 120);  // open the mouth

        JSONObject toPage = resultOnPage(liveness);
        assertEquals("0", toPage.getString("error_no"));
        assertTrue(toPage.getString("base64").startsWith("data:image/jpg;base64,"));
        assertEquals(2, toPage.getString("actionBase64").split("\\|").length);
    }

    @Test
    public void anotherMotionThanTheOneAskedFailsAndAMissingLicenceStopsTheCheck() throws Exception {
        installLicence();
        FaceLivenessActivity liveness = openLiveness("0");
        feed(liveness, 120, 120, 120, 120);
        feed(liveness, 120, 120, 120, 30); // shakes the head instead of blinking
        JSONObject toPage = resultOnPage(liveness);
        assertEquals("-1", toPage.getString("error_no"));
        assertEquals("活体识别不通过，请重试。", toPage.getString("error_info"));

        assertTrue(new File(app.getCacheDir(), "silent_liveness/models/SSID_LVENESS_INTERACTIVE.lic").delete());
        Intent open = start("0");
        liveness = Robolectric.buildActivity(FaceLivenessActivity.class, open).setup().get();
        for (int i = 0; i < 250 && !liveness.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the check went on without a licence", liveness.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
    }

    private void installLicence() throws Exception {
        File licence = new File(app.getCacheDir(), "silent_liveness/models/SSID_LVENESS_INTERACTIVE.lic");
        licence.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write("licence".getBytes("UTF-8"));
        }
    }

    private Intent start(String actionGroup) throws Exception {
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60007\",\"moduleName\":\"open\",\"actionGroup\":\"" + actionGroup + "\"}"));
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FaceLivenessActivity.class.getName(), open.intent.getComponent().getClassName());
        return open.intent;
    }

    /** Opens the screen as the page does, and waits until it asks for the first motion. */
    private FaceLivenessActivity openLiveness(String actionGroup) throws Exception {
        Intent open = start(actionGroup);
        FaceLivenessActivity liveness = Robolectric.buildActivity(FaceLivenessActivity.class, open).setup().get();
        Camera camera = liveness.getCurrentCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        TextView tip = (TextView) liveness.findViewById(R.id.fxc_kh_face_liveness_tip);
        for (int i = 0; i < 250 && tip.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no motion was asked for", tip.getText().length() > 0);
        return liveness;
    }

    /** One NV21 preview frame whose target area has the given luma in each band. */
    private void feed(FaceLivenessActivity liveness, int... bands) {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < HEIGHT; y++) {
            int band = Math.min(3, Math.max(0, (y - AREA_TOP) / BAND));
            Arrays.fill(frame, y * WIDTH, (y + 1) * WIDTH, (byte) bands[band]);
        }
        shadowOf(liveness.getCurrentCamera()).invokePreviewCallback(frame);
    }

    /** Waits for the screen to finish, hands its result back as the system does, and reads what reached the page. */
    private JSONObject resultOnPage(FaceLivenessActivity liveness) throws Exception {
        for (int i = 0; i < 250 && !liveness.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("the liveness screen did not finish", liveness.isFinishing());
        shadowOf(host).receiveResult(liveness.getIntent(), shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull("nothing was sent to the page", script);
        JSONObject toPage = new JSONObject(script.substring("javascript:callMessage(".length(), script.length() - 1));
        assertEquals("60055", toPage.getString("funcNo"));
        return toPage;
    }
}
