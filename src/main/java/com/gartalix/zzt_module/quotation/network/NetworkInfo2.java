/*
 * Reads the operator name from TelephonyManager and the active connection from ConnectivityManager
 * on every call. It returns "" instead of null when a service or value is missing.
 */
package com.gartalix.zzt_module.quotation.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network as the address server wants it: the mobile operator and the kind of
 * connection.
 */
public class NetworkInfo2 {
    private final Context context;

    public NetworkInfo2(Context context) {
        this.context = context;
    }

    /** The mobile operator's name, "" when there is none. */
    public String getProvider() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** "wifi", "mobile" or "" when not connected. */
    public String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting also counts as not connected.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
