/*
 * Hosts a WebView whose ldjsbridge URLs go to an LDJSService, which reaches back into this
 * activity through the LDJSActivityInterface methods at the end. The page URL and the login class
 * name arrive as intent extras written by openActivity. Bridge callbacks are kept per service name
 * by addCallBack. startVerification checks camera and microphone permission and opens
 * WaitingQueueActivity for a result. onActivityResult then passes that result code back to the
 * page through the callback stored under OPEN_VIEW_CONTROLLER.
 */
package com.gartalix.openaccount;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gartalix.openaccount.constant.JsBridgeNames;
import com.gartalix.openaccount.constant.ServerUrls;
import com.gartalix.openaccount.constant.SessionKeys;
import com.netease.JSBridge.LDJSActivityInterface;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSPluginResult;
import com.netease.JSBridge.LDJSService;

/**
 * The account-opening shell: a web page with the JS bridge, whose native calls go to the plugins
 * named in PluginConfig.json (LDPUINavCtrl, LDPData, LDPAppInfo). "native_login" goes to the login
 * screen the caller named; "chat" starts the video verification queue and answers the page when it
 * returns.
 */
public class MainActivity extends AppCompatActivity implements LDJSActivityInterface {
    /**
     * Intent extra keys written by openActivity and read back in onCreate.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String NATIVE_LOGIN_CLASS_NAME = "NATIVE_LOGIN_CLASS_NAME";
    private static final String DEFAULT_LOGIN_CLASS_NAME = "com.gartalix.gwms_client.activity.LoginActivity";
    /**
     * Matched in onRequestPermissionsResult to tell this request from any other.
     */
    private static final int REQUEST_VIDEO_PERMISSIONS = 10004;

    protected WebView webView;
    protected LDJSService jsService;
    private String url;
    private String loginClassName;
    /**
     * One callback per service name; a later addCallBack for the same name replaces the earlier
     * one, and entries are never removed here.
     */
    private final SimpleArrayMap<String, LDJSCallbackContext> callbackContexts = new SimpleArrayMap<>();

    /**
     * Kept in fields so startWaitingQueue can still send them after the permission dialog returns.
     */
    private String userId;
    private String anychatHost;
    private String anychatPort;

    /**
     * Opens the shell on the given page (the account-opening home page when empty); loginClassName
     * is the screen that "native_login" returns to.
     */
    public static void openActivity(Context context, String url, String loginClassName) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(NATIVE_LOGIN_CLASS_NAME, loginClassName);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openaccount_main);
        webView = (WebView) findViewById(R.id.webview);

        url = getIntent().getStringExtra(KEY_URL);
        // A null or empty extra falls back to the base site URL.
        if (TextUtils.isEmpty(url)) {
            url = ServerUrls.GWMS_BASE_URL;
        }
        loginClassName = getIntent().getStringExtra(NATIVE_LOGIN_CLASS_NAME);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client and jsService are both set before loadUrl, because the client's callbacks use
        // jsService and can only run once a page starts loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge URLs go to the service, and returning true cancels the navigation; any
                // other URL loads in the WebView itself.
                if (url.startsWith("ldjsbridge")) {
                    jsService.handleURLFromWebview(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                jsService.onWebPageFinished();
            }
        });
        jsService = new LDJSService(webView, this, "PluginConfig.json");
        webView.loadUrl(url);
    }

    public String getLoginClassName() {
        // A null or empty name gives the default login screen, as when OpenAccountManager passes
        // null.
        return TextUtils.isEmpty(loginClassName) ? DEFAULT_LOGIN_CLASS_NAME : loginClassName;
    }

    /**
     * Forgets the web session (cache, history, cookies) and opens the first page again.
     */
    public void clearCacheAndReload() {
        // Reloads url, the first page the shell opened, not the page currently shown; the null
        // callback means no notice comes when cookie removal finishes.
        webView.clearCache(true);
        webView.clearHistory();
        CookieManager.getInstance().removeAllCookies(null);
        webView.loadUrl(url);
    }

    /**
     * Video verification: with camera and microphone allowed, the waiting queue of the video
     * service at host:port opens for the user.
     */
    public void startVerification(String userId, String anychatHost, String anychatPort) {
        this.userId = userId;
        this.anychatHost = anychatHost;
        this.anychatPort = anychatPort;
        // If either permission is missing, both are requested together, and the queue then opens
        // only from the grant result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    REQUEST_VIDEO_PERMISSIONS);
        } else {
            startWaitingQueue();
        }
    }

    private void startWaitingQueue() {
        Intent intent = new Intent(this, WaitingQueueActivity.class);
        intent.putExtra(SessionKeys.USER_ID_KEY, userId);
        intent.putExtra(SessionKeys.ANYCHAT_HOST_KEY, anychatHost);
        intent.putExtra(SessionKeys.ANYCHAT_PORT_KEY, anychatPort);
        startActivityForResult(intent, SessionKeys.VIDEO_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_VIDEO_PERMISSIONS) {
            // Starts false for an empty result array, as when the request is interrupted, then
            // ANDs each entry, so a single denial refuses.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                startWaitingQueue();
            } else {
                Toast.makeText(this, R.string.openaccount_video_permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SessionKeys.VIDEO_REQUEST_CODE) {
            // The result code goes back as it is, e.g. RESULT_CANCELED (0) when the user backs out
            // without a result; if the page never registered a callback under
            // OPEN_VIEW_CONTROLLER, the result is dropped.
            LDJSCallbackContext callback = callbackContexts.get(JsBridgeNames.OPEN_VIEW_CONTROLLER);
            if (callback != null) {
                callback.sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK, resultCode));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and leaves the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // The bridge gets the application context here and the activity itself from getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void addCallBack(String service, LDJSCallbackContext callbackContext) {
        callbackContexts.put(service, callbackContext);
    }
}
