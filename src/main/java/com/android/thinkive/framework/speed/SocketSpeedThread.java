/*
 * Measures how quickly one socket address answers and hands the result to a listener. The
 * constructors swap in any replacement address that SpeedHelper holds for a failed one. run() then
 * connects and sends a type 98 packet through sendPacketCallback, which reads replies with
 * handlerPacketHeader and handlerPacketBody. When configured, it also sends a type 90 weight
 * request. It fills a SocketSpeedResponse with the elapsed time, the server score or SLB ratio,
 * and the station-select flag. On failure, invalidUrl or netExceptionUrl set a fixed penalty time
 * before the listener is called.
 */
package com.android.thinkive.framework.speed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.packet.SpeedPacket;
import com.android.thinkive.framework.network.packet.handler.IPacketHandler;
import com.android.thinkive.framework.network.packet.handler.SpeedPacketHandler;
import com.android.thinkive.framework.network.socket.SocketException;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public class SocketSpeedThread extends Thread {

    /**
     * 包返回无效地址，最小优先级
     */
    public static final int MIN_PRIORITY = 10000;

    /**
     * 包返回从站无效地址，低于1最小优先级
     */
    public static final int MIN_1_PRIORITY = 10001;

    /**
     * 包返回无效地址重新排列的速度
     */
    public static final int INVALID_URL_SPEED_MILLIS = 10000;

    /**
     * 网络异常的地址重新排列的速度
     */
    public static final int NETWORK_EXCEPTION_URL_SPEED_MILLIS = 9999;

    /**
     * Address that is actually probed. It is the replacement address from SpeedHelper's site-off
     * map when one is registered for the given address, otherwise the given address.
     */
    private String mUrlAddress;

    private SocketSpeedListener mSocketSpeedListener;

    /**
     * Result object handed to the listener. Its urlAddress is the probed address, which may differ
     * from the one passed to the constructor.
     */
    private SocketSpeedResponse mSocketSpeedResponse;

    /**
     * 负载均衡模式
     */
    private String lbmode;
    
    /**
     * Milliseconds from the socket address config. It is used as both the connect timeout and the
     * read timeout, so a server that stays silent ends in a timeout IOException and is scored as a
     * network exception.
     */
    private int speedTime;

    public SocketSpeedThread(@NonNull String urlAddress,
                             @NonNull SocketSpeedListener socketSpeedListener) {
        super();

        // A null or empty lookup result keeps the caller's address.
        String siteOffAddress = SpeedHelper.getSiteOffQueueValue(urlAddress);
        mUrlAddress = TextUtils.isEmpty(siteOffAddress) ? urlAddress : siteOffAddress;
        mSocketSpeedListener = socketSpeedListener;
        mSocketSpeedResponse = new SocketSpeedResponse();
        mSocketSpeedResponse.urlAddress = mUrlAddress;
        speedTime = ConfigManager.getInstance().getSocketAddressBean().getSpeedTime();

    }

    /**
     * Same as the first constructor, but it fills the caller's response object. Fields that run()
     * does not write, such as priority or a previous serverScore, keep their old values.
     */
    public SocketSpeedThread(@NonNull String urlAddress,
                             @NonNull SocketSpeedResponse socketSpeedResponse,
                             @NonNull SocketSpeedListener socketSpeedListener) {
        super();
        String siteOffAddress = SpeedHelper.getSiteOffQueueValue(urlAddress);
        mUrlAddress = TextUtils.isEmpty(siteOffAddress) ? urlAddress : siteOffAddress;
        mSocketSpeedListener = socketSpeedListener;
        mSocketSpeedResponse = socketSpeedResponse;
        mSocketSpeedResponse.urlAddress = mUrlAddress;
        speedTime = ConfigManager.getInstance().getSocketAddressBean().getSpeedTime();

    }

    /**
     * Read in run() only when the keyword is a server score. Only "3" and "4" change the outcome,
     * so it must be set before start().
     */
    public void setLbMode(String lbMode) {
        this.lbmode = lbMode;
    }

    /**
     * Sends one request, then reads header and body pairs until the handler reports a nonzero
     * message type. A null return means invalidUrl has already notified the listener, so callers
     * must simply return.
     */
    private SpeedPacketHandler sendPacketCallback(int msgType, InputStream is, OutputStream out)
            throws Exception {
        // 向服务器发送发送握手包
        //
        SpeedPacket packet = new SpeedPacket(msgType);
        packet.sendPacket(out);

        // 接收并解析包
        //
        SpeedPacketHandler handler = new SpeedPacketHandler(is, mUrlAddress);
        // A message type of 0 means no reply has been classified yet, so another header and body
        // are read.
        while (handler.returnSiteMsgType() == 0) {
            // 解析包头
            int headerLength = handlerPacketHeader(is, handler);
            // -1 means the stream ended before a complete header arrived.
            if (headerLength == -1) {
                invalidUrl(
                        new SocketException("包头数据长度为-1", -100001));
                return null;
            }

            // 解析包体
            int returnDataLength = handlerPacketBody(is, handler);
            if (returnDataLength == -1) {
                invalidUrl(new SocketException("包体数据长度为-1",
                        -100001));
                return null;
            }

            // 站点不可用
            if (!handler.returnSiteEnabled()) {
                invalidUrl(new SocketException("站点不可用", -100001));
                return null;
            }
        }
        return handler;
    }

    @Override
    public void run() {
        InputStream is = null;
        OutputStream out = null;
        Socket s = null;
        try {

            String host = FormatUtil.formatUrlToHost(mUrlAddress);
            int port = FormatUtil.formatUrlToPort(mUrlAddress);
            s = new Socket();

            // The read timeout is set before connecting so that every later read is bounded by
            // speedTime.
            s.setSoTimeout(speedTime);

            // 与服务器取得连接，超时时间为speedTime
            long timeMillis = System.currentTimeMillis();// 当前时间
            s.connect(new InetSocketAddress(host, port), speedTime);

            is = s.getInputStream();
            out = s.getOutputStream();

            // 发送测速关键字包，判断地址是否是无效地址
            SpeedPacketHandler sh = sendPacketCallback(98, is, out);
            // The listener was already called inside sendPacketCallback.
            if (sh == null) { return; }
            String keyword = "";
            // Only a type 99 reply carries the keyword. Any other type leaves it empty, which
            // later forces the network-exception time.
            if (sh != null && sh.returnSiteMsgType() == 99) {
                keyword = sh.returnSiteBodyStr();
            }

            // 如果是有效地址，设置速度
            long spentMillis = System.currentTimeMillis() - timeMillis;
            // The weight request is sent only when the system config value isGetSpeedConfig is
            // exactly "1".
            String isGetSpeedConfig = ConfigManager.getInstance().getSystemConfigValue("isGetSpeedConfig", "0");
            int speed = 0;
            if ("1".equals(isGetSpeedConfig)) {
                // 附加后台配置的权重参数
                try {
                    // Any exception in this exchange is swallowed, so speed stays 0 and the probe
                    // still reports its measured time.
                    sh = sendPacketCallback(90, is, out);
                    if (sh == null) { return; }
                    String priorityParama = "";
                    if (sh != null && sh.returnSiteMsgType() == 91) {
                        priorityParama = sh.returnSiteBodyStr();
                    }

                    if (!TextUtils.isEmpty(priorityParama)) {
                        String[] params = priorityParama.split("\\|");
                        if (params.length > 0) {
                            // Only the first pipe-separated field is used. For example, the body
                            // "30|x" gives speed 30.
                            speed = StringUtils.parseInt(params[0]);//参数一
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 设置是否需要参与站点选择
            String siteValue = FormatUtil.formatUrlToNoStationSelectFlag(mUrlAddress);
            mSocketSpeedResponse.isJoinStationSelect = !"0"
                    .equals(siteValue);
            // For example, 120 ms measured plus a weight of 30 gives 150. The branches below may
            // still overwrite this.
            mSocketSpeedResponse.spentMillis = spentMillis + speed;
            if (!TextUtils.isEmpty(keyword)) {
                // A keyword of "1", "0" or "-1" is a server score. Anything else is stored as the
                // SLB ratio, and serverScore keeps its previous value, which is "" for a new
                // response.
                if ("1".equals(keyword)
                        || "0".equals(keyword)
                        || "-1".equals(keyword)) {
                    // 包中有服务状态标识
                    mSocketSpeedResponse.serverScore = keyword;
                } else {
                    mSocketSpeedResponse.SLBRatio = keyword;
                }

                // lbmode is consulted only when a server score is present, so a keyword stored as
                // an SLB ratio on a fresh response is never demoted here.
                if (!TextUtils.isEmpty(lbmode) && !TextUtils.isEmpty(mSocketSpeedResponse.serverScore)) {
                    // Mode 4 demotes every score except "1". Mode 3 demotes only "-1".
                    if ("4".equals(lbmode)) {
                        // 服务要求直接根据serverScore 直接影响优先级
                        if (!"1".equals(mSocketSpeedResponse.serverScore)) {
                            mSocketSpeedResponse.spentMillis = NETWORK_EXCEPTION_URL_SPEED_MILLIS;
                        }
                    } else if ("3".equals(lbmode)) {
                        // 服务要求 -1 也不能变成请求地址
                        if ("-1".equals(mSocketSpeedResponse.serverScore)) {
                            mSocketSpeedResponse.spentMillis = NETWORK_EXCEPTION_URL_SPEED_MILLIS;
                        }
                    }
                }
            } else {
                // A reply without a keyword gets the network-exception time of 9999, not the
                // measured time.
                mSocketSpeedResponse.spentMillis = NETWORK_EXCEPTION_URL_SPEED_MILLIS;
            }
            mSocketSpeedListener.onSocketSpeedResponse(mSocketSpeedResponse);
        } catch (java.net.SocketException e) {// 创建、连接等操作异常
            e.printStackTrace();
            netExceptionUrl(new SocketException("网络异常", -100000));
        } catch (IOException e) {// Socket读写操作IO异常
            e.printStackTrace();
            netExceptionUrl(new SocketException("网络异常", -100000));
        } catch (Exception e) {
            e.printStackTrace();
            invalidUrl(new SocketException("包内容无法读取", -100008));
        } finally {
            // Also runs after the early returns. It closes the input, the output and then the
            // socket, and ignores close errors.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                }
            }
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * Reads exactly returnHeaderLength bytes, asking each read only for the bytes still missing so
     * it never consumes body data. It returns -1 on end of stream, otherwise the size of the last
     * read, not the header length. For example, a 16-byte header arriving as 10 and then 6 bytes
     * returns 6.
     */
    public int handlerPacketHeader(InputStream is, IPacketHandler packetHandler)
            throws IOException {
        int headLength = packetHandler.returnHeaderLength();
        // 开辟消息长度空间
        ByteBuffer header = ByteBuffer.allocate(headLength);
        // 每次读取的byte[]大小
        byte[] buffer = new byte[headLength];
        int offset = 0;

        int readLength = 0;
        while ((readLength = is.read(buffer)) != -1) {
            header.put(ArrayUtil.cutArray(buffer, 0, readLength));
            offset += readLength;
            // 数据包已经读取完毕
            if (offset == headLength) {
                break;
            }
            // The next read is limited to the bytes still missing.
            buffer = new byte[headLength - offset];
        }
        if (readLength == -1) {
            return readLength;
        }

        packetHandler.parseHeaderData(header.array());

        return readLength;
    }

    /**
     * Returns 0 and reads nothing when the body length is 0 or negative, and returns -1 on an
     * oversized length or end of stream. Otherwise it reads exactly dataLength bytes in the same
     * way as the header and passes them on for parsing.
     */
    public int handlerPacketBody(InputStream is, IPacketHandler packetHandler) throws Exception {
        int dataLength = packetHandler.returnDataLength();
        int readLength = 0;
        if (dataLength > 0) {
            // 长度超过7位数字视为异常
            if (dataLength > 9999999) {
                Log.w("解析测速包体-mUrlAddress = " + mUrlAddress + "，因数据长度太长导致异常！");
                return -1;
            }

            // 每次读取的byte[]大小
            byte[] buffer = new byte[dataLength];
            ByteBuffer body = ByteBuffer.allocate(dataLength);
            int offset = 0;

            while ((readLength = is.read(buffer)) != -1) {
                body.put(ArrayUtil.cutArray(buffer, 0, readLength));
                offset += readLength;
                // 数据包已经读取完毕
                if (offset == dataLength) {
                    break;
                }
                buffer = new byte[dataLength - offset];
            }
            if (readLength == -1) {
                return readLength;
            }

            // Resets the position to 0 so the parser sees the dataLength bytes that were just
            // written.
            body.flip();
            packetHandler.parseBodyData(body, null);
        }
        return readLength;
    }

    /**
     * Scores 10000, one more than netExceptionUrl's 9999. When results are sorted by time, invalid
     * addresses therefore rank after addresses that only hit a network failure.
     */
    private void invalidUrl(Exception exception) {
        mSocketSpeedResponse.spentMillis = INVALID_URL_SPEED_MILLIS;
        Log.w(String.format("socket测速，测速地址：%s失败！原因是：%s", mUrlAddress, exception.getMessage()));
        mSocketSpeedListener.onSocketSpeedResponse(mSocketSpeedResponse);
    }

    private void netExceptionUrl(Exception exception) {
        mSocketSpeedResponse.spentMillis = NETWORK_EXCEPTION_URL_SPEED_MILLIS;
        Log.w(String.format("socket测速，测速地址：%s失败！原因是：%s", mUrlAddress, exception.getMessage()));
        mSocketSpeedListener.onSocketSpeedResponse(mSocketSpeedResponse);
    }


    /**
     * Called on the thread that executes run(). When the thread is started, that is not the
     * caller's thread.
     */
    public interface SocketSpeedListener {

        void onSocketSpeedResponse(@NonNull SocketSpeedResponse socketSpeedResponse);

    }

    /**
     * serverScore defaults to "" so that run() can test it with TextUtils.isEmpty. priority is not
     * set by this file.
     */
    public static class SocketSpeedResponse {

        public String urlAddress;

        public String SLBRatio;

        public String serverScore = "";

        public long spentMillis;

        public long priority;

        public boolean isJoinStationSelect;

        @Override
        public String toString() {
            return "{" + "urlAddress='" + urlAddress + '\''
                    + ", SLBRatio=" + SLBRatio
                    + "\', spentMillis=" + spentMillis
                    + "\', priority=" + priority
                    + ", isJoinStationSelect=" + isJoinStationSelect + '\''
                    + '}';
        }

    }

}
