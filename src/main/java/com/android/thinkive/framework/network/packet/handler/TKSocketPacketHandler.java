/*
 * Parses TK_SOCKET replies. parseHeaderData reads the flow number, message type, body lengths,
 * function number, system code and a 16-byte signature from an 84-byte header. parseBodyData
 * checks the signature and decodes the body through the base class. It then either broadcasts the
 * result as a push or finishes the request and caches it.
 */
package com.android.thinkive.framework.network.packet.handler;

import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.EncryptUtil;
import com.android.thinkive.framework.util.Log;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * TK_SOCKET socket套接字包处理类
 */

public class TKSocketPacketHandler extends ResponsePacketHandler {
    public TKSocketPacketHandler(ConnectManager connectManager) {
        mConnectManager = connectManager;
    }

    @Override
    public void parseHeaderData(byte[] headerDatas) {
        byte[] flowNoByte = ArrayUtil.cutArray(headerDatas, 0, 4);
        flowNo = ByteUtil.bytesToInt(flowNoByte);

        // The message type is the single byte at offset 32; the other numbers are 4-byte slices
        // read by ByteUtil.bytesToInt.
        byte[] msgTypeByte = ArrayUtil.cutArray(headerDatas, 32, 33);
        msgType = msgTypeByte[0];

        byte[] lenByte = ArrayUtil.cutArray(headerDatas, 33, 37);
        dataLen = ByteUtil.bytesToInt(lenByte);

        byte[] origDataLenByte = ArrayUtil.cutArray(headerDatas, 37, 41);
        origDataLen = ByteUtil.bytesToInt(origDataLenByte);

        byte[] funcNoByte = ArrayUtil.cutArray(headerDatas, 43, 47);
        funcNo = ByteUtil.bytesToInt(funcNoByte);

        byte[] systemCodeByte = ArrayUtil.cutArray(headerDatas, 47, 51);
        responseCode = ByteUtil.bytesToInt(systemCodeByte);

        byte[] signatureByte = ArrayUtil.cutArray(headerDatas, 52, 68);
        // Decoded with the platform default charset; its 16 characters are compared with the
        // 16-character prefix computed in parseBodyData.
        signature = new String(signatureByte);
    }

    @Override
    public void parseBodyData(ByteBuffer byteBuffer, final SocketRequestBean requestBean) {
        JSONObject result = null;

        try {
            byte[] body = new byte[dataLen];
            byteBuffer.get(body);

            String encryptKey = mConnectManager.getEncryptKey();

            // The signature covers the key's GBK bytes followed by the body, and only the first 16
            // characters of the digest string are compared.
            byte[] digestBytes = ArrayUtil.addArray(encryptKey.getBytes("GBK"), body);
            String digest = EncryptUtil.encryptToMD5(digestBytes);
            String currentSig = digest.substring(0, 16);
            if (!signature.equals(currentSig)) {
                Log.e("socket验签失败，本地求出的MD5：" + currentSig + "，服务器响应头的MD5：" + signature);
                throw new Exception("socket验签失败");
            }

            result = decryptResponseDatas(msgType, body, encryptKey);

            //推送处理
            if (flowNo == -1) {
                pushMessageHandler(result.toString());
                return;
            }
        } catch (Exception e) {
            Log.e("socket响应解析失败：" + e);
            // An unreadable answer fails its request at once with -100008, whatever the header's
            // code, and is not cached.
            responseCallBack(requestBean, null, 0);
            return;
        }
        // The listener runs before the answer is cached, and always with the header's own
        // responseCode.
        responseCallBack(requestBean, result, responseCode);

        cacheData(result, requestBean);
    }

    @Override
    public int returnHeaderLength() {
        return 84;
    }
}
