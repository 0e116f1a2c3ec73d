/*
 * Answers questions about the device's network: whether the active network is connected, what
 * address a URL's host resolves to, and how long a TCP connection to each of several addresses
 * takes. The last two take host and port from the URL text through FormatUtil, and both block
 * while the network answers.
 */
package com.android.thinkive.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Network facts of the device.
 */
public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The IP address the host of url resolves to, or the host itself when it does not resolve. */
    public static String getInetAddress(String url) {
        String host = FormatUtil.formatUrlToHost(url);
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            // Any failure to resolve falls back to the host text itself, e.g. an unknown name
            // comes back unchanged.
            return host;
        }
    }

    /**
     * The time in milliseconds to reach each address (a TCP connect, at most 3 s), as text, in
     * the order given; "9999" for an address that does not answer.
     */
    public static List<String> pingAddressList(List<String> addresses) {
        List<String> times = new ArrayList<>();
        for (String address : addresses) {
            // The time includes resolving the host name as well as the connect, since
            // InetSocketAddress resolves the name when it is built.
            long start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(FormatUtil.formatUrlToHost(address),
                        FormatUtil.formatUrlToPort(address)), 3000);
                times.add(String.valueOf(System.currentTimeMillis() - start));
            } catch (Exception e) {
                // A timeout, a refused connection or a bad address all give 9999. This keeps the
                // list the same length and order as the input, and the value sorts above any real
                // time, which is at most 3000 ms.
                times.add("9999");
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                    // closing a socket that never connected
                }
            }
        }
        return times;
    }
}
