/*
 * Builds BusinessPackage requests and appends them to TcpClient.sParameterQueue. Static fields
 * hold state shared across calls: mList keeps the codes of the latest subscription and is set to
 * null on cancel, LAST_PACKAGE keeps the latest subscription package, and subType keeps the last
 * type passed in. Subscription bodies are little-endian: a 4-byte type, a 4-byte count, then
 * fixed-width code slots.
 */
package com.android.jalvirex.framework.push.utils;

import android.text.TextUtils;

import com.android.thinkive.framework.push.TcpClient;
import com.android.jalvirex.framework.push.beans.BusinessPackHead;
import com.android.thinkive.framework.push.beans.BusinessPackage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SubscribePrice {

	public static final String TAG = "======socket=======";
	// 需要订阅的 list
	public static List<String> mList = new ArrayList<>();

	public static BusinessPackage LAST_PACKAGE;

	public static int subType = 0;

	/**
	 * 订阅请求
	 */
	public static void sendSubRequest(List<String> codes) {
		sendSubRequest(0, codes);
	}

	/**
	 * 订阅请求
	 */
	public static void sendSubRequest(Collection<String> codes) {
		// Copies the collection into a list in iteration order; a null collection throws
		// NullPointerException here, unlike the List overload.
		sendSubRequest(0, Arrays.asList(codes.toArray(new String[0])));
	}

	/**
	 * 订阅请求
	 *
	 * @param subType 订阅类型
	 * @param codes 代码，只发送长度为8的代码
	 */
	public static void sendSubRequest(int subType, List<String> codes) {
		// Stored before the empty check, so even a call with no usable codes changes the shared
		// subType.
		SubscribePrice.subType = subType;

		if (codes == null || codes.isEmpty()) {
			return;
		}

		List<String> realItems = new ArrayList<>();
		StringBuilder codeString = new StringBuilder();
		for (int i = 0, size = codes.size(); i < size; i++) {
			String item = codes.get(i);
			// Only non-empty codes of exactly 8 characters pass; mList and the queue are untouched
			// if none do.
			if (TextUtils.isEmpty(item) || item.length() != 8) {
				continue;
			}
			realItems.add(item);
			codeString.append(item);
		}

		if (realItems.isEmpty()) {
			return;
		}
		mList = realItems;

		BusinessPackHead head = new BusinessPackHead();
		head.setMsgType(100);
		head.setDataLen(16);

		byte[] codeData = new byte[realItems.size() * 8];
		byte[] codeBytes = codeString.toString().getBytes();
		// Assumes one byte per character: with non-ASCII codes the joined bytes run longer and
		// only the first count*8 bytes are copied.
		System.arraycopy(codeBytes, 0, codeData, 0, realItems.size() * 8);

		// Example: two valid codes give a body of 8 + 16 = 24 bytes: subType, the int 2, then 16
		// code bytes.
		ByteBuffer data = ByteBuffer.allocate(8 + codeData.length);
		data.order(ByteOrder.LITTLE_ENDIAN);

		// 订阅类型 subscription type
		data.putInt(subType);
		// 订阅个数 number of subscriptions
		data.putInt(realItems.size());
		// 订阅内容 subscrption details
		data.put(codeData);

		data.flip();
		BusinessPackage aPackage = new BusinessPackage();
		aPackage.setHead(head);
		aPackage.setBody(data);
		SubscribePrice.LAST_PACKAGE = aPackage;
		TcpClient.sParameterQueue.add(aPackage);
	}


	/**
	 * 订阅港股基本面请求
	 *
	 * @param codes 代码
	 */
	public static void sendSubQQQHRequest(List<String> codes) {

		if (codes == null || codes.size() <= 0) {
			return;
		}

		// Unlike sendSubRequest, the list is kept as given, empty entries included, and no length
		// check is made.
		mList = codes;

		StringBuilder code = new StringBuilder();
		for (int i = 0, j = codes.size(); i < j; i++) {
			if (!TextUtils.isEmpty(codes.get(i))) {
				code.append(codes.get(i));
			}
		}

		BusinessPackHead head = new BusinessPackHead();
		head.setMsgType(100);
		head.setDataLen(8 + 32 * codes.size());

		byte[] datas = new byte[codes.size() * 32];
		byte[] temps = code.toString().getBytes();
		// Each code is placed at the start of its own 32-byte slot, zero padded.
		for (int i = 0, j = codes.size(); i < j; i++) {
			if (!TextUtils.isEmpty(codes.get(i))) {
				byte[] one = codes.get(i).getBytes();
				// An empty entry leaves its slot all zero yet still counts; a code longer than 32
				// bytes is cut to 32. Example: 3 codes give 96 bytes of slots and dataLen 104.
				System.arraycopy(one, 0, datas, i * 32, Math.min(one.length, 32));
			}
		}

		int subData = 0;

		ByteBuffer data = ByteBuffer.allocate(8 + datas.length);
		data.order(ByteOrder.LITTLE_ENDIAN);
		// subType for 4 bytes
		data.putInt(subData);
		// 订阅个数 number of subscriptions
		data.putInt(codes.size());
		// 订阅内容 subscrption details
		data.put(datas);

		data.flip();

		BusinessPackage packageRequest = new BusinessPackage();
		packageRequest.setHead(head);
		packageRequest.setBody(data);

		SubscribePrice.LAST_PACKAGE = packageRequest;
		TcpClient.sParameterQueue.add(packageRequest);
	}

	public static void cancelRequest() {
		// Later readers of mList must handle null after a cancel; LAST_PACKAGE is left as it was.
		mList = null;
		// 设置消息头
		BusinessPackHead head = new BusinessPackHead();
		head.setMsgType(102);
		head.setDataLen(0);

		BusinessPackage pack = new BusinessPackage();
		pack.setHead(head);
		pack.setBody(null);

		TcpClient.sParameterQueue.add(pack);
	}

	/**
	 * 取消应答
	 */
	public static void cancelAnswer() {

		BusinessPackHead head = new BusinessPackHead();
		head.setMsgType(103);
		head.setDataLen(4);

		BusinessPackage pack = new BusinessPackage();
		pack.setHead(head);
		pack.setBody(null);

		TcpClient.sParameterQueue.add(pack);

	}

	/**
	 * 发送心跳连接
	 */
	public static void xtbMsgRequest() {

		LOG.i(" ==== 发送心跳连接 ===== ");
		BusinessPackHead head = new BusinessPackHead();
		head.setMsgType(0);
		head.setDataLen(0);

		BusinessPackage pack = new BusinessPackage();
		pack.setHead(head);

		TcpClient.sParameterQueue.add(pack);
	}
}
