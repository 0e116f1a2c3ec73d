/*
 * Builds a "TD" trade request. packingBody encodes the JSON parameters with simpleEncryptToBody
 * and the AES key held by TradeSocketHelper. packingHeader lays out a fixed header ending in an
 * 8-byte server-channel block, relying on the base sendPacket to set mDataLength from the body
 * beforehand.
 */
package com.android.thinkive.framework.network.packet;

import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.TradeSocketHelper;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.StringUtils;

import org.json.JSONObject;

public class TradeRequestPacket extends RequestPacket {

    /**
     * 交易功能号
     */
    private int mTradeFuncNo;


    public TradeRequestPacket(SocketRequestBean requestBean){
        super(requestBean);
        // As in the TK packet, funcNo must parse as an integer, and its first digit becomes the
        // branch id.
        mTradeFuncNo = Integer.parseInt(mJsonFuncNo);
        mBranchId = Short.parseShort(mJsonFuncNo.substring(0, 1));
    }

    @Override
    public byte[] packingHeader() {
        byte[] flagBytes = StringUtils.getBytesGBK("TD");
        // The header carries a constant check code of 65536 rather than a value computed from the
        // data.
        byte[] checkCodeBytes = ByteUtil.intToBytes(65536);
        byte[] msgTypeBytes = {(byte) mMsgType};
        byte[] dataLengthBytes = ByteUtil.intToBytes(mDataLength);
        // The original-length slot is filled with mDataLength, the encoded body length, so both
        // length fields always hold the same value in this header.
        byte[] origLenBytes = ByteUtil.intToBytes(mDataLength);
        byte[] branchIdBytes = ByteUtil.shortToBytes(mBranchId);
        byte[] funcNoBytes = ByteUtil.intToBytes(mTradeFuncNo);
        byte[] seqNumBytes = ByteUtil.intToBytes(mFlowNo);
        byte[] reciveNum = ByteUtil.intToBytes(0);

        byte[] headBytes = ArrayUtil.addArray(flagBytes, checkCodeBytes);
        headBytes = ArrayUtil.addArray(headBytes, msgTypeBytes);
        headBytes = ArrayUtil.addArray(headBytes, dataLengthBytes);
        headBytes = ArrayUtil.addArray(headBytes, origLenBytes);
        headBytes = ArrayUtil.addArray(headBytes, branchIdBytes);
        headBytes = ArrayUtil.addArray(headBytes, funcNoBytes);
        headBytes = ArrayUtil.addArray(headBytes, seqNumBytes);
        headBytes = ArrayUtil.addArray(headBytes, reciveNum);
        // An 8-byte channel block: the byte 2, two channel bytes, then 5 zero bytes.
        headBytes = ArrayUtil.addArray(headBytes, buildServerChannelToHeader(8));

        return headBytes;
    }


    @Override
    public byte[] packingBody() throws Exception {
        String paramStr = new JSONObject(mParam).toString();
        // 交易参数可能含有密码，日志中只记录功能号
        Log.d("trade funcNo = " + mJsonFuncNo + " msgType = " + mMsgType);
        // The key is fetched at packing time, so it reflects TradeSocketHelper's current key; it
        // is also the key handed to the SM4 modes 5 to 7.
        String aesKey = TradeSocketHelper.getInstance().getAESKey();
        byte[] bodyData = simpleEncryptToBody(mMsgType, paramStr, aesKey);
        return bodyData;
    }
}
