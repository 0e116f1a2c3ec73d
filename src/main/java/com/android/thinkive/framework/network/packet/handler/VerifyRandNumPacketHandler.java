/*
 * Checks the server's echo of the client random number while a connection is being set up. The
 * 12-byte header gives the body length, and the body is decrypted with the key according to the
 * connection's verify mode. The text must equal the client's random number. On a match the manager
 * moves to ConnectSuccessState and is marked authed. Observers are then told, the key is kept for
 * some socket types, and the connected state's request is started.
 */
package com.android.thinkive.framework.network.packet.handler;

import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.network.socket.state.ConnectSuccessState;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.SM4Util;

import java.nio.ByteBuffer;

/**
 * 校对随机数包处理类
 */

public class VerifyRandNumPacketHandler implements IPacketHandler {
    int dataLen;  //数据长度
    ConnectManager connectManager;

    String mClientRandNum;
    String mEncryptKey;  //协商密钥
    String mVityifyMode;

    int origDataLen;

    /**
     * @param manager
     * @param inputRandDatas 客户端随机数
     * @param outputRandDatas 密钥
     */
    public VerifyRandNumPacketHandler(ConnectManager manager, String inputRandDatas, String outputRandDatas) {
        mClientRandNum = inputRandDatas;
        mEncryptKey = outputRandDatas;
        connectManager = manager;

        // A null or empty mode from the manager falls back to "2", so the switch in parseBodyData
        // never sees null.
        mVityifyMode = connectManager.getVityifyMode();
        if (TextUtils.isEmpty(mVityifyMode)) {
            mVityifyMode = "2";
        }
    }

    @Override
    public int returnDataLength() {
        return dataLen;
    }

    @Override
    public void parseHeaderData(byte[] headerDatas) {
        // Header bytes 0 to 3 are not read, and origDataLen is stored but not used by
        // parseBodyData.
        byte[] origDataLenByte = ArrayUtil.cutArray(headerDatas, 4, 8);
        origDataLen = ByteUtil.bytesToInt(origDataLenByte);

        byte[] bodyLenByte = ArrayUtil.cutArray(headerDatas, 8, 12);
        dataLen = ByteUtil.bytesToInt(bodyLenByte);
    }

    @Override
    public void parseBodyData(ByteBuffer byteBuffer, final SocketRequestBean requestBean) throws Exception {
        byte[] bodyData = new byte[dataLen];
        byteBuffer.get(bodyData);
        byte[] decryptBodyData;

        // "3" selects SM4Util; "2" and every other value use AESUtil with the key's
        // default-charset bytes.
        switch (mVityifyMode) {
            case "2":
                decryptBodyData = AESUtil.decryptWithNoPadding(bodyData, mEncryptKey.getBytes());
                break;
            case "3":
                decryptBodyData = SM4Util.builder(mEncryptKey).decryptData_ECB_Bytes(bodyData);
                break;
            default:
                decryptBodyData = AESUtil.decryptWithNoPadding(bodyData, mEncryptKey.getBytes());
                break;
        }

        String bodyStr = new String(decryptBodyData, "GBK");
        bodyStr = bodyStr.trim();

        // A mismatch throws before any state change, so the manager is neither connected nor
        // authed and observers are not called.
        if (!mClientRandNum.equals(bodyStr)) {
            throw new Exception("随机数校验失败!");
        }


        ConnectSuccessState connectedState = new ConnectSuccessState(connectManager);
        connectManager.setState(connectedState);
        connectManager.setIsAuthed(true);
        notifyObservers();

        // Only these socket types take mEncryptKey as the manager's key, which
        // TKSocketPacketHandler reads for signatures and decoding; others keep the manager's key
        // as it was.
        if (SocketType.TK_SOCKET == connectManager.getSocketType() ||
                SocketType.A_2 == connectManager.getSocketType() ||
                SocketType.BF_2 == connectManager.getSocketType() ||
                SocketType.BF_3 == connectManager.getSocketType() ||
                SocketType.HK_2 == connectManager.getSocketType() ||
                SocketType.T_TRADE == connectManager.getSocketType()) {
            connectManager.setEncryptKey(mEncryptKey);
        }

        // Called last, after the state, auth flag and key are set.
        connectedState.request(connectManager);

    }

    private void notifyObservers() {
        // Observers are queued on the initializer's Handler rather than called inline, and null
        // entries in the observer map are skipped.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (NetWorkService.SocketConnectListener listener : NetWorkService.getInstance().getSocketConnectObservers().values()) {
                    if (listener != null) {
                        listener.onConnectSuccess(connectManager.getUrlName(), connectManager.getAddress());
                    }
                }
            }
        });

    }

    @Override
    public int returnHeaderLength() {
        return 12;
    }

}
