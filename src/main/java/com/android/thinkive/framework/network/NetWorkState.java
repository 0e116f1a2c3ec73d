/*
 * Turns Android's active NetworkInfo into the four states that listeners see; both missing info
 * and a disconnected network become NONE.
 */
package com.android.thinkive.framework.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network a change left the device on (NetworkChangedManager's listeners get it).
 */
public enum NetWorkState {
    NONE, WIFI, MOBILE, OTHER;

    /** The state of the active network, NONE when there is none or it is not connected. */
    public static NetWorkState of(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        // Any other connected type, such as ethernet, falls to OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : OTHER;
    }
}
