/*
 * Holds the current call session's values in static fields that the whole process shares, so any
 * class reads or replaces them without an instance. Each setter overwrites its field, and each
 * getter returns 0 or null until a value is set.
 */
package com.gartalix.openaccount.common;

public class SessionState {

    private static int sessionType;
    private static int sessionStatus;
    private static int userType;
    private static int queueIndex;
    private static int lineId;
    private static int groupId;
    private static String token;
    private static String signature;

    public static void setSessionType(int sessionType) {
        SessionState.sessionType = sessionType;
    }

    public static int getSessionType() {
        return sessionType;
    }

    public static int getSessionStatus() {
        return sessionStatus;
    }

    public static void setSessionStatus(int sessionStatus) {
        SessionState.sessionStatus = sessionStatus;
    }

    public static void setRemoteHost(String remotehost) {

    }

    public static void setRemotePort(String portstr) {

    }

    public static int getUserType() {
        return userType;
    }

    public static void setUserType(int usertype) {
        SessionState.userType = usertype;
    }

    /**
     * The end-session dialog's end button reads this when it sends the object control, so it sends
     * 0 if no index was ever set.
     */
    public static int getQueueIndex() {
        return queueIndex;
    }

    public static void setQueueIndex(int queueIndex) {
        SessionState.queueIndex = queueIndex;
    }

    public static String getToken() {
        return token;
    }

    public static int getGroupId() {
        return groupId;
    }

    public static void setGroupId(int groupId) {
        SessionState.groupId = groupId;
    }

    public static int getLineId() {
        return lineId;
    }

    public static void setLineId(int lineId) {
        SessionState.lineId = lineId;
    }

    public static String getSignature() {
        return signature;
    }
}
