/*
 * Extends the base success handling so it also stores the current system fingerprint ids under a
 * business tag set by the caller, sent through the same plugin message as the base class with
 * isEncrypt "1".
 */
package com.jalvirex.framework.support.fingerprint.server;

import android.text.TextUtils;

import com.jalvirex.framework.support.message.TkPluginMsgHelper;

import org.json.JSONObject;

public class FingerprintOpenResultListener extends FingerprintResultListener {

    private String mBusinessTag;// 业务标识

    public void setBusinessTag(String businessTag) {
        this.mBusinessTag = businessTag;
    }

    @Override
    public void onAuthenticateSuccess() {
        super.onAuthenticateSuccess();
        // sysFingerprintIds is filled by init, which authFingerprint calls before starting. If
        // either the tag or the ids are empty, nothing extra is written.
        if (!TextUtils.isEmpty(mBusinessTag) && !TextUtils.isEmpty(sysFingerprintIds)) {
            try {
                JSONObject json = new JSONObject();
                json.put("key", mBusinessTag);
                json.put("value", sysFingerprintIds);
                json.put("isEncrypt", "1");
                TkPluginMsgHelper.getInstance().call(50042, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
