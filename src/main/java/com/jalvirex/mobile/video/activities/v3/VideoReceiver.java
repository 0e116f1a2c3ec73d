/*
 * Turns a broadcast into a framework message: every extra becomes a string entry of a JSON object
 * sent to the open module as message 60051, and the receiver then unregisters itself, so it
 * handles a single result.
 */
package com.jalvirex.mobile.video.activities.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.common.BaseConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the outcome of a version 3.0 video witness (broadcast "com.jalvirex.mobile.video") and passes its extras
 * on to the account-opening page as message 60051, the witness result, then stops listening.
 */
public class VideoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject content = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    // String.valueOf turns each value, whatever its type, into text; a null value
                    // becomes "null".
                    content.put(key, String.valueOf(extras.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        MessageManager.getInstance(context).sendMessage(new AppMessage(BaseConstant.OPEN_MODEL_NAME, 60051, content));
        try {
            // Succeeds only for a receiver registered through this context; otherwise the
            // IllegalArgumentException is caught and logged.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
