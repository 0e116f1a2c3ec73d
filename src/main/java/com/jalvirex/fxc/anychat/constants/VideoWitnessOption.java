/*
 * Carries the server address and port, the login and the room of one witness session as read-only
 * values. No method here changes them once the object exists, and the fixed serialVersionUID keeps
 * a serialized copy readable by this same class shape.
 */
package com.jalvirex.fxc.anychat.constants;

import java.io.Serializable;

/**
 * Where and as whom {@link com.jalvirex.fxc.anychat.AnychatVideoHelper} joins a witness room.
 */
public class VideoWitnessOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appId;
    private String videoIp;
    private int videoPort;
    private String loginName;
    private String loginPwd;
    private String roomName;
    private int roomId;
    private String roomPwd;

    public String getAppId() {
        return appId;
    }

    public String getVideoIp() {
        return videoIp;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomPwd() {
        return roomPwd;
    }
}
