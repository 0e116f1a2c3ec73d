/*
 * Serializes a socket request into a header followed by an encoded body, and writes both to a
 * stream. The constructor copies the parameters, headers, socket type and sequence number out of a
 * SocketRequestBean, and reads the message type from the "msgType" header. sendPacket first calls
 * the subclass's packingBody, which fills mOrigDataLen through normalEncryptToBody or
 * simpleEncryptToBody. It then stores the body length in mDataLength, and only after that calls
 * packingHeader, which reads both fields. Subclasses can append a fixed-size server-channel block
 * built from the "serverChannel" config item.
 */
package com.android.thinkive.framework.network.packet;

import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.SM4Util;
import com.android.thinkive.framework.util.ZLibUtil;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * 请求数据包基类，TK_SOCKET和TRADE_SOCKET通过不同的子类实现。
 *
 */
public abstract class RequestPacket implements IPacket {
    /**
     * 远程接口所属服务分支
     */
    protected short mBranchId;
    /**
     * 功能号
     */
    protected String mJsonFuncNo;

    /**
     * Sequence number taken from the request bean; it is written into the header and returned by
     * getFlowNo.
     */
    protected int mFlowNo;

    /**
     * 协议数据加密类型
     */
    protected int mMsgType = 0;
    /**
     * 请求包数据区长度
     */
    protected int mDataLength;
    /**
     * 请求包原始数据区长度
     */
    protected int mOrigDataLen;
    /**
     * 请求参数
     */
    protected HashMap<String, String> mParam;

    /**
     * Request headers; "msgType" is read here, and subclasses may read further entries.
     */
    protected HashMap<String, String> mHeader;

    protected SocketType mSocketType;


    public RequestPacket(SocketRequestBean socketRequestBean){
        this.mParam = socketRequestBean.getParam();
        this.mHeader = socketRequestBean.getHeader();

        // A missing or non-numeric "msgType" header leaves mMsgType at 0, the unencrypted mode,
        // instead of failing the request.
        if(null != mHeader && null != mHeader.get("msgType")){
            try {
                mMsgType = Integer.parseInt(mHeader.get("msgType"));
            }catch(Exception e){
                mMsgType = 0;
            }
        }
        mSocketType = socketRequestBean.getSocketType();
        this.mFlowNo = socketRequestBean.getSequence();
        // The function number is looked up as "funcNo" first and falls back to lower-case "funcno"
        // when that is null or empty. If both are absent it stays null, and a null parameter map
        // throws here.
        this.mJsonFuncNo = this.mParam.get("funcNo");
        if(TextUtils.isEmpty(this.mJsonFuncNo)){
            this.mJsonFuncNo = this.mParam.get("funcno");
        }
    }

    /**
     * 发送客户端请求至服务端
     * @param out
     * @throws Exception
     */
    @Override
    public void sendPacket(OutputStream out ) throws Exception {
        //封装请求包数据区
        byte[] bodyData = packingBody();
        // Must be set before packingHeader runs, because the header writes mDataLength. The body
        // call has also just set mOrigDataLen, so swapping these steps would put stale lengths
        // into the header.
        mDataLength = bodyData.length;
        //封装请求包头部
        byte[] headData = packingHeader();
        //获取完整的请求包字节数组
        byte[] packetData = ArrayUtil.addArray(headData, bodyData);
        //输出请求的字节数组
        out.write(packetData);
        out.flush();
    }


    /**
     * 返回包体加密数据
     * @param msgType         协议中传输数据的加密方式 0 ： 数据不加密 1：数据AES加密
     *                        2：数据ZIP压缩 3：数据先AES加密，再ZIP压缩
     * @param jsonString      功能号参数
     * @param encryptKey      协议中传输数据的加密key
     * @return 返回加密数据
     * @throws Exception 加密解密异常
     */
    protected byte[] normalEncryptToBody(int msgType , String jsonString, String encryptKey) throws Exception {
        // An msgType outside 0 to 7 matches no branch, so the empty array is returned and
        // mOrigDataLen keeps its previous value.
        byte[] ret = new byte[0];
        if (msgType == 0) {        // 0 ： 数据不加密
            // Mode 0 example: the JSON text "{}" gives 2 GBK bytes, so the body and the original
            // length are both 2.
            ret = jsonString.getBytes("GBK");
            // 原始数据长度与加密数据长度一样
            mOrigDataLen = ret.length;
        } else if (msgType == 1) { // 1：数据AES加密
            //AES加密
            byte[] origDataAES = encryptKey.getBytes();
            ret = AESUtil.encrypt(jsonString.getBytes("GBK"), origDataAES);
            // 原始数据长度
            mOrigDataLen = jsonString.getBytes("GBK").length;
        } else if (msgType == 2) { // 2：数据ZIP压缩
            ret = ZLibUtil.compress(jsonString.getBytes("GBK"));
            // 原始数据长度
            mOrigDataLen = jsonString.getBytes("GBK").length;
        } else if (msgType == 3) { //  3：数据先AES加密，再ZIP压缩
            byte[] origDataAES = encryptKey.getBytes();
            // In modes 3 and 6 the recorded original length is that of the encrypted bytes before
            // compression. Modes 1, 2, 4, 5 and 7 record the length of the plain GBK text.
            byte[] origDataKey = AESUtil.encrypt(jsonString.getBytes("GBK"), origDataAES);
            // 原始数据长度
            mOrigDataLen = origDataKey.length;
            ret = ZLibUtil.compress(origDataKey);
        }else if (msgType == 4){ // 4：数据先压缩，再AES加密
            // 原始数据长度
            mOrigDataLen = jsonString.getBytes("GBK").length;
            // Modes 4 and 7 compress first and then encrypt the compressed bytes, the reverse
            // order of modes 3 and 6.
            byte[] origDataZip = ZLibUtil.compress(jsonString.getBytes("GBK"));
            ret = AESUtil.encrypt(origDataZip, encryptKey.getBytes());
        }else if (msgType == 5) { // 5：SM4加密
            ret = SM4Util.builder(encryptKey).encryptData_ECB_Bytes(jsonString.getBytes("GBK"));
            // 原始数据长度
            mOrigDataLen = jsonString.getBytes("GBK").length;
        } else if (msgType == 6) { //  6：数据先SM4加密，再ZIP压缩
            byte[] origDataKey = SM4Util.builder(encryptKey).encryptData_ECB_Bytes(jsonString.getBytes("GBK"));
            // 原始数据长度
            mOrigDataLen = origDataKey.length;
            ret = ZLibUtil.compress(origDataKey);
        }else if (msgType == 7){ // 7：数据先压缩，再SM4加密
            mOrigDataLen = jsonString.getBytes("GBK").length;
            byte[] origDataZip = ZLibUtil.compress(jsonString.getBytes("GBK"));
            ret = SM4Util.builder(encryptKey).encryptData_ECB_Bytes(origDataZip);
        }

        return ret;
    }

