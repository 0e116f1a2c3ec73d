/*
 * Web view client for the X5 web view, built on the framework's TkWebViewClient. It relays page
 * start, page finish, load errors and ordinary URL loads to the optional WebPageEventListener
 * first and then to the static TKOpenPluginManager hooks. After a load error it shows a local
 * no-network or 404 page with the status bar height as top padding. It consumes placeholder,
 * WebViewUtils-handled, error-back and error-reload URLs, and sends the rest to the base class.
 */
package com.jalvirex.fxc.open.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.thinkive.framework.util.NetWorkUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.android.thinkive.framework.view.TkWebViewClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.jalvirex.fxc.open.base.common.TKOpenPluginConfig;
import com.jalvirex.fxc.open.base.common.TKOpenPluginManager;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;
import com.jalvirex.fxc.open.base.tools.WebViewUtils;

public class OpenWebViewClientX5 extends TkWebViewClient implements ErrorPageWebViewClient {

    private Context mContext;
    /**
     * Is 0 unless needAutoAddPadding was set; otherwise it is pxToDp of the status bar height, so
     * 72 px at density 3 gives 24, which is then written as paddingTop=24px.
     */
    private int statusBarHeight = 0;

    private WebPageEventListener webPageEventListener;

    public OpenWebViewClientX5(Context context, boolean needAutoAddPadding) {
        this.mContext = context;
        if(needAutoAddPadding){
            statusBarHeight = (int) ScreenUtil.pxToDp(context,StatusBarUtil.getStatusBarHeight(context));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MyLogger.e("asos2","onPageFinished == "+url);
        // The base class runs first, so the listener and the plugin manager see the page after the
        // framework has processed it.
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
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Only delegates, so SSL errors get whatever handling the base class gives them.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webPageEventListener != null) {
            webPageEventListener.onError(view, errorCode, description, failingUrl);
        }
        TKOpenPluginManager.onError(view, errorCode, description, failingUrl);
        String msg = "web页面异常了：";
        // Codes are matched as plain numbers because the handler gets an int; the cases only
        // choose the log text, and other codes log just the prefix.
        switch (errorCode) {
            case -6: { // ERROR_CONNECT
                msg += "Failed to connect to the server";
                break;
            }
            case -14: { // ERROR_FILE_NOT_FOUND
                msg += "File not found";
                break;
            }
            case -2: { // ERROR_HOST_LOOKUP
                msg += "Server or proxy hostname lookup failed";
                break;
            }
            case -7: { // ERROR_IO
                msg += "Failed to read or write to the server";
                break;
            }
            case -8: { // ERROR_TIMEOUT
                msg += "Connection timed out";
                break;
            }
            case -1: { // ERROR_UNKNOWN
                msg += "Generic error";
                break;
            }
        }
        MyLogger.e(msg);
        // nowifi.html is chosen when NetWorkUtil reports no connection and 404.html otherwise,
        // both under the configured error directory.
        String url = TKOpenPluginConfig.getErrorViewDir();
        // A failure while checking the network or loading the error page is printed and does not
        // stop the base handler from running.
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
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MyLogger.e("asos2","shouldOverrideUrlLoading == "+url);
        // Matched with contains, so the marker counts anywhere in the URL, and it is checked
        // before any other handling.
        if (url.contains("javascripts:void(0)")) {// placeholder link, consumed without loading
            return true;
        }

        // WebViewUtils gets the URL before the error markers are checked; a URL it handles is
        // consumed and nothing is reported to the listener.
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
            // Ordinary URLs are reported before loading, and the base class's return value decides
            // whether the web view loads them.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    @Override
    public void setWebPageEventListener(WebPageEventListener webPageEventListener) {
        // Replaces any earlier listener; passing null turns off every listener callback, while the
        // plugin manager calls still run.
        this.webPageEventListener = webPageEventListener;
    }
}
