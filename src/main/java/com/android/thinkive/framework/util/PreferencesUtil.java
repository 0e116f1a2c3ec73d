/*
 * Stores and reads the framework's settings in one private SharedPreferences file. Every accessor
 * fetches that file through prefs, so callers need only a Context. Writes use apply, which updates
 * the in-memory copy at once and saves to disk in the background, so a read right after a put sees
 * the new value.
 */
package com.android.thinkive.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The framework's own key-value settings.
 */
public class PreferencesUtil {

    private static final String NAME = "jalvirex_framework";

    /**
     * The name is fixed, so every Context in the app reaches the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Gives null when the key is absent.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
