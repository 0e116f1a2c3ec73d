// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): plays one synthesised WAV file through android.media.MediaPlayer.
package com.tencent.qcloudtts.LongTextTTS.audio;

import android.media.MediaPlayer;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;

import java.io.IOException;

public class QCloudMediaPlayer {
    private MediaPlayer mediaPlayer = new MediaPlayer();

    void play(String wavPath, final String text, final QCloudPlayerCallback callback) throws IOException {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(wavPath);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.onTTSPlayEnd();
            }
        });
        mediaPlayer.prepare();
        callback.onTTSPlayStart();
        callback.onTTSPlayProgress(text, 0);
        mediaPlayer.start();
    }

    void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
