/*
 * Drives message 50273 through MyWebView's JavaScript interface under Robolectric, covering
 * choosing a picture, uploading it, and a refused camera permission. Each test calls
 * page.callMessage, which answers at once with error_no 1 and does the rest as work posted to the
 * main looper. The tests therefore idle the looper before they look at started activities or at
 * the script sent to the page. The selector's result is handed back to the host by hand with
 * receiveResult, and that is the only way the chosen file reaches the handler. What the page
 * receives is read from the last evaluated JavaScript after stripping its
 * "javascript:callMessage(" wrapper.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.viewlibrary.imageselector.MultiImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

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
 * Photo attach for a page: 50273 asks for the camera and storage, opens the image selector, and sends the chosen
 * picture back to the page as base64 (message 50274) with the page's paramExt.
 */
@RunWith(RobolectricTestRunner.class)
public class Message50273Test {

    /**
     * Set fresh in setUp, so each test gets its own host activity, web view and interface object.
     */
    private Application app;
    private FragmentActivity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        // A FragmentActivity host is used because the refused-camera test looks up the permission
        // fragment through host.getFragmentManager().
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        webView = new MyWebView(host);
        // Calls on page go through the same object the web view exposes to its page under
        // JS_INTERFACE_NAME.
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    /**
     * Writes a 40x30 red JPEG at quality 90 into the cache dir, replacing the same file on each
     * call; its absolute path is what the selector reports as chosen.
     */
    private File pictureOnDevice() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "album_photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void pageAttachesAPictureFromTheAlbum() throws Exception {
        // With both permissions granted up front, the handler opens the selector directly and no
        // permission request is recorded.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject answer = new JSONObject(page.callMessage(
                "{\"funcNo\":\"50273\",\"mode\":\"1\",\"cutFlag\":\"0\",\"fileName\":\"idcard\",\"paramExt\":{\"side\":\"front\"}}"));
        // The synchronous answer is only an acknowledgement (error_no 1); the picture arrives
        // later as message 50274.
        assertEquals(1, answer.getInt("error_no"));
        // Without this idle the selector would not have been started yet, and
        // getNextStartedActivityForResult would return null.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the image selector was not opened", started);
        assertEquals(MultiImageSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        // mode "1" arrives as scene_mode 1 and cutFlag "0" as crop false. The default of true
        // means a missing crop extra would fail this check.
        assertEquals(1, started.intent.getIntExtra("scene_mode", -1));
        assertFalse(started.intent.getBooleanExtra("crop", true));

        // The selector is built from the same intent the handler sent, so it sees the same extras.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, started.intent)
                .setup().get();
        // Choosing an image finishes the selector with RESULT_OK and a result intent, which the
        // next lines check.
        selector.onImageChosen(pictureOnDevice().getAbsolutePath());
        assertTrue(selector.isFinishing());
        Intent picked = shadowOf(selector).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());

        // Passing started.intent lets Robolectric match the result to the pending request the
        // handler made.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull("nothing was sent to the page", script);
        // For "javascript:callMessage({...})", dropping the prefix and the last ")" leaves the
        // JSON "{...}".
        JSONObject toPage = new JSONObject(script.substring("javascript:callMessage(".length(), script.length() - 1));
        assertEquals("50274", toPage.getString("funcNo"));
        assertEquals("0", toPage.getString("error_no"));
        // The page's paramExt {"side":"front"} comes back unchanged with the picture.
        assertEquals("front", toPage.getJSONObject("paramExt").getString("side"));
        assertFalse(toPage.getString("base64Image").isEmpty());
    }

    @Test
    public void uploadWithoutParamExtIsReportedAsDone() throws Exception {
        MockWebServer server = new MockWebServer();
        // Port 0 binds the mock server to a free loopback port; server.url then builds the
        // serverAddr below.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            server.enqueue(new MockResponse().setBody("{\"error_no\":0,\"picurl\":\"http://img/p1.jpg\",\"results\":[{\"id\":\"9\"}]}"));
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // This call has no fileName and no paramExt, and serverAddr makes the handler upload
            // the picture instead of only returning it.
            page.callMessage("{\"funcNo\":\"50273\",\"mode\":\"1\",\"cutFlag\":\"0\",\"serverAddr\":\""
                    + server.url("/upload") + "\"}");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, started.intent)
                    .setup().get();
            selector.onImageChosen(pictureOnDevice().getAbsolutePath());
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
            // takeRequest waits up to 10 seconds because the upload runs off the main thread.
            assertNotNull("nothing was uploaded", server.takeRequest(10, TimeUnit.SECONDS));

            String script = null;
            // Polls for up to 200 rounds of 25 ms, about 5 seconds. Each round idles the looper so
            // a callback posted back from the upload can run.
            for (int i = 0; i < 200 && script == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                script = shadowOf(webView).getLastEvaluatedJavascript();
                if (script == null) {
                    Thread.sleep(25);
                }
            }
            assertNotNull("nothing was sent to the page", script);
            JSONObject toPage = new JSONObject(script.substring("javascript:callMessage(".length(), script.length() - 1));
            assertEquals("0", toPage.getString("error_no"));
            // Even without a paramExt from the page, the reply holds a paramExt object carrying
            // the server's picurl.
            assertEquals("http://img/p1.jpg", toPage.getJSONObject("paramExt").getString("picurl"));
        } finally {
            // Shuts the server down even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void refusedCameraOpensNothingAndTellsTheUser() throws Exception {
        // No permission is granted in this test, so mode "2" has to ask for them first.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"50273\",\"mode\":\"2\"}"));
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no permission was asked for", asked);
        // Robolectric records the permission request as an activity started for result with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        android.app.Fragment asker = host.getFragmentManager().findFragmentByTag("TKViewLibPermission");
        // The result is delivered straight to the fragment tagged "TKViewLibPermission" with
        // request code 273: storage granted, camera denied.
        asker.onRequestPermissionsResult(273,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // A denied camera means no selector is started, only a toast is shown, and nothing is sent
        // to the page.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertEquals("摄像头权限被禁用,无法拍照或视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
