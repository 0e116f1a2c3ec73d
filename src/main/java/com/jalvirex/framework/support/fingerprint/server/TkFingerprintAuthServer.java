/*
 * Gives one activity a front end to the shared TkFingerprintManager, with a
 * DefFingerEventProcessor for default dialogs. authFingerprint first compares the saved
 * fingerprint ids with the current system ids, then checks enrollment. Only when both checks pass
 * does it wire the listener into the manager and start authentication, or re-show the dialog if a
 * session is already running. The saved ids are read and written through plugin messages under the
 * key localFingerprintIds: any non-empty value means fingerprint auth is enabled, and clearing
 * writes an empty string.
 */
package com.jalvirex.framework.support.fingerprint.server;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jalvirex.framework.support.fingerprint.core.TkFingerprintManager;
import com.jalvirex.framework.support.message.TkPluginMsgHelper;

import org.json.JSONObject;

/**
 * 指纹验证服务
 */

public class TkFingerprintAuthServer implements IFingerprintServer {

    protected TkFingerprintManager mTkFingerprintManager;
    protected DefFingerEventProcessor mDefEventProcessor;

    public TkFingerprintAuthServer(FragmentActivity fragmentActi) {
        init(fragmentActi);
    }

    private void init(FragmentActivity fragmentActi) {
        // The manager is a shared singleton, so every server instance drives the same
        // authentication session and listener slot.
        mTkFingerprintManager = TkFingerprintManager.getInstance();
        mDefEventProcessor = new DefFingerEventProcessor(this, fragmentActi);
    }

    @Override
    public boolean isHardwareSupported() {
        return mTkFingerprintManager.isSupport();
    }
    @Override
    public boolean isHasEnrolledFingerprints() {
        return mTkFingerprintManager.isHasEnrolledFingerprints();
    }

    @Override
    public boolean isHasEnrolledFingerprintsWithTip() {
        // Unlike the plain check, this always runs the default no-fingerprint handling and gives
        // no intercept a chance.
        if(!isHasEnrolledFingerprints()){
            mDefEventProcessor.onAddFingerEvent();
            return false;
        }
        return true;
    }

    @Override
    public boolean isFingerprintChanged() {
        // Returns false when nothing is saved, because fingerprint auth was never enabled or was
        // cleared. Otherwise it compares the strings exactly: saved "12|34|" against current "12|"
        // counts as changed.
        if (mTkFingerprintManager == null) {
            return false;
        }

        String savedFinIds = getLocalFingerprintIds();
        return !TextUtils.isEmpty(savedFinIds)
                && !savedFinIds.equals(mTkFingerprintManager.getSysFingerprintIds());
    }

    @Override
    public void authFingerprint(FingerprintResultListener fpListener) {
        authFingerprint(fpListener, null);
    }

    @Override
    public void authFingerprint(FingerprintResultListener fpListener, IFingerEventIntercept fpEventIntercept) {
        // Intercept and processor are attached before any event can fire, because the manager's
        // callbacks reach them through the listener.
        if (fpEventIntercept == null) {
            fpEventIntercept = new DefFingerEventIntercept();
        }
        fpListener.setFingerEventIntercept(fpEventIntercept);
        fpListener.setDefFingerEventProcessor(mDefEventProcessor);
        // The changed check runs before the enrollment check. An intercept returning true
        // suppresses the default handling, and both early branches return without starting
        // authentication.
        if (isFingerprintChanged()) {
            if (!fpEventIntercept.onInterceptFingerIdChangedEvent()) {
                mDefEventProcessor.onFingerIdChangedEvent();
            }
            return;
        }
        if (!isHasEnrolledFingerprints()) {
            if (!fpEventIntercept.onInterceptAddFingerEvent()) {
                mDefEventProcessor.onAddFingerEvent();
            }

            return;
        } else {
            fpListener.init(this);
            fpListener.setBusinessType(BusinessType.AUTH);
            mTkFingerprintManager.setFingerprintResultListener(fpListener);
            // When a session is already running, the new listener replaces the old one for its
            // remaining callbacks, and only the ready event is raised again.
            if (!mTkFingerprintManager.isAuthenticating()) {
                mTkFingerprintManager.startAuthenticate();
            } else {
                if (!fpEventIntercept.onInterceptReadyFingerAuthEvent()) {
                    mDefEventProcessor.onReadyFingerAuthEvent();
                }
            }
        }
    }

    @Override
    public void cancelAuthFingerprint() {
        if (mTkFingerprintManager != null) {
            mTkFingerprintManager.notifyAuthenticationCancelled();
        }
    }

    /**
     * 获取系统指纹Id
     */
    @Override
    public String getSysFingerprintIds() {
        return mTkFingerprintManager.getSysFingerprintIds();
    }

    private String getLocalFingerprintIds() {
        try {
            JSONObject json = new JSONObject();
            json.put("key", "localFingerprintIds");
            json.put("isEncrypt", "0");
            // Reads the saved value through plugin message 50043 and takes "value" from the first
            // entry of its "results" array. A parse failure, a missing entry or an empty value all
            // return null.
            String result = TkPluginMsgHelper.getInstance().call(50043, json);
            JSONObject results = new JSONObject(result);
            String value = results.optJSONArray("results").getJSONObject(0).optString("value");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isOpenFingerprintAuth() {
        String savedFinIds = getLocalFingerprintIds();
        return !TextUtils.isEmpty(savedFinIds);
    }

    @Override
    public void clearLocalAuthFingerprintIds() {
        try {
            JSONObject json = new JSONObject();
            json.put("key", "localFingerprintIds");
            // Writing an empty string makes isOpenFingerprintAuth and isFingerprintChanged both
            // return false afterwards.
            json.put("value", "");
            json.put("isEncrypt", "0");
            TkPluginMsgHelper.getInstance().call(50042, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
