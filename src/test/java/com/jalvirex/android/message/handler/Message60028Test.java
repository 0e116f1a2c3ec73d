/*
 * Drives the face-photo flow end to end under Robolectric. A 60028 call through the page's
 * JavaScript interface makes the host start FacePhotoActivity, and the test builds that activity
 * from the captured intent. It then takes and submits a picture and reads the reply that the
 * handler loads into the web view. setUp runs in a fixed order: the framework is initialised
 * before the handler is registered, and a front camera is listed before any screen looks for one.
 * The web view is filed under "open", the moduleName the call names.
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
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.fxc.open.base.widget.OpenPhotoView;
import com.jalvirex.ifaas.open.R;
import com.jalvirex.mobile.account.activitys.CameraJpegShadow;
import com.jalvirex.mobile.account.activitys.FacePhotoActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * Face photo: the page calls 60028, the front camera takes the face, the landscape picture is turned upright, and on
 * submit it reaches the page as message 60029.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraJpegShadow.class)
public class Message60028Test {

    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        MessageService.getInstance().registerMsgHandler("60028", new Message60028());
        // Camera 0 is made front-facing, because ShadowCamera reports only the cameras added to
        // it.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        // This is the object the page's own script would call, so callMessage here acts as a call
        // from JavaScript.
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        // Both permissions are held up front, so the test expects the camera screen to start
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void facePhotoIsTurnedUprightAndSentToThePage() throws Exception {
        // error_no 1 only says the call was accepted; the photo returns later as a separate
        // message.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60028\",\"moduleName\":\"open\"}"));
        assertEquals(1, answer.getInt("error_no"));
        // Runs whatever the handler posted to the main thread before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FacePhotoActivity.class.getName(), open.getComponent().getClassName());
        final FacePhotoActivity photo = Robolectric.buildActivity(FacePhotoActivity.class, open).setup().get();
        OpenPhotoView camera = (OpenPhotoView) photo.findViewById(R.id.fxc_kh_face_photo_sv);
        // No real surface is created under Robolectric, so the view's surface callback is invoked
        // by hand.
        camera.surfaceCreated(camera.getHolder());

        photo.findViewById(R.id.fxc_kh_face_photo_take).performClick();
        // Taking the picture reveals the submit bar.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.face_photo_submit_lay).getVisibility());
        photo.findViewById(R.id.fxc_kh_face_photo_submit).performClick();
        // The reply may arrive after background work, so real sleeps alternate with looper time:
        // 250 rounds of 20 ms wait about 5 s at most.
        for (int i = 0; i < 250 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        // The URL has the form javascript:callMessage({...}); dropping the prefix and the closing
        // parenthesis leaves the JSON.
        JSONObject toPage = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        assertEquals("60029", toPage.getString("funcNo"));
        String prefix = "data:image/jpg;base64,";
        String image = toPage.getString("base64");
        assertTrue(image.startsWith(prefix));
        // The data-URL prefix is removed before Base64 decoding.
        byte[] jpeg = Base64.decode(image.substring(prefix.length()), Base64.DEFAULT);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so the size is known without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        // A width of 480 below a height of 640 shows the sent picture is portrait, that is, turned
        // upright.
        assertEquals(480, bounds.outWidth);
        assertEquals(640, bounds.outHeight);
        // Submitting also closes the photo screen.
        assertTrue(photo.isFinishing());
    }
}
