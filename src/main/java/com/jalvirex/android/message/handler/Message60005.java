/*
 * Starts a video activity once camera and microphone permission is granted; context must be an
 * Activity. The message's version picks the path. Exactly "3.0" checks five required fields,
 * copies them into an Intent for V3ApplyVideoActivity and registers a VideoReceiver. Any other
 * value maps the whole message into an IntentTransformer plus a map of its non-empty values, and
 * targets an activity named by string. Both paths only prepare mIntent; the permission callback
 * starts it.
 */
package com.jalvirex.android.message.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;
import com.jalvirex.mobile.video.activities.v3.V3ApplyVideoActivity;
import com.jalvirex.mobile.video.activities.v3.VideoReceiver;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class Message60005 implements IMessageHandler {

    /**
     * Shared with the permission callback: onGranted reads this field when it fires, so a later
     * call on the same instance replaces what an earlier pending grant would start.
     */
    Intent mIntent;
    final static String TF_OP_FXC_VERSION = "3.0";//指定版本号

    /**
     * 处理消息
     *
     * @param context    上下文
     * @param appMessage 消息
     * @return 处理结果
     */
    @Override
    public String handlerMessage(final Context context, AppMessage appMessage) {

        JSONObject jsonObj = appMessage.getContent();

        //区分v2、v3版本，根据版本号匹配跳转的activity
        String version = jsonObj.optString("version");
        // Exact string match: "3.0" takes this branch, while "3", "3.00" or a missing version go
        // to the else branch.
        if(!TextUtils.isEmpty(version) && version.equals(TF_OP_FXC_VERSION))//3.0版本
        {
            String userId      = jsonObj.optString("userId");
            String userName     = jsonObj.optString("userName");
            String orgId       = jsonObj.optString("orgId");
            String jsessionId   = jsonObj.optString("jsessionId");
            String netWorkStatus  = jsonObj.optString("netWorkStatus");
            String url          = jsonObj.optString("url");
            String userType       = jsonObj.optString("userType");
            String bizType     = jsonObj.optString("bizType");
            // The null fallback applies only to a missing key; a present but empty appId is "" and
            // is skipped by the check below all the same.
            String appId       = jsonObj.optString("appId", null);

            // userId
            if (TextUtils.isEmpty(userId)) {
                // Missing required fields return code 0 with a message, and nothing is registered
                // or requested.
                return MessageManager.getInstance(context).buildMessageReturn(0, "userId不能为空", null);
            }
            // userName
            if (TextUtils.isEmpty(userName)) {
                return MessageManager.getInstance(context).buildMessageReturn(0, "userName不能为空", null);
            }
            // orgId
            if (TextUtils.isEmpty(orgId)) {
                return MessageManager.getInstance(context).buildMessageReturn(0, "orgId不能为空", null);
            }
            // jsessionid
            if (TextUtils.isEmpty(jsessionId)) {
                return MessageManager.getInstance(context).buildMessageReturn(0, "jsessionId不能为空", null);
            }
            // url
            if (TextUtils.isEmpty(url)) {
                return MessageManager.getInstance(context).buildMessageReturn(0, "url不能为空", null);
            }

            mIntent = new Intent(context, V3ApplyVideoActivity.class);
            mIntent.putExtra("user_id", userId);
            mIntent.putExtra("user_name", userName);
            mIntent.putExtra("org_id", orgId);
            mIntent.putExtra("jsessionid", jsessionId);
            // netWorkStatus, userType and bizType are optional and are passed even when empty.
            mIntent.putExtra("netWorkStatus",netWorkStatus);
            mIntent.putExtra("user_type", userType);
            mIntent.putExtra("url", url);
            mIntent.putExtra("bizType", bizType);
            if(!TextUtils.isEmpty(appId))
                mIntent.putExtra("appId", appId);
            // Registered on every 3.0 call before permission is asked, so it is in place even if
            // permission is later denied.
            context.registerReceiver(new VideoReceiver(), new IntentFilter("com.jalvirex.mobile.video"));
        }else{//2.0版本

            // Gson fills only those IntentTransformer fields whose names match keys in the message
            // JSON.
            IntentTransformer appMessageData = new Gson().fromJson(jsonObj.toString(),IntentTransformer.class);
            HashMap<String,Object> all_params = new HashMap<>();
            Iterator<String> iterator = jsonObj.keys();
            while( iterator.hasNext())
            {
                String tmpKey = iterator.next();
                // optString turns numbers, booleans and nested JSON into strings, so all_params
                // holds only String values; empty ones are dropped, e.g. {"url":"x","a":""} yields
                // {url=x}.
                String tmpStr = jsonObj.optString(tmpKey);
                if(!TextUtils.isEmpty(tmpStr)) {
                    all_params.put(tmpKey, tmpStr);
                }
            }

            // url
            if (TextUtils.isEmpty(appMessageData.getUrl())) {
                // Unlike the 3.0 path, a missing url here also shows a tip and returns -60005.
                Common.tips(context, "url不能为空");
                return MessageManager.getInstance(context).buildMessageReturn(-60005, "url不能为空", null);
            }

            // Set after the url check and before the object is attached to the Intent below.
            appMessageData.setModuleName("open");
            NetWorkRequestCompat.initFromH5Message(appMessage);

            mIntent = new Intent();
            mIntent.putExtra("intent_all_params", all_params);
            // The target is named by string, so the class is resolved only when the Intent is
            // started.
            mIntent.setClassName(context, "com.jalvirex.fxc.anychat.activities.AnyChatApplyWitnessActivityNew");
            mIntent.putExtra(BaseConstant.INTENT_TRANS_PARAMS, appMessageData);
        }

        /*
         * 动态获取相机、录音权限的授权.
         */
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context,
                new String[]{
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.CAMERA
                }, new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                        context.startActivity(mIntent);
                    }

                    @Override
                    public void onDenied(String permission) {

                        // Any permission other than the two requested leaves the header empty, so
                        // the toast shows the bare message.
                        String tipMsgHeader = "";
                        if(android.Manifest.permission.RECORD_AUDIO.equals(permission))
                            tipMsgHeader = "麦克风";
                        else if(android.Manifest.permission.CAMERA.equals(permission))
                            tipMsgHeader = "相机";

                        Toast.makeText(context, tipMsgHeader+"权限已被禁止，无法使用开户功能", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Returned whether permission is granted, denied or still pending.
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
