/*
 * Keeps one client TCP connection, plain, SSL or through an HTTP proxy, to a rotating list of
 * servers, and carries request and reply packets over it. Callers queue RequestTask objects with
 * addAction. The link's own thread drains that queue, encodes each task into a frame that starts
 * with the value 2013, writes it, and moves the task to the sent list, where it waits for a reply
 * or a timeout. Incoming frames are read by readFrame, reached through readFrameOf, and are routed
 * either to the sent task with the matching request number or to the Dispatcher listener. A
 * ConnectThread is started next to the link and told about each new socket, and close(Context)
 * must be called to unregister the connectivity receiver and stop both threads.
 */
package app.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tztEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The class is itself the sending thread: run() loops until shutdown() clears running, and
 * pauseMillis/wakeUp use this object's monitor so that addAction can cut an idle wait short.
 */
public final class TcpLink extends Thread
{
	/**
	 * Stored in static fields, so a setter called on any link changes these timeouts for every
	 * link.
	 */
	private static int connectTimeout = 3000;
	/**
	 * Used as the default reply timeout in milliseconds; addAction copies it into
	 * RequestTask.retries when that is 0.
	 */
	private static int actionTimeout = 20000;
	private static ConnectivityManager connectivityManager ;
	private Context context;
	
	/**
	 * addAction fails everything once more than this many tasks are queued: with 20, the 22nd add
	 * finds 21 queued and clears both lists.
	 */
	private int maxPending = 20; //最大留存限制
	
	public static String closeHqAction = "com.zztzt.closehqconnectreceiver";
	public static String closeTradeAction = "com.zztzt.closetradeconnectreceiver";
	public static String closeInfoAction = "com.zztzt.closeinfoconnectreceiver";
	
	private BroadcastReceiver networkReceiver;
	public static final String networkCheckHint = "请检查网络通讯状态是否良好！";
	public static final String connectFailedHint = "连接服务器失败，请检查网络通讯状态是否良好！";
	public static final String sendFailedHint = "发送数据失败，请检查网络通讯状态是否良好！";
	public static final String receiveFailedHint = "接收数据失败，请检查网络通讯状态是否良好！";
	public static final String replyTimeoutHint = "等待应答超时，请检查网络通讯状态是否良好！";
	public static final String networkUnreachableHint = "网络似乎是不通的！";	
	
	private String logName = "";
	public static String networkType = "";
	/**
	 * Tasks already written to the socket that still wait for a reply; access is synchronized on
	 * the list itself.
	 */
	private ArrayList<RequestTask> sentList = new ArrayList<RequestTask>(); //已发送数据包
	/**
	 * Tasks queued by addAction but not yet written; run() always sends index 0 and then removes
	 * it, so the order is FIFO.
	 */
	private ArrayList<RequestTask> pendingList = new ArrayList<RequestTask>(); //留存数据包

	private String host = ""; //服务器地址
	/**
	 * Points one past the address nextAddress last used, and is reduced modulo the list length
	 * when next read.
	 */
	private int addressIndex = 0; //IP地址轮寻索引号
	private int port = 7778; //连接端口
	private int defaultPort = 7778; //默认连接端口
	
	private boolean useSsl = false; //是否使用SSL
	private boolean useProxy = false; //是否使用代理
	private String proxyHost = "10.0.0.172"; //代理服务器
	/**
	 * True once a frame arrives from the current server; while it is false, connect() moves on to
	 * the next address before dialing.
	 */
	private boolean dataReceived = false; //数据接收标志

	private ServerAddress[] addresses; //地址列表
	/**
	 * Set when the list is replaced while a socket exists; run() acts on it only in its idle
	 * branch, by restarting from address 0 and closing the connection.
	 */
	private boolean addressChanged = false;
	private boolean connected = false;

	private Socket socket = null; //套接字
	private InputStream input = null; //输入流
	private OutputStream output = null; //输出流
	
	private static String version = "1.02.020 2018.04.24 "; //版本号

	/**
	 * Updated by readFrame; 0 means nothing has ever been received, which sendWithRetry and
	 * getPingTime both check.
	 */
	private long lastRecvTime = 0L; //上次接收时间
	private long lastSendTime = 0L; //上次发送时间

	private boolean running = true;
	/**
	 * Learned from the latest reply that carried a non-empty server id, and written into every
	 * later request header.
	 */
	private String serverId = ""; //服务器Id
	/**
	 * Started in init and interrupted by shutdown; connect() polls its state and calls onConnected
	 * after each new socket.
	 */
	private ConnectThread connector = null; //连接线程
	private Dispatcher listener = null; //接收监听器

	public TcpLink(Context cx, String url, int sslFlag) //构造方法
	{
		init(cx, url, defaultPort, sslFlag);
	}

	public TcpLink(Context cx, String url, int defPort, int sslFlag) //构造方法
	{
		init(cx, url, defPort, sslFlag);
	}
	
	/**
	 * These static accessors expose private fields and operations to code outside the class that
	 * receives only a TcpLink reference.
	 */
	public static void setAddressIndex(TcpLink link, int index)
	{
		link.addressIndex = index;
	}
	
	public static int getAddressIndex(TcpLink link) //IP地址轮寻索引号
	{
		return link.addressIndex; 
	} 
	
	public static void setProxy(TcpLink link, boolean value)
	{
		link.useProxy = value;
	}
	
	public static boolean isProxy(TcpLink link)
	{
		return link.useProxy;
	}
	public static void setDataReceived(TcpLink link, boolean value)
	{
		link.dataReceived = value;
	}
	
