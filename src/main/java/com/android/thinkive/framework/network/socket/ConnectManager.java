/*
 * Runs one socket connection per server. addRequest queues work until the connection is marked
 * authed, and connect starts a daemon thread. That thread opens the socket, runs the key
 * agreement, then reads answers until any error closes everything. Each sent request sits in
 * mRequests with a timeout task on a shared timer; whichever of the timeout, a send failure or
 * close removes a request first is the one that reports it. This object's monitor serializes
 * writes to the shared output stream and also guards the queue and the connection flags.
 */
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.NetWorkTipsManager;
import com.android.thinkive.framework.network.packet.RequestPacket;
import com.android.thinkive.framework.network.packet.TKSocketRequestPacket;
import com.android.thinkive.framework.network.packet.TradeRequestPacket;
import com.android.thinkive.framework.network.packet.VerifyRandNumPacket;
import com.android.thinkive.framework.network.packet.handler.IPacketHandler;
import com.android.thinkive.framework.network.packet.handler.TKSocketPacketHandler;
import com.android.thinkive.framework.network.packet.handler.VerifyRandNumPacketHandler;
import com.android.thinkive.framework.network.socket.state.ConnectSuccessState;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.StringUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One connection to a socket server of socket_address.xml. On connect the two sides agree on a
 * key: the client sends its random number in a "TH" packet (header: mode, length, length; body:
 * the number in plain text), the server answers its own the same way, then VerifyRandNumPacket
 * and VerifyRandNumPacketHandler finish the agreement. After that requests go out as
 * TKSocketRequestPacket and answers ("TK" + 84-byte header + body) come back through
 * TKSocketPacketHandler, matched to their request by flow number. On a trade socket (T_TRADE)
 * requests go out as TradeRequestPacket ("TD" header, body under the key kept by
 * TradeSocketHelper); the code does not show a trade answer format of its own, so trade answers
 * are read as the TK answers are.
 */
public class ConnectManager {

    /**
     * One daemon thread serves the timeouts of every connection, so a slow listener inside one
     * timeout delays the others. Being a daemon, it never keeps the process alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "socket request timer");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String mUrlName;
    private final String mAddress;
    private final SocketType mSocketType;
    private final String mVityifyMode;
    private final int mTimeout;

    /**
     * Volatile because the socket thread, the timer and callers read these without holding the
     * lock.
     */
    private volatile String mEncryptKey;
    private volatile boolean mIsAuthed;
    private volatile boolean mIsConnecting;
    private volatile boolean mIsCaseLogout;
    private ConnectSuccessState mState;

    /**
     * Set by the socket thread once it is connected and cleared by close. Every use holds this
     * object's lock.
     */
    private OutputStream mOut;
    /** Requests waiting for the connection. */
    private final List<SocketRequestBean> mRequestQueue = new ArrayList<>();
    /** Requests sent and waiting for their answer, by flow number. */
    private final Map<Integer, SocketRequestBean> mRequests = new ConcurrentHashMap<>();
    /**
     * Timeout tasks keyed by flow number. A task is removed when it fires or is cancelled, so an
     * entry here means its timeout is still pending.
     */
    private final Map<Integer, ScheduledFuture<?>> mTimers = new ConcurrentHashMap<>();
    /** Requests that wait for the automatic login to be sent again. */
    private final List<SocketRequestBean> mWaitList = new CopyOnWriteArrayList<>();
    /** The login request sent again when the server answers "not logged in"; none is kept yet. */
    private SocketRequestBean mLoginRequestBean;

    public ConnectManager(String urlName, String address, SocketType socketType, String vityifyMode, int timeout) {
        mUrlName = urlName;
        mAddress = address;
        mSocketType = socketType;
        mVityifyMode = vityifyMode;
        mTimeout = timeout;
    }

    /** Sends the request now if the connection is ready, else queues it and connects. */
    public void addRequest(SocketRequestBean requestBean) {
        // The check and the enqueue share the lock with close and sendQueuedRequests, which is
        // also the only way the plain list is touched. A request therefore can't slip in after the
        // queue has been flushed or failed and then be left waiting.
        synchronized (this) {
            if (!mIsAuthed) {
                mRequestQueue.add(requestBean);
                // Only the first queued request starts a connection; later ones wait on the same
                // attempt.
                if (!mIsConnecting) {
                    connect();
                }
                return;
            }
        }
        // Sent outside the lock, because send takes the lock itself around the write.
        send(requestBean);
    }

