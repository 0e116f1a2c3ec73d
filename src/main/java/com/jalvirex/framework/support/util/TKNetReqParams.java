/*
 * Collects request parameters into one HashMap. initGrayControlParam fills the version, network
 * and OS entries from the app context and Build, put adds single entries, and get returns the map.
 * Calls chain, and a later put overwrites an earlier key.
 */
package com.jalvirex.framework.support.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.thinkive.framework.JalvirexInitializer;

import java.util.HashMap;

/**
 * The common parameters of a framework request: the app version and the device, for the
 * server's gray-release control. Each getInstance() starts a new set.
 */
public class TKNetReqParams {

    private final HashMap<String, String> params = new HashMap<>();

    public static TKNetReqParams getInstance() {
        return new TKNetReqParams();
    }

    /** Adds the version and device parameters, and key=value when key is given. */
    public TKNetReqParams initGrayControlParam(String key, String value) {
        Context context = JalvirexInitializer.getInstance().getContext();
        // Without a context, the version and network entries are left out entirely, while the OS
        // entries below are still added.
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("version_code", String.valueOf(info.versionCode));
                params.put("version_name", info.versionName == null ? "" : info.versionName);
            } catch (Exception e) {
                params.put("version_code", "");
                params.put("version_name", "");
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No connectivity service or no active network gives an empty network type.
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            params.put("device_network_type", network == null ? "" : network.getTypeName());
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            params.put("device_network_operator", tm == null ? "" : tm.getNetworkOperatorName());
        }
        params.put("device_os", "android");
        params.put("device_os_version", Build.VERSION.RELEASE);
        params.put("device_os_sdk_code", String.valueOf(Build.VERSION.SDK_INT));
        params.put("phone_num", "");
        // The extra pair goes in last, so a key equal to a built-in one such as device_os
        // overrides it. A null key is skipped, but a null value is stored.
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public TKNetReqParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Returns the map itself, so later changes by either side are seen by both.
     */
    public HashMap<String, String> get() {
        return params;
    }
}
