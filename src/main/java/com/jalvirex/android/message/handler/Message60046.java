/*
 * Lets the web page request any set of runtime permissions and get the verdict back as message
 * 60047, delivered by calling the page's callMessage JavaScript function. handlerMessage stores
 * the message's WebView in a field, asks PermissionsManager for the permissions, and returns
 * success code 1 at once. The grant or deny callback later builds a JSON result and passes it to
 * sendMessageToH5, which writes into the stored WebView.
 */
package com.jalvirex.android.message.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message60046 implements IMessageHandler {
    /**
     * The field is overwritten on every handled message but read only when a callback fires. A
     * reply therefore goes to the WebView of the latest message this instance handled.
     */
    private MyWebView webView;

    @Override
    public String handlerMessage(Context context, AppMessage message) {
        webView = message.getWebView();
        JSONObject jsonObject = message.getContent();
        String permissions = jsonObject.optString("permissions");
        // Permission names arrive joined by '|'; for example, "a|b" gives two entries.
        String[] camera = permissions.split("\\|");

        if (camera.length < 1) {
            return MessageManager.getInstance(context.getApplicationContext()).buildMessageReturn(-6004601, "权限格式不正确", null);
        }

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context, camera, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isGrant", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMessage appMessage = new AppMessage(60047, jsonObject);
                sendMessageToH5(appMessage);
            }

            @Override
            public void onDenied(String permission) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isGrant", "0");
                    // deniedList holds exactly the one permission passed to this callback.
                    jsonObject.put("deniedList", new JSONArray(Arrays.asList(permission)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMessage appMessage = new AppMessage(60047, jsonObject);
                sendMessageToH5(appMessage);
            }
        });
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    public void sendMessageToH5(AppMessage appMessage) {
        // Without a WebView, or when the message has no content, the reply is dropped without
        // notice.
        if (webView != null) {
            JSONObject jsonObject;
            jsonObject = appMessage.getContent();
            if (jsonObject!=null) {
                try {
                    // funcNo is added into the content object itself, so the page sees the message
                    // id next to isGrant.
                    jsonObject.put("funcNo",appMessage.getMsgId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // API 19 and later use evaluateJavascript. Older versions load a javascript: URL
                // that makes the same call.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript("callMessage(" + jsonObject.toString() + ")", null);
                }else {
                    webView.loadUrl("javascript:callMessage(" + jsonObject.toString() + ")");
                }
            }

        }
    }

}
