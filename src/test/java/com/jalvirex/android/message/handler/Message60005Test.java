/*
 * Drives message 60005 from the page through the queue screen and the witness screen. A local HTTP
 * server stands in for the witness server: it records every URL-decoded request body and answers
 * the queue call with a matched seat. The AnyChatCoreSDK remote calls then play the video server's
 * side. Tests check which screen each step starts, what the server was told and the 60051 message
 * loaded into the WebView. The main looper is idled by hand throughout, and short sleeps give the
 * HTTP threads time to run.
 */
package com.jalvirex.android.message.handler;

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
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.jalvirex.anychat.R;
import com.jalvirex.fxc.anychat.activities.AnyChatApplyWitnessActivityNew;
import com.jalvirex.fxc.anychat.activities.AnyChatVideoWitnessActivityNew;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Two-way video witness: the page calls 60005, the queue screen polls the witness server until a seat is matched,
 * enters the video room, the witness screen opens with the seat, and the seat's verdict reaches the page as 60051.
 */
@RunWith(RobolectricTestRunner.class)
public class Message60005Test {

    private Application app;
    private Activity host;
    private MyWebView webView;
    private MyWebView.JsInterface page;
    private HttpServer server;
    /**
     * Written from the server's handler threads and read from the test thread, which is why it is
     * a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(host);
        // Registered under "open", the moduleName the 60005 calls pass, and it is this webView's
        // last loaded URL that lastMessageToPage reads.
        WebViewManager.getInstance().addWebView("open", webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);

        // The witness server: 501301 (queue) matches a seat in room 1001; every other request is acknowledged.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Bodies are stored decoded, so checks can look for plain text such as
                // user_id=10086.
                String body = URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
                requests.add(body);
                // Only the queue call, 501301, gets the seat; all other calls get an empty
                // success, so later steps depend only on the content of that one reply.
                String reply = body.contains("funcNo=501301")
                        ? "{\"error_no\":0,\"results\":[{\"staff_exist\":\"true\",\"queue_location\":\"0\","
                        + "\"server_roomNo\":\"127.0.0.1:8906:1001\",\"staff_tips\":\"8号客服为您服务\"}]}"
                        : "{\"error_no\":0,\"results\":[]}";
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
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
    public void queueMatchesASeatAndTheWitnessVerdictReachesThePage() throws Exception {
        // Both permissions are granted first so the call goes straight to the queue screen instead
        // of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/servlet/json";
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"60005\",\"moduleName\":\"open\",\"url\":\""
                + url + "\",\"userId\":\"10086\",\"userName\":\"张三\",\"orgId\":\"0101\",\"bizType\":\"1\","
                + "\"isRejectToH5\":\"0\"}"));
        // error_no 1 is returned at once, before any witness step has happened.
        assertEquals(1, answer.getInt("error_no"));

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(AnyChatApplyWitnessActivityNew.class.getName(), open.getComponent().getClassName());
        // The queue screen is built from the exact intent the host started, so it gets the page's
        // parameters.
        AnyChatApplyWitnessActivityNew queue = Robolectric.buildActivity(AnyChatApplyWitnessActivityNew.class, open)
                .setup().get();
        TextView state = (TextView) queue.findViewById(R.id.tv_witnessing_hint);
        // Waits up to 250 rounds of 70 ms for the hint text: the looper idles 50 ms of time, the
        // sleep lets the HTTP reply arrive, and the failure message lists the requests seen so
        // far.
        for (int i = 0; i < 250 && !"正在进入视频房间，请稍候...".equals(state.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(requests.toString(), "正在进入视频房间，请稍候...", state.getText().toString());
        // The page's userId is sent to the server as user_id.
        assertTrue(requests.get(0), requests.get(0).contains("user_id=10086"));

        // The video server connects, logs in, enters room 1001; seat 2001 joins.
        AnyChatCoreSDK sdk = AnyChatCoreSDK.getInstance(app);
        sdk.remoteConnect(true);
        sdk.remoteLogin(1, 0);
        sdk.remoteEnterRoom(0);
        sdk.remoteUserAtRoom(2001, true);

        // The seat joining the room is what makes the queue screen start the witness screen and
        // finish itself.
        Intent witness = shadowOf(queue).getNextStartedActivity();
        assertEquals(AnyChatVideoWitnessActivityNew.class.getName(), witness.getComponent().getClassName());
        IntentTransformer transformer = (IntentTransformer) witness.getSerializableExtra(BaseConstant.INTENT_TRANS_PARAMS);
        assertEquals(2001, transformer.getSeatId());
        // The staff tips come through unchanged from the queue server's reply.
        assertEquals("8号客服为您服务", witness.getStringExtra("staffTips"));
        assertTrue(queue.isFinishing());

        Robolectric.buildActivity(AnyChatVideoWitnessActivityNew.class, witness).setup();
        // The text is sent as coming from seat 2001, the seat the witness screen was opened with.
        sdk.remoteTransBuffer(2001, "SYS:10000".getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();

        // The answer reaches the page as a javascript:callMessage(...) URL loaded into the
        // registered WebView.
        JSONObject toPage = lastMessageToPage();
        assertEquals("60051", toPage.getString("funcNo"));
        assertEquals("0", toPage.getString("videoFlag"));
        assertEquals("视频见证成功", toPage.getString("rejectReason"));
    }

    @Test
    public void hangingUpTellsTheServerOfANormalExitOnly() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/servlet/json";
        page.callMessage("{\"funcNo\":\"60005\",\"moduleName\":\"open\",\"url\":\"" + url
                + "\",\"userId\":\"10086\",\"userName\":\"张三\",\"orgId\":\"0101\",\"bizType\":\"1\","
                + "\"isRejectToH5\":\"0\"}");
        Intent open = shadowOf(host).getNextStartedActivity();
        AnyChatApplyWitnessActivityNew queue = Robolectric.buildActivity(AnyChatApplyWitnessActivityNew.class, open)
                .setup().get();
        TextView state = (TextView) queue.findViewById(R.id.tv_witnessing_hint);
        for (int i = 0; i < 250 && !"正在进入视频房间，请稍候...".equals(state.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        AnyChatCoreSDK sdk = AnyChatCoreSDK.getInstance(app);
        sdk.remoteConnect(true);
        sdk.remoteLogin(1, 0);
        sdk.remoteEnterRoom(0);
        sdk.remoteUserAtRoom(2001, true);
        Intent witness = shadowOf(queue).getNextStartedActivity();
        ActivityController<AnyChatVideoWitnessActivityNew> screen =
                Robolectric.buildActivity(AnyChatVideoWitnessActivityNew.class, witness).setup();

        // The user hangs up and confirms; the finished screen then stops as Android stops it.
        screen.get().findViewById(R.id.fxc_kh_two_way_hold_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the latest dialog confirms the hang-up; the screen must already
        // be finishing before its lifecycle is run.
        assertTrue(screen.get().isFinishing());
        // Running pause, stop and destroy after finishing is what lets the test see which exit
        // report the stop path sends.
        screen.pause().stop().destroy();

        // Polls up to 100 times at 50 ms for the normal-exit report.
        for (int i = 0; i < 100 && !requests.toString().contains("abnormal_exit=0"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(requests.toString(), requests.toString().contains("abnormal_exit=0"));
        // The extra second and idle give any late report time to arrive before the check that no
        // abnormal exit was sent.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(requests.toString(), requests.toString().contains("abnormal_exit=1"));
    }

    @Test
    public void missingUrlOrRefusedMicrophoneOpensNoWitness() throws Exception {
        // Without a url the call is refused at once with -60005.
        JSONObject noUrl = new JSONObject(page.callMessage("{\"funcNo\":\"60005\",\"userId\":\"10086\"}"));
        assertEquals(-60005, noUrl.getInt("error_no"));
        assertEquals("url不能为空", noUrl.getString("error_info"));
        // With version 3.0 a missing userId is reported with error_no 0 and an error_info text,
        // not with a negative code.
        JSONObject v3NoUser = new JSONObject(page.callMessage("{\"funcNo\":\"60005\",\"version\":\"3.0\","
                + "\"url\":\"http://127.0.0.1:9/\"}"));
        assertEquals(0, v3NoUser.getInt("error_no"));
        assertEquals("userId不能为空", v3NoUser.getString("error_info"));

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With permissions denied the call still returns 1; the refusal comes only through the
        // permission result below.
        assertEquals(1, new JSONObject(page.callMessage("{\"funcNo\":\"60005\",\"url\":\"http://127.0.0.1:9/\"}"))
                .getInt("error_no"));
        // Reporting both permissions as denied is what must stop the witness from opening.
        PermissionsManager.getInstance().notifyPermissionsChange(
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent started;
        // Drains every activity the host started; the nested expression is null unless the intent
        // targets the queue screen, so any other start passes.
        while ((started = shadowOf(host).getNextStartedActivity()) != null) {
            assertNull("the witness must not open", started.getComponent() == null ? null
                    : AnyChatApplyWitnessActivityNew.class.getName().equals(started.getComponent().getClassName())
                    ? started : null);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        // Reads until end of stream, so it returns only once the client has sent the whole body.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private JSONObject lastMessageToPage() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("nothing was sent to the page", url);
        String prefix = "javascript:callMessage(";
        assertTrue(url, url.startsWith(prefix));
        // Strips the prefix and the closing parenthesis; what remains must be a single JSON
        // object, or the JSONObject constructor throws.
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }
}
