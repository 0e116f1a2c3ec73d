/*
 * Reads the value stored under the page's key through StorageManager.getDiskEncryData and answers
 * it as the single entry of results, with error_no 0.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.StorageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息号：50043
 * 功能描述：读取本地保存的数据（key），结果为 results[0].value。
 * A value saved encrypted by 50042 comes back decrypted; a plain one as it was saved.
 */
public class Message50043 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        String key = appMessage.getContent().optString("key");
        String value = StorageManager.getInstance().getDiskEncryData(key);
        JSONArray results = new JSONArray();
        try {
            // A missing value gives "" rather than null, so the page always gets a value field,
            // e.g. {"error_no":0,"error_info":"","results":[{"value":""}]}.
            results.put(new JSONObject().put("value", value == null ? "" : value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessageManager.getInstance(context).buildMessageReturn(0, null, results);
    }
}
