/*
 * Reports the SDK version as a fixed "7.0" string inside a one-element JSON array, with status 1.
 * The message content is not read.
 */
package com.jalvirex.android.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>类名称：Message60098</p>
 * <p>类描述：获取SDK版本号</p>
 */

public class Message60098 implements IMessageHandler {

    private String ERROR_NO = "error_no" ;
    private String ERROR_INFO = "error_info" ;
    private String ERROR_REQUEST_INVALID = "-101" ;
    private String SUCCESS = "0" ;
    private String SUCCESS_INFO = "调用成功" ;

    /**
     * 获取SDK版本号
     */
    @Override
    public String handlerMessage(Context context, AppMessage message) {

        JSONArray info = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            data.put("sdkVersion", "7.0");
            // The object is added to the array only if the put succeeds. On JSONException the
            // array stays empty, and status 1 is still returned.
            info.put(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MessageManager.getInstance(context).buildMessageReturn(
                1, null, info);
    }

}