	public static Socket getSocket(TcpLink link)
	{
		return link.socket;
	}
	
	public static InputStream getInput(TcpLink link)
	{
		return link.input;
	}

	public static void setLastRecvTime(TcpLink link, long time)
	{
		link.lastRecvTime = time;
	}
	
	public static boolean isRunning(TcpLink link)
	{
		return link.running;
	}
	
	public static Dispatcher peekListener(TcpLink link) //接收监听器
	{
		return link.listener;
	}

	/**
	 * Values outside connectTimeout to 60000 ms are ignored silently.
	 */
	public void setActionTimeout(int timeoutMsec) //请求超时时间
	{
		if ((timeoutMsec < connectTimeout) || (timeoutMsec > 60000)) {
			return;
		}
		actionTimeout = timeoutMsec;
	}

	/**
	 * Accepts 2000 to 10000 ms only; other values leave the timeout unchanged.
	 */
	public void setConnectTimeout(int timeoutMsec) //连接超时时间
	{
		if ((timeoutMsec < 2000) || (timeoutMsec > 10000)) {
			return;
		}
		connectTimeout = timeoutMsec;
	}

	/**
	 * Values of 3 or less are ignored.
	 */
	public void setMaxPending(int max) //最大留存限制
	{
		if (max > 3) {
			maxPending = max;
		}
	}
	
	public void setLogName(String sLogName) //日志名
	{
		logName = sLogName;
	}

	/**
	 * The order matters: the socket is closed and both threads are stopped first, and only then
	 * are the pending and sent tasks failed. The lists are then nulled so that the later helpers
	 * return early. addAction recreates pendingList but not sentList, so after close nothing is
	 * tracked as sent.
	 */
	public void close(Context context) 
	{
		if(networkReceiver!=null)
		{
			context.unregisterReceiver(networkReceiver);
			networkReceiver=null;
		}
		closeConnection("关闭连接");
		shutdown();
		clearPending(); //清留存数据包
		pendingList = null; //留存数据包
		
		clearSent(); //清已发送数据包
		sentList = null; //已发送数据包

		log("LinkNewOrQuit->LinkQuit!");
	}

	/**
	 * Starts the threads only after the addresses are parsed, because the first connect() reads
	 * that list.
	 */
	private void init(Context cx, String url, int defPort, int sslFlag) //初始化设置
	{
		context = cx;
		
		initNetwork(cx);
		
		useSsl = (sslFlag == 1); //是否使用SSL
		this.defaultPort = defPort; //默认连接端口
		setAddresses(url, defaultPort); //地址列表

		connector = new ConnectThread(this, null);
		connector.start();

		start(); //数据发送线程
		
		log("LinkNewOrQuit->LinkStart! Ver=" + version);
	}
	
	public int getSocketId() //套接字Id
	{
		if(socket == null) return 0;
		return socket.hashCode();
	}
	
	public boolean isConnected() //是否已经连接
	{
		return connected;
	}
	
	/**
	 * connectivityManager is static and is fetched only once. The receiver is registered on the
	 * context given here, and close must unregister it.
	 */
	private void initNetwork(Context cx) //初始化网络状态监听
	{
		networkType =  getNetworkType(); //获得网络类型
		if (connectivityManager == null)
		{
			connectivityManager = (ConnectivityManager)cx.getSystemService(cx.CONNECTIVITY_SERVICE);
		}
		if(networkReceiver == null)
		{
			networkReceiver = new NetworkReceiver(this);	    
			IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
			cx.registerReceiver(networkReceiver, filter);
		}
	}
		
	/**
	 * Splits "host:port&host:port" into ServerAddress entries, adding a trailing '&' so the last
	 * entry is terminated. An entry without a port, or with a port that does not parse, takes the
	 * given port: "a:80&b" with port 7778 gives a:80 and b:7778. A null address leaves the current
	 * list unchanged.
	 */
	public void setAddresses(String address, int port) //地址列表
	{
		int pos;
		
		if (address == null)
			return;
		
		if (!address.endsWith("&"))
		{
			address = address + "&";
		}
		String[] sArray = PacketStream.splitString(address, '&');
		if (sArray.length > 0)
		{
			addresses = new ServerAddress[sArray.length];
			for (int i = 0; i < sArray.length; i++)
			{
				pos = sArray[i].indexOf(":");
				addresses[i] = new ServerAddress(this);
				if (pos > 0)
				{
					addresses[i].host = sArray[i].substring(0, pos);
					addresses[i].port = parseIntOr(sArray[i].substring(pos + 1, sArray[i].length()), port);
				}
				else
				{
					addresses[i].host = sArray[i];
					addresses[i].port = port;
				}
			}
		}
	}
	
	/**
	 * Any parse failure, null input included, yields defNum.
	 */
	public int parseIntOr(String src, int defNum)
	{
		int num;
		try
		{
			num = Integer.parseInt(src);
		}
		catch(Exception ex)
		{
			num = defNum;
		}
		return num;
	}    

	public String getAddress() //地址
	{
		return host + ":" + port;
	}

	public Dispatcher getListener() //接收监听器
	{
		return listener;
	}
	
