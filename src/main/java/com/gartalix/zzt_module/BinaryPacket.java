/*
 * Carries one request or reply packet: body bytes, error code and message, sequence number, status
 * flags and the request and reply PropertyBags. The static tokens are process-wide state that
 * saveToken overwrites, picking the token by page number. The other methods are stateless codecs:
 * readers decode little-endian integers, strings and a float's whole part from a buffer and
 * offset, while intToBytes, toFixedBytes and joinFields build what the readers and splitFields
 * consume.
 */
package com.gartalix.zzt_module;

import android.annotation.SuppressLint;

import app.link.PropertyBag;
import app.link.RequestTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * 二进制数据包，负责解析包体中的实际数据
 */
@SuppressLint("SimpleDateFormat")
public class BinaryPacket extends RequestTask {
	public static final String VERSION_TAG = "[20160829]002";

	/** token for Login 请求 */
	public static String loginToken = "";

	/** 默认 token */
	public static String defaultToken = "";

	/**
	 * These tokens are static, so each one is shared by every packet in the process.
	 */
	public static String rankingToken = "";

	public static String stockToken = "";

	public static String detailToken = "";

	public static String hotSellingToken = "";

	public static String newsToken = "";
	public static String strategyChain = "3";

	/** 数据包正确 */
	public static final int PACKET_OK = 2;

	/** 数据包错误，重新发本包 */
	public static final int PACKET_ERROR_RESEND = 1;

	/** 数据包错误，显示数据 */
	public static final int PACKET_ERROR_SHOW = 0;

	/** heartbeat 等不需要返回的数据特征 */
	public static final int PACKET_NO_REPLY = 3;

	/** 不操作任何动作 */
	public static final int NO_ACTION = -1;

	/** 接收包过程中的流包标志 */
	public static final int STREAM_FLAG = 0;

	/**
	 * 请求第一包，用于实时交易
	 */
	public static final int REQUEST_FIRST = 1;

	/** 请求下一包，用于实时交易 */
	public static final int REQUEST_NEXT = 2;

	/** 版本请求 */
	public static final int REQUEST_VERSION = 3;

	/** 请求上一个数据包 */
	public static final int REQUEST_PREVIOUS = 8;

	/** 请求指定数据包 */
	public static final int REQUEST_SPECIFIED = 9;

	public int errorCode;
	public String errorMessage;
	public int functionNo;
	public String functionName;

	/** 数据包 包体 [final content] */
	public byte[] body;

	/** 该请求包的排队序列号(唯一) [final sequence] */
	public int sequence;

	/** 系统时间与服务器时间是否有差别 */
	public boolean timeDiffers = false;

	public boolean handled = false;
	public boolean cancelled = false;
	public String extra = "";
	public int retryCount = 0;

	/** 接收到的报文 */
	public PropertyBag callback = null;
	public PropertyBag requestBag = null;
	private int packetIndex = -1;

	public BinaryPacket() {
		super(null, -1, null);
	}

	/**
	 * 用来设置接收到的报文
	 * 
	 * @param b
	 */
	public void setCallback(PropertyBag b) {
		callback = b;
	}

	/**
	 * 用来设置token
	 * 
	 * @param b
	 * @param page
	 */
	public static void saveToken(PropertyBag b, int page) {
		// Pages 1, 2, 3, 8 and 9 have their own token and any other page writes defaultToken; each
		// branch passes the token's current value as the fallback.
		switch (page) {
		case 1:
			rankingToken = b.getStringOrDefault("Token", rankingToken);
			break;
		case 2:
			detailToken = b.getStringOrDefault("Token", detailToken);
			break;
		case 3:
			hotSellingToken = b.getStringOrDefault("Token", hotSellingToken);
			break;
		case 8:
			newsToken = b.getStringOrDefault("Token", newsToken);
			break;
		case 9:
			stockToken = b.getStringOrDefault("Token", stockToken);
			break;
		default:
			defaultToken = b.getStringOrDefault("Token", defaultToken);
			break;
		}
	}

	/** 查询是否发心跳失败了 */
	public boolean isHeartbeatFailed() {
		// True only for these five codes; 0 and any other value return false.
		return errorCode == -204007 || errorCode == -204008 || errorCode == -204001
				|| errorCode == -10001 || errorCode == -204009;
	}

