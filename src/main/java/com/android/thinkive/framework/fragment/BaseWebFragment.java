/*
 * Builds its view in code: a FrameLayout holding a full-size MyWebView with a TkWebViewClient,
 * tied back to this fragment as its module. It then loads the url argument if one was given. The
 * cache setting is read only in onCreateView, so it must be set before the view is created.
 * onDestroyView destroys the web view and drops it. Every method that uses it checks for null
 * first, so calls made before creation or after teardown do nothing.
 */
package com.android.thinkive.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleMessage;
import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.framework.view.TkWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment showing one H5 page (argument "url") in a MyWebView. The page's messages reach this
 * fragment (onMessageReceive) before the framework's handler registry.
 */
public class BaseWebFragment extends Fragment implements IModule {

    private MyWebView mWebView;
    private boolean disableWebViewCache;
    private boolean isUseFullScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mWebView = new MyWebView(inflater.getContext());
        mWebView.setModule(this);
        mWebView.setWebViewClient(new TkWebViewClient());
        if (disableWebViewCache) {
            // LOAD_NO_CACHE makes the page load from the network instead of the WebView cache.
            mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        }
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With no arguments or an empty url, the web view stays blank until reloadUrl is called.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    public MyWebView getWebView() {
        return mWebView;
    }

    public void setDisableWebViewCache(boolean disableWebViewCache) {
        this.disableWebViewCache = disableWebViewCache;
    }

    public void setIsUseFullScreen(boolean isUseFullScreen) {
        this.isUseFullScreen = isUseFullScreen;
    }

    /**
     * The value is only stored and returned here; nothing in this class changes the layout because
     * of it.
     */
    public boolean isUseFullScreen() {
        return isUseFullScreen;
    }

    public void reloadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /** Sends a message to the page: callMessage(content) with the message's function number. */
    public void sendMessageToH5(AppMessage appMessage) {
        if (mWebView == null) {
            return;
        }
        // A message without content still sends an object, one that holds only funcNo. A content
        // object that is given gets funcNo added to it in place.
        JSONObject content = appMessage.getContent() == null ? new JSONObject() : appMessage.getContent();
        try {
            // The id is sent as text: msgId 7 becomes "funcNo":"7".
            content.put("funcNo", String.valueOf(appMessage.getMsgId()));
        } catch (JSONException e) {
            return;
        }
        mWebView.sendMessageToH5(content);
    }

    /** A message from this fragment's page; null lets the handler registry answer it. */
    @Override
    public String onMessageReceive(AppMessage message) {
        return null;
    }

    @Override
    public void onModuleMessage(ModuleMessage message) {
    }
}
