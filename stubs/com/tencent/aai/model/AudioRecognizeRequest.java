// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): one recognition request (audio source and template).
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.model.type.AudioRecognizeTemplate;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecognizeRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final PcmAudioDataSource dataSource;
    private final AudioRecognizeTemplate template;
    private final int requestId = NEXT_ID.getAndIncrement();

    AudioRecognizeRequest(PcmAudioDataSource dataSource, AudioRecognizeTemplate template) {
        this.dataSource = dataSource;
        this.template = template;
    }

    public int getRequestId() { return requestId; }

    public PcmAudioDataSource getPcmAudioDataSource() { return dataSource; }

    public AudioRecognizeTemplate getTemplate() { return template; }

    public static class Builder {
        private PcmAudioDataSource dataSource;
        private AudioRecognizeTemplate template;

        public Builder pcmAudioDataSource(PcmAudioDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder template(AudioRecognizeTemplate template) {
            this.template = template;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(dataSource, template);
        }
    }
}
