// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): turns text into a 16 kHz mono WAV file (160 16-bit samples per character) and plays it.
package com.tencent.qcloudtts.LongTextTTS.audio;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QCloudMediaService {
    private final QCloudMediaPlayer qCloudMediaPlayer = new QCloudMediaPlayer();
    private final File dir;

    public QCloudMediaService(File dir) {
        this.dir = dir;
    }

    public void speak(String text, QCloudPlayerCallback callback) throws IOException {
        File wav = new File(dir, "qcloud_tts.wav");
        int samples = text.length() * 160;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(wav))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(16000));
            out.writeInt(Integer.reverseBytes(32000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes((short) (Math.sin(2 * Math.PI * 440 * i / 16000.0) * 8000)));
            }
        }
        qCloudMediaPlayer.play(wav.getAbsolutePath(), text, callback);
    }

    public void stop() {
        qCloudMediaPlayer.stop();
    }
}
