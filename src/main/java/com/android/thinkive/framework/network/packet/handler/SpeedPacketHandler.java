/*
 * Reads a speed-test reply. A 10-byte header holds a 2-byte tag, a 4-byte msgType and a 4-byte
 * body length, and the body is GBK text, trimmed. The results are read back through the returnSite
 * getters after parsing.
 */
package com.android.thinkive.framework.network.packet.handler;

import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.Log;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * 测速包处理类
 */

public class SpeedPacketHandler implements IPacketHandler {
    int msgType;
    int dataLen;
    InputStream mInput;
    String mUrlAddress;

    /**
     * Stays "" until parseBodyData runs, so returnSiteBodyStr gives an empty string before a body
     * is read.
     */
    String bodyStr = "";
    boolean enabled = true;

    public SpeedPacketHandler(InputStream input, String address) {
        this.mInput = input;
        this.mUrlAddress = address;
    }

    @Override
    public int returnDataLength() {
        return dataLen;
    }

    public boolean returnSiteEnabled() {
        return enabled;
    }

    public String returnSiteBodyStr() {
        return bodyStr;
    }

    public int returnSiteMsgType() {
        return msgType;
    }


    @Override
    public void parseHeaderData(byte[] headerDatas) {
        // The tag is decoded only for the log line below.
        byte[] tagByte = ArrayUtil.cutArray(headerDatas, 0, 2);
        String tag = null;
        try {
            tag = new String(tagByte, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] msgTypeByte = ArrayUtil.cutArray(headerDatas, 2, 6);
        msgType = ByteUtil.bytesToInt(msgTypeByte);

        byte[] lenByte = ArrayUtil.cutArray(headerDatas, 6, 10);
        dataLen = ByteUtil.bytesToInt(lenByte);

        Log.w("speed Header mUrlAddress = " + mUrlAddress + ",tag = " + tag + " msgType = " + msgType + " dataLen = " + dataLen);
    }

    @Override
    public void parseBodyData(ByteBuffer byteBuffer, SocketRequestBean requestBean) throws Exception {
        // Takes exactly dataLen bytes, so parseHeaderData must run first; fewer remaining bytes
        // make ByteBuffer.get throw BufferUnderflowException.
        byte[] bodyData = new byte[dataLen];
        byteBuffer.get(bodyData);
        bodyStr = new String(bodyData, "GBK");
        bodyStr = bodyStr.trim();
        Log.w("speed bodyStr = " + bodyStr);

    }

    @Override
    public int returnHeaderLength() {
        return 10;
    }
}
