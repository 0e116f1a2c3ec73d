/*
 * Forwards a module-to-module message taken from an incoming app message and answers the caller at
 * once with a code-1 return. The fields read from the message content are passed to
 * TkMoudleMsgHelper together with a callback. Whatever string that callback later receives is
 * normalized into an error_no/error_info/results envelope where possible, then handed to the app
 * message's own ICallBack.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.framework.support.message.OnMoudleCallBack;
import com.jalvirex.framework.support.message.TkMoudleMsgHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 消息号：50500
 * 功能描述：模块异步通信
 **/

public class Message50500 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JSONObject msgJson = appMessage.getContent();
        // optString and optInt yield "" and 0 for absent keys, so missing fields are forwarded as
        // empty values rather than failing here.
        String sourceModule = msgJson.optString("sourceModule");
        String targetModule = msgJson.optString("targetModule");
        int action = msgJson.optInt("action");
        String msgNo = msgJson.optString("msgNo");
        String param = msgJson.optString("param");

        sendModuleMessage(sourceModule,targetModule,action,msgNo,param,appMessage.getCallBack());
        // This return does not wait for the module reply; the reply reaches the caller only
        // through the ICallBack passed above.
        return MessageManager.getInstance().buildMessageReturn(1, null, null);
    }

    private void sendModuleMessage(String sourceModule,String targetModule,int action,String msgNo,final String param,
                                   final ICallBack callback){
        TkMoudleMsgHelper.getInstance()
                .setPublicParams(sourceModule, targetModule, action)
                .setAsyncCallBackStr(new OnMoudleCallBack<String>() {
                    @Override
                    public void onCallBack(String res) {
                        try {
                            JSONTokener jsonTokener = new JSONTokener(res);
                            final Object otherObj = jsonTokener.nextValue();
                            // A top-level array becomes the results, e.g. [1,2] turns into
                            // {"error_no":0,"error_info":"","results":[1,2]}.
                            if(otherObj instanceof JSONArray){
                                JSONObject newJsonObj = new JSONObject();
                                newJsonObj.put("error_no", 0);
                                newJsonObj.put("error_info", "");
                                newJsonObj.put("results",otherObj);
                                res = newJsonObj.toString();
                            } else {
                                // Objects that already carry error_no pass through unchanged;
                                // others keep their keys and get a copy of themselves wrapped as
                                // results, e.g. {"a":1} gains error_no 0, error_info "" and
                                // results [{"a":1}].
                                JSONObject resJson = new JSONObject(res);
                                if(!resJson.has("error_no")){
                                    resJson.put("error_no", 0);
                                    resJson.put("error_info", "");
                                    JSONArray resultsArr = new JSONArray();
                                    resultsArr.put(otherObj);
                                    resJson.put("results", resultsArr);
                                    res = resJson.toString();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(callback != null){
                            callback.callback(res);
                        }
                    }
                })
                .call(msgNo, param);
    }
}