    /**
     * 返回包体加密数据，AES与压缩方式使用平台默认编码
     * @param msgType         协议中传输数据的加密方式
     * @param jsonString      功能号参数
     * @param encryptKey      协议中传输数据的加密key
     * @return 返回加密数据
     * @throws Exception 加密解密异常
     */
    protected byte[] simpleEncryptToBody(int msgType , String jsonString, String encryptKey) throws Exception {
        // Uses the same mode numbers as normalEncryptToBody, but modes 0 to 4 and 7 encode the
        // text with the platform default charset, while the SM4 modes 5 and 6 use GBK. Only mode 7
        // writes mOrigDataLen, so the other modes leave it at whatever value it already had.
        byte[] ret = new byte[0];
        if (msgType == 0) {        // 0 ： 数据不加密
            ret = jsonString.getBytes();
        } else if (msgType == 1) { // 1：数据AES加密
            byte[] origDataAES = encryptKey.getBytes();
            ret = AESUtil.encrypt(jsonString.getBytes(), origDataAES);
        } else if (msgType == 2) { // 2：数据ZIP压缩
            ret = ZLibUtil.compress(jsonString.getBytes());
        } else if (msgType == 3) { //  3：数据先AES加密，再ZIP压缩
            byte[] origDataAES = encryptKey.getBytes();
            ret = ZLibUtil.compress(AESUtil.encrypt(jsonString.getBytes(), origDataAES));
        }else if (msgType == 4){ // 4：数据先压缩，再AES加密
            ret = AESUtil.encrypt(ZLibUtil.compress(jsonString.getBytes()), encryptKey.getBytes());
        }else if (msgType == 5) { // 5：SM4加密
            ret = SM4Util.builder(encryptKey).encryptData_ECB_Bytes(jsonString.getBytes("GBK"));
        } else if (msgType == 6) { //  6：数据先SM4加密，再ZIP压缩
            ret = ZLibUtil.compress(SM4Util.builder(encryptKey).encryptData_ECB_Bytes(jsonString.getBytes("GBK")));
        }else if (msgType == 7){ // 7：数据先压缩，再SM4加密
            mOrigDataLen = jsonString.getBytes().length;
            byte[] origDataZip = ZLibUtil.compress(jsonString.getBytes());
            ret = SM4Util.builder(encryptKey).encryptData_ECB_Bytes(origDataZip);
        }

        return ret;
    }

    protected byte[] buildServerChannelToHeader(){
        return buildServerChannelToHeader(16);
    }


    /**
     * Builds a block of len bytes: a leading byte of 2, the two-byte serverChannel from config,
     * then zero padding. With the default len of 16 the padding is 16 - 3 = 13 bytes. len must be
     * at least 3, or the padding size is negative and NegativeArraySizeException is thrown.
     */
    protected byte[] buildServerChannelToHeader(int len){
        String str = ConfigManager.getInstance().getItemConfigValue("serverChannel");
        short serverChannel = 0;
        // A missing or unparsable serverChannel, for example a value above 32767 that
        // Short.parseShort rejects, falls back to channel 0.
        if(!TextUtils.isEmpty(str)) {
            try {
                serverChannel = Short.parseShort(str);
            }catch (Exception e){
                e.printStackTrace();
                serverChannel = 0;
            }
        }
        byte[] serverData = new byte[]{2};
        byte[] channelData = ByteUtil.shortToBytes(serverChannel);
        //serverData + channelData 共3个字节
        byte[] head = ArrayUtil.addArray(serverData, channelData);
        //head + other 共len个字节
        byte[] other = new byte[len - head.length];
        for(int n = 0; n < other.length; n++){
            other[n] = 0;
        }

        return ArrayUtil.addArray(head, other);
    }


    @Override
    public int getFlowNo() {
        return mFlowNo;
    }

}
