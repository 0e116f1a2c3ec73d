/*
 * Chooses a text-to-speech engine from the system config value FXC.SpeechSynthesisType and builds
 * it with credentials from the caller's map. "0" builds the engine that takes a token and key, and
 * "1" builds the one that takes an app id and two secrets. "2", any other value and a missing
 * setting all build the engine that also takes a url. context is accepted but not used.
 */
package com.jalvirex.onewayvideobl.speech;

import android.content.Context;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.onewayvideobl.speech.impl.AliNuiSpeechSynthesisImpl;
import com.jalvirex.onewayvideobl.speech.impl.AliSpeechSynthesisImpl;
import com.jalvirex.onewayvideobl.speech.impl.TencentSpeechSynthesisImpl;

import java.util.Map;

public class SpeechSynthesisHelper {
    private static final String TAG = "SpeechSynthesisHelper";

    public static ISpeechSynthesis get(final Context context, Map<String, String> params) {
        String testConfigValue = ConfigManager.getInstance().getSystemConfigValue("FXC.SpeechSynthesisType");
        ISpeechSynthesis speechSynthesis = null;
        if ("0".equals(testConfigValue)) {//alibaba type
            // Missing keys just pass null arguments; the map is not checked here.
            speechSynthesis = new AliSpeechSynthesisImpl(params.get("aliYunToken"), params.get("aliYunKey"));
        } else if ("1".equals(testConfigValue)) {//tencent type
            speechSynthesis = new TencentSpeechSynthesisImpl(params.get("tencentYunAppId"), params.get("tencentYunSecretId"),
                    params.get("tencentYunSecretKey"));
        } else if ("2".equals(testConfigValue)) {//alibaba type
            speechSynthesis = new AliNuiSpeechSynthesisImpl(params.get("aliYunToken"), params.get("aliYunKey"), params.get("aliYunUrl"));
        } else {//alibaba type
            speechSynthesis = new AliNuiSpeechSynthesisImpl(params.get("aliYunToken"), params.get("aliYunKey"), params.get("aliYunUrl"));
        }
        return speechSynthesis;
    }
}
