// Stand-in for DeviceInfo (com.an.deviceinfo): the Device model under the obfuscated name b.a_2, read from the Android system.
package com.an.deviceinfo.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** manufacturer */
    public String d() {
        return Build.MANUFACTURER;
    }

    /** model */
    public String e() {
        return Build.MODEL;
    }

    /** product */
    public String l() {
        return Build.PRODUCT;
    }

    /** OS name */
    public String m() {
        return "Android";
    }

    /** OS version */
    public String n() {
        return Build.VERSION.RELEASE;
    }

    /** device id (ANDROID_ID) */
    public String P() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** total internal memory in bytes */
    public long U() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getBlockCountLong() * fs.getBlockSizeLong();
    }

    /** available internal memory in bytes */
    public long W() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
    }

    /** network type */
    public String al() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** IPv4 address of the first non-loopback interface */
    public String b(Context ctx) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
