package com.pririvan.android.push_mqtt.internal;

import android.content.Context;
import android.util.Log;

import com.pririvan.android.push_mqtt.callback.ActionListener;
import com.pririvan.android.push_mqtt.constant.MQTTConstants;
import com.pririvan.android.push_mqtt.model.Subscription;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One broker connection: its Android MQTT client, its status, the options it connects with and the
 * topics it is subscribed to. Status changes are told to the registered change listeners.
 */
public class Connection {
    private static final String TAG = "Connection";

    public enum ConnectionStatus {
        /**
         * NONE is the value before any change; changeConnectionStatus accepts any value in any
         * order.
         */
        CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE
    }

    private final String clientHandle;
    private final String clientId;
    private final String host;
    private final int port;
    private final boolean sslConnection;
    private final Context context;
    private final MqttAndroidClient client;
    /**
     * Kept in registration order, and registerChangeListener rejects duplicates.
     */
    private final List<PropertyChangeListener> listeners = new ArrayList<>();
    /**
     * Keyed by topic so each topic is kept once; insertion order decides the order in which
     * subscribeAll sends them.
     */
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private ConnectionStatus status = ConnectionStatus.NONE;
    /**
     * Null until addConnectionOptions is called.
     */
    private MqttConnectOptions connectionOptions;

    private Connection(String clientHandle, String clientId, String host, int port, Context context,
                       MqttAndroidClient client, boolean sslConnection) {
        this.clientHandle = clientHandle;
        this.clientId = clientId;
        this.host = host;
        this.port = port;
        this.context = context;
        this.client = client;
        this.sslConnection = sslConnection;
    }

    public static Connection createConnection(String clientHandle, String clientId, String host, int port,
                                              Context context, boolean sslConnection) {
        String uri = (sslConnection ? "ssl://" : "tcp://") + host + ":" + port;
        // Only builds the client; nothing connects here.
        MqttAndroidClient client = new MqttAndroidClient(context, uri, clientId);
        return new Connection(clientHandle, clientId, host, port, context, client, sslConnection);
    }

    public String handle() {
        return clientHandle;
    }

    public String getId() {
        return clientId;
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    public boolean isConnected() {
        // Follows the status field, not the client, so it can differ from client.isConnected,
        // which the subscribe paths check.
        return status == ConnectionStatus.CONNECTED;
    }

    public void changeConnectionStatus(ConnectionStatus connectionStatus) {
        ConnectionStatus old = status;
        status = connectionStatus;
        // Listeners get the event even when the status is unchanged, because it is handed to them
        // directly and not through a PropertyChangeSupport.
        PropertyChangeEvent event = new PropertyChangeEvent(this, MQTTConstants.ConnectionStatusProperty, old, connectionStatus);
        // Iterates a copy, so a listener that registers another during notification does not break
        // the loop.
        for (PropertyChangeListener listener : new ArrayList<>(listeners)) {
            listener.propertyChange(event);
        }
    }

    public void registerChangeListener(PropertyChangeListener listener) {
        // Null and listeners already present are ignored, so each listener gets every event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addConnectionOptions(Context context, MqttConnectOptions options) {
        // Replaces any earlier options.
        this.connectionOptions = options;
    }

    public MqttConnectOptions getConnectionOptions() {
        return connectionOptions;
    }

    /**
     * Topics to subscribe to once connected (the list the server gave); null keeps the current ones.
     */
    public void setSubscriptionMap(List<Subscription> list) {
        if (list == null) {
            return;
        }
        for (Subscription subscription : list) {
            // Stamps each subscription with this connection's handle.
            subscription.setClientHandle(clientHandle);
            // A kept topic is replaced by the new object, so its QoS updates; the map is never
            // cleared, so topics absent from the list stay, and nothing is sent to the broker
            // here.
            subscriptions.put(subscription.getTopic(), subscription);
        }
    }

    public ArrayList<Subscription> getSubscriptions() {
        // Returns a copy, so callers and subscribeAll can iterate it while the map changes.
        return new ArrayList<>(subscriptions.values());
    }

    /**
     * Subscribes to a topic not yet subscribed to; while not connected, the topic is kept and
     * subscribed to on connect.
     */
    public void addNewSubscription(Subscription subscription) throws MqttException {
        // A repeated topic returns early, even when its QoS differs.
        if (subscriptions.containsKey(subscription.getTopic())) {
            return;
        }
        subscriptions.put(subscription.getTopic(), subscription);
        // Checks the client itself, not the status field.
        if (client.isConnected()) {
            subscribe(subscription);
        }
    }

    /**
     * Subscribes to every kept topic; called when the connection is (re)made.
     */
    public void subscribeAll() {
        // One failed subscribe is logged and the remaining topics are still sent.
        for (Subscription subscription : getSubscriptions()) {
            try {
                subscribe(subscription);
            } catch (MqttException e) {
                Log.e(TAG, "Failed to subscribe to " + subscription.getTopic() + ": " + e.getMessage());
            }
        }
    }

    private void subscribe(Subscription subscription) throws MqttException {
        // The topic goes in as an extra argument, so the result log names it.
        ActionListener callback = new ActionListener(context, ActionListener.Action.SUBSCRIBE, this, subscription.getTopic());
        // Returns before the broker answers; success or failure arrives later at the callback.
        client.subscribe(subscription.getTopic(), subscription.getQos(), null, callback);
    }

    public void unsubscribe(Subscription subscription) throws MqttException {
        // The topic is removed from the map first, the broker is told only while the client is
        // connected, and an unknown topic does nothing.
        if (subscriptions.remove(subscription.getTopic()) != null && client.isConnected()) {
            client.unsubscribe(subscription.getTopic());
        }
    }

    @Override
    public String toString() {
        // For example, "id@host:1883 CONNECTED"; ChangeListener logs it as the event source.
        return clientId + "@" + host + ":" + port + (sslConnection ? " (ssl)" : "") + " " + status;
    }
}
