/*
 * Keeps a link's server list as '&'-joined "host:port" text. Callers stage entries in addressList
 * through addAddresses, buildConfig copies them into addresses with a trailing '&' as
 * resolvedAddresses, and buildAddress hands that out. selectFastestAddresses separately reorders
 * such a list by measured TCP connect time.
 */
package com.gartalix.zzt_module.quotation;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The server list of one link: "host:port" entries joined by '&'. addresses is the list in use;
 * addressList is a new list set by the caller, taken into use by buildConfig; portList names the
 * entries as "name=host:port" joined by '&'.
 */
public class AddressBook {
    public String addresses = "";
    public String addressList;
    public String resolvedAddresses;
    public String portList;

    /** The list the link connects to. */
    public String buildAddress() {
        // Before the first buildConfig, resolvedAddresses is null, so the raw addresses are
        // returned.
        return resolvedAddresses != null ? resolvedAddresses : addresses;
    }

    /** Takes a new addressList into use and rebuilds the link's list from it. */
    public void buildConfig() {
        // A null or empty addressList leaves addresses unchanged; addressList is not cleared, so a
        // later call applies the same list again.
        if (addressList != null && addressList.length() > 0) {
            addresses = addressList;
        }
        if (addresses == null) {
            addresses = "";
        }
        // Adds a final '&' only when it is missing: "a:1&b:2" becomes "a:1&b:2&", and "" stays "".
        resolvedAddresses = addresses.length() == 0 || addresses.endsWith("&") ? addresses : addresses + "&";
    }

    public void addAddresses(String list, boolean replace) {
        if (list == null) {
            return;
        }
        // Puts exactly one '&' between the parts: "a:1" plus "b:2" gives "a:1&b:2". replace, or no
        // earlier list, overwrites instead.
        addressList = replace || addressList == null ? list : addressList + (addressList.endsWith("&") ? "" : "&") + list;
    }

    public void addAddressesWithPorts(String list, String namedList, boolean replace) {
        addAddresses(list, replace);
        // portList is replaced even when list is null and addAddresses changed nothing.
        portList = namedList;
    }

    /**
     * The same entries, those that answer first in front; entries that cannot be reached keep
     * their order behind them.
     */
    public static String selectFastestAddresses(Context context, String list) {
        if (list == null) {
            return null;
        }
        List<String> entries = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        // Entries are probed one after another, each for up to 2 s, so the call blocks that long;
        // empty pieces from doubled or trailing '&' are skipped.
        for (String entry : list.split("&")) {
            if (entry.length() == 0) {
                continue;
            }
            entries.add(entry);
            times.add(connectTime(entry));
        }
        final List<String> order = new ArrayList<>(entries);
        Collections.sort(entries, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Times are looked up by first position in order, so a duplicate shares its first
                // copy's time, and ties such as several unreachable entries keep their given
                // order. "a:1&b:2&c:3" timed 50 ms, unreachable, 20 ms gives "c:3&a:1&b:2&".
                int byTime = Long.compare(times.get(order.indexOf(a)), times.get(order.indexOf(b)));
                return byTime != 0 ? byTime : Integer.compare(order.indexOf(a), order.indexOf(b));
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String entry : entries) {
            sb.append(entry).append('&');
        }
        return sb.toString();
    }

    private static long connectTime(String entry) {
        // Splits at the last ':', so an entry without one, or with nothing before it, counts as
        // unreachable.
        int pos = entry.lastIndexOf(':');
        if (pos <= 0) {
            return Long.MAX_VALUE;
        }
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            // Host resolution falls inside the timed span; a non-numeric or out-of-range port
            // throws and is caught as unreachable.
            socket.connect(new InetSocketAddress(entry.substring(0, pos), Integer.parseInt(entry.substring(pos + 1))), 2000);
            return System.currentTimeMillis() - start;
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}
