/*
 * Stores and reads single values and Gson-serialized lists in the app's default SharedPreferences,
 * writing each change with apply(), which saves asynchronously. The recent-items path chains the
 * list helpers. addRecentItem reads the stored JSON through getList, then lets addUniqueItem drop
 * entries sharing the new item's hashCode and append it. It then keeps the newest five and writes
 * them back through putList.
 */
package com.gartalix.cicc_commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPrefsUtils
 */

public class SharedPrefsUtils {
    /**
     * Each getter returns defValue when the key is absent.
     */
    public static String getStringPref(Context context, String key, String defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, defValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putString(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, defValue);
    }

    public static boolean containsPref(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.contains(key);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putBoolean(key, value).apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, defValue);
    }

    public static void putFloatPref(Context context, String key, float value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putFloat(key, value).apply();
    }

    public static float getFloatPref(Context context, String key, float defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getFloat(key, defValue);
    }
    public static void putLongPref(Context context, String key, long value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putLong(key, value).apply();
    }

    public static long getLongPref(Context context, String key, long defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getLong(key, defValue);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        // Nothing is written for a null or empty list, so a previously stored list stays;
        // removePref clears it.
        if(list != null && list.size() > 0) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            pref.edit().putString(key, gson.toJson(list)).apply();
        }
    }

    /**
     * Adds a recent item to the sharedPrefs. It adds the item at the end of the list and
     * then keeps the last 5 items.
     */
    public static <T> void addRecentItem(Context context, String key, T item, Type type) {
        // A null item is ignored and the stored list left untouched.
        if(item == null) return;

        try {
            // Failures such as stored text that is not valid JSON for the type are caught below
            // and printed, leaving the stored value unchanged.
            List<T> recentItems = getList(context, key, type);
            List<T> newItems = addUniqueItem(recentItems, item);
            int totalItems = newItems.size();
            // The newest items sit at the end: with seven items subList(2, 7) keeps indexes two to
            // six, and with three all are kept.
            List<T> lastItems = totalItems >= 5 ? newItems.subList(totalItems - 5, totalItems) : newItems;
            putList(context, key, lastItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mutates and returns the very list passed in, appending the new item at its end.
     */
    private static <T> List addUniqueItem(List<T> list, T item) {
        try {
            for (int i = 0; i < list.size(); i++) {
                // Equality is by hashCode alone, so item types need a hashCode that reflects their
                // identity.
                if (item.hashCode() == list.get(i).hashCode()) {
                    //If duplicate item then remove existing one from list
                    list.remove(i);
                }
            }
            list.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Get recent items as a list for replacing recent items and maintaining type information
     */
    public static <T> List getList(Context context, String key, Type type) {
        // Returns a fresh empty ArrayList when the key is absent, otherwise whatever Gson builds
        // from the stored JSON.
        List<T> arrayItems = new ArrayList<T>();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String serializedObject = settings.getString(key, null);
        if (serializedObject == null) return arrayItems;
        Gson gson = new Gson();
        // type should describe the whole list, e.g. from Gson's TypeToken, so elements are rebuilt
        // as T.
        arrayItems = gson.fromJson(serializedObject, type);
        return arrayItems;
    }

    public static void clearPrefs(Context context, SharedPreferences pref) {
        // Clears every key of the passed preferences instance, which need not be the default file.
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    public static void removePref(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }


}
