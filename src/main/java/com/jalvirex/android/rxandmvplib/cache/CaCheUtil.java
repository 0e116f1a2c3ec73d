package com.jalvirex.android.rxandmvplib.cache;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The last reply of a request kept under a cache key for the life of the process (stored as JSON, so each read gets
 * its own copy).
 */
public class CaCheUtil {
    private static final Gson GSON = new Gson();
    private static final Map<String, String> CACHE = new HashMap<>();

    public static synchronized <T> T getCache(String key, Class<T> clazz) {
        String json = CACHE.get(key);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static synchronized <T> void saveCache(String key, T data) {
        if (data == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, GSON.toJson(data));
        }
    }
}
