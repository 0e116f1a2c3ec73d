/*
 * A web view that lets pages call native code. init turns on JavaScript and DOM storage and
 * registers a JsInterface under the name external. A page calls external.callMessage with a JSON
 * request, and MessageManager handles it. Its return value goes back as the result of that call,
 * while any later answer is pushed into the page's global callMessage function. The other fields
 * are plain settings that framework code reads and writes.
 */
package com.android.thinkive.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.IModule;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * The framework's web view. Pages call native functions by number through the JS object
 * {@code external}: {@code external.callMessage(json)} answers at once with the handler's return;
 * asynchronous results come back through the page's {@code callMessage(json)} function.
 */
public class MyWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "external";

    private boolean isPersistence = true;
    private String urlPrefix;
    private String name;
    private IModule module;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
    }

    /**
     * The bridge object that pages reach as {@code external}.
     */
    public class JsInterface {
        @JavascriptInterface
        public String callMessage(String json) {
            return MessageManager.getInstance(getContext()).callMessage(getContext(), MyWebView.this, json,
                    new ICallBack() {
                        @Override
                        public void callback(final String result) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // result is inserted into the script text unquoted, so it must
                                    // already be valid script, such as a JSON object or a quoted
                                    // string.
                                    loadUrl("javascript:callMessage(" + result + ")");
                                }
                            });
                        }
                    });
        }
    }

    public void sendMessageToH5(JSONObject message) {
        // Unlike the callback path, this calls loadUrl directly, so it must be called on the UI
        // thread.
        loadUrl("javascript:callMessage(" + message.toString() + ")");
    }

    public boolean isPersistence() {
        return isPersistence;
    }

    public void setIsPersistence(boolean isPersistence) {
        this.isPersistence = isPersistence;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    /** The module showing this page; it sees the page's messages first. */
    public IModule getModule() {
        return module;
    }

    public void setModule(IModule module) {
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
