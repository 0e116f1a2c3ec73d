package app.link;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 인터넷 송수신 자료 형태
 * 정수, 문자열 필드의 읽기/쓰기 유틸리티와 ByteArrayOutputStream의 기능을 제공한다.
 */
public final class PacketStream extends ByteArrayOutputStream
{
	/**
	 * Starts with 512 bytes of capacity and grows as needed.
	 */
	public PacketStream()
	{
		super(512);	// 미리 512 byte를 할당
	}

	/**
	 * byte[]에서 정수형 데이터를 읽어서 반환한다.
	 * 낮은 자리수 바이트가 앞에 놓인다.
	 * @param buffer 데이터를 읽을 버퍼
	 * @param nOffset 버퍼에서 작업을 시작할 시작 오프셋
	 * @param nSize 읽을 바이트 수
	 * @return 정수형 데이터, nSize가 4보다 크면 -1
	 */
	public static int readInt(byte[] buffer, int nOffset, int nSize)
	{
		// overflow
		if (nSize > Integer.SIZE / Byte.SIZE) return -1;

		int nValue = 0;

		// 높은 자리수 바이트부터 누적한다.
		for (int nIndex = nSize + nOffset - 1; nIndex >= nOffset; nIndex--)
		{
			nValue <<= 8;

			// Adding 256 undoes sign extension. Byte 0xFF is -1, and -1 + 256 = 255. For example,
			// {0x34,0x12} reads as 0x1234.
			if (buffer[nIndex] < 0)
				nValue += (1 << Byte.SIZE);

			nValue += buffer[nIndex];
		}

		return nValue;
	}

	/**
	 * Little-endian. Sizes over 4 are silently ignored, so nothing is written.
	 */
	public static void writeInt(int nValue, byte[] buffer, int nOffset, int nSize)
	{
		// overflow
		if( nSize > Integer.SIZE/Byte.SIZE ) return;

		// 낮은 자리수부터 채워 넣는다.
		for( int i=0; i<nSize; i++ )
			buffer[nOffset+i] = (byte)(nValue >>> i*8);
	}

	/**
	 * 정수형 데이터를 OutputStream에 기록한다.<br>
	 * @param flow OutputStream
	 * @param nValue 정수형 데이터
	 * @param nSize 기록할 바이트 수
	 * @throws IOException
	 */
	public static void writeIntField(OutputStream flow, int nValue, int nSize) throws IOException 
	{
		byte[] temp = new byte[Integer.SIZE/Byte.SIZE];
		writeInt(nValue, temp, 0, nSize);
		flow.write(temp, 0, nSize);
	}
	
	/**
	 * 최대 4바이트를 읽어서 정수로 반환한다.
	 * 낮은 자리수부터 읽어 들인다.
	 * @param flow InputStream
	 * @param nSize 읽을 바이트 수
	 * @return 읽혀진 정수
	 * @throws IOException
	 */
	public static int readIntFromStream(InputStream flow, int nSize) throws IOException
	{
		byte[] int_buffer = new byte[Integer.SIZE/Byte.SIZE];
		// A short read leaves the remaining bytes zero.
		flow.read(int_buffer, 0, nSize);
		return readInt(int_buffer, 0, nSize);
	}

	/**
	 * 각 바이트의 상위/하위 4비트를 낮은 자리수부터 합산하여 정수로 반환한다.
	 * @param flow 네트워크 스트림
	 * @param nSize 읽을 바이트 수
	 * @return 읽혀진 정수
	 * @throws IOException
	 */
	public static int readPackedInt(DataInputStream flow, int nSize) throws IOException
	{
		int nValue = 0;
		byte temp;

		for (int i = 0; i < nSize; i++)
		{
			temp = flow.readByte();
			// Recombines each byte's high and low nibbles in place, which equals an unsigned
			// little-endian read. {0xFF} gives 255.
			nValue += (((temp >> 4) & 0x0f) << (i * Byte.SIZE + 4)) + ((temp & 0xf) << (i * Byte.SIZE));
		}

		return nValue;
	}

	/**
	 * byte[]의 각 바이트를 문자로 읽어서 반환한다.
	 * @param buffer 기록된 문자열을 포함하는 버퍼
	 * @param nOffset 버퍼에서 작업을 시작할 시작 오프셋
	 * @param nSize 버퍼에서 읽을 바이트 수
	 * @return 읽혀진 문자열
	 */
	public static String readCharsFromBytes(byte[] buffer, int nOffset, int nSize)
	{
		if (nSize <= 0) return null;

		char[] temp_char = new char[16];
		if( temp_char.length < nSize )
			temp_char = new char[nSize];

		for( int i=0; i<nSize; i++, nOffset++ )
			temp_char[i] = (char)readInt(buffer, nOffset, 1);
	
		return new String(temp_char, 0, nSize);
	}