	/**
	 * 设置二进制数据包的包体
	 * 
	 * @param data
	 */
	public void setBody(byte[] data) {
		this.body = data;
	}

	/**
	 * 获得字节数据包的包体
	 * 
	 * @return byte[]
	 */
	public byte[] getBody() {
		return body;
	}

	/**
	 * 统计字符串中特定字符的个数
	 * 
	 * @param s
	 *            原字符串
	 * @param c
	 *            要统计字符
	 */
	public static int countChar(String s, int c) {
		int i, j;

		// Each search restarts one past the last hit: countChar("a|b|", '|') returns 2.
		for (i = 0, j = s.indexOf(c); j >= 0; j = s.indexOf(c, ++j))
			i++;

		return i;
	}

	/**
	 * 在字节数据中从指定位置向后寻找'|'的位置，找不到时返回起始位置
	 * 
	 * @param s
	 *            字节数据
	 * @param p
	 *            起始位置
	 */
	public static int indexOfSeparator(byte[] s, int p) {
		for (int j = p; j < s.length; j++) {
			if (s[j] == '|') {
				return j;
			}
		}
		// Returns p both when s[p] is '|' and when no '|' follows, so callers must check s[p] to
		// tell the two apart.
		return p;
	}

	/**
	 * 从buff的offset位置读取len长度的byte数据
	 * 
	 * @param buff
	 * @param offset
	 * @param len
	 * @return
	 * @throws Exception
	 */
	public int readBcdInt(byte[] buff, int offset, int len) throws Exception {
		int result = 0;
		byte[] resultBytes = new byte[len];

		for (int i = 0; i < resultBytes.length; i++) {
			resultBytes[i] = (buff[i + offset]);

			// Each byte's two nibbles land back at bit 8*i, so the bytes read as a little-endian
			// unsigned value: {0x34, 0x12} gives 0x1234, or 4660.
			result += (resultBytes[i] >> 4 & 0x000F) << (4 + 8 * i);
			result += (resultBytes[i] & 0x000F) << (8 * i);
		}

		return result;
	}

	/**
	 * 从buff的offset位置读取len长度的byte数据，出错时返回-1
	 * 
	 * @param buff
	 * @param offset
	 * @param len
	 * @return
	 */
	public int bytesToInt(byte[] buff, int offset, int len) {
		try {
			// Any exception, such as reading past the end of buff, becomes -1.
			return readBcdInt(buff, offset, len);
		} catch (Exception e) {

		}
		return -1;
	}

	/**
	 * 从源包中提取字符串信息
	 * 
	 * @param source
	 *            源包
	 * @param offset
	 *            源包的偏移量
	 * @param len
	 *            要提取的长度信息
	 * @param isWChar
	 *            是否为wChar
	 * @return String
	 */
	public String readSafeString(byte[] source, int offset, int len, boolean isWChar)
			throws Exception {
		StringBuffer sTmp = new StringBuffer();

		if (isWChar) {
			// In 16-bit mode len counts bytes, so an odd last byte is ignored.
			len /= 2;
		}

		int i = 0;
		// wChar 模式下的字节位置
		int pos = 0;
		char tmp;
		while (i < len) {
			if (isWChar) {
				// Low byte first: 0x41, 0x00 gives 'A'; the 0x00FF mask keeps the low byte's sign
				// out of the high byte.
				tmp = (char) ((char) source[pos + offset] & 0x00FF | ((char) source[pos
						+ offset + 1] << 8 & 0xFF00));
				pos += 2;
			} else {
				tmp = (char) source[i + offset];
			}

			// Reading ends here even if len is not used up, so the zero padding that toFixedBytes
			// adds never reaches the string.
			if (tmp == 0) {
				break; // 剔除\0字符，否则出错
			}

			sTmp.append(tmp);
			i++;
		}

		return sTmp.toString();
	}

