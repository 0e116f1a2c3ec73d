// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): silence detection and time-out settings of a recognition.
package com.tencent.aai.model.type;

public class AudioRecognizeConfiguration {
    public final boolean audioStartTimeout;
    public final boolean audioEndTimeout;
    public final boolean silentDetect;
    public final int minAudioFlowSilenceTime;
    public final int maxAudioFlowSilenceTime;
    public final int maxAudioStartSilenceTime;

    AudioRecognizeConfiguration(Builder b) {
        audioStartTimeout = b.audioStartTimeout;
        audioEndTimeout = b.audioEndTimeout;
        silentDetect = b.silentDetect;
        minAudioFlowSilenceTime = b.minAudioFlowSilenceTime;
        maxAudioFlowSilenceTime = b.maxAudioFlowSilenceTime;
        maxAudioStartSilenceTime = b.maxAudioStartSilenceTime;
    }

    public static class Builder {
        boolean audioStartTimeout;
        boolean audioEndTimeout;
        boolean silentDetect;
        int minAudioFlowSilenceTime = 1000;
        int maxAudioFlowSilenceTime = 10000;
        int maxAudioStartSilenceTime = 10000;

        public Builder enableAudioStartTimeout(boolean v) { audioStartTimeout = v; return this; }

        public Builder enableAudioEndTimeout(boolean v) { audioEndTimeout = v; return this; }

        public Builder enableSilentDetect(boolean v) { silentDetect = v; return this; }

        public Builder minAudioFlowSilenceTime(int v) { minAudioFlowSilenceTime = v; return this; }

        public Builder maxAudioFlowSilenceTime(int v) { maxAudioFlowSilenceTime = v; return this; }

        public Builder maxAudioStartSilenceTime(int v) { maxAudioStartSilenceTime = v; return this; }

        /**
         * This setter and sensitive below ignore their argument in this stub, while the SDK
         * applies them to volume callbacks and detection sensitivity.
         */
        public Builder minVolumeCallbackTime(int v) { return this; }

        public Builder sensitive(float v) { return this; }

        public AudioRecognizeConfiguration build() { return new AudioRecognizeConfiguration(this); }
    }
}
