/*
 * Builds the "TH" packet that verifies the random numbers exchanged between client and server.
 * packingBody derives a key from an MD5 of the local and server random numbers, stores it, and
 * encrypts the server random number with it, using SM4 in verify mode "3" and AES otherwise.
 * sendPacket packs the body before the header because the header writes the key length and
 * encrypted length that packingBody records. getEncryptKey returns null until packingBody has run.
 */
package com.android.thinkive.framework.network.packet;

import android.text.TextUtils;

import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.EncryptUtil;
import com.android.thinkive.framework.util.SM4Util;
import com.android.thinkive.framework.util.StringUtils;

import java.io.OutputStream;

/**
 * 本地与服务器进行验证随机数请求数据包
 *
 */
public class VerifyRandNumPacket implements IPacket{

    String mLocalRandNum, mServerRandNum;

    String mEncryptKey;

    int mOrigDataLen, mDataLength;

    ConnectManager mConnectManager;

    /**
     * Verify mode from the ConnectManager; an empty value defaults to "2", and any value other
     * than "3" is handled like "2".
     */
    String mVityifyMode;

    public VerifyRandNumPacket(String localRandNum, String serverRandNum, ConnectManager connectManager){
        mLocalRandNum = localRandNum;
        mServerRandNum = serverRandNum;
        this.mConnectManager = connectManager;
        mVityifyMode = this.mConnectManager.getVityifyMode();
        if(TextUtils.isEmpty(mVityifyMode)){
            mVityifyMode = "2";
        }
    }

    @Override
    public void sendPacket(OutputStream out) throws Exception {
        byte[] bodyData = packingBody();
        byte[] headData = packingHeader();
        byte[] packetData = ArrayUtil.addArray(headData, bodyData);
        out.write(packetData);
        out.flush();
    }

    @Override
    public byte[] packingHeader() {
        byte[] flagBytes = StringUtils.getBytesGBK("TH");
        byte[] originLenBytes;
        switch (mVityifyMode){
            // 国密加密类型
            case "3" :
                // This field holds a fixed value, 8 for mode "3" and 6 otherwise; the actual key
                // length goes into the next field.
                originLenBytes = ByteUtil.intToBytes(8);
                break;
            case "2" :
            default:
                originLenBytes = ByteUtil.intToBytes(6);
                break;
        }
        byte[] encryLenBytes = ByteUtil.intToBytes(mOrigDataLen);
        byte[] datalengthBytes = ByteUtil.intToBytes(mDataLength);
        byte[] headBytes = ArrayUtil.addArray(flagBytes, originLenBytes);
        headBytes = ArrayUtil.addArray(headBytes, encryLenBytes);
        headBytes = ArrayUtil.addArray(headBytes, datalengthBytes);
        return headBytes;
    }

    @Override
    public byte[] packingBody() throws Exception {
        // Key derivation: the MD5 text of local + server + "1111" loses its first and last
        // characters and gets a two-letter prefix, so a 32-character digest yields a 32-character
        // key.
        String encry1 = EncryptUtil.encryptToMD5(mLocalRandNum + mServerRandNum + "1111");
        String prefix1 = "TF";
        // "TF" is both the default and the T_TRADE value; only the listed socket types switch the
        // prefix to "TK".
        if(SocketType.T_TRADE == mConnectManager.getSocketType())
            prefix1 = "TF";
        else if(SocketType.TK_SOCKET == mConnectManager.getSocketType()
                || SocketType.A_2 == mConnectManager.getSocketType()
                || SocketType.BF_2 == mConnectManager.getSocketType()
                || SocketType.BF_3 == mConnectManager.getSocketType()
                || SocketType.HK_2 == mConnectManager.getSocketType())
            prefix1 = "TK";

        mEncryptKey = prefix1 + encry1.substring(1, encry1.length() - 1);

        //原始数据长度
        mOrigDataLen = mEncryptKey.length();

        //加密数据
        byte[] encryData = new byte[0];
        switch (mVityifyMode){
            //国密加密
            case "3" :
                // Only the server random number is encrypted, and its bytes use the platform
                // default charset.
                encryData = SM4Util.builder(mEncryptKey).encryptData_ECB_Bytes(mServerRandNum.getBytes());
                break;
            // AES加密
            case "2" :
            default:
                byte[] origDataAES = mEncryptKey.getBytes();
                encryData = AESUtil.encrypt(mServerRandNum.getBytes(), origDataAES);
                break;
        }
        //加密数据长度
        mDataLength = encryData.length;

        return encryData;
    }

    public String getEncryptKey(){
        return mEncryptKey;
    }

    @Override
    public int getFlowNo() {
        // Always 0, because this packet is not tied to a request sequence number.
        return 0;
    }
}
