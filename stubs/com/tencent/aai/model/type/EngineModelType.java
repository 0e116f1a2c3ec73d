// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): recognition engine sample rates.
package com.tencent.aai.model.type;

public enum EngineModelType {
    EngineModelType8K, EngineModelType16K
}
