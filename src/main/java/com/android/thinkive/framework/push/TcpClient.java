/*
 * Keeps one shared push connection in static state: a SocketChannel, its read Selector, and the
 * threads that use them. start runs a client thread that retries every 2 seconds until the network
 * is up and connect plus login succeed. It then starts the receive thread, the heartbeat thread
 * and a route-check timer, and sends the subscription list held in SubscribePrice. After that, the
 * client thread writes queued packages from sParameterQueue every 500 ms and reconnects whenever
 * isConnect turns false. The helpers report a broken link only by clearing sIsRun, and close stops
 * them and releases the channel and selector.
 */
package com.android.thinkive.framework.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.thinkive.framework.push.beans.BusinessPackage;
import com.android.jalvirex.framework.push.utils.PriceProtocolUtil;
import com.android.jalvirex.framework.push.utils.SubscribePrice;
import com.android.thinkive.framework.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 推送连接管理类
 */
public class TcpClient {
    public static final String TAG = "======socket=======";
    private static final String USER_NAME = "push_user";
    private static final String PASSWORD = "YOUR_PUSH_PASSWORD";
    private static final int SLEEP_SEND_DATA = 500;
    private static final int SEND_TIME_OUT = 2000;
    private static final int MAX_RECONNECT_TIMES = 50;

    private static ConnectivityManager connectivityManager;
    /**
     * Packages queued here are written in order by the client thread, at most one per 500 ms
     * cycle, and the queue is cleared when a write fails.
     */
    public static ConcurrentLinkedQueue<BusinessPackage> sParameterQueue = new ConcurrentLinkedQueue<BusinessPackage>();
    /**
     * Shared stop flag: any thread that clears it makes isConnect false, which the client loop
     * treats as a lost connection.
     */
    public static volatile boolean sIsRun = true;
    static SocketChannel sSocketChannel;
    static String sServerIp;
    static int sServerPort;
    private static Context mContext;

    /**
     * Single instance; getTcpClient only updates the static address, context and
     * ConnectivityManager before returning it, so the last caller's address is the one used.
     */
    static TcpClient sTcpClient = new TcpClient();
    static Thread mPushDataThread;
    static Thread mReceiveDataThread;
    static Thread mHeartbeatThread;
    private Selector mReadSelector;
    /**
     * Keeps connect from starting a second retry loop while one is already running.
     */
    private volatile boolean isConnecting = false;

    // 路由线程检查全局时间戳，默认为0
    public static long mRouteCheckTimestamp = 0;
    // 最后一次收到数据的时间
    public static volatile long lastReceiveTime = 0L;

    static Timer mRouteCheckTimer;

    private TcpClient() {
    }

    static TcpClient getTcpClient(Context context, String serverIp, int serverPort) {
        mContext = context;
        sServerIp = serverIp;
        sServerPort = serverPort;
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return sTcpClient;
    }

