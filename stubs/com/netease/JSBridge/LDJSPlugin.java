// Stand-in for the NetEase LDJSBridge library (not served by any registry): base of a native plugin that web pages call by service name.
package com.netease.JSBridge;

import android.webkit.WebView;

import org.json.JSONException;

public abstract class LDJSPlugin {
    protected LDJSActivityInterface activityInterface;
    protected WebView webView;

    final void initialize(LDJSActivityInterface activityInterface, WebView webView) {
        this.activityInterface = activityInterface;
        this.webView = webView;
        pluginInitialize();
    }

    /** Called once, after the plugin is created and bound to its screen. */
    public void pluginInitialize() {
    }

    /**
     * Runs an action called from the page; returns false for an action the plugin does not know.
     */
    public abstract boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext)
            throws JSONException;
}
