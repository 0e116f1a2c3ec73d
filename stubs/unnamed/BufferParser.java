// Stand-in for the quote vendor's wire-format parser: reads what PropertyBag.serialize() writes.
package unnamed;

import app.link.PacketStream;
import app.link.PropertyBag;

/**
 * Parses a key/value buffer, the inverse of PropertyBag.serialize(): each field is a 2-byte
 * little-endian key length, the key bytes (platform charset), a 4-byte little-endian value length
 * and the value bytes. Parsing stops at the first field that does not fit in the buffer; the
 * fields before it are kept.
 */
public final class BufferParser
{
	private final byte[] buffer;

	public BufferParser(PropertyBag bag, byte[] buffer)
	{
		this.buffer = buffer;
	}

	public void parse(PropertyBag bag)
	{
		if (buffer == null)
			return;

		int pos = 0;
		while (pos + 2 <= buffer.length)
		{
			int keyLen = PacketStream.readInt(buffer, pos, 2);
			pos += 2;
			if (pos + keyLen + 4 > buffer.length)
				return;

			String key = new String(buffer, pos, keyLen);
			pos += keyLen;

			int valueLen = PacketStream.readInt(buffer, pos, 4);
			pos += 4;
			if (valueLen < 0 || valueLen > buffer.length - pos)
				return;

			byte[] value = new byte[valueLen];
			System.arraycopy(buffer, pos, value, 0, valueLen);
			pos += valueLen;

			bag.putBytes(key, value);
		}
	}
}
