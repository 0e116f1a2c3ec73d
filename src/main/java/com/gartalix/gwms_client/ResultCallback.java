/*
 * Receives a title and text, plus a StatusCallback for reporting the outcome.
 */
package com.gartalix.gwms_client;

public interface ResultCallback {
    void onResult(String title, String text, StatusCallback callback);
}
