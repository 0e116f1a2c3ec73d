/*
 * Opens the rich-text editor activity for a web page message and later sends the edited text back
 * to that page. handlerMessage saves the message's web view and parsed paramExt in static maps
 * under a random flowNo and passes flowNo to the activity in the intent. deliverContent takes a
 * flowNo, removes both entries and calls the page's JavaScript callMessage with the content and
 * the saved paramExt.
 */
package com.android.thinkive.viewlibrary.richedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.viewlibrary.rich_editor.RichEditActivity;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichEditMessageHandler implements IMessageHandler {

    /**
     * Static and keyed by flowNo; entries are removed once their content has been delivered.
     */
    private static SparseArray<MyWebView> webViews = new SparseArray<>();
    private static SparseArray<JSONObject> paramExts = new SparseArray<>();

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JSONObject content = appMessage.getContent();
        String defaultHtml = content.optString("defaultHtml");
        String tools = content.optString("tools");
        String paramExt = content.optString("paramExt", "");

        Random  random = new Random();
        // nextInt(999) yields 0 to 998; the modulo by 1000 keeps it in that range.
        int flowNo = random.nextInt(999) % (999 + 1);
        MyWebView myWebView = appMessage.getWebView();
        if (myWebView != null) {
            webViews.put(flowNo, myWebView);
        }
        try {
            // With the default empty string the parse throws, so no paramExt is stored for this
            // flowNo.
            JSONObject jsonObject = new JSONObject(paramExt);
            paramExts.put(flowNo, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("defaultHtml", defaultHtml);
        bundle.putString("tools", tools);
        bundle.putInt("flowNo", flowNo);

        Intent intent = new Intent(context, RichEditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // Returns success right away; the edited content arrives separately through
        // deliverContent.
        return MessageManager.getInstance(context).buildMessageReturn(1, "", new JSONArray());
    }

    public static void deliverContent(int flowNo, String content) {
        MyWebView webView = webViews.get(flowNo);
        JSONObject params = paramExts.get(flowNo);
        // Entries are removed whether or not a web view was saved, so a repeated call for the same
        // flowNo sends nothing.
        webViews.remove(flowNo);
        paramExts.remove(flowNo);

        if (webView != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("funcNo", 50280);
                // A null params removes the key, so the page gets no paramExt when parsing failed.
                jsonObject.put("paramExt", params);
                jsonObject.put("content", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.loadUrl("javascript:callMessage(" + jsonObject.toString() + ")");
        }
    }
}
