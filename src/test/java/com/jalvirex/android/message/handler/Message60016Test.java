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
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.mobile.account.idscaner.R;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.mobile.account.idscaner.TkBankScannerActivity;
import com.jalvirex.mobile.account.idscaner.activity.TKBankScannerMainActivity;
import com.pelrofen.ccrengine.CCREngine;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Bank card capture: the page calls 60016, the scanner opens, a picked card picture is recognised and the card
 * reaches the page as message 60052.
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
        // The registry entry of the account-opening module: 60016 is made with its module's name.
        MessageService.getInstance().registerMsgHandler("60016", new Message60016("open"));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void pickedBankCardIsRecognisedAndSentToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60016\",\"isAlbum\":\"1\",\"isTake\":\"1\"}"));
        assertEquals(1, answer.getInt("error_no"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(TKBankScannerMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("open", open.getStringExtra("moduleName"));
        Activity main = Robolectric.buildActivity(TKBankScannerMainActivity.class, open).setup().get();

        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TkBankScannerActivity.class.getName(), scan.getComponent().getClassName());
        TkBankScannerActivity scanner = Robolectric.buildActivity(TkBankScannerActivity.class, scan).setup().get();

        // The user picks a card picture from the album; the engine reads the card in it.
        CCREngine.feed(new CCREngine.ResultData("6222 0000 1111 2222", "01020000", "工商银行", "借记卡", "12/30"));
        scanner.findViewById(R.id.btn_album_id).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cardPicture()));
        waitUntilFinished(scanner);

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(0, result.getIntExtra("result_type", -1));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject toPage = lastMessageToPage();
        assertEquals("60052", toPage.getString("funcNo"));
        assertEquals("6222000011112222", toPage.getString("cardNumber"));
        assertEquals("工商银行", toPage.getString("bankName"));
        assertEquals("12/30", toPage.getString("validDate"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedCameraPermissionOpensNothingAndTellsTheUser() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60016\"}"));
        assertEquals(1, answer.getInt("error_no"));
        // The host screen passes the user's answer on from onRequestPermissionsResult.
        PermissionsManager.getInstance().notifyPermissionsChange(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        while ((started = shadowOf(host).getNextStartedActivity()) != null) {
            assertNull("the scanner must not open", started.getComponent() == null ? null
                    : TKBankScannerMainActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null);
        }
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("相机权限已被禁用，无法打开拍照功能",
                ((TextView) toast.getView().findViewById(com.jalvirex.fxc.open.base.R.id.fxc_kh_toast_tips)).getText().toString());
    }

    private Uri cardPicture() throws Exception {
        File file = new File(app.getCacheDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static void waitUntilFinished(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private JSONObject lastMessageToPage() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        String prefix = "javascript:callMessage(";
        assertTrue(url, url.startsWith(prefix));
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }
}
