/*
 * Encodes BusinessPackage objects into little-endian frames of a 10-byte header plus body and
 * decodes received headers. receiveFixedData reads and flips a buffer so packHeadBuffer can parse
 * it, and packRequest returns a flipped buffer ready to write.
 */
package com.android.jalvirex.framework.push.utils;

import android.content.Context;

import com.android.jalvirex.framework.push.beans.BusinessPackHead;
import com.android.thinkive.framework.push.beans.BusinessPackage;
import com.android.jalvirex.framework.push.utils.manger.PushMessageManger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

/**
 * ClassName:PriceProtocolUtil Function: 行情协议工具类
 * 数据交互数据以小端字节序列传送，除非有特别说明。
 *
 */
public class PriceProtocolUtil {

	private static final int PACK_HEAD_SIZE = BusinessPackHead.HEAD_SIZE;

	/**
	 * 打包请求参数，这个方法是将BusinessPackage打包就请求参数
	 */
	public static ByteBuffer packRequest(BusinessPackage businessPackage) {

		ByteBuffer result = null;
		if (businessPackage.getBody() != null) {
			result = ByteBuffer
					.allocate(PACK_HEAD_SIZE + businessPackage.getBody().capacity());// PackHead
		} else {
			result = ByteBuffer.allocate(PACK_HEAD_SIZE);// PackHead
		}

		packData2Buffer(businessPackage, result);

		return result;
	}

	// 将BusinessPackage的数据填充到buffer中
	private static ByteBuffer packData2Buffer(BusinessPackage businessPackage,
                                              ByteBuffer result) {

		result.order(ByteOrder.LITTLE_ENDIAN);
		result.put(businessPackage.getHead().getT());
		result.put(businessPackage.getHead().getH());

		// Example: type 100 with a 16-byte body gives 'T','H', 64 00 00 00, 10 00 00 00, then the
		// body, 26 bytes in all. The length is taken from the body, never from the head's dataLen.
		result.putInt(businessPackage.getHead().getMsgType());

		if (businessPackage.getBody() != null
				&& businessPackage.getBody().capacity() != 0) {
			result.putInt(businessPackage.getBody().capacity());
			// Copying advances the body's position to its limit, so packing the same package again
			// writes no body bytes unless the body is rewound first.
			result.put(businessPackage.getBody());
		} else {
			result.putInt(0);
		}
		result.flip();

		return result;
	}

	/* 解析Buffer为 BusinessPackHead, 注意这里buff 必须已经翻转 */
	public static BusinessPackHead packHeadBuffer(ByteBuffer buffer) {
		if (buffer == null) {
			return null;
		}
		BusinessPackHead head = new BusinessPackHead();
		head.setT(buffer.get());
		head.setH(buffer.get());
		// Reads in the buffer's current byte order, which receiveFixedData sets to little-endian;
		// fewer than 10 remaining bytes throw BufferUnderflowException.
		head.setMsgType(buffer.getInt());
		head.setDataLen(buffer.getInt());
		return head;
	}

	/**
	 * 获取加密key值
	 *
	 * @param userName
	 *            用户名
	 * @return 加密key值
	 */
	public static String getCipherKey(String userName) {
		MD5 md5 = new MD5();
		String strMd5 = md5.getMD5ofStr(userName); // 第1次
		// Swaps the two 16-character halves of the first hex digest before hashing it again; only
		// the first 8 characters of the second digest are returned.
		String firstTransfer = strMd5.substring(16, 32)
				+ strMd5.substring(0, 16); // 第1次转换

		strMd5 = md5.getMD5ofStr(firstTransfer); // 第2次
		return strMd5.substring(0, 8);
	}

	/**
	 * 接收协议数据数据，此方法会一直循环读取知道读取指定size后返回
	 * 注意！！！ 执行此方法后务必进行相应buffer的clear
	 * @param channel
	 * @param buffer
	 * @param size
	 * @return 是否接收成功
	 */
	public static boolean receiveFixedData(SocketChannel channel, ByteBuffer buffer, int size){
		boolean result = true;

		if(!channel.isConnected()||buffer == null){
			return false;
		}

		int received = 0;
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		while(received < size){
			// 尝试读取
			try {
				// A read of 0 bytes just loops again; -1 means the peer closed the stream.
				int recLen = channel.read(buffer);
				if(recLen > 0){
					received+=recLen;
				} else if (recLen < 0) {
					// 连接已关闭
					return false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		buffer.flip();
		return result;
	}

	public static void sendPushConnectErrorBroadcast(Context context, String msg) {
		if (context != null) {
			PushMessageManger.getInstance().sendMessage(0, context, msg);
		}
	}
}
