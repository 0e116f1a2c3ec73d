/*
 * Read in a fixed order. ConnectManager asks returnHeaderLength and passes that many bytes to
 * parseHeaderData. It then asks returnDataLength and passes the body together with the waiting
 * request, or null.
 */
package com.android.thinkive.framework.network.packet.handler;

import com.android.thinkive.framework.network.socket.SocketRequestBean;

import java.nio.ByteBuffer;

/**
 * Reads one packet from a socket server: first its header, then its body.
 */
public interface IPacketHandler {
    int returnHeaderLength();

    void parseHeaderData(byte[] headerDatas);

    int returnDataLength();

    void parseBodyData(ByteBuffer byteBuffer, SocketRequestBean requestBean) throws Exception;
}
