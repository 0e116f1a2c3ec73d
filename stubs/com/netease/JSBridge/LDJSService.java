// Stand-in for the NetEase LDJSBridge library (not served by any registry): routes a page's native calls to the plugins named in a config file, and sends each answer back.
package com.netease.JSBridge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A page calls native code by loading
 * {@code ldjsbridge://<service>/<action>?callbackId=<id>&params=<JSON object>};
 * the host screen hands that URL to {@link #handleURLFromWebview}. The service name is looked up in
 * the config file in assets ({@code {"plugins":[{"name":..., "class":...}]}}), the plugin runs the
 * action, and the answer is sent back by running
 * {@code LDJSBridge.onCallback(callbackId, status, message)} in the page.
 */
public class LDJSService {
    private static final String TAG = "LDJSService";

    private final WebView webView;
    private final LDJSActivityInterface activityInterface;
    private final Map<String, String> pluginClasses = new HashMap<>();
    private final Map<String, LDJSPlugin> plugins = new HashMap<>();

    public LDJSService(WebView webView, LDJSActivityInterface activityInterface, String configFile) {
        this.webView = webView;
        this.activityInterface = activityInterface;
        loadConfig(configFile);
    }

    private void loadConfig(String configFile) {
        try (InputStream in = activityInterface.getContext().getAssets().open(configFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray list = new JSONObject(out.toString("UTF-8")).getJSONArray("plugins");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                pluginClasses.put(entry.getString("name"), entry.getString("class"));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read plugin config " + configFile + ": " + e);
        }
    }

    /** Tells the page that the bridge is ready. */
    public void onWebPageFinished() {
        runInPage("(function(){var e=document.createEvent('Events');e.initEvent('LDJSBridgeServiceReady',false,false);document.dispatchEvent(e);})()");
    }

    /** Runs the native call that the URL names. */
    public void handleURLFromWebview(String url) {
        Uri uri = Uri.parse(url);
        String service = uri.getHost();
        String action = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        String callbackId = uri.getQueryParameter("callbackId");
        LDJSCallbackContext callbackContext = new LDJSCallbackContext(callbackId, this);

        LDJSPlugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.CLASS_NOT_FOUND_EXCEPTION, service));
            return;
        }
        try {
            String params = uri.getQueryParameter("params");
            LDJSParams ldjsParams = new LDJSParams(params == null || params.isEmpty() ? null : new JSONObject(params));
            if (!plugin.execute(action, ldjsParams, callbackContext)) {
                callbackContext.sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.INVALID_ACTION, action));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.JSON_EXCEPTION, e.getMessage()));
        }
    }

    private LDJSPlugin getPlugin(String service) {
        LDJSPlugin plugin = plugins.get(service);
        if (plugin != null) {
            return plugin;
        }
        String className = pluginClasses.get(service);
        if (className == null) {
            Log.e(TAG, "no plugin for service " + service);
            return null;
        }
        try {
            plugin = (LDJSPlugin) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "cannot create plugin " + className + ": " + e);
            return null;
        }
        plugin.initialize(activityInterface, webView);
        plugins.put(service, plugin);
        return plugin;
    }

    void sendPluginResult(String callbackId, LDJSPluginResult result) {
        if (callbackId == null) {
            return;
        }
        runInPage("LDJSBridge.onCallback(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(result.getStatus().name())
                + "," + result.getEncodedMessage() + ")");
    }

    private void runInPage(final String script) {
        Runnable load = new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + script);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load.run();
        } else {
            new Handler(Looper.getMainLooper()).post(load);
        }
    }
}