	/**
	 * With force set, makes the entry that equals addr ("host:port") current and drops the
	 * connection, but only when it differs from the present server. In every case it returns the
	 * current "host:port". An addr without ':' matches no entry, because the empty host never
	 * equals a parsed one.
	 */
	public String selectServer(boolean force, String addr) //选服务器，返回选定的服务器地址
	{
		if (addresses == null)
		{
			return "";
		}
		
		if ((force) && (addresses != null) && (addr != null)) //选服务器
		{
			String host = "";
			String port = "";
			if (addr.contains(":"))
			{
				host = addr.substring(0, addr.indexOf(":"));
				port = addr.substring(addr.indexOf(":") + 1, addr.length());
			}
			
			for(int i = 0; i < addresses.length; i++)
			{
				ServerAddress srvAddr = addresses[i];
				if((srvAddr != null) && (srvAddr.host != null) && 
						srvAddr.host.equals(host) && 
						port.equals(srvAddr.port + ""))
				{
					if((i != addressIndex) || !host.equals(this.host) || !port.equals(this.port + "")) //选定的服务器不是当前服务器
					{
						closeConnection("设置强制服务器");
						// The net effect is addressIndex == i. A later nextAddress, called while
						// dataReceived is false, therefore re-reads this same entry instead of
						// skipping it. The break below ends the loop, so the i-- has no other
						// effect.
						i--; //即将下移的i-1
						addressIndex = i + 1;
						this.host = host;
						this.port = parseIntOr(port, defaultPort);
						if((this.host == null) || (this.host.isEmpty()) || (this.port <= 0))
						{
							nextAddress(); //下一个服务器地址
						}
					}
					break;
				}
			}
		}
		return getAddress();
	}
	
	public String getHost() //服务器地址
	{
		return host;
	}

	public int getPort() //连接端口
	{
		return port;
	}
	
	public String getAddressList() //地址列表
	{
		String realList = "";
		if (addresses != null)
		{
			for (int i = 0; i < addresses.length; i++)
			{
				realList = realList + addresses[i].host + ":" + addresses[i].port + "&";
			}
		}
		return realList;
	} 

	public boolean isSsl() //是否使用SSL
	{
		return useSsl;
	}

	/**
	 * Round robin: with 3 addresses and addressIndex 3, it uses addresses[0] and leaves
	 * addressIndex at 1.
	 */
	private void nextAddress() //下一个服务器地址
	{
		if ((addresses != null) && (addresses.length > 0))
		{
			addressIndex %= addresses.length;
			host = addresses[addressIndex].host;
			port = addresses[addressIndex].port;
			addressIndex += 1;
		}
		log("ChangeAddress: " + host + ":" + port);
	}

	/**
	 * With no socket open, the next connect starts at entry 0 right away. Otherwise the restart is
	 * deferred to run()'s idle branch through addressChanged.
	 */
	public void updateAddressList(String addresses) //更新地址列表
	{
		setAddresses(addresses, defaultPort);
		if (socket != null)
		{
			addressChanged = true;
		}
		else
		{
			addressIndex = 0;
			dataReceived = false;
		}
		log("SetAddrList: " + addresses);
	}

	public void addAction(RequestTask action) //添加请求包
	{
		// retries is compared with the elapsed milliseconds since sendTime in resendTimedOut, so 0
		// means "use actionTimeout".
		if (action.retries == 0)
		{
			action.retries = actionTimeout;
		}
		
		// This overflow purge fails every queued and sent task with its hint and drops the socket
		// before the new task is added.
		if (getPendingCount() > maxPending)
		{
			clearPending();
			clearSent();
			closeConnection("请求累积");
		}
		
		if (pendingList == null)
		{
			pendingList = new ArrayList<RequestTask>(); //留存数据包
		}
		
		synchronized (pendingList)
		{
			if ((!connected) && (16 != action.action))
			{
				onActionAdded(); //有发送数据
			}
			pendingList.add(action);
			log("addAction:Action=" + action.action);
		}
		// Interrupts run()'s up-to-59-second idle wait so that the new task goes out at once.
		wakeUp();
	}
	
	private int getPendingCount() //留存大小
	{
		int count = 0;
		if (pendingList == null) return count;
		
		synchronized (pendingList)
		{
			count = pendingList.size();
		}
		return count;
	}

	private void removePending(int index) //撤留存大小
	{
		if (pendingList == null) return;
		
		synchronized (pendingList)
		{
			if (index < pendingList.size())
			{
				pendingList.remove(index);
			}
		}
	}

