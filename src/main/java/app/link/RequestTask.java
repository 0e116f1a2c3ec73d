package app.link;

/**
 * 발신 요청 개체
 */
public class RequestTask
{
	// 요청번호
	public int		requestNo;

	// 요청코드(요청할 기능)
	public int		action;

	// 발신 시간
	public long		sendTime		= 0;

	/**
	 * Counters and flags left for the link to update.
	 */
	public int		retries			= 0;

	public boolean	finished		= false;

	public TcpLink	store			= null;

	// 데이터 응답 처리 리스너

	private ResponseListener2	listener		= null;

	/**
	 * Shared across all requests. It is incremented under the store's lock, so the first number
	 * issued is 2.
	 */
	public static int		requestCounter	= 1;
	
	private PropertyBag		data		= new PropertyBag();


	public RequestTask(TcpLink store, int action, ResponseListener2 listener)
	{
		this.action = action;

		this.listener = listener;

		this.store = store;
	}

	public final void send()
	{
		// Action is kept to its low 16 bits before it is stored.
		action &= 0xFFFF;
		data.putInt("Action", action);

		synchronized (store)
		{
			requestCounter++;
			requestNo = requestCounter;
		}

		data.putInt("ReqNo", this.requestNo);

		// Both checks return false here, so a request is always queued unless a subclass overrides
		// them.
		if( ! isLocalOnly() && ! isCancelled() )
		{
			sendTime = System.currentTimeMillis();
			store.addAction(this);
		}
	}

	/**
	 * Clears the pending and sent queues of the whole store, not just this request.
	 */
	public final void release()
	{
		store.clearPending();
		store.clearSent();
	}

	public final void reportError(String msg)
	{
		if( listener != null )
		{
			listener.onMessage(this, data, msg);
	
			int errNo = 0;
			
			// Only these two exact messages map to state codes, 4 and 3. Any other message is
			// delivered to the listener but dispatches no code.
			if( "\u7f51\u7edc\u4f3c\u4e4e\u662f\u4e0d\u901a\u7684\uff01".equals(msg) )
				errNo = 4;
			else if( "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u901a\u8baf\u72b6\u6001\u662f\u5426\u826f\u597d\uff01".equals(msg) )
				errNo = 3;

			if( errNo > 0 && store.getListener() != null )
				store.getListener().dispatchCode(store, errNo);
		}
	}

	/**
	 * Without a listener the bytes are not parsed at all.
	 */
	public final void onReceive(byte[] bytes)
	{
		if( listener != null )
		{
			PropertyBag	packet = new PropertyBag();

			packet.loadFromBytes(bytes);

			listener.onResponse(this, data, packet);
		}
	}

	public final byte[] getBuffer()
	{
		return data.serialize();
	}

	/**
	 * 문자열 값을 저장한다.
	 * @param key 키
	 * @param value 값
	 */
	public final void setString(String key, String value)
	{
		data.putString(key, value);
	}

	/**
	 * 정수 값을 저장한다.
	 * @param key 키
	 * @param nValue 값
	 */
	public final void setInt(String key, int nValue)
	{
		data.putInt(key, nValue);
	}
	
	/**
	 * byte[] 값을 저장한다.
	 * @param key 키
	 * @param value 값
	 */
	public final void setBytes(String key, byte[] value)
	{
		data.putBytes(key, value);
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
		return data.getString(key);
	}
	public final String getStringOrDefault(String key, String defaultValue)
	{		
		return data.getStringOrDefault(key, defaultValue);
	}

	/**
	 * 정수 값를 가져온다.
	 * 가져온 값이 없을 경우 0 를 반환한다.
	 * 
	 * @param key 키
	 * @return 정수 값
	 */
	public final int getInt(String key)
	{
		return data.getInt(key);
	}
	public final int getIntOrDefault(String key, int defaultValue)
	{
		return data.getIntOrDefault(key, defaultValue);
	}

	/**
	 * byte[] 값를 가져온다.
	 * 가져온 값이 없을 경우 null 를 반환한다.
	 * 
	 * @param key 키
	 * @return byte[] 값
	 */
	public final byte[] getBytes(String key)
	{
		return data.getBytes(key);
	}
	
	/**
	 * 모든 자료를 갖는 자료 구조를 설정한다.
	 */
	public void setData(PropertyBag data)
	{
		this.data = data;
	}

	/**
	 * 모든 자료를 갖는 자료 구조를 반환한다.
	 */
	public PropertyBag getData()
	{
		return data;
	}

	public PropertyBag asData(PropertyBag data)
	{
		return data;
	}
	
	/**
	 * 요청 작업(기능) 취소 조건이 만족되는 지 반환한다.
	 */
	public boolean isCancelled() {
		return false;
	}

	/**
	 * 로컬 로직인지 여부를 반환한다.
	 */
	public boolean isLocalOnly() {
		return false;
	}
}