    /**
     * Each attempt first calls close, which also interrupts the old receive and heartbeat threads
     * and cancels the timer, so the channel and selector are always opened fresh. The channel
     * stays in blocking mode through connect and login, and is switched to non-blocking only
     * afterwards, as Selector registration requires.
     */
    private synchronized boolean connectServer(Context context) {
        try {
            this.close();
            InetSocketAddress socketAddress = new InetSocketAddress(sServerIp, sServerPort);
            if (sSocketChannel == null) {
                sSocketChannel = SocketChannel.open();
            }
            if (mReadSelector == null) {
                mReadSelector = Selector.open();
            }
            sSocketChannel.connect(socketAddress);
            // finishConnect is polled with up to 4 sleeps of 500 ms, about 2 seconds, before this
            // attempt gives up.
            int retryTime = 0;
            while (!sSocketChannel.finishConnect()) {
                if (++retryTime > 4) {
                    break;
                }
                Thread.sleep(500);
            }
            if (sSocketChannel.finishConnect() && login()) {
                sSocketChannel.configureBlocking(false);
                sSocketChannel.socket().setSoTimeout(SEND_TIME_OUT);
                sSocketChannel.socket().setReuseAddress(true);
                sSocketChannel.socket().setSoLinger(true, 10);
                sSocketChannel.socket().setTcpNoDelay(true);

                sSocketChannel.register(mReadSelector, SelectionKey.OP_CONNECT);
                // Registering again with the same selector updates the existing key's interest set
                // to OP_READ, replacing OP_CONNECT.
                sSocketChannel.register(mReadSelector, SelectionKey.OP_READ);
                return true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // After a failure the error broadcast is sent and false is returned, so connect sleeps
            // 2 seconds and tries again.
            PriceProtocolUtil.sendPushConnectErrorBroadcast(mContext, "PUSH_CONNECT_ERROR_ACTION");
        }

        return false;
    }

    /**
     * Handshake. It reads a 10-byte header whose int at offset 6, in the buffer's default
     * big-endian order, is the body length, then reads that body. It sends a 38-byte little-endian
     * login packet and accepts only a reply whose body starts with the int 0.
     */
    private boolean login() {
        ByteBuffer head = ByteBuffer.allocate(10);
        if (!PriceProtocolUtil.receiveFixedData(sSocketChannel, head, 10)) {
            return false;
        }
        head.position(6);
        int nSize = head.getInt();
        // A length outside 0 to 1 MiB ends the attempt before anything is allocated.
        if (nSize < 0 || nSize > 1024 * 1024) {
            return false;
        }
        ByteBuffer body = ByteBuffer.allocate(nSize);
        if (!PriceProtocolUtil.receiveFixedData(sSocketChannel, body, nSize)) {
            return false;
        }
        byte[] message = body.array();
        // The server's body text, followed by the user name and password, is passed to
        // getCipherKey.
        String messageStr = new String(message) + USER_NAME + PASSWORD;
        byte[] name = null;
        String userName = USER_NAME;
        name = new byte[20];
        System.arraycopy(userName.getBytes(), 0, name, 0, userName.getBytes().length);
        String key = PriceProtocolUtil.getCipherKey(messageStr);
        // 消息类型2：登录请求
        int msgType = 2;
        int dataLen = 28;
        // 2 + 4 + 4 + 20 = 30 bytes come before the key, so the key must encode to at most 8 bytes
        // and the user name to at most 20; anything longer throws, and connectServer catches it.
        ByteBuffer loginBB = ByteBuffer.allocate(38);
        loginBB.order(ByteOrder.LITTLE_ENDIAN);
        loginBB.put((byte) 0x54).put((byte) 0x48);
        loginBB.putInt(msgType); // 消息类型
        loginBB.putInt(dataLen); // 数据长度
        loginBB.put(name); // 用户名
        loginBB.put(key.getBytes()); // 密码
        // 写入通道
        loginBB.flip();
        // Write errors are swallowed here, so a failed send shows up when the reply read fails.
        sendMessage(loginBB);
        ByteBuffer reBB = ByteBuffer.allocate(10);
        // 接收报文头
        if (!PriceProtocolUtil.receiveFixedData(sSocketChannel, reBB, 10)) {
            return false;
        }
        reBB.position(6);
        int size = reBB.getInt();
        if (size < 0 || size > 1024 * 1024) {
            return false;
        }
        ByteBuffer loginResultBB = ByteBuffer.allocate(size);
        if (!PriceProtocolUtil.receiveFixedData(sSocketChannel, loginResultBB, size)) {
            return false;
        }
        if (loginResultBB.getInt() != 0) {
            return false;
        }


        return true;
    }

    /**
     * Stops the heartbeat, cancels the timer, interrupts the receive thread, then closes the
     * channel and selector. Each reference is set to null in finally even when its step throws, so
     * the next connect creates fresh ones. The client thread is not touched.
     */
    protected void close() {
        if (mHeartbeatThread != null && mHeartbeatThread.isAlive()) {
            try {
                mHeartbeatThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mHeartbeatThread = null;
            }
        }
        if (mRouteCheckTimer != null) {
            try {
                mRouteCheckTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mRouteCheckTimer = null;
            }
        }
        if (mReceiveDataThread != null && mReceiveDataThread.isAlive()) {
            try {
                mReceiveDataThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mReceiveDataThread = null;
            }
        }
        if (sSocketChannel != null) {
            try {
                sSocketChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                sSocketChannel = null;
            }
        }
        if (mReadSelector != null) {
            try {
                mReadSelector.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mReadSelector = null;
            }
        }
    }

    /**
     * A new client thread starts only when none is alive, so repeated calls never run two connect
     * loops at once.
     */
    public void start() {
        try {
            if (null == mPushDataThread || !mPushDataThread.isAlive()) {
                mPushDataThread = new Thread(new ClientThread());
                mPushDataThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interrupts the client thread and drops the reference so start can create another. The old
     * thread's next sleep throws InterruptedException, and it ends without restarting.
     */
    public void stop() {
        if (mPushDataThread != null && mPushDataThread.isAlive()) {
            try {
                mPushDataThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mPushDataThread = null;
            }
        }
    }

    /**
     * Looks only at whether the client thread is alive, not at the socket.
     */
    static boolean isNotLive() {
        if (null == mPushDataThread || !mPushDataThread.isAlive()) {
            return true;
        }

        return false;
    }

    /**
     * All three must hold: the run flag is set, the channel exists, and the channel is connected.
     */
    static boolean isConnect() {
        if (sIsRun && sSocketChannel != null && sSocketChannel.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * socket连接，一直重试直到连接成功，成功后启动接收和心跳线程
     */
    private boolean connect() throws Exception {
        // A second caller gets false at once; at the start of ClientThread that ends the thread.
        if (isConnecting) {
            return false;
        }
        isConnecting = true;
        try {
            // Retries every 2 seconds with no limit, until the network is available and
            // connectServer succeeds; only an interrupt of the sleep ends the wait.
            while (!isNetworkConnected() || !connectServer(mContext)) {
                Thread.sleep(2000L);
            }
        } finally {
            isConnecting = false;
        }
        // The flag is set only after a successful connect, because the helpers of the old
        // connection may have cleared it.
        sIsRun = true;
        isConnecting = false;
        // The receive time is reset before the heartbeat starts, so its timeout measures from this
        // connection rather than an older one.
        lastReceiveTime = System.currentTimeMillis();
        mReceiveDataThread = new Thread(new ReceiveDataThread(mReadSelector, mContext));
        mReceiveDataThread.start();
        mHeartbeatThread = new Thread(new HeartbeatRunnable());
        mHeartbeatThread.start();
        buildRouteCheckTimer();

        PriceProtocolUtil.sendPushConnectErrorBroadcast(mContext, "PUSH_CONNECT_SUCCESS_ACTION");

        // Sends the stored subscriptions again after every successful connection.
        SubscribePrice.sendSubRequest(SubscribePrice.mList);
        return true;
    }

    /**
     * 虚拟链路断开重连，4秒内未收到数据表明网络断开
     */
    private void buildRouteCheckTimer() {
        // Starting from now gives the first check, 4 seconds later, a fresh base. The receive
        // thread then moves the timestamp forward on each selected key.
        mRouteCheckTimestamp = System.currentTimeMillis();
        if (mRouteCheckTimer != null) {
            mRouteCheckTimer.cancel();
            mRouteCheckTimer = null;
        }
        mRouteCheckTimer = new Timer();
        mRouteCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                long disTime = now - mRouteCheckTimestamp;

                Log.w("===============TcpClient-虚拟链路断开重连机制:时间间隔（大于10秒即可触发启动）: "
                        + disTime + " ms ," + (disTime > 4000L ? "被触发" : "未触发"));
                // 时间戳为0时不处理
                if (mRouteCheckTimestamp != 0 && now - mRouteCheckTimestamp > 4000L) {// 表示超过4秒
                    mRouteCheckTimestamp = 0;
                    PriceProtocolUtil.sendPushConnectErrorBroadcast(mContext, "PUSH_CONNECT_ERROR_ACTION");
                    Log.w("===============TcpClient-准备启动-虚拟链路断开重连机制（因长时间未收到心跳包触发断线重连机制）=======");
                    TcpClient.sIsRun = false;
                }
            }
        }, 4000, 4000L);
    }


    private void sendMessage(ByteBuffer loginBB) {
        try {
            writeData(loginBB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the ConnectivityManager from mContext when it is not yet set, then checks again. It
     * returns false when there is no context or no active network.
     */
    private static boolean isNetworkConnected() {
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        } else if (mContext != null) {
            connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return isNetworkConnected();
        }
        return false;
    }

    private class ClientThread implements Runnable {
        @Override
        public void run() {
            try {
                if (connect()) {
                    while (!mPushDataThread.isInterrupted()) {
                        if (isConnect()) {
                            // When the network is lost while connected, sIsRun is cleared and the
                            // loop goes round again without sleeping; the next pass sees isConnect
                            // false and calls connect, which waits for the network.
                            if (!isNetworkConnected()) {
                                sIsRun = false;
                                continue;
                            }
                            // 队列中有请求参数,且可连接状态,才允许写数据
                            BusinessPackage bp = sParameterQueue.poll();
                            if (bp != null) {
                                ByteBuffer bu = PriceProtocolUtil.packRequest(bp);
                                try {
                                    // On a non-blocking channel a write may send only part of the
                                    // buffer, so this keeps writing until the buffer is empty or
                                    // the count is negative.
                                    while (bu.hasRemaining()) {
                                        int brite = writeData(bu);
                                        if (brite < 0) {
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    PriceProtocolUtil.sendPushConnectErrorBroadcast(mContext, "PUSH_CONNECT_ERROR_ACTION");

                                    // Queued packages are thrown away before reconnecting, so
                                    // nothing queued for the broken connection is sent later.
                                    sParameterQueue.clear();

                                    connect();
                                }
                            }
                        } else {
                            connect();
                        }
                        Thread.sleep(SLEEP_SEND_DATA);
                    }
                }
            } catch (Exception e) {
                // InterruptedException comes from a sleep after stop; the thread ends quietly and
                // is not restarted.
                if (e instanceof InterruptedException) {
                    return;
                }
                e.printStackTrace();
                PriceProtocolUtil.sendPushConnectErrorBroadcast(mContext, "PUSH_CONNECT_ERROR_ACTION");

                // Any other exception ending this thread replaces it with a new client thread,
                // which starts by connecting again.
                stop();
                start();
            }
        }
    }

    /**
     * Static and synchronized, so heartbeat and client-thread writes never run at the same time.
     * It returns the bytes written, which on the non-blocking channel may be fewer than remain.
     */
    static synchronized int writeData(ByteBuffer bu) throws Exception {
        // 发送报文
        return sSocketChannel.write(bu);
    }


}
