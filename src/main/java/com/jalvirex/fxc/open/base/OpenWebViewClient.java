/*
 * Platform WebView client that logs each navigation and relays page start, page finish, load
 * errors and ordinary URL loads to the optional WebPageEventListener first and then to the static
 * TKOpenPluginManager hooks. On a load error it replaces the page with a local error page chosen
 * by network connectivity, passing the status bar height as top padding. URL loading consumes a
 * placeholder link, URLs that WebViewUtils handles, and the back and reload links from the error
 * pages; every other URL goes to the base class.
 */
package com.jalvirex.fxc.open.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.thinkive.framework.util.NetWorkUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.fxc.open.base.common.TKOpenPluginConfig;
import com.jalvirex.fxc.open.base.common.TKOpenPluginManager;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;
import com.jalvirex.fxc.open.base.tools.WebViewUtils;

public class OpenWebViewClient extends WebViewClient implements ErrorPageWebViewClient {

	private Context mContext;
	/**
	 * Stays 0 unless needAutoAddPadding was set; otherwise it is the status bar height converted
	 * by pxToDp, so 72 px at density 3 gives 24.
	 */
	private int statusBarHeight = 0;

	private WebPageEventListener webPageEventListener;

	public OpenWebViewClient(Context context, boolean needAutoAddPadding) {
		this.mContext = context;
		if(needAutoAddPadding){
			statusBarHeight = (int) ScreenUtil.pxToDp(context,StatusBarUtil.getStatusBarHeight(context));
		}
	}

    @Override
    public void onPageFinished(WebView view, String url) {
			MyLogger.e("asos2","onPageFinished == "+url);
        super.onPageFinished(view, url);
			if (webPageEventListener != null) {
				webPageEventListener.onPageFinished(view, url);
			}
			TKOpenPluginManager.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			MyLogger.e("asos2","onPageStarted == "+url);
			super.onPageStarted(view, url, favicon);
			if (webPageEventListener != null) {
				webPageEventListener.onPageStarted(view, url);
			}
			TKOpenPluginManager.onPageStarted(view, url);
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (webPageEventListener != null) {
			webPageEventListener.onError(view, errorCode, description, failingUrl);
		}
		TKOpenPluginManager.onError(view, errorCode, description, failingUrl);
		String msg = "web页面异常了：";
        // The switch only builds the log text; a code not listed leaves just the prefix.
        switch (errorCode) {
            case WebViewClient.ERROR_CONNECT: { // -6
                msg += "Failed to connect to the server";
                break;
            }
            case WebViewClient.ERROR_FILE_NOT_FOUND: { // -14
                msg += "File not found";
                break;
            }
            case WebViewClient.ERROR_HOST_LOOKUP: { // -2
                msg += "Server or proxy hostname lookup failed";
                break;
            }
            case WebViewClient.ERROR_IO: { // -7
                msg += "Failed to read or write to the server";
                break;
            }
            case WebViewClient.ERROR_TIMEOUT: { // -8
                msg += "Connection timed out";
                break;
            }
            case WebViewClient.ERROR_UNKNOWN: { // -1
                msg += "Generic error";
                break;
            }
        }
        MyLogger.e(msg);
		// The error page is taken from the configured error directory: nowifi.html when there is
		// no network, 404.html otherwise, with a query such as paddingTop=24px.
		String url = TKOpenPluginConfig.getErrorViewDir();
		// An exception from the connectivity check or the load is printed, and the base handler
		// below still runs.
		try {
            if(!NetWorkUtil.isNetworkConnected(mContext)){
                url = url + "/nowifi.html?paddingTop="+statusBarHeight+"px";
            }else {
                url = url + "/404.html?paddingTop="+statusBarHeight+"px";
            }
			view.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			MyLogger.e("asos2","shouldOverrideUrlLoading == "+url);
			// Matched with contains, so the marker counts anywhere in the URL.
			if (url.contains("javascripts:void(0)")) {// placeholder link, consumed without loading
				return true;
			}

			// WebViewUtils is asked first, so a URL it handles never reaches the error-page
			// markers or the listener's onUrlLoading.
			if (WebViewUtils.handleOverrideUrlLoading(mContext, url)) {
				return true;
			} else if(url.contains("fxc_kh_error_back") || url.contains("tk_web_error_back")){
				if(webPageEventListener != null){
					webPageEventListener.onErrorPageBack(view);
				}
				TKOpenPluginManager.onErrorPageBack(view);
				return true;
			} else if(url.contains("fxc_kh_error_reload") || url.contains("tk_web_error_reload")){
				if(webPageEventListener != null){
					webPageEventListener.onReload(view);
				}
				TKOpenPluginManager.onReload(view);
				return true;
			}else {
				if (webPageEventListener != null) {
					webPageEventListener.onUrlLoading(view, url);
				}
				TKOpenPluginManager.onUrlLoading(view, url);
				// The base class's return value decides whether the web view loads the URL itself.
				return super.shouldOverrideUrlLoading(view, url);
			}
	}

	/**
	 * Both overloads return the base class result, so this client intercepts no requests.
	 */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public void setWebPageEventListener(WebPageEventListener webPageEventListener) {
		this.webPageEventListener = webPageEventListener;
	}

}
