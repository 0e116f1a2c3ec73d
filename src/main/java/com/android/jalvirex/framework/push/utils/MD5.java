/*
 * Turns strings into lowercase hexadecimal MD5 digests and offers small byte helpers: byteHEX
 * renders one byte as two hex characters and b2iu reads a byte as an unsigned value.
 */
package com.android.jalvirex.framework.push.utils;

import java.security.MessageDigest;

public class MD5 {
	private static final char[] hexDigits = new char[]{
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
			'c', 'd', 'e', 'f'};

	/**
	 * MD5算法
	 *
	 * @param b
	 *            需要校验的byte[]
	 * @return 校验码
	 */
	private String getMD5(byte[] b) {

		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(b);
			byte md[] = messagedigest.digest();
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				// Sign extension makes >>> 4 alone unsafe, so the mask keeps only the high nibble:
				// -1 gives 0xFFFFFFFF >>> 4 = 0x0FFFFFFF, & 0xf = 15, 'f'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成摘要（可参照格式化输出）
	 *
	 * @param string
	 *            String
	 * @return String 校验码
	 */
	public String getMD5ofStr(String string) {
		// getBytes uses the platform default charset, so non-ASCII input such as the characters in
		// main can digest differently under another charset.
		return getMD5(string.getBytes());
	}

    public static String byteHEX(byte ib) {
        char[] Digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        char[] ob = new char[2];
        ob[0] = Digit[(ib >>> 4) & 0X0F];
        ob[1] = Digit[ib & 0X0F];
        String s = new String(ob);
        return s;
    }
    public static void main(String[] args) {
        System.out.println(new MD5().getMD5ofStr("a"));
        System.out.println(new MD5().getMD5ofStr("b"));
        System.out.println(new MD5().getMD5ofStr("是"));
        System.out.println(new MD5().getMD5ofStr("斯"));
        System.out.println(new MD5().getMD5ofStr("俄"));
        System.out.println(new MD5().getMD5ofStr("额"));
    }

    public static long b2iu(byte x) {
        long q = x;
        // Undoes sign extension: -1 becomes 255, while 0 to 127 are returned unchanged.
        return q < 0 ? q & 0xFF : q;
    }
}
