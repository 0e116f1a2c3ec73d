/*
 * Holds the hq, trade, info and jh address lists as public mutable statics, each a run of
 * host:port entries ending in '&'. The built-in lists are copied into the DEFAULT_ fields when the
 * class loads. The single instance's constructor overlays values stored in default
 * SharedPreferences, and setTestMode switches between fixed test lists and the defaults plus
 * stored values, so the current lists depend on which of these ran last.
 */
package com.gartalix.zzt_module.constant;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 服务器地址
 */
public class ServerAddresses {

    /**
     * Both switches start true; within this class only setTestMode changes them, clearing them for
     * test mode and setting them again when test mode is left.
     */
    public static boolean hqSwitch = true;
    public static boolean tradeSwitch = true;

    public static String jhAddresses =
            "203.0.113.1:7778&" +
            "203.0.113.2:7778&" +
            "203.0.113.3:7778&" +
            "203.0.113.4:7778&" +
            "203.0.113.5:7778&";

    public static String hqAddresses =
            "203.0.113.6:7776&" +
            "203.0.113.7:7776&" +
            "203.0.113.1:7776&" +
            "203.0.113.2:7776&" +
            "203.0.113.8:7776&" +
            "203.0.113.9:7776&" +
            "203.0.113.3:7776&" +
            "203.0.113.4:7776&" +
            "203.0.113.5:7776&" +
            "203.0.113.10:7776&" +
            "203.0.113.11:7776&" +
            "203.0.113.12:7776&" +
            "203.0.113.13:7776&";

    public static String tradeAddresses =
            "203.0.113.14:7779&" +
            "203.0.113.15:7779&" +
            "203.0.113.16:7779&" +
            "203.0.113.17:7779&" +
            "203.0.113.8:7779&" +
            "203.0.113.9:7779&" +
            "203.0.113.18:7779&" +
            "203.0.113.19:7779&" +
            "203.0.113.20:7779&";

    public static String infoAddresses =
            "203.0.113.6:7777&" +
            "203.0.113.7:7777&" +
            "203.0.113.1:7777&" +
            "203.0.113.2:7777&" +
            "203.0.113.3:7777&" +
            "203.0.113.4:7777&" +
            "203.0.113.5:7777&";

    /**
     * These must stay declared after the four list fields: static initializers run in text order,
     * so here they capture the built-in lists before any stored value replaces them.
     */
    private static final String DEFAULT_JH_ADDRESSES = jhAddresses;
    private static final String DEFAULT_HQ_ADDRESSES = hqAddresses;
    private static final String DEFAULT_TRADE_ADDRESSES = tradeAddresses;
    private static final String DEFAULT_INFO_ADDRESSES = infoAddresses;

    private static volatile ServerAddresses instance;

    private static boolean testMode;

    /**
     * Double-checked locking on the volatile instance. The application argument is used only by
     * the first call; later calls return the existing instance and read no preferences.
     */
    public static ServerAddresses getInstance(Application application) {
        if (instance == null) {
            synchronized (ServerAddresses.class) {
                if (instance == null) {
                    instance = new ServerAddresses(application);
                }
            }
        }
        return instance;
    }

    private ServerAddresses(Context context) {
        loadCustomAddresses(context);
    }

    private static void loadCustomAddresses(Context context) {
        // In test mode nothing is loaded, so a first getInstance call made after setTestMode(true)
        // keeps the test lists. Each getString falls back to the current list, so a missing key
        // leaves that list unchanged.
        if (!testMode) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            hqAddresses = sp.getString(RequestKeys.CUSTOM_HQ_ADDRESS_KEY, hqAddresses);
            tradeAddresses = sp.getString(RequestKeys.CUSTOM_TRADE_ADDRESS_KEY, tradeAddresses);
            infoAddresses = sp.getString(RequestKeys.CUSTOM_INFO_ADDRESS_KEY, infoAddresses);
            jhAddresses = sp.getString(RequestKeys.CUSTOM_JH_ADDRESS_KEY, jhAddresses);
        }
    }

    /**
     * Turning test mode on overwrites all four lists with fixed values and empties jhAddresses.
     * Turning it off restores the built-in lists and then reloads stored custom values.
     */
    public static void setTestMode(boolean value, Context context) {
        testMode = value;
        if (testMode) {
			tradeSwitch = false;
            hqSwitch = false;
			hqAddresses = "203.0.113.21:7776&203.0.113.22:7778&";
            tradeAddresses = "203.0.113.21:7779";
            infoAddresses = "203.0.113.21:7777";
            jhAddresses = "";
        } else {
			tradeSwitch = true;
            hqSwitch = true;
            hqAddresses = DEFAULT_HQ_ADDRESSES;
            tradeAddresses = DEFAULT_TRADE_ADDRESSES;
            infoAddresses = DEFAULT_INFO_ADDRESSES;
            jhAddresses = DEFAULT_JH_ADDRESSES;
            // Reloading after the defaults are restored lets stored custom lists override them,
            // while any list with no stored value stays at its default.
            loadCustomAddresses(context);
        }
    }
}
