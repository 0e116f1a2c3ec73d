/*
 * Tests in-app pop-ups from start to finish. A Moquette broker runs on a free local port, and an
 * intercept handler records each subscription. The app's MQTT runtime is pointed at that broker,
 * and Paho's MqttService is bound by hand. A separate MqttClient plays the server that publishes.
 * The test waits until the main tabs have fetched their topics and subscribed, then publishes a
 * pop-up and waits for its dialog.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper;
import com.pririvan.android.push_mqtt.connection.MQTTRuntimeManager;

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

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-app pop-up messages: the main tabs ask the server for this session's topics, connect to the
 * broker (on 127.0.0.1, started here) and subscribe to them; a pop-up published there is shown as a
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabInnerPushTest {

    private AppRig.Backend backend;
    private Server broker;
    private MqttClient server;
    /**
     * Written from the broker's threads and polled from the test thread, so it uses a thread-safe
     * list. Each entry is "clientId topicFilter".
     */
    private final List<String> subscribed = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = AppRig.processStart();
        backend = AppRig.backend().answer("/api/info-service/mqtt/getTopics",
                "{\"success\":true,\"data\":{\"clientId\":\"app-1\",\"topics\":[\"gwms/popup/all\"],\"publishTopic\":\"gwms/echo\"}}");
        int port;
        // Binding to port 0 picks a free port; the socket is closed again so the broker can take
        // the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        // An in-memory broker with no WebSocket, no credentials, no persistence and no telemetry.
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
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
                subscribed.add(message.getClientID() + " " + message.getTopicFilter());
            }
        };
        broker = new Server();
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(subscriptions));
        // Must be set before MainTabActivity is built, so the app connects to this broker.
        MQTTRuntimeManager.INSTANCE.setMEmqHost("127.0.0.1");
        MQTTRuntimeManager.INSTANCE.setMEmqport(port);
        // MqttAndroidClient binds to Paho's MqttService
        MqttService service = Robolectric.setupService(MqttService.class);
        // Robolectric does not bind services on its own. Registering the binder makes the app's
        // bindService call get this service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        // The test client, "server-1", plays the server that publishes pop-ups.
        server = new MqttClient("tcp://127.0.0.1:" + port, "server-1", new MemoryPersistence());
        server.connect();
    }

    @After
    public void tearDown() throws Exception {
        // Shutdown goes from the app's connection, to the test client, to the broker, and only
        // then stops the backend.
        MQTTConnectionHelper.INSTANCE.disConnect();
        server.disconnectForcibly(1000, 1000);
        server.close();
        broker.stopServer();
        backend.stop();
    }

    @Test
    public void popupPublishedOnASessionTopicShowsADialog() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The subscription uses the clientId and topic from the getTopics answer, which shows that
        // answer was used.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return subscribed.contains("app-1 gwms/popup/all");
            }
        });
        assertEquals(1, backend.requests("/api/info-service/mqtt/getTopics").size());

        // A message whose head has type popup. Its body's display_title and display_sumary fill
        // the dialog.
        server.publish("gwms/popup/all", new MqttMessage(("{\"head\":{\"msgId\":\"p-1\",\"module\":\"application\","
                + "\"type\":\"popup\"},\"body\":{\"notice_id\":\"n-1\",\"display_title\":\"Notice\","
                + "\"display_sumary\":\"Markets close early today\"}}").getBytes("UTF-8")));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("Markets close early today");
            }
        });
        // The title appears followed by a line break, ahead of the message.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("Notice\n"));
    }
}
