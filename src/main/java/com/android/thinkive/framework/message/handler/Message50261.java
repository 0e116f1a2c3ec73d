/*
 * Prepares the gesture-password check on a login page and forwards its outcomes to the web page by
 * running JavaScript. handlerMessage saves the account and lock seconds to preferences. It then
 * configures the shared GestureLockManager with the account, listener, user image and an optional
 * failure limit, and opens the verify screen only when a gesture password exists. Outcomes are
 * sent as new AppMessage objects: 50265 with result "0" or "-1" and flag "3" for verify success or
 * failure, and 50262 with type "0" for forgot password or "1" for another account. sendMessageToH5
 * adds the id as funcNo and calls the page's callMessage function.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.text.TextUtils;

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
 * 登陆页面 验证手势密码
 */
public class Message50261 implements IMessageHandler {
    private WebView mWebView;
    private String mAccount;
    private String mStyle;
    private String mSourceModule;
    private Context mContext;
    private String mUserImage;
    private String mErrorNum;
    private String mLockSenconds;

    /**
     * 手势登陆状态回调
     */
    private GestureLockManager.GestureLockCallback mListener = new GestureLockManager.GestureLockCallback() {
        @Override
        public void onClickForgetPassword() {
            sendMessage50262("0");
        }

        @Override
        public void onVerifySucceed() {
            sendMessage50265("0", "3");
        }

        @Override
        public void onVerifyFailed() {
            sendMessage50265("-1", "3");
        }

        @Override
        public void setPatternLockSucceed() {

        }

        @Override
        public void setPatternLockFailed() {

        }

        @Override
        public void onModifyGestureLock(boolean succeed) {

        }

        @Override
        public void onClickUseOtherAccount() {
            sendMessage50262("1");
        }

        @Override
        public void onCancelGestureLock(boolean accountNotMatch) {

        }
    };

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        mContext = context;
        JSONObject object = appMessage.getContent();
        mWebView = appMessage.getWebView();
        mSourceModule = object.optString("moduleName");
        mAccount = object.optString("account");
        mStyle = object.optString("style");
        mUserImage = object.optString("userImage");
        // The failure limit is read from the key "mErrorNum" as written; an empty or missing value
        // leaves the manager's limit unchanged.
        mErrorNum = object.optString("mErrorNum");
        mLockSenconds = object.optString("lockSenconds");
        // Both values are saved even when absent, since optString returns an empty string for
        // missing keys.
        PreferencesUtil.putString(context, "account", mAccount);
        PreferencesUtil.putString(context, "lockSenconds", mLockSenconds);

        GestureLockManager manager = GestureLockManager.getInstance(context);
        manager.setAccount(mAccount);
        manager.setListener(mListener);
        manager.setImagePath(mUserImage);
        if (!TextUtils.isEmpty(mErrorNum)) {
            int errorNum = Integer.parseInt(mErrorNum);
            manager.setMaxFailCount(errorNum);
        }
        // hasGesturePassword returns a string flag; only "1" opens verification, otherwise nothing
        // is shown and the call still returns success.
        if (manager.hasGesturePassword().equals("1")) {
            manager.startVerifyActivity(false);
        }
        return MessageManager.getInstance(context)
                .buildMessageReturn(1, null, null);
    }

    private void sendMessage50262(String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMessage appMessage = new AppMessage(50262, obj);
        sendMessageToH5(appMessage);
    }

    private void sendMessage50265(String result, String flag) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", result);
            obj.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessageToH5(new AppMessage(50265, obj));
    }

    private void sendMessageToH5(AppMessage appMessage) {
        // mWebView comes from the triggering message; without it, the outcome is logged and
        // dropped.
        if (mWebView == null) {
            Log.e("gesture webview is null !!! don't send message!");
            return;
        }
        JSONObject obj = appMessage.getContent();
        if (obj != null) {
            try {
                // The id travels in the payload as funcNo; for example, a verify success runs
                // callMessage with result "0", flag "3" and funcNo 50265.
                obj.put("funcNo", appMessage.getMsgId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mWebView.loadUrl("javascript:callMessage(" + obj.toString() + ")");
        }
    }
}
