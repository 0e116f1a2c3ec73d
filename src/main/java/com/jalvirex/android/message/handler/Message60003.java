/*
 * Answers a message carrying rodam, key and userId, all required. It loads the LICENSE config
 * value, gets a CertificateManager with it and asks that manager for a p10 string for userId. It
 * returns code 1 with a one-element array whose object holds EncrUtil.encode(rodam, key) as code,
 * the p10 as pkcs10 and rodam echoed as r.
 */
package com.jalvirex.android.message.handler;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.mobile.account.base.utils.EncrUtil;
import com.jalvirex.mobile.account.certificate.CertificateManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 创建公私钥
 */

public class Message60003 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage appMessage) {
        JSONObject jsonObj = appMessage.getContent();
        String rodam = jsonObj.optString("rodam");
        String key = jsonObj.optString("key");
        String userId = jsonObj.optString("userId");

        // The checks run in this order, so with every field missing the caller sees only the rodam
        // error, -6000301.
        if (TextUtils.isEmpty(rodam)) {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-6000301, "rodam不能为空", null);
        }
        if (TextUtils.isEmpty(key)) {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-6000302, "key不能为空", null);
        }
        if (TextUtils.isEmpty(userId)) {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-6000303, "userId不能为空", null);
        }
        String licenseUrl = ConfigManager.getInstance(context)
                .getSystemConfigValue("LICENSE");
        CertificateManager ctfManager = CertificateManager.getInstance(context,licenseUrl);

        // A null manager stops the call with -1 before any p10 work.
        if (ctfManager == null) {
            return MessageManager.getInstance(context).buildMessageReturn(-1,
                    "ctfManager == null", null);
        }
        String p10 = null;
        // Only these four exceptions are caught; after any of them p10 stays null and the reply
        // still carries code 1.
        try {
            p10 = ctfManager.createP10(context, userId, "SHA1WithRSA", 1024);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        JSONArray resultArrays = new JSONArray();
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("code", EncrUtil.encode(rodam, key));
            // With p10 null, JSONObject.put removes the mapping, so the pkcs10 key is simply
            // absent.
            resultJson.put("pkcs10", p10);
            resultJson.put("r", rodam);
            resultArrays.put(resultJson);
        } catch (JSONException e) {
            Log.d("创建公私钥调用结果异常");
        }
        return MessageManager.getInstance(context).buildMessageReturn(1, null, resultArrays);
    }
}
