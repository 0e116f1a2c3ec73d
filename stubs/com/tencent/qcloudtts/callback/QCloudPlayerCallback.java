// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): playback progress callback.
package com.tencent.qcloudtts.callback;

public interface QCloudPlayerCallback {
    void onTTSPlayWait();

    void onTTSPlayStart();

    void onTTSPlayStop();

    void onTTSPlayResume();

    void onTTSPlayProgress(String text, int index);

    void onTTSPlayNext();

    void onTTSPlayEnd();
}
