// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): global client settings.
package com.tencent.aai.config;

public class ClientConfiguration {
    private static boolean https = true;
    private static int maxAudioRecognizeConcurrentNumber = 2;
    private static int maxRecognizeSliceConcurrentNumber = 5;

    public static void setServerProtocolHttps(boolean value) { https = value; }

    public static void setMaxAudioRecognizeConcurrentNumber(int value) { maxAudioRecognizeConcurrentNumber = value; }

    public static void setMaxRecognizeSliceConcurrentNumber(int value) { maxRecognizeSliceConcurrentNumber = value; }

    public static int getMaxAudioRecognizeConcurrentNumber() { return maxAudioRecognizeConcurrentNumber; }
}
