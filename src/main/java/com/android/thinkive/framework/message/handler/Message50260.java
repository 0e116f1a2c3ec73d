/*
 * Starts the gesture-password setup flow for an account and reports success back to the web page.
 * handlerMessage records the message and the optional JS callback, then registers mListener on the
 * shared GestureLockManager. It sets the account, starts setup and returns a success
 * acknowledgement at once. Only setPatternLockSucceed reacts, sending result "0" with flag "1"
 * through sendMessage50265; every other callback does nothing.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.gesturelock.GestureLockManager;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置手势密码
 */
public class Message50260 implements IMessageHandler {
    private String mAccount;
    private WebView mWebView;
    private String mStyle;
    private ICallBack mICallback;
    private AppMessage appMessage;

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        this.appMessage = appMessage;
        JSONObject object = appMessage.getContent();
        mWebView = appMessage.getWebView();
        mStyle = object.optString("style");
        mAccount = object.optString("account");
        if (!TextUtils.isEmpty(appMessage.getIsJsCallBack())
                && "1".equals(appMessage.getIsJsCallBack())) {
            mICallback = appMessage.getCallBack();
        }

        GestureLockManager manager = GestureLockManager.getInstance(context);
        // The listener and account are set before startSetGesture, so the flow runs for this
        // account and reports to this handler.
        manager.setListener(mListener);
        manager.setAccount(mAccount);
        manager.startSetGesture();
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    /**
     * 手势登陆状态回调
     */
    private GestureLockManager.GestureLockCallback mListener = new GestureLockManager.GestureLockCallback() {
        @Override
        public void onClickForgetPassword() {

        }

        @Override
        public void onVerifySucceed() {

        }

        @Override
        public void onVerifyFailed() {

        }

        @Override
        public void setPatternLockSucceed() {
            sendMessage50265("0", "1");
        }

        @Override
        public void setPatternLockFailed() {
        }

        @Override
        public void onModifyGestureLock(boolean succeed) {

        }

        @Override
        public void onClickUseOtherAccount() {

        }

        @Override
        public void onCancelGestureLock(boolean accountNotMatch) {

        }
    };

    /**
     * 手势设置 50265
     */
    private void sendMessage50265(String result, String flag) {
        // Builds {result, flag}. When no JS callback was stored, the saved AppMessage is
        // relabelled 50265 before onJsAsynCallback; otherwise its original id is kept. Depends on
        // handlerMessage having run first, since appMessage is assigned there.
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", result);
            obj.put("flag", flag);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mICallback == null) {
            appMessage.setMsgId(50265);
        }
        MessageManager.getInstance().onJsAsynCallback(appMessage, obj);
    }

}
