/*
 * Process-wide holder of the trade connection's agreed AES key, read when trade request bodies are
 * encrypted.
 */
package com.android.thinkive.framework.network.socket;

/**
 * The trade socket (T_TRADE): holds the key its connection agreed on, with which
 * TradeRequestPacket encrypts the bodies of trade requests.
 */
public class TradeSocketHelper {

    private static final TradeSocketHelper INSTANCE = new TradeSocketHelper();

    /**
     * volatile so a key written by the connection's thread is seen at once by threads building
     * requests; null before agreement and after close.
     */
    private volatile String mAESKey;

    public static TradeSocketHelper getInstance() {
        return INSTANCE;
    }

    public String getAESKey() {
        return mAESKey;
    }

    /** Set by the trade connection when its key is agreed, and cleared when it closes. */
    public void setAESKey(String aesKey) {
        mAESKey = aesKey;
    }
}
