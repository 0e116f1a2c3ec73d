/*
 * Holds one packet header: two marker bytes that default to 'T' and 'H', a message type and a data
 * length, which PriceProtocolUtil writes and reads as 1+1+4+4 bytes.
 */
package com.android.jalvirex.framework.push.beans;

public class BusinessPackHead {

    /**
     * Byte size of the encoded header: two marker bytes plus two 4-byte ints.
     */
    public static final int HEAD_SIZE=10;

    private byte markerFirst = 'T';
    private byte markerSecond = 'H';

    private int msgType =0; // 消息类型，这个需要和服务器端约定好
    private int dataLen = 0; // 数据长度

    public byte getT() {
        return markerFirst;
    }

    public void setT(byte markerFirst) {
        this.markerFirst = markerFirst;
    }

    public byte getH() {
        return markerSecond;
    }

    public void setH(byte markerSecond) {
        this.markerSecond = markerSecond;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }


}
