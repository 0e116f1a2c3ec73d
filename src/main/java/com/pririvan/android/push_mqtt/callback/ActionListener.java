/*
 * Receives the outcome of one MQTT client call and mirrors it into the Connection. A successful
 * connect marks it CONNECTED and then sends all kept topics through subscribeAll. A successful
 * disconnect marks it DISCONNECTED, and a failed connect marks it ERROR. Subscribe and publish
 * results are only logged, together with the extra arguments.
 */
package com.pririvan.android.push_mqtt.callback;

import android.content.Context;
import android.util.Log;

import com.pririvan.android.push_mqtt.internal.Connection;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.Arrays;

/**
 * Result of an asynchronous client action (connect, subscribe, publish, disconnect): updates the
 * connection's status and, once connected, subscribes to its topics.
 */
public class ActionListener implements IMqttActionListener {
    private static final String TAG = "ActionListener";

    /**
     * Selects which status change, if any, a result causes.
     */
    public enum Action {
        CONNECT, DISCONNECT, SUBSCRIBE, PUBLISH
    }

    private final Context context;
    private final Action action;
    private final Connection connection;
    /**
     * Used only in the log lines, for example the topic a subscribe was for.
     */
    private final String[] additionalArgs;

    public ActionListener(Context context, Action action, Connection connection, String... additionalArgs) {
        this.context = context;
        this.action = action;
        this.connection = connection;
        this.additionalArgs = additionalArgs;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        switch (action) {
            case CONNECT:
                connection.changeConnectionStatus(Connection.ConnectionStatus.CONNECTED);
                // This is where kept topics go to the broker after a successful connect; the
                // status is set first, so listeners see CONNECTED before any subscribe result.
                connection.subscribeAll();
                break;
            case DISCONNECT:
                connection.changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTED);
                break;
            default:
                break;
        }
        Log.d(TAG, action + " succeeded " + Arrays.toString(additionalArgs));
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        if (action == Action.CONNECT) {
            // Failures of other actions leave the status as it was.
            connection.changeConnectionStatus(Connection.ConnectionStatus.ERROR);
        }
        Log.e(TAG, action + " failed " + Arrays.toString(additionalArgs) + ": "
                + (exception == null ? "" : exception.getMessage()));
    }
}
