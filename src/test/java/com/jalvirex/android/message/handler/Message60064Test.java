/*
 * Tests the business-licence capture handler. A 60064 call opens TKBusinessLicenseUploadActivity,
 * which starts TkIDScannerActivity for a result. The test then returns a generated JPEG as an
 * album pick. The scanner shows its failure tip and stays open, and no URL is loaded into the
 * "open" web view from setUp. A second test sends calls that each lack one required field and
 * checks each error code and that no activity started.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;
import com.gartalix.gwms_client.AppRig;
import com.jalvirex.mobile.account.idscanerbl.R;
import com.jalvirex.mobile.account.idscanerbl.TkIDScannerActivity;
import com.jalvirex.mobile.account.idscanerbl.activity.TKBusinessLicenseUploadActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * Certificate capture for the business-licence upload: the page calls 60064 and the scanner opens; the OCR SDK refuses
 * the app key, so a picked picture is not recognised and nothing reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60064Test {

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
        // ShadowCamera lists only the cameras added here, so the scanner screen gets one
        // back-facing entry.
        ShadowCamera.addCameraInfo(0, back);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void scannerRefusedTheAppKeySoAPickedCardIsNotRecognised() throws Exception {
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60064\",\"moduleName\":\"open\","
                + "\"requestParam\":\"funcNo=501526\",\"url\":\"http://127.0.0.1:9/servlet/json\",\"imgType\":\"4\","
                + "\"userId\":\"10086\",\"isAlbum\":\"1\",\"isTake\":\"1\",\"needLocalOcr\":\"1\","
                + "\"isNeedOcrAffirmView\":true,\"isAppUpload\":0}"));
        // Accepted; the screens open through posted work, hence the idle below.
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(TKBusinessLicenseUploadActivity.class.getName(), open.getComponent().getClassName());
        Activity upload = Robolectric.buildActivity(TKBusinessLicenseUploadActivity.class, open).setup().get();
        // The upload screen starts the scanner for a result while being set up, so the intent is
        // already queued.
        Intent scan = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(TkIDScannerActivity.class.getName(), scan.getComponent().getClassName());
        // imgType "4" from the call comes through as the scanner's ORIENTATION_ID.
        assertEquals("4", scan.getStringExtra("ORIENTATION_ID"));
        TkIDScannerActivity scanner = Robolectric.buildActivity(TkIDScannerActivity.class, scan).setup().get();

        // The SDK refused the app key (this scanner ignores the refusal), so the picked card is not recognised.
        scanner.findViewById(R.id.btn_album_id).performClick();
        // The album button starts a picker for a result; its intent is kept so the answer can be
        // matched to it.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // Returns the generated file as the picked picture, as a picker would.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cardPicture()));
        TextView tips = scanner.findViewById(R.id.tv_toast_tips);
        // The wait ends when the tip shows the failure text.
        AppRig.await(() -> "识别失败，请重试".contentEquals(tips.getText()));
        assertFalse(scanner.isFinishing());
        // A null URL shows nothing was sent to the page.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void missingParametersAreRefusedInOrderWithoutOpeningAnything() throws Exception {
        // Each call lacks one field, and the codes show the checks run in a fixed order: no
        // requestParam gives -6001401, no imgType -6001402, no url -6001403.
        assertEquals(-6001401, new JSONObject(page.callMessage("{\"funcNo\":\"60064\",\"imgType\":\"4\","
                + "\"url\":\"http://127.0.0.1:9/\",\"moduleName\":\"open\"}")).getInt("error_no"));
        assertEquals(-6001402, new JSONObject(page.callMessage("{\"funcNo\":\"60064\",\"requestParam\":\"a=1\","
                + "\"url\":\"http://127.0.0.1:9/\",\"moduleName\":\"open\"}")).getInt("error_no"));
        assertEquals(-6001403, new JSONObject(page.callMessage("{\"funcNo\":\"60064\",\"requestParam\":\"a=1\","
                + "\"imgType\":\"4\",\"moduleName\":\"open\"}")).getInt("error_no"));
        // moduleName is checked last, and its refusal also carries a message in error_info.
        JSONObject noModule = new JSONObject(page.callMessage("{\"funcNo\":\"60064\",\"requestParam\":\"a=1\","
                + "\"imgType\":\"4\",\"url\":\"http://127.0.0.1:9/\"}"));
        assertEquals(-6001404, noModule.getInt("error_no"));
        assertEquals("moduleName不能为空", noModule.getString("error_info"));
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is drained first, so any start a refused call had posted would show up here.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Writes a 320 by 200 JPEG at quality 90 into the cache and returns a file Uri; the bitmap is
     * freshly created, so it holds no card to recognise.
     */
    private Uri cardPicture() throws Exception {
        File file = new File(app.getCacheDir(), "licence.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(file);
    }
}
