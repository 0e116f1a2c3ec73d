/*
 * Routes five bridge actions: three certificate actions that read userID, openType and other
 * strings from the "options" JSON object and call the CryptoKeyManager singleton, and logout and
 * exit, which act on the hosting MainActivity. A missing option key makes getString throw
 * JSONException out of execute before any callback fires. Unrecognised actions return false; every
 * handled one returns true.
 */
package com.gartalix.openaccount.jsbridge;

import android.util.Log;

import com.gartalix.openaccount.CryptoKeyManager;
import com.gartalix.openaccount.MainActivity;
import com.gartalix.openaccount.db.model.CertificateRecord;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class LDPData extends LDJSPlugin {
    public static final String TAG = "LDPAppInfo";

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext)
            throws JSONException {
        if ("saveDataToLocal".equals(action)) {
            // 保存数字证书相关数据(userID、openType、csdc_cert_sn、csdc_cert)
            JSONObject options = (JSONObject) params.jsonParamForkey("options");
            Log.d("zzz", "saveDataToLocal===============>" + options.toString());
            String csdc_cert_sn = options.getString("csdc_cert_sn");
            String csdc_cert = options.getString("csdc_cert");
            CryptoKeyManager keyManager = CryptoKeyManager.getInstance();
            // Success is reported as soon as sendRequest returns, and nothing from that call is
            // passed back to the page.
            keyManager.sendRequest(options.getString("userID"), options.getString("openType"),
                    csdc_cert_sn, csdc_cert);
            callbackContext.success();
        } else if ("getLocalData".equals(action)) {
            // 获取数字证书相关数据(userID、openType、signatureInfo)
            JSONObject options = (JSONObject) params.jsonParamForkey("options");
            CryptoKeyManager keyManager = CryptoKeyManager.getInstance();
            CertificateRecord record = keyManager.queryKeyInfo(options.getString("userID"),
                    options.getString("openType"));
            String csdc_cert_sn = null;
            String csdc_cert = null;
            String signatureInfo = null;
            // With no record all three values stay null, and org.json's put removes a key given
            // null, so the callback then receives an empty object; a signature is computed only
            // when a record exists.
            if (record != null) {
                csdc_cert_sn = record.getCertSn();
                csdc_cert = record.getCert();
                signatureInfo = keyManager.signAbstract(record, options.getString("signatureInfo"));
            }

            JSONObject result = new JSONObject();
            result.put("csdc_cert_sn", csdc_cert_sn);
            result.put("csdc_cert", csdc_cert);
            result.put("signatureInfo", signatureInfo);
            callbackContext.success(result);
        } else if ("getPKCS10RequestData".equals(action)) {
            // 生成PKCS10证书请求数据
            JSONObject options = (JSONObject) params.jsonParamForkey("options");
            CryptoKeyManager keyManager = CryptoKeyManager.getInstance();
            // Keyed by the same userID and openType pair that saveDataToLocal and getLocalData
            // take.
            String pkcs10 = keyManager.registerKeyPair(options.getString("userID"),
                    options.getString("openType"));
            JSONObject result = new JSONObject();
            result.put("pkcs10", pkcs10);
            callbackContext.success(result);
        } else if ("logout".equals(action)) {
            // The host activity must be a MainActivity; any other activity makes this cast throw
            // ClassCastException before the callback runs.
            MainActivity mainActivity = (MainActivity) activityInterface.getActivity();
            mainActivity.clearCacheAndReload();
            callbackContext.success();
        } else if ("exit".equals(action)) {
            MainActivity mainActivity = (MainActivity) activityInterface.getActivity();
            // The callback still fires after finish() because finish only requests closing and
            // does not stop this method.
            mainActivity.finish();
            callbackContext.success();
        } else {
            return false;
        }
        return true;
    }
}
