/*
 * Reads from the selector's ready channels in a loop and splits the byte stream into packets. Each
 * packet is a two-byte marker, then the rest of a 10-byte little-endian header holding message
 * type and body length, then the body. Partial data is kept as the SelectionKey attachment between
 * reads, so a packet split over several reads is put back together. Each complete packet goes to
 * WorkFactory by its message type, and TcpClient's lastReceiveTime and mRouteCheckTimestamp are
 * updated for the heartbeat and route-check timeouts. An exception clears TcpClient.sIsRun.
 */
package com.android.thinkive.framework.push;

import android.content.Context;

import com.android.jalvirex.framework.push.beans.BusinessPackHead;
import com.android.jalvirex.framework.push.utils.PriceProtocolUtil;
import com.android.jalvirex.framework.push.workers.WorkFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * 接收socket数据线程
 */
public class ReceiveDataThread implements Runnable {
    public static final String TAG = "======socket=======";

    private Context mContext;
    private Selector mSelector;

    /**
     * One read brings in at most 4096 bytes; longer packets are built up across reads in the key
     * attachment.
     */
    private final ByteBuffer bufferCache = ByteBuffer.allocate(4096);

    public void setSelector(Selector selector) {
        this.mSelector = selector;
    }

    ReceiveDataThread(Selector selector, Context context) {
        mContext = context;
        mSelector = selector;
    }

    @Override
    public void run() {
        doNioReceive();
    }

    /**
     * Checks the thread stored in TcpClient, not the current thread; once close has set that field
     * to null, this returns false and the loop depends on isConnect.
     */
    private boolean isInterrupted(){
        if (TcpClient.mReceiveDataThread != null){
            return TcpClient.mReceiveDataThread.isInterrupted();
        }
        return false;
    }

    private void doNioReceive(){
        try {
            while (!isInterrupted() && TcpClient.isConnect() && mSelector != null) {
                // Waits at most 10 ms, so the loop conditions are checked again often even when no
                // data arrives.
                int nowConnectNum = mSelector.select(10);
                if (nowConnectNum == 0) {
                    continue;
                }

                Set<SelectionKey> selectionKeys = mSelector.selectedKeys();
                Iterator<SelectionKey> iterator = selectionKeys.iterator();

                while (iterator.hasNext()) {
                    // Set for every selected key, which is what the route-check timer in TcpClient
                    // measures silence against.
                    TcpClient.mRouteCheckTimestamp = System.currentTimeMillis();
                    SelectionKey key = iterator.next();
                    if ((key.readyOps() & SelectionKey.OP_READ) == SelectionKey.OP_READ) {
                        bufferCache.clear();
                        final SocketChannel socketChannel = (SocketChannel) key.channel();
                        int read = socketChannel.read(bufferCache);
                        // End of stream leaves the key loop for this round; the outer loop goes on
                        // while isConnect still holds.
                        if (read == -1 || read < 0) {
                           break;
                        } else {
                            byte[] readData = (byte[]) key.attachment();
                            // With 30 bytes already cached and 20 just read, grow gives 50 bytes,
                            // and the new bytes are copied to positions 30 to 49.
                            if (readData == null) {
                                readData = new byte[read];
                            } else {
                                readData = grow(readData, read);
                            }
                            // 将本次读取的数据追加到已缓存数据的末尾
                            System.arraycopy(bufferCache.array(), 0, readData, readData.length - read, read);
                            bufferCache.clear();
                            key.attach(readData);
                            // Each pass takes bytes from the front of the cache. A wrong marker
                            // drops one byte, a complete packet is cut off and dispatched, and too
                            // few bytes for the header or body wait for the next read.
                            while (true) {
                                readData = (byte[]) key.attachment();
                                if (readData.length < 2) {
                                    break;
                                }
                                ByteBuffer head = ByteBuffer.wrap(readData, 0, 2);
                                head.order(ByteOrder.LITTLE_ENDIAN);
                                byte[] headByte = new byte[2];
                                headByte = head.get(headByte).array();
                                if (headByte[0] != 0x54 || headByte[1] != 0x48) {
                                    head.clear();
                                    key.attach(Arrays.copyOfRange(readData, 1, readData.length));
                                    continue;
                                } else {
                                    head.clear();
                                    // The marker is present but the full 10-byte header has not
                                    // arrived yet.
                                    if (readData.length < 10) {
                                        break;
                                    }
                                    ByteBuffer headBff = ByteBuffer.wrap(readData, 0, 10);
                                    headBff.order(ByteOrder.LITTLE_ENDIAN);
                                    BusinessPackHead packHead = PriceProtocolUtil.packHeadBuffer(headBff);
                                    int dataLen = packHead.getDataLen();
                                    // A declared body over 1 MiB is not parsed; the first byte
                                    // is dropped so the next marker can be found.
                                    if (dataLen > 1024 * 1024) {
                                        key.attach(Arrays.copyOfRange(readData, 1, readData.length));
                                        continue;
                                    }
                                    // For example, dataLen 100 needs 110 bytes. With 150 cached,
                                    // bytes 0 to 109 form the packet and the body buffer starts at
                                    // position 10 of that copy, not 0. The last 40 bytes become
                                    // the new attachment.
                                    if (readData.length >= 10 + dataLen) {
                                        byte[] pkgbf = new byte[10 + dataLen];
                                        System.arraycopy(readData, 0, pkgbf, 0, pkgbf.length);
                                        ByteBuffer body = ByteBuffer.wrap(pkgbf, 10, dataLen);
                                        body.order(ByteOrder.LITTLE_ENDIAN);
                                        TcpClient.lastReceiveTime = System.currentTimeMillis();
                                        WorkFactory.getWorkerProcess(packHead.getMsgType(), body);

                                        byte[] newReadData = new byte[readData.length - (10 + dataLen)];
                                        System.arraycopy(readData, 10 + dataLen, newReadData, 0, newReadData.length);
                                        key.attach(newReadData);
                                    } else {
                                        break;
                                    }
                                }
                            }
                            //设置可读事件
                            key.interestOps(SelectionKey.OP_READ);
                        }
                    }
                    // The selector never removes keys from its selected set itself, so a handled
                    // key must be removed here or it would be processed again.
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the read loop marks the connection not running, and the client
            // thread takes that as a reason to reconnect.
            TcpClient.sIsRun = false;
        }
    }

    /**
     * Returns a copy of src with size zero bytes added at the end; the caller fills that tail.
     */
    public byte[] grow(byte[] src, int size) {
        byte[] tmp = new byte[src.length + size];
        System.arraycopy(src, 0, tmp, 0, src.length);
        return tmp;
    }
}
