/*
 * Tests ID card photo capture. setUp registers a back camera and a web view under "open". Each
 * photo test sends 60013 through the page bridge and builds NewIdentityPhotoActivity by hand from
 * the intent the host started. Album picks are simulated with receiveResult carrying the file URI
 * from cardPicture. Tapping upload sends the picture to the page, where it is read from the last
 * loaded URL. imgType "4" yields only frontBase64. "4,5" asks for the portrait side, then the
 * emblem side, and returns both. A request without imgType is refused at once.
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
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.ifaas.open.R;
import com.jalvirex.mobile.account.activitys.NewIdentityPhotoActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * ID card photo: the page calls 60013, the photo screen takes the portrait side from the album, the user confirms
 * and the picture reaches the page as message 60050.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Message60013Test.FdImageDecoder.class)
public class Message60013Test {

    /**
     * The preview shows the saved photo by its file URI; Robolectric's image decoder lacks the file-descriptor
     * entry of SDK 35 (with the length argument), so it is read through the stream entry it has.
     */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * Stands in for the native entry that takes a descriptor and a length. The length is not
         * used. The descriptor is wrapped in a stream and passed, with a scratch buffer of 16 ×
         * 1024 = 16384 bytes, to the stream entry of ShadowImageDecoder.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
        }
    }

    private Application app;
    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing, so the photo screen finds a rear camera in the
        // shadow camera list.
        ShadowCamera.addCameraInfo(0, back);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void albumPhotoOfTheCardIsSentToThePage() throws Exception {
        // Permissions are granted inside each photo test rather than in setUp, so
        // missingParameterIsRefused runs without them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // imgType "4" asks for a single side, and the reply checked below carries only
        // frontBase64.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60013\",\"moduleName\":\"open\","
                + "\"requestParam\":\"funcNo=501525\",\"url\":\"http://127.0.0.1:9/servlet/json\",\"imgType\":\"4\","
                + "\"userId\":\"10086\",\"isAlbum\":\"1\",\"isAppUpload\":0}"));
        assertEquals(1, answer.getInt("error_no"));
        // Idling runs the posted start of the photo screen, so getNextStartedActivity finds it.
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewIdentityPhotoActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not start the screen itself, so it is built and set up from the
        // captured intent.
        Activity photo = Robolectric.buildActivity(NewIdentityPhotoActivity.class, open).setup().get();
        // Select-photo starts the album picker for a result, and that request intent is what
        // receiveResult must match.
        photo.findViewById(R.id.fxc_kh_takephoto_btn_selectphoto).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The result carries the file URI from cardPicture as its data, in the form a picker
        // returns.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cardPicture()));
        shadowOf(Looper.getMainLooper()).idle();

        // Upload confirms the picked picture; after idling, the 60050 message has been loaded into
        // the web view.
        photo.findViewById(R.id.fxc_kh_takephoto_btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        JSONObject toPage = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        assertEquals("60050", toPage.getString("funcNo"));
        // The picture arrives as a data URI with a JPEG prefix, followed by the Base64 text.
        assertTrue(toPage.getString("frontBase64").startsWith("data:image/jpg;base64,"));
    }

    @Test
    public void albumOnlyTakesTheEmblemSideAfterThePortraitSide() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.callMessage("{\"funcNo\":\"60013\",\"moduleName\":\"open\",\"requestParam\":\"funcNo=501525\","
                + "\"url\":\"http://127.0.0.1:9/servlet/json\",\"imgType\":\"4,5\",\"action\":\"phone\","
                + "\"userId\":\"10086\",\"isAlbum\":\"1\",\"isAppUpload\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(host).getNextStartedActivity();
        Activity photo = Robolectric.buildActivity(NewIdentityPhotoActivity.class, open).setup().get();
        // The notice names the side that is awaited, starting with the portrait side.
        TextView notice = (TextView) photo.findViewById(R.id.fxc_kh_takephoto_tv_notice1);
        assertEquals("身份证人像面", notice.getText().toString());

        // The album opens by itself; the portrait side is picked and confirmed.
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cardPicture()));
        shadowOf(Looper.getMainLooper()).idle();
        photo.findViewById(R.id.fxc_kh_takephoto_btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the first confirm the notice turns to the emblem side and a new album pick is
        // started, so the order is always portrait, then emblem.
        assertEquals("身份证国徽面", notice.getText().toString());
        pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cardPicture()));
        shadowOf(Looper.getMainLooper()).idle();
        photo.findViewById(R.id.fxc_kh_takephoto_btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only after the second confirm does the page get a message, and it holds both frontBase64
        // and backBase64.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        JSONObject toPage = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        assertTrue(toPage.getString("frontBase64").startsWith("data:image/jpg;base64,"));
        assertTrue(toPage.getString("backBase64").startsWith("data:image/jpg;base64,"));
    }

    @Test
    public void missingParameterIsRefused() throws Exception {
        // The request has requestParam, url and moduleName, but it has no imgType.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60013\",\"requestParam\":\"a=1\","
                + "\"url\":\"http://127.0.0.1:9/\",\"moduleName\":\"open\"}"));
        // The refusal is the direct answer of callMessage, with error_no -60013 and the missing
        // field named in error_info, so no looper idle is needed.
        assertEquals(-60013, answer.getInt("error_no"));
        assertEquals("imgType不能为空", answer.getString("error_info"));
    }

    /**
     * Writes a blank 320×200 ARGB bitmap as a JPEG at quality 90 to idcard.jpg in the cache
     * directory and returns its file URI. Each call overwrites the same file, so both sides in the
     * two-sided test use the same picture.
     */
    private Uri cardPicture() throws Exception {
        File file = new File(app.getCacheDir(), "idcard.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The stream is closed before the URI is handed out, so the file is complete when the
        // screen reads it.
        out.close();
        return Uri.fromFile(file);
    }
}
