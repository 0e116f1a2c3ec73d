package com.android.thinkive.framework;

import android.content.Context;

import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.framework.view.TkWebViewClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the framework's named web views (one per H5 module window) so messages can reach them.
 */
public class WebViewManager {

    private static final WebViewManager INSTANCE = new WebViewManager();

    private final Map<String, MyWebView> webViews = new LinkedHashMap<>();

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes (or reuses) the web view named windowName; it loads url now when preLoad is true.
     */
    public synchronized MyWebView preLoad(String url, String windowName, boolean preLoad) {
        MyWebView webView = webViews.get(windowName);
        if (webView == null) {
            Context context = JalvirexInitializer.getInstance().getContext();
            webView = new MyWebView(context);
            webView.setName(windowName);
            webView.setWebViewClient(new TkWebViewClient());
            webViews.put(windowName, webView);
        }
        if (preLoad && url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public synchronized void addWebView(String windowName, MyWebView webView) {
        webView.setName(windowName);
        webViews.put(windowName, webView);
    }

    public synchronized MyWebView getWebView(String windowName) {
        return webViews.get(windowName);
    }

    public synchronized List<MyWebView> getFixedWebViewList() {
        return new ArrayList<>(webViews.values());
    }

    /**
     * Drops a web view that is not kept for reuse.
     */
    public synchronized void releaseWebView(MyWebView webView) {
        if (webView == null || webView.isPersistence()) {
            return;
        }
        webViews.values().remove(webView);
        webView.destroy();
    }

    public synchronized void release() {
        for (MyWebView webView : webViews.values()) {
            webView.destroy();
        }
        webViews.clear();
    }
}
