/*
 * Handles a tap on a push notification delivered through the Umeng click activity. onMessage
 * parses the JSON "body" extra into a PushInfo, unescapes the nested push_extra string and parses
 * that into a PushExtraInfo. It then routes on login state: with a current session role the info
 * goes to SchemeFilterActivity, otherwise SplashActivity is started with the info as an extra. The
 * activity finishes itself after routing.
 */
package com.gartalix.gwms_client.Umeng;

import android.content.Intent;
import android.os.Bundle;

import com.gartalix.gwms_client.activity.SchemeFilterActivity;
import com.gartalix.gwms_client.activity.SplashActivity;
import com.gartalix.gwms_client.api.model.PushExtraInfo;
import com.gartalix.gwms_client.api.model.PushInfo;
import com.gartalix.gwms_client.config.SessionState;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.message.UmengNotifyClickActivity;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChannelPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String msgBody = intent.getStringExtra("body");
        Logger.d("ChannelPushActivity msgBody : " + msgBody);
        PushExtraInfo info = null;
        Gson gson = new Gson();
        try {
            PushInfo pushInfo = gson.fromJson(msgBody, PushInfo.class);
            // push_extra holds Java-escaped JSON, so it is unescaped before the second parse; a
            // missing extra is replaced by an empty string.
            String pushDetail = StringEscapeUtils.unescapeJava(pushInfo.getExtra() != null ? pushInfo.getExtra().getPush_extra() : "");
            info = gson.fromJson(pushDetail, PushExtraInfo.class);
        } catch (JsonSyntaxException e) {
            Logger.e("push error JsonSyntaxException : " + e.getMessage());
        }
        finally {
            if (SessionState.getCurrentRole() != null) {//已登录
                SchemeFilterActivity.Companion.launchActivity(this, info);
            } else {//未登录
                Intent lanuchIntent = new Intent(this, SplashActivity.class);//转到闪屏页
                lanuchIntent.putExtra("KEY_PUSH_INFO", info);
                startActivity(lanuchIntent);
            }
            // Finishing here keeps this click-handling activity out of the back stack.
            finish();
        }
    }
}
