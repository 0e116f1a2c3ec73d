/*
 * Android service that keeps one TcpClient push connection alive, using the static ip and port set
 * before it starts. Creating it starts the client thread, plus a check every 60 seconds that
 * restarts that thread if it has died. A start command either points a live client at the current
 * address and drops its connection so it reconnects there, or gets the client again and restarts
 * it. Destroying the service cancels the check, then stops and closes the client.
 */
package com.android.thinkive.framework.push;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * socket报价服务
 */
public class PricePushService extends Service {
    public static final String TAG = "======socket=======";
    /**
     * port and ip must be set before the service is created or started, and onStartCommand does
     * nothing while ip is empty.
     */
    public static int port = 0;
    public static String ip;
    public static String tempIp;
    TcpClient mClient;
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> beeperHandle = null;

    private final IBinder myBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tempIp = ip;
        mClient = TcpClient.getTcpClient(this, ip, port);
        mClient.start();
        beepForAnHour();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!TextUtils.isEmpty(ip)) {
            // Clearing sIsRun makes TcpClient.isConnect false, so the running client thread calls
            // connect again, and connectServer opens the channel to the new sServerIp and
            // sServerPort.
            if (mClient != null && !TcpClient.isNotLive()) {
                tempIp = ip;
                TcpClient.sServerIp = ip;
                TcpClient.sServerPort = port;

                //////****** 打断当前连接，被打断后另起socket连接 ******//////
                if (TcpClient.sIsRun) {
                    TcpClient.sIsRun = false;
                }
            } else {
                tempIp = ip;
                mClient = TcpClient.getTcpClient(this, ip, port);
                mClient.stop();
                mClient.start();
            }
        }

        return START_NOT_STICKY;
    }

    //本地连接对象
    private class LocalBinder extends Binder {
        PricePushService getService() {
            return PricePushService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSchedule();
        shutDownSchedule();
        if (mClient != null) {
            mClient.stop();
            mClient.close();
        }
    }

    /**
     * 每分钟检查socket是否断开
     */
    public void beepForAnHour() {
        // The first check runs after 60 seconds and then every 60 seconds. isNotLive tests only
        // whether the client thread is alive, not whether the socket is connected.
        beeperHandle = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (TcpClient.isNotLive()) {
                    if (mClient == null)
                        mClient = TcpClient.getTcpClient(PricePushService.this, ip, port);
                    mClient.stop();
                    mClient.start();
                }
            }
        }, 60, 60, TimeUnit.SECONDS);
    }

    private void stopSchedule() {
        // The cancel is a zero-delay task on the same single-thread scheduler, so it can never run
        // at the same time as a check.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                beeperHandle.cancel(true);
            }
        }, 0, TimeUnit.SECONDS);
    }

    /**
     * 停止定时器
     */
    private void shutDownSchedule() {
        scheduler.shutdown();
    }
}
