/*
 * Walks the ID scan flow across two activities by hand. The main screen is started with transfer
 * params, the scanner is built from the intent the main screen started for a result, and the
 * scanner's result is fed back to the main screen. A MyWebView registered under the module name
 * open stands in for the page, so the last check can confirm nothing was loaded into it.
 */
package com.jalvirex.mobile.account.idscaner.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;
import com.gartalix.gwms_client.AppRig;
import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.mobile.account.idscaner.TkIDScannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ID scanner: the OCR SDK refuses the app key, so the scanner shows the refusal and closes on OK, and the main
 * screen closes without sending anything to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TKIDScannerMainActivityTest {

    private Application app;
    private MyWebView webView;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        // Registers one back-facing camera at id 0 with the camera shadow before any activity is
        // built.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        webView = new MyWebView(Robolectric.buildActivity(Activity.class).setup().get());
        // Registered under open, the same name the params below give as moduleName.
        WebViewManager.getInstance().addWebView("open", webView);
    }

    @Test
    public void refusedAppKeyClosesTheScannerAndNothingReachesThePage() throws Exception {
        // Gson builds the transfer params from JSON, including module open, a local upload URL and
        // the image and upload flags the main screen reads.
        IntentTransformer params = new Gson().fromJson("{\"moduleName\":\"open\",\"url\":\"http://127.0.0.1:9/upload\","
                + "\"requestParam\":\"funcNo=501525\",\"imgType\":\"4\",\"userId\":\"10086\",\"isAlbum\":\"1\","
                + "\"needLocalOcr\":\"1\",\"isAppUpload\":1,\"fileUploadKey\":\"idcard\"}", IntentTransformer.class);
        Intent open = new Intent(app, TKIDScannerMainActivity.class).putExtra(BaseConstant.INTENT_TRANS_PARAMS, params);
        Activity main = Robolectric.buildActivity(TKIDScannerMainActivity.class, open).setup().get();
        // Robolectric only records an activity started for a result, so the scanner is built from
        // that recorded intent.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        TkIDScannerActivity scanner = Robolectric.buildActivity(TkIDScannerActivity.class, scan).setup().get();

        // Waits until a shown dialog's text contains Error 1, then presses its negative button,
        // which is expected to finish the scanner.
        AppRig.await(() -> AppRig.dialogTexts().contains("Error 1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        // receiveResult delivers the scanner's result code and intent to the main screen, which
        // must then finish without loading any URL into the page.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(main.isFinishing());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
