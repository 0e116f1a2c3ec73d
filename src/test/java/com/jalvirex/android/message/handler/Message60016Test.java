/*
 * Tests bank card scanning. setUp registers a back camera and a web view under "open". The first
 * test grants the permissions, sends 60016 and follows the chain from the host to
 * TKBankScannerMainActivity and on to TkBankScannerActivity, which is started for a result. There
 * the engine's refusal dialog closes the scanner; its result is handed back, the main screen
 * finishes and the page gets nothing. The second test denies the camera and passes the user's
 * answer to PermissionsManager, as a host screen would. It then checks that no scanner screen
 * starts and that a toast explains why.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.view.MyWebView;
import com.gartalix.gwms_client.AppRig;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.mobile.account.idscaner.TkBankScannerActivity;
import com.jalvirex.mobile.account.idscaner.activity.TKBankScannerMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank card capture: the page calls 60016 and the scanner opens; the OCR engine refuses the app key, so the scanner
 * closes and nothing reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60016Test {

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
        // Camera id 0 is registered as back-facing for the scanner.
        ShadowCamera.addCameraInfo(0, back);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void scannerRefusesTheAppKeyAndNothingReachesThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60016\",\"isAlbum\":\"1\",\"isTake\":\"1\"}"));
        // The direct answer acknowledges the call with error_no 1; the scan outcome would only
        // reach the page later.
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(TKBankScannerMainActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries moduleName "open" even though this request has no moduleName field.
        assertEquals("open", open.getStringExtra("moduleName"));
        Activity main = Robolectric.buildActivity(TKBankScannerMainActivity.class, open).setup().get();

        // The main screen starts the scanner for a result during setup, and the intent is kept so
        // that receiveResult matches the request.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TkBankScannerActivity.class.getName(), scan.getComponent().getClassName());
        TkBankScannerActivity scanner = Robolectric.buildActivity(TkBankScannerActivity.class, scan).setup().get();

        // The engine refuses the app key: the scanner shows the code and closes on OK, so no card is read.
        AppRig.await(() -> AppRig.dialogTexts().contains("Error 1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the close that the negative button triggers.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        // The scanner's own result code and intent are handed to the main screen by hand, because
        // Robolectric does not pass results between separately built activities.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(main.isFinishing());
        // A null last URL shows that no message ever reached the page.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refusedCameraPermissionOpensNothingAndTellsTheUser() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60016\"}"));
        // Even with the camera denied, the direct answer is still the acknowledgement 1, and the
        // refusal is shown only as a toast.
        assertEquals(1, answer.getInt("error_no"));
        // The host screen passes the user's answer on from onRequestPermissionsResult.
        PermissionsManager.getInstance().notifyPermissionsChange(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Idling runs whatever the permission answer posted before the started activities and the
        // toast are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        // Drains every activity the host started; the test fails only if one of them is the
        // scanner main screen.
        while ((started = shadowOf(host).getNextStartedActivity()) != null) {
            // The nested conditional yields the intent only when its component is the scanner main
            // screen, so assertNull fails only then; intents without a component pass.
            assertNull("the scanner must not open", started.getComponent() == null ? null
                    : TKBankScannerMainActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null);
        }
        // The text is read from the fxc_kh_toast_tips view inside the toast's own layout, not from
        // a plain toast message.
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("相机权限已被禁用，无法打开拍照功能",
                ((TextView) toast.getView().findViewById(com.jalvirex.fxc.open.base.R.id.fxc_kh_toast_tips)).getText().toString());
    }
}
