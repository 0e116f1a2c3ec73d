/*
 * Opens a URL in a new WebViewActivity. moduleName and url must be non-empty, and url, title and
 * statusColor go into the Intent. The start is posted to the framework handler, so code 1 returns
 * before the screen opens.
 */
package com.jalvirex.android.message.handler;

import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.android.ui.OpenMainActivity;
import com.jalvirex.android.ui.WebViewActivity;

import org.json.JSONObject;

public class Message50115 implements IMessageHandler {

    /**
     * Read by the posted Runnable only when it runs, so it uses whatever OpenMainActivity the
     * latest call stored; a context of any other type fails the cast in handlerMessage.
     */
    OpenMainActivity mMainActivity;

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        mMainActivity = (OpenMainActivity) context;
        JSONObject json = appMessage.getContent();
        String moduleName = json.optString("moduleName");
        final String url = json.optString("url");
        final String statusColor = json.optString("statusColor");
        final String title = json.optString("title");
        // optString gives "" for a missing key, so an absent field fails here too; moduleName is
        // checked but never forwarded.
        if (moduleName.isEmpty() || url.isEmpty()) {
            return MessageManager.getInstance(context).buildMessageReturn(-5011501, "链接地址不能为空", null);
        }
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mMainActivity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("statusColor", statusColor);
                mMainActivity.startActivity(intent);
            }
        });
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
