// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): a finished recording or snapshot.
package com.bairuitech.anychat;

public interface AnyChatRecordEvent {
    void OnAnyChatRecordEvent(int dwUserId, int dwErrorCode, String lpFileName, int dwElapse, int dwFlags, int dwParam,
                              String lpUserStr);

    void OnAnyChatSnapShotEvent(int dwUserId, int dwErrorCode, String lpFileName, int dwElapse, int dwFlags,
                                String lpUserStr);
}
