/*
 * Thin static accessors for typed values in the app's default SharedPreferences, so callers pass
 * only a Context, a key and a value or default. Writes use apply, which updates the in-memory
 * store at once and saves to disk in the background without reporting failure.
 */
package com.gartalix.openaccount.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils  {

	 /**
	  * Returns defaultVal when the key is absent; like the other getters, reading a key stored
	  * with a different type throws ClassCastException.
	  */
	 public static String getPreferenceString(Context context, String key, String defaultVal) {
         return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultVal);
     }

     public static void putPreferenceString(Context context, String key, String value) {
         PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
     }
     
     public static boolean getPreferenceBoolean(Context context, String key, boolean defaultVal) {
         return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultVal);
     }

     /**
      * Lets callers tell an absent key from one stored with the same value as a getter's default.
      */
     public static boolean hasPreference(Context context, String key) {
         return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
     }
     
     public static void putPreferenceBoolean(Context context, String key, boolean value) {
    	 PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
     }
     public static void putPreferenceInt(Context context, String key, int value) {
         PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
     }

     public static int getPreferenceInt(Context context, String key, int defaultVal) {
         return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultVal);
     }

     public static void putPreferenceFloat(Context context, String key, float value) {
         PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).apply();
     }

     public static float getPreferenceFloat(Context context, String key, float defaultVal) {
         return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defaultVal);
     }

     public static void putPreferenceLong(Context context, String key, long value) {
         PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
     }

     public static long getPreferenceLong(Context context, String key, long defaultVal) {
         return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultVal);
     }
     
     /**
      * Unlike the other methods, this clears the SharedPreferences instance passed in rather than
      * the default preferences, removing every key in it.
      */
     public static void clearPreferences(Context context, SharedPreferences preferences) {
         SharedPreferences.Editor editor = preferences.edit();
         editor.clear();
         editor.apply();
     }
}
