// Stand-in for the Tencent X5 web view SDK: runs on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Subclasses the system WebView, unlike X5's, which is a FrameLayout holding its engine.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(client == null ? null : client.asSystemClient(this));
    }

    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(client == null ? null : client.asSystemClient(this));
    }

    // X5's callback is a system callback too, so this overload is the more specific one and a null callback picks it.
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
    }
}
