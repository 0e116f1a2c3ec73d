/*
 * Builds a "TK" socket request whose header carries routing fields and an MD5-based signature over
 * the encoded body. The constructor derives the numeric function number and branch id from the
 * funcNo parameter, and reads companyId and systemId from the request headers. packingBody
 * serializes the parameters to JSON and encodes them with normalEncryptToBody using the
 * ConnectManager's key. packingHeader lays out fixed-width fields and calls buildSignature, which
 * runs packingBody again so that the same bytes are signed.
 */
package com.android.thinkive.framework.network.packet;

import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.EncryptUtil;
import com.android.thinkive.framework.util.StringUtils;

import org.json.JSONObject;

public class TKSocketRequestPacket extends RequestPacket {
    /**
     * 交易功能号
     */
    private int mTradeFuncNo;

    String mCompanyId, mSystemId;

    ConnectManager mConnectManager;

    public TKSocketRequestPacket(ConnectManager connectManager ,  SocketRequestBean requestBean) {
        super(requestBean);
        mConnectManager = connectManager;
        // funcNo must be an integer string; a null or non-numeric value throws here. The branch id
        // is its first digit, so "301503" gives function 301503 and branch 3.
        mTradeFuncNo = Integer.parseInt(mJsonFuncNo);
        mBranchId = Short.parseShort(mJsonFuncNo.substring(0, 1));
        mCompanyId = requestBean.getHeader().get("companyId");
        mSystemId = requestBean.getHeader().get("systemId");
    }

    @Override
    public byte[] packingHeader() {
        byte[] flagBytes = "TK".getBytes();
        String socketVersionConfig = ConfigManager.getInstance().getSystemConfigValue("socketVersion");
        if(TextUtils.isEmpty(socketVersionConfig)){
            socketVersionConfig = "0x01000000";
        }
        // The version string must carry a two-character prefix before its hex digits; the default
        // "0x01000000" becomes 0x01000000 = 16777216.
        int versionConfig = Integer.parseInt(socketVersionConfig.substring(2),16);
        byte[] versionBytes= ByteUtil.intToBytes(versionConfig);
        byte[] msgTypeBytes = {(byte) mMsgType};
        byte[] dataLengthBytes = ByteUtil.intToBytes(mDataLength);
        byte[] origLenBytes = ByteUtil.intToBytes(mOrigDataLen);
        byte[] branchIdBytes = ByteUtil.shortToBytes(mBranchId);

        byte[] funcNoBytes = ByteUtil.intToBytes(mTradeFuncNo);
        byte[] strByteC = new byte[8];
        byte[] compantyIdBytes = StringUtils.getBytesGBK(mCompanyId);
        // companyId is zero-padded to exactly 8 GBK bytes, and systemId below to 16; a longer
        // value makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(compantyIdBytes, 0, strByteC, 0, compantyIdBytes.length);

        byte[] strByteS = new byte[16];
        byte[] systemIdBytes = StringUtils.getBytesGBK(mSystemId);
        System.arraycopy(systemIdBytes, 0, strByteS, 0, systemIdBytes.length);
        byte[] flowNoBytes = ByteUtil.intToBytes(mFlowNo);
        byte[]  reciveNum = ByteUtil.intToBytes(0);
        byte[] md5StrS = new byte[]{1};
        // If signing fails the signature is an empty string, so this field adds no bytes and the
        // header loses the signature field entirely.
        byte[] sign = StringUtils.getBytesGBK(buildSignature());
        // This is the wire order: flag, flow number, version, company, system, msgType, body
        // length, original length, branch, function, a zero receive count, a fixed byte of 1,
        // signature, then the 16-byte server-channel block.
        byte[] headBytes = ArrayUtil.addArray(flagBytes, flowNoBytes);
        headBytes = ArrayUtil.addArray(headBytes, versionBytes);
        headBytes = ArrayUtil.addArray(headBytes, strByteC);
        headBytes = ArrayUtil.addArray(headBytes, strByteS);
        headBytes = ArrayUtil.addArray(headBytes, msgTypeBytes);
        headBytes = ArrayUtil.addArray(headBytes, dataLengthBytes);
        headBytes = ArrayUtil.addArray(headBytes, origLenBytes);
        headBytes = ArrayUtil.addArray(headBytes, branchIdBytes);
        headBytes = ArrayUtil.addArray(headBytes, funcNoBytes);
        headBytes = ArrayUtil.addArray(headBytes, reciveNum);
        headBytes = ArrayUtil.addArray(headBytes, md5StrS);
        headBytes = ArrayUtil.addArray(headBytes, sign);
        headBytes = ArrayUtil.addArray(headBytes, buildServerChannelToHeader());

        return headBytes;
    }

    /**
     * Takes the MD5 of the key's GBK bytes followed by the encoded body, cut to its first 16
     * characters. Because packingBody is called again, the body is encoded a second time here.
     * Exceptions are printed and yield an empty string.
     */
    private String buildSignature(){
        String signature = "";
        try{
            byte[] allParam = ArrayUtil.addArray(StringUtils.getBytesGBK(mConnectManager.getEncryptKey()),packingBody());
            signature = EncryptUtil.encryptToMD5(allParam);
            signature = signature.substring(0, 16);
        }catch (Exception e){
            e.printStackTrace();
        }
        return signature;
    }

    @Override
    public byte[] packingBody() throws Exception {
        //首先将参数String转换为byte[]
        String paramStr = new JSONObject(mParam).toString();
        //首先取安全key
        String serviceKey = mConnectManager.getEncryptKey();
        //body加密
        byte[] bodyData = normalEncryptToBody(mMsgType, paramStr, serviceKey);
        return bodyData;
    }

}