    /** Opens the connection and agrees on the key on a thread of its own, then reads answers. */
    public synchronized void connect() {
        // Set before the thread starts, so an addRequest racing with this call does not start a
        // second connection.
        mIsConnecting = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "socket " + mUrlName);
        thread.setDaemon(true);
        thread.start();
    }

    private void readLoop() {
        Socket socket = new Socket();
        try {
            // Host and port both come from the one address string, and mTimeout bounds the connect
            // in milliseconds.
            socket.connect(new InetSocketAddress(FormatUtil.formatUrlToHost(mAddress),
                    FormatUtil.formatUrlToPort(mAddress)), mTimeout);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Published under the lock because send and write use mOut under it from other
            // threads.
            synchronized (this) {
                mOut = socket.getOutputStream();
            }

            // A six-digit number from 100000 to 999999.
            String localRandNum = String.valueOf(100000 + new SecureRandom().nextInt(900000));
            byte[] randBytes = StringUtils.getBytesGBK(localRandNum);
            // Example: "123456" gives "TH", 0, 6, 6 and then the six digit bytes, 20 bytes in all.
            // The length appears twice in the header.
            byte[] randPacket = ArrayUtil.addArray(StringUtils.getBytesGBK("TH"), ByteUtil.intToBytes(0));
            randPacket = ArrayUtil.addArray(randPacket, ByteUtil.intToBytes(randBytes.length));
            randPacket = ArrayUtil.addArray(randPacket, ByteUtil.intToBytes(randBytes.length));
            write(ArrayUtil.addArray(randPacket, randBytes));

            readFlag(in, "TH");
            // The server's header mirrors the client's: three ints, the last of which (bytes 8 to
            // 12) gives the body length. That body is the server's number, trimmed of surrounding
            // spaces.
            byte[] serverHeader = readFully(in, 12);
            String serverRandNum = new String(readFully(in, ByteUtil.bytesToInt(ArrayUtil.cutArray(serverHeader, 8, 12))), "GBK").trim();

            // The verify packet is built from both numbers and this connection. Its key is then
            // handed to the handler that reads the server's reply.
            VerifyRandNumPacket verifyPacket = new VerifyRandNumPacket(localRandNum, serverRandNum, this);
            synchronized (this) {
                verifyPacket.sendPacket(mOut);
            }
            readFlag(in, "TH");
            // No request waits on the key agreement, so the handler gets null.
            readPacket(in, new VerifyRandNumPacketHandler(this, localRandNum, verifyPacket.getEncryptKey()), null);
            // Cleared once the agreement reply has been read. Requests still queue until
            // setIsAuthed(true) is called, after which sendQueuedRequests flushes them.
            mIsConnecting = false;

            // Runs until a read or parse throws. Every exit goes through one of the catches below,
            // and so through close.
            while (true) {
                readFlag(in, "TK");
                // A fresh handler for each answer, so header state never carries over from one
                // packet to the next.
                TKSocketPacketHandler handler = new TKSocketPacketHandler(this);
                handler.parseHeaderData(readFully(in, handler.returnHeaderLength()));
                byte[] body = readFully(in, handler.returnDataLength());
                // The request is null when it has already timed out, failed or been removed; the
                // handler still gets the body.
                handler.parseBodyData(ByteBuffer.wrap(body), mRequests.get(handler.getFlowNo()));
            }
        } catch (SocketException e) {
            close(socket, e);
        } catch (EOFException e) {
            close(socket, new SocketException(NetWorkTipsManager.getInstance().getTip("-100003"), -100003));
        } catch (Exception e) {
            Log.e("socket " + mUrlName + " " + mAddress + ": " + e);
            close(socket, new SocketException(NetWorkTipsManager.getInstance().getTip("-100001"), -100001));
        }
    }

    private void readFlag(DataInputStream in, String flag) throws Exception {
        byte[] read = readFully(in, 2);
        // Two bytes decoded as GBK must equal the expected flag. Anything else means the stream is
        // out of step, and the connection is dropped.
        if (!flag.equals(new String(read, "GBK"))) {
            throw new SocketException(NetWorkTipsManager.getInstance().getTip("-100008"), -100008);
        }
    }

    private void readPacket(DataInputStream in, IPacketHandler handler, SocketRequestBean requestBean) throws Exception {
        handler.parseHeaderData(readFully(in, handler.returnHeaderLength()));
        handler.parseBodyData(ByteBuffer.wrap(readFully(in, handler.returnDataLength())), requestBean);
    }

    private static byte[] readFully(DataInputStream in, int length) throws Exception {
        // A negative length read from a header would otherwise fail as NegativeArraySizeException;
        // here it is reported as a framing error instead.
        if (length < 0) {
            throw new SocketException(NetWorkTipsManager.getInstance().getTip("-100008"), -100008);
        }
        byte[] data = new byte[length];
        // Blocks until exactly length bytes arrive, or throws EOFException if the stream ends
        // first.
        in.readFully(data);
        return data;
    }

    /**
     * Shares the monitor with the sendPacket calls, so the bytes of two packets never interleave
     * on the stream.
     */
    private synchronized void write(byte[] data) throws Exception {
        mOut.write(data);
        mOut.flush();
    }

    /** Closes the connection and fails every request that waits on it. */
    private void close(Socket socket, SocketException exception) {
        List<SocketRequestBean> failed = new ArrayList<>();
        // State is reset under the lock, so the next addRequest sees neither authed nor connecting
        // and starts a fresh connection. Clearing the key also clears the trade helper's key on a
        // trade socket.
        synchronized (this) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            mOut = null;
            mIsAuthed = false;
            mIsConnecting = false;
            setEncryptKey(null);
            failed.addAll(mRequestQueue);
            mRequestQueue.clear();
        }
        // Each pending timer is cancelled before its request is removed. If the timer already
        // fired, remove returns null, and the request is not failed twice.
        for (Integer flowNo : new ArrayList<>(mRequests.keySet())) {
            removeRequestTimer(flowNo);
            SocketRequestBean requestBean = mRequests.remove(flowNo);
            if (requestBean != null) {
                failed.add(requestBean);
            }
        }
        // Listeners run outside the lock, so a listener that sends again does so without this
        // connection's lock held. Requests in the wait list are not failed here.
        for (SocketRequestBean requestBean : failed) {
            requestBean.getListener().onErrorResponse(exception);
        }
    }

    /** Sends the requests queued while connecting (called once the key is agreed). */
    public void sendQueuedRequests() {
        List<SocketRequestBean> queued;
        synchronized (this) {
            // Copied and cleared under the lock, then sent one by one outside it; send takes the
            // lock again for each write.
            queued = new ArrayList<>(mRequestQueue);
            mRequestQueue.clear();
        }
        for (SocketRequestBean requestBean : queued) {
            send(requestBean);
        }
    }

    private void send(final SocketRequestBean requestBean) {
        final int flowNo = requestBean.getSequence();
        // Registered before the write, so an answer that arrives at once can find its request.
        mRequests.put(flowNo, requestBean);
        // The timeout is counted from scheduling, just before the write, and uses the same
        // mTimeout as the connect.
        mTimers.put(flowNo, TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                mTimers.remove(flowNo);
                // Only the first of the timer, a send failure or close to remove the request
                // reports to its listener.
                if (mRequests.remove(flowNo) != null) {
                    requestBean.getListener().onErrorResponse(
                            new SocketException(NetWorkTipsManager.getInstance().getTip("-100002"), -100002));
                }
            }
        }, mTimeout, TimeUnit.MILLISECONDS));
        try {
            // The socket type fixed at construction picks the packet format.
            RequestPacket packet = SocketType.T_TRADE == mSocketType ? new TradeRequestPacket(requestBean)
                    : new TKSocketRequestPacket(this, requestBean);
            synchronized (this) {
                packet.sendPacket(mOut);
            }
        } catch (Exception e) {
            Log.e("socket " + mUrlName + " request " + flowNo + ": " + e);
            // The timer is cancelled first, so it can't report a second error for the same
            // request.
            removeRequestTimer(flowNo);
            if (mRequests.remove(flowNo) != null) {
                requestBean.getListener().onErrorResponse(
                        new SocketException(NetWorkTipsManager.getInstance().getTip("-100001"), -100001));
            }
        }
    }

    public void removeRequestTimer(int flowNo) {
        ScheduledFuture<?> timer = mTimers.remove(flowNo);
        if (timer != null) {
            // Passing false means a timeout task that is already running is not interrupted.
            timer.cancel(false);
        }
    }

    public void removeRequest(int flowNo) {
        // Drops the request without cancelling its timer; when the timer fires it finds nothing
        // and reports nothing.
        mRequests.remove(flowNo);
    }

    public void addRequestToWaitList(SocketRequestBean requestBean) {
        mWaitList.add(requestBean);
    }

    public List<SocketRequestBean> getWaitList() {
        return mWaitList;
    }

    public void clearWaitList() {
        mWaitList.clear();
    }

    /**
     * Sends each waiting request again through addRequest but keeps the list. clearWaitList must
     * follow, or a later pull sends them all again.
     */
    public void pullWaitListToRequestQueue() {
        for (SocketRequestBean requestBean : mWaitList) {
            addRequest(requestBean);
        }
    }

    public SocketRequestBean getLoginRequestBean() {
        return mLoginRequestBean;
    }

    public boolean isCaseLogout() {
        return mIsCaseLogout;
    }

    public void setIsCaseLogout(boolean isCaseLogout) {
        mIsCaseLogout = isCaseLogout;
    }

    public void setState(ConnectSuccessState state) {
        mState = state;
    }

    public void setIsAuthed(boolean isAuthed) {
        mIsAuthed = isAuthed;
    }

    public String getEncryptKey() {
        return mEncryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        mEncryptKey = encryptKey;
        if (SocketType.T_TRADE == mSocketType) {
            // The key is also given to TradeSocketHelper, where TradeRequestPacket takes it. close
            // passes null the same way.
            TradeSocketHelper.getInstance().setAESKey(encryptKey);
        }
    }

    public String getVityifyMode() {
        return mVityifyMode;
    }

    public SocketType getSocketType() {
        return mSocketType;
    }

    public String getUrlName() {
        return mUrlName;
    }

    public String getAddress() {
        return mAddress;
    }
}
