/*
 * Connection state after key agreement; in it, request flushes the connection's queued requests.
 */
package com.android.thinkive.framework.network.socket.state;

import com.android.thinkive.framework.network.socket.ConnectManager;

/**
 * The state of a connection whose key agreement succeeded: requests go out as they come.
 */
public class ConnectSuccessState {

    /**
     * The manager is not kept; request takes it as an argument instead.
     */
    public ConnectSuccessState(ConnectManager connectManager) {
    }

    /** Sends the requests that waited for the connection. */
    public void request(ConnectManager manager) {
        manager.sendQueuedRequests();
    }
}
