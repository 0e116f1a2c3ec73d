/*
 * Turns the manager's results into dialog updates and stored fingerprint ids. A start success
 * gives the intercept the first chance to handle the ready event and otherwise passes it to the
 * default processor. A match dismisses the tip dialog and saves the id snapshot taken in init
 * under localFingerprintIds. A mismatch or error code 7 rewrites the dialog text, and other events
 * are only logged.
 */
package com.jalvirex.framework.support.fingerprint.server;

import android.text.TextUtils;

import com.android.thinkive.framework.util.Log;
import com.jalvirex.framework.support.fingerprint.core.TkFingerprintManager;
import com.jalvirex.framework.support.message.TkPluginMsgHelper;

import org.json.JSONObject;

/**
 * 指纹识别结果监听器，用于更新UI等操作
 */
public class FingerprintResultListener implements TkFingerprintManager.IFingerprintResultListener {
    /**
     * Read without a null check in onStartAuthenticateResult, so it must be set before a start
     * succeeds; TkFingerprintAuthServer.authFingerprint always sets it.
     */
    private IFingerEventIntercept mFingerEventIntercept;
    /**
     * Ids in the "12|34|" form from TkFingerprintManager.getSysFingerprintIds, snapshotted in init
     * and also read by subclasses.
     */
    protected String sysFingerprintIds;
    private BusinessType businessType;

    public void setBusinessType(BusinessType businessType){
        this.businessType = businessType;
    }

    public BusinessType getCurrentBusinessType(){
        return businessType;
    }

    /**
     * 设置指纹识别事件拦截器
     *
     * @param mFingerEventIntercept
     */
    public void setFingerEventIntercept(IFingerEventIntercept mFingerEventIntercept) {
        this.mFingerEventIntercept = mFingerEventIntercept;
    }

    /**
     * 设置默认的事件处理器
     *
     * @param mDefFingerEventProcessor
     */
    public void setDefFingerEventProcessor(DefFingerEventProcessor mDefFingerEventProcessor) {
        this.mDefFingerEventProcessor = mDefFingerEventProcessor;
    }

    private DefFingerEventProcessor mDefFingerEventProcessor;

    public void init(TkFingerprintAuthServer tkFingerprintAuthServer) {
        if (tkFingerprintAuthServer != null) {
            // The snapshot is taken once for each authFingerprint call, so the ids saved on
            // success match the enrollment at the time the session started.
            sysFingerprintIds = tkFingerprintAuthServer.getSysFingerprintIds();
        }
    }

    @Override
    public void onStartAuthenticateResult(boolean startSuccess) {
        if (startSuccess) {
            Log.d("[指纹识别]-指纹识别启动成功！请开始识别！");
            // An intercept that returns true handles the ready event itself; otherwise the default
            // processor shows the tip dialog.
            if (!mFingerEventIntercept.onInterceptReadyFingerAuthEvent()) {
                if (mDefFingerEventProcessor != null) {
                    mDefFingerEventProcessor.onReadyFingerAuthEvent();
                }
            }
        } else {
            Log.d("[指纹识别]-指纹识别启动失败！");
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        Log.d("[指纹识别]-指纹识别成功！");
        if (mDefFingerEventProcessor != null) {
            mDefFingerEventProcessor.dismissAuthTipDialog();
        }
        if (!TextUtils.isEmpty(sysFingerprintIds)) {
            try {
                JSONObject json = new JSONObject();
                // Saved under the key that TkFingerprintAuthServer reads back to decide whether
                // fingerprint auth is on and whether the enrolled set changed.
                json.put("key", "localFingerprintIds");
                json.put("value", sysFingerprintIds);
                json.put("isEncrypt", "1");
                TkPluginMsgHelper.getInstance().call(50042, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAuthenticateFailed(int failedTime) {
        Log.d("[指纹识别]-指纹识别失败，失败次数：" + failedTime);
        if (mDefFingerEventProcessor != null) {
            // The count only goes to the log; the dialog always shows the same retry text.
            mDefFingerEventProcessor.updateAuthTipDialog(false);
        }
    }

    @Override
    public void onAuthenticateError(int errorCode, CharSequence errorString) {
        // 7: locked out after too many failed attempts
        if (errorCode == 7) {
            // Error codes other than 7 are ignored here and leave the dialog unchanged.
            Log.d("[指纹识别]-" + errorString);
            if (mDefFingerEventProcessor != null) {
                mDefFingerEventProcessor.updateAuthTipDialog(true);
            }
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.d("[指纹识别]-" + helpString);
    }

    @Override
    public void onAuthenticateCancelled() {
        Log.d("[指纹识别]-指纹识别被取消了！");
    }
}
