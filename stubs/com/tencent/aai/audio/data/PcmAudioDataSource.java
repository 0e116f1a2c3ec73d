// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): where the recognizer reads 16-bit PCM from.
package com.tencent.aai.audio.data;

import com.tencent.aai.audio.exception.AudioRecognizerException;

public interface PcmAudioDataSource {
    int read(short[] samples, int size);

    void start() throws AudioRecognizerException;

    void stop();

    int maxLengthOnceRead();
}
