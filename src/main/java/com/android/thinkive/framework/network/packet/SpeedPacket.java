/*
 * Builds and writes a speed-test packet that has no body; the only part that varies is the message
 * type given at construction.
 */
package com.android.thinkive.framework.network.packet;

import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.StringUtils;

import java.io.OutputStream;

/**
 * The speed-test packet: the 10-byte header that SpeedPacketHandler reads ("TH", message type,
 * body length) and an empty body. Type 98 asks for the server's keyword (answer 99), type 90 for
 * its weight parameters (answer 91).
 */
public class SpeedPacket implements IPacket {

    private final int msgType;

    public SpeedPacket(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public void sendPacket(OutputStream out) throws Exception {
        // Header and body go out in one write, followed by a flush so the packet does not sit in a
        // buffer.
        out.write(ArrayUtil.addArray(packingHeader(), packingBody()));
        out.flush();
    }

    @Override
    public byte[] packingHeader() {
        byte[] head = ArrayUtil.addArray(StringUtils.getBytesGBK("TH"), ByteUtil.intToBytes(msgType));
        // Example: type 98 gives "TH", then 98, then a body length of zero, for ten bytes in all.
        return ArrayUtil.addArray(head, ByteUtil.intToBytes(0));
    }

    @Override
    public byte[] packingBody() {
        return new byte[0];
    }

    @Override
    public int getFlowNo() {
        // Every speed packet reports flow number 0, because it carries no request sequence.
        return 0;
    }
}
