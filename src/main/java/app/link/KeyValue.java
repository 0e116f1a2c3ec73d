package app.link;

/**
 * 발신용 자료의 키 값 개체
 */
public final class KeyValue
{
	public String 	key;
	public byte[]	value;
	
	public KeyValue(String key, byte[] value)
	{
		this.key = key;
		this.value = value;
	}
}
