/*
 * Opens one of three gesture-password flows chosen by the "flag" field and forwards its outcomes
 * to the web page. handlerMessage sets the account and image on the shared GestureLockManager,
 * saves the account to preferences, and starts verify ("0"), set ("1") or modify ("2") with the
 * listener. It returns success at once; an empty or other flag starts nothing. The listener
 * answers with 50265 carrying result "0" or "-1" and the original flag, or with 50262 carrying
 * type "0" or "1". sendMessageToH5 posts to the shared handler and runs the page's callMessage
 * with the payload plus funcNo.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.gesturelock.GestureLockManager;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置点击手势窗口
 */
public class Message50264 implements IMessageHandler {
    private String mFlag;
    private String mAccountName;
    private WebView mWebView;
    private String mStyle;
    private String mUserImage;

    /**
     * 手势登陆状态回调
     */
    private GestureLockManager.GestureLockCallback listener = new GestureLockManager.GestureLockCallback() {
        @Override
        public void onCancelGestureLock(boolean accountNotMatch) {
            // A cancel reports only when accountNotMatch is true, and then as result "0"; a plain
            // cancel sends nothing.
            if (accountNotMatch) {
                sendMessage50265("0", mFlag);
            }
        }

        @Override
        public void onModifyGestureLock(boolean succeed) {
            // A failed modify sends nothing here; only success reports.
            if (succeed) {
                sendMessage50265("0", mFlag);
            }
        }

        @Override
        public void onVerifyFailed() {
            sendMessage50265("-1", mFlag);
        }

        // A verify success sends nothing from this listener.
        @Override
        public void onVerifySucceed() {

        }

        @Override
        public void onClickUseOtherAccount() {
            sendMessage50262("1");
        }

        @Override
        public void onClickForgetPassword() {
            sendMessage50262("0");
        }

        @Override
        public void setPatternLockSucceed() {
            sendMessage50265("0", mFlag);
        }

        @Override
        public void setPatternLockFailed() {
            sendMessage50265("-1", mFlag);

        }
    };

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JSONObject object = appMessage.getContent();
        mWebView = appMessage.getWebView();
        mFlag = object.optString("flag");
        mAccountName = object.optString("account");
        mStyle = object.optString("style");
        mUserImage = object.optString("userImage");
        // isCanBack is passed unchanged to verify and modify; the set flow receives neither it nor
        // style.
        String isCanBack = object.optString("isCanBack");

        GestureLockManager manager = GestureLockManager.getInstance(context);
        manager.setAccount(mAccountName);
        PreferencesUtil.putString(context, "account", mAccountName);
        manager.setImagePath(mUserImage);
        // mFlag is kept in a field because every 50265 reply echoes it; for example, a failed
        // verify started with flag "0" sends result "-1" and flag "0".
        if (!TextUtils.isEmpty(mFlag)) {
            if ("0".equals(mFlag)) {
                manager.verifyGesturePassword(listener, isCanBack, null, mStyle);
            } else if ("1".equals(mFlag)) {
                manager.startSetGestureWithCallback(listener);
            } else if ("2".equals(mFlag)) {
                manager.modifyGesturePassword(listener, isCanBack, null, mStyle);
            }
        }

        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    private void sendMessageToH5(final AppMessage appMessage) {
        Handler handler = JalvirexInitializer.getInstance().getHandler();
        // The WebView call runs on the shared handler's thread, whichever thread the listener
        // fired on; mWebView is read only when the runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) {
                    Log.e("gesture webview is null !!! don't send message!");
                    return;
                }
                JSONObject obj = appMessage.getContent();
                if (obj != null) {
                    try {
                        // The id is added to the payload as funcNo before the payload becomes a
                        // JavaScript call.
                        obj.put("funcNo", appMessage.getMsgId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mWebView.loadUrl("javascript:callMessage(" + obj.toString() + ")");
                }
            }
        });

    }

    /**
     * 手势设置 50265
     */
    private void sendMessage50265(String result, String flag) {
        Log.e("send 50265 result = " + result + " flag = " + flag);
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", result);
            obj.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh AppMessage carries the id, so the triggering message is left unchanged.
        sendMessageToH5(new AppMessage(50265, obj));
    }

    /**
     * 手势登陆状态选择
     */
    private void sendMessage50262(String type) {
        Log.e("send 50262 type = " + type);
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessageToH5(new AppMessage(50262, obj));
    }

}
