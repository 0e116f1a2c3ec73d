/*
 * Tracks whether the price-push link to one server is connecting and logged in, by starting
 * PricePushService on an address and listening for the results that service reports. Each instance
 * registers itself with the PushMessageManger singleton when built, so connect results reach every
 * live manager. The static map holds managers by address so callers can share one per server. Call
 * connect first, then read isConnecting and isAuthed as results arrive.
 */
package com.android.thinkive.framework.network.socket;

import android.content.Context;
import android.content.Intent;

import com.android.jalvirex.framework.push.utils.manger.PushMessageManger;
import com.android.thinkive.framework.push.PricePushService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The price-push connection to one server address (PushRequestService keeps one per "ip:port").
 * The push server's protocol is shown only by the price-push client (TcpClient, run by
 * PricePushService, whose queue SubscribePrice fills for PushRequestService), so connecting
 * starts that service on the address. It counts as authed from the client's successful login
 * (PUSH_CONNECT_SUCCESS_ACTION) until the client reports an error (PUSH_CONNECT_ERROR_ACTION).
 */
public class PushDataConnectManager implements PushMessageManger.PushMessageCall {

    /**
     * Shared by all callers; ConcurrentHashMap lets threads look up and add managers without
     * outside locking.
     */
    public static final Map<String, PushDataConnectManager> mConnectManagerMap = new ConcurrentHashMap<>();

    private final Context mContext;
    private String mUrlName;
    private volatile boolean mIsAuthed;
    private volatile boolean mIsConnecting;

    public PushDataConnectManager(Context context) {
        // Keeps the application context, so a short-lived Activity passed in is not held by this
        // registered, long-lived object.
        mContext = context.getApplicationContext();
        PushMessageManger.getInstance().registerObserver(this);
    }

    public void setUrlName(String urlName) {
        mUrlName = urlName;
    }

    public boolean isAuthed() {
        return mIsAuthed;
    }

    public boolean isConnecting() {
        return mIsConnecting;
    }

    /** Starts the price-push service on host:port; the flag (false from its caller) selects nothing the code shows. */
    public void connect(boolean flag, String host, int port) {
        mIsConnecting = true;
        // ip and port are static fields of PricePushService, so every manager writes the same pair
        // and the service gets whichever connect ran last.
        PricePushService.ip = host;
        PricePushService.port = port;
        mContext.startService(new Intent(mContext, PricePushService.class));
    }

    @Override
    public void receiveMessage(int eventId, Context context, String msg) {
        // Every registered manager receives the same results, whatever its address. A null msg
        // matches neither literal and changes nothing; an error clears only mIsAuthed and leaves
        // mIsConnecting as it was.
        if ("PUSH_CONNECT_SUCCESS_ACTION".equals(msg)) {
            mIsAuthed = true;
            mIsConnecting = false;
        } else if ("PUSH_CONNECT_ERROR_ACTION".equals(msg)) {
            mIsAuthed = false;
        }
    }
}
