// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): text message callback.
package com.bairuitech.anychat;

public interface AnyChatTextMsgEvent {
    void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId, boolean bSecret, String message);
}
