// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud) (its obfuscated player class, reached by reflection): plays PCM through AudioTrack d.
package com.iflytek.cloud.record;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class c_2 {
    private final AudioTrack d = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);

    public void play(byte[] pcm) {
        d.play();
        d.write(pcm, 0, pcm.length);
    }

    public void stop() {
        if (d.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            d.stop();
        }
    }

    public void release() {
        d.release();
    }
}