	/**
	 * 从源包中解析4字节浮点数，返回其整数部分
	 * 
	 * @param source
	 *            源包
	 * @param offset
	 *            源包的偏移量
	 * @return long
	 */
	public long bytesToFloat(byte[] source, int offset) throws Exception {
		long temp;

		long b0 = source[offset + 0];
		long b1 = source[offset + 1];
		long b2 = source[offset + 2];
		long b3 = source[offset + 3];

		// Decodes a little-endian IEEE 754 single; 10.0f arrives as 00 00 20 41, so b3 = 0x41 and
		// the sign is 0.
		long Sign = (b3 >> 7); // 符号位
		if (b0 < 0)
			b0 += 256;
		if (b1 < 0)
			b1 += 256;
		if (b2 < 0)
			b2 += 256;
		if (b3 <= 0)
			b3 += 256;

		// The exponent is b3 without its sign bit, shifted left, plus b2's top bit, minus the 127
		// bias: for 10.0f, 0x82 + 0 - 127 = 3, and the mantissa is 0x20 | 0x80 = 160.
		long Exponent = ((Sign < 0) ? (b3 ^ 0x80) << 1 : b3 << 1)
				+ (b2 >> 7)// 指数位
				- 127;

		long Mantissa = b2 | 0x80;// 尾数位

		// Shifts away the fraction bits and pulls in b1 and b0 as the exponent grows: exponent 3
		// gives 160 >> 4 = 10, so -10.0f returns -10, and any negative exponent gives 0.
		if (Exponent <= 7)
			temp = Mantissa >> (7 - Exponent);
		else if (Exponent > 7 && Exponent <= 15)
			temp = (Mantissa << (Exponent - 7)) + (b1 >> (15 - Exponent));
		else if (Exponent > 15 && Exponent <= 23)
			temp = (Mantissa << (Exponent - 7)) + (b1 << (Exponent - 15))
					+ (b0 >> (23 - Exponent));
		else if (Exponent > 23)
			temp = (Mantissa << (Exponent - 7)) + (b1 << (Exponent - 15))
					+ (b0 << (Exponent - 23));
		else
			temp = 0;

		return ((Sign < 0) ? Sign * temp : temp);
	}

	/**
	 * 把int从小到大的字节数组返回
	 * 
	 * @param to
	 *            将要赋值的数
	 * @param bl
	 *            字节数据大小
	 * @return
	 */
	public static byte[] intToBytes(int to, int bl) {
		byte[] b = new byte[bl];

		for (int i = 0; i < bl; i++)
			b[i] = (byte) (to >> (i * 8) & 0x000000FF);

		return b;
	}

	/**
	 * 转换成byte数组
	 * 
	 * @param s
	 *            原字符串
	 * @param limit
	 *            要截取出来的长度
	 * @return byte[]
	 */
	public static byte[] toFixedBytes(String s, int limit) {
		if (s == null) {
			return null;
		}

		byte[] bTmp = new byte[limit];
		// Uses the default charset, then truncates or zero-pads to limit: "AB" with limit 4 gives
		// 'A', 'B', 0, 0.
		byte[] bCmd = s.getBytes();

		int size = bCmd.length;
		if (size > limit) {
			size = limit;
		}

		System.arraycopy(bCmd, 0, bTmp, 0, size);

		while (size < limit) {
			bTmp[size++] = 0;
		}

		return bTmp;
	}

	/**
	 * 转换成String数组
	 * 
	 * @param s
	 *            原字符串
	 * @param limit
	 *            要截取出来的长度
	 * @return String[]
	 */
	public static String[] splitFields(String s, int limit) {
		String[] sTmp = new String[limit];

		int num = 0;

		int start = 0;
		int end = s.indexOf('|', start);

		// Only text followed by '|' becomes a field, and unfilled slots stay null: "a|b|c" with
		// limit 4 gives a, b, null, null.
		while (end >= 0 && num < limit) {
			sTmp[num++] = s.substring(start, end);
			start = end + 1;
			end = s.indexOf('|', start);
		}

		return sTmp;
	}

	/**
	 * 截取到第一个换行符(含)为止的部分
	 */
	public String firstLine(String s) {
		// With no newline, indexOf gives -1, so the result is the empty string.
		return s.substring(0, s.indexOf('\n') + 1);
	}

	/**
	 * 将String数组转换成一个有效的String(以|切分，并打包)
	 * 
	 * @param s
	 *            原字符串数组
	 */
	public String joinFields(String s[]) {
		String m = "";
		for (int i = 0; i < s.length; i++)
			m += s[i] + '|';

		return m;
	}

