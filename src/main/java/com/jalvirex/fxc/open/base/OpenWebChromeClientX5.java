/*
 * Chrome client for the X5 web view that lets the framework base class handle progress and title
 * updates, then forwards each one to the optional WebPageEventListener; with no listener set, only
 * the base behaviour runs.
 */
package com.jalvirex.fxc.open.base;

import android.content.Context;

import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.framework.view.TkWebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class OpenWebChromeClientX5 extends TkWebChromeClient implements ErrorPageWebViewClient {

	private WebPageEventListener webPageEventListener;

	public OpenWebChromeClientX5(Context context, MyWebView webView) {
		super(context, webView);
	}

	@Override
	public void setWebPageEventListener(WebPageEventListener webPageEventListener) {
		this.webPageEventListener = webPageEventListener;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The base class is called first, so the listener sees a value after the framework has
		// handled it.
		super.onProgressChanged(view, newProgress);
		if (webPageEventListener != null) {
			webPageEventListener.onProgressChanged(newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (webPageEventListener != null) {
			webPageEventListener.onReceivedTitle(title);
		}
	}
}
