// Stand-in for the NetEase LDJSBridge library (not served by any registry): the answer to one native call, status and message.
package com.netease.JSBridge;

import org.json.JSONObject;

public class LDJSPluginResult {
    public enum Status {
        OK, CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final Status status;
    /** The message as a JavaScript literal. */
    private final String encodedMessage;

    public LDJSPluginResult(Status status) {
        this.status = status;
        this.encodedMessage = "null";
    }

    public LDJSPluginResult(Status status, String message) {
        this.status = status;
        this.encodedMessage = message == null ? "null" : JSONObject.quote(message);
    }

    public LDJSPluginResult(Status status, int message) {
        this.status = status;
        this.encodedMessage = String.valueOf(message);
    }

    public LDJSPluginResult(Status status, JSONObject message) {
        this.status = status;
        this.encodedMessage = message == null ? "null" : message.toString();
    }

    public Status getStatus() {
        return status;
    }

    public String getEncodedMessage() {
        return encodedMessage;
    }
}
