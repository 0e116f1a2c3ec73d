// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): video call requests, replies, start and end.
package com.bairuitech.anychat;

public interface AnyChatVideoCallEvent {
    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr);
}
