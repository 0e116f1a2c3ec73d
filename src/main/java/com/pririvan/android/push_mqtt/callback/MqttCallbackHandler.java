/*
 * Looks the Connection up by handle on every event instead of holding a reference to it. If the
 * handle is no longer in Connections, an event changes no status and is only logged or ignored.
 * The first connect is handled by ActionListener; this class takes over for the broker's later
 * events.
 */
package com.pririvan.android.push_mqtt.callback;

import android.content.Context;
import android.util.Log;

import com.pririvan.android.push_mqtt.internal.Connection;
import com.pririvan.android.push_mqtt.internal.Connections;
import com.pririvan.android.push_mqtt.internal.MessageParseHelper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Events of one connection: a lost connection marks it disconnected, an automatic reconnect marks
 * it connected and subscribes its topics again, and each arriving message goes to
 * MessageParseHelper (a message it cannot parse is dropped).
 */
public class MqttCallbackHandler implements MqttCallbackExtended {
    private static final String TAG = "MqttCallbackHandler";

    private final Context context;
    /**
     * Key into Connections; it must match the handle the Connection was added under.
     */
    private final String clientHandle;

    public MqttCallbackHandler(Context context, String clientHandle) {
        this.context = context;
        this.clientHandle = clientHandle;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Null when the connection was removed or never added; the loss is then only logged.
        Connection connection = Connections.getInstance().getConnection(clientHandle);
        if (connection != null) {
            connection.changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTED);
        }
        Log.w(TAG, "connection lost: " + (cause == null ? "" : cause.getMessage()));
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        Connection connection = Connections.getInstance().getConnection(clientHandle);
        // A first connect is left to ActionListener's CONNECT result; only automatic reconnects
        // are handled here, and they resubscribe because a clean session does not keep
        // subscriptions.
        if (reconnect && connection != null) {
            connection.changeConnectionStatus(Connection.ConnectionStatus.CONNECTED);
            connection.subscribeAll();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            // Any exception is caught here, so a failure stays with that one message and does not
            // propagate into the MQTT client.
            MessageParseHelper.INSTANCE.parsePushMessage(context, topic, message);
        } catch (Exception e) {
            Log.e(TAG, "dropped a message on " + topic + " that could not be handled: " + e);
        }
    }

    /**
     * Delivery results are not tracked.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
