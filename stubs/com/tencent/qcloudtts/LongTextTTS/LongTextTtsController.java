// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): the synthesis controller; needs init with credentials before startTts.
package com.tencent.qcloudtts.LongTextTTS;

import android.content.Context;

import com.tencent.qcloudtts.LongTextTTS.audio.QCloudMediaService;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

import java.io.IOException;

public class LongTextTtsController {
    private QCloudMediaService mediaService;

    public void init(Context context, long appId, String secretId, String secretKey) {
        if (appId > 0 && secretId != null && !secretId.isEmpty() && secretKey != null && !secretKey.isEmpty()) {
            mediaService = new QCloudMediaService(context.getCacheDir());
        }
    }

    /**
     * These four setters have empty bodies in this stub, so speed, voice type, language and
     * project id change nothing, whereas the SDK applies them to the synthesis requests that
     * follow.
     */
    public void setVoiceSpeed(int speed) { }

    public void setVoiceType(int type) { }

    public void setVoiceLanguage(int language) { }

    public void setProjectId(long projectId) { }

    public void startTts(String text, TtsExceptionHandler exceptionHandler, QCloudPlayerCallback callback)
            throws TtsNotInitializedException {
        if (mediaService == null) {
            throw new TtsNotInitializedException("not initialised");
        }
        try {
            mediaService.speak(text, callback);
        } catch (IOException | RuntimeException e) {
            exceptionHandler.onRequestException(new TtsException(String.valueOf(e.getMessage())));
        }
    }

    public void stop() {
        if (mediaService != null) {
            mediaService.stop();
        }
    }
}
