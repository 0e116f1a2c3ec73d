/*
 * Saves a key/value pair sent by a page: encrypted through StorageManager when isEncrypt is "1",
 * otherwise in plain form through a new DatabaseStorage. It answers error_no 0 with empty results
 * whenever the save call returns, since nothing here reports a failed save.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.DatabaseStorage;
import com.android.thinkive.framework.storage.StorageManager;

import org.json.JSONObject;

/**
 * 消息号：50042
 * 功能描述：保存数据到本地（key, value, isEncrypt: "1" 加密保存）
 */
public class Message50042 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JSONObject content = appMessage.getContent();
        // A missing key or value arrives as "" through optString and is saved that way.
        String key = content.optString("key");
        String value = content.optString("value");
        if ("1".equals(content.optString("isEncrypt"))) {
            StorageManager.getInstance().encrySaveToDisk(key, value);
        } else {
            new DatabaseStorage(context).saveData(key, value);
        }
        return MessageManager.getInstance(context).buildMessageReturn(0, null, null);
    }
}
