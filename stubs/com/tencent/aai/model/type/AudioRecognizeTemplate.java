// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): engine model and result options of a request.
package com.tencent.aai.model.type;

public class AudioRecognizeTemplate {
    private final EngineModelType engineModelType;
    private final int resType;
    private final int resultTextFormat;

    public AudioRecognizeTemplate(EngineModelType engineModelType, int resType, int resultTextFormat) {
        this.engineModelType = engineModelType;
        this.resType = resType;
        this.resultTextFormat = resultTextFormat;
    }

    public EngineModelType getEngineModelType() { return engineModelType; }
}