	/**
	 * DataInputStream에 기록된 문자열을 읽어서 반환한다.
	 * @param flow DataInputStream
	 * @param nSize 읽을 바이트 수
	 * @param bIsUnicode 유니코드 여부
	 * @return 읽혀진 문자열
	 * @throws IOException
	 */
	public static String readStringFromStream(DataInputStream flow, int nSize, boolean bIsUnicode) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		char string;
		int nCounter = 0;
		int nShiftFactor = 8;
		int nCount = bIsUnicode ? nSize/2 : nSize;

		for( int i=0; i<nCount; i++ )
		{
			if( bIsUnicode )
			{
				// Two-byte units are little-endian, low byte first.
				string = (char)((flow.readByte() & 0xff) | (flow.readByte() << nShiftFactor));
				nCounter += 2;
			}
			else
			{
				string = (char)flow.readByte();
				nCounter++;
			}

			// Reading stops at the first NUL.
			if( string == ((char)0) )
				break;
			sb.append(string);
		}

		// The skip keeps exactly nSize bytes consumed.
		flow.skip(nSize - nCounter);

		String rtn = sb.toString();
		String temp = rtn.length() > 0 ? rtn.substring(0,1) : "";

		// If the text begins with "\r", both its first and last characters are dropped.
		if( temp.compareTo("\r") == 0 )
			rtn = rtn.substring(1, rtn.length()-1);

