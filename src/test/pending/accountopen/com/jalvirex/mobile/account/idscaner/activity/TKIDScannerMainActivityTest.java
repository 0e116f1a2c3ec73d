package com.jalvirex.mobile.account.idscaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;
import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.mobile.account.idscaner.R;
import com.jalvirex.mobile.account.idscaner.TkIDScannerActivity;
import com.pelrofen.idcardscan.sdk.IDCardScanSDK;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * The ID scanner: the portrait side is recognised on the device, its picture is uploaded (multipart) to the page's
 * server, and the card with the server's file reference reaches the page as message 60050.
 */
@RunWith(RobolectricTestRunner.class)
public class TKIDScannerMainActivityTest {

    private Application app;
    private MyWebView webView;
    private HttpServer server;
    private volatile String upload;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        webView = new MyWebView(Robolectric.buildActivity(Activity.class).setup().get());
        WebViewManager.getInstance().addWebView("open", webView);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                upload = exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + read(exchange.getRequestBody());
                byte[] reply = "{\"error_no\":\"0\",\"error_info\":\"\",\"results\":[{\"filepath\":\"/ocr/10086_4.jpg\",\"secret\":\"s-1\"}]}"
                        .getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void recognisedCardIsUploadedAndSentToThePage() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
        IntentTransformer params = new Gson().fromJson("{\"moduleName\":\"open\",\"url\":\"" + url + "\","
                + "\"requestParam\":\"funcNo=501525\",\"imgType\":\"4\",\"userId\":\"10086\",\"isAlbum\":\"1\","
                + "\"needLocalOcr\":\"1\",\"isAppUpload\":1,\"fileUploadKey\":\"idcard\"}", IntentTransformer.class);
        Intent open = new Intent(app, TKIDScannerMainActivity.class).putExtra(BaseConstant.INTENT_TRANS_PARAMS, params);
        Activity main = Robolectric.buildActivity(TKIDScannerMainActivity.class, open).setup().get();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        TkIDScannerActivity scanner = Robolectric.buildActivity(TkIDScannerActivity.class, scan).setup().get();

        IDCardScanSDK.feed(new ResultData("110101199001011234", "张三", "男", "汉", "19900101", "北京市东城区"));
        scanner.findViewById(R.id.btn_album_id).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cardPicture()));
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        for (int i = 0; i < 250 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull("nothing was uploaded", upload);
        assertTrue(upload, upload.startsWith("multipart/form-data"));
        assertTrue(upload, upload.contains("name=\"idcard\""));
        assertTrue(upload, upload.contains("idfrontimg"));
        String sent = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", sent);
        JSONObject toPage = new JSONObject(sent.substring("javascript:callMessage(".length(), sent.length() - 1));
        assertEquals("60050", toPage.getString("funcNo"));
        assertEquals("110101199001011234", toPage.getString("idNo"));
        assertEquals("/ocr/10086_4.jpg", toPage.getString("frontFilePath"));
    }

    private Uri cardPicture() throws Exception {
        File file = new File(app.getCacheDir(), "front.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("ISO-8859-1");
    }
}
