/*
 * Forwards the MQTT service's trace output to Logcat under the tag the service supplies: debug at
 * debug level, and errors and exceptions at error level, with the stack trace.
 */
package com.pririvan.android.push_mqtt.callback;

import android.util.Log;

import org.eclipse.paho.android.service.MqttTraceHandler;

/**
 * Writes the MQTT client's trace to the log.
 */
public class MqttTraceCallback implements MqttTraceHandler {
    @Override
    public void traceDebug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void traceError(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void traceException(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
