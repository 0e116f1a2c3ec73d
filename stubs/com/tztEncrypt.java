// Stand-in for the quote vendor's native encryption class com.tztEncrypt (no cipher): a/b reversible byte shift (b undoes a), c self-inverse XOR, e identity.
package com;

/**
 * Callers: app.link.TcpLink sends with a() and reads answers with b(), so b(a(x)) == x;
 * CacheFile writes and reads its files with c(), and FileUtils reads them with c(), so c(c(x)) == x;
 * LocalProxyServer decodes a value that only the web pages write with e(), so e() hands the bytes back.
 * Every method returns a new array and leaves its argument untouched.
 */
public final class tztEncrypt
{
	private static final byte[] KEY = {0x5a, 0x13, 0x6c, 0x2f, 0x47, 0x71, 0x38, 0x0e};

	private tztEncrypt()
	{
	}

	/** Encodes a packet body: adds a position-dependent key byte to each byte. */
	public static byte[] a(byte[] data)
	{
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
		{
			out[i] = (byte)(data[i] + KEY[i % KEY.length] + i);
		}
		return out;
	}

	/** Decodes a packet body: the inverse of a(). */
	public static byte[] b(byte[] data)
	{
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
		{
			out[i] = (byte)(data[i] - KEY[i % KEY.length] - i);
		}
		return out;
	}

	/** Encodes and decodes cache files: XOR with a position-dependent key, its own inverse. */
	public static byte[] c(byte[] data)
	{
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
		{
			out[i] = (byte)(data[i] ^ KEY[(i + 3) % KEY.length] ^ (i * 7));
		}
		return out;
	}

	/** Decodes a value written by the web pages; identity, the bytes come back as given. */
	public static byte[] e(byte[] data)
	{
		return data.clone();
	}
}
