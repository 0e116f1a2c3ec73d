/*
 * One callback per outcome of connecting, logging in and waiting for a seat, with a countdown
 * while waiting. Then come room events: a user leaving, the connection closing with a code, and
 * text and trans messages.
 */
package com.jalvirex.fxc.anychat;

/**
 * What {@link AnychatVideoHelper} reports while it connects, logs in and enters the witness room.
 */
public interface EnterRoomEventListener {
    void onConnectFailed();

    void onLoginFailed();

    void onWaitingSeatEnterRoom(int countDown);

    void onWaitingSeatTimeout();

    void onEnterRoomSuccess(int seatId);

    void onEnterRoomFailed();

    void onUserLeaveRoom(boolean isSeatLeft);

    void onConnectClose(int errorCode);

    void onTextMessage(String message);

    void onTransMessage(String message);
}