		return rtn;
	}

	public static String readStringAt(byte[] buffer, int nOffset)
	{
		// Format is a 2-byte length, then one byte per character with no charset decoding.
		int length = readInt(buffer, nOffset, 2);
		return readCharsFromBytes(buffer, nOffset + 2, length);
	}
	
	public static String readAsciiFromStream(InputStream flow, int nSize) throws IOException
	{
		if( nSize <= 0 ) return null;

		char[] temp_char = new char[16];
		if( temp_char.length < nSize )
			temp_char = new char[nSize];

		for( int i=0; i<nSize; i++ )
			temp_char[i] = (char)readIntFromStream(flow, 1);
	
		return new String(temp_char, 0, nSize);
	}

	/**
	 * 문자열을 지정 구분자로 구분하여 String[]을 생성한다.
	 * @param nSeparator 문자열 구분자
	 * @return String[]
	 */
	public static String[] splitString(String content, char nSeparator)
	{
		// Only pieces that end in a separator are returned, so "a,b,c" with ',' gives ["a","b"]
		// and the trailing "c" is dropped.
		int nCount = countChar(content, nSeparator);
		String[] resultList = new String[nCount];

		int nLastSeparator = 0;
		int nNextSeparator = 0;
		int i = 0;

		for( i = 0; i < nCount; i++ )
		{
			nNextSeparator = content.indexOf(nSeparator, nLastSeparator);

			resultList[i] = content.substring(nLastSeparator, nNextSeparator);

			nLastSeparator = nNextSeparator + 1;
		}
	
		return resultList;
	}

	public static int countChar(String content, int findChar)
	{
		int nCount = 0;
		int nFind_offset = 0;

		nFind_offset = content.indexOf(findChar, 0);

		while( nFind_offset >= 0 )
		{
			nCount++;
			nFind_offset = content.indexOf(findChar, nFind_offset + 1);
		}

		return nCount;
	}

	public static String readCharsFromStream(InputStream flow, int nSize, boolean bIsUnicode) throws IOException
	{
		if( nSize <= 0 ) return null;

		char[] temp_char = new char[16];
		if( temp_char.length < nSize )
			temp_char = new char[nSize];

		// In unicode mode nSize counts characters, so 2*nSize bytes are read.
		for( int i=0; i<nSize; i++ )
			temp_char[i] = (char)(bIsUnicode ? readIntFromStream(flow, 2) : readIntFromStream(flow, 1));
	
		return new String(temp_char, 0, nSize);
	}
	
	/**
	 * InputStream에서 2바이트 길이 뒤의 유니코드 문자열을 읽어서 반환한다.
	 * @param flow InputStream
	 * @return 읽혀진 문자열
	 * @throws IOException
	 */
	public static String readPrefixedString(InputStream flow) throws IOException
	{
		int length = readIntFromStream(flow, 2);
		return readCharsFromStream(flow, length, true);
	}

	/**
	 * OutputStream에 바이트 배열을 기록한다.
	 * @param flow OutputStream
	 * @param value 바이트 배열
	 * @throws IOException */
	public static void writeBytesRaw(OutputStream flow, byte[] value) throws IOException
	{
		int nSize = value == null ? 0 : value.length;

		if( nSize > 0 )
			flow.write(value, 0, nSize);
	}
	
	/**
	 * <b>Note::</b>
	 * <pre>
	 * 从第一个空字符（'\0'）开始截断，返回前面的字符串.
	 * 若全文没有空字符，返回原始输入.
	 * </pre>
	 */
	public static String trimAtNul(String value)
	{
		if( value == null )
			return null;

		int n = value.indexOf(0);
		if( n >= 0 )
			return value.substring(0, n);

		return value;
	}
	
	/**
	 * OutputStream에 2바이트 길이와 문자열을 기록한다.
	 * @param flow OutputStream
	 * @param value 문자열, null이면 빈 문자열로 기록
	 */
	public static void writeShortString(OutputStream flow, String value)
		throws IOException
	{
		// Format is a 2-byte length, then the bytes in the platform default charset. Lengths over
		// 65535 wrap.
		if( value == null )
			value = "";

		byte[] temp = value.getBytes();
		
		if( value != null )
			writeIntField(flow, temp.length, 2);
		writeBytesRaw(flow, temp);
	}

	public static void writeStringPair(OutputStream flow, String sequence, String tag)
		throws IOException
	{
		writeShortString(flow, sequence);
		writeString4(flow, tag);
	}

	public static void writeStringAndBytes(OutputStream flow, String sequence, byte[] content)
		throws IOException
	{
		writeShortString(flow, sequence);
		writeBytes4(flow, content);
	}

	private static void writeString4(OutputStream flow, String value)
		throws IOException
	{
		if( value == null )
			value = "";

		byte[] temp = value.getBytes();
		
		if( value != null )
			writeIntField(flow, temp.length, 4);
		writeBytesRaw(flow, temp);
	}

	/**
	 * Format is a 4-byte length, then the raw bytes. null and empty both write length 0.
	 */
	private static void writeBytes4(OutputStream flow, byte[] content)
		throws IOException
	{
		int nSize = content == null ? 0 : content.length;
		writeIntField(flow, nSize, 4);

		if( nSize>0 )
			flow.write(content);
	}

	// @see void DataOutputStream.writeUTF(String)
	public static void writeUtfString(OutputStream flow, String s)
		throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeUTF(s);
		byte[] rawByteList = out.toByteArray();

		// Drops writeUTF's own 2-byte length and writes a 4-byte one instead. The body stays
		// modified UTF-8.
		int nSize = rawByteList.length - 2;
		byte[] rawByteList_inner = new byte[nSize];
		System.arraycopy(rawByteList, 2, rawByteList_inner, 0, nSize);
		
		dos.close();
		out.close();

		writeIntField(flow, rawByteList_inner.length, 4);
		writeBytesRaw(flow, rawByteList_inner);
	}

	/**
	 * 2-byte length plus 2 bytes per character, so "ab" needs 6 bytes and null needs 2.
	 */
	public static int stringFieldSize(String value)
	{
		return 2 + (value != null ? 2*value.length() : 0); 
	}

	public static boolean writeStringAt(byte[] buffer, int nOffset, String value)
	{
		if( buffer==null ) return false;
		// Returns false without writing when the field would not fit.
		if( buffer.length < nOffset + stringFieldSize(value) ) return false;

		int len = value != null ? value.length() : 0;
		writeInt(len, buffer, nOffset, 2);

		nOffset += 2;
		
		for( int i=0; i<len; i++ )
		{
			int t = value.charAt(i);
			if( t<0 ) t += 0x8000;
			
			writeInt(t, buffer, nOffset, 2);
			nOffset += 2;
		}

		return true;
	}

	/**
	 * 연속된 0 바이트가 end개 이상 있으면 false, 없으면 true를 반환한다.
	 */
	public static boolean containsZeroRun(byte[] auth_Id, int end)
	{
		int prepareNullCount = 0;
		boolean result = false;

		for( int i=0; i<auth_Id.length; i++ )
		{
			if( auth_Id[i] == 0 )
			{
				prepareNullCount++;

				if( prepareNullCount >= end )
					return result;
			}
			else
				prepareNullCount = 0;
		}

		return true;
	}
 
}
