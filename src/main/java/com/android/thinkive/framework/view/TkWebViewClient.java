package com.android.thinkive.framework.view;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * The framework's web view client: pages load inside the view; subclasses add their own rules.
 */
public class TkWebViewClient extends WebViewClient {
}
