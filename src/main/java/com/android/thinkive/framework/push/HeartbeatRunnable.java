/*
 * Sends an empty packet (message type 0, data length 0) on the shared TcpClient channel every 2
 * seconds, while the connection is up and the heartbeat thread is not interrupted. It also
 * compares TcpClient.lastReceiveTime, which the receive thread updates, with the clock, and clears
 * TcpClient.sIsRun after more than 4.5 seconds of silence so the client thread reconnects.
 */
package com.android.thinkive.framework.push;

import com.android.jalvirex.framework.push.beans.BusinessPackHead;
import com.android.thinkive.framework.push.beans.BusinessPackage;
import com.android.jalvirex.framework.push.utils.PriceProtocolUtil;

import java.nio.ByteBuffer;

/**
 * 发送心跳包
 */
public class HeartbeatRunnable implements Runnable {
    private static final int SOCKET_TIME_OUT = 4500;
    public static final int SOCKET_HEART_TIME_BEAT = 2000;
    BusinessPackHead head = new BusinessPackHead();
    BusinessPackage pack;

    public HeartbeatRunnable() {
        head.setMsgType(0);
        head.setDataLen(0);
        pack = new BusinessPackage();
        pack.setHead(head);
    }

    @Override
    public void run() {
        try {
            while (!TcpClient.mHeartbeatThread.isInterrupted() && TcpClient.isConnect()) {
                ByteBuffer bu = PriceProtocolUtil.packRequest(pack);
                // A negative write count ends this cycle's write, and the rest of the buffer is
                // dropped because the next cycle packs a new one.
                while (bu.hasRemaining()) {
                    int brite = TcpClient.writeData(bu);
                    if (brite < 0) {
                        break;
                    }
                }
                if (System.currentTimeMillis() - TcpClient.lastReceiveTime > SOCKET_TIME_OUT) {
                    TcpClient.sIsRun = false;
                }

                Thread.sleep(SOCKET_HEART_TIME_BEAT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The connection is marked not running whether the loop ends or throws an Exception.
        TcpClient.sIsRun = false;
    }

}
