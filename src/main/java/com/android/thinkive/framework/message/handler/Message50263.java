/*
 * Reports whether the given account has a gesture password set. The account is saved to
 * preferences and set on the shared GestureLockManager before hasGesturePassword is called. The
 * returned flag string goes back synchronously in the success result as a one-element array
 * holding {"flag": ...}.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.gesturelock.GestureLockManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询账号是否已设置手势密码
 */
public class Message50263 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JSONArray content = new JSONArray();
        JSONObject object = new JSONObject();
        JSONObject body = appMessage.getContent();
        String account = body.optString("account");
        // An absent account is saved and set as an empty string.
        PreferencesUtil.putString(context, "account", account);

        GestureLockManager manager = GestureLockManager.getInstance(context);
        manager.setAccount(account);
        String falg = manager.hasGesturePassword();
        try {
            object.put("flag", falg);
            content.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessageManager.getInstance(context).buildMessageReturn(1, null, content);
    }
}
