/*
 * Parses page calls into AppMessage objects and offers each one first to the page's module, then
 * to the handler that MessageService finds for the function number. Answers are built in one
 * error_no/error_info/results shape. Asynchronous answers and native notices reach pages through
 * sendToWebView, which stamps the function number and delivers on the main thread. The handler
 * registry is loaded lazily when the first message is handled.
 */
package com.android.thinkive.framework.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.view.MyWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes messages between web pages and native handlers. A page calls a native function by number
 * ({@link #callMessage}); the module showing the page sees it first, then the handler registered
 * under the number. The answer returns as a JSON string
 * {"error_no", "error_info", "results"}; later results go back to the page through its
 * {@code callMessage(json)} JS function, with the function number under "funcNo".
 */
public class MessageManager {

    /** Answer for a function number that no handler is registered under. */
    public static final int ERROR_NO_HANDLER = -1;
    /** Answer for a request that is not a JSON object with a numeric funcNo. */
    public static final int ERROR_BAD_MESSAGE = -2;

    private static final MessageManager INSTANCE = new MessageManager();

    /**
     * Set once, by the first getInstance(Context) call with a non-null context, to that context's
     * application context; later contexts are ignored.
     */
    private Context mContext;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public static MessageManager getInstance(Context context) {
        if (context != null && INSTANCE.mContext == null) {
            INSTANCE.mContext = context.getApplicationContext();
        }
        return INSTANCE;
    }

    /**
     * Uses the caller's context first, then the stored one, then the initializer's, so handlers
     * still get a context when called with null.
     */
    private Context context(Context context) {
        if (context != null) {
            return context;
        }
        if (mContext != null) {
            return mContext;
        }
        return JalvirexInitializer.getInstance().getContext();
    }

    /**
     * A call from a page: {"funcNo": "50263", "isJsCallBack": "1", ...parameters}.
     */
    public String callMessage(Context context, MyWebView webView, String json, ICallBack callBack) {
        JSONObject request;
        int funcNo;
        try {
            // A missing funcNo becomes "" through optString and fails parseInt, just like a
            // non-numeric one. A JSON number such as 50263 works because optString renders it as
            // text. Both failures answer error_no -2, with the raw request in error_info.
            request = new JSONObject(json);
            funcNo = Integer.parseInt(request.optString("funcNo"));
        } catch (JSONException | NumberFormatException e) {
            return buildMessageReturn(ERROR_BAD_MESSAGE, "bad message: " + json, null);
        }
        AppMessage appMessage = new AppMessage(funcNo, request);
        appMessage.setWebView(webView);
        // When the keys are missing, isJsCallBack becomes "", so no JS callback is used, while
        // moduleName stays null.
        appMessage.setIsJsCallBack(request.optString("isJsCallBack"));
        appMessage.setSourceModule(request.optString("moduleName", null));
        appMessage.setCallBack(callBack);
        IModule module = webView == null ? null : webView.getModule();
        if (module != null) {
            // A non-null answer from the module ends the call; null lets the registry handler run.
            String answer = module.onMessageReceive(appMessage);
            if (answer != null) {
                return answer;
            }
        }
        return handleMessage(context, appMessage);
    }

    /**
     * Runs the handler registered under the message's function number.
     */
    public String handleMessage(Context context, AppMessage appMessage) {
        Context ctx = context(context);
        MessageService service = MessageService.getInstance();
        // Cheap after the first successful load; until then, every message tries to read the
        // registry again.
        service.loadRegistry(ctx);
        // The web view is passed so that a handler built on a view is made over the calling page;
        // without a web view, such a handler resolves to null and the call answers error_no -1.
        IMessageHandler handler = service.getMsgHandler(String.valueOf(appMessage.getMsgId()), appMessage.getWebView());
        if (handler == null) {
            Log.e("no message handler for funcNo " + appMessage.getMsgId());
            return buildMessageReturn(ERROR_NO_HANDLER, "funcNo " + appMessage.getMsgId() + " is not supported", null);
        }
        return handler.handlerMessage(ctx, appMessage);
    }

    public JSONObject buildMessageReturnJsonObj(int errorNo, String errorInfo, JSONArray results) {
        JSONObject object = new JSONObject();
        try {
            // Example: buildMessageReturn(0, null, null) gives
            // {"error_no":0,"error_info":"","results":[]}.
            object.put("error_no", errorNo);
            object.put("error_info", errorInfo == null ? "" : errorInfo);
            object.put("results", results == null ? new JSONArray() : results);
        } catch (JSONException e) {
            Log.e("build message return", e);
        }
        return object;
    }

    public String buildMessageReturn(int errorNo, String errorInfo, JSONArray results) {
        return buildMessageReturnJsonObj(errorNo, errorInfo, results).toString();
    }

    /**
     * An asynchronous result for the page: through its JS callback when it asked for one, else as
     * callMessage(data) with the message's function number.
     */
    public void onJsAsynCallback(AppMessage appMessage, JSONObject data) {
        // Both conditions must hold. A page that did not ask for a callback, or asked but supplied
        // none, gets the data through callMessage on its web view instead.
        if ("1".equals(appMessage.getIsJsCallBack()) && appMessage.getCallBack() != null) {
            appMessage.getCallBack().callback(data == null ? null : data.toString());
            return;
        }
        sendToWebView(appMessage.getWebView(), appMessage.getMsgId(), data);
    }

    /**
     * An asynchronous result for a native caller (one that called without a web view); a page's
     * message is answered by onJsAsynCallback.
     */
    public void onNativeCallback(AppMessage appMessage, JSONObject data) {
        // Does nothing for a message that has a web view, and nothing for a native caller without
        // a callback.
        if (appMessage.getWebView() == null && appMessage.getCallBack() != null) {
            appMessage.getCallBack().callback(data == null ? null : data.toString());
        }
    }

    /**
     * A native notice for a page: to the message's web view, else the web view of its target
     * module, else every web view the manager holds.
     */
    public void sendMessage(AppMessage appMessage) {
        if (appMessage.getWebView() != null) {
            sendToWebView(appMessage.getWebView(), appMessage.getMsgId(), appMessage.getContent());
            return;
        }
        // A target module with no registered web view falls through to the broadcast to every
        // fixed web view.
        MyWebView target = appMessage.getTargetModule() == null ? null
                : WebViewManager.getInstance().getWebView(appMessage.getTargetModule());
        if (target != null) {
            sendToWebView(target, appMessage.getMsgId(), appMessage.getContent());
            return;
        }
        for (MyWebView webView : WebViewManager.getInstance().getFixedWebViewList()) {
            sendToWebView(webView, appMessage.getMsgId(), appMessage.getContent());
        }
    }

    private void sendToWebView(final MyWebView webView, int funcNo, JSONObject data) {
        if (webView == null) {
            Log.e("no web view for funcNo " + funcNo);
            return;
        }
        // funcNo is written into the given object itself, so the caller's JSON gains that key or
        // has it overwritten; a null payload becomes a new object holding only funcNo.
        final JSONObject message = data == null ? new JSONObject() : data;
        try {
            message.put("funcNo", String.valueOf(funcNo));
        } catch (JSONException e) {
            Log.e("send message to web view", e);
        }
        Runnable send = new Runnable() {
            @Override
            public void run() {
                webView.sendMessageToH5(message);
            }
        };
        // sendMessageToH5 always runs on the main thread: at once when already there, otherwise
        // posted to the main looper to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            new Handler(Looper.getMainLooper()).post(send);
        }
    }
}
