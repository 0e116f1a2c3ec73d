/*
 * Chooses a speech-to-text engine from the system config value FXC.SpeechTranscriberType, passing
 * credentials read from the caller's map. Only "1" builds the engine that also receives the
 * context and three credentials. "0", "2", any other value and a missing setting all build the
 * same engine from the token, key and url entries.
 */
package com.jalvirex.onewayvideobl.speech;

import android.content.Context;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.onewayvideobl.speech.impl.AliNuiSpeechTranscriberImpl;
import com.jalvirex.onewayvideobl.speech.impl.TencentSpeechTranscriberImpl;

import java.util.Map;

public class SpeechTranscriptionHelper {

    public static ISpeechTranscriber get(Context context, Map<String, String> params) {
        String testConfigValue = ConfigManager.getInstance().getSystemConfigValue("FXC.SpeechTranscriberType");
        ISpeechTranscriber speechTranscriber = null;
        // Putting the constant first keeps a null config value from throwing; such a value falls
        // through to the final branch.
        if ("0".equals(testConfigValue)) {
            speechTranscriber = new AliNuiSpeechTranscriberImpl(params.get("aliYunToken"), params.get("aliYunKey"),
                    params.get("aliYunUrl"));
        } else if ("1".equals(testConfigValue)) {
            speechTranscriber = new TencentSpeechTranscriberImpl(context, params.get("tencentYunAppId"),
                    params.get("tencentYunSecretId"), params.get("tencentYunSecretKey"));
        } else if ("2".equals(testConfigValue)) {
            speechTranscriber = new AliNuiSpeechTranscriberImpl(params.get("aliYunToken"), params.get("aliYunKey"),
                    params.get("aliYunUrl"));
        } else {
            speechTranscriber = new AliNuiSpeechTranscriberImpl(params.get("aliYunToken"), params.get("aliYunKey"),
                    params.get("aliYunUrl"));
        }

        return speechTranscriber;
    }

}
