// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): no media server here. It keeps the session state
// the code sets and reads; what the server would report (connect, login, room entry, users, seat messages) is fed
// by a test or a run through the remote*() methods, which call the registered callbacks as the SDK does.
package com.bairuitech.anychat;

import android.content.Context;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class AnyChatCoreSDK {
    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();

    private static AnyChatCoreSDK sInstance;
    private static final Map<Integer, Integer> sIntOptions = new HashMap<>();
    private static final Map<Integer, String> sStringOptions = new HashMap<>();
    /** Business object properties (queue length, wait time, agent name, ...) by "type/id/name". */
    private static final Map<String, Object> sObjectValues = new HashMap<>();
    /** Business object requests sent (enter queue, enter area, ...), in order: "type/id/control". */
    private static final java.util.List<String> sObjectControls = new java.util.ArrayList<>();

    public AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();
    public AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();

    private AnyChatBaseEvent baseEvent;
    private AnyChatTextMsgEvent textMsgEvent;
    private AnyChatTransDataEvent transDataEvent;
    private AnyChatObjectEvent objectEvent;
    private AnyChatVideoCallEvent videoCallEvent;
    private AnyChatRecordEvent recordEvent;
    private String serverAuthPass;
    private final java.util.List<String> videoCallControls = new java.util.ArrayList<>();
    private final java.util.List<String> recordControls = new java.util.ArrayList<>();
    private String serverIp;
    private int serverPort;
    private String loginName;
    private int roomId = -1;
    private String roomName;
    private final Map<Integer, Integer> cameraState = new HashMap<>();
    private final Map<Integer, Integer> speakState = new HashMap<>();
    private String videoCapture;
    private final java.util.List<Integer> onlineUsers = new java.util.ArrayList<>();

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnyChatCoreSDK();
        }
        return sInstance;
    }

    public static int SetSDKOptionInt(int optName, int value) {
        sIntOptions.put(optName, value);
        return 0;
    }

    public static int GetSDKOptionInt(int optName) {
        Integer value = sIntOptions.get(optName);
        return value == null ? 0 : value;
    }

    public static int SetSDKOptionString(int optName, String value) {
        sStringOptions.put(optName, value);
        return 0;
    }

    public void SetBaseEvent(AnyChatBaseEvent e) {
        baseEvent = e;
    }

    public void SetTextMessageEvent(AnyChatTextMsgEvent e) {
        textMsgEvent = e;
    }

    public void SetTransDataEvent(AnyChatTransDataEvent e) {
        transDataEvent = e;
    }

    public void SetObjectEvent(AnyChatObjectEvent e) {
        objectEvent = e;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent e) {
        videoCallEvent = e;
    }

    public void SetRecordSnapShotEvent(AnyChatRecordEvent e) {
        recordEvent = e;
    }

    public void SetServerAuthPass(String password) {
        serverAuthPass = password;
    }

    public static String ObjectGetStringValue(int objectType, int objectId, int infoName) {
        Object value = sObjectValues.get(objectType + "/" + objectId + "/" + infoName);
        return value == null ? "" : String.valueOf(value);
    }

    public static int ObjectGetIntValue(int objectType, int objectId, int infoName) {
        Object value = sObjectValues.get(objectType + "/" + objectId + "/" + infoName);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static int ObjectSetIntValue(int objectType, int objectId, int infoName, int value) {
        sObjectValues.put(objectType + "/" + objectId + "/" + infoName, value);
        return 0;
    }

    public static int ObjectControl(int objectType, int objectId, int ctrlCode, int param1, int param2, int param3,
                                    int param4, String strParam) {
        // Only logged for sentObjectControls; the SDK sends the request to the server, but here no
        // object event follows on its own.
        sObjectControls.add(objectType + "/" + objectId + "/" + ctrlCode);
        return 0;
    }

    /** The business object requests sent so far ("type/id/control"). */
    public static java.util.List<String> sentObjectControls() {
        return new java.util.ArrayList<>(sObjectControls);
    }

    public int VideoCallControl(int eventType, int userId, int errorCode, int flags, int param, String userStr) {
        // Recorded as "event/user" and never sent, unlike the SDK, which passes the call request
        // on to the other user.
        videoCallControls.add(eventType + "/" + userId);
        return 0;
    }

    public int StreamRecordCtrlEx(int userId, int start, int flags, int param, String userStr) {
        // Recorded only: no file is written and OnAnyChatRecordEvent never fires, unlike the SDK.
        recordControls.add(userId + "/" + start);
        return 0;
    }

    public int GetUserSpeakVolume(int userId) {
        Integer speaking = speakState.get(userId);
        // A fixed 50 while speaking is switched on and 0 otherwise, unlike the SDK, which reports
        // the measured volume.
        return speaking == null || speaking == 0 ? 0 : 50;
    }

    public void removeEvent(Object o) {
        if (baseEvent == o) baseEvent = null;
        if (objectEvent == o) objectEvent = null;
        if (videoCallEvent == o) videoCallEvent = null;
        if (recordEvent == o) recordEvent = null;
        if (textMsgEvent == o) textMsgEvent = null;
        if (transDataEvent == o) transDataEvent = null;
    }

    public int InitSDK(int osVersion, int flags) {
        return 0;
    }

    public int Connect(String ip, int port) {
        serverIp = ip;
        serverPort = port;
        return 0;
    }

    public int Login(String userName, String password) {
        loginName = userName;
        return 0;
    }

    public int EnterRoom(int roomId, String password) {
        this.roomId = roomId;
        return 0;
    }

    public int EnterRoomEx(String roomName, String password) {
        this.roomName = roomName;
        return 0;
    }

    public int[] GetOnlineUser() {
        // Lists only the users added by remoteUserAtRoom, not users reported by a server as in the
        // SDK.
        int[] users = new int[onlineUsers.size()];
        for (int i = 0; i < users.length; i++) {
            users[i] = onlineUsers.get(i);
        }
        return users;
    }

    public String GetUserName(int userId) {
        // Ids other than -1 give their number as text, unlike the SDK, which returns the user's
        // name.
        return userId == -1 ? loginName : String.valueOf(userId);
    }

    public int GetCameraState(int userId) {
        Integer state = cameraState.get(userId);
        return state == null ? 0 : state;
    }

    /** A plain frame size for a user whose camera is open (state 2), 0 otherwise. */
    public int GetUserVideoWidth(int userId) {
        return GetCameraState(userId) == 2 ? 320 : 0;
    }

    public int GetUserVideoHeight(int userId) {
        return GetCameraState(userId) == 2 ? 240 : 0;
    }

    public int SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
        // Binds nothing, so no video appears on the surface, unlike the SDK.
        return 0;
    }

    public String[] EnumVideoCapture() {
        // Always empty here, where the SDK lists the device's capture devices.
        return new String[0];
    }

    public void SelectVideoCapture(String name) {
        videoCapture = name;
    }

    public int QueryUserStateInt(int userId, int infoName) {
        // Always 0 for every query, unlike the SDK, which returns the user's state value.
        return 0;
    }

    public int UserCameraControl(int userId, int open) {
        cameraState.put(userId, open == 0 ? 0 : 2);
        return 0;
    }

    public int UserSpeakControl(int userId, int open) {
        speakState.put(userId, open);
        return 0;
    }

    public int TransBuffer(int userId, byte[] buf, int len) {
        // Sends nothing, so no other user's OnAnyChatTransBuffer fires, unlike the SDK.
        return 0;
    }

    public int LeaveRoom(int roomId) {
        this.roomId = -1;
        onlineUsers.clear();
        roomName = null;
        return 0;
    }

    public int Logout() {
        loginName = null;
        return 0;
    }

    public void Release() {
        baseEvent = null;
        textMsgEvent = null;
        transDataEvent = null;
        cameraState.clear();
        speakState.clear();
    }

    // ---- the remote side: what the video server reports, fed by a test or a run ----

    public void remoteConnect(boolean success) {
        if (baseEvent != null) baseEvent.OnAnyChatConnectMessage(success);
    }

    public void remoteLogin(int userId, int errorCode) {
        if (baseEvent != null) baseEvent.OnAnyChatLoginMessage(userId, errorCode);
    }

    public void remoteEnterRoom(int errorCode) {
        if (baseEvent != null) baseEvent.OnAnyChatEnterRoomMessage(roomId, errorCode);
    }

    public void remoteUserAtRoom(int userId, boolean enter) {
        if (enter) {
            onlineUsers.add(userId);
        } else {
            onlineUsers.remove(Integer.valueOf(userId));
        }
        if (baseEvent != null) baseEvent.OnAnyChatUserAtRoomMessage(userId, enter);
    }

    public void remoteTransBuffer(int userId, byte[] data) {
        if (transDataEvent != null) transDataEvent.OnAnyChatTransBuffer(userId, data, data.length);
    }

    /** A business object's event (queue position changed, seat granted, ...); a value set beforehand is read back. */
    public void remoteObjectEvent(int objectType, int objectId, int eventType, int param1, int param2, int param3,
                                  int param4, String strParam) {
        if (objectEvent != null) {
            objectEvent.OnAnyChatObjectEvent(objectType, objectId, eventType, param1, param2, param3, param4, strParam);
        }
    }

    /** Sets a business object property as the server reports it (e.g. queue length). */
    public static void remoteObjectValue(int objectType, int objectId, int infoName, Object value) {
        sObjectValues.put(objectType + "/" + objectId + "/" + infoName, value);
    }

    public void remoteVideoCall(int eventType, int userId, int errorCode, int flags, int param, String userStr) {
        if (videoCallEvent != null) videoCallEvent.OnAnyChatVideoCallEvent(eventType, userId, errorCode, flags, param, userStr);
    }

    public void remoteLinkClose(int errorCode) {
        if (baseEvent != null) baseEvent.OnAnyChatLinkCloseMessage(errorCode);
    }
}