	/**
	 * 从源取得两个字节，返回 第一字节*100+第二字节
	 */
	public int readShortCode(byte[] source, int offset) throws Exception {
		int minute = source[offset + 0];
		int second = source[offset + 1];

		// Bytes are signed: {12, 34} gives 1234, but a byte of 0x80 or more counts as negative.
		return minute * 100 + second;
	}

	public String readTimeData(byte[] source, int offset) throws Exception {
		StringBuffer sb = new StringBuffer();
		int h = source[offset + 0];
		int m = source[offset + 1];
		// Each byte becomes two decimal digits: {9, 5} gives "09:05".
		sb.append((char) ((char) (h / 10) + 0x30)).append(
				(char) ((char) (h % 10) + 0x30));
		sb.append(':');
		sb.append((char) ((char) (m / 10) + 0x30)).append(
				(char) ((char) (m % 10) + 0x30));
		return sb.toString();
	}

	public byte[] toUtfBytes(String s) {
		if (s == null) {
			return null;
		}

		byte[] retValue = null;

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bos);
			// writeUTF puts a two-byte length before the modified UTF-8, and the copy below skips
			// it; encodings over 65535 bytes throw, so the method returns null.
			out.writeUTF(s);
			byte[] oldByte = bos.toByteArray();
			int len = oldByte.length - 2;
			retValue = new byte[len];
			System.arraycopy(oldByte, 2, retValue, 0, len);
			out.close();
			bos.close();
		} catch (Exception e) {
			retValue = null;
		}

		return retValue;
	}

	/**
	 * 从数据包中取得长整型数值
	 * 
	 * @param data
	 * @param i
	 *            起始位置
	 * @param length
	 * @return
	 */
	public long readUnsignedInt(byte data[], int i, int length) {
		long v = 0;
		try {
			// Always reads four bytes at i, low byte first: 01 00 00 80 gives 2147483649; an
			// out-of-range read returns 0.
			v = ((data[i + 3] & (long) 0xff) << 24)
					| ((data[i + 2] & (long) 0xff) << 16)
					| ((data[i + 1] & (long) 0xff) << 8)
					| ((data[i + 0] & (long) 0xff) << 0);
		} catch (Exception ex) {
		}
		return v;
	}

	/**
	 * 取n的低32位作为无符号数返回，使其输出时不会变成负数
	 * 
	 * @param n
	 * @return
	 */
	public long toUint32(long n) {
		// Keeps only the low 32 bits as an unsigned value: -1L gives 4294967295.
		byte[] data = longToBytes(n);
		return bytesToUInt32(data, 0);
	}

	private long bytesToUInt32(byte[] data, int offset) {
		long value = (((data[offset++] & 0xffL) << 0)
				| ((data[offset++] & 0xffL) << 8)
				| ((data[offset++] & 0xffL) << 16) | ((data[offset] & 0xffL) << 24))
				& 0xffffffffL;
		return value;
	}

	public long toUnsignedLong(int n) {
		long l = 0;
		// Masking drops the sign extension: -1 gives 4294967295.
		l = n & 0xFFFFFFFFL;
		return l;
	}

	private byte[] longToBytes(long n) {
		byte[] data = new byte[4];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (n >> (8 * i));
		}
		return data;
	}

	/**
	 * 按"\r\n"分行，每行再按'|'切分成字段数组
	 * 
	 * @param data
	 * @param iNewCount
	 * @return
	 */
	public static String[][] splitRecords(String data, int iNewCount) {
		if (data == null) {
			return null;
		}
		if (data.indexOf("\r\n") < 0) {
			data = data + "\r\n";
		}
		String[] strNew = data.split("\r\n");

		int iAvailableCount = strNew.length;
		String strRet[][] = new String[strNew.length][];
		for (int i = 0; i < strNew.length; i++) {
			String lineData = strNew[i];
			// A line that StockUtils.isBlank reports blank, or one that splits to null or nothing,
			// leaves a null row, which callers must skip.
			if (!StockUtils.isBlank(lineData)) {
				String lineArray[] = StockUtils.splitToArray(lineData, "|");
				if (lineArray != null && lineArray.length > 0) {
					strRet[i] = lineArray;
				}
			}
		}

		return strRet;
	}
}
