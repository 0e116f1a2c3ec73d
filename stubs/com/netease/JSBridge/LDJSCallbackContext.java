// Stand-in for the NetEase LDJSBridge library (not served by any registry): answers one native call back to the page that made it.
package com.netease.JSBridge;

import org.json.JSONObject;

public class LDJSCallbackContext {
    private final String callbackId;
    private final LDJSService service;

    public LDJSCallbackContext(String callbackId, LDJSService service) {
        this.callbackId = callbackId;
        this.service = service;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void sendPluginResult(LDJSPluginResult result) {
        service.sendPluginResult(callbackId, result);
    }

    public void success() {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK));
    }

    public void success(int message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK, message));
    }

    public void success(String message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK, message));
    }

    public void success(JSONObject message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.ERROR, message));
    }
}
