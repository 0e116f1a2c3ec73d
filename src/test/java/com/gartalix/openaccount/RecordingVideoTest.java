/*
 * Runs the product recording flow against a test backend, with the AnyChat SDK instance playing
 * the video server. The test fires server events on that instance and checks the texts of the
 * queue and video screens. questionServer starts the backend and reroutes the module's shared
 * OkHttp client to it. Each opened video screen is kept in videos, so stop can cancel its two
 * timers by reflection before the backend stops and the shared client is cleared. The tests cover
 * the product queue path, a refused question request, and the queue entry that carries no product.
 */
package com.gartalix.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.gartalix.gwms_client.AppRig;
import com.gartalix.openaccount.common.SessionState;
import com.gartalix.openaccount.ic.IcVideoActivity;
import com.gartalix.openaccount.ic.IcWaitingQueueActivity;
import com.gartalix.openaccount.model.MsgProductInfo;
import com.gartalix.openaccount.network.ApiServiceManager;
import com.gartalix.openaccount.network.PageTracker;
import com.gartalix.openaccount.network.RetrofitClient;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Product-sale dual recording: the client waits in the advisor queue with the product to be recorded
 * (AddRecordWaitingQueueActivity.start, the entry that carries the product; the AnyChat stand-in plays the
 * video server), and when the advisor starts the session the video screen asks for the product's risk
 * questions and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingVideoTest {
    /**
     * This is the path of the questions request; the backend answers it and records each call made
     * to it.
     */
    private static final String QUESTIONS = "/api/wmapp-service/recording/getRecordingQuestionByProduct";
    private AppRig.Backend backend;

    /** The video screens opened: their timers post to the main thread until the screen is destroyed. */
    private final java.util.List<Activity> videos = new java.util.ArrayList<>();

    @After
    public void stop() throws Exception {
        for (Activity video : videos) {
            for (String timer : new String[]{"mTimerCheckAv", "mTimerShowVideoTime"}) {
                java.lang.reflect.Field field = IcVideoActivity.class.getDeclaredField(timer);
                field.setAccessible(true);
                // The timers are private fields of IcVideoActivity, reached by name, and a timer
                // that never started is null.
                java.util.Timer running = (java.util.Timer) field.get(video);
                if (running != null) {
                    running.cancel();
                }
            }
        }
        backend.stop();
        // Cleared so the next test does not inherit a client aimed at this test's stopped backend.
        setStatic(PageTracker.class, "httpClient", null);
    }

    @Test
    public void queuesThenTheVideoScreenShowsTheProductsRiskQuestions() throws Exception {
        backend = questionServer().answer(QUESTIONS,
                "{\"success\":true,\"data\":[{\"content\":\"您是否知晓本产品风险等级为R4?\"},{\"content\":\"您是否同意本次录音录像?\"}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Queue id 2001 and area id 20001 are the ones the server events below refer to, and the
        // product travels on to the video screen.
        AddRecordWaitingQueueActivity.start(caller, "u-9", "127.0.0.1", "8906", 2001, 20001, product());
        Activity queue = AppRig.follow(AppRig.nextStarted());
        AnyChatCoreSDK server = AnyChatCoreSDK.getInstance(queue);

        server.remoteConnect(true);
        server.remoteLogin(7, 0);
        server.remoteObjectEvent(4, 20001, 402, 0, 0, 0, 0, "");
        // The queue value 2 is shown as position 3, one more than the value.
        AnyChatCoreSDK.remoteObjectValue(5, 2001, 502, 2);
        server.remoteObjectEvent(5, 2001, 501, 0, 0, 0, 0, "");
        assertEquals("您目前排在第3位，请稍候~", ((TextView) queue.findViewById(R.id.queue_show)).getText().toString());

        // The call carries 42, which becomes the session's line id checked next.
        server.remoteVideoCall(3, 42, 0, 0, 5, "");
        final Activity video = AppRig.follow(AppRig.nextStarted());
        assertTrue(video instanceof IcVideoActivity);
        videos.add(video);
        assertEquals(42, SessionState.getLineId());
        AppRig.await(() -> video.findViewById(R.id.vTipLayout).getVisibility() == View.VISIBLE);
        // The product's code reaches the request as fundCode.
        assertEquals("/api/wmapp-service/recording/getRecordingQuestionByProduct?fundCode=SX0001&innerType=3",
                backend.requests(QUESTIONS).get(0).getPath());
        String shown = AppRig.texts(video.getWindow().getDecorView());
        // The name line joins the product name and code with the client name and capital account
        // from product().
        assertTrue(shown, shown.contains("稳健一号(SX0001)  客户姓名:张三(10086)"));
        // Question contents are shown one per line, in the order the server sent them.
        assertTrue(shown, shown.contains("您是否知晓本产品风险等级为R4?\n您是否同意本次录音录像?"));

        // the server's room events reach the video screen: both cameras open, recording starts, a link close ends it
        server.remoteEnterRoom(0);
        server.remoteUserAtRoom(42, true);
        // Camera state 2 is expected both for -1 and for the advisor's id 42.
        assertEquals(2, server.GetCameraState(-1));
        assertEquals(2, server.GetCameraState(42));
        TextView record = video.findViewById(R.id.vStartRecord);
        // Recording starts without a press once the cameras open, so the test waits for the button
        // text; a link close resets the text and finishes the screen.
        AppRig.await(() -> "结束录制".contentEquals(record.getText()));
        server.remoteLinkClose(0);
        assertEquals("开始录制", record.getText().toString());
        assertTrue(video.isFinishing());
    }

    @Test
    public void refusedQuestionsAreShownWithARetry() throws Exception {
        backend = questionServer().answer(QUESTIONS, "{\"success\":false,\"error\":\"该产品未配置双录问题\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the video screen directly with a product, without going through the queue.
        IcVideoActivity.Companion.launchActivity(caller, product());
        Activity video = AppRig.follow(AppRig.nextStarted());
        videos.add(video);

        // The server's error text and the retry prompt both appear in dialogs, and the question
        // panel stays hidden.
        AppRig.await(() -> AppRig.dialogTexts().contains("该产品未配置双录问题"));
        assertTrue(AppRig.dialogTexts().contains("获取双录信息失败,点击确定重试"));
        assertEquals(View.GONE, video.findViewById(R.id.vTipLayout).getVisibility());
    }

    /** The other queue entry (IcWaitingQueueActivity.launchActivity) opens the video screen with no product: no questions. */
    @Test
    public void theIcQueueOpensTheVideoScreenWithoutAProduct() throws Exception {
        backend = questionServer().answer(QUESTIONS, "{\"success\":true,\"data\":[]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // This entry takes no area id and a numeric port, and after login it is expected to enter
        // area 10001.
        IcWaitingQueueActivity.launchActivity(caller, "u-9", "127.0.0.1", 8906, 2001);
        Activity queue = AppRig.follow(AppRig.nextStarted());
        AnyChatCoreSDK server = AnyChatCoreSDK.getInstance(queue);

        server.remoteConnect(true);
        server.remoteLogin(7, 0);
        assertTrue(AnyChatCoreSDK.sentObjectControls().contains("4/10001/401"));
        server.remoteObjectEvent(4, 10001, 402, 0, 0, 0, 0, "");
        AnyChatCoreSDK.remoteObjectValue(5, 2001, 502, 0);
        server.remoteObjectEvent(5, 2001, 501, 0, 0, 0, 0, "");
        // The value 0 is shown as position 1, and this entry's text ends in dots instead of a
        // tilde.
        assertEquals("您目前排在第1位，请稍候...", ((TextView) queue.findViewById(R.id.queue_show)).getText().toString());

        server.remoteVideoCall(3, 42, 0, 0, 5, "");
        Activity video = AppRig.follow(AppRig.nextStarted());
        assertTrue(video instanceof IcVideoActivity);
        videos.add(video);
        assertEquals(42, SessionState.getLineId());
        assertEquals(View.GONE, video.findViewById(R.id.vNameInfo).getVisibility());
        // With no product, the name line is hidden and the questions path is never requested.
        assertEquals(0, backend.requests(QUESTIONS).size());
    }

    private static MsgProductInfo product() {
        // as the product reaches the screens: the JSON of the session's productInfo message
        return new Gson().fromJson("{\"productName\":\"稳健一号\",\"productCode\":\"SX0001\",\"productType\":\"3\","
                + "\"clientName\":\"张三\",\"clientCapitalAccount\":\"10086\"}", MsgProductInfo.class);
    }

    /**
     * The questions call names its own fixed host, which no setting changes: the module's one HTTP client
     * (PageTracker) is given a hop that sends every call to the test's server on 127.0.0.1 instead, and
     * the Retrofit client and services are built again on it.
     */
    private static AppRig.Backend questionServer() throws Exception {
        final AppRig.Backend backend = AppRig.backend();
        final HttpUrl local = backend.server.url("/");
        // Cleared before getHttpClient so the new client is not built on top of an earlier test's
        // rerouted one.
        setStatic(PageTracker.class, "httpClient", null);
        OkHttpClient client = PageTracker.getHttpClient().newBuilder().addInterceptor(chain -> {
            // Only the scheme, host and port are swapped, so a call to /api/x?y=1 on the fixed
            // host reaches the backend with /api/x?y=1 unchanged, and backend.requests still sees
            // the original path and query.
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(local.scheme()).host(local.host()).port(local.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        setStatic(PageTracker.class, "httpClient", client);
        setStatic(RetrofitClient.class, "instance", null);
        setStatic(ApiServiceManager.class, "instance", null);
        return backend;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on type itself, and the null receiver works
        // because the field is static.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
