/*
 * Reacts to each connectivity broadcast by reading the active network from ConnectivityManager. It
 * then passes the derived NetWorkState to every listener that NetworkChangedManager holds, one
 * after another, inside onReceive.
 */
package com.android.thinkive.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered by NetworkChangedManager.init for connectivity changes: tells each of its listeners
 * the network the device is now on.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, so listeners still hear NONE.
        NetWorkState state = NetWorkState.of(manager == null ? null : manager.getActiveNetworkInfo());
        for (NetworkChangedManager.OnNetChangeListener listener
                : NetworkChangedManager.getInstance().getChangedListeners()) {
            listener.onNetChanged(state);
        }
    }
}
