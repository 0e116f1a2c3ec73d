// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): transparent-channel data callbacks.
package com.bairuitech.anychat;

public interface AnyChatTransDataEvent {
    void OnAnyChatTransBuffer(int dwUserId, byte[] lpBuf, int dwLen);

    void OnAnyChatTransBufferEx(int dwUserId, byte[] lpBuf, int dwLen, int wParam, int lParam, int dwTaskId);

    void OnAnyChatTransFile(int dwUserId, String FileName, String TempFilePath, int dwFileLength, int wParam, int lParam, int dwTaskId);

    void OnAnyChatSDKFilterData(byte[] lpBuf, int dwLen);
}
