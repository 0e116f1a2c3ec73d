// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui): the enums and codes the app passes and receives.
package com.alibaba.idst.nui;

public class Constants {
    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE }

    public enum VadMode { TYPE_P2T, TYPE_VAD, TYPE_KWS, TYPE_CONTINUOUS }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum NuiVprEvent { VPR_EVENT_NONE }

    public enum NuiEvent {
        EVENT_VAD_START, EVENT_VAD_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR,
        EVENT_SENTENCE_START, EVENT_SENTENCE_END, EVENT_TRANSCRIBER_COMPLETE, EVENT_DIALOG_EX
    }

    /** Return codes: 0 is success. */
    public static final int NUI_SUCCESS = 0;
    public static final int NUI_ERROR_INVALID_PARAM = 240001;
    public static final int NUI_ERROR_NOT_INITIALIZED = 240002;
    public static final int NUI_ERROR_BUSY = 240003;
}
