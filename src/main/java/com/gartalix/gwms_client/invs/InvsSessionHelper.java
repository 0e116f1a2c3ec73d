/*
 * Holds one process-wide session id and one session-invalid listener in static fields, so any
 * caller can set or read them without an instance. The id is an empty string until
 * setSessionIdForInvs is called, and each call simply overwrites it.
 */
package com.gartalix.gwms_client.invs;

/**
 * sessionid helper
 */

public class InvsSessionHelper {

    private static String mSessionId="";

    private static InvsSessionInvalidListener mInvsSessionInvalidListener;

    public static void setSessionIdForInvs(String sessionId) {
        mSessionId=sessionId;
    }

    public static String getSessionId() {
        return mSessionId;
    }

    /**
     * 添加session无效回调。
     *
     * @param invsSessionInvalidListener 接口回调方式
     */
    public static void addInvsSessionInvalidListener(
        InvsSessionInvalidListener invsSessionInvalidListener) {
        // Replaces any listener set earlier rather than keeping several, and
        // removeInvsSessionInvalidListener sets the field back to null, so callers of
        // getInvsSessionInvalidListener must check for null before calling onSessionInvalid.
        mInvsSessionInvalidListener = invsSessionInvalidListener;

    }

    /**
     * 移除session无效监听。
     */
    public static void removeInvsSessionInvalidListener() {
        mInvsSessionInvalidListener = null;
    }

    /**
     * 获取InvsSessionInvalidListener
     *
     * @return InvsSessionInvalidListener
     */
    public static InvsSessionInvalidListener getInvsSessionInvalidListener() {
        return mInvsSessionInvalidListener;
    }
}
