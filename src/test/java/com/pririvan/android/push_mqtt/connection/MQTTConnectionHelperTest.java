/*
 * Checks the app's MQTT client end to end against a Moquette broker that each test starts on a
 * free local port. setUp points MQTTRuntimeManager at that broker and gives Robolectric the binder
 * of Paho's MqttService so the Android client can bind. It also collects everything posted under
 * RXBUS_MQTT, and connects a plain Paho client that plays the server, publishing to the app and
 * gathering replies on gwms/echo. A broker interceptor records the app's subscribes, and connect()
 * waits on them before any test publishes. await() pumps the main looper, where the app's
 * callbacks arrive.
 */
package com.pririvan.android.push_mqtt.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pririvan.android.push_mqtt.callback.onGetDeviceInfoListener;
import com.pririvan.android.push_mqtt.constant.MQTTConstants;
import com.pririvan.android.push_mqtt.model.Subscription;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * In-app pop-up messages over MQTT, against a broker on 127.0.0.1 that each test starts: the app
 * connects, subscribes to the topics it was given, and hands each pop-up to the bus; echo messages
 * are answered, messages it cannot handle are dropped, and it reconnects when the broker comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTConnectionHelperTest {
    /**
     * The bus carries the raw payload, so tests compare against this exact string.
     */
    private static final String POPUP = "{\"head\":{\"msgId\":\"p-1\",\"module\":\"application\",\"type\":\"popup\"},"
            + "\"body\":{\"notice_id\":\"n-1\",\"display_title\":\"Notice\"}}";

    private Application app;
    private int port;
    private Server broker;
    /**
     * These lists are filled on broker and MQTT client threads and read by the test thread, hence
     * CopyOnWriteArrayList.
     */
    private final List<String> subscribedTopics = new CopyOnWriteArrayList<>();
    private final List<Object> popups = new CopyOnWriteArrayList<>();
    private final List<String> echoReplies = new CopyOnWriteArrayList<>();
    /**
     * Fully qualified because the model class Subscription is imported under the same simple name.
     */
    private rx.Subscription busSubscription;
    private MqttClient server;
    /**
     * Shared by the app's configuration and the broker interceptor. The interceptor records only
     * this client's subscribes, so it ignores the server client's subscribe to gwms/echo.
     */
    private String clientId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Binding port 0 picks a free port. The socket closes before the broker binds it, and the
        // reconnect test reuses the number when it restarts the broker.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        startBroker();

        // MqttAndroidClient binds to Paho's MqttService; hand it the service's binder
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));

        // nanoTime makes each test's client id differ from the last.
        clientId = "client-" + System.nanoTime();
        MQTTRuntimeManager.INSTANCE.setMEmqHost("127.0.0.1");
        MQTTRuntimeManager.INSTANCE.setMEmqport(port);
        MQTTRuntimeManager.INSTANCE.setMEmqClientId(clientId);
        // Subscribed before any connection, so no pop-up can reach the bus unseen.
        busSubscription = RxQuotationBus.getInstance().toObservable(MQTTConstants.RXBUS_MQTT)
                .subscribe(popups::add);

        // the server side: publishes to the app and reads its echo replies
        server = new MqttClient("tcp://127.0.0.1:" + port, "server-" + System.nanoTime(), new MemoryPersistence());
        server.connect();
        server.subscribe("gwms/echo", (topic, message) -> echoReplies.add(message.toString()));
    }

    @After
    public void tearDown() throws Exception {
        MQTTConnectionHelper.INSTANCE.disConnect();
        busSubscription.unsubscribe();
        if (server.isConnected()) {
            server.disconnectForcibly(1000, 1000);
        }
        server.close();
        broker.stopServer();
    }

    private void startBroker() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        // With persistence off, a restarted broker keeps no sessions, so after a restart the app
        // only gets messages if it subscribes again.
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        InterceptHandler subscriptions = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                if (message.getClientID().equals(clientId)) {
                    subscribedTopics.add(message.getTopicFilter());
                }
            }
        };
        broker = new Server();
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(subscriptions));
    }

    private void connect(String... topics) {
        List<Subscription> list = new ArrayList<>();
        for (String topic : topics) {
            list.add(new Subscription(topic, 0, null, true));
        }
        // The topics are set before initConnection; the test then waits to see them subscribed.
        MQTTConnectionHelper.INSTANCE.setSubscriptions(list);
        MQTTConnectionHelper.INSTANCE.initConnection(app, clientId);
        // A message published before the broker has seen the subscribe would be lost, since the
        // broker would have no subscriber to deliver it to.
        await("subscribed to " + Arrays.toString(topics), () -> subscribedTopics.containsAll(Arrays.asList(topics)));
    }

    private void publish(String topic, String payload) throws Exception {
        server.publish(topic, new MqttMessage(payload.getBytes("UTF-8")));
    }

    /** Runs the main looper (where the MQTT client's callbacks arrive) until the condition holds. */
    private static void await(String what, BooleanSupplier condition) {
        // The 15 s limit is wall time. idle() runs only what is already due on the main looper,
        // and the sleep lets the MQTT threads post more.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void popupOnAListedTopicReachesTheBus() throws Exception {
        connect("gwms/popup/all", "gwms/popup/user-1");
        // The equality check covers order too: the topics are subscribed in list order.
        assertEquals(Arrays.asList("gwms/popup/all", "gwms/popup/user-1"), subscribedTopics);

        publish("gwms/popup/user-1", POPUP);

        await("pop-up on the bus", () -> !popups.isEmpty());
        assertEquals(Collections.singletonList(POPUP), popups);
    }

    @Test
    public void echoMessageIsAnsweredWithDeviceInfo() throws Exception {
        // The app's publication topic is the one the server client listens on, so its reply lands
        // in echoReplies.
        MQTTRuntimeManager.INSTANCE.setMPublicationTopic("gwms/echo");
        MQTTRuntimeManager.INSTANCE.setMPhoneBrand("TestBrand");
        // Network and IP are set only inside this callback, so their presence in the reply shows
        // the app called it before building the reply.
        MQTTRuntimeManager.INSTANCE.setOnGetDeviceInfoListener(new onGetDeviceInfoListener() {
            @Override
            public void getDeviceInfo() {
                MQTTRuntimeManager.INSTANCE.setMNetworkType("WIFI");
                MQTTRuntimeManager.INSTANCE.setMAddressIp("127.0.0.1");
            }
        });
        connect("gwms/popup/all");

        publish("gwms/popup/all", "{\"head\":{\"msgId\":\"e-1\",\"module\":\"system\",\"type\":\"mqtt_echo\"},\"body\":{}}");

        await("echo reply", () -> !echoReplies.isEmpty());
        JsonObject reply = new JsonParser().parse(echoReplies.get(0)).getAsJsonObject();
        JsonObject head = reply.getAsJsonObject("head");
        JsonObject body = reply.getAsJsonObject("body");
        assertEquals("system", head.get("module").getAsString());
        assertEquals("mqtt_echo", head.get("type").getAsString());
        assertEquals(clientId, head.get("emqClientId").getAsString());
        // The reply carries a new msgId and names the received one in receiveMsgId.
        assertNotEquals("e-1", head.get("msgId").getAsString());
        assertEquals("e-1", body.get("receiveMsgId").getAsString());
        assertEquals("Android", body.get("system").getAsString());
        assertEquals("TestBrand", body.get("device").getAsString());
        assertEquals("WIFI", body.get("network").getAsString());
        assertEquals("127.0.0.1", body.get("ip").getAsString());
        // An echo is answered but never forwarded to the bus.
        assertTrue(popups.isEmpty());
    }

    @Test
    public void malformedAndUnknownMessagesAreDropped() throws Exception {
        connect("gwms/popup/all");

        // All three go to one topic on one connection and arrive in order. So once the pop-up
        // shows up, the first two have been handled, and the single-item list proves both were
        // dropped.
        publish("gwms/popup/all", "not json {");
        publish("gwms/popup/all", "{\"head\":{\"msgId\":\"x-1\",\"module\":\"application\",\"type\":\"stock_knock\"},\"body\":{}}");
        publish("gwms/popup/all", POPUP);

        await("the pop-up after the dropped messages", () -> !popups.isEmpty());
        assertEquals(Collections.singletonList(POPUP), popups);
        assertTrue(echoReplies.isEmpty());
    }

    @Test
    public void reconnectsAndSubscribesAgainWhenTheBrokerComesBack() throws Exception {
        connect("gwms/popup/all");

        server.disconnectForcibly(1000, 1000);
        broker.stopServer();
        // Cleared so only a subscribe made after the restart satisfies the wait below.
        subscribedTopics.clear();
        // Same port as before, so the app reconnects to the address it already holds.
        startBroker();

        await("subscribed again after the broker came back", () -> subscribedTopics.contains("gwms/popup/all"));
        // The server client does not reconnect on its own, so it connects to the new broker before
        // publishing.
        server.connect();
        publish("gwms/popup/all", POPUP);
        await("pop-up after the reconnect", () -> !popups.isEmpty());
        assertEquals(Collections.singletonList(POPUP), popups);
    }
}
