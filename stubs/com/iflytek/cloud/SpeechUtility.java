// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): the SDK entry made with the app id ("appid=..."); engines need it first.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility instance;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        instance = new SpeechUtility(params);
        return instance;
    }

    static synchronized boolean hasAppId() {
        return instance != null && instance.params != null && instance.params.matches("appid=\\S+.*");
    }
}
