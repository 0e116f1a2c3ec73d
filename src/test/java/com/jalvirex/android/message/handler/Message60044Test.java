/*
 * Checks the upload handler against a local MockWebServer. A 60044 call names the target address,
 * a JSON map of part names to file paths and a JSON map of plain fields, and the handler posts
 * them as one multipart request. The server's JSON reply is then passed to the web view registered
 * as "open", with funcNo 60045. The server binds to loopback in setUp and is shut down after each
 * test.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * File upload for the account-opening page: 60044 posts the files and fields as multipart and hands the server's
 * answer to the page as 60045.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60044Test {

    private Application app;
    private MyWebView webView;
    private MyWebView.JsInterface page;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        server = new MockWebServer();
        // Port 0 lets the system choose a free port; server.url then builds addresses that include
        // it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void filesAreUploadedAndTheAnswerReachesThePage() throws Exception {
        File file = new File(app.getCacheDir(), "sign.txt");
        // Known content makes the part easy to find in the posted body.
        Files.write(file.toPath(), "signed by 10086".getBytes(StandardCharsets.UTF_8));
        // The handler must forward this queued reply, which is why fileId 77 is checked on the
        // page later.
        server.enqueue(new MockResponse().setBody("{\"error_no\":\"0\",\"fileId\":\"77\"}"));

        JSONObject call = new JSONObject().put("funcNo", "60044").put("moduleName", "open")
                .put("urlAddress", server.url("/upload").toString())
                .put("files", new JSONObject().put("sign", file.getPath()).toString())
                .put("params", new JSONObject().put("userId", "10086").toString());
        // error_no 1 means accepted; the upload continues and its answer comes later.
        assertEquals(1, new JSONObject(page.callMessage(call.toString())).getInt("error_no"));

        // Waits up to 10 s for the request; null means nothing was posted.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("nothing was uploaded", request);
        String body = request.getBody().readUtf8();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The part is named after the key in files, sign, and the file's content is in the body.
        assertTrue(body.contains("name=\"sign\"") && body.contains("signed by 10086"));
        assertTrue(body.contains("name=\"userId\"") && body.contains("10086"));

        String sent = null;
        // Up to 200 rounds of 25 ms, about 5 s, alternate draining the main looper with real waits
        // until a URL is loaded.
        for (int i = 0; i < 200 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = shadowOf(webView).getLastLoadedUrl();
            if (sent == null) {
                Thread.sleep(25);
            }
        }
        assertNotNull("nothing was sent to the page", sent);
        JSONObject toPage = new JSONObject(sent.substring("javascript:callMessage(".length(), sent.length() - 1));
        assertEquals("60045", toPage.getString("funcNo"));
        assertEquals("77", toPage.getString("fileId"));
    }

    @Test
    public void missingAddressOrFileIsRefused() throws Exception {
        // No urlAddress and an empty file map give -6004401.
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60044\",\"files\":\"{}\"}"));
        assertEquals(-6004401, answer.getInt("error_no"));
        // An address is given but its only file path does not exist, which gives -6004402.
        answer = new JSONObject(page.callMessage("{\"funcNo\":\"60044\",\"urlAddress\":\"" + server.url("/upload")
                + "\",\"files\":\"{\\\"sign\\\":\\\"/no/such/file\\\"}\"}"));
        assertEquals(-6004402, answer.getInt("error_no"));
        // Neither refused call reached the server.
        assertEquals(0, server.getRequestCount());
    }
}
