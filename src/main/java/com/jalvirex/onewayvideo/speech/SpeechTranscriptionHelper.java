/*
 * Builds the speech recognizer chosen by the FXC.SpeechTranscriberType system setting, with
 * credentials taken from params.
 */
package com.jalvirex.onewayvideo.speech;

import android.content.Context;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.onewayvideo.speech.impl.AliNuiSpeechTranscriberImpl;
import com.jalvirex.onewayvideo.speech.impl.TencentSpeechTranscriberImpl;

import java.util.Map;

/**
 * 语音识别助手类,按配置选择具体实现
 */
public class SpeechTranscriptionHelper {

    public static ISpeechTranscriber get(Context context, Map<String, String> params) {
        String type = ConfigManager.getInstance().getSystemConfigValue("FXC.SpeechTranscriberType");
        // Only "1" picks TencentSpeechTranscriberImpl, the only one given the context; "0" and
        // every other value, including an unset one, give AliNuiSpeechTranscriberImpl with the
        // same token, key and url.
        if ("0".equals(type)) {
            return new AliNuiSpeechTranscriberImpl(params.get("aliYunToken"), params.get("aliYunKey"), params.get("aliYunUrl"));
        } else if ("1".equals(type)) {
            return new TencentSpeechTranscriberImpl(context, params.get("tencentYunAppId"), params.get("tencentYunSecretId"), params.get("tencentYunSecretKey"));
        } else {
            return new AliNuiSpeechTranscriberImpl(params.get("aliYunToken"), params.get("aliYunKey"), params.get("aliYunUrl"));
        }
    }
}
