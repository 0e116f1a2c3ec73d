/*
 * Logs each connection status transition as source, old and new value, and ignores events for any
 * other property.
 */
package com.pririvan.android.push_mqtt.callback;

import android.util.Log;

import com.pririvan.android.push_mqtt.constant.MQTTConstants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Logs the status changes of a connection.
 */
public class ChangeListener implements PropertyChangeListener {
    private static final String TAG = "ChangeListener";

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // The constant comes first, so an event with a null property name fails the test instead
        // of throwing.
        if (MQTTConstants.ConnectionStatusProperty.equals(event.getPropertyName())) {
            Log.i(TAG, event.getSource() + ": " + event.getOldValue() + " -> " + event.getNewValue());
        }
    }
}