	/**
	 * Walks backwards so that removal does not shift the indexes still to be visited, and reports
	 * replyTimeoutHint to each removed task.
	 */
	public void clearPending() //清除（撤）留存大小
	{
		try
		{
			if (pendingList == null) return;
			
			synchronized (pendingList)
			{
				for (int i = pendingList.size() - 1; i >= 0; i--)
				{
					
					RequestTask action = pendingList.get(i);
					pendingList.remove(i);
					action.reportError(replyTimeoutHint);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private RequestTask getPending(int index) //获得留存包
	{
		if (pendingList == null) return null;
		
		synchronized (pendingList)
		{
			if (index < pendingList.size())
			{
				return pendingList.get(index);
			}
			else
			{
				return null;
			}
		}
	}

	private int getSentCount() //获得已发送大小
	{
		int count = 0;
		if (sentList == null) return count;
		
		synchronized (sentList)
		{
			count = sentList.size();
		}
		return count;
	}

	private boolean removeSent(RequestTask action) //撤已发送大小
	{
		if (sentList == null) return true;
		
		synchronized (sentList)
		{
			return sentList.remove(action);
		}
	}

	public void clearSent() //清除（撤）已发送大小
	{
		try
		{
			if (sentList == null) return;
			
			synchronized (sentList)
			{
				for (int i = sentList.size() - 1; i >= 0; i--)
				{
					RequestTask action = sentList.get(i);
					sentList.remove(i);
					log("clearSendedReqList: 通讯错误！ Action=" + action.action);
					action.reportError(sendFailedHint);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private RequestTask getSent(int index) //获得请求包
	{
		if (sentList == null) return null;
		
		synchronized (sentList)
		{
			if (index < sentList.size())
			{
				return sentList.get(index);
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Matches on requestNo rather than action, and removes the match so that a reply is delivered
	 * only once. The newest duplicate wins.
	 */
	private RequestTask findSent(int action) //查找请求包
	{
		if (sentList == null) return null;
		
		synchronized (sentList)
		{
			for (int i = sentList.size() - 1; i >= 0; i--)
			{
				RequestTask request = sentList.get(i);
				if (request.requestNo != action) continue;
				sentList.remove(i);
				return request;
			}
		}
		return null;
	}
	
	private void addSent(RequestTask action) //添加请求包
	{
		if (sentList == null) return;
		
		synchronized (sentList)
		{
			sentList.add(action);
		}
	}

	/**
	 * Returns the CRC-32 of the whole buffer as a non-negative value in a long.
	 */
	public long crc32(byte[] buffer) //CRC校验
	{
		CRC32 crc = new CRC32();
		crc.update(buffer);
		long crc32 = crc.getValue();
		return crc32;
	}
     
	/**
	 * A task whose encoding throws is skipped silently, and run() still removes it from the queue.
	 * A null encoding from an empty buffer reaches sendWithRetry and fails there.
	 */
	private void sendPending(int index) //发送留存请求包
	{
		RequestTask action = getPending(index);
		if (action == null) return;
		
		byte[] sendData;
		try
		{
			sendData = encodeRequest(action);
		}
		catch (Exception ex1)
		{
			return;
		}
		
		sendWithRetry(action, sendData);
	}

	/**
	 * Keeps trying for 10 seconds measured from action.sendTime. Success moves the task to the
	 * sent list. When the window expires, the task fails with connectFailedHint. When canRetry()
	 * returns false after an error, the task fails with networkUnreachableHint.
	 */
	private void sendWithRetry(RequestTask action, byte[] sendData)
	{
		while (running)
		{
			long nDelta = System.currentTimeMillis() - action.sendTime;
			if (nDelta < 10000L)
			{
				try
				{
					if (!connect())
					{
						throw new Exception(connectFailedHint);
					}
					// Through a proxy, each request is sent as an HTTP POST whose Content-Length
					// is the frame size.
					if (useProxy)
					{
						String header = buildProxyHeader(sendData.length, host, Integer.toString(port));
						output.write(header.getBytes());
					}

					output.write(sendData);
					output.flush();
					log("flush:Action=" + action.action);
					// The task must be in sentList before a reply can arrive; otherwise
					// dispatchReceived would not find it and would hand the data to the listener.
					addSent(action);
					lastSendTime = System.currentTimeMillis();
					break;
				}
				catch (Exception ex)
				{
					closeConnection(ex.getMessage());
					if (canRetry())
					{
						if (detectWapProxy())
						{
							// The condition means every address has been tried once and nothing
							// was ever received; only then does the link switch to the proxy.
							if ((addressIndex >= addresses.length) && (lastRecvTime == 0L))
							{
								if (useProxy && (listener != null))
								{
									listener.dispatchCode(this, 1);
								}
								useProxy = true;
								log("SendTcpData: 尝试使用WAP方式连接！");
							}
						}
						else
						{
							useProxy = false;
							if ((addressIndex >= addresses.length) && (lastRecvTime == 0L) && (listener != null))
							{
								listener.dispatchCode(this, 1);
							}
						}
					}
					else
					{
						action.reportError(networkUnreachableHint);
						break;
					}
				}
			}
			else if (action != null) 
			{
				// The window is over, so the socket is dropped and the caller gets
				// connectFailedHint.
				closeConnection("连接超时");
				action.reportError(connectFailedHint);
				break;
			}

			// Clearing this makes the next connect() advance to another address.
			dataReceived = false;
			try
			{
				Thread.sleep(10L);
			}
			catch (Exception ex1)
			{
			}
		}
	}

	public void shutdown() {
		running = false;
		interrupt();
		connector.interrupt();
	}

	/**
	 * Each pass drains the queue, then checks the sent list for a dropped connection (input ==
	 * null) or reply timeouts. When nothing is outstanding, it idles and either applies a changed
	 * address list or sends a heartbeat. Exceptions are logged, and the loop continues while
	 * running is true.
	 */
	@Override
	public void run()
	{
		while (running)
		{
			try
			{
				// Sends the head of the queue and then removes it. sendWithRetry does not return
				// until the task is sent or has failed.
				while (getPendingCount() > 0)
				{
					sendPending(0);
					removePending(0);
				}
				
				if (getSentCount() > 0)
				{
					// closeConnection nulls input, so a lost socket shows up here; finished tasks
					// are re-queued and the others fail.
					if (input == null)
					{
						resendErrored();
						continue;
					}
					else if (!resendTimedOut())
					{
						// Nothing was re-queued, so the link waits 3 s and checks again. When a
						// task was re-queued, the socket is closed below so that the resend uses a
						// fresh connection.
						pauseMillis(3 * 1000);
						continue;
					}
					closeConnection("等待应答超时");
				}
				else
				{
					// Ends early when addAction calls wakeUp.
					pauseMillis(59 * 1000);
					
					if(addressChanged)
					{
						addressIndex = 0;
						dataReceived = false;
						addressChanged = false;
						closeConnection("地址列表已经改变");
					}
					else if (!useProxy)
					{
						// No heartbeat is sent while tasks wait, and none is sent in proxy mode.
						if(getPendingCount() > 0) continue;
						sendHeartbeat();
					}
				}
			}
			catch (Exception ex)
			{
				log("Link.Run: " + ex.getMessage());
			}
		}
	}
	
	public static boolean resendErrors(TcpLink link)
	{
		return link.resendErrored();
	}
	
	/**
	 * Empties the whole sent list. Tasks with finished set go back through addAction with a fresh
	 * sendTime; the rest fail with sendFailedHint.
	 */
	private boolean resendErrored()
	{
		int i;
		synchronized (sentList)
		{
			boolean flag = false;
			for (i = sentList.size() - 1; i >= 0 ; i--)
			{
				RequestTask action = sentList.get(i);
				sentList.remove(i);
				if (action.finished)
				{
					action.finished = false;
					action.sendTime = System.currentTimeMillis();
					addAction(action);
					log("checkErrorReSend: 错误重发！ Action=" + action.action);
					flag = true;
				}
				else
				{
					log("checkErrorReSend: 通讯错误！ Action=" + action.action);
					action.reportError(sendFailedHint);
				}
			}
			return flag;
		}
	}

	/**
	 * A task is handled only when now - sendTime > retries: with retries 20000, sendTime 1000 and
	 * now 22000, the gap 21000 qualifies. It is skipped when another thread removed it first.
	 * Returns true if any task was re-queued.
	 */
	private boolean resendTimedOut()
	{
		long nCurrTime = System.currentTimeMillis();
		int i = getSentCount() - 1;
		boolean flag = false;
		
		for (; i >= 0; i--)
		{
			RequestTask action = getSent(i);
			// removeSent returning false means the task has already been taken, for example by
			// findSent when its reply arrived.
			if ((action == null) || (nCurrTime - action.sendTime <= action.retries) || (!removeSent(action)))
			{
				continue;
			}
			if (action.finished)
			{
				log("CheckReSend: 超时重发！ Action=" + action.action + ",nDelta=" + (nCurrTime -action.sendTime));
				action.finished = false;
				action.sendTime = nCurrTime;
				addAction(action);
				flag = true;
			}
			else
			{
				log("CheckReSend: 通讯超时！ Action=" + action.action + ",nDelta=" + (nCurrTime - action.sendTime));
				action.reportError(replyTimeoutHint);
			}
		}
		return flag;
	}

	private boolean connect() 
	{
		try
		{
			// An open socket is reused. In proxy mode it is reused only if something arrived
			// within the last 9 s; otherwise it is rebuilt.
			if (socket != null && socket.isConnected() && !socket.isOutputShutdown() && !socket.isInputShutdown()
					&& ((!useProxy) || (System.currentTimeMillis() - lastRecvTime <= 9000L)))
			{
				return true;
			}
			
			if (socket != null)
			{
				closeConnection("代理连接超时");
			}
			
			// Waits at most 6 × 50 ms while the connector thread is RUNNABLE before a new socket
			// replaces the old one.
			for (int i = 1; (connector.getState() == Thread.State.RUNNABLE) && (i <= 6); i++)
			{
				pauseMillis(50);
			}
			
			if (!dataReceived)
			{
				nextAddress(); //下一个服务器地址
			}

			log("Connect: " + host + ":" + port + ", IsProxy=" + useProxy + ", IsSSL=" + useSsl);
			
			if (!useSsl)
			{
				socket = new Socket(); //套接字
			}
			else
			{
		        SslSocketFactory sslFactory = new SslSocketFactory();
		        socket = sslFactory.createSocket();
			}
			if (!useProxy)
			{
				socket.connect(new InetSocketAddress(host, port), connectTimeout);
			}
			else
			{
				// Proxy mode dials proxyHost on port 443 for SSL and 80 otherwise. The real server
				// goes in the HTTP headers that buildProxyHeader writes.
				socket.connect(new InetSocketAddress(proxyHost, useSsl ? 443 : 80), connectTimeout);
			}

			input = socket.getInputStream();
			output = socket.getOutputStream();
			// connected is set and the listener notified only when a listener exists, so without
			// one isConnected() stays false.
			connector.onConnected(); //通知连接线程
			if (listener != null)
			{
				connected = true;
				listener.dispatch(this);
			}
			
			dataReceived = false; //是否收到数据
			return true;
		}
		catch (Exception ex)
		{
			log("Connect: " + ex.getMessage());
		}
		return false;
	}
	
    public static void readFrameOf(TcpLink link)
    throws Exception
    {
    	link.readFrame();
    }    

	/**
	 * Reads one frame: the 6-byte header (2-byte value 2013 and 4-byte body length), then exactly
	 * bodyLen bytes. It throws on end of stream or on a bad header. Proxy replies first have their
	 * HTTP header skipped.
	 */
	private void readFrame() throws Exception
	{
		if (useProxy)
		{
			skipHttpHeader();
		}
		
		int readLen = 0;
		int iHeadLen = 6; //读帧头前6个字节
		
		byte[] buffer = new byte[iHeadLen];
		// A read of 0 bytes simply loops here; -1 becomes an exception.
		while(readLen < iHeadLen)
		{
			try {
				int recvLen = iHeadLen - readLen;
				int num = input.read(buffer, readLen, recvLen);
				if(num >= 0) 
				{
					readLen += num;
				}
				else 
				{
					throw new Exception("Read End(-1)!");
				}
			} catch(Exception ex)
			{
				throw new Exception(ex.getMessage());
			}
		}		
		
		// The heartbeat bytes DD 07 decode to 0x0D<<4 + 0x0D + 0x07<<8 = 0x7DD = 2013.
		if (decodeInt(buffer, 0, 2) != 2013) //数据包头校验错误
		{
			throw new Exception("数据包头校验错误！");
		}
		
		// A top byte of 0x80 or more shifts into the sign bit, and the negative result is rejected
		// as a bad header.
		int bodyLen =decodeInt(buffer, 2, 4);
		if (bodyLen < 0) //数据包头校验错误
		{
			throw new Exception("数据包头校验错误！");
		}
		// The body is read in chunks of at most 8 KiB: a 20000-byte body takes reads of 8192, 8192
		// and 3616 when each read is full.
		int chunkLen = Math.min(bodyLen, 8192);
		ByteArrayOutputStream packetStream = new ByteArrayOutputStream(buffer.length + chunkLen); //接收数据包
		packetStream.write(buffer, 0, buffer.length);
		byte[] chunk = new byte[chunkLen];

		int remaining = bodyLen;
		while (remaining > 0) 
		{
			try
			{
				int recvLen = Math.min(remaining, chunk.length);
				int num = input.read(chunk, 0, recvLen);
				if(num > 0)
				{
					packetStream.write(chunk, 0, num);
					remaining -= num;
				}else{
					throw new Exception("Read End(-1)!");	
				} 	
			} catch(Exception ex)
			{
				throw new Exception(ex.getMessage());
			}
		}
		byte[] packet = packetStream.toByteArray(); //接收数据包
		
		// Marks the current server as good, so connect() keeps it, and stamps the time used by
		// proxy reuse and getPingTime.
		dataReceived = true;
		lastRecvTime = System.currentTimeMillis();
		dispatchReceived(packet);
	}

	/**
	 * A positive request number with a matching sent task goes to that task. Anything else, such
	 * as pushes, number 0, unparsable numbers or late replies, goes to the listener as a
	 * PropertyBag.
	 */
	private void dispatchReceived(byte[] packet) //派遣接收
	{
		StringBuffer requestNo = new StringBuffer();
		byte[] data = parsePacket(packet, requestNo);
		if (data == null)
		{
			log("DealReceiveData: 数据包解析错误！");
			return;
		}
		
		int action = parseIntOr(requestNo.toString(), -1);
		if (action > 0) //已知请求包
		{
			RequestTask request = findSent(action); //查找请求包
			if (request != null)
			{
				request.onReceive(data);
				return;
			}
		}
		notifyListener(data);
	}	

	private final void notifyListener(byte[] data) //通知接收监听器
	{
		if (listener != null)
		{
			PropertyBag bag = new PropertyBag();
			bag.loadFromBytes(data);
			listener.dispatchParams(this, bag);
		}
	} 

	public final void setListener(Dispatcher dispatcher) //接收监听器
	{
		listener = dispatcher;
	}

	/**
	 * Little-endian, built nibble by nibble: byte i contributes its high nibble at bit 8i+4 and
	 * its low nibble at bit 8i. Bytes 0x72 0x00 therefore give 0x72 = 114. An index beyond the
	 * buffer throws ArrayIndexOutOfBoundsException.
	 */
	public static int decodeInt(byte[] buffer, int offset, int length)
	{
		int realInt = 0;
		
		for (int i = 0; i < length; i++) //半字节方式
		{
			realInt += ((buffer[(i + offset)] >> 4 & 0x0F) << 8 * i + 4) + ((buffer[(i + offset)] & 0x0F) << 8 * i);
		}
		return realInt;
	}
	
	/**
	 * Turns index errors into -1, which parsePacket treats as malformed.
	 */
	public static int decodeIntSafe(byte[] src, int start, int len) 
    {
    	try
    	{
    		return decodeInt(src, start, len);
    	}
    	catch (Exception ex)
    	{
    		return -1;
    	}
    }
	
	/**
	 * Casts each byte straight to a char and stops at the first zero byte.
	 */
	public static String decodeString(byte[] buffer, int offset, int length) //解码字符串
    {
		StringBuffer realStr = new StringBuffer();
		for (int i = 0; i < length; i++)
		{
			char readChar = (char)buffer[(i + offset)];
			if (readChar != 0)
			{
				realStr.append(readChar);
				continue;
			}else{
				break;
			}
		}
        return realStr.toString();
    }
		
	/**
	 * Body layout after the 6-byte header: a 2-byte field, a 2-byte format value that must be 2, a
	 * length-prefixed request number, a length-prefixed server id, a 4-byte unpacked length, and
	 * the payload. Returns null on any mismatch or exception, and appends the request number to
	 * sRequestNo.
	 */
	private byte[] parsePacket(byte[] buffer, StringBuffer sRequestNo) //解析接收数据包
	{
		try
		{
			byte[] data;
			byte temp[];
			if (decodeInt(buffer, 0, 2) != 2013) //数据包头校验错误
			{
				return null;
			}
			
			int contentLen = decodeInt(buffer, 2, 4); //内容长
			// An empty body is rejected, so a heartbeat echo cannot reach the listener. The
			// declared length must match the bytes actually read.
			if ((contentLen == 0) || (6 + contentLen != buffer.length))
			{
				return null;
			}

			int startCheck = decodeInt(buffer, 6, 2);
			if ((startCheck < 0) || (startCheck > 65535))
			{
				return null;
			}
			
			if (decodeInt(buffer, 8, 2) != 2) //数据包格式不对！
			{
				return null;
			}

			// The length prefixes are 2-byte values read with decodeIntSafe, so a header that runs
			// past the buffer yields null instead of throwing.
			int strLen = decodeIntSafe(buffer, 10, 2); //请求序号串长
			if (strLen < 0)
			{
				return null;
			}
			
			String requestNo = decodeString(buffer, 12, strLen); //请求序号串号
			sRequestNo.append(requestNo);
			
			String lastServer = "";
			int pos = 12 + strLen;
			strLen = decodeIntSafe(buffer, pos, 2); //服务器Id串长
			pos += 2;
			if (strLen < 0)
			{
				return null;
			}
			
			lastServer = decodeString(buffer, pos, strLen); //服务器Id串号
			if((lastServer != null) && (lastServer.length() > 0))
			{
				serverId = lastServer;           
			}
			
			pos += strLen;
			int packLen = decodeInt(buffer, pos, 4); //解压后长度
			pos += 4;
			data = new byte[buffer.length - pos]; //数据内容
			System.arraycopy(buffer, pos, data, 0, data.length);
			
			// Every payload passes through tztEncrypt.b before the inflate step; encodeRequest
			// applies tztEncrypt.a after compressing.
			temp = tztEncrypt.b(data);
			// 0 means the sender did not compress. Otherwise the result is exactly packLen bytes.
			if (packLen > 0)
			{
				return decompress(temp, 0, packLen);
			}
			return temp;
		}
		catch (Exception ex)
		{
			log("CheckRecData2013: " + ex.getMessage());
		}
		return null;
	} 
	
	/**
	 * Deflates in 512-byte steps. If an exception occurs before the result is built, the input
	 * array is returned unchanged.
	 */
	public static byte[] compress(byte[] input)  
    {   
            Deflater compresser = new Deflater();   
            compresser.setInput(input);   
            compresser.finish();   
            ByteArrayOutputStream bao = new ByteArrayOutputStream(512);   
            try {   
            	byte[] buf = new byte[512];   
                while(!compresser.finished())   
                {   
	                int i = compresser.deflate(buf);   
	                bao.write(buf, 0, i);   
                }   
                compresser.end();  
                input=bao.toByteArray();  
                bao.close();  
            } catch (Exception e) {   
                    e.printStackTrace();   
            }  
            return input;   
    }     
	
	/**
	 * Fills at most lenz bytes. When the stream ends early, inflate returns 0 and the tail stays
	 * zero.
	 */
	public static byte[] decompress(byte[] buff, int offset, int lenz) throws DataFormatException 
	{
		 byte[] output = new byte[lenz];  
         Inflater decompresser = new Inflater();   
         decompresser.setInput(buff, offset, buff.length - offset); 
         int iStart = 0;
         try {	
              for(;;) 
              {
            	  if(iStart >= lenz) break;
            	  int j = decompresser.inflate(output, iStart, lenz - iStart);
            	  if(j <= 0) break;
            	  iStart += j;
              }
              decompresser.end();   
         } finally{
        	 decompresser.end();  
         }
          return output; 
	}

	/**
	 * The frame has the 2013 header and body length 0. It is written without flush, and a write
	 * failure drops the connection.
	 */
	private void sendHeartbeat() //发送心跳
	{
		if(output != null)
		{
			byte sendData[] = {(byte)0xdd,(byte)0x07,0,0,0,0};	//心跳包：包头2013，内容长0
			try
			{
				output.write(sendData);
				log("SendHeartBeat: OK!");
			}
			catch (Exception ex)
			{
				log("SendHeartBeat: " + ex.getMessage());
				closeConnection("心跳发送失败");
			}
		}
	}
     
    /**
     * Payloads over 512 bytes are deflated, and their original size is recorded in packSize so the
     * receiver knows to inflate. Smaller ones carry 0. Returns null when the task has no buffer.
     */
    private final byte[] encodeRequest(RequestTask request) throws IOException //生成请求数据包
    {
            byte[] bytes = request.getBuffer();
            if (bytes == null) 
            {
                    return null;
            }
            
            int packSize=0;
            if(bytes.length>512)
            {
                    packSize=bytes.length;
                    bytes = compress(bytes);
            }    
            
            bytes = tztEncrypt.a(bytes);
            
            // The body length counts the digits of requestNo plus its 2-byte prefix, 4 for the
            // action and format fields, the server id plus its prefix, 4 for packSize, and the
            // payload. For requestNo 57, an empty server id and 100 bytes: 2+2+4+0+2+4+100 = 114.
            int packLen = Integer.toString(request.requestNo).getBytes().length + 2 + 4
            		+ (serverId.getBytes().length + 2) + 4 + bytes.length;
                    
            PacketStream stream = new PacketStream();
            
            // The field order must mirror parsePacket: the request's action goes in the 2-byte
            // slot parsePacket only range-checks, followed by the format value 2.
            PacketStream.writeIntField(stream, 2013, 2);
            PacketStream.writeIntField(stream, packLen, 4);
            PacketStream.writeIntField(stream, request.action, 2);
            PacketStream.writeIntField(stream, 2, 2);
            PacketStream.writeShortString(stream, Integer.toString(request.requestNo));
            PacketStream.writeShortString(stream, serverId);
            PacketStream.writeIntField(stream, packSize, 4);            

            byte[] protocolByte=stream.toByteArray();            
            
            byte[] sendData = new byte[protocolByte.length+bytes.length];
            System.arraycopy(protocolByte, 0, sendData, 0, protocolByte.length);
            System.arraycopy(bytes, 0, sendData, protocolByte.length, bytes.length);
            return sendData;
    } 

	
	private synchronized void wakeUp() //唤醒链接
	{
		notify();
	}

	/**
	 * The wait is on this object's monitor, so wakeUp() or the timeout ends it. Interruption is
	 * swallowed.
	 */
	private synchronized void pauseMillis(int timeout) //等待
	{
		try
		{
			wait(timeout);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Each step ignores its own failure, so the method is safe to call repeatedly. Nulling input
	 * is what run() detects, and the listener hears the reason only when a socket was actually
	 * open.
	 */
	public  final void closeConnection(String reason) //关闭连接
	{
		if (socket != null)
		{
			try
			{
				socket.shutdownInput();
			}
			catch (Exception ex)
			{}
			try
			{
				socket.shutdownOutput();
			}
			catch (Exception ex)
			{
			}
		}
		if(input != null)
		{
			try
			{
				input.close();
			}
			catch (Exception ex)
			{
			}
			input = null;
		}
		if (output != null)
		{
			try
			{
				output.close();
			}
			catch (Exception ex)
			{
			}
			output = null;
		}
		
		if (socket != null)
		{
			try
			{
 				socket.close();
			}
			catch (Exception ex)
			{
			}
			socket = null;
			if (listener != null)
			{
				connected = false;
				listener.dispatchText(this, reason);
			}
			log("CloseConnection: " + host + ":" + port + " OK!(" + reason + ")");
		}
		else
		{
			log("CloseConnection: " + host + ":" + port + " Closed!(" + reason + ")");
		}
	}
	
	public static boolean isProxyNetwork(TcpLink link)
	{
		return link.detectWapProxy();
	}
	
	/**
	 * Type 0 is ConnectivityManager.TYPE_MOBILE. A mobile network whose extra info ends in "wap"
	 * counts as a proxy network and sets proxyHost from that name.
	 */
	private boolean detectWapProxy() //探测WAP代理网络
	{
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo == null)
		{
			return false;
		}

		if (activeNetworkInfo.getType() == 0)
		{
			String extra = activeNetworkInfo.getExtraInfo();
			if (extra == null)
			{
				return false;
			}
			extra = extra.toLowerCase(Locale.CHINA);
			
			if (extra.endsWith("wap"))
			{
				if(extra.equals("ctwap"))
				{
						proxyHost = "10.0.0.200";
				}
				else
				{
					proxyHost = "10.0.0.172";
				}
				return true;
			}
		}
		return false;
	}
	
	private boolean canRetry() //可以重发
	{
		return false;
	}
	
	private void onActionAdded() //有发送数据
	{
	}
	
	/**
	 * The target server is named in both X-Online-Host and Host, so the proxy can forward the
	 * body.
	 */
	private final String buildProxyHeader(int contentLen, String host, String port) //代理报头
	{
		String headerStr = "POST / HTTP/1.1\r\nConnection: Keep-Alive\r\nAccept: application/octet-stream, */*\r\n" +
				"Content-Type: application/octet-stream\r\n" +
				"User-Agent: Nokia6610/1.0 (5.52) Profile/MIDP-1.0 Configuration/CLDC-1.0\r\n" +
				"X-Online-Host: " + host + ":" + port + "\r\n" +
				"Host: " + host + ":" + port + "\r\n" +
				"Content-Length: " + contentLen + "\r\n\r\n";		
		return headerStr;
	}
	
	/**
	 * Consumes bytes up to the first CR LF CR LF it recognizes. Bytes read during a failed partial
	 * match are discarded, and end of stream throws.
	 */
	private final void skipHttpHeader() throws Exception
	{
		int b;
		do {
			b = input.read();
			if (b < 0) throw new Exception();
		}while((b != 13) || (input.read() != 10) || (input.read() != 13) || (input.read() != 10));
	}

	public static void logMessage(TcpLink link, String message)
	{
		link.log(message);
	}

	/**
	 * Every line is tagged with logName and this link's hash code, so several links can be told
	 * apart in the log.
	 */
	private void log(String content) 
	{
		String realContent = logName + ";" + hashCode() + "-" + content;
		Log.i("Link",realContent);
	}

	/**
	 * Returns -1 until the first frame arrives. After that it is the gap between the last receive
	 * and the last send, whichever came later.
	 */
	public long getPingTime() 
	{
		if (lastRecvTime <= 0L)
		{
			return -1L;
		}
		return lastRecvTime - lastSendTime;
	}
	
    public static String getNetworkTypeOf(TcpLink link)
    {
    	return link.getNetworkType();
    }
    
    /**
     * Reports only a connected Wi-Fi or mobile network. Anything else, including errors, gives an
     * empty string.
     */
    private String getNetworkType()
    {
    	try
    	{
	    	if (connectivityManager == null)
			{
				connectivityManager = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
			}
	    	if(connectivityManager != null)
	    	{
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null)
				{
					if (activeNetworkInfo.isConnected())
					{
						if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
						{
							return "TYPE_WIFI";
						}
						else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
						{
							return "TYPE_MOBILE";
						}
					}
				}
	    	}
    	}catch(Exception ex){ex.printStackTrace();}
		return "";
    }
}
