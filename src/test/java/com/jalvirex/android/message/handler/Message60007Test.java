/*
 * Drives the face-liveness flow under Robolectric, end to end. setUp adds a front camera, a host
 * activity and a web view registered under module "open", and it grants the permissions. start
 * sends 60007 through the page bridge and returns the liveness intent that the host launched for a
 * result. One test runs the liveness screen and waits for it to close without a pass. The other
 * hands a cancelled result back to the host and reads the failure message that reaches the web
 * view. start reads host and page, so setUp must have run first.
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
    /**
     * Four bands of 96 rows span 4 × 96 = 384 rows, so the area ends at 128 + 384 = 512.
     */
    private static final int BAND = 96;

    private Application app;
    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing, so the shadow camera list holds the front
        // camera that the liveness screen looks for.
        ShadowCamera.addCameraInfo(0, front);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        // The name matches the moduleName that start sends, and both tests read what reaches the
        // page from this web view.
        WebViewManager.getInstance().addWebView("open", webView);
        // The tests call the bridge object directly instead of running JavaScript in the web view.
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        // Both permissions are granted up front, so 60007 goes on to open the liveness screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void theLivenessSdkRefusesEveryLicenceSoTheCheckStopsWithoutAPass() throws Exception {
        Intent open = start("0,1");
        FaceLivenessActivity liveness = Robolectric.buildActivity(FaceLivenessActivity.class, open).setup().get();
        // Polls at most 250 times with a 20 ms sleep each, about 5 s in all. The main looper is
        // idled on every pass so that work posted from other threads runs. The loop stops early
        // once the screen is finishing.
        for (int i = 0; i < 250 && !liveness.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the check went on without a licence", liveness.isFinishing());
        // A cancelled result code means the screen closed without reporting a pass.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
    }

    @Test
    public void aLivenessScreenEndingWithoutAResultTellsThePageItFailed() throws Exception {
        Intent open = start("0,1");
        // the liveness screen is gone without setting a result (closed by the system)
        shadowOf(host).receiveResult(open, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull("nothing was sent to the page", script);
        // Drops the "javascript:callMessage(" prefix and the closing ")", so
        // "javascript:callMessage({...})" leaves "{...}" for the JSON parser.
        JSONObject toPage = new JSONObject(script.substring("javascript:callMessage(".length(), script.length() - 1));
        assertEquals(60055, toPage.getInt("funcNo"));
        // In this message error_no is the string "-1", while the direct answer in start carries
        // the number 1.
        assertEquals("-1", toPage.getString("error_no"));
    }

    private Intent start(String actionGroup) throws Exception {
        // The direct answer only acknowledges the call with error_no 1; the outcome of the check
        // comes later as 60055.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60007\",\"moduleName\":\"open\",\"actionGroup\":\"" + actionGroup + "\"}"));
        assertEquals(1, answer.getInt("error_no"));
        // Idling runs the posted start of the liveness screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is taken from the host's started-for-result list, so it is the one that
        // receiveResult must be given to match the request.
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FaceLivenessActivity.class.getName(), open.intent.getComponent().getClassName());
        return open.intent;
    }
}
