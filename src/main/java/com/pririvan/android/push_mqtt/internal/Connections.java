/*
 * A process-wide registry that maps each client handle to its Connection; the MQTT callbacks look
 * connections up here by handle. Every method holds the instance lock, so lookups and changes made
 * from different threads never interleave.
 */
package com.pririvan.android.push_mqtt.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The live connections of the process, by client handle.
 */
public class Connections {
    private static Connections instance;

    private final Map<String, Connection> connections = new HashMap<>();

    private Connections() {
    }

    public static synchronized Connections getInstance() {
        if (instance == null) {
            instance = new Connections();
        }
        return instance;
    }

    public synchronized Connection getConnection(String handle) {
        return connections.get(handle);
    }

    public synchronized void addConnection(Connection connection) {
        // A second connection with the same handle replaces the first.
        connections.put(connection.handle(), connection);
    }

    public synchronized void removeConnection(Connection connection) {
        connections.remove(connection.handle());
    }
}
