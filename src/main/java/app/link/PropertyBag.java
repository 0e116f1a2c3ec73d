package app.link;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.BufferParser;

/**
 * 키 값 자료 교환 형태
 */
public class PropertyBag
{
	public HashMap<String, KeyValue>	entries = new HashMap<String, KeyValue>();

	private static boolean debugEnabled = false;

	/**
	 * 발신 데이타를<br>
	 * byte[] 로 반환한다.
	 */
	public final byte[] serialize()
	{
		PacketStream	ds = new PacketStream();

		try
		{
			//<b>Note::</b>
			//Data에서 개별 값을 하나씩 읽어오면서 ds에 값을 기록한다.
			String key = null;
			
			// Iterates a HashMap, so the order of fields in the output is unspecified.
			for( Map.Entry<String, KeyValue> entry : entries.entrySet() )
			{
				KeyValue value = entry.getValue();
				PacketStream.writeStringAndBytes(ds, value.key, value.value);

				// Values are logged only when debugEnabled is true. Keys containing "password" or
				// "checkkey" are masked.
				if( debugEnabled )
				{
					key = value.key;
					if( key.toLowerCase().indexOf("password") < 0 && key.toLowerCase().indexOf("checkkey") < 0 )
						Log.e("sendData",key + "=" + new String(value.value));
					else
						Log.e("sendData",key + "=******");
				}
			}
		}
		catch (Exception e)
		{
			// On failure, the bytes written so far are still returned.
			Log.i("HS2013", "GetBuffer失败！");
		}
			
		return ds.toByteArray();
	}
	
	/**
	 * 수신한 byte[] 를 데이타로 변환한다.
	 * 
	 * @param buffer 수신한 byte[] 
	 */
	public final void loadFromBytes(byte[] buffer)
	{
		new BufferParser(this, buffer).parse(this);
	}
	
	/**
	 * 문자열 값를 저장한다.
	 * @param key 키
	 * @param value 값
	 */
	public final void putString(String key, String value)
	{
		// A null key is ignored, and a null value removes the entry.
		if( key == null ) return;
		if( value==null )
		{
			//<b>Note::</b>移除指定KEY, convert to lower-case sensitive-insensitive.
			entries.remove(key.toLowerCase(Locale.CHINA)); 
			return;
		}
		
		byte[] valueInArray;
		
		try
		{
			valueInArray = value.getBytes("UTF-8");
		}
		catch(Exception e)
		{
			// 예외가 발생한 경우 해당 값들을 그냥 저장.
			Log.i("HS2013", "UTF-8编码失败,直接存入！");
			valueInArray = value.getBytes();
		}
		
		KeyValue kv = new KeyValue(key, valueInArray);
		
		//<b>Note::</b> convert to lower-case sensitive-insensitive.
		entries.put(key.toLowerCase(Locale.CHINA), kv); 
	}

	/**
	 * 정수 값을 저장한다.
	 * @param key 키
	 * @param nValue 값
	 */
	public final void putInt(String key, int nValue)
	{
		String strValue = Integer.toString(nValue);
		putString(key, strValue);
	}
	
	/**
	 * byte[] 값을 저장한다.
	 * @param key 키
	 * @param value 값
	 */
	public final void putBytes(String key, byte[] value)
	{
		if( key == null ) return;
		if( value==null )
		{
			//<b>Note::</b>移除指定KEY, convert to lower-case sensitive-insensitive.
			entries.remove(key.toLowerCase(Locale.CHINA)); 
			return;
		}

		KeyValue kv = new KeyValue(key, value);
		
		//<b>Note::</b> convert to lower-case sensitive-insensitive.
		entries.put(key.toLowerCase(Locale.CHINA), kv); 
	}
	
	/**
	 * 문자열 값을 가져온다.
	 * 가져온 값이 없을 경우 빈 문자열을 반환한다.
	 * 
	 * @param key 키
	 * @return 문자열 값
	 */
	public final String getString(String key)
	{		
		return getStringOrDefault(key, "");
	}
	/**
	 * Returns defaultValue when the key is null, absent or not decodable as UTF-8.
	 */
	public final String getStringOrDefault(String key, String defaultValue)
	{		
		String	result = defaultValue;
		if( key==null ) return defaultValue;
		
		KeyValue kv = entries.get(key.toLowerCase(Locale.CHINA)); //<b>Note::</b> convert to lower-case sensitive-insensitive.
		if( kv!=null )
		{
			try
			{
				result = new String(kv.value, "UTF-8");
			}
			catch (Exception e)
			{
				Log.i("HS2013", "UTF-8编码失败,返回默认值！");
			}
		}
			
		return result;
	}

	/**
	 * 정수 값을 가져온다.
	 * 가져온 값이 없을 경우 0 를 반환한다.
	 * 
	 * @param key 키
	 * @return 정수 값
	 */
	public final int getInt(String key)
	{		
		return getIntOrDefault(key, 0);
	}
	/**
	 * A missing key reads as "", which fails to parse and yields defaultValue. Non-numeric text
	 * behaves the same way.
	 */
	public final int getIntOrDefault(String key, int defaultValue)
	{	
		if( key==null ) return defaultValue;
		
		int		result = defaultValue;
		String	value = getString(key);
		
		try
		{
			result = Integer.parseInt(value);
		}
		catch (Exception e) {}

		return result;
	}
	
	/**
	 * byte[] 값을 가져온다.
	 * 가져온 값이 없을 경우 null 를 반환한다.
	 * 
	 * @param key 키
	 * @return byte[] 값
	 */
	public final byte[] getBytes(String key)
	{		
		byte[]	result = null;
		if( key==null ) return result;
		
		KeyValue kv = entries.get(key.toLowerCase(Locale.CHINA));
		if( kv!=null )
		{
			// Returns the stored array itself, not a copy.
			result = kv.value;
		}
			
		return result;
	}
	
	/**
	 * 지정 키의 원래 키 <br>
	 *
	 * @param key 키
	 * @return 원래 키
	 * 
	 */
	public final String getOriginalKey(String key)
	{
		// A null key throws here, unlike the other getters.
		String	result = null;
		
		KeyValue kv = entries.get(key.toLowerCase(Locale.CHINA));
		if( kv!=null )
		{
			result = kv.key;
		}
		return result;
	}
	
	public static void setDebugEnabled(boolean enabled)
	{
		debugEnabled = enabled;
	}
	/**
	 * 자료 정보를 반환한다.
	 * @return 자료 정보 문자열
	 */
	public final String dump()
	{
		StringBuffer	sb = new StringBuffer();

		try
		{
			String		value;
			String		key;
			
			for( Map.Entry<String, KeyValue> entry : entries.entrySet() )
			{
				KeyValue	kv = entry.getValue();
				
				value = new String(kv.value, "UTF-8");
				key = kv.key;
			
				sb.append(key + "=" + value + "\n");
			}
		}
		catch (Exception e) {}

		return sb.toString();
	}

}
