/*
 * A base chrome client that keeps the context and the MyWebView it was made for in protected
 * fields, so subclasses can reach both; it overrides no callbacks itself.
 */
package com.android.thinkive.framework.view;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The framework's chrome client, bound to the web view it serves.
 */
public class TkWebChromeClient extends WebChromeClient {

    protected Context mContext;
    protected MyWebView mWebView;

    public TkWebChromeClient(Context context, MyWebView webView) {
        mContext = context;
        mWebView = webView;
    }
}
