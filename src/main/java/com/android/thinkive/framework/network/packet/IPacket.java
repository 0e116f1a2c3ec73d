/*
 * Contract for a packet: sendPacket writes its header and body to the stream, and getFlowNo gives
 * the number the packet carries.
 */
package com.android.thinkive.framework.network.packet;

import java.io.OutputStream;

/**
 * A packet the framework sends to a socket server.
 */
public interface IPacket {
    void sendPacket(OutputStream out) throws Exception;

    byte[] packingHeader();

    byte[] packingBody() throws Exception;

    int getFlowNo();
}
