/*
 * Builds the text-to-speech engine chosen by the FXC.SpeechSynthesisType system setting, passing
 * that engine's credentials from params.
 */
package com.jalvirex.onewayvideo.speech;

import android.content.Context;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.onewayvideo.speech.impl.AliNuiSpeechSynthesisImpl;
import com.jalvirex.onewayvideo.speech.impl.AliSpeechSynthesisImpl;
import com.jalvirex.onewayvideo.speech.impl.TencentSpeechSynthesisImpl;

import java.util.Map;

/**
 * 语音合成助手类,按配置选择具体实现
 */
public class SpeechSynthesisHelper {

    private static final String TAG = "SpeechSynthesisHelper";

    public static ISpeechSynthesis get(Context context, Map<String, String> params) {
        String type = ConfigManager.getInstance().getSystemConfigValue("FXC.SpeechSynthesisType");
        // "0" picks AliSpeechSynthesisImpl and "1" picks TencentSpeechSynthesisImpl; any other
        // value, including an unset one, falls to AliNuiSpeechSynthesisImpl, which also takes
        // aliYunUrl. Keys missing from params are passed on as null.
        if ("0".equals(type)) {
            return new AliSpeechSynthesisImpl(params.get("aliYunToken"), params.get("aliYunKey"));
        } else if ("1".equals(type)) {
            return new TencentSpeechSynthesisImpl(params.get("tencentYunAppId"), params.get("tencentYunSecretId"), params.get("tencentYunSecretKey"));
        } else {
            return new AliNuiSpeechSynthesisImpl(params.get("aliYunToken"), params.get("aliYunKey"), params.get("aliYunUrl"));
        }
    }
}
